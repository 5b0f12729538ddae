/*
 * Returns one post by id. It checks PostDatabase first and asks the DiscipleApi only on a miss. A
 * non-null fetched post is stored, so the next lookup for that id skips the network.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Post;

public class PostService extends UncachedService<Post, Long> {
    protected DiscipleApi discipleApi;
    protected PostDatabase postDatabase;

    protected PostService() {
    }

    @Override
    protected Post doWork(Long postId) {
        Post post = postDatabase.get(postId);
        if (post != null) {
            Logger2.logInfo("cached: " + post);
            return post;
        }
        post = discipleApi.getPost(String.valueOf(postId)).getPost();
        if (post != null) {
            postDatabase.put(post);
        }

        return post;
    }
}
