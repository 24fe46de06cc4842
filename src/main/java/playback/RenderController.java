package playback;

/** Asks the renderer for a new frame. */
public final class RenderController {
    public Object mRenderer;
    public volatile boolean mRenderRequested;
}
