package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracks of a music album: {"tracks": [...]}.
 */
public class MusicTracks extends ModelList<ArchiveItem> {

    private List<ArchiveItem> tracks = new ArrayList<>();

    @Override
    protected List<ArchiveItem> getList() {
        return tracks;
    }
}
