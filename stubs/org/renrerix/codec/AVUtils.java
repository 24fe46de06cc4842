package org.renrerix.codec;

/** Stand-in for the render engine's time helpers (the engine's native library is not here). */
public final class AVUtils {

    /** Samples per channel in one audio chunk of the engine. */
    public static final int SAMPLES_PER_CHUNK = 1024;

    public static long s2ns(float seconds) {
        return (long) (seconds * 1_000_000_000L);
    }

    public static long us2ns(long micros) {
        return micros * 1000L;
    }

    public static long ns2us(long nanos) {
        return nanos / 1000L;
    }

    public static float ns2s(long nanos) {
        return nanos / 1_000_000_000f;
    }

    /** Start time of audio chunk number index. */
    public static long calAudioTimeUs(long index, int sampleRate, int channelCount) {
        return sampleRate <= 0 ? 0L : index * SAMPLES_PER_CHUNK * 1_000_000L / sampleRate;
    }
}
