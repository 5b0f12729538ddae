/*
 * Fills a LegalDocumentsService. Inherited members come from the UncachedService<Response,
 * LegalDocumentUpdateRequest> injector, and the DiscipleApi that doWork uses to report the agreed
 * document versions is assigned last.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LegalDocumentUpdateRequest;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class LegalDocumentsService_MembersInjector implements MembersInjector<LegalDocumentsService> {
  private final MembersInjector<UncachedService<Response, LegalDocumentUpdateRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public LegalDocumentsService_MembersInjector(MembersInjector<UncachedService<Response, LegalDocumentUpdateRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(LegalDocumentsService instance) {
    // Null is refused up front, so the parent injector is never handed a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Without this assignment, doWork would dereference a null discipleApi.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<LegalDocumentsService> create(MembersInjector<UncachedService<Response, LegalDocumentUpdateRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new LegalDocumentsService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
