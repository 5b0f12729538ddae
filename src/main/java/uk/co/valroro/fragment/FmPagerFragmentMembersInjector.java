/*
 * Fills an FmPagerFragment's two service fields. The BaseTabFragment injector runs first for
 * inherited fields, then notificationService and friendRequestsService are each taken once from
 * their providers. injectMembers casts its argument, so any other type throws ClassCastException,
 * and create is the factory for this injector.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.service.FriendRequestsService;
import uk.co.valroro.notifications.ErrorHandler;

public final class FmPagerFragmentMembersInjector implements MembersInjector {
  /**
   * Always true after the static block, so none of the constructor checks throw, and null
   * providers are kept until injectFields calls get on them.
   */
  private static final boolean assertionsOff;
  private final MembersInjector<BaseTabFragment> supertypeInjector;
  private final Provider<ErrorHandler> notificationServiceProvider;
  private final Provider<FriendRequestsService> friendRequestsServiceProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((FmPagerFragment) o);
  }

  public FmPagerFragmentMembersInjector(
      MembersInjector<BaseTabFragment> supertypeInjector,
      Provider<ErrorHandler> notificationServiceProvider,
      Provider<FriendRequestsService> friendRequestsServiceProvider) {
    if (!assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!assertionsOff && notificationServiceProvider == null) {
      throw new AssertionError();
    }
    this.notificationServiceProvider = notificationServiceProvider;
    if (!assertionsOff && friendRequestsServiceProvider == null) {
      throw new AssertionError();
    }
    this.friendRequestsServiceProvider = friendRequestsServiceProvider;
  }

  public void injectFields(FmPagerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the subclass fields are set, so anything the base injector writes is in place
    // first.
    supertypeInjector.injectMembers(instance);
    // The field typed ErrorHandler is the one FmPagerFragment.onResume calls fetchCount on.
    instance.notificationService = notificationServiceProvider.get();
    instance.friendRequestsService = friendRequestsServiceProvider.get();
  }

  public static MembersInjector<FmPagerFragment> create(
      MembersInjector<BaseTabFragment> supertypeInjector,
      Provider<ErrorHandler> notificationServiceProvider,
      Provider<FriendRequestsService> friendRequestsServiceProvider) {
    return new FmPagerFragmentMembersInjector(
        supertypeInjector, notificationServiceProvider, friendRequestsServiceProvider);
  }
}
