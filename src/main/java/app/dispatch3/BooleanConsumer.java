/*
 * Adapts a ResultConsumer to the rx Consumer interface, so that a stream can report a Boolean
 * state to it. index picks between a subscribe-time signal and a plain pass-through of the emitted
 * value.
 */
package app.dispatch3;

import app.util.ResultConsumer;

import app.loader2.SelectionPresenter;

import app.rx.functions.Consumer;

/**
 * Index 0 reports TRUE when any Disposable arrives. Every other index forwards the received Boolean. A
 * null listener makes both branches do nothing.
 */
public final class BooleanConsumer implements Consumer {
    public final int index;
    public final ResultConsumer listener;

    public BooleanConsumer(ResultConsumer listener, int index) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0: {
                ResultConsumer callback = this.listener;
                // Only the cast checks the incoming object; its value is never read. Every
                // subscription therefore maps to the same TRUE report.
                disposable.Disposable disposable = (disposable.Disposable) obj;
                if (callback != null) {
                    callback.accept(Boolean.TRUE);
                    return;
                }
                return;
            }
            default: {
                ResultConsumer callback = this.listener;
                // A null Boolean is forwarded as null. Any non-Boolean object makes this cast
                // throw ClassCastException.
                Boolean bool = (Boolean) obj;
                int marker = SelectionPresenter.sMarker;
                if (callback != null) {
                    callback.accept(bool);
                    return;
                }
                return;
            }
        }
    }
}
