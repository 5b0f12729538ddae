/*
 * Sends a friend request through DiscipleApi and then records a FRIEND_REQUEST_SENT analytics
 * event. The event is tracked only after the call returns, so a request that throws records
 * nothing.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.SendFriendRequestParams;
import uk.co.valroro.api.response.SendFriendRequestResponse;
import uk.co.valroro.application.Analytics;

public class SendFriendRequestService extends BaseService<SendFriendRequestResponse, SendFriendRequestParams> {

  DiscipleApi discipleApi;

  @Override protected SendFriendRequestResponse doWork(SendFriendRequestParams params) {
    SendFriendRequestResponse response = discipleApi.sendFriendRequest(params);

    new Analytics().track(Analytics.FRIEND_REQUEST_SENT);

    return response;
  }
}
