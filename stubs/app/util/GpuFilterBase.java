package app.util;

/** Stand-in for the performance monitor's shared static that its start-up reads (the monitor SDK is not here). */
public class GpuFilterBase {
}
