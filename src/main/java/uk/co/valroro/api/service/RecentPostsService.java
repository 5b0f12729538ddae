package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Posts;
import uk.co.valroro.api.request.RecentPostsParams;

/**
 * Lists a user's recent posts, one page at a time.
 */
public class RecentPostsService extends BaseService<Posts, RecentPostsParams> {
    protected DiscipleApi discipleApi;

    @Override
    protected Posts doWork(RecentPostsParams params) {
        Posts posts = discipleApi.getRecentPosts(params.getUserId());
        setMetaPagination(posts.getMeta());
        return posts;
    }
}
