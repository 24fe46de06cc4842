package common;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import org.renrerix.codec.AVMediaAudioFormat;

/** Stand-in for the render engine's audio sample buffer (the engine's native library is not here). */
public class SampleBuffer {

    public ByteBuffer buffer;
    public MediaCodec.BufferInfo bufferInfo;
    public final AVMediaAudioFormat format;
    public long presentationTimeUs;

    public SampleBuffer(AVMediaAudioFormat format) {
        this.format = format;
    }

    public SampleBuffer(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, AVMediaAudioFormat format) {
        this.buffer = buffer;
        this.bufferInfo = bufferInfo;
        this.format = format;
    }
}
