/*
 * Deletes a comment by id through the API client and returns the raw HTTP Response, which
 * BaseService caches under its params like any other result.
 */
package uk.co.valroro.api.service;

import retrofit.client.Response;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.params.DeletePostParams;

public class DeleteCommentService extends BaseService<Response, DeletePostParams> {

    protected DiscipleApi discipleApi;

    protected DeleteCommentService() {
    }

    @Override
    protected Response doWork(DeletePostParams params) {
        return discipleApi.deleteComment(params.getId());
    }
}
