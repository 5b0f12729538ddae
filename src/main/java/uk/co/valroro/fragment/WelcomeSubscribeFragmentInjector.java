/*
 * Prepares a WelcomeSubscribeFragment2. The BaseSectionFragment injector fills the inherited
 * fields, then five providers are resolved in turn and their values stored. Several fields are
 * named differently from the types they receive, so the names say little about the contents. Every
 * injectMembers call queries each provider again, so the fragment always gets what each binding
 * yields at that moment.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.application.AppDataClearer;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.subscription.SubscriptionStatusManager;

/**
 * The parent is typed on BaseSectionFragment, which WelcomeSubscribeFragment2 must extend for the
 * parent call to compile.
 */
public final class WelcomeSubscribeFragmentInjector implements MembersInjector<WelcomeSubscribeFragment2> {
  private final MembersInjector<BaseSectionFragment> parentInjector;
  private final Provider<Tracking> trackingProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<AppDataClearer> appDataClearerProvider;
  private final Provider<StartupService> startupService;
  private final Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider;

  public WelcomeSubscribeFragmentInjector(
      MembersInjector<BaseSectionFragment> parentInjector,
      Provider<Tracking> trackingProvider,
      Provider<Configuration> configurationProvider,
      Provider<AppDataClearer> appDataClearerProvider,
      Provider<StartupService> startupService,
      Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider) {  
    // The asserts run only when assertions are enabled. Without them, a null provider is stored
    // and throws a NullPointerException at the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert trackingProvider != null;
    this.trackingProvider = trackingProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert appDataClearerProvider != null;
    this.appDataClearerProvider = appDataClearerProvider;
    assert startupService != null;
    this.startupService = startupService;
    assert subscriptionStatusManagerProvider != null;
    this.subscriptionStatusManagerProvider = subscriptionStatusManagerProvider;
  }

  @Override
  public void injectMembers(WelcomeSubscribeFragment2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before any own field is set. If it throws, none of the five fields below is assigned.
    parentInjector.injectMembers(instance);
    // The subscriptionStore field receives the Tracking object, not a store. If any later get()
    // throws, this field keeps its new value while the remaining fields keep their old ones.
    instance.subscriptionStore = trackingProvider.get();
    // This is a resolved Configuration, not a loader.
    instance.configuration = configurationProvider.get();
    // The logoutHandler field receives the AppDataClearer.
    instance.logoutHandler = appDataClearerProvider.get();
    instance.startupService = startupService.get();
    // The subscriptionState field receives the SubscriptionStatusManager object itself, not a
    // state value.
    instance.subscriptionState = subscriptionStatusManagerProvider.get();
  }

  public static MembersInjector<WelcomeSubscribeFragment2> create(
      MembersInjector<BaseSectionFragment> parentInjector,
      Provider<Tracking> trackingProvider,
      Provider<Configuration> configurationProvider,
      Provider<AppDataClearer> appDataClearerProvider,
      Provider<StartupService> startupService,
      Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider) {  
    // Forwards all six arguments to the constructor in the same order. Their type arguments all
    // differ, so a swapped pair fails to compile.
    return new WelcomeSubscribeFragmentInjector(
        parentInjector, 
        trackingProvider, 
        configurationProvider, 
        appDataClearerProvider, 
        startupService, 
        subscriptionStatusManagerProvider);
  }

}
