/*
 * Drives a native animation renderer through OpenGL ES and hands back its frames as framebuffers.
 * Setup work and setter calls made from other threads are stored in mRunOnDraw; each glDraw drains
 * that queue first, so the constructor's init task runs on whichever thread performs the first
 * draw. glDraw renders the native frame into an output framebuffer taken from a cache and sized to
 * the render size. The two-argument draw then blends that texture into a framebuffer the caller
 * supplies. When a share context is set, drawing goes through a RunnableQueue on a 1x1 offscreen
 * surface. Blend state is saved and restored around every draw through GlBlendState's per-thread
 * stack.
 */
package org.renrerix.suit;

import queue.RunnableQueue;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.GLES20;

import app.render.GlBlendState;

import java.nio.FloatBuffer;
import java.util.Stack;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.renrerix.gl.GLFrameBufferCache;
import org.renrerix.gl.GLFramebuffer;
import org.renrerix.gl.GLImageOrientation;
import org.renrerix.gl.GLProgram;
import org.renrerix.gl.GLSize;
import org.renrerix.gl.GLSurfaceContext;
import org.renrerix.gl.GLTextureProgram;
import org.renrerix.gl.GLUtils;
import org.renrerix.gl.extend.GLVerticeCoordinateFillModeBuilderImpl;
import org.renrerix.gl.extend.ViewCoordinates;
import org.renrerix.utils.LLog;

public class LottieWidgetEngine {

    /**
     * Also the value frameRate() reports before the native side is loaded.
     */
    private static final int DEFAULT_FPS = 30;
    private Context mContext;
    /**
     * isLoaded() tests this for non-zero; no line of this class assigns it anything but 0.
     */
    private long mNativePtr = 0;
    private GLTextureProgram mProgram;
    private GLSurfaceContext mSurfaceContext;
    private EGLContext mShareContext;
    private GLFramebuffer mOutputFrameBuffer;
    private GLSize mRenderSize;
    private LottieTemplate mTemplate;

    private FloatBuffer mVerticesBuffer;
    private FloatBuffer mTextureBuffer;
    /**
     * Holds TimedRunnable wrappers around tasks posted from threads other than the GL thread,
     * until runPendingOnDrawTasks drains them.
     */
    private final BlockingQueue<Runnable> mRunOnDraw = new LinkedBlockingDeque<>();

    private RunnableQueue mProgressQueue;

    private boolean mEnableDraw = true;
    /**
     * When false, glDraw skips the native draw and returns the existing framebuffer with its last
     * contents.
     */
    private boolean mFrameDirty = true;

    private GLFrameBufferCache mFameBufferCache;

    private GLVerticeCoordinateFillModeBuilderImpl mTextureCoordinateBuilder = new GLVerticeCoordinateFillModeBuilderImpl(true);
    /**
     * -1 never matches a real thread id, so every task posted before initialization is queued
     * rather than run inline.
     */
    private long mGLThreadId = -1;

    private ExceptionReporter.ExceptionObserver mObserver;
    public static void setExceptionObserver(ExceptionReporter.ExceptionObserver observer) {
        ExceptionReporter.REPORTER.setObserver(observer);
    }

