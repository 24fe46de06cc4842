package model;

/** A GIF row of the media store; it shows as playing or paused. */
public class GifItem extends BaseMediaItem {
    public boolean playing;

    public boolean isPlaying() {
        return playing;
    }
}
