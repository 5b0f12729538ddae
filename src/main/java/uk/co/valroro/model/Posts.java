/*
 * Backs a paginated list of posts: the list that ModelList works on is the local ArrayList, and
 * the paging metadata travels alongside it.
 */
package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

public class Posts extends ModelList<Post> implements WithMeta {

    private List<Post> posts = new ArrayList<Post>();

    @Override
    protected List<Post> getList() {
        return posts;
    }

    private MetaPagination meta;

    public MetaPagination getMeta() {
        return meta;
    }

}
