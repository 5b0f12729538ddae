package uk.co.valroro.model;

/**
 * How the archive shows and opens an item. Adapters use the ordinal as their view type, so new
 * constants go at the end.
 */
public enum ArchiveItemType {
    FOLDER(null),
    IMAGE(AssetTypeInternal.IMAGE_ASSET),
    VIDEO(AssetTypeInternal.VIDEO_ASSET),
    LIVE_STREAM(AssetTypeInternal.LIVE_STREAM_ASSET),
    DOCUMENT(AssetTypeInternal.DOCUMENT_ASSET),
    AUDIO(AssetTypeInternal.AUDIO_ASSET),
    ARTICLE(AssetTypeInternal.ARTICLE_ASSET);

    private final AssetTypeInternal assetType;

    ArchiveItemType(AssetTypeInternal assetType) {
        this.assetType = assetType;
    }

    /**
     * The "asset_type" filter the archive API takes for this type; null for folders.
     */
    public String getServerAssetType() {
        return assetType == null ? null : assetType.getServerName();
    }

    /**
     * FOLDER for an item without an asset type.
     */
    static ArchiveItemType of(AssetTypeInternal assetType) {
        for (ArchiveItemType type : values()) {
            if (type.assetType == assetType) return type;
        }
        return FOLDER;
    }
}
