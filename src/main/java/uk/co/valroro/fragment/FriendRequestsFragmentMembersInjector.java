/*
 * Fills a friend-requests fragment's injectable fields. It first runs the injector for its
 * PagedListFragment<FriendRequest> base class, then assigns five values obtained from providers.
 * The providers are kept rather than their results, so each injectMembers call asks every provider
 * again. create is a static factory that only forwards to the constructor, so both routes build
 * the same object.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.AcceptFriendRequestService;
import uk.co.valroro.api.service.FriendRequestsService;
import uk.co.valroro.api.service.IgnoreFriendRequestService;
import uk.co.valroro.model.FriendRequest;
import uk.co.valroro.network.ConnectivityMonitor;
import uk.co.valroro.notifications.ErrorHandler;

public final class FriendRequestsFragmentMembersInjector
    implements MembersInjector<FmFriendRequestsFragment> {
  private final MembersInjector<PagedListFragment<FriendRequest>> membersInjector;
  private final Provider<FriendRequestsService> friendRequestsService;
  private final Provider<AcceptFriendRequestService> acceptFriendRequestService;
  private final Provider<IgnoreFriendRequestService> ignoreFriendRequestService;
  /**
   * Despite its name, this provider supplies an ErrorHandler; injectMembers stores it in the
   * fragment's pagingRefresher field.
   */
  private final Provider<ErrorHandler> friendRequestSettings;
  private final Provider<ConnectivityMonitor> resourceProvider;

  public FriendRequestsFragmentMembersInjector(
      MembersInjector<PagedListFragment<FriendRequest>> membersInjector,
      Provider<FriendRequestsService> friendRequestsService,
      Provider<AcceptFriendRequestService> acceptFriendRequestService,
      Provider<IgnoreFriendRequestService> ignoreFriendRequestService,
      Provider<ErrorHandler> friendRequestSettings,
      Provider<ConnectivityMonitor> resourceProvider) {
    // These checks are Java asserts and only run with assertions enabled; otherwise a null
    // provider goes unnoticed until injectMembers calls get on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert friendRequestsService != null;
    this.friendRequestsService = friendRequestsService;
    assert acceptFriendRequestService != null;
    this.acceptFriendRequestService = acceptFriendRequestService;
    assert ignoreFriendRequestService != null;
    this.ignoreFriendRequestService = ignoreFriendRequestService;
    assert friendRequestSettings != null;
    this.friendRequestSettings = friendRequestSettings;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public void injectMembers(FmFriendRequestsFragment instance) {
    // A null target throws before any provider is asked, so none of them is touched for a bad
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this class's own ones, so base-class state is in place
    // when the subclass fields are assigned.
    membersInjector.injectMembers(instance);
    instance.friendRequestsService = friendRequestsService.get();
    instance.acceptService = acceptFriendRequestService.get();
    instance.ignoreService = ignoreFriendRequestService.get();
    // The ErrorHandler lands in pagingRefresher and the ConnectivityMonitor in deepLinkBus; each
    // field is matched to its provider here by type, not by name.
    instance.pagingRefresher = friendRequestSettings.get();
    instance.deepLinkBus = resourceProvider.get();
  }

  public static MembersInjector<FmFriendRequestsFragment> create(
      MembersInjector<PagedListFragment<FriendRequest>> membersInjector,
      Provider<FriendRequestsService> friendRequestsService,
      Provider<AcceptFriendRequestService> acceptFriendRequestService,
      Provider<IgnoreFriendRequestService> ignoreFriendRequestService,
      Provider<ErrorHandler> friendRequestSettings,
      Provider<ConnectivityMonitor> resourceProvider) {
    return new FriendRequestsFragmentMembersInjector(
        membersInjector,
        friendRequestsService,
        acceptFriendRequestService,
        ignoreFriendRequestService,
        friendRequestSettings,
        resourceProvider);
  }
}
