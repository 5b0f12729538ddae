/*
 * Fills the nine dependency fields of an existing NavHelper from nine Dagger providers, one
 * provider per field. The providers are handed in once, through the constructor or the static
 * create method, and kept for the injector's lifetime. Each call to injectMembers or
 * injectNavHelper asks every provider for a value and writes it straight into the matching
 * NavHelper field. The injector holds no other state, so one instance can fill any number of
 * NavHelper objects. Each of them gets whatever its providers return at that moment.
 */
package uk.co.valroro.helpers;

import dagger.MembersInjector;

import uk.co.valroro.api.service.ArchiveFolderService;
import uk.co.valroro.application.analytics.ScreenTracker;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.application.analytics.UserSessionTracker;
import uk.co.valroro.deeplink.pn.PnManager;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.model.User;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class NavHelperMembersInjector implements MembersInjector<NavHelper> {
  private final javax.inject.Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider;

  private final javax.inject.Provider<User> userProvider;

  /**
   * Supplies the UserSessionTracker that injectNavHelper writes into NavHelper.appConfig.
   */
  private final javax.inject.Provider<UserSessionTracker> appConfigProvider;

  /**
   * Supplies the SocialNavigationProvider that injectNavHelper writes into NavHelper.localStore.
   */
  private final javax.inject.Provider<SocialNavigationProvider> localStoreProvider;

  private final javax.inject.Provider<ArchiveFolderService> archiveFolderServiceProvider;

  /**
   * Supplies the Tracking value that injectNavHelper writes into NavHelper.appSettings.
   */
  private final javax.inject.Provider<Tracking> appSettingsProvider;

  /**
   * Supplies the PnManager that injectNavHelper writes into NavHelper.pushDeeplinkHandler.
   */
  private final javax.inject.Provider<PnManager> pushDeeplinkHandlerProvider;

  /**
   * Supplies the ScreenTracker that injectNavHelper writes into NavHelper.appPreferences.
   */
  private final javax.inject.Provider<ScreenTracker> appPreferencesProvider;

  private final javax.inject.Provider<UiSectionManager> uiSectionManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until an injection
   * runs.
   */
  public NavHelperMembersInjector(javax.inject.Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider, javax.inject.Provider<User> userProvider, javax.inject.Provider<UserSessionTracker> appConfigProvider, javax.inject.Provider<SocialNavigationProvider> localStoreProvider, javax.inject.Provider<ArchiveFolderService> archiveFolderServiceProvider, javax.inject.Provider<Tracking> appSettingsProvider, javax.inject.Provider<PnManager> pushDeeplinkHandlerProvider, javax.inject.Provider<ScreenTracker> appPreferencesProvider, javax.inject.Provider<UiSectionManager> uiSectionManagerProvider) {
      if (!assertionsDisabled && subscriptionStatusManagerProvider == null) {
    throw new AssertionError();
    }
;
      this.subscriptionStatusManagerProvider = subscriptionStatusManagerProvider;
            if (!assertionsDisabled && userProvider == null) {
    throw new AssertionError();
    }
;
      this.userProvider = userProvider;
            if (!assertionsDisabled && appConfigProvider == null) {
    throw new AssertionError();
    }
;
      this.appConfigProvider = appConfigProvider;
            if (!assertionsDisabled && localStoreProvider == null) {
    throw new AssertionError();
    }
;
      this.localStoreProvider = localStoreProvider;
            if (!assertionsDisabled && archiveFolderServiceProvider == null) {
    throw new AssertionError();
    }
;
      this.archiveFolderServiceProvider = archiveFolderServiceProvider;
            if (!assertionsDisabled && appSettingsProvider == null) {
    throw new AssertionError();
    }
;
      this.appSettingsProvider = appSettingsProvider;
            if (!assertionsDisabled && pushDeeplinkHandlerProvider == null) {
    throw new AssertionError();
    }
;
      this.pushDeeplinkHandlerProvider = pushDeeplinkHandlerProvider;
            if (!assertionsDisabled && appPreferencesProvider == null) {
    throw new AssertionError();
    }
;
      this.appPreferencesProvider = appPreferencesProvider;
            if (!assertionsDisabled && uiSectionManagerProvider == null) {
    throw new AssertionError();
    }
;
      this.uiSectionManagerProvider = uiSectionManagerProvider;
  }

  /**
   * This is Dagger's MembersInjector entry point, and it hands straight to injectNavHelper, so
   * both methods do the same work.
   */
  @Override
  public void injectMembers(NavHelper instance) {
          injectNavHelper(instance);
      }

  /**
   * A null target throws NullPointerException before any provider is called. Otherwise one value
   * is pulled from each provider and assigned in field order. If a provider throws, the fields
   * assigned before it stay set and the ones after it are left untouched.
   */
  public void injectNavHelper(NavHelper instance) {
      if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
    }
;
      // get() runs on every injection; whether it yields a shared or a fresh object depends on the
      // provider passed in.
      instance.subscriptionStatusManager = subscriptionStatusManagerProvider.get();
        instance.user = userProvider.get();
        instance.appConfig = appConfigProvider.get();
        instance.localStore = localStoreProvider.get();
        instance.archiveFolderService = archiveFolderServiceProvider.get();
        instance.appSettings = appSettingsProvider.get();
        instance.pushDeeplinkHandler = pushDeeplinkHandlerProvider.get();
        instance.appPreferences = appPreferencesProvider.get();
        instance.uiSectionManager = uiSectionManagerProvider.get();
  }

  /**
   * Static shortcut that only wraps the constructor and takes the same nine providers in the same
   * order.
   */
  public static MembersInjector<NavHelper> create(javax.inject.Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider, javax.inject.Provider<User> userProvider, javax.inject.Provider<UserSessionTracker> appConfigProvider, javax.inject.Provider<SocialNavigationProvider> localStoreProvider, javax.inject.Provider<ArchiveFolderService> archiveFolderServiceProvider, javax.inject.Provider<Tracking> appSettingsProvider, javax.inject.Provider<PnManager> pushDeeplinkHandlerProvider, javax.inject.Provider<ScreenTracker> appPreferencesProvider, javax.inject.Provider<UiSectionManager> uiSectionManagerProvider) {
    return new NavHelperMembersInjector(subscriptionStatusManagerProvider, userProvider, appConfigProvider, localStoreProvider, archiveFolderServiceProvider, appSettingsProvider, pushDeeplinkHandlerProvider, appPreferencesProvider, uiSectionManagerProvider);
  }
  private static final boolean assertionsDisabled = true;
}
