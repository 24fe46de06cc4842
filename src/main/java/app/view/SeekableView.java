package app.view;

/** A screen whose player can be moved to a place in one of its clips. */
public interface SeekableView {
    void seekTo(int clipIndex, long position);
}
