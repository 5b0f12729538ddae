/*
 * Deletes a post through the DiscipleApi using only the id carried by the params and returns the
 * delete response; discipleApi must be injected before doWork runs.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.DeletePostCommentResponse;
import uk.co.valroro.params.DeletePostParams;

public class DeletePostService extends BaseService<DeletePostCommentResponse, DeletePostParams> {
    protected DiscipleApi discipleApi;

    protected DeletePostService(){}

    @Override
    protected DeletePostCommentResponse doWork(DeletePostParams params) {
        return discipleApi.deletePost(params.getId());
    }
}
