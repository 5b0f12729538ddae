package uk.co.valroro.api.response;

import uk.co.valroro.model.Poll;

/**
 * The poll after the vote, with its updated results, as {"poll": {...}}.
 */
public class PollVoteResponse {

    private Poll poll;

    public Poll getPoll() {
        return poll;
    }

    @Override
    public String toString() {
        return "PollVoteResponse{poll=" + poll + '}';
    }
}
