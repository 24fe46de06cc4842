/*
 * Passes Boolean.TRUE to the delegate whenever an item arrives, in both modes. The item is still
 * cast to Disposable first, so an item of another type throws ClassCastException before the
 * delegate is called.
 */
package app.loader2;

import app.rx.functions.Consumer;
import disposable.Disposable;

public final class ForwardingConsumer implements Consumer {
    public final Consumer delegate;
    public final int mode;

    public ForwardingConsumer(Consumer delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public void accept(Object item) throws Exception {
        switch (mode) {
            case 0: {
                Consumer consumer = delegate;
                Disposable disposable = (Disposable) item;
                consumer.accept(Boolean.TRUE);
                break;
            }

            default: {
                Consumer consumer = delegate;
                Disposable disposable = (Disposable) item;
                consumer.accept(Boolean.TRUE);
                break;
            }
        }
    }
}
