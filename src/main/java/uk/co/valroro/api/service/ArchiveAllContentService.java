package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ArchiveRequest;
import uk.co.valroro.model.ArchiveItems;

/**
 * Lists every file of the archive, filtered by the request's asset type.
 */
public class ArchiveAllContentService extends BaseService<ArchiveItems, ArchiveRequest> {
    protected DiscipleApi discipleApi;

    @Override
    protected ArchiveItems doWork(ArchiveRequest params) {
        return discipleApi.getAllArchiveFiles(params.getAssetType());
    }
}