    public LottieWidgetEngine(Context context, GLSize renderSize) {
        // A zero size is set first and then replaced by a copy of the argument, so
        // checkFramebuffer allocates nothing until a usable size arrives.
        this.mRenderSize = GLSize.create(0);

        mContext = context;
        mFameBufferCache = new GLFrameBufferCache();
        setRenderSize(renderSize);

        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Makes the offscreen context current first, when a share context is set, so the
                // program, buffers and native state below are created in that context.
                initOnGLThread();

                // Recording this thread lets later runOnDraw calls from it run immediately instead
                // of waiting for the next drain.
                mGLThreadId = Thread.currentThread().getId();

                mProgram = new GLTextureProgram();
                mVerticesBuffer = GLProgram.createFloatBuffer(ViewCoordinates.imageVertices);
                mTextureBuffer = GLProgram.createFloatBuffer(ViewCoordinates.noRotationTextureCoordinates);

                mTemplate = new LottieTemplate(context, null);
                mTemplate.load(1.f);

                nInit(mTemplate.getNativePtr());
                nSetFrameRate(mNativePtr, DEFAULT_FPS);

                checkFramebuffer();
            }
        });
    }

    public void destroy() {
        // Does nothing when nothing is loaded; nRelease is only called from the thread recorded as
        // the GL thread, and from any other thread mNativePtr stays set.
        if(!isLoaded()) return;

        if(mGLThreadId == Thread.currentThread().getId()) {
            nRelease(mNativePtr);
            mNativePtr = 0;
        }

        if(mOutputFrameBuffer != null) {
            mFameBufferCache.returnCache(mOutputFrameBuffer);
        }

        if(mSurfaceContext != null) {
            mSurfaceContext.destroy();
            mSurfaceContext = null;
        }

        // Clears the cache after the output buffer has been returned to it, so the cache clear
        // also covers that buffer.
        mFameBufferCache.clear();

        this.mTemplate = null;
    }

    private void checkFramebuffer() {
        // Reallocates only when the size is usable and differs, e.g. going from 1080x1920 to
        // 720x1280 returns the old buffer, takes a 720x1280 one, and rebinds the native output
        // target; a null buffer is also passed to returnCache on the first allocation.
        if(mRenderSize.isSize()
                && (mOutputFrameBuffer == null || !mOutputFrameBuffer.getSize().equals(mRenderSize))) {
            mFameBufferCache.returnCache(mOutputFrameBuffer);
            mOutputFrameBuffer = mFameBufferCache.getFrameBuffer(GLFramebuffer.GLFramebufferMode.FBO_AND_TEXTURE,
                    mRenderSize, new GLFramebuffer.GLTextureOptions());
            nBindOutputTarget(mNativePtr, mOutputFrameBuffer.getFramebuffer(), mOutputFrameBuffer.getTexture(), mRenderSize.width, mRenderSize.height);
        }
    }
    
    /**
     * Saves the blend state and forces blending on while the native frame is drawn.
     * GlBlendState.restoreState() pops the snapshot afterwards.
     */
    private GLFramebuffer glDraw(long global) {
        // Save the current blend state on the per-thread stack; GlBlendState.restoreState() brings it back
        GlBlendState.BlendState snapshot = new GlBlendState.BlendState();
        snapshot.blendEnabled = GLES20.glIsEnabled(GLES20.GL_BLEND);
        int[] values = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_BLEND_SRC_ALPHA, values, 0);
        snapshot.srcAlpha = values[0];
        GLES20.glGetIntegerv(GLES20.GL_BLEND_SRC_RGB, values, 0);
        snapshot.srcRgb = values[0];
        GLES20.glGetIntegerv(GLES20.GL_BLEND_DST_ALPHA, values, 0);
        snapshot.dstAlpha = values[0];
        GLES20.glGetIntegerv(GLES20.GL_BLEND_DST_RGB, values, 0);
        snapshot.dstRgb = values[0];
        ThreadLocal<Stack<GlBlendState.BlendState>> states = GlBlendState.stateStack;
        Stack<GlBlendState.BlendState> stack = states.get();
        if(stack == null) {
            stack = new Stack<>();
            states.set(stack);
        }
        stack.push(snapshot);
        if(!snapshot.blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
        }

        // The pending tasks run before checkFramebuffer and nDraw because the first drain includes
        // the constructor's init task, which creates the native state these calls use.
        runPendingOnDrawTasks();
        checkFramebuffer();

        if(mFrameDirty) {
            if(mOutputFrameBuffer == null) {
                // The early exit has to pop the snapshot as well, or the per-thread stack would
                // grow by one on each draw without a framebuffer.
                GlBlendState.restoreState();
                return null;
            }

            mOutputFrameBuffer.activateFramebuffer();

            nDraw(mNativePtr, global);

            if(needCreateGlContext()) {
                // In its own context the commands are flushed to completion so the texture holds
                // the full frame before another context samples it.
                GLES20.glFinish();
            }

            mOutputFrameBuffer.unActivieFrameBuffer();
        }

        GLUtils.disableSampler(mContext);
        GlBlendState.restoreState();
        return mOutputFrameBuffer;
    }

    public GLFramebuffer draw(long global) {
        if(!mEnableDraw) return null;

        if(this.needCreateGlContext()) {
            runSynchronouslyOnQueue(new Runnable() {
                @Override
                public void run() {
                    glDraw(global);
                }
            });
            // Returns the field rather than glDraw's return value; both refer to the same object,
            // or are null when no framebuffer exists.
            return mOutputFrameBuffer;
        }
        GLFramebuffer frameBuffer = glDraw(global);
        return frameBuffer;
    }

    public void draw(long global, GLFramebuffer frameBuffer) {
        if(!mEnableDraw) return;
        if(frameBuffer == null) {
            return;
        }

        if(this.needCreateGlContext()) {
            runSynchronouslyOnQueue(new Runnable() {
                @Override
                public void run() {
                    glDraw(global);
                }
            });
        } else {
            glDraw(global);
        }

        // Compositing is skipped when glDraw had no framebuffer to render into.
        if(mOutputFrameBuffer == null) {
            return;
        }

        GlBlendState.saveState();
        GLES20.glEnable(GLES20.GL_BLEND);
        // Blends the animation texture over the caller's framebuffer: source weighted by
        // destination alpha, destination by one minus source alpha.
        GLES20.glBlendFunc(GLES20.GL_DST_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        frameBuffer.activateFramebuffer();
        
        mTextureCoordinateBuilder.setOutputSize(mOutputFrameBuffer.getSize());
        // Vertex and texture coordinates are recalculated on every call from the output size with
        // the Up orientation, overwriting the shared buffers.
        mTextureCoordinateBuilder.calculate(mOutputFrameBuffer.getSize(), GLImageOrientation.Up, mVerticesBuffer, mTextureBuffer);
        mProgram.draw(mOutputFrameBuffer.getTexture(), mVerticesBuffer, mTextureBuffer);
        frameBuffer.unActivieFrameBuffer();

        // Blending is turned off before the saved state is restored.
        GLES20.glDisable(GLES20.GL_BLEND);
        GlBlendState.restoreState();
    }

    public LottieTemplate template() {
        return mTemplate;
    }

    public boolean isLoaded() {
        return mNativePtr != 0;
    }

    private RunnableQueue mediaProcessQueue() {
        // A queue is created lazily and only when a share context exists; otherwise null is
        // returned and work runs on the calling thread.
        if(this.needCreateGlContext() && mProgressQueue == null) {
            mProgressQueue = new RunnableQueue();
        }
        return mProgressQueue;
    }

    private boolean needCreateGlContext() {
        return mShareContext != null;
    }

    private void runSynchronouslyOnQueue(Runnable runnable) {
        RunnableQueue queue = mediaProcessQueue();
        if(queue == null) {
            // With no queue the runnable runs immediately on the calling thread.
            runnable.run();
        } else {
            queue.enqueue(runnable);
        }
    }

    public Context context() {
        return mContext;
    }

    private void initOnGLThread() {
        // Only with a share context, and only once: a 1x1 offscreen surface is enough because
        // frames are drawn into framebuffer objects.
        if(!needCreateGlContext()) return;
        if(this.mSurfaceContext != null) return;

        mSurfaceContext = new GLSurfaceContext(mShareContext);
        mSurfaceContext.createOffscreenSurface(1, 1);
        mSurfaceContext.makeCurrent();
    }

    public GLFramebuffer outputFrameBuffer() {
        return mOutputFrameBuffer;
    }

    public void setRenderSize(GLSize size) {
        this.mRenderSize = GLSize.create(size);
    }

    public GLSize renderSize() {
        return this.mRenderSize;
    }

    public void setEnableDraw(boolean enable) {
        mEnableDraw = enable;
    }

    public void setFrameDirty(boolean dirty) {
        this.mFrameDirty = dirty;
    }

    public void setDurationFrames(final float duration) {
        final float oldDuration = this.durationFrames();
        // Before loading, durationFrames() reports 0, so a request for 0 frames is dropped rather
        // than queued.
        if(oldDuration == duration) return;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nSetDurationFrames(mNativePtr, duration);
            }
        });
    }

    public float durationFrames() {
        if(!isLoaded()) return 0;
        return nGetDurationFrames(mNativePtr);
    }

    public void setFrameRate(final float framerate) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nSetFrameRate(mNativePtr, framerate);
            }
        });
    }

    public float frameRate() {
        if(!isLoaded()) return DEFAULT_FPS;
        return nGetFrameRate(mNativePtr);
    }

    public void setResourceCacheLimit(final int limit) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nSetResourceCacheLimit(mNativePtr, limit);
            }
        });
    }

    public void runOnDraw(final Runnable task) {
        // Long.MAX_VALUE means the task never expires, since the elapsed time can never exceed it.
        runOnDraw(task, Long.MAX_VALUE);
    }
    
    public void runOnDraw(final Runnable task, long expiryMillis) {
        if(task == null) return;

        // On the recorded GL thread the task runs at once; from any other thread it is wrapped
        // with its expiry and queued. A null task is ignored.
        if(Thread.currentThread().getId() == mGLThreadId) {
            task.run();
        } else {
            synchronized (mRunOnDraw) {
                mRunOnDraw.add(new TimedRunnable(task, expiryMillis));
            }
        }
    }

    public void runPendingOnDrawTasks() {
        // Checks emptiness before each take() so the loop never blocks on an empty queue; tasks
        // added during the drain are also run in the same call.
        while (!mRunOnDraw.isEmpty()) {
            try {
                mRunOnDraw.take().run();
            } catch (InterruptedException e) {
                LLog.e(e, "LottieEngine: runPendingOnDrawTasks  %s", e);
            }
        }
    }

    public void setShareContext(EGLContext context) {
        // This has to be set before the first draw, since the init task queued by the constructor
        // decides then whether to create its own context.
        this.mShareContext = context;
    }

    private native void nInit(long pointer);
    private native void nSetFrameRate(long nativePtr, float fps);
    private native void nSetDurationFrames(long nativePtr, float duration);
    private native void nSetResourceCacheLimit(long nativePtr, int count);
    private native float nGetDurationFrames(long nativePtr);
    private native float nGetFrameRate(long nativePtr);
    private native void nBindOutputTarget(long nativePtr, int framebuffer, int textureId, int width, int height);
    private native void nDraw(long nativePtr, long global);
    private native void nRelease(long nativePtr);

    public static class TimedRunnable implements Runnable {

        public Runnable runnable;
        public long expiryMillis;
        public long startTime;

        public TimedRunnable(Runnable r, long expiryMillis) {
            this.runnable = r;
            this.startTime = System.currentTimeMillis();
            this.expiryMillis = expiryMillis;
        }

        @Override
        public void run() {
            // A task runs only if it is drained within its expiry, e.g. queued at 1000 ms with a
            // 500 ms expiry and drained at 1600 ms gives 600 > 500, so it is skipped.
            if (runnable != null && System.currentTimeMillis() - startTime <= expiryMillis) {
                runnable.run();
            }
        }
    }

    static {
       // Loads the native library when the class is initialized, before any native method can be
       // called.
       System.loadLibrary("anim_engine_lib");
    }
}
