package rh;

/** Stand-in for the performance monitor's logger (the monitor SDK is not here). */
public class a_2 {
}
