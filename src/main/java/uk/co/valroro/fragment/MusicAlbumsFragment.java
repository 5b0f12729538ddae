/*
 * Shows one album type's items in a paged grid and opens an item on tap. newInstance stores the
 * AlbumType ordinal in the arguments, and onCreate injects the services. onViewCreated turns the
 * ordinal back into an AlbumType and asks musicAlbumsService.isolate for the service that
 * getService hands to the PagedListFragment base. createAdapter wires taps to either a deeplink
 * launcher or a music album section.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uk.co.valroro.adapter.MusicAlbumAdapter;
import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.api.service.MusicAlbumsService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.DeeplinkLauncher;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.UiSectionMusicAlbum;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AlbumType;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ModelList;

public class MusicAlbumsFragment extends PagedListFragment<ArchiveItem> {

    protected MusicAlbumsService musicAlbumsService;
    protected NavHelper sessionHelper2;
    DeeplinkLauncher deeplinkLauncher;
    /**
     * Null until onViewCreated runs; getService returns whatever is here at the time it is called.
     */
    private MusicAlbumsService albumsService;

    public static MusicAlbumsFragment newInstance(AlbumType albumType) {
        MusicAlbumsFragment fragment = new MusicAlbumsFragment();
        Bundle args = new Bundle();
        // Stored as an ordinal, so the value read back depends on AlbumType's declaration order; a
        // null albumType throws here.
        args.putInt("ALBUM_TYPE", albumType.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        return initViews(view);
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // The span count is twice the wall_grid_columns resource; for example a value of 2 gives a
        // four-span grid.
        return new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.wall_grid_columns) * 2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing ALBUM_TYPE key reads as 0 and so maps to the first AlbumType; an ordinal past
        // the last constant throws ArrayIndexOutOfBoundsException.
        AlbumType albumType = AlbumType.values()[getArguments().getInt("ALBUM_TYPE")];
        albumsService = musicAlbumsService.isolate(getActivity(), albumType);
    }

    @Override
    protected ModelListAdapter createAdapter(ModelList<ArchiveItem> dataSource) {
        MusicAlbumAdapter adapter = new MusicAlbumAdapter(dataSource, getActivity());
        adapter.setListener2(adapter.new ItemClickListener<ArchiveItem>() {
            @Override
            public void onItemClick(int position, ArchiveItem item) {
                Logger2.logWarning(item);

                // Deeplinks take priority. An item with no deeplinks that hasSubscriptionAccess rejects does
                // nothing when tapped.
                if (item.hasDeeplinks()) {
                    // A new launcher is made on every tap and kept in the field, replacing the
                    // previous one.
                    deeplinkLauncher = new DeeplinkLauncher(getActivity());
                    deeplinkLauncher.launch(item);
                } else if (hasSubscriptionAccess(item)) {
                    new UiSectionMusicAlbum(item, false).launch(getActivity());
                }
            }
        });
        return adapter;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected BaseService getService() {
        return albumsService;
    }

    protected int getLayoutId() {
        return R.layout.fragment_albums;
    }
}
