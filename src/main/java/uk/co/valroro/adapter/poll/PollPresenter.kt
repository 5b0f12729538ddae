/*
 * Drives an inline poll view, saving the poll locally and then showing either per-question vote
 * buttons or the results, depending on whether the poll is finished or already voted on. Tapping a
 * question starts a flip animation and a background vote, and each of these yields a promise
 * collected in flipPromises. The view switches to results only when every one of those promises
 * succeeds. A PollMessagePresenter, created in present(), handles the results message switcher and
 * is called back to toggle between the two modes, while a shared flag lets callers learn through
 * hasChanged() that a vote was sent.
 */
package uk.co.valroro.adapter.poll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ViewAnimator
import android.widget.ViewSwitcher
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.all
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.ui.successUi
import uk.co.valroro.api.DisciplePollApi
import uk.co.valroro.application.analytics.PostTracker
import uk.co.valroro.db.PollComponent
import uk.co.valroro.db.PollDb
import uk.co.valroro.db.database
import uk.co.valroro.helpers.Asynchroniser
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Poll
import uk.co.valroro.model.Post
import uk.co.valroro.model.Question
import uk.co.valroro.view.ViewInflater

class PollPresenter(private val api: DisciplePollApi,
                    var poll: Poll,
                    private val frame: ViewGroup,
                    private val layoutInflater: LayoutInflater,
                    val permission: Permission,
                    var firstPollVoteListener: (() -> Unit)?, private var firstViewResultsListener: (() -> Unit)?) {

    private var pollMessagePresenter: PollMessagePresenter? = null
    private var asynchroniser: Asynchroniser<Poll> = Asynchroniser {}
    private val votePresenters: ArrayList<PollVotePresenter> = ArrayList()
    var pollDb: PollDb
    /**
     * Holds the promises for the current batch of vote animations and vote saves. It is cleared
     * whenever the vote buttons are rebuilt, so all() in onClick waits only on work started since
     * then.
     */
    val flipPromises = ArrayList<Promise<Unit, Exception>>()

    init {
        // The context's database must be a PollComponent; otherwise this cast throws and the
        // presenter cannot be built.
        val component = frame.context.database as PollComponent
        pollDb = PollDb(component)
    }

    companion object {
        // Set when a vote is sent; hasChanged() reports it once and clears it.
        private var changed: Boolean = false

        private fun setChanged(changed: Boolean) {
            PollPresenter.changed = changed
        }

        private fun getChanged(): Boolean {
            return changed
        }

        fun markChanged() {
            setChanged(true)
        }

        fun hasChanged(): Boolean {
            if (getChanged()) {
                setChanged(false)
                return true
            }

            return false
        }

        fun present(api: DisciplePollApi, post: Post, frame: ViewGroup, permission: Permission, postTracker: PostTracker) {
            if (post.hasPoll()) {
                val poll = post.poll
                val inflater = ViewInflater.inflaterFor(frame)
                // Both listeners capture post.id, so the first vote and the first results view are
                // tracked against this post.
                val presenter = PollPresenter(api, poll, frame, inflater, permission, { postTracker.trackFirstVote(post.id) }, { postTracker.trackFirstResults(post.id) })
                presenter.present()
                frame.visibility = View.VISIBLE
            } else {
                frame.visibility = View.GONE
            }
        }
    }

    fun present() {
        pollDb.savePoll(poll)

        val resultsSwitcher = frame.findViewById(R.id.results_message_switcher) as ViewAnimator
        // presentResults dereferences this with !!, so present() must run before any results are
        // shown.
        pollMessagePresenter = PollMessagePresenter(resultsSwitcher, poll, permission, firstViewResultsListener)

        // A finished poll, or one already voted in, goes straight to results; an open, unvoted
        // poll shows buttons.
        if (poll.isFinished || poll.hasVoted()) {
            presentResults()
        } else {
            presentVoteButtons()
        }
    }

    fun onClick(question: Question) {
        // The deferred is registered before the vote starts, so the all() below already includes
        // it and cannot fire before this vote's callback resolves it.
        val deferredUnit = deferred<Unit, Exception>()
        flipPromises.add(deferredUnit.promise)

        asynchroniser.run({
            vote(question)
        }) { vote ->
            if (!poll.hasVoted()) {
                firstPollVoteListener?.invoke()
            }
            // A null result keeps the current poll rather than clearing it.
            poll = vote ?: poll
            if (poll.hasVoted()) {
                pollDb.saveVote(poll)
            }
            deferredUnit.resolve(Unit)
        }

        // all() succeeds only after every collected animation and vote promise succeeds; if any of
        // them is rejected, the switch to results is skipped.
        all(flipPromises).successUi {
            pollMessagePresenter?.onAllVotesSaved()
            presentResults()
        }
    }

    private fun vote(question: Question): Poll {
        // The shared flag is set before the request is made, so it is set whether or not the call
        // succeeds.
        markChanged()
        return api.voteOnPoll(question.id.toString(), "").poll
    }

    fun onClickShowResults() {
        presentResults()
        pollMessagePresenter?.setOnPresentVoteButtons {
            presentVoteButtons()
        }
    }

    private fun presentVoteButtons() {
        flipPromises.clear()
        val pollContainer = frame.findViewById(R.id.poll_questions) as LinearLayout
        pollContainer.removeAllViews()
        votePresenters.clear()

        var switcher = frame.findViewById(R.id.hidden_results_switcher) as ViewSwitcher
        switcher.displayedChild = 0

        pollMessagePresenter?.setOnClickShowResults { onClickShowResults() }

        poll.getQuestions().forEach {
            // The item is inflated without being attached, so it takes layout params from the
            // container but is added to it explicitly below.
            val pollItem = layoutInflater.inflate(R.layout.poll_item, frame.findViewById(R.id.poll_questions) as LinearLayout, false)
            val ftext = pollItem.findViewById(R.id.poll_results_flipper) as ViewSwitcher
            val votePresenter = PollVotePresenter(ftext, it)

            votePresenter.present(poll) {
                if (permission.check()) {

                    // The flip promise is queued before onClick runs, so the later switch to
                    // results also waits for the animation; a null promise is not waited on.
                    animateChangeVote(votePresenter)?.let { flipPromises.add(it) }
                    onClick(it)
                }
            }

            (frame.findViewById(R.id.poll_questions) as LinearLayout).addView(pollItem)

            votePresenters.add(votePresenter)
        }
    }

    private fun animateChangeVote(votePresenter: PollVotePresenter): Promise<Unit, Exception>? {
        // The first presenter whose question is marked voted, if any, is reset before the new
        // choice animates.
        val oldVote = votePresenters.find { pollVotePresenter -> pollVotePresenter.question.isVoted }

        oldVote?.reset()
        return votePresenter.animate()
    }

    private fun presentResults() {
        // When results are hidden until the poll finishes, an open poll shows a placeholder panel
        // (switcher child 1), and tapping that panel returns to the vote buttons.
        if (poll.resultsHiddenUntilFinished && !poll.isFinished) {
            val switcher = frame.findViewById(R.id.hidden_results_switcher) as ViewSwitcher
            switcher.displayedChild = 1

            pollMessagePresenter?.showResultsView()

            val resultsSwitcher = frame.findViewById(R.id.results_message_switcher) as ViewAnimator
            ViewInflater.showState(resultsSwitcher, pollMessagePresenter!!.state())

            (frame.findViewById(R.id.poll_results_hidden) as FrameLayout).setOnClickListener { presentVoteButtons() }
        } else {
            // Results reuse the vote-button rows. They are rebuilt first so that votePresenters
            // holds one presenter per question, and then each row is updated with the latest poll.
            presentVoteButtons()
            pollMessagePresenter?.setOnPresentVoteButtons { presentVoteButtons() }

            votePresenters.forEach { presenter ->
                presenter.update(poll) { pollMessagePresenter?.refreshResults() }
            }
        }
    }
}
