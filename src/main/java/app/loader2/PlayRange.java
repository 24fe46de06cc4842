package app.loader2;

/** Where playback stands: the index of the clip it is in, and the position in that clip. */
public class PlayRange {
    public final int index;
    public final long position;

    public PlayRange(int index) {
        this(index, 0);
    }

    public PlayRange(int index, long position) {
        this.index = index;
        this.position = position;
    }
}
