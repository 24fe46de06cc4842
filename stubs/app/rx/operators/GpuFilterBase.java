// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.operators;

import reactive.Observable;
import reactive.ObservableSource;

/** An operator that wraps one upstream source. */
public abstract class GpuFilterBase<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public GpuFilterBase(ObservableSource<T> source) {
        this.source = source;
    }
}
