package presenter;

import app.render.TextureFrameBuffer;

/** Draws the editor's preview into a frame buffer it hands back to its owner when done. */
public class PreviewPresenter {
    public TextureFrameBuffer mFrameBuffer;
}
