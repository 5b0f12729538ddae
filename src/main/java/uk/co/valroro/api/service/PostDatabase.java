package uk.co.valroro.api.service;

import javax.inject.Inject;
import javax.inject.Singleton;

import uk.co.valroro.model.Post;
import uk.co.valroro.model.Posts;

/**
 * Posts seen in any list, by id, so a single post can be shown without a request.
 */
@Singleton
public class PostDatabase extends ModelDatabase<Post, Posts> {

    @Inject
    public PostDatabase() {
    }
}
