package media;

import app.media.MediaClip;

/** One video clip of a draft, as the draft clean-ups see it. */
public class DraftClip {
    public final MediaClip source;

    public DraftClip(MediaClip source) {
        this.source = source;
    }
}
