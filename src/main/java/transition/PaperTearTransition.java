/*
 * Renders a paper-tear transition between two input textures as a chain of offscreen passes, where
 * each pass feeds the next and a final pass copies the result to the target framebuffer. draw
 * divides progress into fixed windows about 0.111 wide, and inRange makes every offset and angle a
 * step value held for a whole window rather than an interpolation. Depending on progress, up to
 * three stages run: a shaped piece of the image moved by mvpMatrix4, then two torn edges, each
 * built from PointMoveFilter plus a thin line texture combined by SwitchTextureFilter.
 * mTextureId1Task carries the latest result from one stage to the next. Intermediate framebuffers
 * are released once they have been read, and each stage's output only after the final draw.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.Arrays;
import java.util.Objects;

import app.gpu.filter.AssetPackManager;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import filter.BlendFilter2;
import app.gpu.filter.DrawHelper;
import app.gpu.filter.PassthroughFilter;
import filter.PointMoveFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.gpu.filter.SizedFilter;
import app.gpu.filter.SwitchTextureFilter;
import util.MatrixUtils;
import gl.GlClear;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;
import app.render.TransitionRegistry;
import texture.UriTexture;

/**
 * The constructor calls init on every helper filter, which for GPUImage filters builds GL
 * programs, so the object must be constructed while a GL context is current.
 */
public final class PaperTearTransition extends BaseTransitionFilter {
    public final DrawHelper renderer;
    public final SwitchTextureFilter switchFilter;
    public final BlendFilter2 imageFilter;
    public final PassthroughFilter plainFilter;
    public final PointMoveFilter pointFilter;
    public final GPUImageFilter mvpFilter;
    public final SizedFilter scaleFilter;
    /**
     * These four textures are not final, so onDestroy checks each one for null before releasing
     * it.
     */
    public UriTexture verticalLineTexture;
    public UriTexture lineTexture;
    public UriTexture sizeTexture;
    public UriTexture bottomTexture;

