package org.renrerix.codec;

import android.media.MediaFormat;

import common.MediaFormatHolder;

/**
 * Stand-in for the render engine's audio format (the engine's native library is not here): 16-bit
 * PCM chunks of frameSize samples per channel.
 */
public class AVMediaAudioFormat extends MediaFormatHolder {

    public int frameSize = AVUtils.SAMPLES_PER_CHUNK;

    public AVMediaAudioFormat(MediaFormat mediaFormat) {
        super(mediaFormat);
    }

    public int getSampleRate() {
        return mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    }

    public int getChannelCount() {
        return mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    public int getBufferSize() {
        return frameSize * getChannelCount() * 2;
    }
}
