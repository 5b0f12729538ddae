package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of archive entries. The JSON holds them under "folders", "files" or "albums";
 * ApiModule.ArchiveItemsInOut reads whichever is present.
 */
public class ArchiveItems extends ModelList<ArchiveItem> implements WithMeta {

    private List<ArchiveItem> items;
    private MetaPagination meta;

    public ArchiveItems() {
        this(new ArrayList<ArchiveItem>(), null);
    }

    public ArchiveItems(List<ArchiveItem> items, MetaPagination meta) {
        this.items = items;
        this.meta = meta;
    }

    @Override
    protected List<ArchiveItem> getList() {
        return items;
    }

    @Override
    public MetaPagination getMeta() {
        return meta;
    }
}
