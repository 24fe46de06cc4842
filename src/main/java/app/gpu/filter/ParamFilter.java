/*
 * Wave-distortion pass with an inline fragment shader; onInit looks up the five uniform locations
 * once the program is built. Each row shifts along x by sin(uv.y * resolution.y * 0.05 + time) *
 * distortion * intensity * mixValue * 0.05, so the three factors multiply and any of them at zero
 * leaves the picture unchanged.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Wave distortion pass: rows shift sideways by a wave that moves with time, scaled by
 * distortion, intensity and mix.
 */
public class ParamFilter extends GPUImageFilter {
    public int distortionLocation = -1;
    public int timeLocation = -1;
    public int intensityLocation = -1;
    public int mixLocation = -1;
    public int resolutionLocation = -1;

    public ParamFilter(Context context) {
        // With resolution.y at 1000, the sine's argument spans 50 radians down the frame, about
        // eight waves. With all three factors at 1, the largest shift is 0.05 of the width.
        super(context, NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float distortion;\n"
                + "uniform highp float time;\n"
                + "uniform highp float intensity;\n"
                + "uniform highp float mixValue;\n"
                + "uniform highp vec2 resolution;\n"
                + "void main()\n"
                + "{\n"
                + "    highp vec2 uv = textureCoordinate;\n"
                + "    uv.x += sin(uv.y * resolution.y * 0.05 + time) * distortion * intensity * mixValue * 0.05;\n"
                + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        distortionLocation = GLES20.glGetUniformLocation(getProgram(), "distortion");
        timeLocation = GLES20.glGetUniformLocation(getProgram(), "time");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        mixLocation = GLES20.glGetUniformLocation(getProgram(), "mixValue");
        resolutionLocation = GLES20.glGetUniformLocation(getProgram(), "resolution");
    }
}
