package app.perf;

import app.component.ComponentProvider;
import app.config.ConfigSource;
import app.dispatch.TransportGroup;
import app.transport.TransportSource;
import app.util.GpuFilterBase;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import perf.config.ConfigResolver;
import perf.transport.PerfTransport;

import platform.core.AppInstance;

/**
 * Stand-in for the performance monitor itself (the monitor SDK and its upload service are not
 * here): created once at cold start, it hands the app's Context to its config resolver and sets up
 * its transport.
 */
public final class PerfComponent {

    public static GpuFilterBase instance;

    public final ConfigResolver configResolver;

    public PerfComponent(AppInstance app, ComponentProvider<ConfigSource> configProvider, TransportSource transportSource,
                         ComponentProvider<TransportGroup> transportGroup, RemoteConfigManager remoteConfigManager,
                         ConfigResolver configResolver, SessionManager sessionManager) {
        this.configResolver = configResolver;
        configResolver.setApplicationContext(app.applicationContext);
        PerfTransport.instance.initialize(app, transportGroup::get);
    }
}
