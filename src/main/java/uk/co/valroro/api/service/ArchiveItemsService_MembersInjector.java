/*
 * Field injector for ArchiveItemsService: it lets the BaseService<ArchiveItems, ArchiveRequest>
 * injector fill inherited fields, then assigns discipleApi from its provider directly onto the
 * instance, which relies on that field being visible within this package.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ArchiveRequest;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItems;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class ArchiveItemsService_MembersInjector implements MembersInjector<ArchiveItemsService> {
  private final MembersInjector<BaseService<ArchiveItems, ArchiveRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public ArchiveItemsService_MembersInjector(MembersInjector<BaseService<ArchiveItems, ArchiveRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ArchiveItemsService instance) {
    // A null target throws a NullPointerException at once, so neither injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  /**
   * Static builder that takes the supertype injector and the DiscipleApi provider and only wraps
   * them in a new injector.
   */
  public static MembersInjector<ArchiveItemsService> create(MembersInjector<BaseService<ArchiveItems, ArchiveRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new ArchiveItemsService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
