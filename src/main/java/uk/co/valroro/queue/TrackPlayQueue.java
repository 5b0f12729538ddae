/*
 * A Tape TaskQueue of TrackPlayTask, kept in a file in the app's files directory. Tasks are
 * converted with Gson. Adding a task, or building the queue while stored tasks remain, starts
 * TrackPlayAccountingTaskService, which then empties the queue. create is the factory that opens
 * the file.
 */
package uk.co.valroro.queue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.ObjectQueue;
import com.squareup.tape.TaskQueue;

import java.io.File;
import java.io.IOException;

import uk.co.valroro.logging.Logger2;

public class TrackPlayQueue extends TaskQueue<TrackPlayTask> {

    private final Context context;

    public TrackPlayQueue(ObjectQueue<TrackPlayTask> delegate, Context context) {
        super(delegate);
        this.context = context;
        Logger2.logWarning(size());
        // Tasks left in the file by an earlier run are sent once the queue is built, without
        // waiting for a new add.
        if (size() > 0) {
            startService(context);
        }
    }

    @Override
    public void add(TrackPlayTask trackPlayTask) {
        Logger2.logEmpty();
        super.add(trackPlayTask);
        // The service is started after the task is stored. Calling startService again on a running
        // service only triggers another scheduling pass.
        startService(context);
    }

    public static void startService(Context context) {
        Logger2.logEmpty();
        context.startService(new Intent(context, TrackPlayAccountingTaskService.class));
    }

    public static TrackPlayQueue create(Context context, Gson gson) {
        Logger2.logEmpty();
        GsonQueueConverter<TrackPlayTask> converter = new GsonQueueConverter<>(gson, TrackPlayTask.class);
        File queueFile = new File(context.getFilesDir(), "track_play_accounting_task_queue");
        FileObjectQueue<TrackPlayTask> queue;
        try {
            queue = new FileObjectQueue<>(queueFile, converter);
        } catch (IOException e) {
            // An unreadable or uncreatable queue file becomes an unchecked failure, so callers of
            // create get no checked exception.
            throw new RuntimeException("Unable to create file queue.", e);
        }
        return new TrackPlayQueue(queue, context);
    }
}
