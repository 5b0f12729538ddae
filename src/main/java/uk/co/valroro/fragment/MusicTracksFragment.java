/*
 * Lists the tracks of one album, using the paged-list base with paging switched off. The base
 * calls onSetup to load and onRefresh to reload, and both pass the album to the tracks service.
 * The base learns from getService which service to watch for results. Each tap on a track builds
 * an AlbumTrack from the album, the full track list and the tapped position, then navigates to the
 * media player with it.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.adapter.MusicTrackAdapter;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.api.service.MusicTracksService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.DownloadService;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.AlbumTrack;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.ui.article.ArticleDisplay;

/**
 * The tracks of one music album (the ArchiveItem under ARG_ALBUM). Tapping a track opens the
 * player on it, with the album's tracks as the play list.
 */
public class MusicTracksFragment extends PagedListFragment<ArchiveItem> {

    /** Same key as UiSectionMusicAlbum uses. */
    public static final String ARG_ALBUM = "ALBUM";

    @Inject MusicTracksService musicTracksService;
    @Inject DownloadService downloadService;
    @Inject ArticleDisplay articleDisplay;

    private ArchiveItem album;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, album stays null; getTitle then falls back to an empty title.
            album = arguments.getParcelable(ARG_ALBUM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout goes through initViews, which prepares the base's list views before the view
        // is returned.
        return initViews(inflateView(inflater, container, R.layout.fragment_albums));
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected boolean isPagingEnabled() {
        // The service returns the whole album at once.
        return false;
    }

    @Override
    protected void onSetup() {
        musicTracksService.update(album);
    }

    @Override
    protected void onRefresh() {
        resetCache();
        // The base's cache is cleared first, so the refresh starts from an empty cache.
        musicTracksService.refresh(album);
    }

    @Override
    protected ModelListAdapter createAdapter(final ModelList<ArchiveItem> tracks) {
        MusicTrackAdapter trackAdapter = new MusicTrackAdapter(tracks, getActivity());
        trackAdapter.setClickListener(new MusicTrackAdapter.TrackClickListener() {
            @Override
            public void onTrackClick(int position, ArchiveItem item) {
                // tracks is the same list the adapter shows, so position indexes it directly; for
                // example, tapping the third row passes position 2 together with every track in
                // the list.
                AlbumTrack albumTrack = new AlbumTrack(album, tracks.asList(), position, album.getMeta());
                ArchiveNavigator.navigateTo(getActivity(), MediaPlayerFragment.newInstance(album, albumTrack, false, false));
            }
        });
        return trackAdapter;
    }

    @Override
    protected String getTitle() {
        return album != null ? album.getName() : "";
    }

    @Override
    protected BaseService getService() {
        return musicTracksService;
    }
}
