// Stand-in for ExoPlayer's CacheWriter (the player can't be had): only its progress listener.
package com.google.android.exoplayer2.upstream.cache;

public final class CacheWriter {

    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
