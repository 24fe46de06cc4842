package org.renrerix.gl.extend;

import java.nio.FloatBuffer;

import org.renrerix.gl.GLImageOrientation;
import org.renrerix.gl.GLSize;

/**
 * Stand-in for the render engine's quad builder (the engine's native library is not here): places
 * an image of one size in the output, filling it (cropping the overflow) or fitting inside it.
 */
public class GLVerticeCoordinateFillModeBuilderImpl {
    private final boolean fill;
    private GLSize outputSize;

    public GLVerticeCoordinateFillModeBuilderImpl(boolean fill) {
        this.fill = fill;
    }

    public void setOutputSize(GLSize size) {
        outputSize = size;
    }

    public void calculate(GLSize inputSize, GLImageOrientation orientation, FloatBuffer vertices, FloatBuffer textureCoordinates) {
        float scaleX = (float) outputSize.width / inputSize.width;
        float scaleY = (float) outputSize.height / inputSize.height;
        float scale = fill ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        float x = inputSize.width * scale / outputSize.width;
        float y = inputSize.height * scale / outputSize.height;
        vertices.clear();
        vertices.put(new float[]{-x, -y, x, -y, -x, y, x, y}).position(0);
        textureCoordinates.clear();
        textureCoordinates.put(ViewCoordinates.noRotationTextureCoordinates).position(0);
    }
}
