package org.renrerix.gl;

/** Stand-in for the render engine's image orientation (the engine's native library is not here). */
public enum GLImageOrientation {
    Up
}
