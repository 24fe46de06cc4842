/*
 * Adapts one stored consumer to four kinds of upstream event chosen by kind: a subscription
 * becomes TRUE, a failure is forwarded and logged, a bare signal becomes TRUE, and a map is passed
 * through unchanged.
 */
package app.tasks;

import disposable.Disposable;

import app.rx.functions.Consumer;

import java.util.Map;

import app.util.Logger2;

public final class CallbackConsumer implements Consumer {
    public final int kind;

    public final Consumer callback;

    public CallbackConsumer(final Consumer callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void accept(final Object o) throws Exception {
        switch (kind) {
            case 0:
                final Consumer callback = this.callback;
                // The Disposable itself is ignored; only the fact that subscription happened is
                // reported.
                final Disposable disposable = (Disposable) o;
                if (callback != null) {
                    callback.accept(Boolean.TRUE);
                    break;
                }
                break;
            case 1:
                final Consumer callback2 = this.callback;
                final Throwable t = (Throwable) o;
                if (callback2 != null) {
                    callback2.accept(t);
                }
                // The error is logged even when no callback was supplied.
                Logger2.error("AudioPlayer", "Call setPlayerItemAsync exception", t);
                break;
            case 2:
                // Unlike the other branches this one has no null check, so a kind 2 instance built
                // with a null callback throws NullPointerException here.
                this.callback.accept(Boolean.TRUE);
                break;
            default:
                final Consumer callback3 = this.callback;
                final Map map = (Map) o;
                if (callback3 != null) {
                    callback3.accept(map);
                    break;
                }
                break;
        }
    }
}
