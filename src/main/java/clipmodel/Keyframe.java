package clipmodel;

/** A clip's state kept at one place of the timeline: how far the clip is turned there. */
public class Keyframe {
    public final long time;
    public final int rotation;

    public Keyframe(long time, int rotation) {
        this.time = time;
        this.rotation = rotation;
    }
}
