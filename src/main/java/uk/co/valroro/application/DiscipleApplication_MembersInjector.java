/*
 * Fills the ten injected fields of a DiscipleApplication from ten providers that are handed in
 * once, at construction. DaggerApplicationComponent calls create() while it wires its graph and
 * keeps the result; its inject(DiscipleApplication) then runs injectMembers, which asks every
 * provider for a value at that moment and writes it straight into the application's fields. The
 * injector keeps no other state, so it can be run more than once. Whether two runs share objects
 * depends only on whether each provider is wrapped in DoubleCheck where the component builds it.
 */
package uk.co.valroro.application;

import com.facebook.appevents.AppEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.service.ConfigurationServiceUncached;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.application.analytics.UserSessionTracker;
import uk.co.valroro.deeplink.NotificationCountStore;
import uk.co.valroro.helpers.navmenu.JsonConfiguration;
import uk.co.valroro.image.ImageDisplayer;
import uk.co.valroro.service.AppSessionService;

/**
 * Fills the application's fields. Each provider is asked again on every injection.
 */
public final class DiscipleApplication_MembersInjector implements MembersInjector<DiscipleApplication> {
  /**
   * Each field is named after the application field it fills, not after the type it yields:
   * preferencesProvider yields an ImageDisplayer, locationServiceProvider an AppSessionService,
   * and deepLinkHandlerProvider a NotificationCountStore.
   */
  private final Provider<UserAccountService> userAccountServiceProvider;
  private final Provider<UserSessionTracker> visibilityTrackerProvider;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<ImageDisplayer> preferencesProvider;
  private final Provider<TaplyticsTracker> taplyticsHelperProvider;
  private final Provider<AppEventsLogger> facebookAppEventsProvider;
  private final Provider<AppSessionService> locationServiceProvider;
  private final Provider<ConfigurationServiceUncached> configurationServiceProvider;
  private final Provider<JsonConfiguration> jsonConfigurationProvider;
  private final Provider<NotificationCountStore> deepLinkHandlerProvider;

  /**
   * Only stores the providers; nothing is asked of them until injectMembers, so the injector can
   * be built while the component is still assigning its other fields.
   */
  public DiscipleApplication_MembersInjector(Provider<UserAccountService> userAccountServiceProvider,
      Provider<UserSessionTracker> visibilityTrackerProvider, Provider<DiscipleApi> discipleApiProvider,
      Provider<ImageDisplayer> preferencesProvider, Provider<TaplyticsTracker> taplyticsHelperProvider,
      Provider<AppEventsLogger> facebookAppEventsProvider, Provider<AppSessionService> locationServiceProvider,
      Provider<ConfigurationServiceUncached> configurationServiceProvider,
      Provider<JsonConfiguration> jsonConfigurationProvider,
      Provider<NotificationCountStore> deepLinkHandlerProvider) {
    this.userAccountServiceProvider = userAccountServiceProvider;
    this.visibilityTrackerProvider = visibilityTrackerProvider;
    this.discipleApiProvider = discipleApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.taplyticsHelperProvider = taplyticsHelperProvider;
    this.facebookAppEventsProvider = facebookAppEventsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.jsonConfigurationProvider = jsonConfigurationProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  @Override
  public void injectMembers(DiscipleApplication instance) {
    // Checked before any get(), so a null target makes no provider build anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order, and each get() runs here; if one throws, the fields above
    // it are already set and those below keep their previous values.
    instance.userAccountService = userAccountServiceProvider.get();
    instance.visibilityTracker = visibilityTrackerProvider.get();
    instance.discipleApi = discipleApiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.taplyticsHelper = taplyticsHelperProvider.get();
    instance.facebookAppEvents = facebookAppEventsProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.configurationService = configurationServiceProvider.get();
    instance.jsonConfiguration = jsonConfigurationProvider.get();
    instance.deepLinkHandler = deepLinkHandlerProvider.get();
  }

  /**
   * The component's entry point, called from DaggerApplicationComponent.initialize. Every
   * parameter has a distinct provider type, so passing arguments in the wrong order does not
   * compile.
   */
  public static MembersInjector<DiscipleApplication> create(Provider<UserAccountService> userAccountServiceProvider,
      Provider<UserSessionTracker> visibilityTrackerProvider, Provider<DiscipleApi> discipleApiProvider,
      Provider<ImageDisplayer> preferencesProvider, Provider<TaplyticsTracker> taplyticsHelperProvider,
      Provider<AppEventsLogger> facebookAppEventsProvider, Provider<AppSessionService> locationServiceProvider,
      Provider<ConfigurationServiceUncached> configurationServiceProvider,
      Provider<JsonConfiguration> jsonConfigurationProvider,
      Provider<NotificationCountStore> deepLinkHandlerProvider) {
    return new DiscipleApplication_MembersInjector(userAccountServiceProvider, visibilityTrackerProvider,
        discipleApiProvider, preferencesProvider, taplyticsHelperProvider, facebookAppEventsProvider,
        locationServiceProvider, configurationServiceProvider, jsonConfigurationProvider, deepLinkHandlerProvider);
  }
}
