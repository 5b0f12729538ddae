/*
 * Field injector for ArchiveFolderService: it delegates to the BaseService<ArchiveItems,
 * ArchiveRequest> injector, then sets discipleApi from its provider. Of this class's own fields,
 * only discipleApi is written here, and it is assigned directly, so it cannot be made private
 * without breaking this class.
 */
package uk.co.valroro.api.service;

import android.content.Context;
import android.text.TextUtils;
import dagger.MembersInjector;
import javax.inject.Provider;
import retrofit.RetrofitError;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ArchiveRequest;
import uk.co.valroro.api.response.TaggedFolderResponse;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveFolders;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ArchiveItems;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class ArchiveFolderService_MembersInjector implements MembersInjector<ArchiveFolderService> {
  private final MembersInjector<BaseService<ArchiveItems, ArchiveRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public ArchiveFolderService_MembersInjector(MembersInjector<BaseService<ArchiveItems, ArchiveRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ArchiveFolderService instance) {
    // A null instance fails with a NullPointerException before either the supertype injector or
    // the provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Whether two services get the same DiscipleApi depends on how the provider is bound, not on
    // this class.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<ArchiveFolderService> create(MembersInjector<BaseService<ArchiveItems, ArchiveRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new ArchiveFolderService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
