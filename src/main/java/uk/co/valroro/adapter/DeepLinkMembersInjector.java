/*
 * Fills the injectable fields of a PostElementWebHolder. After the base RecyclerView.ViewHolder
 * injector runs, three providers each supply one field value, fetched afresh on every
 * injectMembers call. create forwards to the constructor.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.deeplink.pn.PnManager;
import uk.co.valroro.helpers.navmenu.UiSectionManager;

public final class DeepLinkMembersInjector implements MembersInjector<PostElementWebHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> baseInjector;
  private final Provider<PnManager> pnManagerProvider;
  private final Provider<PostTracker> postTrackerProvider;
  private final Provider<UiSectionManager> uiSectionManagerProvider;

  public DeepLinkMembersInjector(
      MembersInjector<RecyclerView.ViewHolder> baseInjector,
      Provider<PnManager> pnManagerProvider,
      Provider<PostTracker> postTrackerProvider,
      Provider<UiSectionManager> uiSectionManagerProvider) {
    // Assertions fire only when enabled; otherwise a null provider passes here and fails later in
    // injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert pnManagerProvider != null;
    this.pnManagerProvider = pnManagerProvider;
    assert postTrackerProvider != null;
    this.postTrackerProvider = postTrackerProvider;
    assert uiSectionManagerProvider != null;
    this.uiSectionManagerProvider = uiSectionManagerProvider;
  }

  @Override
  public void injectMembers(PostElementWebHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the three fields of this holder. Each field then gets
    // one get() result, so the provider's scope decides whether holders share that object.
    baseInjector.injectMembers(instance);
    instance.pnManager = pnManagerProvider.get();
    instance.postTracker = postTrackerProvider.get();
    instance.uiSectionManager = uiSectionManagerProvider.get();
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<PostElementWebHolder> create(
      MembersInjector<RecyclerView.ViewHolder> baseInjector,
      Provider<PnManager> pnManagerProvider,
      Provider<PostTracker> postTrackerProvider,
      Provider<UiSectionManager> uiSectionManagerProvider) {
    return new DeepLinkMembersInjector(baseInjector, pnManagerProvider, postTrackerProvider, uiSectionManagerProvider);
  }
}
