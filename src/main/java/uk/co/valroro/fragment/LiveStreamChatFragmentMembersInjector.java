/*
 * Fills a LiveStreamChatFragment's user and configuration fields after the Fragment-level injector
 * has filled inherited ones. injectMembers casts its argument and delegates to injectFields, and
 * the static create method builds the injector from the three collaborators.
 */
package uk.co.valroro.fragment;

import android.support.v4.app.Fragment;

import javax.inject.Provider;

import dagger.MembersInjector;

import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;

public final class LiveStreamChatFragmentMembersInjector
    implements MembersInjector {
  /**
   * True from the static block, so the constructor's null checks are skipped and a null provider
   * only surfaces as a NullPointerException on its first get.
   */
  private static final boolean assertionsOff;
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<User> userProvider;
  private final Provider<Configuration> configurationProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((LiveStreamChatFragment) o);
  }

  public LiveStreamChatFragmentMembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<User> userProvider,
      Provider<Configuration> configurationProvider) {
    if (!assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!assertionsOff && userProvider == null) {
      throw new AssertionError();
    }
    this.userProvider = userProvider;
    if (!assertionsOff && configurationProvider == null) {
      throw new AssertionError();
    }
    this.configurationProvider = configurationProvider;
  }

  public void injectFields(LiveStreamChatFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection takes one value from each provider; whether two fragments share a User
    // depends on how that provider was built.
    instance.user = userProvider.get();
    instance.configuration = configurationProvider.get();
  }

  public static MembersInjector<LiveStreamChatFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<User> userProvider,
      Provider<Configuration> configurationProvider) {
    return new LiveStreamChatFragmentMembersInjector(
    supertypeInjector, userProvider, configurationProvider);
  }
}
