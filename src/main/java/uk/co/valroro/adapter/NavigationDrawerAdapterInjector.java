/*
 * A Dagger members injector for NavDrawerAdapter: it runs the ArrayAdapter supertype's injector,
 * then sets featureListHandler from the SocialNavigationProvider provider.
 */
package uk.co.valroro.adapter;

import android.widget.ArrayAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.model.NavigationDrawerElement;
import uk.co.valroro.navdrawer.SocialNavigationProvider;

public final class NavigationDrawerAdapterInjector
        implements MembersInjector<NavDrawerAdapter> {
    private final MembersInjector<ArrayAdapter<NavigationDrawerElement>> memberInjector;
    private final Provider<SocialNavigationProvider> contextProvider;

    public NavigationDrawerAdapterInjector(MembersInjector<ArrayAdapter<NavigationDrawerElement>> memberInjector, Provider<SocialNavigationProvider> contextProvider) {
        // These checks only run when Java assertions are enabled, so null arguments are otherwise
        // stored as they are.
        assert (memberInjector != null);
        this.memberInjector = memberInjector;
        assert (contextProvider != null);
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(NavDrawerAdapter instance) {
        // A null instance fails immediately with an explicit message instead of failing later.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.memberInjector.injectMembers(instance);
            // The provider is asked again on every injection.
            instance.featureListHandler = this.contextProvider.get();
        }
    }

    /**
     * A static factory that wraps the constructor.
     */
    public static MembersInjector<NavDrawerAdapter> create(MembersInjector<ArrayAdapter<NavigationDrawerElement>> memberInjector, Provider<SocialNavigationProvider> contextProvider) {
        return new NavigationDrawerAdapterInjector(memberInjector, contextProvider);
    }
}
