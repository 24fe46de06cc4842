package zh;

/** Stand-in for the performance monitor's gauge metric (the monitor SDK is not here). */
public class g {
}
