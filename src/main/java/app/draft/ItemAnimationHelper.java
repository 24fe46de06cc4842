package app.draft;

import app.presenter.BasePresenter;

/** Plays an item's animation in the editor: each step moves the item's progress and redraws the editor. */
public class ItemAnimationHelper {
    public final BasePresenter presenter;

    public ItemAnimationHelper(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
