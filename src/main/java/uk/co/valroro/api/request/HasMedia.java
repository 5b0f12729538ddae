package uk.co.valroro.api.request;

/**
 * A request that uploaded media can be attached to. Each add returns whether the item was added.
 */
public interface HasMedia {

    boolean addImage(String imageUrl);

    boolean addVideo(String videoUrl);

    boolean addGiphyGif(String id);
}
