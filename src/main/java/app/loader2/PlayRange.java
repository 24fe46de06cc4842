package app.loader2;

/** A point of the timeline as the player takes it: the clip's index and the position in that clip. */
public final class PlayRange {
    public final int index;
    public final long position;

    public PlayRange(int index, long position) {
        this.index = index;
        this.position = position;
    }
}
