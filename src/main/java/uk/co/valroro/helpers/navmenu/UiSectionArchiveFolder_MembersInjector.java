/*
 * Populates a UiSectionArchiveFolder in two stages. First, the UiSectionFragment injector passed
 * in fills the inherited fields. Then this class sets discipleApi and subscriptionStatusManager
 * from its own providers, which are stored at construction and read on each injectMembers call.
 */
package uk.co.valroro.helpers.navmenu;

import dagger.MembersInjector;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class UiSectionArchiveFolder_MembersInjector implements MembersInjector<UiSectionArchiveFolder> {
  private final MembersInjector<UiSectionFragment> supertypeInjector;
  private final javax.inject.Provider<DiscipleApi> discipleApiProvider;

  private final javax.inject.Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider;

  public UiSectionArchiveFolder_MembersInjector(MembersInjector<UiSectionFragment> supertypeInjector, javax.inject.Provider<DiscipleApi> discipleApiProvider, javax.inject.Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.subscriptionStatusManagerProvider = subscriptionStatusManagerProvider;
  }

  /**
   * A null instance throws before the supertype injector or any provider runs. The supertype step
   * goes first so inherited fields are in place before this class's own. If the discipleApi
   * provider throws, subscriptionStatusManager is left unset.
   */
  @Override public void injectMembers(UiSectionArchiveFolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.subscriptionStatusManager = subscriptionStatusManagerProvider.get();
  }

  /**
   * Same as calling the constructor with these three arguments.
   */
  public static MembersInjector<UiSectionArchiveFolder> create(MembersInjector<UiSectionFragment> supertypeInjector, javax.inject.Provider<DiscipleApi> discipleApiProvider, javax.inject.Provider<SubscriptionStatusManager> subscriptionStatusManagerProvider) {  
    return new UiSectionArchiveFolder_MembersInjector(supertypeInjector, discipleApiProvider, subscriptionStatusManagerProvider);
  }
}
