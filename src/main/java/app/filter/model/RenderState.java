/*
 * Groups the inputs for drawing one frame: a source bitmap, its crop, three TextureInfo points, a
 * 4x4 OpenGL matrix, a rotation and a size, all as public mutable fields.
 */
package app.filter.model;

import android.graphics.Bitmap;
import android.opengl.Matrix;

import texture.TextureInfo;

import util.MatrixUtils;

public final class RenderState {
    public static final RenderState DEFAULT = new RenderState();
    public Bitmap bitmap;
    public CropInfo cropInfo;
    public TextureInfo startPoint;
    public TextureInfo endPoint;
    public TextureInfo anchor;
    public float[] matrix;
    public int rotation;
    public int width;
    public int height;

    public RenderState() {
        startPoint = new TextureInfo();
        endPoint = new TextureInfo();
        anchor = new TextureInfo();
        matrix = new float[16];
        cropInfo = new CropInfo();
        float[] identity = MatrixUtils.IDENTITY;
        // Each instance gets its own objects; the matrix starts as identity, while bitmap stays
        // null and rotation, width and height stay 0.
        Matrix.setIdentityM(matrix, 0);
    }
}
