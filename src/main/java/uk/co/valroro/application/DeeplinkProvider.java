/*
 * Supplies a PnManager from AppModule.providePnManager, a new instance for each get call, and
 * throws NullPointerException if the module returns null.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.deeplink.pn.PnManager;

public final class DeeplinkProvider implements Factory<PnManager> {
    private final AppModule module;

    public DeeplinkProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PnManager get() {
        return getPnManager();
    }

    public PnManager getPnManager() {
        // The module keeps no reference to the managers it creates, so nothing links two managers
        // obtained here.
        PnManager provided = this.module.providePnManager();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PnManager> create(AppModule module) {
        return new DeeplinkProvider(module);
    }
}
