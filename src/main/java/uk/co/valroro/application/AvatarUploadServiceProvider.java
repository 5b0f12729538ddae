/*
 * Yields an AvatarUploadService from ApiModule.provideAvatarUploadService on every get(); the
 * module is held for the factory's lifetime and a null from it ends in a NullPointerException.
 */
package uk.co.valroro.application;

import uk.co.valroro.api.service.AvatarUploadService;

import dagger.internal.Factory;

public final class AvatarUploadServiceProvider implements Factory<AvatarUploadService> {
  private static final boolean $assertionsOff;

  private final ApiModule module;

  static {
    $assertionsOff = true;
  }

  /**
   * Skipped because the assertion flag is fixed at true, so a null module is accepted here.
   */
  public AvatarUploadServiceProvider(ApiModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public AvatarUploadService get() {
    AvatarUploadService provided = module.provideAvatarUploadService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AvatarUploadService> create(ApiModule module) {
    return new AvatarUploadServiceProvider(module);
  }
}
