/*
 * Fills a conversations-list fragment's injectable fields. It runs the injector for the
 * PagedListFragment<Conversation> base class first, then assigns the conversations service, the
 * app settings and the friends service. Each value is read from its provider on every
 * injectMembers call.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.ConversationsService;
import uk.co.valroro.api.service.FriendsService;
import uk.co.valroro.application.AppSettings;
import uk.co.valroro.model.Conversation;

public final class MessagesFragmentMembersInjector implements MembersInjector<FmMessagesFragment> {
  private final MembersInjector<PagedListFragment<Conversation>> membersInjector;
  private final Provider<ConversationsService> conversationsService;
  /**
   * AppSettings provider whose value injectMembers stores in the fragment's chatUpdates field.
   */
  private final Provider<AppSettings> appSettings;
  private final Provider<FriendsService> friendsService;

  public MessagesFragmentMembersInjector(
      MembersInjector<PagedListFragment<Conversation>> membersInjector,
      Provider<ConversationsService> conversationsService,
      Provider<AppSettings> appSettings,
      Provider<FriendsService> friendsService) {
    // These null checks are Java asserts, so they only run when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert conversationsService != null;
    this.conversationsService = conversationsService;
    assert appSettings != null;
    this.appSettings = appSettings;
    assert friendsService != null;
    this.friendsService = friendsService;
  }

  @Override
  public void injectMembers(FmMessagesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injector runs first so inherited fields are set before the three below.
    membersInjector.injectMembers(instance);
    instance.conversationsService = conversationsService.get();
    // The AppSettings instance is assigned to the field named chatUpdates; the pairing comes from
    // this line, not from the names.
    instance.chatUpdates = appSettings.get();
    instance.friendsService = friendsService.get();
  }

  public static MembersInjector<FmMessagesFragment> create(
      MembersInjector<PagedListFragment<Conversation>> membersInjector,
      Provider<ConversationsService> conversationsService,
      Provider<AppSettings> appSettings,
      Provider<FriendsService> friendsService) {
    return new MessagesFragmentMembersInjector(
        membersInjector, conversationsService, appSettings, friendsService);
  }
}
