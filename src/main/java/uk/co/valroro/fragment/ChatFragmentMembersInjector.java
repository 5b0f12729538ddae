/*
 * Fills a chat fragment's injectable fields. It first runs the injector for its
 * PagedListFragment<Message> base class, then sets five fields from their providers. The providers
 * themselves are stored, not their values, so every injectMembers call asks each provider again;
 * whether that returns shared or fresh objects depends on how each provider is bound.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.ConversationService;
import uk.co.valroro.api.service.CreateMessageService;
import uk.co.valroro.api.service.MessagesService;
import uk.co.valroro.application.AppSettings;
import uk.co.valroro.model.Message;
import uk.co.valroro.network.ConnectivityMonitor;

public final class ChatFragmentMembersInjector implements MembersInjector<FmChatFragment> {
  /**
   * Injector for the PagedListFragment<Message> base type. injectMembers calls it before setting
   * this class's own fields, so inherited members are filled first.
   */
  private final MembersInjector<PagedListFragment<Message>> membersInjector;
  private final Provider<ConversationService> conversationService;
  private final Provider<MessagesService> messagesService;
  private final Provider<CreateMessageService> createMessageService;
  private final Provider<AppSettings> appSettings;
  private final Provider<ConnectivityMonitor> resourceProvider;

  public ChatFragmentMembersInjector(
      MembersInjector<PagedListFragment<Message>> membersInjector,
      Provider<ConversationService> conversationService,
      Provider<MessagesService> messagesService,
      Provider<CreateMessageService> createMessageService,
      Provider<AppSettings> appSettings,
      Provider<ConnectivityMonitor> resourceProvider) {
    // These checks are Java asserts, so they only run when assertions are enabled; without them a
    // null provider surfaces later as a NullPointerException inside injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert conversationService != null;
    this.conversationService = conversationService;
    assert messagesService != null;
    this.messagesService = messagesService;
    assert createMessageService != null;
    this.createMessageService = createMessageService;
    assert appSettings != null;
    this.appSettings = appSettings;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public void injectMembers(FmChatFragment instance) {
    // A null target fails here, before any base injection or provider call takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.conversationService = conversationService.get();
    instance.messagesService = messagesService.get();
    instance.createMessageService = createMessageService.get();
    // The AppSettings value goes into the field named conversationCache and the
    // ConnectivityMonitor into deepLinkBus. The pairing is fixed by these assignments, not by
    // matching names, so trace by type when changing either side.
    instance.conversationCache = appSettings.get();
    instance.deepLinkBus = resourceProvider.get();
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor.
   */
  public static MembersInjector<FmChatFragment> create(
      MembersInjector<PagedListFragment<Message>> membersInjector,
      Provider<ConversationService> conversationService,
      Provider<MessagesService> messagesService,
      Provider<CreateMessageService> createMessageService,
      Provider<AppSettings> appSettings,
      Provider<ConnectivityMonitor> resourceProvider) {
    return new ChatFragmentMembersInjector(
        membersInjector,
        conversationService,
        messagesService,
        createMessageService,
        appSettings,
        resourceProvider);
  }
}
