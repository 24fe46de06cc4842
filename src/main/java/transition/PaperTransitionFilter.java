/*
 * Renders a paper-sheet transition between two input textures by chaining many offscreen passes
 * through DrawHelper, then drawing one chosen texture into the target framebuffer with the
 * inherited pass-through program. Each pass gets its geometry from an MVP matrix built from
 * progress: stepWindow and nested AnimationCurve.accumulate calls split progress into consecutive
 * windows, buildQuadMatrix sizes the stripe and tape images from the asset pack, and
 * buildPaperMatrix moves, turns and shows the paper sheets. The four helper filters are shared
 * between passes, so each setMvpMatrix, setTexture or setPremultiplied call must come right before
 * the pass that uses it. Framebuffers are released after their last read, and the two that may
 * back the final texture only after the final draw.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.util.Objects;

import anim.AnimationCurve;
import gl.GlClear;
import app.gpu.filter.AssetPackManager;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import filter.BlendFilter2;
import app.gpu.filter.DrawHelper;
import app.gpu.filter.PassthroughFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.gpu.filter.SwitchTextureFilter;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;
import app.render.TransitionRegistry;
import texture.UriTexture;

/**
 * The inherited fragment shader samples only the first texture, so texture2Id, progress and the
 * optional uniforms have no effect in the final draw.
 */
public final class PaperTransitionFilter extends BaseTransitionFilter {
    public final PassthroughFilter overlayFilter;
    /**
     * Carries the MVP matrix for each pass; a setMvpMatrix call stays in force for every later
     * pass until it is replaced.
     */
    public final GPUImageFilter imageFilter;
    /**
     * Shared by several passes; setPremultiplied(false) is set only around the tape and paper
     * composites and put back to true after each.
     */
    public final SwitchTextureFilter textureFilter;
    public final DrawHelper renderer;
    public final BlendFilter2 blendFilter;
    /**
     * Asset textures loaded by URI: stripe pairs 1 and 2 decorate the two paper sheets, pair 3 a
     * widened band, and tapeOverlay the tape.
     */
    public UriTexture tapeOverlay;
    public UriTexture sizeStripe1;
    public UriTexture bottomStripe1;
    public UriTexture sizeStripe2;
    public UriTexture bottomStripe2;
    public UriTexture sizeStripe3;
    public UriTexture bottomStripe3;

