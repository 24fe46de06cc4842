package perf.proto;

/** Stand-in for the performance monitor's application process state (the monitor SDK is not here). */
public enum ProcessState {
}
