/*
 * Models the display states of a poll as an enum whose constants compute the next state from a
 * Poll. decideState picks the starting state from the poll's flags. resolveState is called on the
 * current state to move to the next one, and stateAfterVote gives the state after a vote. Once the
 * poll is finished, every constant's resolveState returns FINISHED, and FINISHED's returns itself.
 */
package uk.co.valroro.adapter.poll

import uk.co.valroro.model.Poll

enum class PollDisplayState {
    VOTE_FOR() {
        // The checks run in order, so hidden results win over hasVoted. For example, an unfinished
        // poll with visible results and no vote gives PEEKING_AT_RESULTS.
        override fun resolveState(poll: Poll): PollDisplayState {
            return when {
                poll.isFinished -> FINISHED
                !poll.canSeeResults -> VOTED_NO_RESULTS
                poll.hasVoted() -> VOTED_RESULTS
                else -> PEEKING_AT_RESULTS
            }
        }

        // There is no hasVoted check here, because the vote is taken as already made. A poll that
        // is unfinished and has visible results goes to VOTED_RESULTS.
        override fun stateAfterVote(poll: Poll): PollDisplayState {
            return when {
                poll.isFinished -> FINISHED
                !poll.canSeeResults -> VOTED_NO_RESULTS
                else -> VOTED_RESULTS
            }
        }
    },
    VOTED_RESULTS {
        // While the poll is unfinished, this state and the other two result states resolve back to
        // VOTE_FOR, so repeated calls toggle between them.
        override fun resolveState(poll: Poll): PollDisplayState {
            if (poll.isFinished) {
                return FINISHED
            }
            return VOTE_FOR
        }
    },
    PEEKING_AT_RESULTS {
        override fun resolveState(poll: Poll): PollDisplayState {
            if (poll.isFinished) {
                return FINISHED
            }
            return VOTE_FOR
        }
    },
    FINISHED {
        override fun resolveState(poll: Poll): PollDisplayState {
            return this
        }
    },
    VOTED_NO_RESULTS {
        override fun resolveState(poll: Poll): PollDisplayState {
            if (poll.isFinished) {
                return FINISHED
            }
            return VOTE_FOR
        }
    };

    abstract fun resolveState(poll: Poll): PollDisplayState

    /**
     * Only VOTE_FOR overrides this; every other state stays as it is after a vote.
     */
    open fun stateAfterVote(poll: Poll): PollDisplayState {
        return this
    }


    companion object {

        /**
         * For example, a poll whose results are hidden until it finishes and that has been voted
         * on gives VOTED_NO_RESULTS before shouldShowResults is even checked.
         */
        fun decideState(poll: Poll): PollDisplayState = when {
            poll.isFinished -> PollDisplayState.FINISHED
            poll.resultsHiddenUntilFinished && poll.hasVoted() -> PollDisplayState.VOTED_NO_RESULTS
            !poll.shouldShowResults -> PollDisplayState.VOTE_FOR
            poll.canSeeResults -> PollDisplayState.VOTED_RESULTS
            else -> PollDisplayState.VOTED_NO_RESULTS
        }
    }
}