    public PaperTransitionFilter(Context context) {
        super(context);

        this.renderer = new DrawHelper(context);
        // Each helper filter is initialised here, which issues GL calls, so like the base
        // constructor this one needs a current GL context.
        SwitchTextureFilter textureFilter = this.textureFilter = new SwitchTextureFilter(context);
        textureFilter.init();
        this.textureFilter.setSwitchTextures(true);
        this.textureFilter.setRotation(Rotation.NORMAL, false, false);
        this.overlayFilter = new PassthroughFilter(context);
        this.overlayFilter.init();
        this.overlayFilter.setRotation(Rotation.NORMAL, false, false);
        this.blendFilter = new BlendFilter2(context, 1);
        this.blendFilter.init();
        this.blendFilter.setRotation(Rotation.NORMAL, false, false);
        this.imageFilter = new GPUImageFilter(context);
        this.imageFilter.init();

        // Assets come from the package that TransitionRegistry maps to this class.
        String packageName = TransitionRegistry.getTransitionPackage(PaperTransitionFilter.class);
        this.sizeStripe1 = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, packageName, "paper07_size1.webp"));
        this.bottomStripe1 = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, packageName, "paper07_bot1.webp"));
        this.sizeStripe2 = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, packageName, "paper07_size2.webp"));
        this.bottomStripe2 = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, packageName, "paper07_bot2.webp"));
        this.sizeStripe3 = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, packageName, "paper07_size3.webp"));
        this.bottomStripe3 = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, packageName, "paper07_bot3.webp"));
        this.tapeOverlay = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, packageName, "paper07_tape.webp"));
    }

    // Returns 1 when t lies in [t0, t1), otherwise 0.
    public final float stepWindow(float t0, float t1, float t) {
        // The upper bound is exclusive: stepWindow(0.16666667, 0.24444444, 0.24444444) is 0, so
        // adjacent windows sharing a bound are never both 1 for the same t.
        return (t >= t0 && t < t1) ? 1.0f : 0.0f;
    }

    // Scales a quad of the given design size (relative to a 1920 wide frame) and flips it vertically.
    public final float[] buildQuadMatrix(float quadW, float quadH) {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        // Example with width 1080, height 1920 and a 1433x800 quad: quadScaleX is 0.5625*1433,
        // about 806.1, and quadScaleY is 806.1*800/1433/1920, about 0.2344.
        float quadScaleX = (((float) this.width) / 1920.0f) * quadW;
        float quadScaleY = (quadScaleX * (quadH / quadW)) / ((float) this.height);
        // The x factor reduces to quadW/1920 whatever the width (0.7464 in the example), while the
        // y factor is width*quadH/(1920*height).
        Matrix.scaleM(matrix, 0, quadScaleX / ((float) this.width), quadScaleY, 1.0f);
        Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f);
        return matrix;
    }

    // Position, rotation and scale of the paper sheet for the given progress.
    public final float[] buildPaperMatrix(float progress) {
        float[] matrix = new float[16];
        float baseSize = (float) Math.max(this.width, this.height);
        // moveY is a fraction of the height and moveX a fraction of the width; each chains
        // accumulate calls whose last argument carries the value from earlier windows, plus fixed
        // stepWindow offsets that apply only inside single windows.
        float moveY = AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress, 0.08f,
                AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, progress, 0.08f,
                        AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, progress, 0.0f, 0.0f - stepWindow(0.16666667f, 0.24444444f, progress) * 0.0f))
                        - stepWindow(0.41111112f, 0.49444443f, progress) * 0.02f - stepWindow(0.49444443f, 0.5777778f, progress) * 0.1f)
                - stepWindow(0.6611111f, 0.74444443f, progress) * 0.02f - stepWindow(0.74444443f, 0.8277778f, progress) * 0.03f;
        // The sum is multiplied by the width, so moveX ends in pixels.
        float moveX = (AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, progress, 0.1f,
                AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress, 0.24f,
                AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress, 0.24f,
                AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, progress, 0.006f, stepWindow(0.16666667f, 0.24444444f, progress) * 0.3f)
                        - stepWindow(0.32777777f, 0.41111112f, progress) * 0.34f - stepWindow(0.41111112f, 0.49444443f, progress) * 0.47f)))
                - stepWindow(0.74444443f, 0.8277778f, progress) * 0.33f) * ((float) this.width);
        float halfSize = 0.5f * baseSize;
        // Scale is 1 only while progress is in [0.16666667, 0.8277778) and 0 elsewhere, so the
        // sheet has no area outside that range.
        float scale = stepWindow(0.16666667f, 0.8277778f, progress) * 1.0f;
        // Both translations are divided by half the larger side. With width 1080 and height 1920,
        // the base offset 1080/1920*1514*0.1 is about 85.2 pixels, which becomes about 0.089.
        float translateX = (((float) this.width) / 1920.0f * 1514.0f * 0.1f + moveX) / halfSize;
        float translateY = moveY * ((float) this.height) / halfSize;
        // Per-window tilts in degrees are turned into radians and summed wherever stepWindow is 1;
        // the total then passes through accumulate, is turned back into degrees and is reduced
        // modulo 180.
        float rotateRad = 0.0f - stepWindow(0.16666667f, 0.24444444f, progress) * 3.0f / 180.0f * 3.1415927f
                - stepWindow(0.24444444f, 0.32777777f, progress) * 2.0f / 180.0f * 3.1415927f;
        float rot = stepWindow(0.32777777f, 0.41111112f, progress) * 1.0f / 180.0f * 3.1415927f + rotateRad
                - stepWindow(0.41111112f, 0.49444443f, progress) * 4.0f / 180.0f * 3.1415927f;
        float rot2 = stepWindow(0.49444443f, 0.5777778f, progress) * 6.0f / 180.0f * 3.1415927f + rot
                - stepWindow(0.5777778f, 0.6611111f, progress) * 3.0f / 180.0f * 3.1415927f;
        float angle = ((float) Math.toDegrees(AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, progress, 0.0f,
                stepWindow(0.6611111f, 0.74444443f, progress) * 4.0f / 180.0f * 3.1415927f + rot2))) % 180.0f;
        Math.min(this.width, this.height);
        // android.opengl.Matrix post-multiplies, so vertices get the progress scale first, then
        // the aspect scale, then the rotation, then the translation.
        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, translateX, translateY, 0.0f);
        Matrix.rotateM(matrix, 0, angle, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(matrix, 0, ((float) this.width) / baseSize, ((float) this.height) / baseSize, 1.0f);
        Matrix.scaleM(matrix, 0, scale, scale, 1.0f);
        return matrix;
    }

    @Override
    public final void draw(int framebufferId) {
        if (!super.initialized) {
            return;
        }
        // Stripe and tape sizes are in units of a 1920-wide design frame.
        float[] size1 = buildQuadMatrix(1433.0f, 800.0f);
        float[] size2 = buildQuadMatrix(1514.0f, 800.0f);
        float[] tapeXform = buildQuadMatrix(486.0f, 173.0f);
        // Both scaled copies come from the first input before 0.49444443 and from the second after
        // it; they differ only in their scale curve.
        int startTex = this.progress < 0.49444443f ? super.texture1Id : super.texture2Id;
        int startTex2 = this.progress < 0.49444443f ? super.texture1Id : super.texture2Id;
        GPUImageFilter filter = this.imageFilter;
        float progress = this.progress;
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        // Scale curve for the first copy: the innermost term is 0.85 while progress is in the
        // first window and 0 otherwise, and each outer accumulate takes the value built by the
        // windows before it.
        float scaleValue = AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, progress, 0.8f,
                AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, progress, 0.8f,
                AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress, 0.8f,
                AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress, 1.0f,
                AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, progress, 1.3f,
                AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, progress, 0.8f,
                AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, progress, 0.8f, 0.85f * stepWindow(0.16666667f, 0.24444444f, progress))))))));
        Matrix.scaleM(transform, 0, scaleValue, scaleValue, 1.0f);
        filter.setMvpMatrix(transform);
        TextureFrameBuffer texture = this.renderer.drawFilter(this.imageFilter, startTex, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        int imageTexture1 = texture.getTexture();
        GPUImageFilter filter2 = this.imageFilter;
        float progress2 = this.progress;
        float[] transform2 = new float[16];
        Matrix.setIdentityM(transform2, 0);
        float scaleValue2 = AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, progress2, 1.0f,
                AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, progress2, 1.1f,
                AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress2, 1.1f,
                AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress2, 1.1f,
                AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, progress2, 1.1f,
                AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, progress2, 1.1f,
                AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, progress2, 1.1f, 1.3f * stepWindow(0.16666667f, 0.24444444f, progress2))))))));
        Matrix.scaleM(transform2, 0, scaleValue2, scaleValue2, 1.0f);
        filter2.setMvpMatrix(transform2);
        TextureFrameBuffer texture2 = this.renderer.drawFilter(this.imageFilter, startTex2, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        int imageTexture2 = texture2.getTexture();
        // Each stripe and the tape are drawn once into their own framebuffers; the size and bottom
        // stripes of one sheet share the same quad matrix.
        this.imageFilter.setMvpMatrix(size1);
        TextureFrameBuffer texture3 = this.renderer.drawFilter(this.imageFilter, this.sizeStripe1.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.imageFilter.setMvpMatrix(size1);
        TextureFrameBuffer texture4 = this.renderer.drawFilter(this.imageFilter, this.bottomStripe1.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.imageFilter.setMvpMatrix(size2);
        TextureFrameBuffer texture5 = this.renderer.drawFilter(this.imageFilter, this.sizeStripe2.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.imageFilter.setMvpMatrix(size2);
        TextureFrameBuffer texture6 = this.renderer.drawFilter(this.imageFilter, this.bottomStripe2.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.imageFilter.setMvpMatrix(tapeXform);
        TextureFrameBuffer texture7 = this.renderer.drawFilter(this.imageFilter, this.tapeOverlay.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        float paperProgress = this.progress;
        float[] transform3 = new float[16];
        Matrix.setIdentityM(transform3, 0);
        float paperSize = ((float) this.width) / 1920.0f;
        // The offset does not depend on width: (1433*0.5 - 1514*0.14)/960 is about 0.5256. It
        // moves the first sheet right before the paper motion applies.
        Matrix.translateM(transform3, 0, ((1433.0f * paperSize * 0.5f) - (paperSize * 1514.0f * 0.14f)) / (((float) this.width) * 0.5f), 0.0f, 0.0f);
        float[] paperMatrix = buildPaperMatrix(paperProgress);
        float[] combined = new float[16];
        Matrix.setIdentityM(combined, 0);
        // multiplyMM(paper, offset) applies the offset to the vertices first and the paper motion
        // after it.
        Matrix.multiplyMM(combined, 0, paperMatrix, 0, transform3, 0);
        float paperProgress2 = this.progress;
        float[] transform4 = new float[16];
        Matrix.setIdentityM(transform4, 0);
        // The second sheet is shifted left by 1514*0.5/960, about 0.7885, again independent of
        // width.
        Matrix.translateM(transform4, 0, -(((float) this.width) / 1920.0f * 1514.0f * 0.5f / (((float) this.width) * 0.5f)), 0.0f, 0.0f);
        float[] paperMatrix2 = buildPaperMatrix(paperProgress2);
        float[] paperMatrix3 = new float[16];
        Matrix.setIdentityM(paperMatrix3, 0);
        Matrix.multiplyMM(paperMatrix3, 0, paperMatrix2, 0, transform4, 0);
        int baseSize3 = Math.max(this.width, this.height);
        float[] tapeXform2 = new float[16];
        Matrix.setIdentityM(tapeXform2, 0);
        // Math.toDegrees(1.0471976) is 60, so the tape gets a fixed 60 degree turn and a small
        // left offset; its second matrix, the paper motion, then makes it follow the sheets.
        float tapeAngle = ((float) Math.toDegrees(1.0471976f)) % 180.0f;
        Matrix.translateM(tapeXform2, 0, (0.0f - ((float) this.width) / 1920.0f * 1514.0f * 0.08f) / (((float) baseSize3) * 0.5f), 0.0f, 0.0f);
        Matrix.rotateM(tapeXform2, 0, tapeAngle, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(tapeXform2, 0, ((float) this.width) / baseSize3, ((float) this.height) / baseSize3, 1.0f);
        float[] tapeXform3 = buildPaperMatrix(this.progress);
        // First sheet: the size stripe is blended with the first scaled copy, the result is
        // composited with the bottom stripe, and combined places it in texture10.
        this.blendFilter.setTexture(texture3.getTexture(), false);
        TextureFrameBuffer texture8 = this.renderer.drawFilter(this.blendFilter, imageTexture1, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.textureFilter.setTexture(texture8.getTexture(), false);
        TextureFrameBuffer texture9 = this.renderer.drawFilter(this.textureFilter, texture4.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.imageFilter.setMvpMatrix(combined);
        TextureFrameBuffer texture10 = this.renderer.drawToFrameBuffer(this.imageFilter, texture9.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        texture3.release();
        texture9.release();
        texture4.release();
        // The second sheet repeats these steps with the second stripe pair and paperMatrix3,
        // giving texture13.
        this.blendFilter.setTexture(texture5.getTexture(), false);
        TextureFrameBuffer texture11 = this.renderer.drawFilter(this.blendFilter, imageTexture2, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.overlayFilter.setTexture(texture6.getTexture(), false);
        TextureFrameBuffer texture12 = this.renderer.drawFrameBuffer(this.overlayFilter, texture11, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.imageFilter.setMvpMatrix(paperMatrix3);
        TextureFrameBuffer texture13 = this.renderer.drawToFrameBuffer(this.imageFilter, texture12.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        texture5.release();
        texture6.release();
        texture12.release();
        // The tape is drawn twice: once with its own offset and turn, then with the paper motion.
        this.imageFilter.setMvpMatrix(tapeXform2);
        TextureFrameBuffer texture14 = this.renderer.drawToFrameBuffer(this.imageFilter, texture7.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.imageFilter.setMvpMatrix(tapeXform3);
        TextureFrameBuffer texture15 = this.renderer.drawToFrameBuffer(this.imageFilter, texture14.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        // Setting texture10 and drawing texture13 merges the two sheets; the tape is then added
        // with premultiplication off.
        this.textureFilter.setTexture(texture10.getTexture(), false);
        TextureFrameBuffer texture16 = this.renderer.drawFilter(this.textureFilter, texture13.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.textureFilter.setPremultiplied(false);
        this.textureFilter.setTexture(texture15.getTexture(), false);
        TextureFrameBuffer texture17 = this.renderer.drawToFrameBuffer(this.textureFilter, texture16.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        // Restored because textureFilter is shared and the later passes run with premultiplication
        // on.
        this.textureFilter.setPremultiplied(true);
        this.textureFilter.setTexture(texture17.getTexture(), false);
        // The sheets and tape are laid onto the first input. baseTex uses this result only up to
        // 0.49444443 and the plain first input after that.
        TextureFrameBuffer texture18 = this.renderer.drawFilter(this.textureFilter, super.texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        int baseTex = this.progress > 0.49444443f ? super.texture1Id : texture18.getTexture();
        texture14.release();
        texture16.release();
        texture15.release();
        GPUImageFilter filter3 = this.imageFilter;
        float progress3 = this.progress;
        float[] transform5 = new float[16];
        Matrix.setIdentityM(transform5, 0);
        // Scale curve for the second input. texture19 is composited with the sheets and tape into
        // texture20, which becomes paperTex from 0.49444443 on; before that, paperTex is the plain
        // second input.
        float scaleValue3 = AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, progress3, 1.0f,
                AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, progress3, 1.0f,
                AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress3, 1.0f,
                AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress3, 1.0f,
                AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, progress3, 1.0f,
                AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, progress3, 1.2f,
                AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, progress3, 1.0f, 1.0f * stepWindow(0.16666667f, 0.24444444f, progress3))))))));
        Matrix.scaleM(transform5, 0, scaleValue3, scaleValue3, 1.0f);
        filter3.setMvpMatrix(transform5);
        TextureFrameBuffer texture19 = this.renderer.drawFilter(this.imageFilter, super.texture2Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.overlayFilter.setTexture(texture19.getTexture(), false);
        TextureFrameBuffer texture20 = this.renderer.drawFilter(this.overlayFilter, texture17.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        int paperTex;
        if (this.progress < 0.49444443f) {
            paperTex = super.texture2Id;
        } else {
            paperTex = texture20.getTexture();
        }
        texture19.release();
        // viewHeight ends as max(width, height*1.6252822): for 1080x1920 it is about 3120.5, while
        // for 1920x1080 the candidate 1755.3 is smaller, so it stays 1920.
        float viewWidth = (float) this.height;
        float viewHeight = (float) this.width;
        float candidate = viewWidth * 1.6252822f;
        if (candidate >= viewHeight) {
            viewHeight = candidate;
        }
        float[] transform6 = new float[16];
        Matrix.setIdentityM(transform6, 0);
        // With s = viewHeight/width, the translation s-1 applied after the scale s keeps the left
        // edge at -1 and moves the right edge to 2s-1. For 1920x1080, s is 1 and nothing changes;
        // for 1080x1920, s is about 2.889.
        Matrix.translateM(transform6, 0, (viewHeight - ((float) this.width)) / ((float) this.width), 0.0f, 0.0f);
        Matrix.scaleM(transform6, 0, viewHeight / ((float) this.width), 1.0f, 1.0f);
        this.imageFilter.setMvpMatrix(transform6);
        TextureFrameBuffer texture21 = this.renderer.drawFilter(this.imageFilter, this.sizeStripe3.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.imageFilter.setMvpMatrix(transform6);
        TextureFrameBuffer texture22 = this.renderer.drawFilter(this.imageFilter, this.bottomStripe3.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        // The third stripe pair is laid on paperTex to give texture24.
        this.blendFilter.setTexture(texture21.getTexture(), false);
        TextureFrameBuffer texture23 = this.renderer.drawFilter(this.blendFilter, paperTex, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.overlayFilter.setTexture(texture22.getTexture(), false);
        TextureFrameBuffer texture24 = this.renderer.drawFilter(this.overlayFilter, texture23.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        texture23.release();
        texture21.release();
        texture22.release();
        // Up to 0.74444443, texture24 is slid sideways and becomes paperTex; after that, paperTex
        // stays texture20 and texture24 is only released.
        if (this.progress <= 0.74444443f) {
            GPUImageFilter filter4 = this.imageFilter;
            float progress4 = this.progress;
            float[] transform7 = new float[16];
            Matrix.setIdentityM(transform7, 0);
            // The accumulated offset is a fraction of the width; multiplying by 2 turns it into
            // normalized device units, where the width spans 2.
            Matrix.translateM(transform7, 0, (AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress4, 0.4f, AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, progress4, 0.5f, 0.75f * stepWindow(0.32777777f, 0.41111112f, progress4))) + stepWindow(0.5777778f, 0.6611111f, progress4) * 0.2f) * 2.0f, 0.0f, 0.0f);
            filter4.setMvpMatrix(transform7);
            // The returned framebuffer replaces texture24, so the release below acts on it.
            texture24 = this.renderer.transformFrameBuffer(this.imageFilter, texture24, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            paperTex = texture24.getTexture();
        }
        // paperTex is composited onto baseTex with premultiplication off, giving texture25.
        this.textureFilter.setPremultiplied(false);
        this.textureFilter.setTexture(paperTex, false);
        TextureFrameBuffer texture25 = this.renderer.drawFilter(this.textureFilter, baseTex, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        this.textureFilter.setPremultiplied(true);
        // Final texture: below 0.32777777 the sheet result texture18, from there up to 0.8277778
        // inclusive texture25, and above 0.8277778 the plain second input.
        if (!(this.progress < 0.32777777f)) {
            baseTex = this.progress > 0.8277778f ? super.texture2Id : texture25.getTexture();
        }
        // texture18 and texture25 are kept until after the final draw, because baseTex may point
        // at them.
        texture.release();
        texture2.release();
        texture17.release();
        texture13.release();
        texture10.release();
        texture7.release();
        texture8.release();
        texture20.release();
        texture24.release();
        // Repeats the base draw, but binds only baseTex on unit 3 and uploads no progress; the raw
        // values 36160, 16384, 33987 and 5 are GL_FRAMEBUFFER, GL_COLOR_BUFFER_BIT, GL_TEXTURE3
        // and GL_TRIANGLE_STRIP.
        GLES20.glBindFramebuffer(36160, framebufferId);
        GlClear.clear(0, 0, this.width, this.height, 0.0f, 0.0f, 0.0f, 1.0f, 16384);
        GLES20.glUseProgram(super.program);
        // Queued uniform tasks still run here, after the inherited program is bound.
        runPendingTasks();
        GLES20.glUniformMatrix4fv(super.mvpLocation, 1, false, super.mvpMatrix, 0);
        ((Buffer) QuadBuffers.quadVertices).position(0);
        GLES20.glVertexAttribPointer(super.positionLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.quadVertices);
        GLES20.glEnableVertexAttribArray(super.positionLocation);
        ((Buffer) QuadBuffers.textureVertices).position(0);
        GLES20.glVertexAttribPointer(super.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.textureVertices);
        GLES20.glEnableVertexAttribArray(super.texCoordLocation);
        GLES20.glActiveTexture(33987);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, baseTex);
        GLES20.glUniform1i(super.texture1Location, 3);
        applyUniforms();
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(super.positionLocation);
        GLES20.glDisableVertexAttribArray(super.texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        texture18.release();
        texture25.release();
    }

    @Override
    public final String getFragmentShader() {
        // Samples only inputImageTexture, matching the single texture bound in draw.
        return "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";
    }

    @Override
    public final void onDestroy() {
        // The base call deletes the program and clears initialized; after it, the four helper
        // filters are destroyed and each non-null asset texture is released.
        super.onDestroy();
        Objects.requireNonNull(this.renderer);
        this.blendFilter.destroy();
        this.overlayFilter.destroy();
        this.textureFilter.destroy();
        this.imageFilter.destroy();
        if (this.sizeStripe1 != null) {
            this.sizeStripe1.release();
        }
        if (this.bottomStripe1 != null) {
            this.bottomStripe1.release();
        }
        if (this.sizeStripe2 != null) {
            this.sizeStripe2.release();
        }
        if (this.bottomStripe2 != null) {
            this.bottomStripe2.release();
        }
        if (this.sizeStripe3 != null) {
            this.sizeStripe3.release();
        }
        if (this.bottomStripe3 != null) {
            this.bottomStripe3.release();
        }
        if (this.tapeOverlay != null) {
            this.tapeOverlay.release();
        }
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        // Each helper filter gets the same size so its framebuffers match the output; the base
        // call also refreshes width, height, ratio and outputSize, which the matrix builders read.
        super.onOutputSizeChanged(width, height);
        this.blendFilter.onOutputSizeChanged(width, height);
        this.textureFilter.onOutputSizeChanged(width, height);
        this.imageFilter.onOutputSizeChanged(width, height);
        this.overlayFilter.onOutputSizeChanged(width, height);
    }
}
