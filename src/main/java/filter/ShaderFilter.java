/*
 * Runs a ToneFilterGroup over a texture into a framebuffer, configured by a FilterProperty
 * (effect) and an EffectProperty (transform). When nothing would change the image, draw skips all
 * GL work and returns false. The group is built lazily by createFilter, which setSize, initialize
 * and both property setters call. Once built it is kept and only updated until release destroys
 * it. The property setters store a clone of any value that differs from the current one, then push
 * it into the existing group and reapply the stored size.
 */
package filter;

import android.content.Context;
import android.opengl.GLES20;

import app.gpu.filter.ToneFilterGroup;

import app.filter.model.EffectProperty;
import app.filter.model.FilterProperty;

import app.render.QuadBuffers;

import util.MatrixUtils;

public final class ShaderFilter extends BaseFilter {

    /**
     * Starts as a fresh FilterProperty; setEffect replaces it with a clone.
     */
    public FilterProperty effect = new FilterProperty();
    public EffectProperty transform;
    public ToneFilterGroup filter;

    public ShaderFilter(Context context) {
        super(context);

        // The initial transform has photo mode set.
        transform = new EffectProperty();
        transform.setPhoto(true);
    }

    @Override
    public final boolean draw(int textureId, int frameBufferId) {
        // Both conditions must hold to skip: a default effect with a transform whose class name is
        // empty returns false. A non-default effect alone is enough to draw.
        if ((effect == null || effect.isDefault())
                && (transform == null || transform.isEmptyClassName())) {
            return false;
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        filter.setOutputFrameBuffer(frameBufferId);
        // The viewport uses the stored size, and the group must already exist, so setSize or
        // initialize has to run before draw.
        GLES20.glViewport(0, 0, width, height);
        filter.setMvpMatrix(MatrixUtils.IDENTITY);
        filter.onDraw(textureId, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        // Leaves the default framebuffer 0 bound for whatever draws next.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        return true;
    }

    @Override
    public final void setSize(int width, int height) {
        if (this.width == width && this.height == height) {
            return;
        }
        this.width = width;
        this.height = height;
        // The first sizing builds the group; later size changes only resize it.
        createFilter();

        if (filter != null) {
            filter.onOutputSizeChanged(width, height);
        }
    }

    public final void createFilter() {
        // Once the group is built, new effect or transform values reach it only through setEffect
        // and setTransform, which call loadImage and updateEffect directly.
        if (filter != null) {
            return;
        }
        filter = new ToneFilterGroup(context);
        // Loads the current effect and then applies the transform before init, using the current
        // fields.
        filter.loadImage(context, effect);
        filter.updateEffect(transform);
        filter.init();
    }

    public final void initialize() {
        if (initialized) {
            return;
        }
        createFilter();
        filter.init();
        initialized = true;
    }

    public final void setTransform(EffectProperty transform) {
        // Only a transform that differs from the stored one triggers the group update and a resize
        // to the stored width and height.
        if (!this.transform.equals(transform)) {
            try {
                this.transform = transform.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            createFilter();
            if (filter != null) {
                filter.updateEffect(this.transform);
                filter.onOutputSizeChanged(width, height);
            }
        }
        this.transform.copyFrom(transform);
    }

    public final void setEffect(FilterProperty effect) {
        if (!this.effect.equals(effect)) {
            try {
                this.effect = effect.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            createFilter();
            if (filter != null) {
                // Reloads the effect into the existing group and reapplies the stored size.
                filter.loadImage(context, this.effect);
                filter.onOutputSizeChanged(width, height);
            }
        }
    }

    @Override
    public final void release() {
        // Destroys the GL resources and nulls the field, so a later setSize with a new size
        // rebuilds the group.
        if (filter != null) {
            filter.destroy();
            filter = null;
        }
    }
}
