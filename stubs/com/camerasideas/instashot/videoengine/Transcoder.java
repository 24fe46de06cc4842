// Stand-in for the native video engine's transcoder (its native library is not here): a transcoding
// can't run, so each one fails at once.
package com.camerasideas.instashot.videoengine;

public final class Transcoder {
    public int runs;

    /** Ready for a new transcoding. */
    public void reset() {
        runs = 0;
    }

    public void transcode(String source, String target, boolean reverse) {
        runs++;
        throw new IllegalStateException("No video engine to transcode " + source);
    }
}
