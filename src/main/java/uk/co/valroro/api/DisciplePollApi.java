/*
 * A Retrofit interface that posts a poll vote; the question id fills the path and the object
 * becomes the body.
 */
package uk.co.valroro.api;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

import uk.co.valroro.api.response.PollVoteResponse;

public interface DisciplePollApi {
    @POST("/api/v1/polling/questions/{question_id}/vote")
    PollVoteResponse voteOnPoll(@Path("question_id") String questionId,
                                  @Body Object body);
}
