/*
 * Accepts a friend request for a participant through the API. It then logs an analytics event,
 * marks the participant as befriended and adds them to the friends service, and returns the same
 * object.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.Analytics;
import uk.co.valroro.model.FriendItem;
import uk.co.valroro.model.Participant;

public class AcceptFriendRequestService extends UncachedService<Participant,Participant> {

    protected DiscipleApi discipleApi;
    FriendsService friendsService;

    protected AcceptFriendRequestService() {}

    @Override
    protected Participant doWork(Participant participant) {
        // Runs first, so if this call throws, the analytics event, the local befriend and the
        // friends list are left unchanged.
        discipleApi.acceptFriendRequest(String.valueOf(participant.getId()), "");
        new Analytics().logEvent(Analytics.FRIEND_REQUEST_ACCEPTED);
        participant.befriend();
        friendsService.add( new FriendItem(participant));
        return participant;
    }


}
