package uk.co.valroro.adapter.poll

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import android.widget.ViewSwitcher
import nl.komponents.kovenant.Promise
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Poll
import uk.co.valroro.model.Question
import uk.co.valroro.view.ViewInflater

/**
 * One answer of a poll (R.layout.poll_item). The switcher's child 0 is the vote button with the
 * answer's text, child 1 the answer's result; the user's own answer is highlighted.
 */
class PollVotePresenter(private val switcher: ViewSwitcher, val question: Question) {

    private val voteButton: TextView get() = switcher.getChildAt(0) as TextView
    private val resultView: TextView get() = switcher.getChildAt(1) as TextView

    /** Shows the vote button; a tap on it calls onVote. */
    fun present(poll: Poll, onVote: () -> Unit) {
        voteButton.text = question.text
        voteButton.setOnClickListener { onVote() }
        switcher.displayedChild = 0
        if (question.isVoted) {
            highlight(voteButton)
        }
    }

    /** Highlights the tapped answer; the promise resolves when the animation ends. */
    fun animate(): Promise<Unit, Exception>? {
        val from = (voteButton.background as? ColorDrawable)?.color ?: Color.TRANSPARENT
        return animatorPromise(backgroundColorAnimator(voteButton, from, R.color.colorAccent))
    }

    /** Takes the highlight off the answer voted before. */
    fun reset() {
        voteButton.setBackgroundColor(ViewInflater.resolveColor(voteButton, R.color.divider))
        resultView.setBackgroundColor(ViewInflater.resolveColor(resultView, R.color.divider))
    }

    /** Shows this answer's result in the given poll, then calls onUpdated. */
    fun update(poll: Poll, onUpdated: () -> Unit) {
        val current = poll.question(question.id) ?: question
        resultView.text = "${current.text ?: ""} ${poll.getPercent(current)}%"
        if (current.isVoted) {
            highlight(resultView)
        }
        switcher.displayedChild = 1
        onUpdated()
    }

    private fun highlight(view: TextView) {
        view.setBackgroundColor(ViewInflater.resolveColor(view, R.color.colorAccent))
    }
}
