package uk.co.valroro.api.service;

import uk.co.valroro.api.request.GetPostsParams;
import uk.co.valroro.model.Posts;

/**
 * The posts of a hashtag wall. The wall's key is the hashtag text; everything else (pagination,
 * post database, indexing) is as in PostsService.
 */
public class PostsWithHashtagService extends PostsService {

    protected PostsWithHashtagService() {
    }

    @Override
    protected Posts callService(GetPostsParams getPostsParams) {
        if (getPostsParams == null) {
            getPostsParams = new GetPostsParams();
        }

        return discipleApi.getPostsWithHashtag(getPostsParams.getWallTypeString());
    }
}
