/*
 * Fetches the music tracks of an archive item by its id string and copies them into a new
 * ArchiveItems list; the item argument must be non-null.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ArchiveItems;

public class MusicTracksService extends BaseService<ArchiveItems, ArchiveItem> {
    protected DiscipleApi discipleApi;

    @Override
    protected ArchiveItems doWork(ArchiveItem item) {
        Logger2.logWarning(item);
        ArchiveItems items = new ArchiveItems();
        items.addAll(discipleApi.getMusicTracks(String.valueOf(item.getId())));

        return  items;
    }
}
