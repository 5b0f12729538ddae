/*
 * Fills the eleven injected fields of a FriendViewHolder. First it runs the injector for the
 * RecyclerView.ViewHolder supertype. Then it assigns each field from its own Provider: the friend
 * request, unfriend, accept, follow, unfollow, user lookup and conversation services, plus
 * navigation, session, UI-section and User values. The providers are held from construction and
 * queried again on every injectMembers call, so one injector can fill many view holders. The
 * create factory and the constructor take the same twelve arguments in the same order.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.service.AcceptFriendRequestService;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.FollowUserService;
import uk.co.valroro.api.service.SendFriendRequestService;
import uk.co.valroro.api.service.SimpleUserService;
import uk.co.valroro.api.service.UnfollowUserService;
import uk.co.valroro.api.service.UnfriendUserService;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.model.User;
import uk.co.valroro.navdrawer.SocialNavigationProvider;

public final class FriendViewHolderMembersInjector
    implements MembersInjector<FriendViewHolder> {
  /**
   * Run before any field of this class is assigned, so superclass members are injected first.
   */
  private final MembersInjector<RecyclerView.ViewHolder> supertypeInjector;
  private final Provider<SendFriendRequestService> sendFriendRequestServiceProvider;
  private final Provider<UnfriendUserService> unfriendUserServiceProvider;
  private final Provider<AcceptFriendRequestService> acceptFriendRequestServiceProvider;
  private final Provider<SimpleUserService> simpleUserServiceProvider;
  private final Provider<CreateConversationService> createConversationServiceProvider;
  /**
   * Supplies the NavHelper stored in the holder's navHelper field.
   */
  private final Provider<NavHelper> helperProvider;
  /**
   * Supplies the SocialNavigationProvider stored in the holder's sessionManager field.
   */
  private final Provider<SocialNavigationProvider> sessionProvider;
  private final Provider<UiSectionManager> uiSectionManagerProvider;
  private final Provider<UnfollowUserService> unfollowUserServiceProvider;
  private final Provider<FollowUserService> followUserServiceProvider;
  /**
   * Supplies a User instance itself, not a loader, stored in the holder's user field.
   */
  private final Provider<User> userProvider;

  public FriendViewHolderMembersInjector(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<SendFriendRequestService> sendFriendRequestServiceProvider,
      Provider<UnfriendUserService> unfriendUserServiceProvider,
      Provider<AcceptFriendRequestService> acceptFriendRequestServiceProvider,
      Provider<SimpleUserService> simpleUserServiceProvider,
      Provider<CreateConversationService> createConversationServiceProvider,
      Provider<NavHelper> helperProvider,
      Provider<SocialNavigationProvider> sessionProvider,
      Provider<UiSectionManager> uiSectionManagerProvider,
      Provider<UnfollowUserService> unfollowUserServiceProvider,
      Provider<FollowUserService> followUserServiceProvider,
      Provider<User> userProvider) {
    // Each assert checks only when JVM assertions are enabled; without them a null provider is
    // kept and throws when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sendFriendRequestServiceProvider != null;
    this.sendFriendRequestServiceProvider = sendFriendRequestServiceProvider;
    assert unfriendUserServiceProvider != null;
    this.unfriendUserServiceProvider = unfriendUserServiceProvider;
    assert acceptFriendRequestServiceProvider != null;
    this.acceptFriendRequestServiceProvider = acceptFriendRequestServiceProvider;
    assert simpleUserServiceProvider != null;
    this.simpleUserServiceProvider = simpleUserServiceProvider;
    assert createConversationServiceProvider != null;
    this.createConversationServiceProvider = createConversationServiceProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert uiSectionManagerProvider != null;
    this.uiSectionManagerProvider = uiSectionManagerProvider;
    assert unfollowUserServiceProvider != null;
    this.unfollowUserServiceProvider = unfollowUserServiceProvider;
    assert followUserServiceProvider != null;
    this.followUserServiceProvider = followUserServiceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(FriendViewHolder instance) {
    // A null holder is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, then the eleven fields are set in the order listed, each
    // from one get() call.
    supertypeInjector.injectMembers(instance);
    instance.sendFriendRequestService = sendFriendRequestServiceProvider.get();
    instance.unfriendUserService = unfriendUserServiceProvider.get();
    instance.acceptFriendRequestService = acceptFriendRequestServiceProvider.get();
    instance.simpleUserService = simpleUserServiceProvider.get();
    instance.createConversationService = createConversationServiceProvider.get();
    // The helper provider fills navHelper; the session provider on the next line fills
    // sessionManager.
    instance.navHelper = helperProvider.get();
    instance.sessionManager = sessionProvider.get();
    instance.uiSectionManager = uiSectionManagerProvider.get();
    instance.unfollowUserService = unfollowUserServiceProvider.get();
    instance.followUserService = followUserServiceProvider.get();
    // The holder receives whatever User the binding supplies at the moment of this call.
    instance.user = userProvider.get();
  }

  public static MembersInjector<FriendViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<SendFriendRequestService> sendFriendRequestServiceProvider,
      Provider<UnfriendUserService> unfriendUserServiceProvider,
      Provider<AcceptFriendRequestService> acceptFriendRequestServiceProvider,
      Provider<SimpleUserService> simpleUserServiceProvider,
      Provider<CreateConversationService> createConversationServiceProvider,
      Provider<NavHelper> helperProvider,
      Provider<SocialNavigationProvider> sessionProvider,
      Provider<UiSectionManager> uiSectionManagerProvider,
      Provider<UnfollowUserService> unfollowUserServiceProvider,
      Provider<FollowUserService> followUserServiceProvider,
      Provider<User> userProvider) {
    // The arguments are passed in exactly the constructor's parameter order.
    return new FriendViewHolderMembersInjector(supertypeInjector, sendFriendRequestServiceProvider, unfriendUserServiceProvider, acceptFriendRequestServiceProvider, simpleUserServiceProvider, createConversationServiceProvider, helperProvider, sessionProvider, uiSectionManagerProvider, unfollowUserServiceProvider, followUserServiceProvider, userProvider);
  }
}
