package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.ActionRunnable;
import app.util.ResultConsumer;

/** Tells its listeners of state changes, on the main thread, the listener added last first. */
public class StateDispatcher {
    public final List<ResultConsumer<StateEvent>> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void dispatch(StateEvent event) {
        handler.post(new ActionRunnable(this, event, 3));
    }
}
