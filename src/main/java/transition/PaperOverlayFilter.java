/*
 * Builds a paper-collage transition frame from two input textures and three overlay images
 * (button, size and lace) by running a chain of offscreen passes on every draw. draw first derives
 * model matrices for each element from the shared progress value. It does this with inRange
 * windows and nested AnimationCurve.accumulate calls over one common set of keyframe boundaries.
 * It then renders masked and transformed layers into framebuffers from the DrawHelper and
 * composites them with the switch-texture filter. The shared maskFilter and transformFilter are
 * reconfigured before each pass, so the order of setMvpMatrix/setTexture calls and draws matters.
 * The chosen texture is copied to the caller's framebuffer, and the intermediates are released
 * afterwards.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import anim.AnimationCurve;

import java.nio.Buffer;
import java.util.Objects;

import app.gpu.filter.AssetPackManager;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import filter.BlendFilter2;
import app.gpu.filter.DrawHelper;
import app.gpu.filter.PassthroughFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.gpu.filter.SwitchTextureFilter;
import gl.GlClear;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;
import app.render.TransitionRegistry;
import texture.UriTexture;

public final class PaperOverlayFilter extends BaseTransitionFilter {
    /**
     * Supplies the offscreen TextureFrameBuffers for the intermediate passes; buffers it returns
     * in draw are handed back with releaseToOwner.
     */
    public final DrawHelper renderer;
    public final SwitchTextureFilter transformFilter;
    public final PassthroughFilter passthroughFilter;
    public final BlendFilter2 copyFilter;
    /**
     * A plain GPUImageFilter reused for every matrix-transformed pass; because it is shared, its
     * MVP matrix has to be set immediately before each draw that depends on it.
     */
    public final GPUImageFilter maskFilter;
    public UriTexture buttonTexture;
    public UriTexture sizeTexture;
    public UriTexture laceTexture;
    /**
     * Holds [sizeWidth, height], written at the start of each draw; offsets[0] then feeds the lace
     * horizontal motion later in the same call.
     */
    public float[] offsets;

    /**
     * Initializes each helper filter right away with normal rotation and no flips, and loads the
     * three overlay images from the asset pack that TransitionRegistry maps to this class.
     */
    public PaperOverlayFilter(Context context) {
        super(context);
        this.renderer = new DrawHelper(context);
        this.transformFilter = new SwitchTextureFilter(context);
        this.transformFilter.init();
        this.transformFilter.setSwitchTextures(true);
        this.transformFilter.setRotation(Rotation.NORMAL, false, false);
        this.passthroughFilter = new PassthroughFilter(context);
        this.passthroughFilter.init();
        this.passthroughFilter.setRotation(Rotation.NORMAL, false, false);
        this.copyFilter = new BlendFilter2(context, 1);
        this.copyFilter.init();
        this.copyFilter.setRotation(Rotation.NORMAL, false, false);
        this.maskFilter = new GPUImageFilter(context);
        this.maskFilter.init();
        String packageName = TransitionRegistry.getTransitionPackage(PaperOverlayFilter.class);
        this.buttonTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, packageName, "paper04_buttom.webp"));
        this.sizeTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, packageName, "paper04_size.webp"));
        this.laceTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, packageName, "paper04_lace.webp"));
        // Both entries stay zero until the first draw overwrites them.
        this.offsets = new float[]{0.0f, 0.0f};
    }

    @Override
    public final String getFragmentShader() {
        // Plain sampler copy; the final pass in draw uses it to copy the chosen texture onto the
        // target framebuffer.
        return "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        // The helper filters render at the transition's output size, so each one is resized
        // together with this filter.
        super.onOutputSizeChanged(width, height);
        this.copyFilter.onOutputSizeChanged(width, height);
        this.transformFilter.onOutputSizeChanged(width, height);
        this.maskFilter.onOutputSizeChanged(width, height);
        this.passthroughFilter.onOutputSizeChanged(width, height);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(this.renderer);
        this.copyFilter.destroy();
        this.passthroughFilter.destroy();
        this.transformFilter.destroy();
        this.maskFilter.destroy();
        // The texture fields are public and non-final, so each is null-checked before release.
        if (this.buttonTexture != null) {
            this.buttonTexture.release();
        }
        if (this.sizeTexture != null) {
            this.sizeTexture.release();
        }
        if (this.laceTexture != null) {
            this.laceTexture.release();
        }
    }

    @Override
    public final void draw(int fboId) {
        // Before initialization nothing is drawn and the target framebuffer is left untouched.
        if (this.initialized) {
            float[] mvp = new float[16];
            // Base mask matrix: x scales by scaledWidth/width and y by
            // 0.70394737*scaledWidth/height; for 1920x1080 scaledWidth is 1064, giving x ≈ 0.554
            // and y ≈ 749/1080 ≈ 0.694.
            float scaledWidth = (this.width / 1920.0f) * 1064.0f;
            Matrix.setIdentityM(mvp, 0);
            Matrix.scaleM(mvp, 0, scaledWidth / this.width, (0.70394737f * scaledWidth) / this.height, 1.0f);
            float[] sizeMvp = new float[16];
            Matrix.setIdentityM(sizeMvp, 0);
            // For height 1080 sizeWidth is 285, so offsets becomes [285, 1080] and sizeMvp scales
            // x by 285/1920 ≈ 0.148 on a 1920-wide output while y stays 1.
            float sizeWidth = this.height / 3.7894738f;
            this.offsets[1] = this.height;
            this.offsets[0] = sizeWidth;
            Matrix.scaleM(sizeMvp, 0, sizeWidth / this.width, (float) this.height / this.height, 1.0f);
            // Keyframed paper motion over the progress timeline
            float paperTick = this.progress;
            float[] paperModel = new float[16];
            float canvasWidth = this.width;
            float canvasHeight = this.height;
            // The terms outside accumulate are window-selected constants: at progress 0.35 only
            // inRange(0.32777777, 0.41111112) is 1, so the innermost value is -0.17.
            float paperTranslateY = AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, paperTick, 0.0f, AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, paperTick, 0.25f, AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, paperTick, 0.12f, AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, paperTick, 0.0f, (inRange(0.24444444f, 0.32777777f, paperTick) * 0.08f) - (inRange(0.32777777f, 0.41111112f, paperTick) * 0.17f) - (inRange(0.41111112f, 0.49444443f, paperTick) * 0.23f)))));
            // At progress 0.3 the window [0.24444444, 0.32777777) is the only one set among the
            // subtracted terms, so 0.63 is taken off the innermost accumulate result.
            float paperTranslateX = AnimationCurve.accumulate(this, 0.8277778f, 1.0f, paperTick, 0.0f, AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, paperTick, 0.58f, AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, paperTick, 0.28f, AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, paperTick, 0.08f, AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, paperTick, 0.05f, AnimationCurve.accumulate(this, 0.16111112f, 0.24444444f, paperTick, 0.0f, inRange(0.0f, 0.16111112f, paperTick) * 0.0f) - (inRange(0.24444444f, 0.32777777f, paperTick) * 0.63f) - (inRange(0.32777777f, 0.41111112f, paperTick) * 0.42f) - (inRange(0.41111112f, 0.49444443f, paperTick) * 0.25f))))));
            float paperScale = AnimationCurve.accumulate(this, 0.8277778f, 1.0f, paperTick, 0.0f, AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, paperTick, 1.1f, AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, paperTick, 1.1f, AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, paperTick, 1.0f, AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, paperTick, 1.0f, AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, paperTick, 1.0f, AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, paperTick, 1.15f, AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, paperTick, 1.3f, AnimationCurve.accumulate(this, 0.16111112f, 0.24444444f, paperTick, 0.0f, inRange(0.0f, 0.16111112f, paperTick) * 0.0f)))))))));
            float paperRotate = AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, paperTick, 0.0f, AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, paperTick, 0.0f, AnimationCurve.accumulate(this, 0.16111112f, 0.24444444f, paperTick, 0.0f, inRange(0.0f, 0.16111112f, paperTick) * 0.0f) - (inRange(0.24444444f, 0.32777777f, paperTick) * 2.0f / 180.0f * 3.1415927f) - (inRange(0.32777777f, 0.41111112f, paperTick) * 5.0f / 180.0f * 3.1415927f)));
            // The angle is built in radians, converted to degrees and reduced with % 180, which
            // keeps the sign, so -200° becomes -20°.
            float rotateDeg = (float) Math.toDegrees(AnimationCurve.accumulate(this, 0.8277778f, 1.0f, paperTick, 0.0f, AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, paperTick, 0.0f, paperRotate + (inRange(0.5777778f, 0.6611111f, paperTick) * (9.0f / 180.0f) * 3.1415927f) - (inRange(0.6611111f, 0.74444443f, paperTick) * (6.0f / 180.0f) * 3.1415927f)))) % 180.0f;
            // Translations are fractions of width/height turned into normalized units by dividing
            // by half the larger side: for 1920x1080, x moves by 2*paperTranslateX and y by
            // 1.125*paperTranslateY.
            int max = Math.max(this.width, this.height);
            // Android Matrix calls post-multiply, so vertices are first flipped in y, then scaled
            // by paperScale, corrected for aspect (1 and 0.5625 at 1920x1080), rotated, and
            // translated last.
            Matrix.setIdentityM(paperModel, 0);
            Matrix.translateM(paperModel, 0, (paperTranslateX * canvasWidth) / (0.5f * max), (paperTranslateY * canvasHeight) / (0.5f * max), 0.0f);
            Matrix.rotateM(paperModel, 0, rotateDeg, 0.0f, 0.0f, 1.0f);
            Matrix.scaleM(paperModel, 0, this.width / (float) max, this.height / (float) max, 1.0f);
            Matrix.scaleM(paperModel, 0, paperScale, paperScale, 1.0f);
            Matrix.scaleM(paperModel, 0, 1.0f, -1.0f, 1.0f);
            // The button layer uses the same keyframe windows as the paper but only scales and
            // rotates about the centre, with no translation.
            float buttonTick = this.progress;
            float[] buttonModel = new float[16];
            float buttonScale = AnimationCurve.accumulate(this, 0.8277778f, 1.0f, buttonTick, 0.0f, AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, buttonTick, 1.2f, AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, buttonTick, 1.2f, AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, buttonTick, 1.08f, AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, buttonTick, 0.86f, AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, buttonTick, 1.2f, AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, buttonTick, 1.2f, AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, buttonTick, 1.2f, AnimationCurve.accumulate(this, 0.16111112f, 0.24444444f, buttonTick, 0.0f, inRange(0.0f, 0.16111112f, buttonTick) * 0.0f)))))))));
            float buttonRotate = AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, buttonTick, 0.0f, AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, buttonTick, 0.0f, AnimationCurve.accumulate(this, 0.16111112f, 0.24444444f, buttonTick, 0.0f, inRange(0.0f, 0.16111112f, buttonTick) * 0.0f) - (inRange(0.24444444f, 0.32777777f, buttonTick) * (5.0f / 180.0f) * 3.1415927f) - (inRange(0.32777777f, 0.41111112f, buttonTick) * (5.0f / 180.0f) * 3.1415927f)));
            float buttonAngleRad = AnimationCurve.accumulate(this, 0.8277778f, 1.0f, buttonTick, 0.0f, AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, buttonTick, 0.0f, buttonRotate + (inRange(0.5777778f, 0.6611111f, buttonTick) * (9.0f / 180.0f) * 3.1415927f) - (inRange(0.6611111f, 0.74444443f, buttonTick) * (6.0f / 180.0f) * 3.1415927f)));
            Matrix.setIdentityM(buttonModel, 0);
            Matrix.scaleM(buttonModel, 0, buttonScale, buttonScale, 1.0f);
            Matrix.rotateM(buttonModel, 0, ((float) Math.toDegrees(buttonAngleRad)) % 180.0f, 0.0f, 0.0f, 1.0f);
            int maxSize = Math.max(this.width, this.height);
            Matrix.scaleM(buttonModel, 0, this.width / (float) maxSize, this.height / (float) maxSize, 1.0f);
            Matrix.scaleM(buttonModel, 0, 1.0f, -1.0f, 1.0f);
            float overlayTick = this.progress;
            float[] overlayModel = new float[16];
            // Only uniform scale here; unlike the paper and button chains, the innermost term uses
            // 1.0, so for progress in [0, 0.16111112) the base value is 1 rather than 0.
            float overlayScale = AnimationCurve.accumulate(this, 0.8277778f, 1.0f, overlayTick, 1.0f, AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, overlayTick, 1.05f, AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, overlayTick, 1.1f, AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, overlayTick, 1.2f, AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, overlayTick, 1.3f, AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, overlayTick, 1.1f, AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, overlayTick, 1.1f, AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, overlayTick, 1.05f, AnimationCurve.accumulate(this, 0.16111112f, 0.24444444f, overlayTick, 1.0f, inRange(0.0f, 0.16111112f, overlayTick) * 1.0f)))))))));
            Matrix.setIdentityM(overlayModel, 0);
            Matrix.scaleM(overlayModel, 0, overlayScale, overlayScale, 1.0f);
            float laceTick = this.progress;
            float[] laceModel = new float[16];
            float laceCanvasWidth = this.width;
            float laceCanvasHeight = this.height;
            float initialOffsetX = this.offsets[0];
            // Lace translations are computed in pixels, not fractions: at progress 0.35 with
            // height 1080 the windowed term adds 0.1*1080 = 108 to the accumulate result.
            float laceTranslateY = AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, laceTick, 0.0f, inRange(0.16111112f, 0.24444444f, laceTick) * 0.0f) + (inRange(0.32777777f, 0.41111112f, laceTick) * 0.1f * laceCanvasHeight) + (inRange(0.41111112f, 0.49444443f, laceTick) * 0.1f * laceCanvasHeight) + (inRange(0.49444443f, 0.5777778f, laceTick) * 0.0f * laceCanvasHeight) + (inRange(0.5777778f, 0.6611111f, laceTick) * 0.0f * laceCanvasHeight) - (inRange(0.6611111f, 0.74444443f, laceTick) * 0.37f * laceCanvasHeight) - (inRange(0.74444443f, 0.8277778f, laceTick) * 0.45f * laceCanvasHeight);
            float laceBaseX = inRange(0.0f, 0.16111112f, laceTick) * 0.0f;
            // laceBaseX is always 0; in [0.16111112, 0.24444444) at 1920x1080 the slide term is
            // (1920-285)*0.5 = 817.5.
            float laceSlideX = (laceCanvasWidth - initialOffsetX) * inRange(0.16111112f, 0.24444444f, laceTick) * 0.5f + laceBaseX;
            float laceStep = inRange(0.24444444f, 0.32777777f, laceTick);
            float halfWidth = laceCanvasWidth * 0.5f;
            float offsetShare = initialOffsetX * 0.17f;
            float laceMixX = GlClear.productSum(halfWidth, offsetShare, laceStep, laceSlideX);
            float laceCenterX = inRange(0.32777777f, 0.41111112f, laceTick) * laceCanvasWidth * 0.5f + laceMixX;
            // Later windows subtract amounts mixing half the width and shares of offsets[0]; in
            // [0.5777778, 0.6611111) at 1920x1080 that is 960 - 0.18*285 = 908.7.
            float laceTranslateX = AnimationCurve.accumulate(this, 0.8277778f, 1.0f, laceTick, 0.0f, (offsetShare + halfWidth) * inRange(0.41111112f, 0.49444443f, laceTick) + laceCenterX - (0.09f * initialOffsetX + halfWidth) * inRange(0.49444443f, 0.5777778f, laceTick) - (halfWidth - 0.18f * initialOffsetX) * inRange(0.5777778f, 0.6611111f, laceTick) - (halfWidth - initialOffsetX * 0.27f) * inRange(0.6611111f, 0.74444443f, laceTick) - inRange(0.74444443f, 0.8277778f, laceTick) * laceCanvasWidth * 0.32f);
            float laceScale = AnimationCurve.accumulate(this, 0.8277778f, 1.0f, laceTick, 0.0f, AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, laceTick, 1.0f, AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, laceTick, 1.0f, AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, laceTick, 1.05f, AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, laceTick, 1.0f, AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, laceTick, 1.0f, AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, laceTick, 1.0f, AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, laceTick, 1.02f, AnimationCurve.accumulate(this, 0.16111112f, 0.24444444f, laceTick, 1.0f, inRange(0.0f, 0.16111112f, laceTick) * 0.0f)))))))));
            float paramPi = AnimationCurve.accumulate(this, 0.16111112f, 0.24444444f, laceTick, 0.0f, inRange(0.0f, 0.16111112f, laceTick) * 0.0f) - (inRange(0.24444444f, 0.32777777f, laceTick) * (5.0f / 180.0f) * 3.1415927f);
            // The lace angle is reduced with % 360, whereas the paper and button angles use % 180.
            float laceAngleDeg = (float) Math.toDegrees(AnimationCurve.accumulate(this, 0.8277778f, 1.0f, laceTick, 0.0f, paramPi + (inRange(0.32777777f, 0.41111112f, laceTick) * (15.0f / 180.0f) * 3.1415927f) + (inRange(0.41111112f, 0.49444443f, laceTick) * (9.0f / 180.0f) * 3.1415927f) - (inRange(0.49444443f, 0.5777778f, laceTick) * (179.0f / 180.0f) * 3.1415927f) - (inRange(0.5777778f, 0.6611111f, laceTick) * (170.0f / 180.0f) * 3.1415927f) - (inRange(0.6611111f, 0.74444443f, laceTick) * (155.0f / 180.0f) * 3.1415927f) - (inRange(0.74444443f, 0.8277778f, laceTick) * (101.0f / 180.0f) * 3.1415927f))) % 360.0f;
            int laceMax = Math.max(this.width, this.height);
            Math.min(this.width, this.height);
            Matrix.setIdentityM(laceModel, 0);
            // Pixel offsets divided by half the larger side give normalized units, e.g. 817.5/960
            // ≈ 0.85 at 1920x1080.
            Matrix.translateM(laceModel, 0, laceTranslateX / (0.5f * laceMax), laceTranslateY / (0.5f * laceMax), 0.0f);
            Matrix.rotateM(laceModel, 0, laceAngleDeg, 0.0f, 0.0f, 1.0f);
            Matrix.scaleM(laceModel, 0, this.width / (float) laceMax, this.height / (float) laceMax, 1.0f);
            Matrix.scaleM(laceModel, 0, laceScale, laceScale, 1.0f);
            Matrix.scaleM(laceModel, 0, 1.0f, -1.0f, 1.0f);
            // Pass order: the size and button images are masked with the same mvp, the base input
            // is placed with buttonModel, copyFilter applies the size mask, passthroughFilter
            // layers the button image, and paperModel positions the result.
            this.maskFilter.setMvpMatrix(mvp);
            TextureFrameBuffer sizeFbo = this.renderer.drawFilter(this.maskFilter, this.sizeTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            TextureFrameBuffer buttonFbo = this.renderer.drawFilter(this.maskFilter, this.buttonTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            // base is texture1Id in [0.24444444, 0.41111112) and [0.49444443, 0.5777778),
            // texture2Id elsewhere; progress 0.3 uses texture1Id, 0.45 uses texture2Id.
            int base = inRange(0.24444444f, 0.41111112f, this.progress) == 1.0f || inRange(0.49444443f, 0.5777778f, this.progress) != 0.0f ? this.texture1Id : this.texture2Id;
            // overlay switches once: texture1Id for progress in [0, 0.49444443), texture2Id from
            // 0.49444443 on and for negative progress.
            int overlay = inRange(0.0f, 0.49444443f, this.progress) > 0.0f ? this.texture1Id : this.texture2Id;
            this.maskFilter.setMvpMatrix(buttonModel);
            TextureFrameBuffer buttonGpu = this.renderer.drawToFrameBuffer(this.maskFilter, base, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            // copyFilter and passthroughFilter take their second input through setTexture, so it
            // must be set before the draw that reads it.
            this.copyFilter.setTexture(sizeFbo.getTexture(), false);
            TextureFrameBuffer copyFbo = this.renderer.transformFrameBuffer(this.copyFilter, buttonGpu, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            this.passthroughFilter.setTexture(buttonFbo.getTexture(), false);
            TextureFrameBuffer passFbo = this.renderer.drawFrameBuffer(this.passthroughFilter, copyFbo, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            this.maskFilter.setMvpMatrix(paperModel);
            TextureFrameBuffer paperGpu = this.renderer.drawToFrameBuffer(this.maskFilter, passFbo.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            this.maskFilter.setMvpMatrix(overlayModel);
            // The background layer is the overlay input scaled by overlayModel; transformFilter
            // then composites the paper result onto it.
            TextureFrameBuffer overlayGpu = this.renderer.drawFilter(this.maskFilter, overlay, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            this.transformFilter.setPremultiplied(false);
            this.transformFilter.setTexture(paperGpu.getTexture(), false);
            TextureFrameBuffer paperBlend = this.renderer.drawFrameBuffer(this.transformFilter, overlayGpu, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            // overlayGpu is read only by the composite just above, so it is released right away
            // instead of at the end.
            overlayGpu.releaseToOwner();
            this.maskFilter.setMvpMatrix(sizeMvp);
            // The lace image is first masked into the narrow sizeMvp strip, then positioned by
            // laceModel and composited over the paper result.
            TextureFrameBuffer laceTexFbo = this.renderer.drawFilter(this.maskFilter, this.laceTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            this.maskFilter.setMvpMatrix(laceModel);
            TextureFrameBuffer laceGpu = this.renderer.drawToFrameBuffer(this.maskFilter, laceTexFbo.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            // transformFilter is reused here, so its premultiplied flag and texture are set again
            // before this second composite.
            this.transformFilter.setPremultiplied(false);
            this.transformFilter.setTexture(laceGpu.getTexture(), false);
            TextureFrameBuffer laceBlend = this.renderer.drawFrameBuffer(this.transformFilter, paperBlend, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            int finalTex = laceBlend.getTexture();
            // Past 0.8277778 the output is the second input directly, though every pass above
            // still runs and its buffers are still released below.
            if (this.progress > 0.8277778f) {
                finalTex = this.texture2Id;
            }
            // 36160 is GL_FRAMEBUFFER; the target is cleared to opaque black (16384 is
            // GL_COLOR_BUFFER_BIT) before the copy.
            GLES20.glBindFramebuffer(36160, fboId);
            GlClear.clear(0, 0, this.width, this.height, 0.0f, 0.0f, 0.0f, 1.0f, 16384);
            GLES20.glUseProgram(this.program);
            runPendingTasks();
            GLES20.glUniformMatrix4fv(this.mvpLocation, 1, false, this.mvpMatrix, 0);
            ((Buffer) QuadBuffers.quadVertices).position(0);
            GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 0, QuadBuffers.quadVertices);
            GLES20.glEnableVertexAttribArray(this.positionLocation);
            ((Buffer) QuadBuffers.textureVertices).position(0);
            GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 0, QuadBuffers.textureVertices);
            GLES20.glEnableVertexAttribArray(this.texCoordLocation);
            // 33987 is GL_TEXTURE3 and 3553 is GL_TEXTURE_2D; the sampler uniform is set to unit 3
            // to match.
            GLES20.glActiveTexture(33987);
            GLES20.glBindTexture(3553, finalTex);
            GLES20.glUniform1i(this.texture1Location, 3);
            applyUniforms();
            // 5 is GL_TRIANGLE_STRIP: four vertices form the full-screen quad.
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(this.positionLocation);
            GLES20.glDisableVertexAttribArray(this.texCoordLocation);
            // Unbinding restores default texture and framebuffer bindings for whatever renders
            // next.
            GLES20.glBindTexture(3553, 0);
            GLES20.glBindFramebuffer(36160, 0);
            // Intermediates are released only after the final draw because finalTex may be
            // laceBlend's texture, which must stay valid while it is sampled.
            paperGpu.releaseToOwner();
            passFbo.releaseToOwner();
            buttonFbo.releaseToOwner();
            sizeFbo.releaseToOwner();
            laceTexFbo.releaseToOwner();
            laceGpu.releaseToOwner();
            buttonGpu.releaseToOwner();
            laceBlend.releaseToOwner();
        }
    }

    // Returns 1 when t lies in [a, b), otherwise 0.
    public final float inRange(float a, float b, float t) {
        // If a >= b, no t qualifies; the exclusive upper bound means adjacent windows never both
        // return 1 at a shared boundary.
        return (t < b && t >= a) ? 1.0f : 0.0f;
    }
}
