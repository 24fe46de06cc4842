/*
 * Builds a paper-style transition in which three shape layers move, scale and change stacking
 * order over a base frame, while the base itself switches between texture1Id and texture2Id at
 * fixed progress points. On each frame, draw() uses progress to pick source textures for the base
 * and for each layer, and renders the six shape assets with aspect-preserving scale matrices. It
 * builds each layer from a source, a shape and a fill, moves it with keyframed translate and
 * scale, and masks the three layers over the base in an order that depends on progress.
 * drawTextureTo() writes the result to the target framebuffer, and the intermediate buffers are
 * returned with releaseToOwner() at the end.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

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
import gl.GlClear;
import texture.TextureInfo;
import texture.UriTexture;

/**
 * Paper transition: three textured shape layers are moved over the frame and
 * masked onto the base image.
 */
public final class PaperTransitionFilter3 extends BaseTransitionFilter {

    /**
     * Runs every offscreen pass; each call returns a TextureFrameBuffer that draw() releases
     * before it returns.
     */
    public final DrawHelper renderer;

    // Filters
    public final SwitchTextureFilter maskFilter;
    /**
     * Second step of each layer: draws the layer buffer with a bottom texture set as its second
     * texture.
     */
    public final PassthroughFilter blendFilter;
    /**
     * First step of each layer: draws a layer source with a size texture set as its second
     * texture.
     */
    public final BlendFilter2 textureFilter;
    /**
     * Every matrix-driven pass shares this filter, and each use sets its MVP first, so each
     * setMvpMatrix call has to come right before the draw it belongs to.
     */
    public final GPUImageFilter transformFilter;

    // Shape textures and their fills
    public UriTexture size3Texture;
    /**
     * Each size texture goes with the bottom texture of the same number, and draw() gives both the
     * same scale matrix.
     */
    public UriTexture bottom3Texture;
    public UriTexture size2Texture;
    public UriTexture bottom2Texture;
    public UriTexture size1Texture;
    public UriTexture bottom1Texture;

    // Reference width for the shape sizes
    private static final float REF_WIDTH = 1920f;

    public PaperTransitionFilter3(Context ctx) {
        super(ctx);
        renderer = new DrawHelper(ctx);
        maskFilter = new SwitchTextureFilter(ctx);
        maskFilter.init();
        // Switched textures, NORMAL rotation and no flips are set once here and kept for all three
        // mask passes.
        maskFilter.setSwitchTextures(true);
        maskFilter.setRotation(Rotation.NORMAL, false, false);
        blendFilter = new PassthroughFilter(ctx);
        blendFilter.init();
        blendFilter.setRotation(Rotation.NORMAL, false, false);
        textureFilter = new BlendFilter2(ctx, 1);
        textureFilter.init();
        textureFilter.setRotation(Rotation.NORMAL, false, false);
        transformFilter = new GPUImageFilter(ctx);
        transformFilter.init();
        // Asset URIs are resolved from the package registered for this class; onDestroy() releases
        // the six textures.
        final String pkg = TransitionRegistry.getTransitionPackage(PaperTransitionFilter3.class);
        size1Texture = new UriTexture(ctx, AssetPackManager.getInstance(ctx).getAssetUri(ctx, pkg, "paper05_size1.webp"));
        bottom1Texture = new UriTexture(ctx, AssetPackManager.getInstance(ctx).getAssetUri(ctx, pkg, "paper05_bot1.webp"));
        size2Texture = new UriTexture(ctx, AssetPackManager.getInstance(ctx).getAssetUri(ctx, pkg, "paper05_size2.webp"));
        bottom2Texture = new UriTexture(ctx, AssetPackManager.getInstance(ctx).getAssetUri(ctx, pkg, "paper05_bot2.webp"));
        size3Texture = new UriTexture(ctx, AssetPackManager.getInstance(ctx).getAssetUri(ctx, pkg, "paper05_size3.webp"));
        bottom3Texture = new UriTexture(ctx, AssetPackManager.getInstance(ctx).getAssetUri(ctx, pkg, "paper05_bot3.webp"));
    }

