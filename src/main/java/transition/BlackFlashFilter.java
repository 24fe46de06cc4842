/*
 * Renders a black flash transition in which the frame number runs from 0 to 35 as progress runs
 * from 0 to 1. Each draw first builds an overlay: either a plain black image or a lace frame image
 * cropped by the padding filter. The switch-texture filter then combines that overlay with the
 * first or the second clip texture into a pooled framebuffer. On most frames the composite is
 * drawn through the pass-through filter. On a few frames it is drawn through the overlay filter
 * with one of the numbered flash images. Overlay textures load lazily and are kept until
 * onDestroy.
 */
package transition;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLES20;
import android.util.Size;

import java.io.File;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import cache.TextureCache;

import core.AppHost;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import filter.CropFilter;
import app.gpu.filter.DrawHelper;
import filter.ImageFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.gpu.filter.SwitchTextureFilter;

import app.render.GeometryUtils;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;

import texture.TextureInfo;
import texture.UriTexture;

import util.AppDelegate;
import util.FileUtils;
import util.StorageUtils;

public final class BlackFlashFilter extends BaseTransitionFilter {
    public final GPUImageFilter passThroughFilter;
    public final DrawHelper renderer;

    public final CropFilter lacePaddingFilter;
    public final SwitchTextureFilter textureFilter;
    public UriTexture blackFrame;
    public UriTexture frameSmaller;
    public UriTexture frameBigger;
    /**
     * Flash image URIs built from a numbered drawable name pattern. draw picks one of them by
     * index on frames 15-16 and 20-22.
     */
    public final ArrayList<Uri> transitionUris;
    public final ImageFilter overlayFilter;
    /**
     * Output size at which frameSmaller was built. It is compared with the current size to decide
     * when that texture must be rebuilt.
     */
    public Size flashSize;
    /**
     * Holds the flash textures loaded by URI, so each image is decoded once and all of them are
     * released together in onDestroy.
     */
    public final TextureCache uriTextureCache = new TextureCache(9);

    public BlackFlashFilter(Context context) {
        super(context);
        // Creates the capture directory under the app's storage root, but only when the host has a
        // delegate.
        AppHost.Delegate delegate = AppHost.getInstance().delegate;
        if (delegate != null) {
            FileUtils.mkdirs(StorageUtils.getRootDir(((AppDelegate) delegate).context)
                    + File.separator + ".screenCapture");
        }
        this.renderer = new DrawHelper(context);
        this.passThroughFilter = new GPUImageFilter(context);
        this.lacePaddingFilter = new CropFilter(context);
        this.textureFilter = new SwitchTextureFilter(context);
        this.overlayFilter = new ImageFilter(context, 1);

        // Every child filter is initialised here, so draw can use them without further setup.
        this.passThroughFilter.init();
        this.lacePaddingFilter.init();
        this.textureFilter.init();
        this.overlayFilter.init();

        this.textureFilter.setSwitchTextures(true);
        this.textureFilter.setRotation(Rotation.NORMAL, false, true);

        this.overlayFilter.setSwitchTextures(true);
        this.overlayFilter.setRotation(Rotation.NORMAL, false, true);

        this.transitionUris = (ArrayList<Uri>) GeometryUtils.drawableUris(this.context,
                "transitions_film_black_flash_filter_%d", 6);
    }

