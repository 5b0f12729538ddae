package uk.co.valroro.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import uk.co.valroro.model.Poll

/**
 * Remembers the polls the user has seen and the option voted in each, in the app database.
 */
class PollDb(private val component: PollComponent) {

    /**
     * Records the poll; a known poll keeps its row, with the vote it now shows.
     */
    fun savePoll(poll: Poll) {
        write(poll)
    }

    /**
     * Records the option the user voted for in this poll.
     */
    fun saveVote(poll: Poll) {
        write(poll)
    }

    private fun write(poll: Poll) {
        val values = ContentValues()
        values.put(PollComponent.COLUMN_POLL_ID, poll.id)
        val vote = poll.myVote()
        if (vote != null) {
            values.put(PollComponent.COLUMN_VOTED_QUESTION_ID, vote.id)
        } else {
            values.putNull(PollComponent.COLUMN_VOTED_QUESTION_ID)
        }
        values.put(PollComponent.COLUMN_UPDATED_AT, System.currentTimeMillis())
        component.writableDatabase.insertWithOnConflict(PollComponent.POLL_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
