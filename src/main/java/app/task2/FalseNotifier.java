package app.task2;

import wk.a_2;

import app.loader2.ItemManager;

/**
 * Runs once to report false to the listener. Every kind behaves the same, and a null listener
 * makes it a no-op.
 */
public final class FalseNotifier implements a_2 {
    public final int kind;
    public final l0.a_2 listener;

    public FalseNotifier(l0.a_2 _failedListener, int kind) {
        this.kind = kind;
        this.listener = _failedListener;
    }

    @Override
    public final void run() {
        // kind only chooses between identical branches, so any value is accepted.
        switch (this.kind) {
            case 0:
                l0.a_2 _failedListener = this.listener;
                if (_failedListener != null) {
                    _failedListener.accept(Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                l0.a_2 _failedListener2 = this.listener;
                ItemManager itemManager = ItemManager.INSTANCE;
                if (_failedListener2 != null) {
                    _failedListener2.accept(Boolean.FALSE);
                    return;
                }
                return;
            default:
                l0.a_2 _failedListener3 = this.listener;
                if (_failedListener3 != null) {
                    _failedListener3.accept(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
