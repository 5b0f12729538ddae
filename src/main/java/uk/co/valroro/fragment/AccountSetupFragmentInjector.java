/*
 * Fills fifteen dependency fields of a RegisterUserFragment, after a FacebookBaseFragment injector
 * has filled the fields that class and its ancestors own. The constructor, or the create factory,
 * stores one parent injector and fifteen providers. Each injectMembers call asks every provider
 * for a value again and writes it straight into the matching field. Because the providers are kept
 * rather than their values, nothing is resolved until injection time. Whether two fragments end up
 * sharing an object therefore depends on how each provider is bound.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.service.LegalDocumentsService;
import uk.co.valroro.api.service.LoginFacebookService;
import uk.co.valroro.api.service.LoginService;
import uk.co.valroro.api.service.RegisterAnonymousUserService;
import uk.co.valroro.api.service.RegisterFacebookService;
import uk.co.valroro.api.service.RegisterService;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.application.PushRegistrar;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.AccountHelper;
import uk.co.valroro.helpers.GoogleSignInHelper;
import uk.co.valroro.helpers.ImageViewBlur;
import uk.co.valroro.model.Configuration;

/**
 * The parent injector is typed on FacebookBaseFragment, so passing a RegisterUserFragment to it
 * compiles only because RegisterUserFragment is a subtype of FacebookBaseFragment.
 */
public final class AccountSetupFragmentInjector implements MembersInjector<RegisterUserFragment> {
  /**
   * Fills the inherited fields, and it runs before any field of this class is assigned.
   */
  private final MembersInjector<FacebookBaseFragment> parentInjector;
  private final Provider<RegisterService> registerService;
  private final Provider<RegisterAnonymousUserService> registerAnonymousUserService;
  private final Provider<LoginService> loginService;
  private final Provider<PushRegistrar> pushRegistrarProvider;
  private final Provider<Tracking> trackingProvider;
  private final Provider<LoginFacebookService> loginFacebookService;
  private final Provider<RegisterFacebookService> registerFacebookService;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<DiscipleApi> discipleApi;
  private final Provider<GoogleSignInHelper> googleSignInHelperProvider;
  private final Provider<UserAccountService> userAccountService;
  private final Provider<StartupService> startupService;
  private final Provider<ImageViewBlur> imageViewBlurProvider;
  /**
   * Supplies a loader of the nested Configuration.ConfigurationLoader type, not a ready
   * Configuration.
   */
  private final Provider<Configuration.ConfigurationLoader> configurationLoaderProvider;
  private final Provider<LegalDocumentsService> legalDocumentsService;

  public AccountSetupFragmentInjector(
      MembersInjector<FacebookBaseFragment> parentInjector,
      Provider<RegisterService> registerService,
      Provider<RegisterAnonymousUserService> registerAnonymousUserService,
      Provider<LoginService> loginService,
      Provider<PushRegistrar> pushRegistrarProvider,
      Provider<Tracking> trackingProvider,
      Provider<LoginFacebookService> loginFacebookService,
      Provider<RegisterFacebookService> registerFacebookService,
      Provider<AccountHelper> accountHelperProvider,
      Provider<DiscipleApi> discipleApi,
      Provider<GoogleSignInHelper> googleSignInHelperProvider,
      Provider<UserAccountService> userAccountService,
      Provider<StartupService> startupService,
      Provider<ImageViewBlur> imageViewBlurProvider,
      Provider<Configuration.ConfigurationLoader> configurationLoaderProvider,
      Provider<LegalDocumentsService> legalDocumentsService) {  
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored silently and fails with a NullPointerException at the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert registerService != null;
    this.registerService = registerService;
    assert registerAnonymousUserService != null;
    this.registerAnonymousUserService = registerAnonymousUserService;
    assert loginService != null;
    this.loginService = loginService;
    assert pushRegistrarProvider != null;
    this.pushRegistrarProvider = pushRegistrarProvider;
    assert trackingProvider != null;
    this.trackingProvider = trackingProvider;
    assert loginFacebookService != null;
    this.loginFacebookService = loginFacebookService;
    assert registerFacebookService != null;
    this.registerFacebookService = registerFacebookService;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert discipleApi != null;
    this.discipleApi = discipleApi;
    assert googleSignInHelperProvider != null;
    this.googleSignInHelperProvider = googleSignInHelperProvider;
    assert userAccountService != null;
    this.userAccountService = userAccountService;
    assert startupService != null;
    this.startupService = startupService;
    assert imageViewBlurProvider != null;
    this.imageViewBlurProvider = imageViewBlurProvider;
    assert configurationLoaderProvider != null;
    this.configurationLoaderProvider = configurationLoaderProvider;
    assert legalDocumentsService != null;
    this.legalDocumentsService = legalDocumentsService;
  }

