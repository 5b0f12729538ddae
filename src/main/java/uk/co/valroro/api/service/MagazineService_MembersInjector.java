/*
 * Fills a MagazineService, which extends BaseService rather than UncachedService. The injector for
 * BaseService<MagazineResponse, Void> sets the inherited members, and then discipleApi is assigned
 * for the magazine request.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.MagazineResponse;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class MagazineService_MembersInjector implements MembersInjector<MagazineService> {
  /**
   * The Void parameter type matches MagazineService's doWork, which takes no real argument.
   */
  private final MembersInjector<BaseService<MagazineResponse, Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public MagazineService_MembersInjector(MembersInjector<BaseService<MagazineResponse, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(MagazineService instance) {
    // A null target is rejected before any provider is asked, so it triggers no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<MagazineService> create(MembersInjector<BaseService<MagazineResponse, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new MagazineService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
