/*
 * A Consumer that, when handed a disposable.Disposable, reports Boolean.TRUE to its listener if
 * one is set. It is the TRUE counterpart of FalseNotifier, which sends FALSE from an Action. Every
 * kind behaves alike, and kind 1 additionally reads ItemManager.INSTANCE.
 */
package app.task2;

import app.util.ResultConsumer;

import app.rx.functions.Consumer;

import app.loader2.ItemManager;

public final class TrueNotifier implements Consumer {
    public final int kind;
    /**
     * May be null, in which case accept does nothing beyond the cast.
     */
    public final ResultConsumer listener;

    public TrueNotifier(ResultConsumer loadingListener, int kind) {
        this.kind = kind;
        this.listener = loadingListener;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ResultConsumer loadingListener = this.listener;
                // The cast throws ClassCastException for any non-null object that is not a disposable.Disposable;
                // null passes.
                disposable.Disposable disposable = (disposable.Disposable) obj;
                if (loadingListener != null) {
                    loadingListener.accept(Boolean.TRUE);
                    return;
                }
                return;
            case 1:
                ResultConsumer loadingListener2 = this.listener;
                // Same cast as kind 0; the value is not used after it.
                disposable.Disposable disposable2 = (disposable.Disposable) obj;
                ItemManager itemManager = ItemManager.INSTANCE;
                if (loadingListener2 != null) {
                    loadingListener2.accept(Boolean.TRUE);
                    return;
                }
                return;
            default:
                ResultConsumer loadingListener3 = this.listener;
                disposable.Disposable disposable3 = (disposable.Disposable) obj;
                if (loadingListener3 != null) {
                    loadingListener3.accept(Boolean.TRUE);
                    return;
                }
                return;
        }
    }
}
