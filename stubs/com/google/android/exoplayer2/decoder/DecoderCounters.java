// Stand-in: part of the video player library (not here); only the members the app calls.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
