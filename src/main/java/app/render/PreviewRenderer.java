package app.render;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.filter.model.EffectProperty;
import app.filter.model.MaskProperty;
import app.media.MediaClip;
import filter.ShaderFilter;
import mosaic.BaseMosaicFilter;
import mosaic.BlurMosaicFilter;
import mosaic.MagnifierFilter;
import mosaic.MosaicAssetFilter;
import mosaic.MosaicAssetFilter2;
import mosaic.MosaicAssetFilter3;
import transition.BaseTransitionFilter;

/**
 * Draws the video editor's preview: each clip's frame through the tone chain of its filter and
 * effect, then its AI effect, and the mosaic tool's region over it; across a clip boundary that has a transition, that
 * transition from the frame of the clip before to the frame of the clip after, at the progress the
 * time gives.
 */
public final class PreviewRenderer {
    /** How long a transition runs unless its clip sets another, centred on its boundary, in microseconds. */
    public static final long TRANSITION_DURATION = 1_000_000L;
    private static final long FRAME_INTERVAL = 33_333L;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int width = 720;
    public int height = 1280;
    /** The tone chain the clips are drawn through, and the effect timing of the frame drawn. */
    public ShaderFilter shaderFilter;
    public final EffectProperty frameEffect = new EffectProperty();
    /** The chain the clip's AI effect is drawn through over the frame, and that effect's timing. */
    public ShaderFilter aiShaderFilter;
    public final EffectProperty frameAiEffect = new EffectProperty();
    /** The transition drawn last, the boundary it belongs to and its place in the registry. */
    public BaseTransitionFilter transition;
    public int transitionBoundary = -1;
    public int transitionType = -1;
    /** The mosaic tool's filter of the clip drawn last, for its mask's mode. */
    public BaseMosaicFilter mosaicFilter;
    public int mosaicMode = -1;
    /** Texture of each clip's current frame, by clip index; -1 while the player has none. */
    public int[] frameTextures = new int[0];

    public PreviewRenderer(Context context) {
        this.context = context;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (transition != null) {
            transition.onOutputSizeChanged(width, height);
        }
    }

    /**
     * Draws the timeline at time (microseconds) into frameBuffer: the clip there through its filter
     * and effect; false when nothing was drawn. The chain gets the effect's start and end, the frame
     * time, the progress between them and the time since the start.
     */
    public boolean drawFrame(List<MediaClip> clips, long time, int frameBuffer) {
        if (drawTransition(clips, time, frameBuffer)) {
            return true;
        }
        long clipStart = 0;
        for (int i = 0; i < clips.size(); i++) {
            MediaClip clip = clips.get(i);
            if (time >= clipStart + clip.getDuration() && i + 1 < clips.size()) {
                clipStart += clip.getDuration();
                continue;
            }
            if (shaderFilter == null) {
                shaderFilter = new ShaderFilter(context);
            }
            shaderFilter.setSize(width, height);
            float seconds = time / 1_000_000f;
            // The clip's effect runs over the clip: its start and end on the timeline, in seconds.
            boolean effect = clip.effect != null && clip.effect.item != null;
            frameEffect.setClassName(effect ? clip.effect.item.className : null);
            frameEffect.setValue(effect ? clip.effect.state.value : 0.5f);
            frameEffect.setPhoto(false);
            frameEffect.setStartTime(clipStart / 1_000_000f);
            frameEffect.setEndTime((clipStart + clip.getDuration()) / 1_000_000f);
            frameEffect.setFrameTime(seconds);
            frameEffect.setRelativeTime(seconds - frameEffect.getStartTime());
            frameEffect.setProgress((seconds - frameEffect.getStartTime()) / (frameEffect.getEndTime() - frameEffect.getStartTime()));
            shaderFilter.setEffect(clip.filterProperty);
            shaderFilter.setTransform(frameEffect);
            boolean ai = clip.aiEffect != null && clip.aiEffect.className != null;
            if (ai) {
                // The clip's AI effect runs over the same time, on the frame its tone chain drew.
                if (aiShaderFilter == null) {
                    aiShaderFilter = new ShaderFilter(context);
                }
                aiShaderFilter.setSize(width, height);
                frameAiEffect.copyFrom(frameEffect);
                frameAiEffect.setClassName(clip.aiEffect.className);
                frameAiEffect.setValue(0.5f);
                aiShaderFilter.setTransform(frameAiEffect);
            }
            if (clip.maskProperty == null && !ai) {
                return shaderFilter.draw(frameTexture(i), frameBuffer);
            }
            TextureFrameBuffer frame = FrameBufferCache.getInstance(context).obtain(width, height);
            int input = shaderFilter.draw(frameTexture(i), frame.getFramebuffer()) ? frame.getTexture() : frameTexture(i);
            TextureFrameBuffer aiFrame = null;
            if (ai && clip.maskProperty == null) {
                aiShaderFilter.draw(input, frameBuffer);
            } else if (ai) {
                aiFrame = FrameBufferCache.getInstance(context).obtain(width, height);
                input = aiShaderFilter.draw(input, aiFrame.getFramebuffer()) ? aiFrame.getTexture() : input;
            }
            if (clip.maskProperty != null) {
                drawMosaic(clip.maskProperty, input, frameBuffer);
            }
            frame.releaseToOwner();
            if (aiFrame != null) {
                aiFrame.releaseToOwner();
            }
            return true;
        }
        return false;
    }

