/*
 * Fills the dependency fields of an ApiDialogFragment. The parent support-library DialogFragment
 * injector runs first, and then each of the four fields is taken from its provider. The static
 * create method only forwards its arguments to the constructor, so both ways of building the
 * injector give the same result.
 */
package uk.co.valroro.dialog;

import android.support.v4.app.DialogFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.PurserApi;
import uk.co.valroro.application.Analytics;

/**
 * Holds one injector for the superclass and one provider per injected field. All of them are set
 * once in the constructor and never changed.
 */
public final class ApiSessionDialogMembersInjector implements MembersInjector<ApiDialogFragment> {
  private final MembersInjector<DialogFragment> parentInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<PurserApi> purserApiProvider;
  private final Provider<com.facebook.appevents.AppEventsLogger> facebookProvider;
  private final Provider<Analytics> sessionProvider;

  public ApiSessionDialogMembersInjector(
      MembersInjector<DialogFragment> parentInjector,
      Provider<DiscipleApi> discipleApiProvider,
      Provider<PurserApi> purserApiProvider,
      Provider<com.facebook.appevents.AppEventsLogger> facebookProvider,
      Provider<Analytics> sessionProvider) {
    // Java assert statements only check when assertions are enabled. Otherwise a null provider is
    // stored without complaint and fails later, when injectMembers calls get() on it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert discipleApiProvider != null;
    this.discipleApiProvider = discipleApiProvider;
    assert purserApiProvider != null;
    this.purserApiProvider = purserApiProvider;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(ApiDialogFragment instance) {
    // Rejects null explicitly, so the caller gets this message instead of a failure deep inside
    // the parent injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected before the fields of this class. Each get() asks its
    // provider anew, and whether instances are shared depends on that provider's binding.
    parentInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.purserApi = purserApiProvider.get();
    instance.facebook = facebookProvider.get();
    instance.session = sessionProvider.get();
  }

  public static MembersInjector<ApiDialogFragment> create(
      MembersInjector<DialogFragment> parentInjector,
      Provider<DiscipleApi> discipleApiProvider,
      Provider<PurserApi> purserApiProvider,
      Provider<com.facebook.appevents.AppEventsLogger> facebookProvider,
      Provider<Analytics> sessionProvider) {
    return new ApiSessionDialogMembersInjector(
        parentInjector, discipleApiProvider, purserApiProvider, facebookProvider, sessionProvider);
  }
}
