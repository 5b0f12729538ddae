/*
 * Injects the fields declared for BaseArchiveItemsFragment; its type matches the base injector
 * that the archive content and archive search injectors wrap. A call first runs the wrapped
 * injector for PagedListFragment of ArchiveItem, then fetches one value from each of five
 * providers. Several provider names differ from the fragment fields they fill, so the mapping is
 * spelled out at the assignment lines.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.PurserApi;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class BaseArchiveItemsFragmentMembersInjector implements MembersInjector<BaseArchiveItemsFragment> {
  private final MembersInjector<PagedListFragment<ArchiveItem>> itemsInjector;
  private final Provider<PurserApi> purserApi;
  private final Provider<SubscriptionStatusManager> subscriptionStatus;
  private final Provider<Tracking> appPreferences;
  private final Provider<Configuration> configuration;
  private final Provider<UiSectionManager> sectionManager;

  public BaseArchiveItemsFragmentMembersInjector(MembersInjector<PagedListFragment<ArchiveItem>> itemsInjector, Provider<PurserApi> purserApiProvider, Provider<SubscriptionStatusManager> subscriptionStatusProvider, Provider<Tracking> appPreferencesProvider, Provider<Configuration> configurationProvider, Provider<UiSectionManager> sectionManagerProvider) {
    // As in the other injectors, these checks are active only with Java assertions on, so a null
    // provider otherwise fails on first use inside injectMembers.
    assert itemsInjector != null;
    this.itemsInjector = itemsInjector;
    assert purserApiProvider != null;
    this.purserApi = purserApiProvider;
    assert subscriptionStatusProvider != null;
    this.subscriptionStatus = subscriptionStatusProvider;
    assert appPreferencesProvider != null;
    this.appPreferences = appPreferencesProvider;
    assert configurationProvider != null;
    this.configuration = configurationProvider;
    assert sectionManagerProvider != null;
    this.sectionManager = sectionManagerProvider;
  }

  @Override
  public void injectMembers(BaseArchiveItemsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The PagedListFragment-level fields are set before this level's, following the class
    // hierarchy from the more general type down.
    itemsInjector.injectMembers(instance);
    instance.purserApi = purserApi.get();
    // The provider named subscriptionStatus fills the field subscriptionManager, and on the next
    // line the Tracking provider named appPreferences fills appSettings.
    instance.subscriptionManager = subscriptionStatus.get();
    instance.appSettings = appPreferences.get();
    instance.configuration = configuration.get();
    instance.sectionManager = sectionManager.get();
  }

  public static MembersInjector<BaseArchiveItemsFragment> create(MembersInjector<PagedListFragment<ArchiveItem>> itemsInjector, Provider<PurserApi> purserApiProvider, Provider<SubscriptionStatusManager> subscriptionStatusProvider, Provider<Tracking> appPreferencesProvider, Provider<Configuration> configurationProvider, Provider<UiSectionManager> sectionManagerProvider) {  
      return new BaseArchiveItemsFragmentMembersInjector(itemsInjector, purserApiProvider, subscriptionStatusProvider, appPreferencesProvider, configurationProvider, sectionManagerProvider);
  }
}
