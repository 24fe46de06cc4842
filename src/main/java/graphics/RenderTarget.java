package graphics;

/** Marks a filter that is itself a render target: its base draw then reports a draw. */
public interface RenderTarget {
}
