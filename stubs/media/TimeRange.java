package media;

/** Stand-in for the render engine's time range in microseconds (the engine's native library is not here). */
public final class TimeRange {

    public final long start;
    public final long duration;

    private TimeRange(long start, long duration) {
        this.start = start;
        this.duration = duration;
    }

    public static TimeRange of(long start, long duration) {
        return new TimeRange(start, duration);
    }
}
