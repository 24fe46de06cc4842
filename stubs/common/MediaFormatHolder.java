package common;

import android.media.MediaFormat;

/** Stand-in for the render engine's media format holder (the engine's native library is not here). */
public class MediaFormatHolder {

    public final MediaFormat mediaFormat;

    public MediaFormatHolder(MediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }
}