    /**
     * Returns a mat4 that scales a shape of the given size, measured against the 1920 px
     * reference width, to the output while keeping the shape's aspect ratio.
     *
     * @param baseWidth  shape width at the reference width
     * @param baseHeight shape height at the reference width
     */
    public final float[] createScaleMatrix(float baseWidth, float baseHeight) {
        final float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        // Worked example at 1080x1920 with a 1367x1032 shape: displayWidth = 1080/1920*1367 ≈
        // 768.9 and displayHeight = 1032/1367*768.9 ≈ 580.5, giving an x scale ≈ 0.712 and a y
        // scale ≈ 0.302.
        float displayWidth = width / REF_WIDTH * baseWidth;
        float displayHeight = baseHeight / baseWidth * displayWidth;
        // The x scale always reduces to baseWidth/1920 and the y scale to
        // baseHeight*width/(1920*height). A zero height, or a zero baseWidth, makes the result
        // non-finite, so the output size must be set first.
        Matrix.scaleM(m, 0, displayWidth / width, displayHeight / height, 1);
        return m;
    }

    /**
     * One rendering pass per shape.
     */
    public final TextureFrameBuffer drawLayer(TextureInfo shapeTexture, float[] scaleMatrix) {
        // Overwrites the shared transform matrix, so the returned buffer reflects only
        // scaleMatrix.
        transformFilter.setMvpMatrix(scaleMatrix);
        return renderer.drawFilter(transformFilter, shapeTexture.getTexId(), 0,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);
    }

    @Override
    public final String getFragmentShader() {
        return "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}";
    }

    @Override
    public final void onOutputSizeChanged(int w, int h) {
        super.onOutputSizeChanged(w, h);
        // All four child filters follow the output size, so their buffers match width and height.
        textureFilter.onOutputSizeChanged(w, h);
        maskFilter.onOutputSizeChanged(w, h);
        transformFilter.onOutputSizeChanged(w, h);
        blendFilter.onOutputSizeChanged(w, h);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        textureFilter.destroy();
        blendFilter.destroy();
        maskFilter.destroy();
        transformFilter.destroy();
        // Because the texture fields are public and non-final, the null checks let teardown
        // proceed even after a field has been cleared.
        if (size1Texture != null) size1Texture.release();
        if (bottom1Texture != null) bottom1Texture.release();
        if (size2Texture != null) size2Texture.release();
        if (bottom2Texture != null) bottom2Texture.release();
        if (size3Texture != null) size3Texture.release();
        if (bottom3Texture != null) bottom3Texture.release();
    }

    public final float isInRange(float min, float max, float val) {
        // The range is half-open, [min, max): 0.41111112 falls in [0.41111112, 0.49444443) but not
        // in [0, 0.41111112), so adjacent ranges never both return 1 for one value, and NaN
        // returns 0.
        return (val < max && val >= min) ? 1.0f : 0.0f;
    }

