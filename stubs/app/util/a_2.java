package app.util;

/** Stand-in for the performance monitor's Android logger (the monitor SDK is not here). */
public class a_2 {
}
