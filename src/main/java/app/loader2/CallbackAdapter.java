/*
 * Adapts a text callback to the presenter: every onText call triggers handleText, and the received
 * string is not passed on.
 */
package app.loader2;

import app.callback.TextCallback;

public final class CallbackAdapter implements TextCallback {

    public final TextInputPresenter owner;

    public CallbackAdapter(TextInputPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onText(String str) {
        owner.handleText();
    }
}
