package uk.co.valroro.api.service;

import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LegalDocumentUpdateRequest;

/**
 * Tells the server which versions of the legal documents the user agreed to.
 */
public class LegalDocumentsService extends UncachedService<Response, LegalDocumentUpdateRequest> {
    protected DiscipleApi discipleApi;

    @Override
    protected Response doWork(LegalDocumentUpdateRequest params) {
        return discipleApi.reportLegalDocuments(params);
    }
}
