package uk.co.valroro.fragment;

import android.os.Bundle;

import uk.co.valroro.api.request.ArchiveRequest;
import uk.co.valroro.api.service.ArchiveAllContentService;
import uk.co.valroro.api.service.ArchiveFolderService;
import uk.co.valroro.api.service.ArchiveItemsService;
import uk.co.valroro.api.service.ArchiveSearchService;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.model.ArchiveItems;

public class ArchiveContentFragment extends BaseArchiveItemsFragment {

    protected ArchiveFolderService folderService;

    protected ArchiveItemsService itemsService;

    protected ArchiveAllContentService allContentService;

    protected ArchiveSearchService searchService;

    @Override
    protected BaseService<ArchiveItems, ArchiveRequest> getActivityHost() {
        return folderService;
    }

    @Override
    protected BaseService<ArchiveItems, ArchiveRequest> getSingleFolderService() {
        return itemsService;
    }

    @Override
    protected BaseService<ArchiveItems, ArchiveRequest> getAllItemsService() {
        return allContentService;
    }

    @Override
    protected BaseService getSearchService() {
        return searchService;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the parent setup, which runs on resume once the fragment
        // listens to the service (as in ArchiveSearchFragment), so that the four services returned
        // by the getters above are set when it runs. Run from here, the first page could arrive
        // before anything listened (a cached page always did) and the list stayed empty.
        DiscipleApplication.getComponent().inject(this);
    }
}
