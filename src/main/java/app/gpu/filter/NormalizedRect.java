package app.gpu.filter;

/** A rectangle in 0..1 units of the frame it lies in. */
public final class NormalizedRect {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
