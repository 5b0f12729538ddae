/*
 * A Dagger members injector for Permission that sets userSessionTracker from one provider; it
 * calls no supertype injector.
 */
package uk.co.valroro.adapter.poll;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.application.analytics.UserSessionTracker;

public final class HolderAdapterInjector
        implements MembersInjector<Permission> {
    private final Provider<UserSessionTracker> provider;

    public HolderAdapterInjector(Provider<UserSessionTracker> provider) {
        // This check only runs when Java assertions are enabled.
        assert (provider != null);
        this.provider = provider;
    }

    @Override
    public void injectMembers(Permission instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on every injection.
            instance.userSessionTracker = this.provider.get();
        }
    }

    /**
     * A static factory that wraps the constructor.
     */
    public static MembersInjector<Permission> create(Provider<UserSessionTracker> provider) {
        return new HolderAdapterInjector(provider);
    }
}
