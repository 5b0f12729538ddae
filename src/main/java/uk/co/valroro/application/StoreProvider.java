/*
 * Supplies SocialNavigationProvider objects that AppModule builds from the application, one for
 * each get call, and rejects a null result with a NullPointerException.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;
import uk.co.valroro.navdrawer.SocialNavigationProvider;

public final class StoreProvider implements Factory<SocialNavigationProvider> {
    private final AppModule module;

    public StoreProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SocialNavigationProvider get() {
        return getSocialNavigationProvider();
    }

    public SocialNavigationProvider getSocialNavigationProvider() {
        // The local named store holds the SocialNavigationProvider made by
        // provideSocialNavigationProvider with the application passed in.
        SocialNavigationProvider store = this.module.provideSocialNavigationProvider();
        if (store != null) {
            return store;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SocialNavigationProvider> create(AppModule module) {
        return new StoreProvider(module);
    }
}
