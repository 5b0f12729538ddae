/*
 * Fills the three fields that DialogHelper marks with @Inject: configuration, startupService and
 * subscriptionHelper. The support-library DialogFragment parent injector runs first, and then each
 * field is read from its own provider. The static create method forwards its arguments unchanged
 * to the constructor.
 */
package uk.co.valroro.dialog;

import android.support.v4.app.DialogFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.subscription.SubscriptionStatusManager;

/**
 * Each provider is fixed at construction. Each injectMembers call asks every provider again, so
 * whether instances are shared depends on the bindings behind them.
 */
public final class SubscribeDialogMembersInjector implements MembersInjector<DialogHelper> {
  private final MembersInjector<DialogFragment> parentInjector;
  private final Provider<Configuration> configurationProvider;
  private final Provider<StartupService> startupServiceProvider;
  private final Provider<SubscriptionStatusManager> subscriptionHelperProvider;

  public SubscribeDialogMembersInjector(
      MembersInjector<DialogFragment> parentInjector,
      Provider<Configuration> configurationProvider,
      Provider<StartupService> startupServiceProvider,
      Provider<SubscriptionStatusManager> subscriptionHelperProvider) {
    // The asserts only run when assertions are enabled. Without them, a null provider is stored
    // and fails later, inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert startupServiceProvider != null;
    this.startupServiceProvider = startupServiceProvider;
    assert subscriptionHelperProvider != null;
    this.subscriptionHelperProvider = subscriptionHelperProvider;
  }

  @Override
  public void injectMembers(DialogHelper instance) {
    // A null instance is rejected with a fixed message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DialogHelper reads configuration and subscriptionHelper only in its click and purchase
    // handlers, so all three fields are filled well before use when injection happens at
    // construction.
    parentInjector.injectMembers(instance);
    instance.configuration = configurationProvider.get();
    instance.startupService = startupServiceProvider.get();
    instance.subscriptionHelper = subscriptionHelperProvider.get();
  }

  public static MembersInjector<DialogHelper> create(
      MembersInjector<DialogFragment> parentInjector,
      Provider<Configuration> configurationProvider,
      Provider<StartupService> startupServiceProvider,
      Provider<SubscriptionStatusManager> subscriptionHelperProvider) {
    return new SubscribeDialogMembersInjector(
        parentInjector, configurationProvider, startupServiceProvider, subscriptionHelperProvider);
  }
}
