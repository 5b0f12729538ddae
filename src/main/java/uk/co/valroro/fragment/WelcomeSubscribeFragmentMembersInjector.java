/*
 * Injects a WelcomeSubscribeFragment in two steps: the wrapped BaseSectionFragment injector fills
 * the inherited section fields, then five providers fill the register and login services, the API
 * object, a Tracking value and an ImageViewBlur helper. Values are fetched from each provider on
 * every call, so sharing across fragments depends only on how the providers are bound.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.service.LoginService;
import uk.co.valroro.api.service.RegisterService;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.ImageViewBlur;

public final class WelcomeSubscribeFragmentMembersInjector implements MembersInjector<WelcomeSubscribeFragment> {
  private final MembersInjector<BaseSectionFragment> baseInjector;
  private final Provider<RegisterService> registerService;
  private final Provider<LoginService> loginService;
  private final Provider<DiscipleApi> discipleApi;
  private final Provider<Tracking> appPreferences;
  private final Provider<ImageViewBlur> contentHelper;

  public WelcomeSubscribeFragmentMembersInjector(MembersInjector<BaseSectionFragment> baseInjector, Provider<RegisterService> registerServiceProvider, Provider<LoginService> loginServiceProvider, Provider<DiscipleApi> discipleApiProvider, Provider<Tracking> appPreferencesProvider, Provider<ImageViewBlur> contentHelperProvider) {
    // Checked with assert only, so with assertions off a null provider is accepted here and fails
    // at its get() call during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert registerServiceProvider != null;
    this.registerService = registerServiceProvider;
    assert loginServiceProvider != null;
    this.loginService = loginServiceProvider;
    assert discipleApiProvider != null;
    this.discipleApi = discipleApiProvider;
    assert appPreferencesProvider != null;
    this.appPreferences = appPreferencesProvider;
    assert contentHelperProvider != null;
    this.contentHelper = contentHelperProvider;
  }

  @Override
  public void injectMembers(WelcomeSubscribeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Section fields go first, matching the class hierarchy, before the fields this subclass
    // declares.
    baseInjector.injectMembers(instance);
    instance.registerService = registerService.get();
    instance.loginService = loginService.get();
    instance.discipleApi = discipleApi.get();
    // Provider and field names differ here: the Tracking provider named appPreferences fills
    // appComponent, and the ImageViewBlur provider named contentHelper fills imageHelper.
    instance.appComponent = appPreferences.get();
    instance.imageHelper = contentHelper.get();
  }

  public static MembersInjector<WelcomeSubscribeFragment> create(MembersInjector<BaseSectionFragment> baseInjector, Provider<RegisterService> registerServiceProvider, Provider<LoginService> loginServiceProvider, Provider<DiscipleApi> discipleApiProvider, Provider<Tracking> appPreferencesProvider, Provider<ImageViewBlur> contentHelperProvider) {  
      return new WelcomeSubscribeFragmentMembersInjector(baseInjector, registerServiceProvider, loginServiceProvider, discipleApiProvider, appPreferencesProvider, contentHelperProvider);
  }
}
