/*
 * Fills a MiscSettingsFragment's nine injected fields: configuration, user, navigation, push
 * registration, data clearing, subscription status, logout, the API endpoint and a PubNub client.
 * injectFields first hands the instance to the PreferenceFragment injector for inherited fields,
 * then takes one value from each provider and assigns it. injectMembers casts an untyped object
 * and delegates, and create builds the injector with its ten arguments in constructor order.
 */
package uk.co.valroro.fragment;

import android.preference.PreferenceFragment;

import com.pubnub.api.Pubnub;

import javax.inject.Provider;

import dagger.MembersInjector;

import retrofit.Endpoint;

import uk.co.valroro.api.service.LogoutService;
import uk.co.valroro.application.AppDataClearer;
import uk.co.valroro.application.PushRegistrar;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class MiscSettingsFragmentMembersInjector
    implements MembersInjector {
  /**
   * Set to true in the static block, so all ten constructor checks are skipped and a null provider
   * is stored as is.
   */
  private static final boolean assertionsOff;
  /**
   * Typed on the framework android.preference.PreferenceFragment, not the support-library Fragment
   * used by several other injectors here.
   */
  private final MembersInjector<PreferenceFragment> supertypeInjector;
  private final Provider<Configuration> configurationProvider;
  private final Provider<User> userProvider;
  /**
   * Several provider names differ from the fields they fill: this one feeds navHelper,
   * appContextProvider feeds pushRegistrar, appLifecycleProvider feeds appDataClearer and
   * subscriptionStateProvider feeds subscriptionStatusManager; injectFields holds the mapping.
   */
  private final Provider<NavHelper> sessionHelperProvider;
  private final Provider<PushRegistrar> appContextProvider;
  private final Provider<AppDataClearer> appLifecycleProvider;
  private final Provider<SubscriptionStatusManager> subscriptionStateProvider;
  private final Provider<LogoutService> logoutServiceProvider;
  private final Provider<Endpoint> endpointProvider;
  private final Provider<Pubnub> pubnubProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((MiscSettingsFragment) o);
  }

  public MiscSettingsFragmentMembersInjector(
      MembersInjector<PreferenceFragment> supertypeInjector,
      Provider<Configuration> configurationProvider,
      Provider<User> userProvider,
      Provider<NavHelper> sessionHelperProvider,
      Provider<PushRegistrar> appContextProvider,
      Provider<AppDataClearer> appLifecycleProvider,
      Provider<SubscriptionStatusManager> subscriptionStateProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<Endpoint> endpointProvider,
      Provider<Pubnub> pubnubProvider) {
    if (!assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!assertionsOff && configurationProvider == null) {
      throw new AssertionError();
    }
    this.configurationProvider = configurationProvider;
    if (!assertionsOff && userProvider == null) {
      throw new AssertionError();
    }
    this.userProvider = userProvider;
    if (!assertionsOff && sessionHelperProvider == null) {
      throw new AssertionError();
    }
    this.sessionHelperProvider = sessionHelperProvider;
    if (!assertionsOff && appContextProvider == null) {
      throw new AssertionError();
    }
    this.appContextProvider = appContextProvider;
    if (!assertionsOff && appLifecycleProvider == null) {
      throw new AssertionError();
    }
    this.appLifecycleProvider = appLifecycleProvider;
    if (!assertionsOff && subscriptionStateProvider == null) {
      throw new AssertionError();
    }
    this.subscriptionStateProvider = subscriptionStateProvider;
    if (!assertionsOff && logoutServiceProvider == null) {
      throw new AssertionError();
    }
    this.logoutServiceProvider = logoutServiceProvider;
    if (!assertionsOff && endpointProvider == null) {
      throw new AssertionError();
    }
    this.endpointProvider = endpointProvider;
    if (!assertionsOff && pubnubProvider == null) {
      throw new AssertionError();
    }
    this.pubnubProvider = pubnubProvider;
  }

  public void injectFields(MiscSettingsFragment instance) {
    if (instance == null) {
      // Checked before the supertype injector runs, so a null never reaches it.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the nine own fields; if a provider below throws, the
    // supertype's fields are already set and the later ones are not.
    supertypeInjector.injectMembers(instance);
    instance.configuration = configurationProvider.get();
    instance.user = userProvider.get();
    instance.navHelper = sessionHelperProvider.get();
    instance.pushRegistrar = appContextProvider.get();
    instance.appDataClearer = appLifecycleProvider.get();
    instance.subscriptionStatusManager = subscriptionStateProvider.get();
    instance.logoutService = logoutServiceProvider.get();
    // Endpoint comes from Retrofit and Pubnub from the PubNub SDK; both are taken from their
    // providers on each injection, and whether they are shared instances depends on those
    // providers.
    instance.endpoint = endpointProvider.get();
    instance.pubnub = pubnubProvider.get();
  }

  public static MembersInjector<MiscSettingsFragment> create(
      MembersInjector<PreferenceFragment> supertypeInjector,
      Provider<Configuration> configurationProvider,
      Provider<User> userProvider,
      Provider<NavHelper> sessionHelperProvider,
      Provider<PushRegistrar> appContextProvider,
      Provider<AppDataClearer> appLifecycleProvider,
      Provider<SubscriptionStatusManager> subscriptionStateProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<Endpoint> endpointProvider,
      Provider<Pubnub> pubnubProvider) {
    // Each Provider argument has a distinct type parameter, so a swapped argument fails to compile
    // rather than filling the wrong field.
    return new MiscSettingsFragmentMembersInjector(
    supertypeInjector, configurationProvider, userProvider, sessionHelperProvider,
        appContextProvider, appLifecycleProvider, subscriptionStateProvider, logoutServiceProvider,
        endpointProvider, pubnubProvider);
  }
}
