package zh;

/** Stand-in for one gauge reading of the performance monitor (the monitor SDK is not here). */
public class b {
}