    /**
     * The mosaic tool's region over the frame: mode 0 to 2 are the three mosaic looks, 3 blur, 4 the
     * magnifier, whose lens sits at the region's centre.
     */
    private void drawMosaic(MaskProperty mask, int texture, int frameBuffer) {
        if (mosaicFilter == null || mosaicMode != mask.mode) {
            if (mosaicFilter != null) {
                mosaicFilter.destroy();
            }
            switch (mask.mode) {
                case 1: mosaicFilter = new MosaicAssetFilter2(context); break;
                case 2: mosaicFilter = new MosaicAssetFilter3(context); break;
                case 3: mosaicFilter = new BlurMosaicFilter(context); break;
                case 4: mosaicFilter = new MagnifierFilter(context); break;
                default: mosaicFilter = new MosaicAssetFilter(context); break;
            }
            mosaicFilter.init();
            mosaicMode = mask.mode;
        }
        mosaicFilter.onOutputSizeChanged(width, height);
        if (mosaicFilter instanceof MagnifierFilter) {
            ((MagnifierFilter) mosaicFilter).center = new float[]{0.5f + mask.matrix[12] / 2f,
                    0.5f - mask.matrix[13] / 2f, mask.matrix[0] / 2f};
        }
        mosaicFilter.applyParams(mask);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glViewport(0, 0, width, height);
        mosaicFilter.setOutputFrameBuffer(frameBuffer);
        mosaicFilter.onDraw(texture, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
    }

    private boolean drawTransition(List<MediaClip> clips, long time, int frameBuffer) {
        long boundary = 0;
        for (int i = 0; i + 1 < clips.size(); i++) {
            MediaClip clip = clips.get(i);
            boundary += clip.getDuration();
            long start = boundary - clip.transitionDuration / 2;
            if (clip.transition < 0 || time < start || time > start + clip.transitionDuration) {
                continue;
            }
            BaseTransitionFilter filter = obtainTransition(i, clip.transition);
            filter.texture1Id = frameTexture(i);
            filter.texture2Id = frameTexture(i + 1);
            filter.setProgress((time - start) / (float) clip.transitionDuration);
            filter.draw(frameBuffer);
            return true;
        }
        return false;
    }

    /** Plays the transition window of a boundary. */
    public void playTransition(List<MediaClip> clips, int boundaryIndex) {
        long boundary = clipStart(clips, boundaryIndex + 1);
        long duration = clips.get(boundaryIndex).transitionDuration;
        play(clips, boundary - duration / 2, boundary + duration / 2);
    }

    /** Plays the timeline from one time to another (microseconds), a frame each 33 ms. */
    public void play(List<MediaClip> clips, long from, long to) {
        int frames = (int) Math.max(1, (to - from) / FRAME_INTERVAL);
        for (int frame = 0; frame <= frames; frame++) {
            long t = frame * (to - from) / frames;
            handler.postDelayed(() -> drawFrame(clips, from + t, 0), t / 1000);
        }
    }

    /** Where the clip of that index starts on the timeline, in microseconds. */
    public static long clipStart(List<MediaClip> clips, int index) {
        long start = 0;
        for (int i = 0; i < index; i++) {
            start += clips.get(i).getDuration();
        }
        return start;
    }

    private int frameTexture(int clipIndex) {
        return clipIndex < frameTextures.length ? frameTextures[clipIndex] : -1;
    }

    /** The boundary's transition, made through the registry when it is not the one drawn last. */
    private BaseTransitionFilter obtainTransition(int boundaryIndex, int type) {
        if (transition == null || transitionBoundary != boundaryIndex || transitionType != type) {
            if (transition != null) {
                transition.onDestroy();
            }
            transition = TransitionRegistry.create(context, type);
            transition.onOutputSizeChanged(width, height);
            transitionBoundary = boundaryIndex;
            transitionType = type;
        }
        return transition;
    }
}
