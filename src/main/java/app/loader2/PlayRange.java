package app.loader2;

/** Where playback stands: the index of the clip it is in. */
public class PlayRange {
    public final int index;

    public PlayRange(int index) {
        this.index = index;
    }
}
