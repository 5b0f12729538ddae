/*
 * Fills an AppSettings instance in two steps: the delegate injector first handles the members
 * AppSettings has as an ObserverHolder of ConversationUpdate, then the api field is set to a
 * DiscipleApi from apiProvider. The provider is queried on each injectMembers call, so each
 * instance gets whatever it returns at that time.
 */
package uk.co.valroro.application;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.rx.ObserverHolder;

public final class DiscipleApiInjector implements MembersInjector<AppSettings>  {
  private static final boolean $assertionsOff;

  private final MembersInjector<ObserverHolder<AppSettings.ConversationUpdate>> delegateInjector;
  private final Provider<DiscipleApi> apiProvider;

  static {
    $assertionsOff = true;
  }

  public DiscipleApiInjector(
      MembersInjector<ObserverHolder<AppSettings.ConversationUpdate>> delegateInjector,
      Provider<DiscipleApi> apiProvider) {
    if (!$assertionsOff && delegateInjector == null) {
      throw new AssertionError();
    }
    this.delegateInjector = delegateInjector;
    if (!$assertionsOff && apiProvider == null) {
      throw new AssertionError();
    }
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(AppSettings instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited members are filled before api, so a delegate that throws leaves api unset.
    delegateInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<AppSettings> create(
      MembersInjector<ObserverHolder<AppSettings.ConversationUpdate>> delegateInjector,
      Provider<DiscipleApi> apiProvider) {
    return new DiscipleApiInjector(delegateInjector, apiProvider);
  }
}
