/*
 * Fills a UiSectionMain. The UiSectionActivity injector sets the inherited fields, then navHelper
 * comes from the stored NavHelper provider.
 */
package uk.co.valroro.helpers.navmenu;

import dagger.MembersInjector;

import uk.co.valroro.helpers.NavHelper;

public final class UiSectionMain_MembersInjector implements MembersInjector<UiSectionMain> {
  private final MembersInjector<UiSectionActivity> supertypeInjector;
  private final javax.inject.Provider<NavHelper> navHelperProvider;

  public UiSectionMain_MembersInjector(MembersInjector<UiSectionActivity> supertypeInjector, javax.inject.Provider<NavHelper> navHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.navHelperProvider = navHelperProvider;
  }

  /**
   * A null target throws before any work. The inherited fields are filled before navHelper, and
   * the provider is asked once per call.
   */
  @Override public void injectMembers(UiSectionMain instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.navHelper = navHelperProvider.get();
  }

  public static MembersInjector<UiSectionMain> create(MembersInjector<UiSectionActivity> supertypeInjector, javax.inject.Provider<NavHelper> navHelperProvider) {  
    return new UiSectionMain_MembersInjector(supertypeInjector, navHelperProvider);
  }
}
