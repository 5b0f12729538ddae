package uk.co.valroro.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * The part of the app database that stores polls.
 */
public interface PollComponent {
    String POLL_TABLE = "polls";
    String COLUMN_POLL_ID = "poll_id";
    String COLUMN_VOTED_QUESTION_ID = "voted_question_id";
    String COLUMN_UPDATED_AT = "updated_at";

    SQLiteDatabase getWritableDatabase();

    SQLiteDatabase getReadableDatabase();
}
