package filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Outline pass of the blur-flash transition with an animated line width in pixels. */
public class LineWidthFilter extends GPUImageFilter {
    public int lineWidthLocation = -1;
    public float lineWidth;

    public LineWidthFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        lineWidthLocation = GLES20.glGetUniformLocation(getProgram(), "lineWidth");
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        setFloat(lineWidthLocation, lineWidth);
    }
}
