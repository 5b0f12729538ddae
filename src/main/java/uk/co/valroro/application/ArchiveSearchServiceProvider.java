/*
 * Supplies an ArchiveSearchService by delegating each get() to
 * ApiModule.provideArchiveSearchService, with no caching in this class, and converts a null module
 * result into a NullPointerException.
 */
package uk.co.valroro.application;

import uk.co.valroro.api.service.ArchiveSearchService;

import dagger.internal.Factory;

public final class ArchiveSearchServiceProvider implements Factory<ArchiveSearchService> {
  private static final boolean $assertionsOff;

  private final ApiModule module;

  static {
    $assertionsOff = true;
  }

  public ArchiveSearchServiceProvider(ApiModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public ArchiveSearchService get() {
    ArchiveSearchService provided = module.provideArchiveSearchService();
    // A @Provides method without @Nullable must not return null, so the failure is raised at the
    // point of provision.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArchiveSearchService> create(ApiModule module) {
    return new ArchiveSearchServiceProvider(module);
  }
}
