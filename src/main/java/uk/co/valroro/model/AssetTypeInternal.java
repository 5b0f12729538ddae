/*
 * Maps each server "asset_type" string to a constant in both directions: Gson uses the
 * @SerializedName value when reading and writing JSON, and getServerName returns the same string
 * for code that needs the raw value.
 */
package uk.co.valroro.model;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of file an archive item holds, as the server names it ("asset_type").
 */
public enum AssetTypeInternal {
    @SerializedName("image_asset") IMAGE_ASSET("image_asset"),
    @SerializedName("video_asset") VIDEO_ASSET("video_asset"),
    @SerializedName("livestream_asset") LIVE_STREAM_ASSET("livestream_asset"),
    @SerializedName("document_asset") DOCUMENT_ASSET("document_asset"),
    @SerializedName("audio_asset") AUDIO_ASSET("audio_asset"),
    @SerializedName("article_asset") ARTICLE_ASSET("article_asset");

    private final String serverName;

    AssetTypeInternal(String serverName) {
        this.serverName = serverName;
    }

    public String getServerName() {
        return serverName;
    }
}
