package app.delegate.impl;

import app.delegate.BaseDelegate;

/** What hands work to a screen's delegate. */
public class DelegateOwner {
    public final BaseDelegate delegate;

    public DelegateOwner(BaseDelegate delegate) {
        this.delegate = delegate;
    }
}
