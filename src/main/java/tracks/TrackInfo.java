package tracks;

/** A track item on the timeline, placed at its timestamp. */
public class TrackInfo {
    public long timestamp;
}
