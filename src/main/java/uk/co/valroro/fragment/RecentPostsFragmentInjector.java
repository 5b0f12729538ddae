/*
 * Injects a ProfileFragment in two stages: the PostListFragment injector first fills the inherited
 * post services, then three providers supply recentPostsService, postTracker and startupService.
 * The provider that fills postTracker is held in the field appSessionProvider. As in the other
 * injectors, assertionsOff is fixed at true, so the constructor's null checks are skipped and
 * create simply forwards to the constructor.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.service.RecentPostsService;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.application.analytics.PostTracker;

@SuppressWarnings("UnnecessaryFullyQualifiedName")
public final class RecentPostsFragmentInjector implements MembersInjector<ProfileFragment> {
  private final MembersInjector<PostListFragment> baseInjector;
  private final Provider<RecentPostsService> recentPostsServiceProvider;
  private final Provider<PostTracker> appSessionProvider;
  private final Provider<StartupService> startupServiceProvider;

  public RecentPostsFragmentInjector(MembersInjector<PostListFragment> baseInjector,
      Provider<RecentPostsService> recentPostsProvider, Provider<PostTracker> appSessionProvider,
      Provider<StartupService> startupServiceProvider) {
    if (!assertionsOff && baseInjector == null) {
      throw new AssertionError();
    }
    this.baseInjector = baseInjector;
    if (!assertionsOff && recentPostsProvider == null) {
      throw new AssertionError();
    }
    this.recentPostsServiceProvider = recentPostsProvider;
    if (!assertionsOff && appSessionProvider == null) {
      throw new AssertionError();
    }
    this.appSessionProvider = appSessionProvider;
    if (!assertionsOff && startupServiceProvider == null) {
      throw new AssertionError();
    }
    this.startupServiceProvider = startupServiceProvider;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before any injector or provider runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // PostListFragment's fields are filled first, so the three fields below are set after the
    // inherited ones.
    baseInjector.injectMembers(instance);
    instance.recentPostsService = recentPostsServiceProvider.get();
    instance.postTracker = appSessionProvider.get();
    instance.startupService = startupServiceProvider.get();
  }

  public static MembersInjector<ProfileFragment> create(MembersInjector<PostListFragment> baseInjector,

      Provider<RecentPostsService> recentPostsServiceProvider, Provider<PostTracker> appSessionProvider,
      Provider<StartupService> startupServiceProvider) {    return new RecentPostsFragmentInjector(baseInjector, recentPostsServiceProvider, appSessionProvider, startupServiceProvider);
  }
  
  static {
    // Fixed at true, so each assertion in the constructor is skipped.
    assertionsOff = true;  }
  private static final boolean assertionsOff;
}
