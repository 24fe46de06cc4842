package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

/** The cutout mask pass: the mask bitmap is the second texture, revealed by progress. */
public class FilterRenderer extends BitmapOverlayFilter {
    public int progressLocation = -1;

    public FilterRenderer(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        progressLocation = GLES20.glGetUniformLocation(getProgram(), "progress");
    }
}
