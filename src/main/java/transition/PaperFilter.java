/*
 * Renders a paper-style transition from the first input texture to the second. Each frame it draws
 * four paper textures at output size, builds two paper cards by running an image through a
 * transform, a blend with a paper "size" texture and a pass with a paper "bottom" texture, then
 * moves both cards over the unchanged first image and writes the result to the target framebuffer.
 * The five layerNMatrix builders choose constants by which half-open progress interval holds u, so
 * the cards jump from step to step instead of gliding. From progress 0.82222223 on, the second
 * texture is drawn directly.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.util.Arrays;

import app.gpu.filter.AssetPackManager;
import filter.BlendFilter2;
import app.gpu.filter.DrawHelper;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import app.gpu.filter.PassthroughFilter;
import app.gpu.filter.SizedFilter;
import app.gpu.filter.SwitchTextureFilter;
import gl.GlClear;
import util.MatrixUtils;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;
import app.render.TransitionRegistry;
import texture.UriTexture;

public final class PaperFilter extends BaseTransitionFilter {
    /**
     * Produces the intermediate TextureFrameBuffer objects used in draw; each one obtained there
     * is handed back with releaseToOwner at the end of the call.
     */
    public final DrawHelper pipeline;

    /**
     * Used with a paper "bottom" texture set through setTexture, with the blended card as its
     * framebuffer input.
     */
    public final PassthroughFilter rotateFilter;
    /**
     * Combines a transformed sprite with a paper "size" texture supplied through setTexture.
     */
    public final BlendFilter2 layerFilter;
    /**
     * Shared by all five matrix passes; its MVP matrix is reset right before each draw, so those
     * draws must stay in sequence.
     */
    public final GPUImageFilter mvpFilter;
    /**
     * Lays each moved card over the background in turn, the moved card given through setTexture.
     */
    public final SwitchTextureFilter switchFilter;
    /**
     * Re-renders each paper asset into a framebuffer at output size before the cards are built.
     */
    public final SizedFilter sizedFilter;

    public UriTexture paperBottom1;
    public UriTexture paperSize1;
    public UriTexture paperBottom2;
    public UriTexture paperSize2;

    /**
     * Every helper filter is initialised here; GPUImageFilter.init builds a GL program, so
     * construction needs a current GL context.
     */
    public PaperFilter(Context context) {
        super(context);
        pipeline = new DrawHelper(context);
        switchFilter = new SwitchTextureFilter(context);
        switchFilter.init();
        switchFilter.setSwitchTextures(true);
        switchFilter.setRotation(Rotation.NORMAL, false, false);

        rotateFilter = new PassthroughFilter(context);
        rotateFilter.init();
        rotateFilter.setRotation(Rotation.NORMAL, false, false);

        layerFilter = new BlendFilter2(context, 1);
        layerFilter.init();
        layerFilter.setRotation(Rotation.NORMAL, false, false);

        mvpFilter = new GPUImageFilter(context);
        mvpFilter.init();

        sizedFilter = new SizedFilter(context);
        sizedFilter.init();

        // Each asset URI is resolved inside the package registered for this class, so all four
        // textures come from the same asset pack.
        String pkg = TransitionRegistry.getTransitionPackage(PaperFilter.class);

        paperBottom1 = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, pkg, "paper03_bot1.webp"));
        paperSize1 = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, pkg, "paper03_size1.webp"));

        paperBottom2 = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, pkg, "paper03_bot2.webp"));
        paperSize2 = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, pkg, "paper03_size2.webp"));
    }

    @Override
    public final void draw(int targetFrameBuffer) {
        // Nothing is drawn, and no framebuffer is taken, until the base filter reports it is
        // initialised.
        if (!initialized) return;

        final float w = width;
        final float h = height;
        final float u = progress;
        final FloatBuffer vertexBuffer = QuadBuffers.quadVertices;
        final FloatBuffer textureBuffer = QuadBuffers.textureVertices;


        //---------------材质与精灵缓存---------------
        int currentTextureId = texture1Id;
        int nextTextureId = texture2Id;
        // The first card shows the current image before u = 0.38333333 and the next image from
        // then on, for example u = 0.3 gives texture1Id and u = 0.4 gives texture2Id.
        int spriteTextureId = u < 0.38333333f ? currentTextureId : nextTextureId;

        //---------------创建两张纸的材质---------------

        TextureFrameBuffer paperBottom1Texture;

        // setSize declares the paper asset as 720 by 405 and setOutputSize asks for width by
        // height; the same filter is reconfigured for each of the four assets, so each setTexture,
        // setSize and setOutputSize group must come before its own drawFilter call.
        sizedFilter.setTexture(paperBottom1.getTexId(), false);
        sizedFilter.setSize(720.0f, 405.0f);
        sizedFilter.setOutputSize(width, height);
        paperBottom1Texture = pipeline.drawFilter(sizedFilter, texture1Id, 0, vertexBuffer, textureBuffer);

        TextureFrameBuffer paperSize1Texture;

        sizedFilter.setTexture(paperSize1.getTexId(), false);
        sizedFilter.setSize(720.0f, 405.0f);
        sizedFilter.setOutputSize(width, height);
        paperSize1Texture = pipeline.drawFilter(sizedFilter, texture1Id, 0, vertexBuffer, textureBuffer);

        TextureFrameBuffer paperBottom2Texture;

        sizedFilter.setTexture(paperBottom2.getTexId(), false);
        sizedFilter.setSize(720.0f, 405.0f);
        sizedFilter.setOutputSize(width, height);
        paperBottom2Texture = pipeline.drawFilter(sizedFilter, texture1Id, 0, vertexBuffer, textureBuffer);

        TextureFrameBuffer paperSize2Texture;

        sizedFilter.setTexture(paperSize2.getTexId(), false);
        sizedFilter.setSize(720.0f, 405.0f);
        sizedFilter.setOutputSize(width, height);
        paperSize2Texture = pipeline.drawFilter(sizedFilter, texture1Id, 0, vertexBuffer, textureBuffer);

        //---------------MVP矩阵---------------
        mvpFilter.setMvpMatrix(layer1Matrix(w, h, u));
        // First card: the sprite goes through the layer1 matrix, then the size blend, then the
        // bottom pass, then the layer2 matrix moves the whole card.
        TextureFrameBuffer currentSprite = pipeline.drawToFrameBuffer(mvpFilter, spriteTextureId, vertexBuffer, textureBuffer);

        layerFilter.setTexture(paperSize1Texture.getTexture(), false);
        TextureFrameBuffer currentFrame = pipeline.drawFrameBuffer(layerFilter, currentSprite, vertexBuffer, textureBuffer);

        rotateFilter.setTexture(paperBottom1Texture.getTexture(), false);
        TextureFrameBuffer firstPaper = pipeline.drawFrameBuffer(rotateFilter, currentFrame, vertexBuffer, textureBuffer);

        mvpFilter.setMvpMatrix(layer2Matrix(w, h, u));
        TextureFrameBuffer firstPaperMoved = pipeline.drawToFrameBuffer(mvpFilter, firstPaper.getTexture(), vertexBuffer, textureBuffer);

        mvpFilter.setMvpMatrix(layer3Matrix(w, h, u));
        // Second card: the next image goes through the layer3 scale before its own size blend,
        // bottom pass and the layer4 move.
        currentSprite = pipeline.drawFilter(mvpFilter, nextTextureId, 0, vertexBuffer, textureBuffer);

        layerFilter.setTexture(paperSize2Texture.getTexture(), false);
        currentFrame = pipeline.drawFrameBuffer(layerFilter, currentSprite, vertexBuffer, textureBuffer);

        rotateFilter.setTexture(paperBottom2Texture.getTexture(), false);
        TextureFrameBuffer secondPaper = pipeline.drawFrameBuffer(rotateFilter, currentFrame, vertexBuffer, textureBuffer);

        mvpFilter.setMvpMatrix(layer4Matrix(w, h, u));
        TextureFrameBuffer secondPaperMoved = pipeline.drawToFrameBuffer(mvpFilter, secondPaper.getTexture(), vertexBuffer, textureBuffer);

        mvpFilter.setMvpMatrix(layer5Matrix(w, h, u));
        // layer5 is the identity, so the background is the current image untransformed.
        TextureFrameBuffer background = pipeline.drawFilter(mvpFilter, currentTextureId, 0, vertexBuffer, textureBuffer);

        // Below 0.82222223 the first card is laid over the background and the second card over
        // that result, so the second card ends up on top.
        if (progress < 0.82222223f) {
            switchFilter.setPremultiplied(false);
            switchFilter.setTexture(firstPaperMoved.getTexture(), false);
            currentFrame = pipeline.drawFrameBuffer(switchFilter, background, vertexBuffer, textureBuffer);

            switchFilter.setPremultiplied(false);
            switchFilter.setTexture(secondPaperMoved.getTexture(), false);
            background = pipeline.drawFrameBuffer(switchFilter, currentFrame, vertexBuffer, textureBuffer);

            drawTexture(targetFrameBuffer, background.getTexture());
        } else {
            // At or past 0.82222223 all the intermediate buffers are still built and released, but
            // only the next texture reaches the target.
            drawTexture(targetFrameBuffer, nextTextureId);
        }

        //---------------释放帧缓冲---------------
        firstPaper.releaseToOwner();
        firstPaperMoved.releaseToOwner();
        secondPaper.releaseToOwner();
        secondPaperMoved.releaseToOwner();
        background.releaseToOwner();
        paperBottom1Texture.releaseToOwner();
        paperSize1Texture.releaseToOwner();
        paperBottom2Texture.releaseToOwner();
        paperSize2Texture.releaseToOwner();
    }

    //---------------下面是一些工具方法---------------
    @Override
    public final String getFragmentShader() {
        // Samples inputImageTexture at the interpolated coordinate and writes the texel unchanged;
        // drawTexture uses it to copy a texture into a framebuffer.
        return "" +
                "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}";
    }

    @Override
    public final void onDestroy() {
        // The null checks make releasing the paper textures skip any field that has been set to
        // null.
        super.onDestroy();
        layerFilter.destroy();
        rotateFilter.destroy();
        switchFilter.destroy();
        mvpFilter.destroy();
        sizedFilter.destroy();
        if (paperBottom1 != null) {
            paperBottom1.release();
        }
        if (paperSize1 != null) {
            paperSize1.release();
        }
        if (paperBottom2 != null) {
            paperBottom2.release();
        }
        if (paperSize2 != null) {
            paperSize2.release();
        }
    }


    @Override
    public final void onOutputSizeChanged(final int width, final int height) {
        // Forwards the new size so every helper filter renders at the same output size as this
        // one.
        super.onOutputSizeChanged(width, height);
        layerFilter.onOutputSizeChanged(width, height);
        switchFilter.onOutputSizeChanged(width, height);
        mvpFilter.onOutputSizeChanged(width, height);
        rotateFilter.onOutputSizeChanged(width, height);
        sizedFilter.onOutputSizeChanged(width, height);
    }

    /**
     * Step function over the half-open interval [rangeMin, rangeMax): u = 0.38333333 counts for a
     * range starting there but not for one ending there, so adjacent ranges never both add their
     * term.
     */
    public final float inRange(float rangeMin, float rangeMax, float u) {
        return u < rangeMax && u >= rangeMin ? 1.0f : 0.0f;
    }

    public final void drawTexture(int frameBuffer, int textureId) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);

        // Clears the whole width by height area to opaque black before the full-screen quad is
        // drawn.
        GlClear.clear(0, 0, width, height, 0.0f, 0.0f, 0.0f, 1.0f, GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(program);
        // Runs after glUseProgram so queued GL work runs with this program bound.
        runPendingTasks();

        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);

        FloatBuffer vertexBuffer = QuadBuffers.quadVertices;
        // The vertex buffers are shared, so their position is reset to 0 before
        // glVertexAttribPointer reads from it.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        FloatBuffer textureBuffer = QuadBuffers.textureVertices;
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler uniform is set to 3 to match the GL_TEXTURE3 unit bound just above.
        GLES20.glUniform1i(texture1Location, 3);

        applyUniforms();

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Rebinding framebuffer 0 leaves the default framebuffer bound for whatever draws next.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Outside [0.16111112, 0.82222223) the scale s is 0, so the first card's sprite collapses to
     * nothing; for example u = 0.3 gives s = 1.25 and 8 degrees.
     */
    private float[] layer1Matrix(float w, float h, float u) {
        float s = 0.0f;
        s += 1.25f * inRange(0.16111112f, 0.49444443f, u);
        s += 1.35f * inRange(0.49444443f, 0.82222223f, u);

        float rotation = 0.0f;
        rotation += 8.0f / 180.0f * (float) Math.PI * inRange(0.27222222f, 0.38333333f, u);
        rotation -= 6.0f / 180.0f * (float) Math.PI * inRange(0.38333333f, 0.49444443f, u);
        rotation += 6.0f / 180.0f * (float) Math.PI * inRange(0.49444443f, 0.60555553f, u);
        rotation -= 5.0f / 180.0f * (float) Math.PI * inRange(0.60555553f, 0.71666664f, u);
        rotation += 6.0f / 180.0f * (float) Math.PI * inRange(0.71666664f, 0.82222223f, u);

        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        Matrix.scaleM(transform, 0, s, s, 1.0f);
        // For the angles used here, at most 11 degrees, the % 180 leaves the value unchanged.
        Matrix.rotateM(transform, 0, (float) Math.toDegrees(rotation) % 180, 0, 0, 1);

        // Android Matrix post-multiplies, so this aspect scale acts on the vertices first, before
        // the rotation and the uniform scale; w = 1280 and h = 720 give factors 1 and 0.5625.
        float maxSize = Math.max(w, h);
        Matrix.scaleM(transform, 0, w / maxSize, h / maxSize, 1.0f);

        return transform;
    }

    /**
     * Moves the first card: y steps down from 1.0 to -0.11 of the height as u rises, alongside
     * small rotation steps.
     */
    private float[] layer2Matrix(float w, float h, float u) {
        // Position
        float y = 0.0f;
        y += 1.0f * inRange(0.0f, 0.16111112f, u);
        y += 0.78f * inRange(0.16111112f, 0.27222222f, u);
        y += 0.65f * inRange(0.27222222f, 0.38333333f, u);
        y += 0.5f * inRange(0.38333333f, 0.49444443f, u);
        y += 0.25f * inRange(0.49444443f, 0.60555553f, u);
        y += 0.03f * inRange(0.60555553f, 0.71666664f, u);
        y -= 0.11f * inRange(0.71666664f, 0.82222223f, u);
        // Converts y from a fraction of the height to pixels.
        y *= h;

        float maxSize = Math.max(w, h);
        // Divides by half the larger side to get normalised units; w = 1280, h = 720, u = 0.3 give
        // y = 0.65 * 720 = 468 and ty = 468 / 640 = 0.73125.
        float ty = y / (maxSize * 0.5f);

        //Rotation
        float rotation = 0.0f;
        rotation += 8.0f / 180.0f * (float) Math.PI * inRange(0.27222222f, 0.38333333f, u);
        rotation -= 6.0f / 180.0f * (float) Math.PI * inRange(0.38333333f, 0.49444443f, u);
        rotation += 6.0f / 180.0f * (float) Math.PI * inRange(0.49444443f, 0.60555553f, u);
        rotation += 11.0f / 180.0f * (float) Math.PI * inRange(0.71666664f, 0.82222223f, u);
        float degrees = (float) Math.toDegrees(rotation) % 180;

        float[] placement = new float[16];
        Matrix.setIdentityM(placement, 0);
        Matrix.translateM(placement, 0, 0.0f, ty, 0.0f);
        Matrix.rotateM(placement, 0, degrees, 0, 0, 1);

        // Scale derived from where the lower-left corner lands after translation and rotation
        float[] corner = MatrixUtils.transformPoints(Arrays.asList(new float[][]{{w * -0.5f, h * -0.5f}}), placement);
        float halfWidth = w * 0.5f;
        // The scale is 1.05 plus the corner's horizontal distance from the left edge, weighted by
        // cos(rotation) and divided by half the width, taken as an absolute value.
        float s = Math.abs((corner[0] + halfWidth) * (float) Math.cos(rotation) / halfWidth) + 1.05f;
        // inRange returns exactly 0.0f or 1.0f, so this comparison is exact; it hides the card
        // outside [0.16111112, 0.82222223) even though y is 1.0 below that range.
        if (inRange(0.16111112f, 0.82222223f, u) != 1.0) {
            s = 0.0f;
        }

        // The applied order is aspect scale, then rotation, then translation, then the uniform
        // scale s.
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        Matrix.scaleM(transform, 0, s, s, 1.0f);
        Matrix.translateM(transform, 0, 0.0f, ty, 0.0f);
        Matrix.rotateM(transform, 0, degrees, 0, 0, 1);
        Matrix.scaleM(transform, 0, w / maxSize, h / maxSize, 1.0f);

        return transform;
    }

    /**
     * Scales the next image for the second card, 0 before 0.49444443 and from 0.82222223 on, so
     * that card is empty outside that span.
     */
    private float[] layer3Matrix(float w, float h, float u) {
        float s = 0.0f;
        s += 1.05f * inRange(0.49444443f, 0.60555553f, u);
        s += 1.05f * inRange(0.60555553f, 0.71666664f, u);
        s += 1.1f * inRange(0.71666664f, 0.82222223f, u);

        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        Matrix.scaleM(transform, 0, s, s, 1.0f);

        return transform;
    }

    /**
     * Moves the second card: it enters at 0.87 of the height and steps down to 0.31, with a -9
     * degree tilt in the first step and -5 degrees in the last.
     */
    private float[] layer4Matrix(float w, float h, float u) {
        // Position
        float y = 0.0f;
        y += 0.87f * inRange(0.49444443f, 0.60555553f, u);
        y += 0.72f * inRange(0.60555553f, 0.71666664f, u);
        y += 0.31f * inRange(0.71666664f, 0.82222223f, u);

        float x = 0.0f;
        x -= 0.01f * inRange(0.71666664f, 0.82222223f, u);

        //Rotation
        float rotation = 0.0f;
        rotation -= 9.0f / 180.0f * (float) Math.PI * inRange(0.49444443f, 0.60555553f, u);
        rotation -= 5.0f / 180.0f * (float) Math.PI * inRange(0.71666664f, 0.82222223f, u);
        float degrees = (float) Math.toDegrees(rotation) % 180;

        float maxSize = Math.max(w, h);
        float halfMaxSize = maxSize * 0.5f;
        // Both offsets go from fractions of the height and width to units of half the larger side,
        // as in layer2Matrix.
        float ty = y * h / halfMaxSize;
        float tx = x * w / halfMaxSize;

        float[] placement = new float[16];
        Matrix.setIdentityM(placement, 0);
        // The placement used for the corner holds only ty and the rotation; tx enters only the
        // final transform.
        Matrix.translateM(placement, 0, 0.0f, ty, 0.0f);
        Matrix.rotateM(placement, 0, degrees, 0, 0, 1);

        // Scale derived from where the lower-left corner lands after translation and rotation
        float[] corner = MatrixUtils.transformPoints(Arrays.asList(new float[][]{{w * -0.5f, h * -0.5f}}), placement);
        float halfWidth = w * 0.5f;
        float s = Math.abs((corner[0] + halfWidth) * (float) Math.cos(rotation) / halfWidth) + 1.05f;
        // Hides the second card outside [0.49444443, 0.82222223), matching where layer3Matrix
        // gives a non-zero scale.
        if (inRange(0.49444443f, 0.82222223f, u) != 1.0) {
            s = 0.0f;
        }

        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        Matrix.scaleM(transform, 0, s, s, 1.0f);
        Matrix.translateM(transform, 0, tx, ty, 0.0f);
        Matrix.rotateM(transform, 0, degrees, 0, 0, 1);
        Matrix.scaleM(transform, 0, w / maxSize, h / maxSize, 1.0f);

        return transform;
    }

    /**
     * Returns the identity, since scaling by 1 changes nothing, so the background quad fills the
     * frame as is.
     */
    private float[] layer5Matrix(float w, float h, float u) {
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        Matrix.scaleM(transform, 0, 1.0f, 1.0f, 1.0f);

        return transform;
    }
}
