/*
 * Adds a second input. setTexture gives its texture and setRotation its coordinates, and before
 * each draw onDrawArraysPre binds that texture to unit 3. inputImageTexture2 then reads unit 3 and
 * inputImageTexture reads unit 0, or the other way round when textures are switched. On destroy
 * the texture is deleted only if it was handed over as owned, and the id goes back to -1.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Stand-in for the two-input filter of the app's modified GPUImage copy: the second texture goes
 * to inputImageTexture2 with its own coordinates; switched textures swap the two samplers.
 */
public class GPUImageTwoInputFilter extends GPUImageFilter {
    public static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n"
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = uMVPMatrix * position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";

    public int mGLAttribTextureCoordinate2;
    public int mGLUniformTexture2;
    public int mInputImageTexture2 = -1;
    public boolean mOwnsTexture2;
    public boolean mSwitchTextures;
    public FloatBuffer mTextureCoordinatesBuffer2;

    public GPUImageTwoInputFilter(Context context, String fragmentShader) {
        this(context, VERTEX_SHADER, fragmentShader);
    }

    public GPUImageTwoInputFilter(Context context, String vertexShader, String fragmentShader) {
        super(context, vertexShader, fragmentShader);
        setRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public void onInit() {
        super.onInit();
        mGLAttribTextureCoordinate2 = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        mGLUniformTexture2 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOwnsTexture2 && mInputImageTexture2 != -1) {
            GLES20.glDeleteTextures(1, new int[]{mInputImageTexture2}, 0);
        }
        mInputImageTexture2 = -1;
    }

    /** The filter deletes the texture itself when it owns it. */
    public void setTexture(int textureId, boolean owned) {
        mInputImageTexture2 = textureId;
        mOwnsTexture2 = owned;
    }

    public void setSwitchTextures(boolean switchTextures) {
        mSwitchTextures = switchTextures;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coordinates = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
        FloatBuffer buffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) buffer.put(coordinates)).position(0);
        mTextureCoordinatesBuffer2 = buffer;
    }

    public FloatBuffer getTextureCoordinatesBuffer2() {
        return mTextureCoordinatesBuffer2;
    }

    @Override
    public void onDrawArraysPre() {
        enableSecondTexture(mInputImageTexture2, mTextureCoordinatesBuffer2);
    }

    /** Binds the texture to unit 3 with its coordinates; switched, the two samplers trade units. */
    public void enableSecondTexture(int textureId, FloatBuffer coordinates) {
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate2);
        ((Buffer) coordinates).position(0);
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate2, 2, GLES20.GL_FLOAT, false, 0, coordinates);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(mSwitchTextures ? mGLUniformTexture : mGLUniformTexture2, 3);
        GLES20.glUniform1i(mSwitchTextures ? mGLUniformTexture2 : mGLUniformTexture, 0);
    }
}
