package app.loader2;

import l0.a_2;

public final class ListRetryConsumer implements a_2 {

    public final ItemManager manager;
    public final a_2 consumer;
    public final int retry;

    public ListRetryConsumer(ItemManager manager, a_2 consumer, int retry) {
        this.manager = manager;
        this.consumer = consumer;
        this.retry = retry;
    }

    /**
     * The received value is ignored. Only the consumer and retry count fixed at construction are
     * passed on.
     */
    @Override
    public void accept(Object value) {
        manager.notifyUpdated(consumer, retry);
    }

}
