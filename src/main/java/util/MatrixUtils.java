package util;

import android.opengl.Matrix;

import java.util.List;

/** 4x4 matrix helpers for the renderers: points mapped through a matrix, scale, identity. */
public final class MatrixUtils {
    public static final float[] IDENTITY = identity();
    public static final float[] DEFAULT_TRANSFORM = identity();

    private static float[] identity() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    /** out = m * (in.x, in.y, 0, 1), x and y only. */
    public static void multiplyPoint(float[] m, float[] in, float[] out) {
        float[] result = new float[4];
        Matrix.multiplyMV(result, 0, m, 0, new float[]{in[0], in[1], 0f, 1f}, 0);
        out[0] = result[0];
        out[1] = result[1];
    }

    /** The MVP matrix that draws with the given texture transform. */
    public static void computeMvp(float[] textureMatrix, float[] mvp) {
        System.arraycopy(textureMatrix, 0, mvp, 0, 16);
    }

    public static void scaleMatrix(float[] m, float sx, float sy) {
        Matrix.scaleM(m, 0, sx, sy, 1f);
    }

    /** Each point mapped through m, the results one after another: x0, y0, x1, y1, ... */
    public static float[] transformPoints(List<float[]> points, float[] m) {
        float[] result = new float[points.size() * 2];
        float[] mapped = new float[2];
        for (int i = 0; i < points.size(); i++) {
            multiplyPoint(m, points.get(i), mapped);
            result[2 * i] = mapped[0];
            result[2 * i + 1] = mapped[1];
        }
        return result;
    }

    /**
     * The four quad corners, top left, top right, bottom left, bottom right in GL units, mapped
     * through m into dst (a new array when dst is null).
     */
    public static float[] mapVertices(float[] dst, float[] m) {
        float[] corners = {-1f, 1f, 1f, 1f, -1f, -1f, 1f, -1f};
        float[] result = dst != null ? dst : new float[8];
        float[] mapped = new float[2];
        for (int i = 0; i < 4; i++) {
            multiplyPoint(m, new float[]{corners[2 * i], corners[2 * i + 1]}, mapped);
            result[2 * i] = mapped[0];
            result[2 * i + 1] = mapped[1];
        }
        return result;
    }
}
