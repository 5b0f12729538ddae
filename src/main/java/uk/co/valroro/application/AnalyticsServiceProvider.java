/*
 * Hands Dagger the DiscipleAnalyticsService built by ApiModule.provideAnalyticsService, calling
 * the module anew on each get() and refusing a null result with a NullPointerException.
 */
package uk.co.valroro.application;

import uk.co.valroro.api.service.DiscipleAnalyticsService;

import dagger.internal.Factory;

public final class AnalyticsServiceProvider implements Factory<DiscipleAnalyticsService> {
  private static final boolean $assertionsOff;

  private final ApiModule module;

  static {
    // Always true, so the null check on module is skipped and a null module only fails later,
    // inside get().
    $assertionsOff = true;
  }

  public AnalyticsServiceProvider(ApiModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public DiscipleAnalyticsService get() {
    DiscipleAnalyticsService provided = module.provideAnalyticsService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DiscipleAnalyticsService> create(ApiModule module) {
    return new AnalyticsServiceProvider(module);
  }
}
