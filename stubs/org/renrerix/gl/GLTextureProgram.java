package org.renrerix.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/** Stand-in for the render engine's texture program (the engine's native library is not here): draws a 2D texture on a quad. */
public class GLTextureProgram extends GLProgram {

    public GLTextureProgram() {
        super("attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n"
                        + "void main() {\n  gl_Position = position;\n  textureCoordinate = inputTextureCoordinate;\n}",
                "precision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\n"
                        + "void main() {\n  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    }

    public void draw(int texture, FloatBuffer vertices, FloatBuffer textureCoordinates) {
        if (!useProgram()) {
            return;
        }
        int position = glGetAttribLocation("position");
        int coordinate = glGetAttribLocation("inputTextureCoordinate");
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(position);
        textureCoordinates.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, textureCoordinates);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(glGetUniformLocation("inputImageTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
