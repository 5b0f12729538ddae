/*
 * Fetches the comments for the item named by the params' type and id strings, removes items that
 * are not ready, and reverses the list before returning it. lastParam holds the params of the
 * latest call so they can be reused.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ListCommentsParams;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Comments;

public class ListCommentsService extends UncachedService<Comments, ListCommentsParams> {
    protected DiscipleApi discipleApi;

    protected ListCommentsParams lastParam;

    protected ListCommentsService(){}

    @Override
    protected Comments doWork(ListCommentsParams listCommentsParams) {
        // Missing or invalid params fall back to the last ones used
        if (listCommentsParams == null || listCommentsParams.getId() < 0) {
            listCommentsParams = lastParam;
        }
        Comments comments = discipleApi.listComments(listCommentsParams.getTypeStr(),
                listCommentsParams.getIdStr());
        Logger2.logWarning(comments);
        if (listCommentsParams != null) {
            // Stored only after the API call returns, so a request that throws leaves the previous
            // params in place.
            lastParam = listCommentsParams;
        }

        comments.removeNotReadyItems();
        comments.reverse();
        return comments;
    }
}
