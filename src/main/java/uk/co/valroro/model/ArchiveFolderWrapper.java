package uk.co.valroro.model;

/**
 * The response of /api/v1/archive_folders/{id}: {"folder": {...}}.
 */
public class ArchiveFolderWrapper {

    private ArchiveItem folder;

    public ArchiveItem getFolder() {
        return folder;
    }
}
