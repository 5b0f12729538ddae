/*
 * Wires a MusicTracksService, whose parent is BaseService<ArchiveItems, ArchiveItem>. That
 * injector sets the inherited members, and then discipleApi is filled from its provider.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ArchiveItems;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class MusicTracksService_MembersInjector implements MembersInjector<MusicTracksService> {
  /**
   * ArchiveItem is the parameter type and ArchiveItems the result type; both must match the
   * service's parent declaration.
   */
  private final MembersInjector<BaseService<ArchiveItems, ArchiveItem>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public MusicTracksService_MembersInjector(MembersInjector<BaseService<ArchiveItems, ArchiveItem>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(MusicTracksService instance) {
    // A null target stops here, before the parent injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<MusicTracksService> create(MembersInjector<BaseService<ArchiveItems, ArchiveItem>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new MusicTracksService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
