package app.draft;

import app.presenter.BasePresenter;
import app.store.StoreItem;
import app.view.MaterialView;

/** A store material screen's presenter: it applies the store item picked last. */
public class MaterialPresenter extends BasePresenter<MaterialView> {
    public StoreItem appliedItem;

    public MaterialPresenter(MaterialView view) {
        super(view);
    }

    public void applyItem(StoreItem item) {
        appliedItem = item;
    }
}
