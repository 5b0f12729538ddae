package uk.co.valroro.model;

/**
 * A comment on a post or an article. A comment may carry a sticker instead of media.
 */
public class Comment extends UserContent {

    private Sticker sticker;

    public Sticker getSticker() {
        return sticker;
    }

    public boolean hasSticker() {
        return sticker != null && sticker.imageVersions() != null;
    }
}
