/*
 * Fills the emailConfirmationApi field of an EmailConfirmationDialog from a provider, after first
 * running the support DialogFragment parent injector. The static create method simply calls the
 * constructor.
 */
package uk.co.valroro.dialog;

import android.support.v4.app.DialogFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.EmailConfirmationApi;

public final class EmailConfirmationDialogMembersInjector
    implements MembersInjector<EmailConfirmationDialog> {
  private final MembersInjector<DialogFragment> parentInjector;
  private final Provider<EmailConfirmationApi> emailConfirmationApiProvider;

  public EmailConfirmationDialogMembersInjector(
      MembersInjector<DialogFragment> parentInjector,
      Provider<EmailConfirmationApi> emailConfirmationApiProvider) {
    // Effective only with assertions enabled. A null provider otherwise surfaces when
    // injectMembers calls get().
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert emailConfirmationApiProvider != null;
    this.emailConfirmationApiProvider = emailConfirmationApiProvider;
  }

  @Override
  public void injectMembers(EmailConfirmationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, then one field is set. Each call asks the provider again.
    parentInjector.injectMembers(instance);
    instance.emailConfirmationApi = emailConfirmationApiProvider.get();
  }

  public static MembersInjector<EmailConfirmationDialog> create(
      MembersInjector<DialogFragment> parentInjector,
      Provider<EmailConfirmationApi> emailConfirmationApiProvider) {
    return new EmailConfirmationDialogMembersInjector(
        parentInjector, emailConfirmationApiProvider);
  }
}
