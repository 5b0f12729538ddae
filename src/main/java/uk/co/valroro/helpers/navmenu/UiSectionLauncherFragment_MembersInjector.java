/*
 * Fills a UiSectionLauncherFragment. It delegates the inherited fields to the UiSectionLauncher
 * injector, then assigns navHelper from its provider.
 */
package uk.co.valroro.helpers.navmenu;

import dagger.MembersInjector;

import uk.co.valroro.helpers.NavHelper;

public final class UiSectionLauncherFragment_MembersInjector implements MembersInjector<UiSectionLauncherFragment> {
  private final MembersInjector<UiSectionLauncher> supertypeInjector;
  private final javax.inject.Provider<NavHelper> navHelperProvider;

  public UiSectionLauncherFragment_MembersInjector(MembersInjector<UiSectionLauncher> supertypeInjector, javax.inject.Provider<NavHelper> navHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.navHelperProvider = navHelperProvider;
  }

  /**
   * A null target throws before either step. The supertype injector runs first, then the NavHelper
   * provider is called once for this call.
   */
  @Override public void injectMembers(UiSectionLauncherFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.navHelper = navHelperProvider.get();
  }

  public static MembersInjector<UiSectionLauncherFragment> create(MembersInjector<UiSectionLauncher> supertypeInjector, javax.inject.Provider<NavHelper> navHelperProvider) {  
    return new UiSectionLauncherFragment_MembersInjector(supertypeInjector, navHelperProvider);
  }
}
