package app.gpu.filter;

import android.graphics.Color;
import android.opengl.GLES20;

/** Unpacks an int color into 0–1 RGB for the shadow tint uniform; alpha is ignored. */
public final class ColorTintRunnable implements Runnable {
    public final AdjustFilter filter;
    public final int color;

    public ColorTintRunnable(AdjustFilter filter, int color) {
        this.filter = filter;
        this.color = color;
    }

    @Override
    public void run() {
        GLES20.glUniform3f(filter.shadowTintColorLocation, Color.red(color) / 255f,
                Color.green(color) / 255f, Color.blue(color) / 255f);
    }
}