    @Override
    public final void draw(int fbo) {
        if (!initialized) return;

        float[] scale = new float[16];
        // Identity matrix for the base pass.
        Matrix.setIdentityM(scale, 0);
        Matrix.scaleM(scale, 0, 1, 1, 1);

        // Pick the source texture of the base and of each shape layer for the current progress
        float tmpStage1 = isInRange(0.0f, 0.41111112f, progress) - isInRange(0.41111112f, 0.49444443f, progress);
        float tmpStage2 = isInRange(0.49444443f, 0.5777778f, progress) + tmpStage1
                - isInRange(0.5777778f, 0.6611111f, progress);
        // The sum is 1 on [0, 0.411), -1 on [0.411, 0.494), 1 on [0.494, 0.578), -1 on [0.578,
        // 0.661), 1 on [0.661, 0.744) and -1 on [0.744, 1.0), so the base alternates between the
        // two textures. Below 0, or from 1.0 up, the sum is 0 and texture2Id is used.
        int texToRender = isInRange(0.6611111f, 0.74444443f, progress) + tmpStage2
                - isInRange(0.74444443f, 1.0f, progress) > 0.0f ? texture1Id : texture2Id;

        tmpStage1 = 0.0f - isInRange(0.16666667f, 0.41111112f, progress);
        // Positive only on [0.411, 0.661), so layer 1's source is texture1Id there and texture2Id
        // everywhere else. The -1 from tmpStage1 keeps [0.167, 0.411) on texture2Id.
        int texToRenderPos0 = isInRange(0.41111112f, 0.6611111f, progress) + tmpStage1
                - isInRange(0.6611111f, 0.8333333f, progress) > 0.0f ? texture1Id : texture2Id;

        // Layer 2's source is texture1Id only on [0.244, 0.494).
        int texToRenderPos1 = isInRange(0.24444444f, 0.49444443f, progress)
                - isInRange(0.49444443f, 0.74444443f, progress) > 0.0f ? texture1Id : texture2Id;

        tmpStage1 = 0.0f - isInRange(0.32777777f, 0.5777778f, progress);
        // Layer 3's source is texture1Id only on [0.578, 0.833); the -1 term keeps [0.328, 0.578)
        // on texture2Id.
        int texToRenderPos2 = isInRange(0.5777778f, 0.8333333f, progress) + tmpStage1 > 0.0f ? texture1Id : texture2Id;

        transformFilter.setMvpMatrix(scale);
        // The base goes into its own buffer, and if masking runs, width1Tex is later reassigned to
        // the masked result.
        TextureFrameBuffer width1Tex = renderer.drawFilter(transformFilter, texToRender, 0,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        // The sources of the shape layers are drawn flipped vertically
        float[] flipMvp = new float[16];
        Matrix.setIdentityM(flipMvp, 0);
        Matrix.scaleM(flipMvp, 0, 1, -1, 1);
        transformFilter.setMvpMatrix(flipMvp);

        // The three layer sources share the flipped matrix set just above, so they must be drawn
        // before transformFilter's matrix changes again.
        TextureFrameBuffer posTex0 = renderer.drawFilter(transformFilter, texToRenderPos0, 0,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        TextureFrameBuffer posTex1 = renderer.drawFilter(transformFilter, texToRenderPos1, 0,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        TextureFrameBuffer posTex2 = renderer.drawFilter(transformFilter, texToRenderPos2, 0,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        // Scale matrices keeping each shape's native aspect
        float[] square = createScaleMatrix(1367f, 1032f);
        float[] line = createScaleMatrix(1827f, 891f);
        float[] donut = createScaleMatrix(1301f, 943f);

        // Each size/bottom pair shares one matrix, so a shape and its fill get the same on-screen
        // size.
        TextureFrameBuffer size1FB = drawLayer(size1Texture, square);
        TextureFrameBuffer bot1FB = drawLayer(bottom1Texture, square);

        TextureFrameBuffer size2FB = drawLayer(size2Texture, line);
        TextureFrameBuffer bot2FB = drawLayer(bottom2Texture, line);

        TextureFrameBuffer size3FB = drawLayer(size3Texture, donut);
        TextureFrameBuffer bot3FB = drawLayer(bottom3Texture, donut);

        // ---- Transform each layer with its own keyframes ----
        final float anchor = 1.70f;

        // frameH is width/1.70 on portrait outputs and height otherwise: 1080x1920 gives about
        // 635.3, and 1920x1080 gives 1080. Every vertical offset below is a multiple of it.
        float frameH = height > width ? width / anchor : height;
        int dominantSize = Math.max(width, height);

        // Layer 1
        float s1Scale = anim.AnimationCurve.accumulate(this, 0.74444443f, 0.8333333f, progress, 1.2f,
                anim.AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, progress, 0.5f,
                anim.AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress, 1.3f,
                anim.AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress, 0.9f,
                anim.AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, progress, 0.5f,
                anim.AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, progress, 1.3f,
                anim.AnimationCurve.accumulate(this, 0.24444444f, 0.32777777f, progress, 0.9f,
                0.5f * isInRange(0.16666667f, 0.24444444f, progress))))))));

