/*
 * Consumer with one shared instance per kind, 0 to 2, that accepts a value and performs no visible
 * action with it.
 */
package app.loader2;

import texture.PresetRepository;

import app.rx.functions.Consumer;

public final class SimpleConsumer implements Consumer {

    /**
     * Each kind has one shared instance, though the public constructor can still create others.
     */
    public static final SimpleConsumer INSTANCE_0 = new SimpleConsumer(0);
    public static final SimpleConsumer INSTANCE_1 = new SimpleConsumer(1);
    public static final SimpleConsumer INSTANCE_2 = new SimpleConsumer(2);
    public final int kind;

    public SimpleConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Kinds 0 and 1 receive a disposable, kind 2 a Boolean; none of them uses it.
        if (kind == 1) {
            int index = LayerPresenter.DEFAULT_INDEX;
        } else if (kind != 0) {
            PresetRepository instance = PresetRepository.instance;
        }
    }
}
