package app.store.presenter;

import com.camerasideas.instashot.store.fragment.StoreFontListFragment;

import app.presenter.BasePresenter;

/** Presenter of the store's font list: the font tapped last. */
public class StoreFontListPresenter extends BasePresenter<StoreFontListFragment> {
    public String selectedFont;

    public StoreFontListPresenter(StoreFontListFragment view) {
        super(view);
    }

    public String getSelectedFont() {
        return selectedFont;
    }
}