        // Horizontal offsets are fractions of the frame, later doubled into clip space, so a value
        // of 0.5 would shift a layer by half the frame width.
        float s1PosX = anim.AnimationCurve.accumulate(this, 0.74444443f, 0.8333333f, progress, 0.14f,
                anim.AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, progress, 0.18f,
                anim.AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress, 0.0f,
                anim.AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress, 0.29f,
                isInRange(0.16666667f, 0.24444444f, progress) * 0.0f
                        - isInRange(0.24444444f, 0.32777777f, progress) * 0.04f
                        - isInRange(0.32777777f, 0.41111112f, progress) * 0.11f
                        - isInRange(0.41111112f, 0.49444443f, progress) * 0.117f))));

        // Each range adds a fixed offset in pixels scaled by frameH. On 1920x1080, progress 0.3
        // falls only in [0.244, 0.328), which gives -0.03*1080 = -32.4.
        float s1PosY = isInRange(0.16666667f, 0.24444444f, progress) * 0.0f
                - isInRange(0.24444444f, 0.32777777f, progress) * 0.03f * frameH;
        s1PosY = isInRange(0.32777777f, 0.41111112f, progress) * 0.05f * frameH + s1PosY
                - isInRange(0.41111112f, 0.49444443f, progress) * 0.24f * frameH
                - isInRange(0.49444443f, 0.5777778f, progress) * 0.04f * frameH;
        s1PosY = isInRange(0.5777778f, 0.6611111f, progress) * 0.12f * frameH + s1PosY;
        s1PosY = isInRange(0.6611111f, 0.74444443f, progress) * 0.2f * frameH + s1PosY;
        s1PosY = isInRange(0.74444443f, 0.8333333f, progress) * 0.07f * frameH + s1PosY;

        final float[] m1 = new float[16];
        Matrix.setIdentityM(m1, 0);
        // The y offset in pixels becomes clip space by dividing by half the larger side:
        // -32.4/(1920*0.5) = -0.03375. Because translateM and scaleM post-multiply, vertices are
        // flipped first, then scaled, then translated.
        Matrix.translateM(m1, 0, s1PosX * 2f, s1PosY / (dominantSize * 0.5f), 0f);
        Matrix.scaleM(m1, 0, s1Scale, s1Scale, 1f);
        Matrix.scaleM(m1, 0, 1f, -1f, 1f);

        // Layer 2
        float s2Scale = anim.AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, progress, 1.0f,
                anim.AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress, 0.7f,
                anim.AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress, 0.5f,
                anim.AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, progress, 1.0f,
                anim.AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, progress, 0.7f,
                isInRange(0.24444444f, 0.32777777f, progress) * 0.5f)))));

        float s2PosX = anim.AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress, 0.07f,
                anim.AnimationCurve.accumulate(this, 0.32777777f, 0.41111112f, progress, 0.15f,
                        isInRange(0.24444444f, 0.32777777f, progress) * 0.22f)
                        - isInRange(0.41111112f, 0.49444443f, progress) * 0.01f)
                - isInRange(0.5777778f, 0.6611111f, progress) * 0.14f
                - isInRange(0.6611111f, 0.74444443f, progress) * 0.0f;

        // The ranges do not overlap, so at most one of these plain range terms is non-zero for a
        // given progress.
        float s2PosY = isInRange(0.24444444f, 0.32777777f, progress) * frameH * 0.15f;
        s2PosY = isInRange(0.32777777f, 0.41111112f, progress) * frameH * 0.15f + s2PosY;
        s2PosY = isInRange(0.41111112f, 0.49444443f, progress) * frameH * 0.09f + s2PosY;
        s2PosY = anim.AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress, 0.0f,
                isInRange(0.49444443f, 0.5777778f, progress) * 0.08f * frameH + s2PosY)
                - isInRange(0.6611111f, 0.74444443f, progress) * frameH * 0.17f;

        final float[] m2 = new float[16];
        Matrix.setIdentityM(m2, 0);
        // Same conversion as layer 1: the x fraction is doubled, and the y pixels are divided by
        // half the larger side.
        Matrix.translateM(m2, 0, 2f * s2PosX, s2PosY / (dominantSize * 0.5f), 0f);
        Matrix.scaleM(m2, 0, s2Scale, s2Scale, 1f);
        Matrix.scaleM(m2, 0, 1f, -1f, 1f);

        // Layer 3
        float s3Scale = anim.AnimationCurve.accumulate(this, 0.74444443f, 0.8333333f, progress, 1.0f,
                anim.AnimationCurve.accumulate(this, 0.6611111f, 0.74444443f, progress, 0.8f,
                anim.AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress, 0.5f,
                anim.AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress, 1.3f,
                anim.AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, progress, 0.9f,
                isInRange(0.32777777f, 0.41111112f, progress) * 0.5f)))));

        float s3PosX = anim.AnimationCurve.accumulate(this, 0.5777778f, 0.6611111f, progress, 0.26f,
                anim.AnimationCurve.accumulate(this, 0.41111112f, 0.49444443f, progress, 0.29f,
                        0.0f - isInRange(0.32777777f, 0.41111112f, progress) * 0.1f)
                        - isInRange(0.49444443f, 0.5777778f, progress) * 0.15f)
                - isInRange(0.6611111f, 0.74444443f, progress) * 0.13f
                - isInRange(0.74444443f, 0.8333333f, progress) * 0.34f;

        float s3PosY = anim.AnimationCurve.accumulate(this, 0.49444443f, 0.5777778f, progress, 0.0f,
                0.0f - isInRange(0.32777777f, 0.41111112f, progress) * frameH * 0.16f
                        - isInRange(0.41111112f, 0.49444443f, progress) * frameH * 0.11f);
        // As with layer 2, the additive terms come from non-overlapping ranges, so a single frame
        // picks up at most one of them.
        s3PosY = isInRange(0.5777778f, 0.6611111f, progress) * frameH * 0.22f + s3PosY;
        s3PosY = isInRange(0.6611111f, 0.74444443f, progress) * frameH * 0.03f + s3PosY
                - isInRange(0.74444443f, 0.8333333f, progress) * frameH * 0.18f;

        final float[] m3 = new float[16];
        Matrix.setIdentityM(m3, 0);
        // Uses the same translate, scale and flip order as layers 1 and 2.
        Matrix.translateM(m3, 0, 2f * s3PosX, s3PosY / (dominantSize * 0.5f), 0f);
        Matrix.scaleM(m3, 0, s3Scale, s3Scale, 1f);
        Matrix.scaleM(m3, 0, 1f, -1f, 1f);

        // Compose shape, fill, then transform in each layer
        textureFilter.setTexture(size1FB.getTexture(), false);
        // Each layer takes three passes: the size texture over the layer source, the bottom
        // texture over that result, then the layer's keyframe matrix through transformFrameBuffer.
        TextureFrameBuffer layer1FB = renderer.drawFrameBuffer(textureFilter, posTex0,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        blendFilter.setTexture(bot1FB.getTexture(), false);
        layer1FB = renderer.drawFrameBuffer(blendFilter, layer1FB,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        // Setting m1 here replaces the shape scale matrix left over from drawLayer.
        transformFilter.setMvpMatrix(m1);
        layer1FB = renderer.transformFrameBuffer(transformFilter, layer1FB, 0,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        textureFilter.setTexture(size2FB.getTexture(), false);
        TextureFrameBuffer layer2FB = renderer.drawFrameBuffer(textureFilter, posTex1,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        blendFilter.setTexture(bot2FB.getTexture(), false);
        layer2FB = renderer.drawFrameBuffer(blendFilter, layer2FB,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        transformFilter.setMvpMatrix(m2);
        layer2FB = renderer.transformFrameBuffer(transformFilter, layer2FB, 0,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        textureFilter.setTexture(size3FB.getTexture(), false);
        TextureFrameBuffer layer3FB = renderer.drawFrameBuffer(textureFilter, posTex2,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        blendFilter.setTexture(bot3FB.getTexture(), false);
        layer3FB = renderer.drawFrameBuffer(blendFilter, layer3FB,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        transformFilter.setMvpMatrix(m3);
        layer3FB = renderer.transformFrameBuffer(transformFilter, layer3FB, 0,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        // Order in which the three layers are masked over the base for the current progress
        final TextureFrameBuffer shape1Final, shape2Final, shape3Final;
        // Mask order by range: on [0.167, 0.411) and [0.578, 0.661), layer 1 is masked first and
        // layer 3 last; on [0.411, 0.494) the order is 2, 1, 3; on [0.494, 0.578) and [0.744,
        // 0.833) it is 3, 1, 2; on [0.661, 0.744) it is 2, 3, 1.
        if (isInRange(0.16666667f, 0.41111112f, progress) == 1f
                || isInRange(0.5777778f, 0.6611111f, progress) == 1f) {
            shape3Final = layer1FB;
            shape2Final = layer2FB;
            shape1Final = layer3FB;
        } else if (isInRange(0.41111112f, 0.49444443f, progress) == 1f) {
            shape3Final = layer2FB;
            shape2Final = layer1FB;
            shape1Final = layer3FB;
        } else if (isInRange(0.49444443f, 0.5777778f, progress) == 1f
                || isInRange(0.74444443f, 0.8333333f, progress) == 1f) {
            shape3Final = layer3FB;
            shape2Final = layer1FB;
            shape1Final = layer2FB;
        } else if (isInRange(0.6611111f, 0.74444443f, progress) == 1f) {
            shape3Final = layer2FB;
            shape2Final = layer3FB;
            shape1Final = layer1FB;
        } else {
            // Outside those ranges no masking happens, so this order only decides which buffers
            // are released below.
            shape3Final = layer1FB;
            shape2Final = layer2FB;
            shape1Final = layer3FB;
        }

        // Masking runs only on [0.167, 0.833); before and after that span, the base buffer is
        // drawn unchanged.
        if (isInRange(0.16666667f, 0.8333333f, progress) == 1f) {
            maskFilter.setPremultiplied(false);

            // shape3Final is masked onto the base first and shape1Final last, and each pass reads
            // the previous pass's output.
            maskFilter.setTexture(shape3Final.getTexture(), false);
            TextureFrameBuffer blendTexture1 = renderer.drawFrameBuffer(maskFilter, width1Tex,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            maskFilter.setTexture(shape2Final.getTexture(), false);
            TextureFrameBuffer blendTexture2 = renderer.drawFrameBuffer(maskFilter, blendTexture1,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            maskFilter.setTexture(shape1Final.getTexture(), false);
            // The final mask result replaces width1Tex, and that is what gets drawn and then
            // released.
            width1Tex = renderer.drawFrameBuffer(maskFilter, blendTexture2,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            drawTextureTo(fbo, width1Tex.getTexture());
        } else {
            drawTextureTo(fbo, width1Tex.getTexture());
        }

        // Release all
        width1Tex.releaseToOwner();
        posTex0.releaseToOwner();
        posTex1.releaseToOwner();
        posTex2.releaseToOwner();

        size1FB.releaseToOwner();
        size2FB.releaseToOwner();
        size3FB.releaseToOwner();
        bot1FB.releaseToOwner();
        bot2FB.releaseToOwner();
        bot3FB.releaseToOwner();

        layer1FB.releaseToOwner();
        layer2FB.releaseToOwner();
        layer3FB.releaseToOwner();

        shape3Final.releaseToOwner();
        shape2Final.releaseToOwner();
        shape1Final.releaseToOwner();

        // Leaves the default framebuffer bound for whatever renders next.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public final void drawTextureTo(int fbo, int textureId) {
        // Draws textureId over the full quad into fbo with this class's pass-through shader,
        // clearing the viewport first.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
        GlClear.clear(0, 0, width, height, 0, 0, 0, 1, 16384);

        GLES20.glUseProgram(program);
        // Queued tasks run while this program is bound, before the MVP uniform is uploaded.
        runPendingTasks();
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
        QuadBuffers.quadVertices.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.quadVertices);
        GLES20.glEnableVertexAttribArray(positionLocation);
        QuadBuffers.textureVertices.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.textureVertices);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // Uses texture unit 3, and the sampler uniform is pointed at that same unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(texture1Location, 3);

        applyUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
