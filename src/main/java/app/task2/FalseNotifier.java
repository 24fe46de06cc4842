/*
 * An Action that, when run, reports Boolean.FALSE to its listener if one was given and does
 * nothing when the listener is null. Every kind takes the same path, and kind 1 differs only in
 * reading ItemManager.INSTANCE first.
 */
package app.task2;

import app.util.ResultConsumer;

import app.rx.functions.Action;

import app.loader2.ItemManager;

public final class FalseNotifier implements Action {
    public final int kind;
    /**
     * May be null; run checks for null on every path before calling it.
     */
    public final ResultConsumer listener;

    public FalseNotifier(ResultConsumer loadingListener, int kind) {
        this.kind = kind;
        this.listener = loadingListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultConsumer loadingListener = this.listener;
                if (loadingListener != null) {
                    loadingListener.accept(Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                ResultConsumer loadingListener2 = this.listener;
                ItemManager itemManager = ItemManager.INSTANCE;
                if (loadingListener2 != null) {
                    loadingListener2.accept(Boolean.FALSE);
                    return;
                }
                return;
            default:
                ResultConsumer loadingListener3 = this.listener;
                if (loadingListener3 != null) {
                    loadingListener3.accept(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
