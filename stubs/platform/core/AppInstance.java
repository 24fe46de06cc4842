package platform.core;

import android.content.Context;

import app.perf.PerfComponent;
import app.perf.PerfComponentFactory;
import app.perf.PerfInitializer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import lazy.SingletonProvider;

import perf.appstate.AppStateMonitor;
import perf.config.ConfigResolver;

/**
 * Stand-in for the app platform's app instance and component registry (the platform SDK is not
 * here). initialize is called by the application class: it registers the performance monitor's
 * component, built once on first use, and starts it when the first screen shows.
 */
public final class AppInstance {

    private static volatile AppInstance instance;

    public final Context applicationContext;
    public final Options options;
    private final Map<Class<?>, Provider<?>> components = new HashMap<>();

    private AppInstance(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.options = new Options(applicationContext.getPackageName());
    }

    public static AppInstance initialize(Context context) {
        AppInstance app = new AppInstance(context.getApplicationContext());
        ConfigResolver configResolver = new ConfigResolver();
        app.components.put(PerfComponent.class, new SingletonProvider<>(new PerfComponentFactory(() -> app,
                () -> app.config.ConfigSource::new, app.transport.TransportSource::new, () -> app.dispatch.TransportGroup::new,
                com.google.firebase.perf.config.RemoteConfigManager::new, () -> configResolver,
                com.google.firebase.perf.session.SessionManager::new)));
        instance = app;
        AppStateMonitor monitor = AppStateMonitor.getInstance();
        monitor.registerActivityLifecycleCallbacks(app.applicationContext);
        monitor.registerForAppColdStart(new PerfInitializer());
        return app;
    }

    public static AppInstance getInstance() {
        AppInstance app = instance;
        if (app == null) {
            throw new IllegalStateException("The app instance is not initialized in this process");
        }
        return app;
    }

    public void ensureActive() {
    }

    /** The app's registration with the platform: its id. */
    public static final class Options {
        public final String applicationId;

        Options(String applicationId) {
            this.applicationId = applicationId;
        }
    }

    public Object getComponent(Class<?> type) {
        Provider<?> provider = components.get(type);
        return provider == null ? null : provider.get();
    }
}
