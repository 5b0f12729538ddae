/*
 * Injects a FriendRequestAdapter by running the injector for its ModelListAdapter supertype and
 * then setting profileNavigator from the NavHelper provider. The create factory and the
 * constructor take the same two providers in the same order.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.model.FriendRequest;

public final class FriendRequestAdapterMembersInjector
    implements MembersInjector<FriendRequestAdapter> {
  private final MembersInjector<ModelListAdapter<RecyclerView.ViewHolder, FriendRequest>> supertypeInjector;
  private final Provider<NavHelper> helperProvider;

  public FriendRequestAdapterMembersInjector(
      MembersInjector<ModelListAdapter<RecyclerView.ViewHolder, FriendRequest>> supertypeInjector,
      Provider<NavHelper> helperProvider) {
    // With JVM assertions off these checks do nothing, and a null provider would fail only at
    // get() during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(FriendRequestAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so superclass members are in place before profileNavigator
    // is set.
    supertypeInjector.injectMembers(instance);
    instance.profileNavigator = helperProvider.get();
  }

  public static MembersInjector<FriendRequestAdapter> create(
      MembersInjector<ModelListAdapter<RecyclerView.ViewHolder, FriendRequest>> supertypeInjector,
      Provider<NavHelper> helperProvider) {
    return new FriendRequestAdapterMembersInjector(supertypeInjector, helperProvider);
  }
}
