package app.loader2;

import app.presenter.BasePresenter;
import app.media.SelectableItem;
import view.ItemListView;

/** The outline style panel's presenter: the styles and where their load stands. */
public class ItemListPresenter extends BasePresenter<ItemListView> {
    public SelectableItem selectedItem;
    public int selectedId;

    /** The styles picked. */
    public final Selection selection = new Selection();

    public static final class Selection {
        public final java.util.List items = new java.util.ArrayList();
    }

    public ItemListPresenter(ItemListView view) {
        super(view);
    }

    /** Shows the styles kept so far, then reads them again and shows them once read. */
    public void load() {
        ListStateConsumer consumer = new ListStateConsumer(this, OutlineLoader.INSTANCE);
        consumer.accept(OutlineLoader.INSTANCE.items);
        OutlineLoader.INSTANCE.preCache(context, null, consumer);
    }
}
