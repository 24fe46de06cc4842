/*
 * Stores the colour array that applyColors receives, for the presenter of the background fragment.
 */
package app.presenter.edit;

import com.camerasideas.instashot.fragment.image.ImageBackgroundFragment;

import app.presenter.BasePresenter;

/** The photo's background colours. */
public class ImageBackgroundPresenter extends BasePresenter<ImageBackgroundFragment> {
    public int[] colors;

    public ImageBackgroundPresenter(ImageBackgroundFragment view) {
        super(view);
    }

    public void applyColors(int[] colors) {
        // Keeps the caller's array itself, not a copy, so later edits to it show through colors.
        this.colors = colors;
    }
}
