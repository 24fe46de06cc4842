package com.google.android.exoplayer2.metadata.mp4;

/** Stand-in for the video player's slow-motion metadata (the player is not here): its segments and their order. */
public final class SlowMotionData {

    /** A slowed stretch of the video, in milliseconds. */
    public static final class Segment {
        public final long startTimeMs;
        public final long endTimeMs;

        public Segment(long startTimeMs, long endTimeMs) {
            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
        }

        /** Orders segments by start, then end. */
        public static int a(Segment first, Segment second) {
            int byStart = Long.compare(first.startTimeMs, second.startTimeMs);
            return byStart != 0 ? byStart : Long.compare(first.endTimeMs, second.endTimeMs);
        }
    }
}
