package uk.co.valroro.adapter.poll

import android.widget.ViewAnimator
import uk.co.valroro.model.Poll
import uk.co.valroro.view.show

/**
 * The message under a poll's questions. resultsSwitcher has one child per PollDisplayState, in
 * the enum's order; tapping the message moves to the next state: from voting to the results
 * (first asking permission) and from the results back to voting.
 */
class PollMessagePresenter(private val resultsSwitcher: ViewAnimator,
                           private val poll: Poll,
                           private val permission: Permission,
                           private var firstViewResultsListener: (() -> Unit)?) {

    private var state: PollDisplayState = PollDisplayState.decideState(poll)
    private var onClickShowResults: (() -> Unit)? = null
    private var onPresentVoteButtons: (() -> Unit)? = null

    init {
        resultsSwitcher.show(state)
        resultsSwitcher.setOnClickListener { onMessageClick() }
    }

    fun state(): PollDisplayState = state

    fun setOnClickShowResults(listener: () -> Unit) {
        onClickShowResults = listener
    }

    fun setOnPresentVoteButtons(listener: () -> Unit) {
        onPresentVoteButtons = listener
    }

    /** Every vote of the round is saved: move on from voting. */
    fun onAllVotesSaved() {
        state = state.stateAfterVote(poll)
        resultsSwitcher.show(state)
    }

    /** The results (or the hidden-results panel) are on screen. */
    fun showResultsView() {
        if (state == PollDisplayState.VOTE_FOR) {
            state = state.resolveState(poll)
        }
        resultsSwitcher.show(state)
    }

    fun refreshResults() {
        resultsSwitcher.show(state)
    }

    private fun onMessageClick() {
        when (state) {
            PollDisplayState.FINISHED -> return
            PollDisplayState.VOTE_FOR -> {
                if (!permission.check()) {
                    return
                }
                state = state.resolveState(poll)
                // Told only the first time the results are opened.
                firstViewResultsListener?.invoke()
                firstViewResultsListener = null
                resultsSwitcher.show(state)
                onClickShowResults?.invoke()
            }
            else -> {
                state = state.resolveState(poll)
                resultsSwitcher.show(state)
                onPresentVoteButtons?.invoke()
            }
        }
    }
}
