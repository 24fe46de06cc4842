/*
 * Logs the size of the list received after reverse info is updated for a copied draft next to the
 * size recorded before, for example "mItems.size = 6, oldSize = 5". The received data must be a
 * non-null List, or the size call throws.
 */
package app.loader2;

import java.util.List;
import java.util.Objects;

import app.rx.functions.Consumer;
import app.util.Logger2;

public final class ReverseInfoUpdateLogger implements Consumer {

    public final ListStore loader;
    public final int previousSize;

    public ReverseInfoUpdateLogger(ListStore listStore, int oldSize) {
        this.loader = listStore;
        this.previousSize = oldSize;
    }

    @Override
    public void accept(Object data) {
        ListStore listStore = loader;
        int originSize = previousSize;
        List storeList = (List) data;
        Objects.requireNonNull(listStore);
        Logger2.log(6, "ReverseInfoLoader", "updateReverseInfoAfterCopyDraft success, mItems.size = " + storeList.size() + ", oldSize = " + originSize);
    }
}
