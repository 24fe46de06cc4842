package callback;

import java.util.List;

import app.gpu.filter.AssetPackManager;
import app.rx.functions.Consumer;

/** Hands a loaded list to the manager that asked for it; kind 13 is the asset pack list. */
public final class ManagerCallback implements Consumer {
    public final Object manager;
    public final int kind;

    public ManagerCallback(Object manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        ((AssetPackManager) manager).setPacks((List) value);
    }
}
