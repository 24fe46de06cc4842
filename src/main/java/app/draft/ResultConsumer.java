/*
 * Handles one of two results chosen by kind. Kind 0 applies a StoreItem through MaterialPresenter
 * and hides the loading indicator, ignoring the Boolean it receives. Every other kind stores a
 * loaded list in a ListRepository and forwards it to an optional callback.
 */
package app.draft;

import java.util.List;
import java.util.Objects;

import app.loader2.ListRepository;
import app.presenter.BasePresenter;
import app.rx.functions.Consumer;
import app.store.StoreItem;
import app.view.MaterialView;

public final class ResultConsumer implements Consumer {
    public final int kind;
    public final Object owner;
    public final Object callback;

    public ResultConsumer(Object object, Object object2, int n) {
        this.kind = n;
        this.owner = object;
        this.callback = object2;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                ListRepository repository = (ListRepository)this.owner;
                app.util.ResultConsumer resultCallback = (app.util.ResultConsumer)this.callback;
                List list = (List)object;
                ListRepository instance = ListRepository.INSTANCE;
                Objects.requireNonNull(repository);
                // A null list leaves the repository's previous items in place, but the callback is
                // still called with null.
                if (list != null) {
                    repository.items.clear();
                    repository.items.addAll(list);
                }
                if (resultCallback != null) {
                    resultCallback.accept(list);
                }
                return;
            }
            case 0: 
        }
        MaterialPresenter presenter = (MaterialPresenter)this.owner;
        StoreItem item = (StoreItem)this.callback;
        Boolean bl = (Boolean)object;
        presenter.applyItem(item);
        ((MaterialView)((BasePresenter)presenter).view).showLoading(false);
    }
}
