/*
 * javax.inject Provider that creates a new PerfComponent on each get call. It stores seven
 * dependency providers and resolves each of them every time, then passes the results to the
 * PerfComponent constructor in constructor order. Whether the resolved instances are shared
 * between calls depends on how those providers are scoped, not on this class.
 */
package app.perf;

import app.component.ComponentProvider;
import app.config.ConfigSource;
import app.dispatch.TransportGroup;
import app.transport.TransportSource;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

import perf.config.ConfigResolver;

import platform.core.AppInstance;

public final class PerfComponentFactory implements Provider {
    public final Provider<AppInstance> app;
    public final Provider<ComponentProvider<ConfigSource>> configProvider;
    public final Provider<ConfigResolver> configResolver;
    public final Provider<SessionManager> sessionManager;
    public final Provider<RemoteConfigManager> remoteConfigManager;
    public final Provider<TransportSource> transportFactory;
    public final Provider<ComponentProvider<TransportGroup>> transportProviderGroup;

    /**
     * The parameter order differs from the field order, so callers must pass: app, config,
     * transport, transport group, remote config, config resolver, session.
     */
    public PerfComponentFactory(Provider<AppInstance> app, Provider<ComponentProvider<ConfigSource>> configProvider, Provider<TransportSource> transportFactory,
                                Provider<ComponentProvider<TransportGroup>> transportProviderGroup, Provider<RemoteConfigManager> remoteConfigManager,
                                Provider<ConfigResolver> configResolver, Provider<SessionManager> sessionManager) {
        this.app = app;
        this.configProvider = configProvider;
        this.transportFactory = transportFactory;
        this.transportProviderGroup = transportProviderGroup;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object get() {
        // Providers are resolved in the order of the constructor arguments. If one throws, the
        // providers after it are not called and no component is created.
        AppInstance appInstance = this.app.get();
        ComponentProvider<ConfigSource> configProviderInstance = this.configProvider.get();
        TransportSource transportFactoryInstance = this.transportFactory.get();
        ComponentProvider<TransportGroup> transportProviderGroupInstance = this.transportProviderGroup.get();
        RemoteConfigManager remoteConfigManagerInstance = this.remoteConfigManager.get();
        ConfigResolver configResolverInstance = this.configResolver.get();
        SessionManager sessionManagerInstance = this.sessionManager.get();
        // Arguments follow the constructor parameter order (app, config, transport, transport
        // group, remote config, resolver, session), not the order in which the fields are
        // declared.
        return new PerfComponent(appInstance, configProviderInstance, transportFactoryInstance,
                transportProviderGroupInstance, remoteConfigManagerInstance, configResolverInstance,
                sessionManagerInstance);
    }
}
