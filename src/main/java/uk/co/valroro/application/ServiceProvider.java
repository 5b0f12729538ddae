/*
 * Supplies AppSessionService objects created by AppModule.provideAppSessionService, a new instance
 * on each get call. A null from the module throws NullPointerException.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.service.AppSessionService;

public final class ServiceProvider implements Factory<AppSessionService> {
    private final AppModule module;

    public ServiceProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppSessionService get() {
        return getAppSessionService();
    }

    public AppSessionService getAppSessionService() {
        // Two services obtained from separate get calls share nothing through this class.
        AppSessionService provided = this.module.provideAppSessionService();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppSessionService> create(AppModule module) {
        return new ServiceProvider(module);
    }
}
