package gl;

import android.opengl.GLES20;

/** Viewport-and-clear of the render target, and a small arithmetic helper of the renderers. */
public final class GlClear {

    public static void clear(int x, int y, int width, int height, float r, float g, float b, float a, int mask) {
        GLES20.glViewport(x, y, width, height);
        GLES20.glClearColor(r, g, b, a);
        GLES20.glClear(mask);
    }

    /** (a - b) * c + d. */
    public static float productSum(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
