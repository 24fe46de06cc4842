package org.renrerix.gl;

/** Stand-in for the render engine's size value (the engine's native library is not here). */
public final class GLSize {
    public final int width;
    public final int height;

    private GLSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A square size of that side. */
    public static GLSize create(int side) {
        return new GLSize(side, side);
    }

    public static GLSize create(GLSize size) {
        return new GLSize(size.width, size.height);
    }

    public boolean isSize() {
        return width > 0 && height > 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GLSize && ((GLSize) o).width == width && ((GLSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
