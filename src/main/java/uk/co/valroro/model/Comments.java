package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One page of comments: {"comments": [...], "meta": {...}}.
 */
public class Comments extends ModelList<Comment> implements WithMeta {

    private List<Comment> comments = new ArrayList<>();
    private MetaPagination meta;

    /**
     * The backing list itself, which an ArrayAdapter may work on directly.
     */
    @Override
    public List<Comment> getList() {
        return comments;
    }

    @Override
    public MetaPagination getMeta() {
        return meta;
    }

    /**
     * Drops the comments whose media is not ready to show yet (videos still being processed).
     */
    public void removeNotReadyItems() {
        Iterator<Comment> iterator = comments.iterator();
        while (iterator.hasNext()) {
            Comment comment = iterator.next();
            // isReady needs a media type; a comment without one is plain text and always ready.
            if (comment == null || (comment.mediaType != null && !comment.isReady())) {
                iterator.remove();
            }
        }
    }
}
