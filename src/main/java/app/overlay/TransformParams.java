/*
 * Per-draw parameters: a 4x4 matrix that starts as identity, an alpha that starts at 1, an RGB
 * tint, a filter texture and a dirty flag. set replaces them in one call and returns this for
 * chaining.
 */
package app.overlay;

import android.graphics.Color;
import android.opengl.Matrix;

import texture.TextureInfo;

public final class TransformParams {
    public boolean dirty;
    public float[] matrix = new float[16];
    public float alpha = 1.0f;
    public float[] tint = {0.0f, 0.0f, 0.0f};
    public TextureInfo filter = new TextureInfo();

    public TransformParams() {
        Matrix.setIdentityM(matrix, 0);
    }

    public final TransformParams set(float[] matrix, float alpha, TextureInfo filter) {
        // Keeps the caller's array itself, so later changes the caller makes to it show through
        // here.
        this.matrix = matrix;
        this.alpha = alpha;
        this.tint = new float[]{Color.red(0), Color.green(0), Color.blue(0)};
        this.dirty = false;
        this.filter = filter;
        return this;
    }
}
