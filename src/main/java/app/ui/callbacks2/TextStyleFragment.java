package app.ui.callbacks2;

import android.view.View;

import com.camerasideas.instashot.R;

import app.presenter.BasePresenter;
import app.ui.callbacks.MvpFragment;

/** Base of the text style screens: a style change shows in the text's preview. */
public abstract class TextStyleFragment<V, P extends BasePresenter<V>> extends MvpFragment<V, P> {
    /** Draws the canvas's items, the edited text among them, again. */
    public void refreshPreview() {
        View preview = mActivity.findViewById(R.id.item_view);
        if (preview != null) {
            preview.invalidate();
        }
    }
}
