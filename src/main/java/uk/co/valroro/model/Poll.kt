/*
 * Models a poll whose questions act as the answer options, each carrying a vote count and a flag
 * for the current user's vote. Whether the poll has finished comes from its end time, and whether
 * results are visible comes from that, the two hiding flags and whether any question is voted.
 * Percentages are each question's share of the summed votes. Lookups go through getQuestions,
 * which first links every question back to this poll.
 */
package uk.co.valroro.model

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

data class Poll(val id: Long,
                val endsAt: DateTime?,
                val resultsHiddenUntilFinished: Boolean = false,
                val resultsHiddenUntilVoted: Boolean = false,
                private val questions: Array<Question>) {

    private fun question(question: Question): Question? {
        return question(question.id)
    }

    fun question(id: Long): Question? {
        return getQuestions().find{ it.id == id }
    }

    /**
     * A null endsAt means the poll never counts as finished.
     */
    val isFinished: Boolean get() = endsAt?.isBeforeNow ?: false

    val shouldShowResults: Boolean
        get() {
            return isFinished || hasVoted() && !resultsHiddenUntilFinished
        }

    val canSeeResults: Boolean
        get() {
            // Both conditions must hold: the user has voted or voting isn't required first, and
            // the poll has ended or hiding until the end is off.
            return (hasVoted() || !resultsHiddenUntilVoted) && (isFinished || !resultsHiddenUntilFinished)
        }

    fun getPercent(option: Question): Int {
        // Rounds votes * 100 / total, so 1 of 3 votes gives 33.33, which rounds to 33. A zero
        // total gives NaN, which Math.round turns into 0.
        return question(option)?.let { Math.round((it.votes.toFloat() * 100 / totalVotes)) } ?: 0
    }

    val totalVotes: Int get() = questions.sumBy { it.votes }

    fun myVote(): Question? {
        for (question in questions) {
            if (question.isVoted) {
                return question
            }
        }
        return null
    }

    /**
     * Reassigns each question's poll back-reference on every call before handing out the array.
     */
    fun getQuestions(): Array<Question> {
        for (q in questions) {
            q.poll = this
        }

        return questions
    }

    fun hasVoted(): Boolean {
        for (question in questions) {
            if (question.isVoted) {
                return true
            }
        }
        return false
    }

    fun formattedEndDate(): String = endsAt?.let { dateFormat.print(it) } ?: ""
}

private val dateFormat = DateTimeFormat.mediumDate()
