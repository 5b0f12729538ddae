package uk.co.valroro.api.request;

import java.util.Objects;

/**
 * What to load from the archive: one folder's contents (folderId), filtered by a server asset type,
 * either as its sub-folders (folders true) or as its files. With no folder id the root is loaded,
 * found by tag when one is given. Equal requests share a cache entry in the services.
 */
public class ArchiveRequest {

    private final Long folderId;
    private final String assetType;
    private final boolean folders;
    private final String tag;

    /**
     * folderId and assetType may be null: no folder means the root, no type means no filter.
     */
    public ArchiveRequest(Long folderId, String assetType, boolean folders, String tag) {
        this.folderId = folderId;
        this.assetType = assetType;
        this.folders = folders;
        this.tag = tag;
    }

    public Long getFolderId() {
        return folderId;
    }

    public String getAssetType() {
        return assetType;
    }

    public boolean isFolders() {
        return folders;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ArchiveRequest that = (ArchiveRequest) o;
        return folders == that.folders
                && Objects.equals(folderId, that.folderId)
                && Objects.equals(assetType, that.assetType)
                && Objects.equals(tag, that.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(folderId, assetType, folders, tag);
    }

    @Override
    public String toString() {
        return "ArchiveRequest{" +
                "folderId=" + folderId +
                ", assetType='" + assetType + '\'' +
                ", folders=" + folders +
                ", tag='" + tag + '\'' +
                '}';
    }
}
