/*
 * Fills a UiSectionPost in two stages. First the UiSectionActivity injector fills the inherited
 * fields, then discipleApi and uiSectionManager are assigned from this class's two providers.
 */
package uk.co.valroro.helpers.navmenu;

import dagger.MembersInjector;

import uk.co.valroro.api.DiscipleApi;

public final class UiSectionPost_MembersInjector implements MembersInjector<UiSectionPost> {
  private final MembersInjector<UiSectionActivity> supertypeInjector;
  private final javax.inject.Provider<DiscipleApi> discipleApiProvider;

  private final javax.inject.Provider<UiSectionManager> uiSectionManagerProvider;

  public UiSectionPost_MembersInjector(MembersInjector<UiSectionActivity> supertypeInjector, javax.inject.Provider<DiscipleApi> discipleApiProvider, javax.inject.Provider<UiSectionManager> uiSectionManagerProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.uiSectionManagerProvider = uiSectionManagerProvider;
  }

  /**
   * A null target throws before the supertype injector or either provider runs. If the discipleApi
   * provider throws, uiSectionManager stays unset, because it is assigned last.
   */
  @Override public void injectMembers(UiSectionPost instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.uiSectionManager = uiSectionManagerProvider.get();
  }

  public static MembersInjector<UiSectionPost> create(MembersInjector<UiSectionActivity> supertypeInjector, javax.inject.Provider<DiscipleApi> discipleApiProvider, javax.inject.Provider<UiSectionManager> uiSectionManagerProvider) {  
    return new UiSectionPost_MembersInjector(supertypeInjector, discipleApiProvider, uiSectionManagerProvider);
  }
}
