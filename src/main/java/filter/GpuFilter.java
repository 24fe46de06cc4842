package filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/** Two-input base of the mosaic filters: the second texture is the shape mask, at an alpha. */
public class GpuFilter extends GPUImageTwoInputFilter {
    public float mAlpha = 1f;
    public int mAlphaPosition = -1;

    public GpuFilter(Context context, String fragmentShader) {
        super(context, VERTEX_SHADER, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        mAlphaPosition = GLES20.glGetUniformLocation(getProgram(), "alpha");
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }
}
