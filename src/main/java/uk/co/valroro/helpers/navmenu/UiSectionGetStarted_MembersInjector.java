/*
 * Fills a UiSectionGetStarted. The UiSection injector it was given sets the inherited fields, then
 * navHelper is taken from the NavHelper provider.
 */
package uk.co.valroro.helpers.navmenu;

import dagger.MembersInjector;

import uk.co.valroro.helpers.NavHelper;

public final class UiSectionGetStarted_MembersInjector implements MembersInjector<UiSectionGetStarted> {
  private final MembersInjector<UiSection> supertypeInjector;
  private final javax.inject.Provider<NavHelper> navHelperProvider;

  public UiSectionGetStarted_MembersInjector(MembersInjector<UiSection> supertypeInjector, javax.inject.Provider<NavHelper> navHelperProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.navHelperProvider = navHelperProvider;
  }

  /**
   * A null target throws NullPointerException before any injection. Otherwise the provider is
   * asked once per call, after the supertype fields are filled.
   */
  @Override public void injectMembers(UiSectionGetStarted instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.navHelper = navHelperProvider.get();
  }

  public static MembersInjector<UiSectionGetStarted> create(MembersInjector<UiSection> supertypeInjector, javax.inject.Provider<NavHelper> navHelperProvider) {  
    return new UiSectionGetStarted_MembersInjector(supertypeInjector, navHelperProvider);
  }
}
