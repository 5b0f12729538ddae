/*
 * Dagger members injector that fills the dependency fields of a CommentFragment. It stores one
 * Provider per field plus an injector for the BaseSectionFragment superclass, and calls none of
 * them until injectMembers runs. Each injection first runs the superclass injector and then
 * assigns every field from its provider's get(), so each call obtains whatever instance the
 * provider hands out at that moment. Instances are built either through the constructor or through
 * the static create factory, which forwards to it.
 */
package uk.co.valroro.ui.post.comments;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.DisciplePollApi;
import uk.co.valroro.api.service.CreateLikeService;
import uk.co.valroro.api.service.DeleteCommentService;
import uk.co.valroro.api.service.DeleteLikeService;
import uk.co.valroro.api.service.DeletePostService;
import uk.co.valroro.api.service.ListCommentsService;
import uk.co.valroro.api.service.PostLikeService;
import uk.co.valroro.api.service.PostService;
import uk.co.valroro.api.service.ReportCommentService;
import uk.co.valroro.api.service.ReportPostService;
import uk.co.valroro.application.SessionExpiry;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.fragment.BaseSectionFragment;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.PostHelper;
import uk.co.valroro.ui.article.ArticleDisplay;

public final class CommentFragmentMembersInjector
    implements MembersInjector<CommentFragment> {
  /**
   * Fills the fields declared on BaseSectionFragment, so one CommentFragment injection covers both
   * the base class and the subclass.
   */
  private final MembersInjector<BaseSectionFragment> superInjector;
  private final Provider<ListCommentsService> listCommentsService;
  private final Provider<PostService> postService;
  private final Provider<PostLikeService> postLikeService;
  private final Provider<ReportPostService> reportPostService;
  private final Provider<ReportCommentService> reportCommentService;
  private final Provider<DeletePostService> deletePostService;
  private final Provider<DeleteCommentService> deleteCommentService;
  private final Provider<CreateLikeService> createLikeService;
  private final Provider<DeleteLikeService> deleteLikeService;
  private final Provider<NavHelper> navigator;
  private final Provider<SessionExpiry> stateHolder;
  private final Provider<TaplyticsTracker> screenHelper;
  private final Provider<PostHelper> postActions;
  /**
   * Each provider feeds the field of the same name: navigator, stateHolder, screenHelper,
   * postActions, pluralFormatter and analytics.
   */
  private final Provider<ArticleDisplay> pluralFormatter;
  private final Provider<DisciplePollApi> pollApi;
  private final Provider<PostTracker> analytics;

  /**
   * The null checks are Java assertions, so they run only when assertions are enabled with -ea.
   * Otherwise a null provider is stored silently and only fails with a NullPointerException when
   * injectMembers calls get() on it.
   */
  public CommentFragmentMembersInjector(MembersInjector<BaseSectionFragment> superInjector, Provider<ListCommentsService> listCommentsService, Provider<PostService> postService, Provider<PostLikeService> postLikeService, Provider<ReportPostService> reportPostService, Provider<ReportCommentService> reportCommentService, Provider<DeletePostService> deletePostService, Provider<DeleteCommentService> deleteCommentService, Provider<CreateLikeService> createLikeService, Provider<DeleteLikeService> deleteLikeService, Provider<NavHelper> navigator, Provider<SessionExpiry> stateHolder, Provider<TaplyticsTracker> screenHelper, Provider<PostHelper> postActions, Provider<ArticleDisplay> pluralFormatter, Provider<DisciplePollApi> pollApi, Provider<PostTracker> analytics) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert listCommentsService != null;
    this.listCommentsService = listCommentsService;
    assert postService != null;
    this.postService = postService;
    assert postLikeService != null;
    this.postLikeService = postLikeService;
    assert reportPostService != null;
    this.reportPostService = reportPostService;
    assert reportCommentService != null;
    this.reportCommentService = reportCommentService;
    assert deletePostService != null;
    this.deletePostService = deletePostService;
    assert deleteCommentService != null;
    this.deleteCommentService = deleteCommentService;
    assert createLikeService != null;
    this.createLikeService = createLikeService;
    assert deleteLikeService != null;
    this.deleteLikeService = deleteLikeService;
    assert navigator != null;
    this.navigator = navigator;
    assert stateHolder != null;
    this.stateHolder = stateHolder;
    assert screenHelper != null;
    this.screenHelper = screenHelper;
    assert postActions != null;
    this.postActions = postActions;
    assert pluralFormatter != null;
    this.pluralFormatter = pluralFormatter;
    assert pollApi != null;
    this.pollApi = pollApi;
    assert analytics != null;
    this.analytics = analytics;
  }

  @Override
  public void injectMembers(CommentFragment instance) {
    // Rejects a null target with a descriptive message before any provider is touched, so no
    // provider is resolved for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the subclass fields. Providers are then resolved one
    // by one in this order, so a provider that throws leaves the earlier fields set and the later
    // ones unassigned.
    superInjector.injectMembers(instance);
    // Fields are written directly rather than through setters, so these CommentFragment fields
    // must not be private for this same-package class to reach them.
    instance.listCommentsService = listCommentsService.get();
    instance.postService = postService.get();
    instance.postLikeService = postLikeService.get();
    instance.reportPostService = reportPostService.get();
    instance.reportCommentService = reportCommentService.get();
    instance.deletePostService = deletePostService.get();
    instance.deleteCommentService = deleteCommentService.get();
    instance.createLikeService = createLikeService.get();
    instance.deleteLikeService = deleteLikeService.get();
    instance.navigator = navigator.get();
    instance.stateHolder = stateHolder.get();
    instance.screenHelper = screenHelper.get();
    instance.postActions = postActions.get();
    instance.pluralFormatter = pluralFormatter.get();
    instance.pollApi = pollApi.get();
    instance.analytics = analytics.get();
  }

  /**
   * Passes every argument positionally to the constructor. If a parameter is added or moved, the
   * constructor, this factory and this call must all change together, or a provider ends up on the
   * wrong field.
   */
  public static MembersInjector<CommentFragment> create(MembersInjector<BaseSectionFragment> superInjector, Provider<ListCommentsService> listCommentsService, Provider<PostService> postService, Provider<PostLikeService> postLikeService, Provider<ReportPostService> reportPostService, Provider<ReportCommentService> reportCommentService, Provider<DeletePostService> deletePostService, Provider<DeleteCommentService> deleteCommentService, Provider<CreateLikeService> createLikeService, Provider<DeleteLikeService> deleteLikeService, Provider<NavHelper> navigator, Provider<SessionExpiry> stateHolder, Provider<TaplyticsTracker> screenHelper, Provider<PostHelper> postActions, Provider<ArticleDisplay> pluralFormatter, Provider<DisciplePollApi> pollApi, Provider<PostTracker> analytics) {  
      return new CommentFragmentMembersInjector(superInjector, listCommentsService, postService, postLikeService, reportPostService, reportCommentService, deletePostService, deleteCommentService, createLikeService, deleteLikeService, navigator, stateHolder, screenHelper, postActions, pluralFormatter, pollApi, analytics);
  }
}
