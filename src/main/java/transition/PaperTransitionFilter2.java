/*
 * Renders a four-phase paper transition between the filter's two input textures by building
 * offscreen layers and copying the final composite to the target framebuffer. Each draw first runs
 * sizeFilter over texture1 with four image textures from the transition's asset pack. It then
 * picks a phase from progress, renders layers through the shared transformFilter with slide, zoom
 * or translate matrices, and merges groups of four through blendLayers. drawTexture copies the
 * result out. Outside the phase windows the plain outgoing or incoming texture is shown. Helpers
 * and textures are created in the constructor and freed in onDestroy.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.Objects;

import gl.GlClear;
import app.gpu.filter.AssetPackManager;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import filter.BlendFilter2;
import app.gpu.filter.DrawHelper;
import app.gpu.filter.ParamFilter2;
import app.gpu.filter.PassthroughFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.gpu.filter.SizedFilter;
import app.gpu.filter.SwitchTextureFilter;
import texture.UriTexture;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;
import app.render.TransitionRegistry;

public final class PaperTransitionFilter2 extends BaseTransitionFilter {
    /**
     * Last stage of blendLayers: the base layer is its input and the overlaid mask result is its
     * extra texture.
     */
    public final SwitchTextureFilter blendFilter;
    /**
     * Shared by every matrix pass in draw, so each drawFilter through it is preceded by
     * setMvpMatrix; a pass without that call would inherit the previous pass's matrix.
     */
    public final GPUImageFilter transformFilter;
    /**
     * Run four times at the top of every draw, always over texture1 with a different image as its
     * extra texture; phases 1 and 2 consume the first two outputs, phase 4 the last two.
     */
    public final SizedFilter sizeFilter;
    public final BlendFilter2 scaleFilter;
    public final PassthroughFilter overlayFilter;
    public final DrawHelper drawHelper;
    /**
     * Used in phases 3 and 4 to render size01VTexture and bottom01VTexture with a height-derived
     * scale and alpha 1.
     */
    public final ParamFilter2 paramFilter;

    /**
     * The 01/02 pair feeds sizeFilter every frame. size01V/bottom01V go through paramFilter in
     * phases 3 and 4, and size02V/bottom02V are drawn with translateMatrix in phases 2 and 3. The
     * fields are public and non-final, hence the null checks in onDestroy.
     */
    public UriTexture bottom01Texture;
    public UriTexture size01Texture;
    public UriTexture bottom02Texture;
    public UriTexture size02Texture;
    public UriTexture size01VTexture;
    public UriTexture bottom01VTexture;
    public UriTexture size02VTexture;
    public UriTexture bottom02VTexture;

    public PaperTransitionFilter2(Context context) {
        super(context);

        // Every offscreen pass goes through drawHelper; each returned TextureFrameBuffer is handed
        // back with releaseToOwner once its texture has been consumed.
        drawHelper = new DrawHelper(context);
        blendFilter = new SwitchTextureFilter(context);
        // Each helper filter is initialised once here, so draw can use it with no further setup.
        blendFilter.init();
        blendFilter.setSwitchTextures(true);
        blendFilter.setRotation(Rotation.NORMAL, false, false);

        overlayFilter = new PassthroughFilter(context);
        overlayFilter.init();
        overlayFilter.setRotation(Rotation.NORMAL, false, false);

        scaleFilter = new BlendFilter2(context, 1);
        scaleFilter.init();
        scaleFilter.setRotation(Rotation.NORMAL, false, false);

        transformFilter = new GPUImageFilter(context);
        transformFilter.init();

        // The pack is looked up by this class, so all eight assets below come from the pack
        // registered for PaperTransitionFilter2.
        String assetPackName = TransitionRegistry.getTransitionPackage(PaperTransitionFilter2.class);

        bottom01Texture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, assetPackName, "paper02_bot01.webp"));
        size01Texture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, assetPackName, "paper02_size01.webp"));
        bottom02Texture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, assetPackName, "paper02_bot02.webp"));
        size02Texture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, assetPackName, "paper02_size02.webp"));
        size01VTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, assetPackName, "paper02_size01_v.webp"));
        bottom01VTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, assetPackName, "paper02_bot01_v.webp"));
        size02VTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, assetPackName, "paper02_sieze02v.webp"));
        bottom02VTexture = new UriTexture(context, AssetPackManager.getInstance(context).getAssetUri(context, assetPackName, "paper02_bot02v.webp"));

        sizeFilter = new SizedFilter(context);
        sizeFilter.init();

        paramFilter = new ParamFilter2(context);
        paramFilter.init();
    }

    @Override
    public final void draw(int targetFramebuffer) {
        if (!initialized) {
            return;
        }

        // Only the output height is used: phases 3 and 4 divide it by 720 to get paramFilter's
        // scale.
        float ratio = (float) height;
        // Texture for the fallback branch: progress 0.1 gives texture1Id, and any progress from
        // 0.8277778 on (e.g. 0.9) gives texture2Id.
        int fromTexId = progress < 0.8277778f ? texture1Id : texture2Id;

        // These passes run on every frame, even when the fallback branch uses none of them. The
        // 1920x1080 size is fixed, while setOutputSize carries the actual output size.
        sizeFilter.setTexture(size01Texture.getTexId(), false);
        sizeFilter.setSize(1920.0f, 1080.0f);
        sizeFilter.setOutputSize(width, height);
        TextureFrameBuffer fb0 = drawHelper.drawFilter(sizeFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        sizeFilter.setTexture(bottom01Texture.getTexId(), false);
        sizeFilter.setSize(1920.0f, 1080.0f);
        sizeFilter.setOutputSize(width, height);
        TextureFrameBuffer fb1 = drawHelper.drawFilter(sizeFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        sizeFilter.setTexture(size02Texture.getTexId(), false);
        sizeFilter.setSize(1920.0f, 1080.0f);
        sizeFilter.setOutputSize(width, height);
        TextureFrameBuffer fb2 = drawHelper.drawFilter(sizeFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        sizeFilter.setTexture(bottom02Texture.getTexId(), false);
        sizeFilter.setSize(1920.0f, 1080.0f);
        sizeFilter.setOutputSize(width, height);
        TextureFrameBuffer fb3 = drawHelper.drawFilter(sizeFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        // The four phase windows are contiguous half-open ranges from 0.16666667 to 0.8277778, so
        // exactly one branch runs inside that span. Here texture1 zoomed by 1.4 is masked by the
        // slid fb0 layer and overlaid with the slid fb1 layer onto unzoomed texture1.
        if (inRange(0.16666667f, 0.27222222f, progress) == 1.0f) {
            // Phase 1
            float[] identity = new float[16];
            Matrix.setIdentityM(identity, 0);
            // The matrix named identity ends up as slide × flip. The flip cancels the y-flip that
            // slideMatrix ends with, so for progress 0.2 the product is 1 × T(0, 2×0.6) × F × F, a
            // plain translation of (0, 1.2).
            Matrix.multiplyMM(identity, 0, slideMatrix(progress), 0, flipMatrix(), 0);

            transformFilter.setMvpMatrix(identity);
            TextureFrameBuffer temp01 = drawHelper.drawFilter(transformFilter, fb0.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(identity);
            TextureFrameBuffer temp02 = drawHelper.drawFilter(transformFilter, fb1.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            transformFilter.setMvpMatrix(zoomMatrix());
            TextureFrameBuffer temp03 = drawHelper.drawFilter(transformFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            transformFilter.setMvpMatrix(identityMatrix());
            TextureFrameBuffer temp0 = drawHelper.drawFilter(transformFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            // blendLayers releases all four inputs, leaving only temp11 for this branch to
            // release.
            TextureFrameBuffer temp11 = blendLayers(temp0, temp03, temp01, temp02);

            drawTexture(targetFramebuffer, temp11.getTexture());

            temp11.releaseToOwner();
        } else if (inRange(0.27222222f, 0.49444443f, progress) == 1.0f) {
            // Phase 2
            float[] identity = new float[16];
            Matrix.setIdentityM(identity, 0);
            Matrix.multiplyMM(identity, 0, slideMatrix(progress), 0, flipMatrix(), 0);

            transformFilter.setMvpMatrix(identity);
            TextureFrameBuffer temp01 = drawHelper.drawFilter(transformFilter, fb0.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(identity);
            TextureFrameBuffer temp02 = drawHelper.drawFilter(transformFilter, fb1.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            transformFilter.setMvpMatrix(zoomMatrix());
            TextureFrameBuffer temp03 = drawHelper.drawFilter(transformFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            transformFilter.setMvpMatrix(identityMatrix());
            TextureFrameBuffer temp0 = drawHelper.drawFilter(transformFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            // The same composite as in phase 1; it is reused below as the masked layer of the
            // final blend.
            TextureFrameBuffer temp11 = blendLayers(temp0, temp03, temp01, temp02);

            transformFilter.setMvpMatrix(identityMatrix());
            TextureFrameBuffer temp1 = drawHelper.drawFilter(transformFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(identity);
            TextureFrameBuffer temp1_1 = drawHelper.drawFilter(transformFilter, fb0.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(identity);
            TextureFrameBuffer temp2_1 = drawHelper.drawFilter(transformFilter, fb1.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            transformFilter.setMvpMatrix(identityMatrix());
            TextureFrameBuffer fromFrame = drawHelper.drawFilter(transformFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(identityMatrix());
            TextureFrameBuffer toFrame = drawHelper.drawFilter(transformFilter, texture2Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            // Swaps from the outgoing to the incoming frame at 0.38333333, the midpoint of this
            // window. That is also where slideMatrix and translateMatrix change their offsets.
            TextureFrameBuffer current = progress < 0.38333333f ? fromFrame : toFrame;

            transformFilter.setMvpMatrix(zoomMatrix());
            TextureFrameBuffer zoomed = drawHelper.drawFrameBuffer(transformFilter, current, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            // Roles swap relative to temp11: the zoomed frame is the base and unzoomed texture1 is
            // the masked layer.
            TextureFrameBuffer temp3_1 = blendLayers(zoomed, temp1, temp1_1, temp2_1);

            // At progress 0.3 the shift is 2 × 0.2 = 0.4 in x; from 0.38333333 it becomes 2 × 0.43
            // = 0.86. Both include translateMatrix's y-flip.
            transformFilter.setMvpMatrix(translateMatrix(progress));
            TextureFrameBuffer temp2 = drawHelper.drawFilter(transformFilter, size02VTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(translateMatrix(progress));
            // Final composite: temp3_1 is the base, and temp11 is masked by the translated size02V
            // layer and overlaid with the translated bottom02V layer.
            TextureFrameBuffer temp = blendLayers(temp3_1, temp11, temp2, drawHelper.drawFilter(transformFilter, bottom02VTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices));

            drawTexture(targetFramebuffer, temp.getTexture());

            temp11.releaseToOwner();
            fromFrame.releaseToOwner();
            toFrame.releaseToOwner();
            temp3_1.releaseToOwner();
            temp.releaseToOwner();
            zoomed.releaseToOwner();
        } else if (inRange(0.49444443f, 0.60555553f, progress) == 1.0f) {
            // Phase 3
            transformFilter.setMvpMatrix(identityMatrix());
            // Throughout this window the incoming texture2 is the base layer, with the outgoing
            // texture1 zoomed and masked on top.
            TextureFrameBuffer temp0 = drawHelper.drawFilter(transformFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            transformFilter.setMvpMatrix(identityMatrix());
            TextureFrameBuffer temp01 = drawHelper.drawFilter(transformFilter, texture2Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            ParamFilter2 filter = paramFilter;
            // Scale follows output height relative to 720 but never drops below 1: height 1080
            // gives 1.5, while height 480 gives 0.667, which is clamped to 1.
            float scale = ratio / 720.0f;
            if (scale < 1) {
                scale = 1;
            }
            filter.setFloat(filter.scaleParam, scale);
            filter.setFloat(filter.alphaParam, 1.0f);

            TextureFrameBuffer temp2 = drawHelper.drawFilter(filter, size01VTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            TextureFrameBuffer temp3 = drawHelper.drawFilter(filter, bottom01VTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            // Unlike phases 1, 2 and 4, slideMatrix is used without flipMatrix, so these layers
            // keep its y-flip. In this window it translates by (2 × 0.13, 0) = (0.26, 0).
            transformFilter.setMvpMatrix(slideMatrix(progress));
            TextureFrameBuffer temp2_1 = drawHelper.drawFilter(transformFilter, temp2.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(slideMatrix(progress));
            TextureFrameBuffer temp3_1 = drawHelper.drawFilter(transformFilter, temp3.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            transformFilter.setMvpMatrix(zoomMatrix());
            // transformFrameBuffer renders temp0 through the 1.4 zoom, and that zoomed buffer
            // becomes the masked layer over texture2.
            TextureFrameBuffer temp3_2 = blendLayers(temp01, drawHelper.transformFrameBuffer(transformFilter, temp0, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices), temp2_1, temp3_1);

            transformFilter.setMvpMatrix(translateMatrix(progress));
            TextureFrameBuffer temp02_1 = drawHelper.drawFilter(transformFilter, size02VTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(translateMatrix(progress));
            TextureFrameBuffer temp03_1 = drawHelper.drawFilter(transformFilter, bottom02VTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            transformFilter.setMvpMatrix(identityMatrix());
            // Unzoomed texture2 is masked and overlaid by the size02V and bottom02V layers,
            // shifted here by 2 × 0.55 = 1.1 in x.
            TextureFrameBuffer temp = blendLayers(temp3_2, drawHelper.drawFilter(transformFilter, texture2Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices), temp02_1, temp03_1);

            drawTexture(targetFramebuffer, temp.getTexture());

            temp2.releaseToOwner();
            temp3.releaseToOwner();
            temp0.releaseToOwner();
            temp01.releaseToOwner();
            temp3_2.releaseToOwner();
            temp.releaseToOwner();
        } else if (inRange(0.60555553f, 0.8277778f, progress) == 1.0f) {
            // Phase 4
            transformFilter.setMvpMatrix(identityMatrix());
            // Phase 4 uses the fb2 and fb3 layers, slid with slide × flip. It moves the base from
            // texture1 to texture2 at 0.71666664, the midpoint of this window.
            TextureFrameBuffer temp0 = drawHelper.drawFilter(transformFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(identityMatrix());
            TextureFrameBuffer temp01 = drawHelper.drawFilter(transformFilter, texture2Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            float[] identity = new float[16];
            Matrix.setIdentityM(identity, 0);
            Matrix.multiplyMM(identity, 0, slideMatrix(progress), 0, flipMatrix(), 0);

            transformFilter.setMvpMatrix(identity);
            TextureFrameBuffer temp1_pre = drawHelper.drawFilter(transformFilter, fb2.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(identity);
            TextureFrameBuffer temp2_pre = drawHelper.drawFilter(transformFilter, fb3.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            transformFilter.setMvpMatrix(zoomMatrix());
            TextureFrameBuffer temp01_1 = drawHelper.drawFilter(transformFilter, texture2Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            // The base is temp0 before 0.71666664 and temp01 from then on. The one not chosen is
            // never passed to blendLayers and is released at the end of the branch.
            TextureFrameBuffer temp3_1 = blendLayers(progress < 0.71666664f ? temp0 : temp01, temp01_1, temp1_pre, temp2_pre);

            transformFilter.setMvpMatrix(identityMatrix());
            TextureFrameBuffer fromFrame = drawHelper.drawFilter(transformFilter, texture1Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(identityMatrix());
            TextureFrameBuffer toFrame = drawHelper.drawFilter(transformFilter, texture2Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            TextureFrameBuffer temp04 = progress < 0.71666664f ? fromFrame : toFrame;

            transformFilter.setMvpMatrix(identity);
            TextureFrameBuffer temp02 = drawHelper.drawFilter(transformFilter, fb2.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(identity);
            TextureFrameBuffer temp03 = drawHelper.drawFilter(transformFilter, fb3.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            transformFilter.setMvpMatrix(zoomMatrix());
            // Roles reversed from temp3_1: zoomed texture2 is the base and the chosen unzoomed
            // frame is masked.
            TextureFrameBuffer temp3_3 = blendLayers(drawHelper.drawFilter(transformFilter, texture2Id, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices), temp04, temp02, temp03);

            float scale = ratio / 720.0f;
            if (scale < 1) {
                scale = 1;
            }
            ParamFilter2 filter = paramFilter;
            filter.setFloat(filter.scaleParam, scale);
            filter.setFloat(filter.alphaParam, 1.0f);
            TextureFrameBuffer temp2 = drawHelper.drawFilter(filter, size01VTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            TextureFrameBuffer temp3 = drawHelper.drawFilter(filter, bottom01VTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

            // Here the paramFilter layers move with translateMatrix rather than slideMatrix: 2 ×
            // 0.2 = 0.4 in x before 0.71666664 and 2 × 0.4 = 0.8 after.
            transformFilter.setMvpMatrix(translateMatrix(progress));
            TextureFrameBuffer temp2_1 = drawHelper.drawFilter(transformFilter, temp2.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            transformFilter.setMvpMatrix(translateMatrix(progress));
            TextureFrameBuffer temp = blendLayers(temp3_3, temp3_1, temp2_1, drawHelper.drawFilter(transformFilter, temp3.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices));

            drawTexture(targetFramebuffer, temp.getTexture());

            temp2.releaseToOwner();
            temp3.releaseToOwner();
            temp0.releaseToOwner();
            temp01.releaseToOwner();
            temp3_1.releaseToOwner();
            temp3_3.releaseToOwner();
            temp.releaseToOwner();
            fromFrame.releaseToOwner();
            toFrame.releaseToOwner();
        } else {
            // Reached for progress below 0.16666667 or from 0.8277778 on; the source texture is
            // copied without any layers.
            drawTexture(targetFramebuffer, fromTexId);
        }

        // Released after every branch, including the fallback, because they are rendered
        // unconditionally at the top of draw.
        fb0.releaseToOwner();
        fb1.releaseToOwner();
        fb2.releaseToOwner();
        fb3.releaseToOwner();
    }

    /**
     * Returns 1 for progress in the half-open window [start, end) and 0 otherwise. Callers use it
     * both as a test (== 1.0f) and as a multiplier that switches an offset on. At exactly
     * 0.38333333 the earlier window's term is 0 and the later one's is 1.
     */
    public final float inRange(float start, float end, float progress) {
        return (progress >= start && progress < end) ? 1.0f : 0.0f;
    }

    // Draws temp masked by temp2 and overlaid with temp3 onto temp0; releases all inputs
    public final TextureFrameBuffer blendLayers(TextureFrameBuffer temp0, TextureFrameBuffer temp, TextureFrameBuffer temp2, TextureFrameBuffer temp3) {
        // temp is the input of the first stage and the mask temp2 its extra texture.
        scaleFilter.setTexture(temp2.getTexture(), false);
        TextureFrameBuffer scaled = drawHelper.drawFilter(scaleFilter, temp.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        overlayFilter.setTexture(temp3.getTexture(), false);
        TextureFrameBuffer overlaid = drawHelper.drawFrameBuffer(overlayFilter, scaled, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        // Premultiplied mode is switched off before every merge.
        blendFilter.setPremultiplied(false);
        blendFilter.setTexture(overlaid.getTexture(), false);
        TextureFrameBuffer result = drawHelper.drawFilter(blendFilter, temp0.getTexture(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        // After this, result is the only buffer from this call that the caller still holds.
        temp0.releaseToOwner();
        temp.releaseToOwner();
        temp2.releaseToOwner();
        temp3.releaseToOwner();
        overlaid.releaseToOwner();
        return result;
    }

    /**
     * Builds scale(zoom) × translate(2·left, 2·right) × scale(1, -1). For example, progress 0.3
     * gives zoom 1, left 0 and right 0.45, so the translation is (0, 0.9). Outside
     * 0.16666667..0.8277778 zoom is 0, which collapses x and y to zero.
     */
    public final float[] slideMatrix(float progress) {
        float[] modelViewMatrix = new float[16];
        Matrix.setIdentityM(modelViewMatrix, 0);
        float zoom = 1.0f * inRange(0.16666667f, 0.8277778f, progress);
        float left = 0.13f * inRange(0.49444443f, 0.60555553f, progress);
        float right = 0.6f * inRange(0.16666667f, 0.27222222f, progress)
                + 0.45f * inRange(0.27222222f, 0.38333333f, progress)
                + 0.3f * inRange(0.38333333f, 0.49444443f, progress)
                + 0.3f * inRange(0.60555553f, 0.71666664f, progress)
                + 0.5f * inRange(0.71666664f, 0.8277778f, progress);
        Matrix.scaleM(modelViewMatrix, 0, zoom, zoom, 1f);
        Matrix.translateM(modelViewMatrix, 0, left * 2, right * 2, 0.0f);
        Matrix.scaleM(modelViewMatrix, 0, 1f, -1f, 1f);
        return modelViewMatrix;
    }

    /**
     * A uniform 1.4 scale in x and y about the origin with no flip; every "zoomed" layer in draw
     * uses it.
     */
    public final float[] zoomMatrix() {
        float[] modelViewMatrix = new float[16];
        Matrix.setIdentityM(modelViewMatrix, 0);
        float zoom = 1.4f;
        Matrix.scaleM(modelViewMatrix, 0, zoom, zoom, 1f);
        return modelViewMatrix;
    }

    /**
     * Same structure as slideMatrix, but it shifts only along x, by 2 × right. Progress 0.5 gives
     * right 0.55 and a shift of 1.1. There is no offset in phase 1's window, and zoom is 0 outside
     * 0.16666667..0.8277778.
     */
    public final float[] translateMatrix(float progress) {
        float[] modelViewMatrix = new float[16];
        Matrix.setIdentityM(modelViewMatrix, 0);
        float zoom = 1.0f * inRange(0.16666667f, 0.8277778f, progress);
        float right = 0.2f * inRange(0.27222222f, 0.38333333f, progress)
                + 0.43f * inRange(0.38333333f, 0.49444443f, progress)
                + 0.55f * inRange(0.49444443f, 0.60555553f, progress)
                + 0.2f * inRange(0.60555553f, 0.71666664f, progress)
                + 0.4f * inRange(0.71666664f, 0.8277778f, progress);

        Matrix.scaleM(modelViewMatrix, 0, zoom, zoom, 1f);
        Matrix.translateM(modelViewMatrix, 0, 2 * right, 0, 0.0f);
        Matrix.scaleM(modelViewMatrix, 0, 1f, -1f, 1f);
        return modelViewMatrix;
    }

    /**
     * Negates y only; multiplied after slideMatrix it cancels that matrix's trailing flip.
     */
    public final float[] flipMatrix() {
        float[] modelViewMatrix = new float[16];
        Matrix.setIdentityM(modelViewMatrix, 0);
        Matrix.scaleM(modelViewMatrix, 0, 1f, -1f, 1f);
        return modelViewMatrix;
    }

    /**
     * Scaling by 1 leaves the identity unchanged, so passes using it keep their input's placement.
     */
    public final float[] identityMatrix() {
        float[] modelViewMatrix = new float[16];
        Matrix.setIdentityM(modelViewMatrix, 0);
        Matrix.scaleM(modelViewMatrix, 0, 1f, 1f, 1f);
        return modelViewMatrix;
    }

    /**
     * Copies input into targetFramebuffer with this filter's own program and mvpMatrix after
     * clearing. The input is bound on texture unit 3, and the sampler uniform is set to 3 to
     * match.
     */
    public final void drawTexture(int targetFramebuffer, int input) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer);
        GlClear.clear(0, 0, width, height, 0, 0, 0, 1, GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        runPendingTasks();
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
        // glVertexAttribPointer reads from a buffer's current position, and these quad buffers are
        // shared, so each is rewound to 0 before use.
        QuadBuffers.quadVertices.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.quadVertices);
        GLES20.glEnableVertexAttribArray(positionLocation);
        QuadBuffers.textureVertices.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.textureVertices);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, input);
        GLES20.glUniform1i(texture1Location, 3);
        applyUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        // Unbinds the texture and returns to framebuffer 0 so later GL calls do not write into the
        // target.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * A plain texture lookup, so drawTexture copies the finished composite without altering its
     * colours.
     */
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

    /**
     * Destroys the six helper filters and releases each texture field that is still set.
     * requireNonNull throws NullPointerException if drawHelper is null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        Objects.requireNonNull(drawHelper);

        scaleFilter.destroy();
        transformFilter.destroy();
        overlayFilter.destroy();
        blendFilter.destroy();
        sizeFilter.destroy();
        paramFilter.destroy();

        if (bottom01Texture != null) {
            bottom01Texture.release();
        }
        if (size01Texture != null) {
            size01Texture.release();
        }
        if (bottom02Texture != null) {
            bottom02Texture.release();
        }
        if (size02Texture != null) {
            size02Texture.release();
        }
        if (size01VTexture != null) {
            size01VTexture.release();
        }
        if (bottom01VTexture != null) {
            bottom01VTexture.release();
        }
        if (size02VTexture != null) {
            size02VTexture.release();
        }
        if (bottom02VTexture != null) {
            bottom02VTexture.release();
        }
    }

    /**
     * Forwards the new size to all six helper filters; sizeFilter also receives width and height
     * through setOutputSize on every draw.
     */
    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);

        scaleFilter.onOutputSizeChanged(width, height);
        blendFilter.onOutputSizeChanged(width, height);

        transformFilter.onOutputSizeChanged(width, height);
        overlayFilter.onOutputSizeChanged(width, height);
        sizeFilter.onOutputSizeChanged(width, height);
        paramFilter.onOutputSizeChanged(width, height);
    }
}
