/*
 * When a list arrives, looks up the item at a fixed position in the ItemSource and passes it to
 * the listener. The received list itself is not read.
 */
package app.dispatch3;

import app.util.ResultConsumer;

import java.util.List;
import java.util.Objects;

public final class ListItemForwarder implements ResultConsumer {
    public final ItemSource owner;
    public final ResultConsumer listener;
    public final int index;

    public ListItemForwarder(ItemSource itemSource, ResultConsumer listener, int index) {
        this.owner = itemSource;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void accept(Object obj) {
        ItemSource itemSource = this.owner;
        ResultConsumer callback = this.listener;
        int position = this.index;
        List list = (List) obj;
        // A null source fails even when there is no listener to notify.
        Objects.requireNonNull(itemSource);
        if (callback != null) {
            // getItem runs only when a listener exists.
            callback.accept(itemSource.getItem(position));
        }
    }
}
