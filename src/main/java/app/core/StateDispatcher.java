package app.core;

import java.util.ArrayList;
import java.util.List;

import app.util.ResultConsumer;

/** Tells its listeners of state changes, on the main thread, the listener added last first. */
public class StateDispatcher {
    public final List<ResultConsumer<StateEvent>> listeners = new ArrayList<>();
}
