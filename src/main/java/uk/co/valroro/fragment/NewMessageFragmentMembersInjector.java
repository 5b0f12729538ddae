/*
 * Fills a new-message fragment's injectable fields. The PagedListFragment<FriendItem> base
 * injector runs first. Then the friends service and the conversation-creation service are read
 * from their providers on every injectMembers call.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.FriendsService;
import uk.co.valroro.model.FriendItem;

public final class NewMessageFragmentMembersInjector implements MembersInjector<FmNewMessageFragment> {
  private final MembersInjector<PagedListFragment<FriendItem>> membersInjector;
  private final Provider<FriendsService> friendsService;
  private final Provider<CreateConversationService> createConversationService;

  public NewMessageFragmentMembersInjector(
      MembersInjector<PagedListFragment<FriendItem>> membersInjector,
      Provider<FriendsService> friendsService,
      Provider<CreateConversationService> createConversationService) {
    // These null checks are Java asserts, so they only run when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert friendsService != null;
    this.friendsService = friendsService;
    assert createConversationService != null;
    this.createConversationService = createConversationService;
  }

  @Override
  public void injectMembers(FmNewMessageFragment instance) {
    // A null target throws before the base injector or any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.friendsService = friendsService.get();
    instance.createConversationService = createConversationService.get();
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<FmNewMessageFragment> create(
      MembersInjector<PagedListFragment<FriendItem>> membersInjector,
      Provider<FriendsService> friendsService,
      Provider<CreateConversationService> createConversationService) {
    return new NewMessageFragmentMembersInjector(
        membersInjector, friendsService, createConversationService);
  }
}
