/*
 * Fills the navHelper, ignoreUserService and accountHelper fields of an FMBlockUserDialogFragment.
 * The parent injector is typed for the framework android.app.DialogFragment, not the
 * support-library one. It runs first, and then each field is read from its own provider.
 */
package uk.co.valroro.dialog;

import android.app.DialogFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.IgnoreUserService;
import uk.co.valroro.helpers.AccountHelper;
import uk.co.valroro.helpers.NavHelper;

public final class BlockUserDialogMembersInjector
    implements MembersInjector<FMBlockUserDialogFragment> {
  private final MembersInjector<DialogFragment> parentInjector;
  private final Provider<NavHelper> helperProvider;
  private final Provider<IgnoreUserService> ignoreUserServiceProvider;
  private final Provider<AccountHelper> accountHelperProvider;

  public BlockUserDialogMembersInjector(
      MembersInjector<DialogFragment> parentInjector,
      Provider<NavHelper> helperProvider,
      Provider<IgnoreUserService> ignoreUserServiceProvider,
      Provider<AccountHelper> accountHelperProvider) {
    // These asserts only run when assertions are enabled, so they cannot be relied on to reject
    // null providers in a normal build.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert ignoreUserServiceProvider != null;
    this.ignoreUserServiceProvider = ignoreUserServiceProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public void injectMembers(FMBlockUserDialogFragment instance) {
    // Throws NullPointerException with a fixed message before anything is touched, so a null
    // fragment is never half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters only in that superclass state is set before this class's fields. The three
    // assignments are independent of each other.
    parentInjector.injectMembers(instance);
    instance.navHelper = helperProvider.get();
    instance.ignoreUserService = ignoreUserServiceProvider.get();
    instance.accountHelper = accountHelperProvider.get();
  }

  /**
   * Factory that forwards its arguments unchanged to the constructor, in the same order.
   */
  public static MembersInjector<FMBlockUserDialogFragment> create(
      MembersInjector<DialogFragment> parentInjector,
      Provider<NavHelper> helperProvider,
      Provider<IgnoreUserService> ignoreUserServiceProvider,
      Provider<AccountHelper> accountHelperProvider) {
    return new BlockUserDialogMembersInjector(
        parentInjector, helperProvider, ignoreUserServiceProvider, accountHelperProvider);
  }
}
