/*
 * Fills the injectable fields of a WallPostsAdapter. The constructor stores an injector for the
 * ModelListAdapter base and sixteen providers. injectMembers rejects a null adapter, runs the base
 * injector, then calls get() on each provider once and writes the result into one adapter field.
 * The pairing is set only by the assignment lines in injectMembers, and several field names do not
 * echo their provider's type: for example, the TaplyticsTracker goes into displayHelper and the
 * PostTracker into pollViewModel. create is a static factory that forwards all seventeen arguments
 * in constructor order.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.DisciplePollApi;
import uk.co.valroro.api.service.CreateLikeService;
import uk.co.valroro.api.service.DeleteLikeService;
import uk.co.valroro.api.service.DeletePostService;
import uk.co.valroro.api.service.ReportPostService;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.PostHelper;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.model.Post;
import uk.co.valroro.model.User;
import uk.co.valroro.navdrawer.SocialNavigationProvider;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.ui.article.ArticleDisplay;

/**
 * Holds nothing but the stored providers, so one instance can inject many adapters.
 */
public final class WallPostsAdapterMembersInjector implements MembersInjector<WallPostsAdapter> {
  /**
   * Injector for the generic ModelListAdapter supertype with RecyclerView.ViewHolder rows and Post
   * items; its members are filled before this class's.
   */
  private final MembersInjector<ModelListAdapter<RecyclerView.ViewHolder, Post>> baseInjector;
  private final Provider<DisciplePollApi> pollApiProvider;
  private final Provider<DiscipleApi> apiProvider;
  private final Provider<TaplyticsTracker> taplyticsTrackerProvider;
  private final Provider<CreateLikeService> createLikeServiceProvider;
  private final Provider<DeleteLikeService> deleteLikeServiceProvider;
  private final Provider<NavHelper> viewHelperProvider;
  private final Provider<SocialNavigationProvider> socialNavigationProvider;
  private final Provider<ReportPostService> reportPostServiceProvider;
  private final Provider<DeletePostService> deletePostServiceProvider;
  private final Provider<User> userProvider;
  private final Provider<PostTracker> postTrackerProvider;
  private final Provider<Tracking> trackingProvider;
  private final Provider<SubscriptionStatusManager> subscriptionManagerProvider;
  private final Provider<UiSectionManager> uiSectionManagerProvider;
  private final Provider<PostHelper> postHelperProvider;
  private final Provider<ArticleDisplay> articleDisplayProvider;

  /**
   * Each argument is stored in the field of the same name, and create passes them in this order.
   */
  public WallPostsAdapterMembersInjector(
      MembersInjector<ModelListAdapter<RecyclerView.ViewHolder, Post>> baseInjector,
      Provider<DisciplePollApi> pollApiProvider,
      Provider<DiscipleApi> apiProvider,
      Provider<TaplyticsTracker> taplyticsTrackerProvider,
      Provider<CreateLikeService> createLikeServiceProvider,
      Provider<DeleteLikeService> deleteLikeServiceProvider,
      Provider<NavHelper> viewHelperProvider,
      Provider<SocialNavigationProvider> socialNavigationProvider,
      Provider<ReportPostService> reportPostServiceProvider,
      Provider<DeletePostService> deletePostServiceProvider,
      Provider<User> userProvider,
      Provider<PostTracker> postTrackerProvider,
      Provider<Tracking> trackingProvider,
      Provider<SubscriptionStatusManager> subscriptionManagerProvider,
      Provider<UiSectionManager> uiSectionManagerProvider,
      Provider<PostHelper> postHelperProvider,
      Provider<ArticleDisplay> articleDisplayProvider) {
    // Assertions run only when enabled. Without them a null provider is stored and fails with a
    // NullPointerException at its get() in injectMembers, after the base injector and earlier
    // fields have already been set.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert pollApiProvider != null;
    this.pollApiProvider = pollApiProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert taplyticsTrackerProvider != null;
    this.taplyticsTrackerProvider = taplyticsTrackerProvider;
    assert createLikeServiceProvider != null;
    this.createLikeServiceProvider = createLikeServiceProvider;
    assert deleteLikeServiceProvider != null;
    this.deleteLikeServiceProvider = deleteLikeServiceProvider;
    assert viewHelperProvider != null;
    this.viewHelperProvider = viewHelperProvider;
    assert socialNavigationProvider != null;
    this.socialNavigationProvider = socialNavigationProvider;
    assert reportPostServiceProvider != null;
    this.reportPostServiceProvider = reportPostServiceProvider;
    assert deletePostServiceProvider != null;
    this.deletePostServiceProvider = deletePostServiceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert postTrackerProvider != null;
    this.postTrackerProvider = postTrackerProvider;
    assert trackingProvider != null;
    this.trackingProvider = trackingProvider;
    assert subscriptionManagerProvider != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    assert uiSectionManagerProvider != null;
    this.uiSectionManagerProvider = uiSectionManagerProvider;
    assert postHelperProvider != null;
    this.postHelperProvider = postHelperProvider;
    assert articleDisplayProvider != null;
    this.articleDisplayProvider = articleDisplayProvider;
  }

