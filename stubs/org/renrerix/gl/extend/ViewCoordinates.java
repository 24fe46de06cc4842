package org.renrerix.gl.extend;

/** Stand-in for the render engine's quad coordinates (the engine's native library is not here). */
public final class ViewCoordinates {
    public static final float[] imageVertices = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] noRotationTextureCoordinates = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
}