    public PaperTearTransition(Context context) {
        super(context);
        renderer = new DrawHelper(context);

        switchFilter = new SwitchTextureFilter(context);
        switchFilter.init();
        switchFilter.setSwitchTextures(true);
        switchFilter.setRotation(Rotation.NORMAL, false, false);

        plainFilter = new PassthroughFilter(context);
        plainFilter.init();
        plainFilter.setRotation(Rotation.NORMAL, false, false);

        imageFilter = new BlendFilter2(context, 1);
        imageFilter.init();
        imageFilter.setRotation(Rotation.NORMAL, false, false);

        pointFilter = new PointMoveFilter(context);
        pointFilter.init();
        pointFilter.setRotation(Rotation.NORMAL, false, false);

        mvpFilter = new GPUImageFilter(context);
        mvpFilter.init();

        scaleFilter = new SizedFilter(context);
        scaleFilter.init();

        // The four line, size and bottom assets are resolved from the package registered for this
        // transition class.
        String package_ = TransitionRegistry.getTransitionPackage(PaperTearTransition.class);
        verticalLineTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, package_, "paper06_line1v.webp"));
        lineTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, package_, "paper06_line1.webp"));
        sizeTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, package_, "paper06_size2.webp"));
        bottomTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, package_, "paper06_bot2.webp"));

        // Each pair is a segment endpoint centred on the origin at plus or minus half the width.
        // draw resets these values before every use, so what is set here is only the initial
        // content.
        topPoints = new float[]{width * 0.5f, 0.0f};
        bottomPoints = new float[]{-width * 0.5f, 0.0f};
        leftPoints = new float[]{width * 0.5f, 0.0f};
        rightPoints = new float[]{-width * 0.5f, 0.0f};
    }

    @Override
    public final String getFragmentShader() {
        // Plain texture sampling: the final pass copies mTextureId1Task unchanged.
        return "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";
    }

    /**
     * Returns 1 when start <= progress < end and 0 otherwise, so multiplying by it switches a
     * contribution fully on for one window. For example, inRange(0.1667, 0.2778, 0.2) is 1, but at
     * exactly 0.2778 it is 0, because that boundary belongs to the next window.
     */
    public final float inRange(float start, float end, float progress) {
        return progress < end && progress >= start ? 1.0f : 0.0f;
    }

    /**
     * These are segment endpoints in pixels, centred on the output with y pointing up. Stage two
     * uses top and bottom, stage three uses left and right, and each array is replaced by the
     * result of MatrixUtils.transformPoints on every frame in which its stage runs.
     */
    public float[] topPoints;
    public float[] bottomPoints;
    public float[] leftPoints;
    public float[] rightPoints;

    @Override
    public final void draw(int targetFrameBuffer) {
        // Before initialisation nothing is drawn and the target framebuffer is left untouched.
        if (!initialized) {
            return;
        }

        float time = progress;

        float height = this.height;
        float width = this.width;
        float[] mvpMatrix4;

        float[] mvpMatrix;
        float[] mvpMatrix2;

        {
            // Landscape sizing for the line strip. scaleX equals the width, so the x scale stays 1
            // and the y scale becomes 88*width/(1920*height). At 1920x1080 that is 88/1080, which
            // gives a strip 88 pixels tall.
            float[] matrix = new float[16];
            Matrix.setIdentityM(matrix, 0);
            int width_ = this.width;
            int height_ = this.height;
            float w = width_;
            float scaleX = w / 1920.0f * 1920.0f;
            Matrix.scaleM(matrix, 0, scaleX / w, 88 / 1920f * scaleX / height_, 1);
            mvpMatrix2 = matrix;
        }
        {
            // Portrait counterpart, which narrows x to 88*height/(1920*width). At 1080x1920 the
            // strip is 88 pixels wide, so in both orientations its thickness is 88/1920 of the
            // longer side.
            float[] matrix = new float[16];
            Matrix.setIdentityM(matrix, 0);
            Matrix.scaleM(matrix, 0, height * (88 / 1920f) / width, 1, 1);
            mvpMatrix = matrix;
        }

        // The image used for stage one's content switches from the first to the second input at
        // 0.4944.
        int textureId = time < 0.49444443f ? texture1Id : texture2Id;

        float[] scaleMatrix = new float[16];
        Matrix.setIdentityM(scaleMatrix, 0);
        // The larger side is the common unit. Pixel offsets are divided by half of it, and the
        // quad is scaled by width/padding and height/padding, which is 1 and 0.5625 at 1920x1080.
        int padding = Math.max(this.width, this.height);

        // The windows do not overlap, so direction is a single step angle: -70° in
        // [0.1667,0.2778), -77° in the next window, -190° in [0.3833,0.4944), +108° in
        // [0.4944,0.6056), and 0 elsewhere, stored in radians.
        float direction = 0;
        float i = 0.16666667f;
        float v = 0.2777778f;
        direction -= inRange(i, v, time) * 70f / 180.0f * (float) Math.PI;
        float i1 = 0.2777778f;
        float v1 = 0.38333333f;
        direction -= inRange(i1, v1, time) * 77f / 180.0f * (float) Math.PI;
        {
            float angle = -190.0f;
            float f4 = 0.38333333f;
            float v3 = 0.49444443f;
            float factor = time;
            float progress = inRange(f4, v3, factor);
            direction += progress * angle / 180.0f * (float) Math.PI;
        }
        {
            float angle = 108.0f;
            float f4 = 0.49444443f;
            float v3 = 0.60555553f;
            float factor = time;
            float progress = inRange(f4, v3, factor);
            direction += progress * angle / 180.0f * (float) Math.PI;
        }

        float f = 0;
        // f = -(width/2)(1 - cos|direction|), the horizontal length the rotated half-width loses.
        // At time 0.2 with width 1920, direction is -70°, its cosine is 0.342, and f is about
        // -632.
        f -= 0.5f * width - Math.cos(Math.abs(direction)) * (0.5f * width);
        float rotation = (float) Math.toDegrees(direction) % 360f;

        // In [0.1667,0.3833) the x offset equals f. After that it is a fixed 0.06 of the width,
        // then 0.41 of the width.
        float moveFactorX = 0;
        {
            float f2 = f * 1;
            float f3 = 0.16666667f;
            float v2 = 0.38333333f;
            float f4 = time;
            float progress = inRange(f3, v2, f4);
            moveFactorX += f2 * progress;
        }
        {
            float factor = 0.06f;
            float f2 = width * factor;
            float f3 = 0.38333333f;
            float v2 = 0.49444443f;
            float f4 = time;
            float progress = inRange(f3, v2, f4);
            moveFactorX += f2 * progress;
        }
        {
            float factor = 0.41f;
            float f2 = width * factor;
            float f3 = 0.49444443f;
            float v2 = 0.60555553f;
            float f4 = time;
            float progress = inRange(f3, v2, f4);
            moveFactorX += f2 * progress;
        }

        // The vertical offset steps through -0.27, -0.32 and +0.30 of the height, then the cosine
        // term below. With a height of 1080, time 0.2 gives -291.6.
        float moveFactorY = 0f;
        {
            float factor = -0.27f;
            float f2 = height * factor;
            float f3 = 0.16666667f;
            float v2 = 0.2777778f;
            float f4 = time;
            float progress = inRange(f3, v2, f4);
            moveFactorY += f2 * progress;
        }

        {
            float factor = -0.32f;
            float f2 = height * factor;
            float f3 = 0.2777778f;
            float v2 = 0.38333333f;
            float f4 = time;
            float progress = inRange(f3, v2, f4);
            moveFactorY += f2 * progress;
        }

        {
            float factor = 0.30f;
            float f2 = height * factor;
            float f3 = 0.38333333f;
            float v2 = 0.49444443f;
            float f4 = time;
            float progress = inRange(f3, v2, f4);
            moveFactorY += f2 * progress;
        }
        {
            // 0.31415927f is 18 degrees in radians
            float f2 = height * 0.5f - 0.5f * width * (float) Math.cos(0.31415927f);
            float f3 = 0.49444443f;
            float v2 = 0.60555553f;
            float f4 = time;
            float progress = inRange(f3, v2, f4);
            // At 1920x1080 this window contributes 540 - 960*cos 18°, which is about 540 - 913 =
            // -373 pixels.
            moveFactorY += f2 * progress;
        }
        // Continuing the time 0.2 example at 1920x1080: translateX = -632/960 ≈ -0.658 and
        // translateY = -291.6/960 ≈ -0.304.
        float translateX = moveFactorX / (0.5f * padding);
        float translateY = moveFactorY / (0.5f * padding);
        // Android's Matrix calls post-multiply, so vertices receive the last call first. The quad
        // is shifted down by 1 so its top edge lies on the origin, scaled to the aspect ratio,
        // rotated about that edge's midpoint, and then translated.
        Matrix.translateM(scaleMatrix, 0,
                translateX, translateY,
                0.0f);
        Matrix.rotateM(scaleMatrix, 0, rotation, 0, 0, 1);
        Matrix.scaleM(scaleMatrix, 0, this.width / (float) padding, this.height / (float) padding, 1.0f);
        Matrix.translateM(scaleMatrix, 0,
                0.0f, -1.0f,
                0.0f);

        mvpMatrix4 = scaleMatrix;

        // Outside the stage windows the raw image is shown: the first before 0.1667 and the second
        // after 0.8278. At exactly 0.8278 no stage runs and this test fails, so the first image is
        // used for that value.
        int mTextureId1Task = texture1Id;
        if (time > 0.8277778f) {
            mTextureId1Task = texture2Id;
        }

        TextureFrameBuffer textureFrameBuffer = null;
        // Stage one runs in [0.1667,0.6056), exactly the windows in which direction is non-zero.
        if (inRange(0.16666667f, 0.60555553f, time) == 1.0f) {
            // Each asset is rendered by scaleFilter at a 1920x1080 design size with texture1Id as
            // input, and the result is then flipped vertically through mvpFilter.
            scaleFilter.setTexture(sizeTexture.getTexId(), false);
            scaleFilter.setSize(1920, 1080);
            scaleFilter.setOutputSize(this.width, this.height);

            TextureFrameBuffer sizeFrameBuffer = renderer.drawFilter(scaleFilter, texture1Id, 0,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            // Vertical flip. The bottom asset pass below is given the same flip.
            float[] flipMatrix = new float[16];
            Matrix.setIdentityM(flipMatrix, 0);
            Matrix.scaleM(flipMatrix, 0, 1, -1, 1.0f);
            mvpFilter.setMvpMatrix(flipMatrix);

            sizeFrameBuffer = renderer.drawFrameBuffer(mvpFilter, sizeFrameBuffer,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);


            scaleFilter.setTexture(bottomTexture.getTexId(), false);
            scaleFilter.setSize(1920, 1080);
            scaleFilter.setOutputSize(this.width, this.height);

            TextureFrameBuffer textureFrameBuffer2 = renderer.drawFilter(scaleFilter, texture1Id, 0,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            float[] flipMatrix2 = new float[16];
            Matrix.setIdentityM(flipMatrix2, 0);
            Matrix.scaleM(flipMatrix2, 0, 1, -1, 1.0f);
            mvpFilter.setMvpMatrix(flipMatrix2);

            textureFrameBuffer2 = renderer.drawFrameBuffer(mvpFilter, textureFrameBuffer2,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            // BlendFilter2 combines the image chosen by textureId with the flipped size pass.
            // plainFilter then combines the flipped bottom pass into that result.
            imageFilter.setTexture(sizeFrameBuffer.getTexture(), false);
            TextureFrameBuffer textureFrameBuffer3 = renderer.drawFilter(imageFilter, textureId, 0,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            plainFilter.setTexture(textureFrameBuffer2.getTexture(), false);
            textureFrameBuffer3 = renderer.drawFrameBuffer(plainFilter, textureFrameBuffer3,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            int switchTextureId = textureFrameBuffer3.getTexture();

            // mvpMatrix4 moves and rotates the combined piece by this frame's step offset and
            // angle.
            mvpFilter.setMvpMatrix(mvpMatrix4);

            TextureFrameBuffer textureFrameBufferTransform = renderer.drawToFrameBuffer(mvpFilter,
                    switchTextureId, QuadBuffers.quadVertices, QuadBuffers.textureVertices
            );

            switchTextureId = textureFrameBufferTransform.getTexture();

            // switchFilter combines the moved piece with texture1Id. This framebuffer is kept
            // until the end of draw because its texture becomes mTextureId1Task.
            switchFilter.setPremultiplied(false);
            switchFilter.setTexture(switchTextureId, false);
            textureFrameBuffer = renderer.drawFilter(switchFilter, texture1Id, 0,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices
            );

            switchTextureId = textureFrameBuffer.getTexture();

            // Each intermediate is released only after the pass that reads it has been drawn.
            textureFrameBufferTransform.releaseToOwner();
            textureFrameBuffer3.releaseToOwner();
            sizeFrameBuffer.releaseToOwner();
            textureFrameBuffer2.releaseToOwner();

            mTextureId1Task = switchTextureId;
        }

        TextureFrameBuffer textureFrameBuffer2 = null;
        // Stage two runs in [0.2778,0.8278) and draws the first torn edge on top of whatever
        // mTextureId1Task holds at this point.
        if (inRange(0.2777778f, 0.8277778f, time) == 1.0f) {
            float[] scaleMatrix2 = new float[16];
            Matrix.setIdentityM(scaleMatrix2, 0);
            // These values are reset on each frame because the previous frame replaced the arrays
            // with transformed points.
            topPoints[0] = width * 0.5f;
            topPoints[1] = 0.0f;
            bottomPoints[0] = -width * 0.5f;
            bottomPoints[1] = 0.0f;

            // The step angle is -160°, -150°, -134°, -123° or -105° depending on the window, and 0
            // outside them. Java's % keeps the sign, so the degree value stays negative.
            float rotateHori = 0;
            {
                float angle = 160.0f;
                float f3 = 0.2777778f;
                float v2 = 0.38333333f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                rotateHori -= progress * angle / 180.0f * (float) Math.PI;
            }
            {
                float angle = 150.0f;
                float f3 = 0.38333333f;
                float v2 = 0.49444443f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                rotateHori -= progress * angle / 180.0f * (float) Math.PI;
            }
            {
                float angle = 134.0f;
                float f3 = 0.49444443f;
                float v2 = 0.60555553f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                rotateHori -= progress * angle / 180.0f * (float) Math.PI;
            }
            {
                float angle = 123.0f;
                float f3 = 0.60555553f;
                float v2 = 0.71666664f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                rotateHori -= progress * angle / 180.0f * (float) Math.PI;
            }
            {
                float angle = 105.0f;
                float f3 = 0.71666664f;
                float v2 = 0.8277778f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                rotateHori -= progress * angle / 180.0f * (float) Math.PI;
            }
            float rotationHori = (float) Math.toDegrees(rotateHori) % 180f;

            // Horizontal offset: -0.12, -0.22 and -0.13 of the width in the first three windows,
            // then +0.14 and +0.32. At width 1920 and time 0.3 this gives -230.4.
            float moveFactorX1 = 0;

            // Vertical offset: in the first two windows it is height/2 minus (width/2)·sin of 20°
            // or 30°, and after that -0.02, +0.02 and +0.02 of the height. At 1920x1080, time 0.3
            // gives 540 - 328 = 212 and time 0.4 gives 540 - 480 = 60.
            float moveFactorY1 = 0;
            {
                // 0.34906587f and 0.5235988f are 20 and 30 degrees in radians
                float factor = (float) Math.sin(0.34906587f);
                float f2 = width * 0.5f * factor;
                float f3 = 0.2777778f;
                float v2 = 0.38333333f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                float factor2 = (float) Math.sin(0.5235988f);
                float f6 = width * 0.5f * factor2;
                float f7 = 0.38333333f;
                float v8 = 0.49444443f;
                float f10 = time;
                float progress2 = inRange(f7, v8, f10);
                float f12 = height * 0.5f - (progress * f2 + progress2 * f6);
                float f13 = height * 0.02f;
                float f14 = 0.49444443f;
                float v15 = 0.60555553f;
                float f16 = time;
                float progress3 = inRange(f14, v15, f16);
                float f18 = height * 0.02f;
                float f19 = 0.60555553f;
                float v20 = 0.71666664f;
                float f21 = time;
                float progress4 = inRange(f19, v20, f21);
                float f23 = height * 0.02f;
                float f24 = 0.71666664f;
                float v25 = 0.8277778f;
                float f26 = time;
                float progress5 = inRange(f24, v25, f26);
                moveFactorY1 += progress2 * f12 + progress * f12 - f13 * progress3 + f18 * progress4 + f23 * progress5;
            }
            {
                float factor = 0.12f;
                float f2 = width * factor;
                float f3 = 0.2777778f;
                float v2 = 0.38333333f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                float factor2 = 0.22f;
                float f6 = width * factor2;
                float f7 = 0.38333333f;
                float v8 = 0.49444443f;
                float f10 = time;
                float progress2 = inRange(f7, v8, f10);
                float factor3 = 0.13f;
                float f13 = width * factor3;
                float f14 = 0.49444443f;
                float v15 = 0.60555553f;
                float f16 = time;
                float progress3 = inRange(f14, v15, f16);

                moveFactorX1 -= f2 * progress + f6 * progress2 + f13 * progress3;
            }
            {
                float factor = 0.14f;
                float f2 = width * factor;
                float f3 = 0.60555553f;
                float v2 = 0.71666664f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                moveFactorX1 += f2 * progress;
            }
            {
                float factor = 0.32f;
                float f2 = width * factor;
                float f3 = 0.71666664f;
                float v2 = 0.8277778f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                moveFactorX1 += f2 * progress;
            }

            // This applies the same offset and angle as mvpMatrix3 below, but in pixel units, and
            // it is used on the segment endpoints.
            Matrix.setIdentityM(scaleMatrix2, 0);
            Matrix.translateM(scaleMatrix2, 0, moveFactorX1, moveFactorY1, 0.0f);
            Matrix.rotateM(scaleMatrix2, 0, rotationHori, 0, 0, 1);
            // Arrays.asList on a float[] returns a one-element list that holds the array, so each
            // call works on a single point.
            topPoints = MatrixUtils.transformPoints(Arrays.asList(topPoints), scaleMatrix2);
            bottomPoints = MatrixUtils.transformPoints(Arrays.asList(bottomPoints), scaleMatrix2);
            // This test repeats the enclosing one, so inside this block the two endpoints are
            // always exchanged.
            if (inRange(0.2777778f, 0.8277778f, time) == 1.0f) {
                float[] tmp = topPoints;
                topPoints = bottomPoints;
                bottomPoints = tmp;
            }

            // The pixel offsets are converted to clip-space units using half the larger side, as
            // in stage one.
            float halfPadding = Math.max(this.width, this.height) * 0.5f;

            float[] mvpMatrix3 = new float[16];
            Matrix.setIdentityM(mvpMatrix3, 0);
            Matrix.translateM(mvpMatrix3, 0,
                    moveFactorX1 / halfPadding, moveFactorY1 / halfPadding,
                    0.0f);
            Matrix.rotateM(mvpMatrix3, 0, rotationHori, 0, 0, 1);

            // Portrait outputs (height >= width) get an extra 90° turn and a 1.5 y stretch, while
            // landscape outputs add 0°. Because of post-multiplication, the flip and stretch act
            // on the strip before the 90° turn and the tear rotation.
            float rotation2 = 0;
            rotation2 += height < width ? 0 : (float) Math.PI / 2;
            rotation2 = (float) Math.toDegrees(rotation2) % 180f;
            Matrix.rotateM(mvpMatrix3, 0, rotation2, 0, 0, 1);
            if (width <= height) {
                Matrix.scaleM(mvpMatrix3, 0,
                        1.0f, 1.5f, 1.0f);
            }
            Matrix.scaleM(mvpMatrix3, 0,
                    1.0f, -1f, 1.0f);
            // Both branches give height/2 minus the y value, which turns centred y-up coordinates
            // into top-origin pixels, and x gains width/2. The uniforms then receive (x, height -
            // y1). For example, an untransformed point (960, 0) at 1920x1080 becomes (1920, 540).
            float y1 = topPoints[1] < 0 ? height * 0.5f + -topPoints[1] : height * 0.5f - topPoints[1];
            float y2 = topPoints[0] + width * 0.5f;
            float x1 = bottomPoints[1] < 0 ? height * 0.5f + -bottomPoints[1] : height * 0.5f - bottomPoints[1];
            float x2 = bottomPoints[0] + width * 0.5f;

            // The image behind the first edge switches to the second input at 0.3833.
            int textureId1 = time < 0.38333333f ? texture1Id : texture2Id;
            pointFilter.setFloatVec2(pointFilter.point1Location, new float[]{y2, height - y1});
            pointFilter.setFloatVec2(pointFilter.point2Location, new float[]{x2, height - x1});
            pointFilter.setFloatVec2(pointFilter.sizeLocation, new float[]{this.width, this.height});

            // PointMoveFilter takes the current result as its extra texture and textureId1 as its
            // input, along with the two points and output size set above.
            pointFilter.setTexture(mTextureId1Task, false);
            TextureFrameBuffer pointFrameBuffer = renderer.drawFilter(pointFilter, textureId1, 0,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            float[] mvpMatrix2_ = new float[16];
            Matrix.setIdentityM(mvpMatrix2_, 0);
            // The strip sizing is applied first and the tear transform second. The sizing matrix
            // and the line asset are chosen by the same height >= width test.
            Matrix.multiplyMM(mvpMatrix2_, 0,
                    mvpMatrix3, 0,
                    height >= width ? mvpMatrix : mvpMatrix2, 0);

            mvpFilter.setMvpMatrix(mvpMatrix2_);
            UriTexture textureInfo = height >= width ? verticalLineTexture : lineTexture;
            TextureFrameBuffer textureFrameBufferTransform = renderer.drawToFrameBuffer(mvpFilter,
                    textureInfo.getTexId(), QuadBuffers.quadVertices,
                    QuadBuffers.textureVertices
            );
            int switchTextureId = textureFrameBufferTransform.getTexture();
            // switchFilter combines the transformed line with the PointMoveFilter output, and that
            // result stays alive until after the final draw.
            switchFilter.setPremultiplied(false);
            switchFilter.setTexture(switchTextureId, false);
            textureFrameBuffer2 = renderer.drawFrameBuffer(switchFilter, pointFrameBuffer,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            pointFrameBuffer.releaseToOwner();
            textureFrameBufferTransform.releaseToOwner();

            mTextureId1Task = textureFrameBuffer2.getTexture();
        }

        TextureFrameBuffer textureFrameBuffer3 = null;
        // Stage three runs in [0.4944,0.8278) and draws the second edge. mvpMatrix4 is rebuilt
        // here because stage one has already finished with it.
        if (inRange(0.49444443f, 0.8277778f, time) == 1.0f) {
            mvpMatrix4 = new float[16];
            Matrix.setIdentityM(mvpMatrix4, 0);
            leftPoints[0] = width * 0.5f;
            leftPoints[1] = 0.0f;
            rightPoints[0] = -width * 0.5f;
            rightPoints[1] = 0.0f;

            // The step angle is +20°, then +10°, then +10°. The vertical offset is -0.22, -0.36
            // and -0.48 of the height, and the horizontal offset is +0.27, +0.28 and +0.28 of the
            // width. At 1920x1080 and time 0.55 this gives 20°, -237.6 and 518.4.
            float rotateHor = 0;
            {
                float angle = 20.0f;
                float f3 = 0.49444443f;
                float v2 = 0.60555553f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                rotateHor += progress * angle / 180.0f * (float) Math.PI;
            }
            {
                float angle = 10.0f;
                float f3 = 0.60555553f;
                float v2 = 0.71666664f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                rotateHor += progress * angle / 180.0f * (float) Math.PI;
            }
            {
                float angle = 10.0f;
                float f3 = 0.71666664f;
                float v2 = 0.8277778f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                rotateHor += progress * angle / 180.0f * (float) Math.PI;
            }
            float rotationHof = (float) Math.toDegrees(rotateHor) % 180f;

            float moveFactorY2 = 0;
            {
                float factor = 0.22f;
                float f2 = height * factor;
                float f3 = 0.49444443f;
                float v2 = 0.60555553f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                moveFactorY2 -= f2 * progress;
            }

            {
                float factor = 0.36f;
                float f2 = height * factor;
                float f3 = 0.60555553f;
                float v2 = 0.71666664f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                moveFactorY2 -= f2 * progress;
            }

            {
                float factor = 0.48f;
                float f2 = height * factor;
                float f3 = 0.71666664f;
                float v2 = 0.8277778f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                moveFactorY2 -= f2 * progress;
            }

            float moveFactorX2 = 0;
            {
                float factor = 0.27f;
                float f2 = width * factor;
                float f3 = 0.49444443f;
                float v2 = 0.60555553f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                moveFactorX2 += f2 * progress;
            }
            {
                float factor = 0.28f;
                float f2 = width * factor;
                float f3 = 0.60555553f;
                float v2 = 0.71666664f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                moveFactorX2 += f2 * progress;
            }
            {
                float factor = 0.28f;
                float f2 = width * factor;
                float f3 = 0.71666664f;
                float v2 = 0.8277778f;
                float f4 = time;
                float progress = inRange(f3, v2, f4);
                moveFactorX2 += f2 * progress;
            }
            float[] scaleMatrix22 = new float[16];
            Matrix.setIdentityM(scaleMatrix22, 0);
            Matrix.translateM(scaleMatrix22, 0,
                    moveFactorX2, moveFactorY2,
                    0.0f);

            Matrix.rotateM(scaleMatrix22, 0, rotationHof, 0, 0, 1);
            // The endpoints are transformed in pixels exactly as in stage two.
            leftPoints = MatrixUtils.transformPoints(Arrays.asList(leftPoints), scaleMatrix22);
            rightPoints = MatrixUtils.transformPoints(Arrays.asList(rightPoints), scaleMatrix22);

            float halfPadding = Math.max(this.width, this.height) * 0.5f;
            Matrix.translateM(mvpMatrix4, 0,
                    moveFactorX2 / halfPadding, moveFactorY2 / halfPadding, 0.0f);
            Matrix.rotateM(mvpMatrix4, 0, rotationHof, 0, 0, 1);

            float rotation2 = 0;
            rotation2 += height < width ? 0 : (float) Math.PI / 2;
            rotation2 = (float) Math.toDegrees(rotation2) % 180f;
            Matrix.rotateM(mvpMatrix4, 0, rotation2, 0, 0, 1);
            if (width <= height) {
                Matrix.scaleM(mvpMatrix4, 0,
                        1.0f, 1.5f, 1.0f);
            }
            Matrix.scaleM(mvpMatrix4, 0,
                    1.0f, -1f, 1.0f);

            // The same conversion to bottom-left pixel coordinates as in stage two.
            float y1 = leftPoints[1] < 0 ? height * 0.5f + -leftPoints[1] : height * 0.5f - leftPoints[1];
            float y2 = leftPoints[0] + width * 0.5f;
            float x1 = rightPoints[1] < 0 ? height * 0.5f + -rightPoints[1] : height * 0.5f - rightPoints[1];
            float x2 = rightPoints[0] + width * 0.5f;

            pointFilter.setFloatVec2(pointFilter.point1Location, new float[]{y2, height - y1});
            pointFilter.setFloatVec2(pointFilter.point2Location, new float[]{x2, height - x1});
            pointFilter.setFloatVec2(pointFilter.sizeLocation, new float[]{this.width, this.height});


            // The image beneath the second edge switches to the second input at 0.6056.
            int mask = time < 0.60555553f ? texture1Id : texture2Id;
            // This window equals the enclosing one, so centerFactor is always -0.5 here. The image
            // is therefore shifted by -1 in clip-space y, which is half the output height.
            float centerFactor = 0.0f;
            {
                centerFactor -= inRange(0.49444443f, 0.8277778f, time) * 0.5f;
            }

            float[] mvpMatrix5 = new float[16];
            Matrix.setIdentityM(mvpMatrix5, 0);
            Matrix.translateM(mvpMatrix5, 0, 0, centerFactor * 2, 0);

            mvpFilter.setMvpMatrix(mvpMatrix5);
            TextureFrameBuffer maskFrameBuffer = renderer.drawFilter(mvpFilter, mask, 0,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            int maskTex = maskFrameBuffer.getTexture();

            // The shifted image is PointMoveFilter's extra texture, and the result of the earlier
            // stages is its input.
            pointFilter.setTexture(maskTex, false);
            TextureFrameBuffer pointFrameBuffer = renderer.drawFilter(pointFilter, mTextureId1Task, 0,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            maskFrameBuffer.releaseToOwner();

            float[] mvpMatrix4_ = new float[16];
            Matrix.setIdentityM(mvpMatrix4_, 0);
            Matrix.multiplyMM(mvpMatrix4_, 0,
                    mvpMatrix4, 0,
                    height >= width ? mvpMatrix : mvpMatrix2, 0);

            mvpFilter.setMvpMatrix(mvpMatrix4_);
            UriTexture textureInfo = height >= width ? verticalLineTexture : lineTexture;
            TextureFrameBuffer textureFrameBufferTransform = renderer.drawToFrameBuffer(mvpFilter,
                    textureInfo.getTexId(), QuadBuffers.quadVertices,
                    QuadBuffers.textureVertices
            );
            int switchTextureId = textureFrameBufferTransform.getTexture();
            switchFilter.setPremultiplied(false);
            switchFilter.setTexture(switchTextureId, false);
            // As in stage two, the line is combined onto the moved result, which replaces
            // mTextureId1Task and is kept until after the final draw.
            textureFrameBuffer3 = renderer.drawFrameBuffer(switchFilter, pointFrameBuffer,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            mTextureId1Task = textureFrameBuffer3.getTexture();

            pointFrameBuffer.releaseToOwner();
            textureFrameBufferTransform.releaseToOwner();
        }

        // Final pass: clears the target to opaque black and draws mTextureId1Task with this
        // filter's copy shader on texture unit 3.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFrameBuffer);
        GlClear.clear(0, 0, this.width, this.height, 0, 0, 0, 1.0f, GLES20.GL_COLOR_BUFFER_BIT);
        // Queued tasks run only after the program is bound, so any uniforms they set apply to this
        // program.
        GLES20.glUseProgram(program);
        runPendingTasks();
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, this.mvpMatrix, 0);
        QuadBuffers.quadVertices.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.quadVertices);
        GLES20.glEnableVertexAttribArray(positionLocation);
        QuadBuffers.textureVertices.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.textureVertices);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId1Task);
        GLES20.glUniform1i(texture1Location, 3);

        applyUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        // Unbinding the texture and framebuffer returns GL to its default bindings for the next
        // caller.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);


        // Stage outputs are released only now because one of them is the texture that was just
        // drawn. A null value means that stage did not run on this frame.
        if (textureFrameBuffer != null)
            textureFrameBuffer.releaseToOwner();

        if (textureFrameBuffer2 != null)
            textureFrameBuffer2.releaseToOwner();

        if (textureFrameBuffer3 != null)
            textureFrameBuffer3.releaseToOwner();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(renderer);
        imageFilter.destroy();
        plainFilter.destroy();
        switchFilter.destroy();
        mvpFilter.destroy();
        pointFilter.destroy();
        scaleFilter.destroy();
        if (verticalLineTexture != null)
            verticalLineTexture.release();
        if (lineTexture != null)
            lineTexture.release();
        if (sizeTexture != null)
            sizeTexture.release();
        if (bottomTexture != null)
            bottomTexture.release();
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        imageFilter.onOutputSizeChanged(width, height);
        switchFilter.onOutputSizeChanged(width, height);
        mvpFilter.onOutputSizeChanged(width, height);
        plainFilter.onOutputSizeChanged(width, height);
        pointFilter.onOutputSizeChanged(width, height);
        scaleFilter.onOutputSizeChanged(width, height);
    }
}
