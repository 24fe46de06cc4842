package com.applovin.exoplayer2.e.b;

import app.rx.functions.Action;
import app.ui.dispatch.CallbackDispatcher;

/** Runs once a presenter's background step is done: kind 12, a draft task, hides the drafts' progress. */
public final class c implements Action {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 12) {
            new CallbackDispatcher(target, 9).run();
        }
    }
}
