package app.loader2;

import wk.b;

public final class NoopBooleanConsumer implements b {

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
