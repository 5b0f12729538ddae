/*
 * Stores a parent injector and two providers when constructed. Every injectMembers call resolves
 * both providers again, so the fragment receives whatever each binding yields at that moment.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.helpers.ImageViewBlur;
import uk.co.valroro.helpers.WelcomeGetStartedHelper;

/**
 * Targets WelcomeGetStartedImageFragment. BaseFragment's members are injected first, then
 * imgBlur and welcomeGetStartedHelper.
 */
public final class SettingsFragmentInjector implements MembersInjector<WelcomeGetStartedImageFragment> {
  /**
   * Typed on BaseFragment, so WelcomeGetStartedImageFragment must extend BaseFragment for the
   * parent call to compile.
   */
  private final MembersInjector<BaseFragment> parentInjector;
  private final Provider<ImageViewBlur> imageViewBlurProvider;
  private final Provider<WelcomeGetStartedHelper> welcomeGetStartedHelperProvider;

  public SettingsFragmentInjector(
      MembersInjector<BaseFragment> parentInjector,
      Provider<ImageViewBlur> imageViewBlurProvider,
      Provider<WelcomeGetStartedHelper> welcomeGetStartedHelperProvider) {  
    // The asserts are active only with assertions enabled. Otherwise a null provider is kept and
    // throws a NullPointerException at injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert imageViewBlurProvider != null;
    this.imageViewBlurProvider = imageViewBlurProvider;
    assert welcomeGetStartedHelperProvider != null;
    this.welcomeGetStartedHelperProvider = welcomeGetStartedHelperProvider;
  }

  @Override
  public void injectMembers(WelcomeGetStartedImageFragment instance) {
    // A null target is rejected before any provider or the parent injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The field gets the ImageViewBlur, the same helper type the registration fragment's injector
    // places in its own imgBlur field. If this call throws, welcomeGetStartedHelper is not
    // assigned.
    instance.imgBlur = imageViewBlurProvider.get();
    instance.welcomeGetStartedHelper = welcomeGetStartedHelperProvider.get();
  }

  public static MembersInjector<WelcomeGetStartedImageFragment> create(
      MembersInjector<BaseFragment> parentInjector,
      Provider<ImageViewBlur> imageViewBlurProvider,
      Provider<WelcomeGetStartedHelper> welcomeGetStartedHelperProvider) {  
    // Passes the three arguments to the constructor unchanged and in the same order.
    return new SettingsFragmentInjector(parentInjector, imageViewBlurProvider, welcomeGetStartedHelperProvider);
  }

}
