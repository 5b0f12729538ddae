/*
 * Fills the two injected fields of PasswordResetFragment: injectMembers first runs the base-class
 * injector, then takes one PasswordResetService and one ImageViewBlur from their providers.
 * Because the static block sets assertionsOff to true, the constructor's null checks never throw,
 * so a null provider only fails when injectMembers calls get on it.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.service.PasswordResetService;
import uk.co.valroro.helpers.ImageViewBlur;

@SuppressWarnings("UnnecessaryFullyQualifiedName")
public final class PasswordResetFragmentInjector implements MembersInjector<PasswordResetFragment> {
  private final MembersInjector<BaseSectionFragment> baseInjector;
  private final Provider<PasswordResetService> passwordResetServiceProvider;
  private final Provider<ImageViewBlur> imageHelperProvider;

  public PasswordResetFragmentInjector(MembersInjector<BaseSectionFragment> baseInjector,
      Provider<PasswordResetService> passwordResetServiceProvider, Provider<ImageViewBlur> imageHelperProvider) {
    if (!assertionsOff && baseInjector == null) {
      throw new AssertionError();
    }
    this.baseInjector = baseInjector;
    if (!assertionsOff && passwordResetServiceProvider == null) {
      throw new AssertionError();
    }
    this.passwordResetServiceProvider = passwordResetServiceProvider;
    if (!assertionsOff && imageHelperProvider == null) {
      throw new AssertionError();
    }
    this.imageHelperProvider = imageHelperProvider;
  }

  @Override
  public void injectMembers(PasswordResetFragment instance) {
    // A null fragment is rejected before the base injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, so BaseSectionFragment's fields are set before this class's
    // own.
    baseInjector.injectMembers(instance);
    instance.passwordResetService = passwordResetServiceProvider.get();
    instance.imageHelper = imageHelperProvider.get();
  }

  public static MembersInjector<PasswordResetFragment> create(MembersInjector<BaseSectionFragment> baseInjector,

      Provider<PasswordResetService> passwordResetServiceProvider, Provider<ImageViewBlur> imageHelperProvider) {    return new PasswordResetFragmentInjector(baseInjector, passwordResetServiceProvider, imageHelperProvider);
  }
  
  static {
    // Fixed at true, so each assertion in the constructor is skipped.
    assertionsOff = true;  }
  private static final boolean assertionsOff;
}
