/*
 * Builds a music pager whose tab at each position lists the AlbumType with the same ordinal, so
 * the music_tabs titles must not outnumber the AlbumType constants.
 */
package uk.co.valroro.fragment;

import android.support.v4.app.Fragment;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.AlbumType;

public class MusicPagerFragment extends BaseTabFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_music_pager;
    }

    @Override
    protected int getTitlesResId() {
        return R.array.music_tabs;
    }

    @Override
    protected Fragment createFragment(int position) {
        AlbumType albumType = AlbumType.values()[position];
        return MusicAlbumsFragment.newInstance(albumType);
    }
}
