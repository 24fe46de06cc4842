/*
 * Draw-time task that uploads a packed color to the adjust filter's highlight tint uniform.
 */
package app.gpu.filter;

import android.opengl.GLES20;

public final class ColorUniformSetter implements Runnable {
    public final int mColor;
    public final AdjustFilter mFilter;

    public ColorUniformSetter(AdjustFilter filter, int color) {
        mFilter = filter;
        mColor = color;
    }

    @Override
    public final void run() {
        int color = mColor;
        // For example, 0xFF8040 becomes 1.0, 0.502 and 0.251; alpha bits are dropped.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        GLES20.glUniform3f(mFilter.highlightTintColorLocation, r / 255.0f, g / 255.0f, b / 255.0f);
    }
}
