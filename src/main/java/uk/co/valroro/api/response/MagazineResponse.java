package uk.co.valroro.api.response;

import java.util.Map;

import uk.co.valroro.model.Posts;

/**
 * The magazine's latest posts per wall, keyed by the wall's JSON key, as
 * {"magazine_posts": {"artist": {"posts": [...]}, "fan": {...}}}.
 */
public class MagazineResponse {

    private Map<String, Posts> magazinePosts;

    /**
     * The posts of one wall; an unknown wall gets an empty Posts, never null.
     */
    public Posts getPosts(String wallKey) {
        Posts posts = magazinePosts == null ? null : magazinePosts.get(wallKey);
        return posts == null ? new Posts() : posts;
    }

    @Override
    public String toString() {
        return "MagazineResponse{magazinePosts=" + magazinePosts + '}';
    }
}
