/*
 * When the value is Boolean.TRUE, passes the holder's first value to onSuccess and its second
 * value to onFailure, in that order; FALSE does nothing. Both consumers must be non-null in the
 * TRUE case, and a null value throws NullPointerException when it is unboxed.
 */
package app.loader2;

import java.util.Objects;

import app.util.ResultConsumer;
import app.rx.functions.Consumer;

public final class PairResultConsumer implements Consumer {
    public final ResultConsumer onSuccess;
    public final ResultConsumer onFailure;
    public final ResultPair holder;

    public PairResultConsumer(ResultPair holder, ResultConsumer consumerA, ResultConsumer consumerB) {
        this.holder = holder;
        this.onSuccess = consumerA;
        this.onFailure = consumerB;
    }

    @Override
    public void accept(Object data) {
        ResultPair items = this.holder;
        ResultConsumer consumerA = this.onSuccess;
        ResultConsumer consumerB = this.onFailure;
        Boolean retrieve = (Boolean) data;
        Objects.requireNonNull(items);
        if (retrieve) {
            consumerA.accept(items.first);
            consumerB.accept(items.second);
        }
    }
}
