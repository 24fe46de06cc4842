package app.perf;

import app.component.ComponentProvider;
import app.config.ConfigSource;
import app.core.AppContainer;
import app.dispatch.TransportGroup;
import app.gauge.GaugeConfig;
import app.provider.InstanceProvider;
import app.transport.TransportSource;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/**
 * Builds a new PerfComponent from seven injected providers on every get call; this factory caches
 * nothing itself.
 */
public final class PerfComponentFactory implements InstanceProvider {
    public final InstanceProvider<AppContainer> app;
    public final InstanceProvider<ComponentProvider<ConfigSource>> configProvider;
    public final InstanceProvider<GaugeConfig> gaugeProvider;
    public final InstanceProvider<SessionManager> sessionManager;
    public final InstanceProvider<RemoteConfigManager> remoteConfigManager;
    public final InstanceProvider<TransportSource> transportFactory;
    public final InstanceProvider<ComponentProvider<TransportGroup>> transportProviderGroup;

    /**
     * The parameter order differs from the field order, so callers must pass: app, config,
     * transport, transport group, remote config, gauge, session.
     */
    public PerfComponentFactory(InstanceProvider<AppContainer> app, InstanceProvider<ComponentProvider<ConfigSource>> configProvider, InstanceProvider<TransportSource> transportFactory,
                                InstanceProvider<ComponentProvider<TransportGroup>> transportProviderGroup, InstanceProvider<RemoteConfigManager> remoteConfigManager,
                                InstanceProvider<GaugeConfig> gaugeProvider, InstanceProvider<SessionManager> sessionManager) {
        this.app = app;
        this.configProvider = configProvider;
        this.transportFactory = transportFactory;
        this.transportProviderGroup = transportProviderGroup;
        this.remoteConfigManager = remoteConfigManager;
        this.gaugeProvider = gaugeProvider;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object get() {
        // Providers are resolved in PerfComponent's constructor order; if any one throws, no
        // PerfComponent is created.
        AppContainer appInstance = this.app.get();
        ComponentProvider<ConfigSource> configProviderInstance = this.configProvider.get();
        TransportSource transportFactoryInstance = this.transportFactory.get();
        ComponentProvider<TransportGroup> transportProviderGroupInstance = this.transportProviderGroup.get();
        RemoteConfigManager remoteConfigManagerInstance = this.remoteConfigManager.get();
        GaugeConfig gaugeProviderInstance = this.gaugeProvider.get();
        SessionManager sessionManagerInstance = this.sessionManager.get();
        return new PerfComponent(appInstance, configProviderInstance, transportFactoryInstance,
                transportProviderGroupInstance, remoteConfigManagerInstance, gaugeProviderInstance,
                sessionManagerInstance);
    }
}
