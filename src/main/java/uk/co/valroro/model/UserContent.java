/*
 * Models a piece of user-authored content with optional images, GIFs and videos, plus mentions and
 * hashtags. Display and aspect-ratio lookups take one attachment each, chosen in a fixed priority:
 * local media, then a GIF, video or image depending on the method. The aspect ratio is cached in a
 * nullable Float that the video thumbnail callback may fill in later. getType and
 * getTrackerMediaType rank the media kinds in different orders, so content with both a video and a
 * GIF reports VIDEO from one and GIF from the other. Equality and hashing use only the id.
 */
package uk.co.valroro.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.helpers.BitmapLoader;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.image.ImageLoadCallback;
import uk.co.valroro.image.ImageStyle;
import uk.co.valroro.logging.Logger2;

public class UserContent implements WithId {

    protected long id;
    protected String content;
    protected DateTime publishedAt;
    protected User author;
    protected String mediaType;
    protected List<PostImage> images;
    protected List<WallGif> gifs;
    protected List<PostVideo> videos;
    private List<Mention> mentions;
    private List<Hashtag> hashtags;

    /**
     * localMediaUrl and localBitmap are transient, so they are never read from or written to JSON
     * and only exist on objects built locally.
     */
    private transient String localMediaUrl;
    private transient Bitmap localBitmap;
    /**
     * A Float rather than a float, so null can mean "not yet worked out". It is not transient, so
     * Gson may fill it from JSON.
     */
    private Float aspectRatio;

    @Override
    public long getId() {
        return id;
    }

    public String getContent() {
        // Treats both null and the literal text "null" as empty, so callers always get a non-null
        // string.
        return !(content == null || "null".equals(content)) ? content : "";
    }

    public DateTime getPublishedAt() {
        return publishedAt;
    }

    public CharSequence getAuthorDisplayName() {
        return author == null ? "" : author.getDisplayName();
    }

    public User getAuthor() {
        return author;
    }

    public List<PostImage> getImages() {
        return images;
    }

    public List<WallGif> getGifs() {
        return gifs;
    }

    public List<PostVideo> getPostVideos() {
        return videos;
    }

    public boolean hasGif(){
        return gifs != null && !gifs.isEmpty();
    }

    public boolean hasImage() {
        return images != null && !images.isEmpty();
    }

    public boolean hasVideo() {
        return videos != null && !videos.isEmpty();
    }

    public boolean hasMedia() {
        // && binds tighter than ||, so a video counts as media only when its first entry has a
        // thumbnail URL, while any GIF or image counts on its own.
        return hasVideo() && getPostVideos().get(0).getThumbnailUrl() != null || hasGif() || hasImage();
    }

    public Type getType(){
        // Priority is video, then image, then GIF, and text when there are no attachments.
        if (hasVideo()){
            return Type.VIDEO;
        }
        if (hasImage()){
            return Type.IMAGE;
        }
        if (hasGif()){
            return Type.GIF;
        }
        return Type.TEXT;
    }

    public PostImage getImage(){
        return (images == null || images.isEmpty()) ? null : images.get(0);
    }

    public PostVideo getVideo() {
        return (videos == null || videos.isEmpty()) ? null : videos.get(0);
    }

    public void display(ImageView imageView, int widthScreen) {

        // The GIF branch is not exclusive. The local-bitmap, local-URL, video or image branch
        // below still runs against the same view.
        if(hasGif()){
            gifs.get(0).display(imageView, widthScreen);
        }
        // An in-memory bitmap wins over the local URL, which in turn wins over server media.
        if (localBitmap != null){
            imageView.setImageBitmap(localBitmap);
        }else if (localMediaUrl != null) {
            Logger2.logInfo(localMediaUrl);
            try{
                imageView.setImageBitmap(BitmapLoader.loadBitmap(imageView.getContext(), Uri.parse(localMediaUrl)));
            }catch (IOException e) {
                e.printStackTrace();
            }
        }else if (hasVideo()){
            // Uses the low-quality version's thumbnail. A missing low-quality version leaves the
            // view untouched.
            VideoVersion videoVersion = getVideo().getVersions().getLowQuality();
            if (videoVersion == null) return;
            DiscipleApplication.getPreferences().displayImage(videoVersion.getThumbnailUrl(), imageView, new ImageLoadCallback() {
                @Override
                public void onComplete(Bitmap result) {
                    if (result != null){
                        // Caches the thumbnail's shape once it has loaded. For example, a 1280×720
                        // result stores 1280/720 ≈ 1.78, which getAspectRatio then returns
                        // directly.
                        aspectRatio = (float)result.getWidth() / (float)result.getHeight();
                        Logger2.logWarning(aspectRatio);
                    }
                }

                @Override
                public void onFailed() {
                }
            });
        } else {
            ImageVersions versions = getImageVersions();
            if (null != versions) {
                versions.display(imageView, widthScreen);
            }
        }
    }

