package app.loader2;

import l0.a_2;

public final class ListRetryConsumer2 implements a_2 {

    public final ItemManager manager;
    public final a_2 consumer;
    public final int retry;

    public ListRetryConsumer2(ItemManager manager, a_2 consumer, int retry) {
        this.manager = manager;
        this.consumer = consumer;
        this.retry = retry;
    }

    /**
     * The received value is ignored. Unlike ListRetryConsumer, this one calls notifyLoaded.
     */
    @Override
    public void accept(Object value) {
        manager.notifyLoaded(consumer, retry);
    }

}
