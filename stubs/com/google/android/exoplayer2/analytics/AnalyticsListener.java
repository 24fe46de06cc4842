// Stand-in: part of the video player library (not here); only the members the app calls.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }
}
