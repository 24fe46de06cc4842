package filter;

import android.content.Context;
import android.opengl.Matrix;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Draws a frame image inset from the output edges: the insets are fractions of the output, and
 * the image keeps its aspect at the given scale inside what is left.
 */
public class CropFilter extends GPUImageFilter {
    public float imageWidth = 1f;
    public float imageHeight = 1f;
    public float scale = 1f;
    public float left, top, right, bottom;

    public CropFilter(Context context) {
        super(context);
    }

    public void setImageSize(int width, int height, float scale) {
        imageWidth = width;
        imageHeight = height;
        this.scale = scale;
        updateMatrix();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        updateMatrix();
    }

    public void setInsets(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        updateMatrix();
    }

    private void updateMatrix() {
        float width = 1f - left - right;
        float height = 1f - top - bottom;
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, left - right, bottom - top, 0f);
        if (mOutputWidth > 0 && mOutputHeight > 0) {
            // Fits the image's aspect into the inset area of the output, then applies the scale.
            float fit = Math.min(width * mOutputWidth / imageWidth, height * mOutputHeight / imageHeight);
            Matrix.scaleM(matrix, 0, scale * fit * imageWidth / mOutputWidth, scale * fit * imageHeight / mOutputHeight, 1f);
        } else {
            Matrix.scaleM(matrix, 0, width, height, 1f);
        }
        setMvpMatrix(matrix);
    }
}
