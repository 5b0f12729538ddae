/*
 * Fills seven fields of a NavigationDrawerFragment from seven providers after the
 * BaseSectionFragment injector has handled the base-class members. The constructor stores the
 * eight dependencies, create is a static shortcut for it, and injectMembers makes the assignments
 * in a fixed order each time it is called.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.application.analytics.UserSessionTracker;
import uk.co.valroro.deeplink.NotificationCountStore;
import uk.co.valroro.notifications.ErrorHandler;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.network.NetworkChecker;

public final class NavigationDrawerFragmentMembersInjector implements MembersInjector<NavigationDrawerFragment> {
    private final MembersInjector<BaseSectionFragment> superInjector;
    /**
     * Provider names do not match the fields they fill; by type the pairing is UserSessionTracker
     * to analytics, ErrorHandler to notificationService, SocialNavigationProvider to userSession,
     * NetworkChecker to connectivity and NotificationCountStore to notificationCountStore.
     */
    private final javax.inject.Provider<UserAccountService> userAccountServiceProvider;
    private final javax.inject.Provider<UserSessionTracker> appConfigProvider;
    private final javax.inject.Provider<ErrorHandler> settingsProvider;
    private final javax.inject.Provider<SocialNavigationProvider> cacheProvider;
    private final javax.inject.Provider<NetworkChecker> sectionProvider;
    private final javax.inject.Provider<UiSectionManager> uiSectionManagerProvider;
    private final javax.inject.Provider<NotificationCountStore> deeplinkProvider;

    public NavigationDrawerFragmentMembersInjector(MembersInjector<BaseSectionFragment> superInjector,
            javax.inject.Provider<UserAccountService> userAccountServiceProvider,
            javax.inject.Provider<UserSessionTracker> appConfigProvider,
            javax.inject.Provider<ErrorHandler> settingsProvider,
            javax.inject.Provider<SocialNavigationProvider> cacheProvider,
            javax.inject.Provider<NetworkChecker> sectionProvider,
            javax.inject.Provider<UiSectionManager> uiSectionManagerProvider,
            javax.inject.Provider<NotificationCountStore> deeplinkProvider) {  
        // Each assert guards one argument, but only when assertions are enabled; otherwise a null
        // provider is kept and throws on its first get() in injectMembers.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert userAccountServiceProvider != null;
        this.userAccountServiceProvider = userAccountServiceProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert sectionProvider != null;
        this.sectionProvider = sectionProvider;
        assert uiSectionManagerProvider != null;
        this.uiSectionManagerProvider = uiSectionManagerProvider;
        assert deeplinkProvider != null;
        this.deeplinkProvider = deeplinkProvider;
    }

    @Override
    public void injectMembers(NavigationDrawerFragment instance) {
        // Checked before any work, so a null fragment never reaches the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class injection comes first, so anything the BaseSectionFragment injector sets is
        // in place before the drawer's own fields.
        superInjector.injectMembers(instance);
        // Every get() is made per call, so two fragments receive the same object only if the
        // provider is bound to return one.
        instance.userAccountService = userAccountServiceProvider.get();
        instance.analytics = appConfigProvider.get();
        instance.notificationService = settingsProvider.get();
        instance.userSession = cacheProvider.get();
        instance.connectivity = sectionProvider.get();
        instance.uiSectionManager = uiSectionManagerProvider.get();
        instance.notificationCountStore = deeplinkProvider.get();
    }

    /**
     * Takes the arguments in the constructor's order and forwards them unchanged.
     */
    public static MembersInjector<NavigationDrawerFragment> create(
            MembersInjector<BaseSectionFragment> superInjector,
            javax.inject.Provider<UserAccountService> userAccountServiceProvider,
            javax.inject.Provider<UserSessionTracker> appConfigProvider,
            javax.inject.Provider<ErrorHandler> settingsProvider,
            javax.inject.Provider<SocialNavigationProvider> cacheProvider,
            javax.inject.Provider<NetworkChecker> sectionProvider,
            javax.inject.Provider<UiSectionManager> uiSectionManagerProvider,
            javax.inject.Provider<NotificationCountStore> deeplinkProvider) {    
        return new NavigationDrawerFragmentMembersInjector(superInjector,
                userAccountServiceProvider, appConfigProvider, settingsProvider,
                cacheProvider, sectionProvider, uiSectionManagerProvider, deeplinkProvider);
    }
}
