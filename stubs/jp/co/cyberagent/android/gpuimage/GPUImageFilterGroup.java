/*
 * Chains its filters. updateMergedFilters flattens nested groups into mergedFilters, and
 * onOutputSizeChanged makes one texture-backed frame buffer for each merged filter except the
 * last. onDraw then draws each merged filter into its frame buffer and feeds that texture to the
 * next, with the last drawing into the group's output frame buffer. updateMergedFilters has to run
 * before onOutputSizeChanged, or no frame buffers are made and onDraw stops after the first
 * filter.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Stand-in for the filter group of the app's modified GPUImage copy: runs its filters one after
 * another, each into its own frame buffer, the last one into the group's output frame buffer.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
    public List<GPUImageFilter> filters = new ArrayList<>();
    public List<GPUImageFilter> mergedFilters = new ArrayList<>();
    private int[] frameBuffers;
    private int[] frameBufferTextures;

    public GPUImageFilterGroup(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        for (GPUImageFilter filter : filters) {
            filter.init();
        }
    }

    @Override
    public void onDestroy() {
        destroyFrameBuffers();
        for (GPUImageFilter filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        destroyFrameBuffers();
        for (GPUImageFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        int count = mergedFilters.size() - 1;
        if (count <= 0) {
            return;
        }
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        GLES20.glGenFramebuffers(count, frameBuffers, 0);
        GLES20.glGenTextures(count, frameBufferTextures, 0);
        for (int i = 0; i < count; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void destroyFrameBuffers() {
        if (frameBuffers != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
            frameBufferTextures = null;
        }
    }

    /** Each pass reads the texture the one before it drew; the first reads textureId. */
    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        onDrawArraysPre();
        int size = mergedFilters.size();
        int previousTexture = textureId;
        for (int i = 0; i < size; i++) {
            GPUImageFilter filter = mergedFilters.get(i);
            boolean last = i == size - 1 || frameBuffers == null || i >= frameBuffers.length;
            int target = last ? mOutputFrameBuffer : frameBuffers[i];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target);
            GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);
            filter.setOutputFrameBuffer(target);
            filter.onDraw(previousTexture, cubeBuffer, i == 0 ? textureBuffer : TEXTURE_BUFFER);
            if (last) {
                break;
            }
            previousTexture = frameBufferTextures[i];
        }
    }

    private static final FloatBuffer TEXTURE_BUFFER = java.nio.ByteBuffer
            .allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
            .order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer()
            .put(TextureRotationUtil.TEXTURE_NO_ROTATION);

    /** Flattens nested groups into mergedFilters, in order. */
    public void updateMergedFilters() {
        mergedFilters.clear();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageFilterGroup) {
                GPUImageFilterGroup group = (GPUImageFilterGroup) filter;
                group.updateMergedFilters();
                mergedFilters.addAll(group.mergedFilters);
            } else {
                mergedFilters.add(filter);
            }
        }
    }
}
