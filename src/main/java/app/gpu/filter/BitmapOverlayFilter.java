package app.gpu.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * The LUT pass of the tone chain: the lookup image is the second texture, applied at an alpha.
 */
public class BitmapOverlayFilter extends GPUImageTwoInputFilter {
    public int alphaLocation = -1;
    public float alpha = 1f;
    public Bitmap bitmap;

    public BitmapOverlayFilter(Context context) {
        super(context, NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        alphaLocation = GLES20.glGetUniformLocation(getProgram(), "alpha");
        setAlpha(alpha);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        setFloat(alphaLocation, alpha);
    }

    /** Uploads the bitmap as the second texture at the next draw; null leaves the texture. */
    public void setBitmap(Bitmap bitmap, boolean recycle) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            return;
        }
        runOnDraw(() -> {
            int texture = FrameBufferFactory.uploadBitmap(bitmap, mInputImageTexture2, false);
            setTexture(texture, true);
            if (recycle) {
                bitmap.recycle();
            }
        });
    }
}
