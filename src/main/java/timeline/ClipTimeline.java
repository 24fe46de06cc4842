package timeline;

/** The clips laid out on the timeline. */
public class ClipTimeline {

    /** One clip's place on the timeline: where it starts. */
    public static class Entry {
        public long start;
    }
}
