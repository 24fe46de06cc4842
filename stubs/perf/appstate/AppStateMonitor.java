package perf.appstate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the performance monitor's app-state monitor (the monitor SDK is not here): tells its
 * cold-start listeners once, when the first screen of the process comes to the front.
 */
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void initialize();
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    private final List<Listener> coldStartListeners = new ArrayList<>();
    /** Those that follow the app's state, held weakly. */
    public final List<WeakReference<?>> clients = new ArrayList<>();
    private Application application;
    private boolean coldStarted;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void registerActivityLifecycleCallbacks(Context context) {
        // One process has one Application; a new one (as each test has) starts cold again.
        if (context instanceof Application && context != application) {
            application = (Application) context;
            coldStarted = false;
            coldStartListeners.clear();
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized void registerForAppColdStart(Listener listener) {
        coldStartListeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        List<Listener> listeners;
        synchronized (this) {
            if (coldStarted) {
                return;
            }
            coldStarted = true;
            listeners = new ArrayList<>(coldStartListeners);
        }
        for (Listener listener : listeners) {
            listener.initialize();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
