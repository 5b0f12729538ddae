/*
 * Holds the body of a post-creation call: text, wall key, subscriber and notify flags, mentions,
 * media kind, and media lists that are built only when needed. The constructor copies choices from
 * a PostRequestOptions. The create factory adds mentions afterwards, and the HasMedia add methods
 * fill the media lists one item at a time.
 */
package uk.co.valroro.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sent to server for posts creation.
 */
public class CreatePostRequest  implements HasMedia {
    private List<String> images;
    private List<String> videos;
    private List<String> gif_ids;
    private final String content;
    private List<Long> mentions;
    private final boolean subscriberOnly;
    private String mediaType;
    private String wall;
    private String gif_provider;
    private boolean notify;

    public CreatePostRequest(String content, PostRequestOptions options) {
        // Empty or null text is stored as null, so an empty string is never kept.
        this.content = TextUtils.isEmpty(content)? null : content;
        subscriberOnly = options.subscriberOnly;
        // Fallback wall, used when the options carry none; a wall set on the options overwrites it
        // below.
        wall = "artist"; // default to artist.
        if (options.getMediaType() != null) {
            // The enum constant name is lowercased with the root locale, so the result does not
            // change with device language; a constant named VIDEO would give "video".
            mediaType = options.getMediaType().name().toLowerCase(Locale.ROOT);
        }
        if (options.wall != null) {
            wall = options.wall.getJsonKeyName();
        }
        notify = options.notify;
    }

    static public CreatePostRequest create( String content, PostRequestOptions options, List<Long> mentions ) {
        CreatePostRequest result = new CreatePostRequest( content, options );
        // Mentions are set after construction and stored as given, so null leaves the field null.
        result.mentions = mentions;
        return result;
    }

    @Override
    public boolean addImage(String imageUrl) {
        // Each list starts null and is created on the first add, so a request with no images keeps
        // images null.
        if (images == null) {
            images = new ArrayList<>();
        }

        return images.add(imageUrl);
    }

    @Override
    public boolean addVideo(String imageUrl) {
        if (videos == null) {
            videos = new ArrayList<>();
        }

        return videos.add(imageUrl);
    }

    @Override
    public boolean addGiphyGif(String id) {
        // Adding any GIF id marks the provider as giphy.
        gif_provider = "giphy";
        if (gif_ids == null) {
            gif_ids = new ArrayList<>();
        }

        return gif_ids.add(id);
    }

    @Override
    public String toString() {
        // Only content, the subscriber flag, images and videos appear here; GIF ids, mentions and
        // wall are left out.
        return "CreatePostRequest{" +
                "content='" + content + '\'' +
                ", subscriberOnly=" + subscriberOnly +
                ", images=" + images +
                ", videos=" + videos +
                '}';
    }
}