  @Override
  public void injectMembers(RegisterUserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first so that the inherited fields are in place before the fragment's own fields. If it
    // throws, none of the assignments below happen.
    parentInjector.injectMembers(instance);
    // The get() calls run in the order written. If one of them throws, the fields above it keep
    // their new values and the fields after it keep their old ones.
    instance.registerService = registerService.get();
    instance.registerAnonymousUserService = registerAnonymousUserService.get();
    instance.loginService = loginService.get();
    // The gcmManager field receives the PushRegistrar.
    instance.gcmManager = pushRegistrarProvider.get();
    instance.tracking = trackingProvider.get();
    instance.loginFacebookService = loginFacebookService.get();
    instance.registerFacebookService = registerFacebookService.get();
    // The mToastHelper field receives the AccountHelper.
    instance.mToastHelper = accountHelperProvider.get();
    instance.discipleApi = discipleApi.get();
    instance.googleSignInHelper = googleSignInHelperProvider.get();
    instance.userAccountService = userAccountService.get();
    instance.startupService = startupService.get();
    // The imgBlur field receives the ImageViewBlur, and configLoader gets the ConfigurationLoader
    // on the next line.
    instance.imgBlur = imageViewBlurProvider.get();
    instance.configLoader = configurationLoaderProvider.get();
    instance.legalDocumentsService = legalDocumentsService.get();
  }

  /**
   * Forwards its arguments unchanged to the constructor, in the same order. Every provider has a
   * different type argument, so swapping two of them fails to compile.
   */
  public static MembersInjector<RegisterUserFragment> create(
      MembersInjector<FacebookBaseFragment> parentInjector,
      Provider<RegisterService> registerService,
      Provider<RegisterAnonymousUserService> registerAnonymousUserService,
      Provider<LoginService> loginService,
      Provider<PushRegistrar> pushRegistrarProvider,
      Provider<Tracking> trackingProvider,
      Provider<LoginFacebookService> loginFacebookService,
      Provider<RegisterFacebookService> registerFacebookService,
      Provider<AccountHelper> accountHelperProvider,
      Provider<DiscipleApi> discipleApi,
      Provider<GoogleSignInHelper> googleSignInHelperProvider,
      Provider<UserAccountService> userAccountService,
      Provider<StartupService> startupService,
      Provider<ImageViewBlur> imageViewBlurProvider,
      Provider<Configuration.ConfigurationLoader> configurationLoaderProvider,
      Provider<LegalDocumentsService> legalDocumentsService) {  
    return new AccountSetupFragmentInjector(
        parentInjector, 
        registerService, 
        registerAnonymousUserService, 
        loginService, 
        pushRegistrarProvider, 
        trackingProvider, 
        loginFacebookService, 
        registerFacebookService, 
        accountHelperProvider, 
        discipleApi, 
        googleSignInHelperProvider, 
        userAccountService, 
        startupService, 
        imageViewBlurProvider, 
        configurationLoaderProvider, 
        legalDocumentsService);
  }

}
