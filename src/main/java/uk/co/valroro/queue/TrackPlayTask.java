/*
 * One track-play record, stored in the persistent queue and later sent to the API. execute runs
 * send on an AsyncTask background thread. send injects the API, builds a request with a single
 * event from createdAt and playTime, and reports to the callback. It calls onSuccess only if the
 * API call returns without throwing.
 */
package uk.co.valroro.queue;

import android.os.AsyncTask;

import com.squareup.tape.Task;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.RecordTrackPlaysRequest;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.TrackPlayEvent;

public class TrackPlayTask implements Task<TrackPlayTask.TaskCallback> {

    /**
     * Set when the task object is built; it is the time sent in the event, not the time of
     * sending.
     */
    private final long createdAt = System.currentTimeMillis();

    /**
     * transient keeps the API client out of Gson's stored form, so send injects it again before
     * every use.
     */
    transient DiscipleApi api;

    private final long playTime;

    public TrackPlayTask(long playTime) {
        this.playTime = playTime;
    }

    public void execute(final TaskCallback callback) {
        // Runs send off the main thread, because Android does not allow network calls on it. The
        // callback is therefore called on a background thread.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                send(callback);
                return null;
            }
        }.execute();
    }

    protected void send(TaskCallback callback) {
        try {
            DiscipleApplication.getComponent().inject(this);
            Logger2.logPair(playTime, createdAt);
            // For example, a task created 5000 ms before sending logs "From 5000mS ago".
            Logger2.logInfo("From " + (System.currentTimeMillis() - createdAt) + "mS ago");
            org.joda.time.DateTime createdDate = new org.joda.time.DateTime(createdAt);
            RecordTrackPlaysRequest request = new RecordTrackPlaysRequest(new TrackPlayEvent[]{
                    new TrackPlayEvent(createdDate, playTime)
            });
            api.recordTrackPlays(request);
            callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception leads here, including an injection failure or an API error, so exactly
            // one of the two callbacks runs per send.
            callback.onFailure();
        }
    }

    public interface TaskCallback {
        void onSuccess();

        void onFailure();
    }
}