    public String getLoFiImageVersion() {
        Logger2.logEmpty();
        // The order is the local URL, then the first image's preferred version at factor 1, then
        // the low-quality video thumbnail. It returns null when none of these exists.
        if (localMediaUrl != null) {
            return localMediaUrl;
        } else if (getImage() != null && getImage().getVersions() != null) {
            ImageVersions versions = getImage().getVersions();
            String imageUrl = versions.getPreferredVersionUrl(1f);
            Logger2.logInfo(imageUrl);
            return imageUrl;
        } else {
            VideoVersion version = getPreferredVideo(true);
            if (null == version) {
                return null;
            }
            String imageUrl = version.getThumbnailUrl();
            Logger2.logInfo(imageUrl);
            return imageUrl;
        }
    }

    public float getAspectRatio(){

        // Once cached, by the thumbnail callback or by an earlier call, this value is returned
        // even if the attachments change.
        if (aspectRatio != null){
            return aspectRatio;
        }

        if (hasVideo()){
            VideoVersion versions = getVideo().getVersions().getLowQuality();
            if (versions != null){
                // Float division of the version's dimensions. For example, 640×360 gives ≈1.78 and
                // is cached. Without a low-quality version it returns 1 and caches nothing.
                aspectRatio = (float) versions.getWidth() / (float) versions.getHeight();
            }
            return aspectRatio != null ? aspectRatio : 1f;
        }
        if (hasGif()){
            return gifs.get(0).getAspectRatio();
        }

        PostImage image = getImage();
        // Falls back to a square ratio of 1 when there is no image either.
        return image  != null ? image.getAspectRatio() : 1f;
    }

    private ImageVersions getImageVersions () {
        PostImage postImage = getImage();
        return postImage == null ? null : postImage.getVersions();
    }

    public VideoVersion getPreferredVideo(boolean isLowQuality){
        Logger2.logWarning(isLowQuality);
        if (getVideo() != null && getVideo().getVersions() != null){
            VideoVersions versions = getVideo().getVersions();
            // Returns the low- or medium-quality version of the first video, or null when there is
            // no video or it has no versions.
            return isLowQuality ? versions.getLowQuality() : versions.getMediumQuality();
        }

        return null;
    }

    public void setLocalBitmap(Bitmap bitmap) {
        localBitmap = bitmap;
    }

    public void displayAvatar(ImageView mAvatar) {
        // Assumes author is non-null. A missing avatar image shows the bundled default icon
        // instead.
        PostImage userImage = getAuthor().getImage();
        if(userImage != null) {
            // Clears the previous drawable first, so a recycled view does not show another user's
            // avatar while the new one loads.
            mAvatar.setImageDrawable(null);
            userImage.display(mAvatar, 100f, ImageStyle.ROUNDED_AVATAR);
        } else {
            mAvatar.setImageResource(R.drawable.icon_user_avatar_default);
        }
    }

    public PostTracker.MediaKind getTrackerMediaType(boolean isMemeScreen){
        // Meme takes priority over everything. After that the order is GIF, video, photo, which
        // differs from getType's video-first order.
        return isMemeScreen ? PostTracker.MediaKind.Meme :
                hasGif() ? PostTracker.MediaKind.GIF :
                        hasVideo() ? PostTracker.MediaKind.Video :
                                hasImage() ? PostTracker.MediaKind.Photo : PostTracker.MediaKind.None;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserContent other = (UserContent) o;

        if (id != other.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "Comment{" +
                "id=" + id +
                ", content=" + content +
                ", author=" + author +
                ", content='" + content + '\'' +
                ", publishedAt=" + publishedAt +
                ", images=" + images +
                ", videos=" + videos +
                ", mediaType=" + mediaType +
                '}';
    }

    public List<Mention> getMentions() {
        return mentions;
    }

    public List<Hashtag> getHashtags() {
        return hashtags;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAuthorId() {
        // Dereferences author directly, so it throws when the content has no author.
        return author.getId();
    }

    public boolean isReady () {

        // mediaType must be non-null here. Any type other than "video" counts as ready at once.
        if (!mediaType.equals("video")){
            return true;
        }

        if (hasVideo()){
            // Video content is ready as soon as any one of its videos has playable versions. With
            // no videos it is not ready.
            for (PostVideo video : videos){
                if (video.hasContent()) {
                    return true;
                }
            }
        }
        return false;
    }

    public enum Type{
        /**
         * TEXT, GIF and AUDIO carry the empty string as their post type string. Only IMAGE and
         * VIDEO have a named one.
         */
        TEXT(""), IMAGE("image"), VIDEO("video"), GIF(""), AUDIO("");
        private String postType;
        Type(String postType) {
            this.postType = postType;
        }

        public String getPostTypeString() {
            return postType;
        }
    }

}
