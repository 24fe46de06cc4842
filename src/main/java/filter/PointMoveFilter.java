package filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/** Tear pass of the paper transition: the tear line from point1 to point2, in pixels of size. */
public class PointMoveFilter extends GPUImageTwoInputFilter {
    public int point1Location = -1;
    public int point2Location = -1;
    public int sizeLocation = -1;

    public PointMoveFilter(Context context) {
        super(context, VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        point1Location = GLES20.glGetUniformLocation(getProgram(), "point1");
        point2Location = GLES20.glGetUniformLocation(getProgram(), "point2");
        sizeLocation = GLES20.glGetUniformLocation(getProgram(), "size");
    }
}
