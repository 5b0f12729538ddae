/*
 * Keeps one SQLiteOpenHelper per process for the app database and creates its poll table from the
 * names in PollComponent. Callers get it through getInstance, then open it with the PollComponent
 * methods that SQLiteOpenHelper supplies.
 */
package uk.co.valroro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database. One instance per process, opened on the application context.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper implements PollComponent {
    private static final String DATABASE_NAME = "disciple.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseOpenHelper instance;

    private DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseOpenHelper getInstance(Context context) {
        if (instance == null) {
            // Holding the application context stops the shared instance from keeping an activity
            // alive.
            instance = new DatabaseOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + POLL_TABLE + " ("
                + COLUMN_POLL_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_VOTED_QUESTION_ID + " INTEGER, "
                + COLUMN_UPDATED_AT + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the poll table, losing stored votes, and rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE);
        onCreate(db);
    }
}
