/*
 * Converts audio taken from the upstream filter into another format through a native resampler.
 * The constructor keeps outFormat, initializes the native side with both formats, and preallocates
 * a heap SampleBuffer sized from outFormat. Each render copies the upstream readable bytes to the
 * native call. A result exactly one output buffer long is written into that reused buffer and
 * stamped with a time computed from sampleCount. clearCache resets the native state and the count
 * together.
 */
package org.renrerix.codec.filter;

import base.GpuFilterBase;

import common.SampleBuffer;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import lombok.SneakyThrows;

import org.renrerix.codec.AVMediaAudioFormat;
import org.renrerix.codec.AVUtils;

public class AVAudioResampleFilter extends GpuFilterBase {
    public AVMediaAudioFormat audioFormat;
    public SampleBuffer resampledBuffer;
    public SampleBuffer sampleBuffer;
    /**
     * Number of full output buffers emitted since construction or the last clearCache; it is the
     * count that feeds each timestamp.
     */
    public long sampleCount;

    public AVAudioResampleFilter(AVMediaAudioFormat inFormat, AVMediaAudioFormat outFormat) {
        this.audioFormat = outFormat;
        nativieInit(inFormat, outFormat);
        int bufferSize = this.audioFormat.getBufferSize();
        this.sampleBuffer = new SampleBuffer(this.audioFormat);
        this.sampleBuffer.bufferInfo = new MediaCodec.BufferInfo();
        this.sampleBuffer.bufferInfo.size = bufferSize;
        this.sampleBuffer.buffer = ByteBuffer.allocate(bufferSize);
    }

    public final void destory() {
        nativeRelease(0L);
    }

    @Override
    public final SampleBuffer renderSampleBuffer(long timeUs) {
        SampleBuffer sampleBuffer = super.renderSampleBuffer(timeUs);
        // Without an output format nothing is resampled, and the upstream result comes back as is.
        if (this.audioFormat == null) {
            return sampleBuffer;
        }
        byte[] inData = null;
        if (sampleBuffer != null) {
            // Only the bytes between position and limit are copied; the upstream position is
            // left untouched. A null upstream buffer sends null to the native call.
            ByteBuffer src = sampleBuffer.buffer.duplicate();
            inData = new byte[src.remaining()];
            src.get(inData);
        }
        byte[] resampledData = nativeResampleBuffers(0L, inData);
        // A null or empty native result falls through to return the upstream buffer unchanged.
        if (resampledData != null && resampledData.length != 0) {
            if (resampledData.length != this.audioFormat.getBufferSize()) {
                // A result of any other length returns resampledBuffer, built once from zeroed
                // storage and sampleBuffer's BufferInfo; the native bytes are not copied into it.
                if (this.resampledBuffer == null) {
                    this.resampledBuffer = new SampleBuffer(ByteBuffer.allocate(this.audioFormat.getBufferSize()), this.sampleBuffer.bufferInfo, this.audioFormat);
                }
                return this.resampledBuffer;
            }
            ((Buffer) this.sampleBuffer.buffer).clear();
            // Clearing before the put and flipping after it leave position at 0 and limit at the
            // data length for the next stage.
            this.sampleBuffer.buffer.put(resampledData);
            ((Buffer) this.sampleBuffer.buffer).flip();
            this.sampleBuffer.bufferInfo.size = resampledData.length;
            MediaCodec.BufferInfo bufferInfo = this.sampleBuffer.bufferInfo;
            // Post-increment, so this buffer is timed with the old count; for example, the first
            // buffer after a reset uses 0 and leaves sampleCount at 1.
            long j = this.sampleCount;
            this.sampleCount = 1 + j;
            bufferInfo.presentationTimeUs = AVUtils.calAudioTimeUs(j, this.audioFormat.getSampleRate(), this.audioFormat.getChannelCount());
            SampleBuffer outBuffer = this.sampleBuffer;
            // Copies the stamp onto the SampleBuffer's own field so both timestamps agree.
            outBuffer.presentationTimeUs = outBuffer.bufferInfo.presentationTimeUs;
            return this.sampleBuffer;
        }
        return sampleBuffer;
    }

    public final void clearCache() {
        nativeClearCache(0L);
        // Restarting the count makes timestamps after a clear begin again from a count of 0.
        this.sampleCount = 0L;
    }

    @Override
    @SneakyThrows
    public final void finalize() {
        super.finalize();
        // Releases the native resampler when the object is collected.
        destory();
    }

    private native void nativeClearCache(long engine);

    private native void nativeRelease(long r);

    private native byte[] nativeResampleBuffers(long dst, byte[] sampleBuffer);

    private native void nativieInit(AVMediaAudioFormat inFormat, AVMediaAudioFormat outFormat);
}