  @Override
  public void injectMembers(WallPostsAdapter instance) {
    // A null adapter fails before any injection work is done.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's fields.
    baseInjector.injectMembers(instance);
    // Each provider is queried exactly once per injection, in this order. A provider that throws
    // leaves the fields below it unset.
    instance.pollApi = pollApiProvider.get();
    instance.api = apiProvider.get();
    // displayHelper receives the TaplyticsTracker instance.
    instance.displayHelper = taplyticsTrackerProvider.get();
    instance.createLikeService = createLikeServiceProvider.get();
    instance.deleteLikeService = deleteLikeServiceProvider.get();
    // repostHelper receives the NavHelper, and avatarLoader receives the SocialNavigationProvider.
    instance.repostHelper = viewHelperProvider.get();
    instance.avatarLoader = socialNavigationProvider.get();
    instance.reportPostService = reportPostServiceProvider.get();
    instance.deletePostService = deletePostServiceProvider.get();
    // currentUser holds the User returned at injection time; later values from the provider are
    // not seen unless injectMembers runs again.
    instance.currentUser = userProvider.get();
    // pollViewModel receives the PostTracker, and likeHandler receives the Tracking instance.
    instance.pollViewModel = postTrackerProvider.get();
    instance.likeHandler = trackingProvider.get();
    // subscriptionChecker receives the SubscriptionStatusManager.
    instance.subscriptionChecker = subscriptionManagerProvider.get();
    instance.uiSectionManager = uiSectionManagerProvider.get();
    // postActionHelper receives the PostHelper, and pluralFormatter receives the ArticleDisplay.
    instance.postActionHelper = postHelperProvider.get();
    instance.pluralFormatter = articleDisplayProvider.get();
  }

  /**
   * Static factory that only calls the constructor with the same seventeen arguments.
   */
  public static MembersInjector<WallPostsAdapter> create(
      MembersInjector<ModelListAdapter<RecyclerView.ViewHolder, Post>> baseInjector,
      Provider<DisciplePollApi> pollApiProvider,
      Provider<DiscipleApi> apiProvider,
      Provider<TaplyticsTracker> taplyticsTrackerProvider,
      Provider<CreateLikeService> createLikeServiceProvider,
      Provider<DeleteLikeService> deleteLikeServiceProvider,
      Provider<NavHelper> viewHelperProvider,
      Provider<SocialNavigationProvider> socialNavigationProvider,
      Provider<ReportPostService> reportPostServiceProvider,
      Provider<DeletePostService> deletePostServiceProvider,
      Provider<User> userProvider,
      Provider<PostTracker> postTrackerProvider,
      Provider<Tracking> trackingProvider,
      Provider<SubscriptionStatusManager> subscriptionManagerProvider,
      Provider<UiSectionManager> uiSectionManagerProvider,
      Provider<PostHelper> postHelperProvider,
      Provider<ArticleDisplay> articleDisplayProvider) {
    return new WallPostsAdapterMembersInjector(baseInjector, pollApiProvider, apiProvider, taplyticsTrackerProvider, createLikeServiceProvider, deleteLikeServiceProvider, viewHelperProvider, socialNavigationProvider, reportPostServiceProvider, deletePostServiceProvider, userProvider, postTrackerProvider, trackingProvider, subscriptionManagerProvider, uiSectionManagerProvider, postHelperProvider, articleDisplayProvider);
  }
}
