/*
 * Fills a friend-profile fragment's injectable fields. Its base is PostListFragment, not a paged
 * list, and that base injector runs first. Four values are then copied from providers on every
 * call, among them the PostTracker.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.RecentPostsService;
import uk.co.valroro.api.service.SimpleUserService;
import uk.co.valroro.application.analytics.PostTracker;

public final class NewConversationMembersInjector implements MembersInjector<FriendProfileFragment> {
  private final MembersInjector<PostListFragment> membersInjector;
  private final Provider<SimpleUserService> simpleUserService;
  private final Provider<CreateConversationService> createConversationService;
  private final Provider<RecentPostsService> recentPostsService;
  /**
   * Despite its name, this provider supplies a PostTracker; injectMembers stores it in the
   * fragment's postTracker field.
   */
  private final Provider<PostTracker> conversationSettings;

  public NewConversationMembersInjector(
      MembersInjector<PostListFragment> membersInjector,
      Provider<SimpleUserService> simpleUserService,
      Provider<CreateConversationService> createConversationService,
      Provider<RecentPostsService> recentPostsService,
      Provider<PostTracker> conversationSettings) {
    // Java asserts: a null argument is caught here only when assertions are enabled; otherwise it
    // fails later on the first get call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert simpleUserService != null;
    this.simpleUserService = simpleUserService;
    assert createConversationService != null;
    this.createConversationService = createConversationService;
    assert recentPostsService != null;
    this.recentPostsService = recentPostsService;
    assert conversationSettings != null;
    this.conversationSettings = conversationSettings;
  }

  @Override
  public void injectMembers(FriendProfileFragment instance) {
    // A null fragment is rejected before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields inherited from PostListFragment are injected before this class's own ones.
    membersInjector.injectMembers(instance);
    instance.simpleUserService = simpleUserService.get();
    instance.createConversationService = createConversationService.get();
    instance.recentPostsService = recentPostsService.get();
    instance.postTracker = conversationSettings.get();
  }

  /**
   * Static factory that forwards its arguments to the constructor; it returns the same object the
   * constructor would build.
   */
  public static MembersInjector<FriendProfileFragment> create(
      MembersInjector<PostListFragment> membersInjector,
      Provider<SimpleUserService> simpleUserService,
      Provider<CreateConversationService> createConversationService,
      Provider<RecentPostsService> recentPostsService,
      Provider<PostTracker> conversationSettings) {
    return new NewConversationMembersInjector(
        membersInjector,
        simpleUserService,
        createConversationService,
        recentPostsService,
        conversationSettings);
  }
}
