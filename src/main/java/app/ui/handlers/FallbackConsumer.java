/*
 * Supplies five shared Consumer instances chosen by kind. Kind 1 logs the delivered Throwable
 * under the tag "PatternLoader". Kinds 0, 2 and 3 cast the value to Disposable and return. Kind 4,
 * and any kind outside 0 to 3, casts it to Throwable and returns without logging.
 */
package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.PipAnimationFragment;
import com.camerasideas.track.sectionseekbar.RangeOverLayerSeekBar;

import app.loader2.ListStore;

import disposable.Disposable;

import app.util.Logger2;

import app.rx.functions.Consumer;

public final class FallbackConsumer implements Consumer {
    public final int kind;

    /**
     * Each instance has only its kind, so one object per kind serves every subscription that uses
     * it.
     */
    public static final FallbackConsumer INSTANCE_0 = new FallbackConsumer(0);
    public static final FallbackConsumer INSTANCE_1 = new FallbackConsumer(1);
    public static final FallbackConsumer INSTANCE_2 = new FallbackConsumer(2);
    public static final FallbackConsumer INSTANCE_3 = new FallbackConsumer(3);
    public static final FallbackConsumer INSTANCE_4 = new FallbackConsumer(4);

    public FallbackConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                Disposable handle = (Disposable) value;
                int state = PipAnimationFragment.sState;
                return;
            }
            case 1: {
                // This is the only kind that reports the error; the other Throwable case, kind 4
                // at the end, returns without logging.
                Logger2.error("PatternLoader", "filter error", (Throwable) value);
                return;
            }
            case 2: {
                Disposable handle = (Disposable) value;
                ListStore store = ListStore.INSTANCE;
                return;
            }
            case 3: {
                Disposable handle = (Disposable) value;
                return;
            }
        }

        // Reached by kind 4 and by any kind outside 0 to 3; a value that is not a Throwable throws
        // ClassCastException here.
        Throwable error = (Throwable) value;
        int state = RangeOverLayerSeekBar.sState;
        return;
    }
}
