package media;

/** One clip of a project's track, as the draft clean-ups see it. */
public class Track {
    public final MediaItem item;

    public Track(MediaItem item) {
        this.item = item;
    }
}
