package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.model.ArchiveItems;

/**
 * Searches the archive files for a query string.
 */
public class ArchiveSearchService extends BaseService<ArchiveItems, String> {
    protected DiscipleApi discipleApi;

    /**
     * Built with new by ApiModule, so it fills its own fields from the application component.
     */
    public ArchiveSearchService() {
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    protected ArchiveItems doWork(String params) {
        return discipleApi.archiveSearch(params);
    }
}
