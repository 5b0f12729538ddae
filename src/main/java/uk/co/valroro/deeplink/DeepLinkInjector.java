/*
 * Sets the errorHandler field of a NotificationCountStore from an ErrorHandler provider, which is
 * held under the name preferencesProvider. The static create method builds the injector, and each
 * injectMembers call reads the provider once.
 */
package uk.co.valroro.deeplink;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.notifications.ErrorHandler;

public final class DeepLinkInjector implements MembersInjector<NotificationCountStore> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final Provider<ErrorHandler> preferencesProvider;

  public DeepLinkInjector(Provider<ErrorHandler> preferencesProvider) {  if (!$assertionsOff && preferencesProvider == null) {
      throw new AssertionError();
    }
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(NotificationCountStore instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorHandler = preferencesProvider.get();
  }

  public static MembersInjector<NotificationCountStore> create(Provider<ErrorHandler> preferencesProvider) {    return new DeepLinkInjector(preferencesProvider);
  }

}
