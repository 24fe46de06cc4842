/*
 * Holds the mosaic colour being edited, black until applyColor stores a new one and refreshes the
 * view; confirmEdit marks the edit kept and closes the screen.
 */
package app.loader2;

import android.graphics.Color;

import com.camerasideas.instashot.fragment.video.MosaicEditFragment;

import app.presenter.BasePresenter;

/** The mosaic being edited: its colour, kept once confirmed. */
public class MosaicEditPresenter extends BasePresenter<MosaicEditFragment> {
    public int color = Color.BLACK;
    /**
     * Stays false unless confirmEdit has run.
     */
    public boolean confirmed;

    public MosaicEditPresenter(MosaicEditFragment view) {
        super(view);
    }

    public void applyColor(int color) {
        this.color = color;
        view.refreshViews();
    }

    public void confirmEdit() {
        confirmed = true;
        view.removeSelf();
    }
}
