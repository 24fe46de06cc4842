/*
 * Runs audio through a native engine as one stage of a GpuFilterBase render chain. The constructor
 * copies the input format, gives the copy its own frame size, and initializes the native side with
 * the input format and that size. It then preallocates a heap SampleBuffer sized from the copy.
 * Rendering passes the upstream buffer through, and every native call here passes 0 as the engine
 * handle.
 */
package org.renrerix.codec.filter;

import base.GpuFilterBase;

import common.MediaFormatHolder;
import common.SampleBuffer;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import lombok.SneakyThrows;

import org.renrerix.codec.AVMediaAudioFormat;

public class AVAudioGraphFilter extends GpuFilterBase {
    public AVMediaAudioFormat audioFormat;
    public SampleBuffer sampleBuffer;

    public AVAudioGraphFilter(AVMediaAudioFormat inFormat, int time) {
        // Output format is a copy of the input format with its own frame size
        this.audioFormat = new AVMediaAudioFormat(((MediaFormatHolder) inFormat).mediaFormat);
        // Only the copy's frame size changes; inFormat keeps its own value.
        this.audioFormat.frameSize = time;
        nativieInit(inFormat, time);
        int bufferSize = this.audioFormat.getBufferSize();
        this.sampleBuffer = new SampleBuffer(this.audioFormat);
        this.sampleBuffer.bufferInfo = new MediaCodec.BufferInfo();
        // bufferInfo.size starts at the full capacity of the buffer allocated below.
        this.sampleBuffer.bufferInfo.size = bufferSize;
        this.sampleBuffer.buffer = ByteBuffer.allocate(bufferSize);
        ByteBuffer.allocate(inFormat.getBufferSize());
    }

    public final void destory() {
        nativeDestory(0L);
    }

    @Override
    public final SampleBuffer renderSampleBuffer(long timeUs) {
        SampleBuffer sampleBuffer = super.renderSampleBuffer(timeUs);
        return sampleBuffer;
    }

    public final void clearCache() {
        nativeClearCache(0L);
    }

    @Override
    @SneakyThrows
    public final void finalize() {
        super.finalize();
        // Native cleanup runs after super.finalize, and @SneakyThrows lets a Throwable from
        // super.finalize escape without a throws clause.
        destory();
    }

    private native boolean nativieInit(AVMediaAudioFormat inFormat, int outFrame);

    private native void nativePutSamples(long engine, byte[] sampleData, int dataSize);

    private native byte[] nativeReceiveSamples(long engine);

    private native void nativeClearCache(long engine);

    private native void nativeSetSpeed(long engine, float time);

    private native void nativeDestory(long engine);
}
