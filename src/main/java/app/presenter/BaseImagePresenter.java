package app.presenter;

import android.view.View;

/** Base of the photo tool presenters: the photo's preview, drawn again on request. */
public class BaseImagePresenter<V> extends BasePresenter<V> {
    public final Renderer renderer;

    public BaseImagePresenter(V view, View preview) {
        super(view);
        renderer = new Renderer(preview);
    }

    /** Draws the preview again. */
    public static final class Renderer {
        public final View preview;

        Renderer(View preview) {
            this.preview = preview;
        }

        public void requestRender() {
            preview.invalidate();
        }
    }
}
