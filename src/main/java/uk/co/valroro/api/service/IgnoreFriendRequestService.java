package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Participant;

/**
 * Ignores the friend request of a participant and returns that participant.
 */
public class IgnoreFriendRequestService extends UncachedService<Participant, Participant> {
    protected DiscipleApi discipleApi;

    @Override
    protected Participant doWork(Participant params) {
        discipleApi.ignoreFriendRequest(String.valueOf(params.getId()), "");
        return params;
    }
}
