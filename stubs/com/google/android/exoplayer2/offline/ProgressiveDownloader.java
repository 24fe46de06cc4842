// Stand-in for ExoPlayer's ProgressiveDownloader (the player can't be had): keeps the progress
// that its cache writer reports.
package com.google.android.exoplayer2.offline;

public final class ProgressiveDownloader {
    public float percentDownloaded;

    public static void a(ProgressiveDownloader downloader, long requestLength, long bytesCached, long newBytesCached) {
        downloader.percentDownloaded = requestLength <= 0 ? -1f : bytesCached * 100f / requestLength;
    }
}
