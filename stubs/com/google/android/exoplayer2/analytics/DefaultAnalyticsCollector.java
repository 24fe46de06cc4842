// Stand-in: part of the video player library (not here); only the members the app calls.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/** The player is not here, so no analytics event reaches a listener. */
public final class DefaultAnalyticsCollector {

    public static void Y(AnalyticsListener.EventTime time, AnalyticsListener listener) {
    }

    public static void a(AnalyticsListener.EventTime time, PlaybackParameters parameters, AnalyticsListener listener) {
    }

    public static void v(AnalyticsListener.EventTime time, Exception error, AnalyticsListener listener) {
    }

    public static void l0(AnalyticsListener.EventTime time, DecoderCounters counters, AnalyticsListener listener) {
    }

    public static void m0(AnalyticsListener.EventTime time, String name, AnalyticsListener listener) {
    }
}
