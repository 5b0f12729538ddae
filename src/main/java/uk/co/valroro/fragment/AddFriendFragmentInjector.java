/*
 * Fills the injectable fields of an FmAddFriendFragment. The PagedListFragment<Participant>
 * injector sets the inherited fields first. Then the search-people, create-conversation and
 * send-friend-request providers each supply one service field. The constructor only stores the
 * four collaborators, and create is a static factory that forwards to it, so no provider is asked
 * for anything until injectMembers runs. Each injectMembers call asks every provider again, so
 * whether two fragments share a service instance depends on how each provider is scoped.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.SearchPeopleService;
import uk.co.valroro.api.service.SendFriendRequestService;
import uk.co.valroro.model.Participant;

public final class AddFriendFragmentInjector implements MembersInjector<FmAddFriendFragment> {
  private final MembersInjector<PagedListFragment<Participant>> membersInjector;
  private final Provider<SearchPeopleService> searchPeopleServiceProvider;
  private final Provider<CreateConversationService> createConversationServiceProvider;
  private final Provider<SendFriendRequestService> sendFriendRequestServiceProvider;

  /**
   * The asserts are checked only when the JVM runs with assertions enabled. Otherwise a null
   * argument is stored here and fails later, as a NullPointerException at its first use inside
   * injectMembers.
   */
  public AddFriendFragmentInjector(MembersInjector<PagedListFragment<Participant>> membersInjector, Provider<SearchPeopleService> searchPeopleServiceProvider, Provider<CreateConversationService> createConversationServiceProvider, Provider<SendFriendRequestService> sendFriendRequestServiceProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert searchPeopleServiceProvider != null;
    this.searchPeopleServiceProvider = searchPeopleServiceProvider;
    assert createConversationServiceProvider != null;
    this.createConversationServiceProvider = createConversationServiceProvider;
    assert sendFriendRequestServiceProvider != null;
    this.sendFriendRequestServiceProvider = sendFriendRequestServiceProvider;
  }

  @Override
  public void injectMembers(FmAddFriendFragment instance) {

    // A null fragment is rejected with a clear message before the superclass injector or any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.searchPeopleService = searchPeopleServiceProvider.get();
    instance.createConversationService = createConversationServiceProvider.get();
    instance.sendFriendRequestService = sendFriendRequestServiceProvider.get();
  }

  public static MembersInjector<FmAddFriendFragment> create(MembersInjector<PagedListFragment<Participant>> membersInjector, Provider<SearchPeopleService> searchPeopleServiceProvider, Provider<CreateConversationService> createConversationServiceProvider, Provider<SendFriendRequestService> sendFriendRequestServiceProvider) {    return new AddFriendFragmentInjector(membersInjector, searchPeopleServiceProvider, createConversationServiceProvider, sendFriendRequestServiceProvider);
  }
}
