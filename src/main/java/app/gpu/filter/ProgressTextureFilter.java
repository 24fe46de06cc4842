/*
 * GPU filter built from a standard MVP vertex shader and a fragment shader supplied by
 * GPUImageNativeLibrary. onInit caches the handles of its progress, textureSize and wrapWeight
 * uniforms for later writes.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class ProgressTextureFilter extends EffectFilter {
    /**
     * These handles hold 0 until onInit runs against the linked program, and -1 if the shader
     * lacks the uniform.
     */
    public int progressLocation;
    public int textureSizeLocation;
    public int wrapWeightLocation;

    public ProgressTextureFilter(Context context) {

        super(context,
                "uniform mat4 uMVPMatrix;"
                        + "attribute vec4 position;\n"
                        + "attribute vec4 inputTextureCoordinate;\n"
                        + " \n"
                        + "varying vec2 textureCoordinate;\n"
                        + " \n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_Position = uMVPMatrix * position;\n"
                        + "    textureCoordinate = inputTextureCoordinate.xy;\n"
                        + "}",
                GPUImageNativeLibrary.a(context, 161));
    }

    @Override
    public final void onInit() {
        super.onInit();
        progressLocation = GLES20.glGetUniformLocation(getProgram(), "progress");
        textureSizeLocation = GLES20.glGetUniformLocation(getProgram(), "textureSize");
        wrapWeightLocation = GLES20.glGetUniformLocation(getProgram(), "wrapWeight");
    }
}
