/*
 * Prepares a WelcomeGetStartedVideoFragment. The ExoPlayerVODFragment injector fills the inherited
 * fields first, then a JSON configuration parser and the get-started helper are fetched and
 * stored. Both providers are queried again on each injection.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.helpers.WelcomeGetStartedHelper;
import uk.co.valroro.helpers.navmenu.JsonConfigurationParser;

/**
 * The parent is typed on ExoPlayerVODFragment, so this target must extend that class for the
 * parent call to compile.
 */
public final class ExoPlayerVodFragmentInjector implements MembersInjector<WelcomeGetStartedVideoFragment> {
  private final MembersInjector<ExoPlayerVODFragment> parentInjector;
  private final Provider<JsonConfigurationParser> jsonConfigurationParser;
  private final Provider<WelcomeGetStartedHelper> welcomeGetStartedHelperProvider;

  public ExoPlayerVodFragmentInjector(
      MembersInjector<ExoPlayerVODFragment> parentInjector,
      Provider<JsonConfigurationParser> jsonConfigurationParser,
      Provider<WelcomeGetStartedHelper> welcomeGetStartedHelperProvider) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert jsonConfigurationParser != null;
    this.jsonConfigurationParser = jsonConfigurationParser;
    assert welcomeGetStartedHelperProvider != null;
    this.welcomeGetStartedHelperProvider = welcomeGetStartedHelperProvider;
  }

  @Override
  public void injectMembers(WelcomeGetStartedVideoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The parser field receives the JsonConfigurationParser. If this get() throws,
    // welcomeGetStartedHelper is left unset.
    instance.parser = jsonConfigurationParser.get();
    instance.welcomeGetStartedHelper = welcomeGetStartedHelperProvider.get();
  }

  public static MembersInjector<WelcomeGetStartedVideoFragment> create(
      MembersInjector<ExoPlayerVODFragment> parentInjector,
      Provider<JsonConfigurationParser> jsonConfigurationParser,
      Provider<WelcomeGetStartedHelper> welcomeGetStartedHelperProvider) {  
    // Passes its arguments through to the constructor in the same order.
    return new ExoPlayerVodFragmentInjector(parentInjector, jsonConfigurationParser, welcomeGetStartedHelperProvider);
  }

}
