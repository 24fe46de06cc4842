package com.google.android.exoplayer2.offline;

import java.io.IOException;

/** Stand-in for the video player's download helper (the player is not here): nothing is prepared, so no failure is reported. */
public class DownloadHelper {

    public static void c(DownloadHelper helper, IOException error) {
    }
}
