package uk.co.valroro.api.response;

import uk.co.valroro.model.ArchiveItem;

/**
 * The archive folder that carries a tag, as {"folder": {...}}; null when no folder has it.
 */
public class TaggedFolderResponse {

    private ArchiveItem folder;

    public ArchiveItem getFolder() {
        return folder;
    }

    @Override
    public String toString() {
        return "TaggedFolderResponse{folder=" + folder + '}';
    }
}
