package app.loader2;

import app.rx.functions.Consumer;

public final class NoopBooleanConsumer implements Consumer {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final NoopBooleanConsumer INSTANCE = new NoopBooleanConsumer();

    @Override
    public void accept(Object value) {
        // Only reads a static field; the received value is ignored.
        int index = AudioTrackPresenter.DEFAULT_INDEX;
    }
}
