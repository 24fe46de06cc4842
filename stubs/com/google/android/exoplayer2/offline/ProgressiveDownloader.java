// Stand-in for ExoPlayer's ProgressiveDownloader (the player can't be had): nothing reads the
// progress that its cache writer reports.
package com.google.android.exoplayer2.offline;

public final class ProgressiveDownloader {
    public static void a(ProgressiveDownloader downloader, long requestLength, long bytesCached, long newBytesCached) {
    }
}
