package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-folders of a folder: {"folders": [...], "meta": {...}}. parent is the folder they belong
 * to when known.
 */
public class ArchiveFolders extends ModelList<ArchiveItem> implements WithMeta {

    private transient ArchiveItem parent;
    private List<ArchiveItem> folders = new ArrayList<>();
    private MetaPagination meta;

    public ArchiveFolders() {
    }

    public ArchiveFolders(ArchiveItem parent, List<ArchiveItem> folders) {
        this.parent = parent;
        this.folders = folders;
    }

    public ArchiveItem getParent() {
        return parent;
    }

    @Override
    public List<ArchiveItem> getList() {
        return folders;
    }

    @Override
    public MetaPagination getMeta() {
        return meta;
    }
}
