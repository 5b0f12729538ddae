/*
 * Fills a UiSectionPurchasesPremium. The UiSection injector passed in handles the inherited fields
 * first. Then subscriptionStatusManager and uiSectionManager are set from the two providers stored
 * at construction.
 */
package uk.co.valroro.helpers.navmenu;

import dagger.MembersInjector;

import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class UiSectionPurchasesPremium_MembersInjector implements MembersInjector<UiSectionPurchasesPremium> {
  private final MembersInjector<UiSection> supertypeInjector;
  private final javax.inject.Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider;

  private final javax.inject.Provider<UiSectionManager> uiSectionManagerProvider;

  public UiSectionPurchasesPremium_MembersInjector(MembersInjector<UiSection> supertypeInjector, javax.inject.Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider, javax.inject.Provider<UiSectionManager> uiSectionManagerProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.subscriptionStatusManagerProvider = subscriptionStatusManagerProvider;
    this.uiSectionManagerProvider = uiSectionManagerProvider;
  }

  /**
   * A null target throws NullPointerException before anything runs. Otherwise the inherited fields
   * are set, then subscriptionStatusManager, then uiSectionManager, and each provider is asked
   * once per call. A failure partway leaves the later fields unset.
   */
  @Override public void injectMembers(UiSectionPurchasesPremium instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.subscriptionStatusManager = subscriptionStatusManagerProvider.get();
    instance.uiSectionManager = uiSectionManagerProvider.get();
  }

  /**
   * Same as calling the constructor with the supertype injector and the two providers in this
   * order.
   */
  public static MembersInjector<UiSectionPurchasesPremium> create(MembersInjector<UiSection> supertypeInjector, javax.inject.Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider, javax.inject.Provider<UiSectionManager> uiSectionManagerProvider) {  
    return new UiSectionPurchasesPremium_MembersInjector(supertypeInjector, subscriptionStatusManagerProvider, uiSectionManagerProvider);
  }
}
