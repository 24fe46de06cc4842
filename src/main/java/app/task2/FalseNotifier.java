package app.task2;

import app.util.ResultConsumer;

import app.rx.functions.Action;

import app.loader2.ItemManager;

/**
 * Runs once to report false to the listener. Every kind behaves the same, and a null listener
 * makes it a no-op.
 */
public final class FalseNotifier implements Action {
    public final int kind;
    public final ResultConsumer listener;

    public FalseNotifier(ResultConsumer _failedListener, int kind) {
        this.kind = kind;
        this.listener = _failedListener;
    }

    @Override
    public final void run() {
        // kind only chooses between identical branches, so any value is accepted.
        switch (this.kind) {
            case 0:
                ResultConsumer _failedListener = this.listener;
                if (_failedListener != null) {
                    _failedListener.accept(Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                ResultConsumer _failedListener2 = this.listener;
                ItemManager itemManager = ItemManager.INSTANCE;
                if (_failedListener2 != null) {
                    _failedListener2.accept(Boolean.FALSE);
                    return;
                }
                return;
            default:
                ResultConsumer _failedListener3 = this.listener;
                if (_failedListener3 != null) {
                    _failedListener3.accept(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