    @Override
    public final void draw(int sourceTexture) {
        int overlayBitmapId = -1;
        if (!initialized) return;
        TextureFrameBuffer surfaceFB = null;
        // Maps progress to a frame number. For example, progress 0.5 gives (int) 17.5 = 17.
        int frame = (int) (progress * 35);
        int i = 0;
        // Frames 10-14 and 23-25 use the plain black overlay and skip the crop pass, so surfaceFB
        // stays null on those frames.
        boolean showFullBlack = (frame >= 10 && frame <= 14) || (frame >= 23 && frame <= 25);
        if (showFullBlack) {
            if (this.blackFrame == null) {
                this.blackFrame = new UriTexture(this.context, GeometryUtils.drawableUri(
                        this.context,
                        "transitions_film_black_flash_black"
                ));
            }
            overlayBitmapId = this.blackFrame.getTexId();
        } else {
            UriTexture frameTexture;
            // Before frame 19 the bigger lace frame is used. From frame 19 on, the smaller one is
            // used, chosen for the output's orientation.
            if (frame < 19) {
                if (this.frameBigger == null) {
                    this.frameBigger = new UriTexture(this.context, GeometryUtils.drawableUri(
                            this.context,
                            "transitions_film_black_flash_frame_bigger"
                    ));
                }
                frameTexture = this.frameBigger;
            } else {
                // The smaller frame depends on landscape versus portrait, so it is released and
                // reloaded when flashSize no longer matches the output.
                if (isAspectMismatch(this.flashSize)) {
                    this.frameSmaller.release();
                    this.frameSmaller = null;
                }
                if (this.frameSmaller == null) {
                    this.flashSize = new Size(this.width, this.height);
                    // An output whose width equals its height counts as portrait.
                    String textureName = this.width > this.height ?
                            "transitions_film_black_flash_frame_smaller_landscape" :
                            "transitions_film_black_flash_frame_smaller_portrait";
                    this.frameSmaller = new UriTexture(
                            this.context,
                            GeometryUtils.drawableUri(this.context, textureName)
                    );
                }
                frameTexture = this.frameSmaller;
            }
            // The inset is half the short-to-long side ratio, capped at 0.3. For example,
            // 1080x1920 gives 0.5625 / 2 = 0.28125, while a square output gives 0.5, which is
            // capped to 0.3.
            float f = Math.min((float) Math.min(this.width, this.height) / Math.max(this.width, this.height) / 2.0f, 0.3f);
            CropFilter cropFilter = this.lacePaddingFilter;
            int textureWidth = frameTexture.getWidth();
            int textureHeight = frameTexture.getHeight();
            // The image size is only set once the crop filter knows its output size, which
            // onOutputSizeChanged supplies.
            if (cropFilter.mOutputWidth > 0 && cropFilter.mOutputHeight > 0) {
                cropFilter.setImageSize(textureWidth, textureHeight, 1.2f);
            }
            cropFilter.setInsets(f, f, f, f);
            surfaceFB = this.renderer.drawFilter(this.lacePaddingFilter, frameTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        }
        // When the crop pass ran, its framebuffer texture replaces the black texture id as the
        // overlay. If that framebuffer is not ready, the whole frame is skipped.
        int overlayFrameTex = overlayBitmapId;
        if (surfaceFB != null) {
            if (!surfaceFB.isReady()) {
                return;
            }
            overlayFrameTex = surfaceFB.getTexture();
        }
        // The threshold equals 19/35, so the clip switches from the first texture to the second at
        // frame 19, the same step at which the lace frame changes to the smaller one.
        int textureId = progress < 0.54285717f ? texture1Id : texture2Id;
        this.textureFilter.setTexture(overlayFrameTex, false);
        DrawHelper drawHelper = this.renderer;
        FloatBuffer vtx = QuadBuffers.quadVertices;
        FloatBuffer texBuf = QuadBuffers.textureVertices;
        SwitchTextureFilter switchTextureFilter = this.textureFilter;
        // Combines the chosen clip texture with the overlay into a new framebuffer. The crop
        // framebuffer is returned to its owner right after, since nothing reads it again.
        TextureFrameBuffer surfaceFB2 = drawHelper.drawToFrameBuffer(switchTextureFilter, textureId, vtx, texBuf);
        if (surfaceFB != null) {
            surfaceFB.releaseToOwner();
        }
        if (!surfaceFB2.isReady()) {
            return;
        }
        // Every frame outside 15-16 and 20-22 draws the composite unchanged through the
        // pass-through filter.
        if ((frame < 15 || frame > 16) && (frame < 20 || frame > 22)) {
            this.renderer.renderToTarget(this.passThroughFilter, surfaceFB2.getTexture(), sourceTexture, vtx, texBuf);
        } else {
            // Frames 15-16 and 20-22 blend one of the flash overlay images
            if (frame < 15 || frame > 16) {
                // Frames 15 and 16 give i = 3 and 4, and frames 20, 21 and 22 give i = 4, 5 and 6.
                if (frame >= 20 && frame <= 22) {
                    i = (frame - 20) + 4;
                }
            } else {
                i = (frame - 14) + 2;
            }
            // The index i - 1 is capped at the last URI, so a shorter list reuses its final image
            // instead of going out of range.
            Uri uri = this.transitionUris.get(Math.min(i - 1, this.transitionUris.size() - 1));
            // On a cache miss the texture is loaded and added to the cache, so later frames reuse
            // it.
            UriTexture uriTexture = this.uriTextureCache.find(uri);
            if (uriTexture == null) {
                uriTexture = new UriTexture(this.context, uri);
                this.uriTextureCache.textures.add(uriTexture);
            }
            int bitmapId = uriTexture.getTexId();
            this.overlayFilter.setTexture(bitmapId, false);
            this.renderer.renderToTarget(this.overlayFilter, surfaceFB2.getTexture(), sourceTexture, vtx, texBuf);
        }
        // Rebinds the default framebuffer (36160 is GL_FRAMEBUFFER) before the composite is
        // released.
        GLES20.glBindFramebuffer(36160, 0);
        surfaceFB2.releaseToOwner();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.uriTextureCache.releaseAll();
        Objects.requireNonNull(this.renderer);
        this.passThroughFilter.destroy();
        this.lacePaddingFilter.destroy();
        this.textureFilter.destroy();
        this.overlayFilter.destroy();
        // These textures are created lazily in draw, so each one is released only if it was ever
        // loaded.
        TextureInfo textureInfo = this.frameBigger;
        if (textureInfo != null) {
            textureInfo.release();
        }
        TextureInfo textureInfo2 = this.frameSmaller;
        if (textureInfo2 != null) {
            textureInfo2.release();
        }
        TextureInfo textureInfo3 = this.blackFrame;
        if (textureInfo3 != null) {
            textureInfo3.release();
        }
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Every child filter needs the output size, and the crop filter's image size in draw
        // depends on it.
        this.passThroughFilter.onOutputSizeChanged(width, height);
        this.lacePaddingFilter.onOutputSizeChanged(width, height);
        this.textureFilter.onOutputSizeChanged(width, height);
        this.overlayFilter.onOutputSizeChanged(width, height);
    }

    @Override
    public final String getFragmentShader() {
        // The shader source is fetched from the native library by index.
        return GPUImageNativeLibrary.a(this.context, 78);
    }
}
