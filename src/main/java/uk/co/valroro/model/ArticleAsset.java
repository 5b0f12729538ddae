package uk.co.valroro.model;

/**
 * An article of the archive or magazine: its title, HTML body and header picture.
 */
public class ArticleAsset implements WithId {

    private long id;
    private String title;
    private String content;
    private PostImage image;

    @Override
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The body as HTML.
     */
    public String getContent() {
        return content;
    }

    public PostImage getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "ArticleAsset{id=" + id + ", title='" + title + "'}";
    }
}
