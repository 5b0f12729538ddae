/*
 * Fills a UiSectionPn. The given UiSection injector sets the inherited fields, then
 * uiSectionManager comes from its provider.
 */
package uk.co.valroro.helpers.navmenu;

import dagger.MembersInjector;

public final class UiSectionPn_MembersInjector implements MembersInjector<UiSectionPn> {
  private final MembersInjector<UiSection> supertypeInjector;
  private final javax.inject.Provider<UiSectionManager> uiSectionManagerProvider;

  public UiSectionPn_MembersInjector(MembersInjector<UiSection> supertypeInjector, javax.inject.Provider<UiSectionManager> uiSectionManagerProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.uiSectionManagerProvider = uiSectionManagerProvider;
  }

  /**
   * A null target throws before any step. The supertype injection happens before uiSectionManager
   * is assigned, and the provider is asked once per call.
   */
  @Override public void injectMembers(UiSectionPn instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.uiSectionManager = uiSectionManagerProvider.get();
  }

  public static MembersInjector<UiSectionPn> create(MembersInjector<UiSection> supertypeInjector, javax.inject.Provider<UiSectionManager> uiSectionManagerProvider) {  
    return new UiSectionPn_MembersInjector(supertypeInjector, uiSectionManagerProvider);
  }
}
