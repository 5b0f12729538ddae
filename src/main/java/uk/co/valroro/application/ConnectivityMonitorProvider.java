/*
 * Gives out ConnectivityMonitor objects from AppModule.provideConnectivityMonitor, which
 * constructs a new one each time, so two callers never share a monitor obtained through this
 * provider. A null result from the module is rejected with a NullPointerException.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.network.ConnectivityMonitor;

public final class ConnectivityMonitorProvider implements Factory<ConnectivityMonitor> {
    private final AppModule module;

    public ConnectivityMonitorProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ConnectivityMonitor get() {
        return getConnectivityMonitor();
    }

    public ConnectivityMonitor getConnectivityMonitor() {
        // The module method needs no inputs, unlike the factories that also take providers.
        ConnectivityMonitor monitor = this.module.provideConnectivityMonitor();
        if (monitor != null) {
            return monitor;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConnectivityMonitor> create(AppModule module) {
        return new ConnectivityMonitorProvider(module);
    }
}
