/*
 * When run, passes Boolean.FALSE to the delegate consumer; both mode values make the same call.
 */
package app.loader2;

import app.rx.functions.Action;
import app.rx.functions.Consumer;

public final class CompletionCallback implements Action {

    public final Consumer delegate;
    public final int mode;

    public CompletionCallback(Consumer delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public void run() throws Exception {
        switch (mode) {
            case 0: {
                delegate.accept(Boolean.FALSE);
                break;
            }

            default: {
                delegate.accept(Boolean.FALSE);
                break;
            }
        }
    }
}
