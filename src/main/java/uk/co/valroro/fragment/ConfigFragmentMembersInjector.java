/*
 * Fills a ConfigFragment's injectable fields. injectMembers casts the object and hands it to
 * injectFields, which first lets the Fragment-level injector fill inherited fields and then sets
 * configuration from its provider. The static create method builds the injector from those two
 * collaborators.
 */
package uk.co.valroro.fragment;

import android.support.v4.app.Fragment;

import javax.inject.Provider;

import dagger.MembersInjector;

import uk.co.valroro.model.Configuration;

public final class ConfigFragmentMembersInjector implements MembersInjector {
  /**
   * Set to true in the static block, so the constructor's null checks never throw; a null argument
   * is stored and fails only when injectFields uses it.
   */
  private static final boolean assertionsOff;
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Configuration> configurationProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((ConfigFragment) o);
  }

  public ConfigFragmentMembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Configuration> configurationProvider) {
    if (!assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!assertionsOff && configurationProvider == null) {
      throw new AssertionError();
    }
    this.configurationProvider = configurationProvider;
  }

  public void injectFields(ConfigFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.configuration = configurationProvider.get();
  }

  public static MembersInjector<ConfigFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Configuration> configurationProvider) {
    return new ConfigFragmentMembersInjector(supertypeInjector, configurationProvider);
  }
}
