/*
 * Fills a MusicTracksFragment's tracks service, download service and article display from
 * providers, after passing the fragment to the injector for its PagedListFragment<ArchiveItem>
 * base. create wraps the constructor, and injectMembers runs the base injection before assigning
 * the three fields.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import uk.co.valroro.api.service.MusicTracksService;
import uk.co.valroro.application.DownloadService;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.ui.article.ArticleDisplay;

public final class MusicTracksFragmentMembersInjector implements MembersInjector<MusicTracksFragment> {
    /**
     * Receives the fragment first, so members declared on the paged list base are in place before
     * these fields.
     */
    private final MembersInjector<PagedListFragment<ArchiveItem>> superInjector;
    private final javax.inject.Provider<MusicTracksService> musicTracksServiceProvider;
    private final javax.inject.Provider<DownloadService> applicationProvider;
    private final javax.inject.Provider<ArticleDisplay> articleViewProvider;

    public MusicTracksFragmentMembersInjector(MembersInjector<PagedListFragment<ArchiveItem>> superInjector,
            javax.inject.Provider<MusicTracksService> musicTracksServiceProvider,
            javax.inject.Provider<DownloadService> applicationProvider,
            javax.inject.Provider<ArticleDisplay> articleViewProvider) {  
        // The asserts check arguments only when assertions are enabled at run time.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert musicTracksServiceProvider != null;
        this.musicTracksServiceProvider = musicTracksServiceProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert articleViewProvider != null;
        this.articleViewProvider = articleViewProvider;
    }

    @Override
    public void injectMembers(MusicTracksFragment instance) {
        // A null fragment fails at once with an explicit message instead of partway through
        // injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        superInjector.injectMembers(instance);
        instance.musicTracksService = musicTracksServiceProvider.get();
        // applicationProvider supplies the DownloadService stored in downloadService, and
        // articleViewProvider supplies the ArticleDisplay stored in articleDisplay; provider and
        // field names differ, so pair them by type.
        instance.downloadService = applicationProvider.get();
        instance.articleDisplay = articleViewProvider.get();
    }

    public static MembersInjector<MusicTracksFragment> create(
            MembersInjector<PagedListFragment<ArchiveItem>> superInjector,
            javax.inject.Provider<MusicTracksService> musicTracksServiceProvider,
            javax.inject.Provider<DownloadService> applicationProvider,
            javax.inject.Provider<ArticleDisplay> articleViewProvider) {    
        return new MusicTracksFragmentMembersInjector(superInjector,
                musicTracksServiceProvider, applicationProvider, articleViewProvider);
    }
}
