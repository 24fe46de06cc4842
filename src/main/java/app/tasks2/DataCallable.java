/*
 * Callable whose kind picks the work: 0 loads frames through a RangeOverLayerSeekBar's
 * frameProvider, and any other value looks up "firebase" in a ConfigRegistry.
 */
package app.tasks2;

import com.camerasideas.track.sectionseekbar.RangeOverLayerSeekBar;

import config.ConfigRegistry;

import java.util.concurrent.Callable;

public final class DataCallable implements Callable {
    public final int kind;
    public final Object target;

    public DataCallable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return ((RangeOverLayerSeekBar)this.target).frameProvider.loadFrames();
            // Every nonzero kind lands here, so target must then be a ConfigRegistry.
            default: 
                return ((ConfigRegistry)this.target).get("firebase");
        }
    }
}
