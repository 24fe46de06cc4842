package app.delegate;

/** Does part of a screen's work for it: view is that screen. */
public class BaseDelegate {
    public final Object view;

    public BaseDelegate(Object view) {
        this.view = view;
    }
}
