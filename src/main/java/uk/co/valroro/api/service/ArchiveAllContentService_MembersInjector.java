/*
 * Field injector for ArchiveAllContentService: it runs the BaseService<ArchiveItems,
 * ArchiveRequest> injector on the instance, then sets the one discipleApi field that doWork uses
 * to list archive files. It writes the protected field directly, which works because both classes
 * share a package.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ArchiveRequest;
import uk.co.valroro.model.ArchiveItems;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class ArchiveAllContentService_MembersInjector implements MembersInjector<ArchiveAllContentService> {
  private final MembersInjector<BaseService<ArchiveItems, ArchiveRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public ArchiveAllContentService_MembersInjector(MembersInjector<BaseService<ArchiveItems, ArchiveRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ArchiveAllContentService instance) {
    // Rejects a null target with a NullPointerException before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // After this assignment doWork can reach the API; before it, the field is null.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<ArchiveAllContentService> create(MembersInjector<BaseService<ArchiveItems, ArchiveRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new ArchiveAllContentService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
