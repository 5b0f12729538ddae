/*
 * Gives a PurserFacebookFragment a PurserApi and a Facebook AppEventsLogger after the
 * support-library Fragment injector has run. Both providers are stored at construction and asked
 * for values on every injectMembers call.
 */
package uk.co.valroro.fragment;

import android.support.v4.app.Fragment;
import com.facebook.appevents.AppEventsLogger;
import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.PurserApi;

/**
 * The parent is typed on the support-library Fragment, so PurserFacebookFragment must extend it
 * for the parent call to compile.
 */
public final class PurserFacebookFragmentInjector implements MembersInjector<PurserFacebookFragment> {
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<PurserApi> purserApi;
  private final Provider<AppEventsLogger> facebookProvider;

  public PurserFacebookFragmentInjector(
      MembersInjector<Fragment> parentInjector,
      Provider<PurserApi> purserApi,
      Provider<AppEventsLogger> facebookProvider) {  
    // The asserts apply only when assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert purserApi != null;
    this.purserApi = purserApi;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
  }

  @Override
  public void injectMembers(PurserFacebookFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the two assignments, and if it throws, neither field is written.
    parentInjector.injectMembers(instance);
    // This get() runs before the logger's get(), so if it throws the logger field stays unset.
    instance.purserApi = purserApi.get();
    // Despite the field's name, it receives the object from get(), an instance of AppEventsLogger, not the
    // Provider.
    instance.facebookProvider = facebookProvider.get();
  }

  public static MembersInjector<PurserFacebookFragment> create(
      MembersInjector<Fragment> parentInjector,
      Provider<PurserApi> purserApi,
      Provider<AppEventsLogger> facebookProvider) {  
    // Forwards to the constructor with the arguments in the same order.
    return new PurserFacebookFragmentInjector(parentInjector, purserApi, facebookProvider);
  }

}
