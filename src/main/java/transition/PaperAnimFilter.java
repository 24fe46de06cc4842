/*
 * Renders a transition between two input textures by chaining many offscreen passes whose
 * transforms are step functions of progress. draw() builds a zoomed background from the first
 * input, combines a scaled input copy with two width-fitted asset textures and layers that over
 * the background, then layers a moving card on top, and finally draws one chosen texture to the
 * target framebuffer with the class's own plain sampling shader. The card is one of two small
 * asset textures or a copy of the current input. The helper filters and six asset textures are
 * created in the constructor, resized together in onOutputSizeChanged and freed in onDestroy.
 * Intermediate framebuffers come from the shared DrawHelper and are handed back with
 * releaseToOwner after the passes that read them.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

import anim.AnimationCurve;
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

public final class PaperAnimFilter extends BaseTransitionFilter {
    /**
     * Shared by most offscreen passes in draw(); each pass sets its own MVP matrix just before
     * drawing, so a pass can only be moved together with its setMvpMatrix call.
     */
    public final GPUImageFilter passthroughFilter;
    /**
     * Combines a pass's input with a second texture set through setTexture; used twice, for
     * paperFb with fb2 and for fb9 with fb10.
     */
    public final BlendFilter2 blendFilter;
    /**
     * Supplies the offscreen framebuffers for the intermediate passes; the TextureFrameBuffers it
     * returns are handed back with releaseToOwner once read.
     */
    public final DrawHelper offscreenRenderer;
    /**
     * Combines the fb1 background with fb5, then that result with fb14, the second texture being
     * set through setTexture each time.
     */
    public final SwitchTextureFilter compositeFilter;
    /**
     * Draws its input with fb3 or fb11 as the extra texture; its MVP matrix is also set per pass.
     */
    public final PassthroughFilter overlayFilter;
    /**
     * Asset textures loaded once in the constructor and drawn every frame through getTexId();
     * onDestroy releases whichever are non-null.
     */
    public UriTexture paperSmallFrameTex;
    public UriTexture paperVideoSizeTex;
    public UriTexture transPaperSmallTex;
    public UriTexture transPaperMediumTex;
    public UriTexture paperBiggerBottomTex;
    public UriTexture paperBiggerSizeTex;

    public PaperAnimFilter(Context context) {
        super(context);

        this.offscreenRenderer = new DrawHelper(context);

        // The three combining helpers are initialised here and set to Rotation.NORMAL with no
        // flips, so vertical flips come only from the -1 Y scales in the draw-time matrices.
        this.compositeFilter = new SwitchTextureFilter(context);
        this.compositeFilter.init();
        this.compositeFilter.setSwitchTextures(true);
        this.compositeFilter.setRotation(Rotation.NORMAL, false, false);

        this.overlayFilter = new PassthroughFilter(context);
        this.overlayFilter.init();
        this.overlayFilter.setRotation(Rotation.NORMAL, false, false);

        this.blendFilter = new BlendFilter2(context, 1);
        this.blendFilter.init();
        this.blendFilter.setRotation(Rotation.NORMAL, false, false);

        this.passthroughFilter = new GPUImageFilter(context);
        this.passthroughFilter.init();

        // All six asset files are resolved under the package name registered for this class,
        // through the shared AssetPackManager instance.
        String transitionPackage = TransitionRegistry.getTransitionPackage(PaperAnimFilter.class);

        this.paperSmallFrameTex = new UriTexture(context,
                AssetPackManager.getInstance(context).getAssetUri(context, transitionPackage, "paper01_smallframe.webp"));

        this.paperVideoSizeTex = new UriTexture(context,
                AssetPackManager.getInstance(context).getAssetUri(context, transitionPackage, "paper01_vidersize.webp"));

        this.transPaperSmallTex = new UriTexture(context,
                AssetPackManager.getInstance(context).getAssetUri(context, transitionPackage, "trans_paper_small.webp"));

        this.transPaperMediumTex = new UriTexture(context,
                AssetPackManager.getInstance(context).getAssetUri(context, transitionPackage, "trans_paper_medium.webp"));

        this.paperBiggerBottomTex = new UriTexture(context,
                AssetPackManager.getInstance(context).getAssetUri(context, transitionPackage, "paper01_biggerbuttom.webp"));

        this.paperBiggerSizeTex = new UriTexture(context,
                AssetPackManager.getInstance(context).getAssetUri(context, transitionPackage, "paper01_biggersize.webp"));
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        // Child filters render the offscreen passes at the output size, so they are resized
        // together; createScaleMatrix and draw also read the width and height stored by the super
        // call.
        super.onOutputSizeChanged(width, height);
        this.blendFilter.onOutputSizeChanged(width, height);
        this.compositeFilter.onOutputSizeChanged(width, height);
        this.passthroughFilter.onOutputSizeChanged(width, height);
        this.overlayFilter.onOutputSizeChanged(width, height);
    }

    @Override
    public final void onDestroy() {
        // Child filters are destroyed first; each texture field is null-checked before release
        // because the fields are non-final.
        super.onDestroy();
        this.blendFilter.destroy();
        this.overlayFilter.destroy();
        this.compositeFilter.destroy();
        this.passthroughFilter.destroy();

        if (this.paperSmallFrameTex != null) {
            this.paperSmallFrameTex.release();
        }
        if (this.paperVideoSizeTex != null) {
            this.paperVideoSizeTex.release();
        }
        if (this.transPaperSmallTex != null) {
            this.transPaperSmallTex.release();
        }
        if (this.transPaperMediumTex != null) {
            this.transPaperMediumTex.release();
        }
        if (this.paperBiggerBottomTex != null) {
            this.paperBiggerBottomTex.release();
        }
        if (this.paperBiggerSizeTex != null) {
            this.paperBiggerSizeTex.release();
        }
    }

    @Override
    public final String getFragmentShader() {
        // Plain texture lookup; draw() uses this.program only for its last pass, copying the
        // chosen texture to the target framebuffer.
        return "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}";
    }

    /**
     * Step function: 1 when value lies in [start, end), else 0. draw() multiplies constants by it
     * so a term applies within one progress segment only; at progress 0.45, isInRange(0.41111112f,
     * 0.49444443f, p) is 1 while the next segment gives 0. The half-open interval keeps adjacent
     * segments from both firing at a shared boundary.
     */
    public final float isInRange(float start, float end, float value) {
        return (value >= start && value < end) ? 1.0f : 0.0f;
    }

    // Scales a texture of the given pixel size as if the frame were 1920 pixels wide
    public final float[] createScaleMatrix(float baseScale, float baseScaleY) {
        // The width terms cancel: the X factor reduces to baseScale / 1920 and the Y factor to
        // baseScaleY * width / (1920 * height), so the quad keeps the baseScale:baseScaleY pixel
        // aspect. For a 1080x1920 output and (164, 91): scaleClamp = 92.25, X ≈ 0.0854, Y =
        // 51.1875 / 1920 ≈ 0.0267. A zero width or height gives a non-finite factor.
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        int canvasWidth = this.width;
        int canvasHeight = this.height;

        float scaleClamp = (canvasWidth / 1920.0f) * baseScale;
        Matrix.scaleM(matrix, 0,
                scaleClamp / canvasWidth,
                (scaleClamp * (baseScaleY / baseScale)) / canvasHeight,
                1.0f);
        return matrix;
    }

    @Override
    public final void draw(int framebufferId) {
        // Nothing is drawn, not even a clear, until the base filter is initialised.
        if (!this.initialized) {
            return;
        }
        float height = (float) this.height;
        float width = (float) this.width;
        Matrix.setIdentityM(new float[16], 0);
        float[] mvpMatrix = new float[16];
        Matrix.setIdentityM(mvpMatrix, 0);

        // Background zoom: the segments start at 0.16111112 and advance by one twelfth of progress
        // up to 0.8277778, with a last segment to 1.0; each accumulate call gets one segment, a
        // scale value and the result built so far. scale0 is 1 below 0.16111112 and 0 from there
        // on.
        float scale0 = 1.0f * isInRange(0.0f, 0.16111112f, this.progress);
        float sparkleScale = AnimationCurve.accumulate(this, 0.16111112f, 0.24444444f, this.progress, 1.0f, scale0);
        float sparkleScale2 = AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, this.progress, 1.05f, sparkleScale);
        float sparkleScale3 = AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, this.progress, 1.1f, sparkleScale2);
        float sparkleScale4 = AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, this.progress, 1.12f, sparkleScale3);
        float sparkleScale5 = AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, this.progress, 1.25f, sparkleScale4);
        float sparkleScale6 = AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, this.progress, 1.3f, sparkleScale5);
        float sparkleScale7 = AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, this.progress, 1.4f, sparkleScale6);
        float sparkleScale8 = AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, this.progress, 1.5f, sparkleScale7);
        float finalScale = AnimationCurve.accumulate(this, 0.8277778f, 1.0f, this.progress, 1.0f, sparkleScale8);
        Matrix.scaleM(mvpMatrix, 0, finalScale, finalScale, 1.0f);
        // During [0.41111112, 0.49444443) the background shifts left by 0.06 (0.03 doubled to clip
        // units), applied before the zoom scale in call order so the shift is multiplied by
        // finalScale; elsewhere the offset is 0.
        Matrix.translateM(mvpMatrix, 0, (0.0f - isInRange(0.41111112f, 0.49444443f, this.progress) * 0.03f) * 2.0f, 0.0f, 0.0f);
        this.passthroughFilter.setMvpMatrix(mvpMatrix);
        FloatBuffer vertexBuffer = QuadBuffers.quadVertices;
        FloatBuffer texCoordBuffer = QuadBuffers.textureVertices;
        // fb1 holds the zoomed first input; it is the background for the first composite pass and
        // is released only after fb6 is built.
        TextureFrameBuffer fb1 = this.offscreenRenderer.drawFilter(this.passthroughFilter, this.texture1Id, 0, vertexBuffer, texCoordBuffer);

        // Inputs swap at 0.49444443: paperFb here and fb9 further down show the first input until
        // then and the second afterwards.
        int paperTexture = (double) this.progress < 0.49444443f ? this.texture1Id : this.texture2Id;

        float[] scaleMatrix = new float[16];
        float paperScale = AnimationCurve.accumulate(this, 0.8277778f, 1.0f, this.progress, 1.0f,
                AnimationCurve.accumulate(this, 0.74444443f, 0.8277778f, this.progress, 1.1f,
                        AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, this.progress, 1.2f,
                                AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, this.progress, 1.25f,
                                        AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, this.progress, 1.4f,
                                                isInRange(0.41111112f, 0.49444443f, this.progress) * 1.2f)))));
        Matrix.setIdentityM(scaleMatrix, 0);
        Matrix.scaleM(scaleMatrix, 0, paperScale, paperScale, 1.0f);
        // The -1 Y scale flips paperFb vertically; fb1, fb2, fb3 and the createScaleMatrix passes
        // are drawn unflipped.
        Matrix.scaleM(scaleMatrix, 0, 1.0f, -1.0f, 1.0f);
        this.passthroughFilter.setMvpMatrix(scaleMatrix);

        TextureFrameBuffer paperFb = this.offscreenRenderer.drawFilter(this.passthroughFilter, paperTexture, 0,
                vertexBuffer, texCoordBuffer);

        // The paper is at least 1.625 times as wide as the frame is high
        float scaledWidth = height * 1.625f;
        // For 1080x1920, scaledWidth = 3120 and widthRatio ≈ 2.889; for 1920x1080, 1755 < 1920 so
        // the texture just fills the width and widthRatio is 1.
        if (scaledWidth < width) {
            scaledWidth = width;
        }
        float[] widthMatrix = new float[16];
        Matrix.setIdentityM(widthMatrix, 0);
        float baseWidth = (float) this.width;
        float widthRatio = scaledWidth / baseWidth;
        // Translating by widthRatio - 1 before the X scale takes effect pins the left edge at -1:
        // the scaled quad spans -r..r and -r + (r - 1) = -1, so a wider texture overflows only to
        // the right.
        Matrix.translateM(widthMatrix, 0, (scaledWidth - baseWidth) / baseWidth, 0.0f, 0.0f);
        Matrix.scaleM(widthMatrix, 0, widthRatio, 1.0f, 1.0f);
        this.passthroughFilter.setMvpMatrix(widthMatrix);
        TextureFrameBuffer fb2 = this.offscreenRenderer.drawFilter(this.passthroughFilter,
                this.paperBiggerSizeTex.getTexId(), 0, vertexBuffer, texCoordBuffer);

        // fb3 reuses widthMatrix; setting it again keeps this pass independent of the one above.
        this.passthroughFilter.setMvpMatrix(widthMatrix);
        TextureFrameBuffer fb3 = this.offscreenRenderer.drawFilter(this.passthroughFilter,
                this.paperBiggerBottomTex.getTexId(), 0, vertexBuffer, texCoordBuffer);

        this.blendFilter.setTexture(fb2.getTexture(), false);
        // fb4 becomes the input of the overlay pass below, which moves it by objectMatrix with fb3
        // as the extra texture.
        TextureFrameBuffer fb4 = this.offscreenRenderer.transformFrameBuffer(this.blendFilter, paperFb, 0,
                vertexBuffer, texCoordBuffer);

        this.overlayFilter.setTexture(fb3.getTexture(), false);

        float[] objectMatrix = new float[16];
        int maxWidthHeight = Math.max(this.width, this.height);
        Matrix.setIdentityM(objectMatrix, 0);
        // About -15 degrees inside [0.41111112, 0.49444443) and 0 elsewhere; the round trip
        // through radians and the % 180 leave those values in range.
        float spinDegrees = ((float) Math.toDegrees(
                0.0f - isInRange(0.41111112f, 0.49444443f, this.progress) * 15.0f / 180.0f * 3.1415927f)) % 180.0f;
        float swing3 = AnimationCurve.accumulate(
                this, 0.74444443f, 0.8277778f, this.progress, 0.05f,
                AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, this.progress, 0.25f,
                        AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, this.progress, 0.51f,
                                AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, this.progress, 0.75f,
                                        isInRange(0.41111112f, 0.49444443f, this.progress) * 0.9f))));
        // Outside [0.41111112, 0.8277778) slideScale is 0, collapsing the quad so fb5 contributes
        // no geometry in those ranges.
        float slideScale = isInRange(0.41111112f, 0.8277778f, this.progress) * 1.0f;
        // Shifts by -0.32 of the height only in the first segment; dividing by half of max(width,
        // height) converts pixels to clip units. For 1080x1920, bounceHeight = -614.4 and the Y
        // offset is -0.64.
        float bounceHeight = (0.0f - isInRange(0.41111112f, 0.49444443f, this.progress) * 0.32f) * this.height;
        float slideDivisor = maxWidthHeight;
        float halfDivisor = 0.5f * slideDivisor;
        // In call order the flip, slideScale and aspect scale act on the quad first, then the
        // rotation, and the translation is added last in clip space, untouched by the scales.
        Matrix.translateM(objectMatrix, 0, swing3 * this.width / halfDivisor, bounceHeight / halfDivisor, 0.0f);
        Matrix.rotateM(objectMatrix, 0, spinDegrees, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(objectMatrix, 0, this.width / slideDivisor, this.height / slideDivisor, 1.0f);
        Matrix.scaleM(objectMatrix, 0, slideScale, slideScale, 1.0f);
        Matrix.scaleM(objectMatrix, 0, 1.0f, -1.0f, 1.0f);
        this.overlayFilter.setMvpMatrix(objectMatrix);
        TextureFrameBuffer fb5 = this.offscreenRenderer.drawToFrameBuffer(this.overlayFilter,
                fb4.getTexture(), vertexBuffer, texCoordBuffer);

        // fb2, fb3 and fb4 have been read by the blend and overlay passes, so they can go back to
        // the helper now.
        fb4.releaseToOwner();
        fb3.releaseToOwner();
        fb2.releaseToOwner();

        this.compositeFilter.setPremultiplied(false);
        this.compositeFilter.setTexture(fb5.getTexture(), false);
        // fb5 is combined with the background fb1 into fb6, after which both sources are freed.
        TextureFrameBuffer fb6 = this.offscreenRenderer.drawFilter(this.compositeFilter,
                fb1.getTexture(), 0, vertexBuffer, texCoordBuffer);

        fb5.releaseToOwner();
        fb1.releaseToOwner();

        // Sizes are given for a 1920-wide frame; the first two matrices place the transPaper
        // textures and the third is shared by paperVideoSizeTex and paperSmallFrameTex.
        float[] transPaperSmallMatrix = createScaleMatrix(164.0f, 91.0f);
        float[] transPaperMediumMatrix = createScaleMatrix(1237.0f, 666.0f);
        float[] paperVideoSizeMatrix = createScaleMatrix(1225.0f, 656.0f);

        float v = this.progress;
        float[] transformScaleMatrix = new float[16];
        Matrix.setIdentityM(transformScaleMatrix, 0);
        int maxWH = Math.max(this.width, this.height);

        float rotVal = AnimationCurve.accumulate(this, 0.49444443f, 0.74444443f, v, 1.0f,
                AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, v, 0.8f,
                        AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, v, 0.65f,
                                AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, v, 0.35f,
                                        isInRange(0.16111112f, 0.24444444f, v) * 1.0f))));
        float translationXScale = (isInRange(0.16111112f, 0.24444444f, v) * 0.07f) - (isInRange(0.24444444f, 0.32777777f, v) * 0.03f);
        float translationX = AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, v, 0.07f, translationXScale)
                - (isInRange(0.41111112f, 0.49444443f, v) * 0.13f);
        // The step terms subtract 0.22, 0.3 and 0.35 in the three segments from 0.49444443 to
        // 0.74444443, each added to the X shift built above.
        float translationXClip = translationX
                - (isInRange(0.49444443f, 0.5777778f, v) * 0.22f)
                - (isInRange(0.5777778f, 0.6611111f, v) * 0.3f)
                - (isInRange(0.6611111f, 0.74444443f, v) * 0.35f);
        float translationYScale = AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, v, 0.52f,
                AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, v, 0.5f,
                        AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, v, 0.15f,
                                AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, v, 0.11f,
                                        AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, v, 0.09f,
                                                AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, v, 0.04f,
                                                        0.0f - (isInRange(0.16111112f, 0.24444444f, v) * 0.03f)))))));
        // Rotation in radians, summed over the active segments
        float rotationBase = 0.0f - isInRange(0.41111112f, 0.49444443f, v) * 0.005f * 3.1415927f
                - isInRange(0.49444443f, 0.5777778f, v) * 2.0f / 180.0f * 3.1415927f;
        // Only one segment is active at a time, so the angle is about -0.9, -2, 12 or 15 degrees,
        // or 0 outside [0.41111112, 0.74444443).
        float rotationSum = isInRange(0.5777778f, 0.6611111f, v) * 12.0f / 180.0f * 3.1415927f + rotationBase;
        Matrix.rotateM(transformScaleMatrix, 0,
                ((float) Math.toDegrees(isInRange(0.6611111f, 0.74444443f, v) * 15.0f / 180.0f * 3.1415927f + rotationSum)) % 180.0f,
                0.0f, 0.0f, 1.0f);
        float canvasWidth = this.width;
        float maxWHFloat = maxWH;
        Matrix.scaleM(transformScaleMatrix, 0, canvasWidth / maxWHFloat, this.height / maxWHFloat, 1.0f);
        // The translation is doubled to clip units but applied before the aspect scale in call
        // order, so it is scaled with the quad: for 1920x1080 a Y move of 0.52 becomes 1.04 * 1080
        // / 1920 ≈ 0.585.
        Matrix.translateM(transformScaleMatrix, 0, translationXClip * 2.0f, translationYScale * 2.0f, 0.0f);
        Matrix.scaleM(transformScaleMatrix, 0, rotVal, rotVal, 1.0f);
        Matrix.scaleM(transformScaleMatrix, 0, 1.0f, -1.0f, 1.0f);

        this.passthroughFilter.setMvpMatrix(transPaperSmallMatrix);
        TextureFrameBuffer fb7 = this.offscreenRenderer.drawFilter(this.passthroughFilter,
                this.transPaperSmallTex.getTexId(), 0, vertexBuffer, texCoordBuffer);

        this.passthroughFilter.setMvpMatrix(transPaperMediumMatrix);
        TextureFrameBuffer fb8 = this.offscreenRenderer.drawFilter(this.passthroughFilter,
                this.transPaperMediumTex.getTexId(), 0, vertexBuffer, texCoordBuffer);

        // Same input swap as paperTexture: fb9 copies the first input before 0.49444443 and the
        // second after it.
        int cutoutTexture = (double) this.progress < 0.49444443f ? this.texture1Id : this.texture2Id;
        float[] cutoutMatrix = new float[16];
        Matrix.setIdentityM(cutoutMatrix, 0);
        float bottom2 = AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, this.progress, 1.2f,
                AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, this.progress, 1.0f,
                        AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, this.progress, 0.8f,
                                AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, this.progress, 1.57f,
                                        isInRange(0.32777777f, 0.41111112f, this.progress) * 1.4f))));
        float cutoutScaleX = bottom2;
        // X offset is -0.18 in [0.32777777, 0.41111112), -0.2 in [0.41111112, 0.49444443) and 0
        // otherwise; the Y offset is negated when translating.
        float cutoutOffsetX = 0.0f - (isInRange(0.32777777f, 0.41111112f, this.progress) * 0.18f);
        float cutoutOffsetX2 = (cutoutOffsetX - (isInRange(0.41111112f, 0.49444443f, this.progress) * 0.2f));
        float cutoutOffsetY = AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, this.progress, 0.18f,
                AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, this.progress, 0.05f, 0.0f));
        Matrix.translateM(cutoutMatrix, 0,
                cutoutOffsetX2 * 2.0f, -cutoutOffsetY * 2.0f, 0.0f);
        Matrix.scaleM(cutoutMatrix, 0, cutoutScaleX, cutoutScaleX, 1.0f);
        Matrix.scaleM(cutoutMatrix, 0, 1.0f, -1.0f, 1.0f);
        this.passthroughFilter.setMvpMatrix(cutoutMatrix);
        TextureFrameBuffer fb9 = this.offscreenRenderer.drawFilter(this.passthroughFilter,
                cutoutTexture, 0, vertexBuffer, texCoordBuffer);

        this.passthroughFilter.setMvpMatrix(paperVideoSizeMatrix);
        TextureFrameBuffer fb10 = this.offscreenRenderer.drawFilter(this.passthroughFilter,
                this.paperVideoSizeTex.getTexId(), 0, vertexBuffer, texCoordBuffer);
        this.passthroughFilter.setMvpMatrix(paperVideoSizeMatrix);
        TextureFrameBuffer fb11 = this.offscreenRenderer.drawFilter(this.passthroughFilter,
                this.paperSmallFrameTex.getTexId(), 0, vertexBuffer, texCoordBuffer);
        this.blendFilter.setTexture(fb10.getTexture(), false);
        // fb9 is blended with fb10, and fb11 is then laid over that result to give fb13.
        TextureFrameBuffer fb12 = this.offscreenRenderer.drawFrameBuffer(this.blendFilter, fb9,
                vertexBuffer, texCoordBuffer);
        fb9.releaseToOwner();
        fb10.releaseToOwner();
        this.overlayFilter.setTexture(fb11.getTexture(), false);
        float[] mvpOverlay = new float[16];
        Matrix.setIdentityM(mvpOverlay, 0);
        Matrix.scaleM(mvpOverlay, 0, 1.0f, 1.0f, 1.0f);
        // The overlay filter still holds objectMatrix from the earlier pass, so it is reset to
        // identity here.
        this.overlayFilter.setMvpMatrix(mvpOverlay);
        TextureFrameBuffer fb13 = this.offscreenRenderer.drawFrameBuffer(this.overlayFilter, fb12,
                vertexBuffer, texCoordBuffer);
        fb11.releaseToOwner();
        fb12.releaseToOwner();

        int finalCutoutTex;
        // Card source by segment: fb7 in [0.16111112, 0.24444444), fb8 in [0.24444444, 0.32777777)
        // and fb13 otherwise; all three are rendered every frame whichever is chosen.
        if (isInRange(0.16111112f, 0.24444444f, this.progress) == 1.0f) {
            finalCutoutTex = fb7.getTexture();
        } else if (isInRange(0.24444444f, 0.32777777f, this.progress) == 1.0f) {
            finalCutoutTex = fb8.getTexture();
        } else {
            finalCutoutTex = fb13.getTexture();
        }
        // transformScaleMatrix moves the chosen texture; fb7, fb8 and fb13 are released only after
        // this draw reads one of them.
        this.passthroughFilter.setMvpMatrix(transformScaleMatrix);
        TextureFrameBuffer fb14 = this.offscreenRenderer.drawToFrameBuffer(this.passthroughFilter,
                finalCutoutTex, vertexBuffer, texCoordBuffer);
        fb7.releaseToOwner();
        fb8.releaseToOwner();
        fb13.releaseToOwner();
        this.compositeFilter.setPremultiplied(false);
        this.compositeFilter.setTexture(fb14.getTexture(), false);
        // fb15 is fb6 with the card fb14 combined into it, the only composite result the final
        // draw can show.
        TextureFrameBuffer fb15 = this.offscreenRenderer.drawFilter(this.compositeFilter,
                fb6.getTexture(), 0, vertexBuffer, texCoordBuffer);
        fb14.releaseToOwner();
        fb6.releaseToOwner();

        // Below 0.16111111 the first input and above 0.8277778 the second is shown directly; at
        // exactly 0.8277778f progress fb15 is still used.
        int finalTexture = (double) this.progress < 0.16111111111111112d ? this.texture1Id :
                ((double) this.progress > 0.8277778f ? this.texture2Id : fb15.getTexture());

        // 36160 is GL_FRAMEBUFFER; GlClear.clear is given the full output size, opaque black and
        // 16384, GL_COLOR_BUFFER_BIT.
        GLES20.glBindFramebuffer(36160, framebufferId);
        GlClear.clear(0, 0, this.width, this.height, 0.0f, 0.0f, 0.0f, 1.0f, 16384);
        GLES20.glUseProgram(this.program);
        runPendingTasks();
        GLES20.glUniformMatrix4fv(this.mvpLocation, 1, false, this.mvpMatrix, 0);
        vertexBuffer.position(0);
        // 5126 is GL_FLOAT with two components per vertex; the shared quad buffers are rewound to
        // 0 first since every earlier pass read them.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        // 33987 is GL_TEXTURE3, matching the unit index 3 passed to the sampler uniform; 3553 is
        // GL_TEXTURE_2D.
        GLES20.glActiveTexture(33987);
        GLES20.glBindTexture(3553, finalTexture);
        GLES20.glUniform1i(this.texture1Location, 3);
        applyUniforms();
        // Mode 5 is GL_TRIANGLE_STRIP, drawing the four-vertex quad.
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindFramebuffer(36160, 0);
        // fb15 is released last because finalTexture may be its texture until glDrawArrays has
        // been issued.
        fb15.releaseToOwner();
    }
}
