/*
 * Read-only holder for the ad to play before a video, nested as a VideoAd value.
 */
package uk.co.valroro.api.response;

/**
 * The ad to play before a video, as {"video_ad": {"id": ..., "presigned_playlist_url": ...}}.
 */
public class VideoAdResponse {

    private VideoAd videoAd;

    public VideoAd getVideoAd() {
        return videoAd;
    }

    @Override
    public String toString() {
        return "VideoAdResponse{videoAd=" + videoAd + '}';
    }

    /**
     * Nested ad with no setters; id reads 0 and the playlist URL reads null when not filled, and
     * toString prints the full URL.
     */
    public static class VideoAd {
        private long id;
        private String presignedPlaylistUrl;

        public long getId() {
            return id;
        }

        public String getPresignedPlaylistUrl() {
            return presignedPlaylistUrl;
        }

        @Override
        public String toString() {
            return "VideoAd{id=" + id + ", presignedPlaylistUrl='" + presignedPlaylistUrl + "'}";
        }
    }
}
