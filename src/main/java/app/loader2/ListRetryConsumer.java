/*
 * Ignores the received value and asks the manager to notify the stored consumer of an update,
 * passing the stored retry count through.
 */
package app.loader2;

import app.util.ResultConsumer;

public final class ListRetryConsumer implements ResultConsumer {

    public final ItemManager manager;
    public final ResultConsumer consumer;
    public final int retry;

    public ListRetryConsumer(ItemManager manager, ResultConsumer consumer, int retry) {
        this.manager = manager;
        this.consumer = consumer;
        this.retry = retry;
    }

    @Override
    public void accept(Object value) {
        manager.notifyUpdated(consumer, retry);
    }

}
