/*
 * Injects an ArchiveSearchService in two ordered steps: the supertype injector handles the
 * BaseService<ArchiveItems, String> part, then the DiscipleApi provider fills the service's
 * discipleApi field.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.model.ArchiveItems;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class ArchiveSearchService_MembersInjector implements MembersInjector<ArchiveSearchService> {
  private final MembersInjector<BaseService<ArchiveItems, String>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  /**
   * Both collaborators are stored as given, with no null check, and reused for every instance this
   * injector fills.
   */
  public ArchiveSearchService_MembersInjector(MembersInjector<BaseService<ArchiveItems, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ArchiveSearchService instance) {
    // A null instance fails fast here, before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A direct field write: discipleApi has to stay non-private and in this package for this line
    // to compile.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<ArchiveSearchService> create(MembersInjector<BaseService<ArchiveItems, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new ArchiveSearchService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
