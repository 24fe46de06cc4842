package app.timeline;

/** A start and end time on the timeline. */
public class TimeRange {
    public static final TimeRange SHARED = new TimeRange();
    public long start;
    public long end;
}
