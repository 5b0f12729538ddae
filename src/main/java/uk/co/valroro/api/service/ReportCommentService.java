/*
 * Reports a comment by passing the request's post id and the whole request to
 * DiscipleApi.reportComment, then returns its ReportWrapper; discipleApi must be set before doWork
 * runs.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ReportRequest;
import uk.co.valroro.api.response.ReportWrapper;
import uk.co.valroro.logging.Logger2;

public class ReportCommentService extends BaseService<ReportWrapper, ReportRequest> {

    protected DiscipleApi discipleApi;

    protected ReportCommentService() {
    }

    @Override
    protected ReportWrapper doWork(ReportRequest params) {
        Logger2.logEmpty();
        return discipleApi.reportComment(params.getPostId(), params);
    }
}
