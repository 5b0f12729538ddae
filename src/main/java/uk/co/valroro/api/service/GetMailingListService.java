package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.api.response.GetMailingListResponse;

/**
 * Loads the mailing lists the user can sign up to.
 */
public class GetMailingListService extends UncachedService<GetMailingListResponse, Void> {
    protected DiscipleApi discipleApi;

    /**
     * Built with new by ApiModule, so it fills its own fields from the application component.
     */
    public GetMailingListService() {
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    protected GetMailingListResponse doWork(Void params) {
        return discipleApi.getMailingList();
    }
}
