package app.loader2;

import app.presenter.BasePresenter;
import view.ItemGridView;

/** The mask shape panel's presenter: the shapes and where their load stands. */
public class ItemGridPresenter extends BasePresenter<ItemGridView> {

    public ItemGridPresenter(ItemGridView view) {
        super(view);
    }

    /** Shows the shapes kept so far, then reads them again and shows them once read. */
    public void load() {
        ListStateConsumer2 consumer = new ListStateConsumer2(this, MaskItemLoader.instance);
        consumer.accept(MaskItemLoader.instance.items);
        MaskItemLoader.instance.preCache(context, null, consumer);
    }
}
