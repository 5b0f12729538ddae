/*
 * Fills a MagazineFragment's four injected fields once the BaseSectionFragment injector has filled
 * inherited ones. injectMembers casts to MagazineFragment and hands off to injectFields. create is
 * the factory and takes the same five arguments in the same order as the constructor.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.service.MagazineService;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.navdrawer.SocialNavigationProvider;

public final class MagazineFragmentMembersInjector implements MembersInjector {
  /**
   * Fixed to true, so every check in the constructor is skipped and nulls pass through unchecked.
   */
  private static final boolean assertionsOff;
  private final MembersInjector<BaseSectionFragment> supertypeInjector;
  private final Provider<MagazineService> magazineServiceProvider;
  /**
   * Supplies the fragment's sessionManager field; its value type is SocialNavigationProvider.
   */
  private final Provider<SocialNavigationProvider> settingsProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<UiSectionManager> uiSectionManagerProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public void injectMembers(Object o) {
    // Any object that is not a MagazineFragment throws ClassCastException here rather than being
    // ignored.
    injectFields((MagazineFragment) o);
  }

  public MagazineFragmentMembersInjector(
      MembersInjector<BaseSectionFragment> supertypeInjector,
      Provider<MagazineService> magazineServiceProvider,
      Provider<SocialNavigationProvider> settingsProvider,
      Provider<Configuration> configurationProvider,
      Provider<UiSectionManager> uiSectionManagerProvider) {
    if (!assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!assertionsOff && magazineServiceProvider == null) {
      throw new AssertionError();
    }
    this.magazineServiceProvider = magazineServiceProvider;
    if (!assertionsOff && settingsProvider == null) {
      throw new AssertionError();
    }
    this.settingsProvider = settingsProvider;
    if (!assertionsOff && configurationProvider == null) {
      throw new AssertionError();
    }
    this.configurationProvider = configurationProvider;
    if (!assertionsOff && uiSectionManagerProvider == null) {
      throw new AssertionError();
    }
    this.uiSectionManagerProvider = uiSectionManagerProvider;
  }

  public void injectFields(MagazineFragment instance) {
    // A null instance fails here with a message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields first, then the four own fields in declaration order; each provider's get
    // is called once per injection.
    supertypeInjector.injectMembers(instance);
    instance.magazineService = magazineServiceProvider.get();
    instance.sessionManager = settingsProvider.get();
    instance.configuration = configurationProvider.get();
    instance.uiSectionManager = uiSectionManagerProvider.get();
  }

  public static MembersInjector<MagazineFragment> create(
      MembersInjector<BaseSectionFragment> supertypeInjector,
      Provider<MagazineService> magazineServiceProvider,
      Provider<SocialNavigationProvider> settingsProvider,
      Provider<Configuration> configurationProvider,
      Provider<UiSectionManager> uiSectionManagerProvider) {
    return new MagazineFragmentMembersInjector(
    supertypeInjector, magazineServiceProvider, settingsProvider, configurationProvider,
        uiSectionManagerProvider);
  }
}
