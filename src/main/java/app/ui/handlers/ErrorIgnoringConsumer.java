/*
 * Supplies five shared Consumer instances, one for each kind, that accept a value and do not act
 * on it further. Kinds 0 and 1 expect a Throwable, which is neither logged nor rethrown. Kind 2
 * and kind 4 expect a Disposable, and kind 3 expects a Boolean.
 */
package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.ReverseFragment;

import disposable.Disposable;

import app.rx.functions.Consumer;

public final class ErrorIgnoringConsumer implements Consumer {
    public final int kind;

    /**
     * Each instance is stateless, so the same object can be passed to any number of subscriptions.
     */
    public static final ErrorIgnoringConsumer INSTANCE_0 = new ErrorIgnoringConsumer(0);
    public static final ErrorIgnoringConsumer INSTANCE_1 = new ErrorIgnoringConsumer(1);
    public static final ErrorIgnoringConsumer INSTANCE_2 = new ErrorIgnoringConsumer(2);
    public static final ErrorIgnoringConsumer INSTANCE_3 = new ErrorIgnoringConsumer(3);
    public static final ErrorIgnoringConsumer INSTANCE_4 = new ErrorIgnoringConsumer(4);

    public ErrorIgnoringConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) value;
                int state = ReverseFragment.sState;
                return;
            }
            case 1: {
                Throwable error = (Throwable) value;
                return;
            }
            case 2: {
                Disposable handle = (Disposable) value;
                return;
            }
            case 3: {
                Boolean result = (Boolean) value;
                return;
            }
        }

        // Kind 4, and any kind outside 0 to 3, ends here; the value must be a Disposable, or the
        // cast throws ClassCastException.
        Disposable handle = (Disposable) value;
    }
}
