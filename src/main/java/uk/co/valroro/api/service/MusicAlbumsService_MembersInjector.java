/*
 * Fills a MusicAlbumsService. The BaseService<ArchiveItems, Void> injector sets the inherited
 * members, and then discipleApi is assigned, the one field that the album request in doWork needs.
 */
package uk.co.valroro.api.service;

import android.content.Context;
import dagger.MembersInjector;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.model.AlbumType;
import uk.co.valroro.model.ArchiveItems;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class MusicAlbumsService_MembersInjector implements MembersInjector<MusicAlbumsService> {
  private final MembersInjector<BaseService<ArchiveItems, Void>> supertypeInjector;
  /**
   * Only discipleApi is provided. albumType is not a provided dependency and keeps whatever the
   * constructor set, which is null for the no-argument constructor.
   */
  private final Provider<DiscipleApi> discipleApiProvider;

  public MusicAlbumsService_MembersInjector(MembersInjector<BaseService<ArchiveItems, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(MusicAlbumsService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Nothing here touches the static map used by isolate, so injection alone never registers an
    // instance there.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<MusicAlbumsService> create(MembersInjector<BaseService<ArchiveItems, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new MusicAlbumsService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
