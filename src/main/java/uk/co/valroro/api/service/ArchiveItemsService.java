/*
 * Fetches the files of one archive folder, filtered by the request's asset type, and returns the
 * API response unchanged.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ArchiveRequest;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItems;

public class ArchiveItemsService extends BaseService<ArchiveItems,ArchiveRequest> {

    protected DiscipleApi discipleApi;

    protected ArchiveItemsService() {}

    @Override
    protected ArchiveItems doWork(ArchiveRequest expectedParameters) {
        Logger2.logWarning( expectedParameters );
        // The folder id goes through String.valueOf, so a null id is sent as the text "null".
        ArchiveItems archiveList = discipleApi.getArchiveFiles( String.valueOf(expectedParameters.getFolderId()), expectedParameters.getAssetType() );
        return archiveList;
    }

}
