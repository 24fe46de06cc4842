/*
 * Base implementation of the Filter contract that holds the output size and two 4x4 matrices, both
 * starting as identity, for subclasses to read when drawing. Its own draw does no GL work and
 * reports true only when the instance is also a RenderTarget.
 */
package filter;

import android.content.Context;
import android.opengl.Matrix;

import graphics.RenderTarget;

import java.util.LinkedList;

public class BaseFilter implements Filter {

    public boolean initialized;
    public Context context;
    public int width;
    public int height;
    public float[] mvpMatrix;
    public float[] texMatrix;

    public BaseFilter(Context context) {
        new LinkedList<>();
        this.context = context;

        // These are column-major 4x4 matrices in the android.opengl.Matrix layout, and the setters
        // copy into these arrays rather than replacing them.
        mvpMatrix = new float[16];
        Matrix.setIdentityM(mvpMatrix, 0);

        texMatrix = new float[16];
        Matrix.setIdentityM(texMatrix, 0);
    }

    @Override
    public void release() {
        // The base filter holds nothing to release; subclasses provide their own.
        throw null;
    }

    public void reset() {

    }

    @Override
    public boolean draw(int textureId, int frameBufferId) {
        if (this instanceof RenderTarget) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public void setMvpMatrix(float[] matrix) {
        // Copies exactly 16 values, so a source array shorter than 16 throws
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(matrix, 0, mvpMatrix, 0, mvpMatrix.length);
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void setTexMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, texMatrix, 0, texMatrix.length);
    }
}
