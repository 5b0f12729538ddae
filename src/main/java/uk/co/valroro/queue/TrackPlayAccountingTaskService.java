/*
 * A started, unbound Android service that sends queued track-play tasks one at a time. After
 * injection fills taskQueue, each start command calls scheduleNextTask. That method peeks at the
 * head task and runs it with this service as its callback. onSuccess removes the task and
 * schedules the next one. The running flag is shared by the start and callback paths and stops two
 * tasks from running at once. When the queue is empty, the service stops itself.
 */
package uk.co.valroro.queue;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.crashlytics.android.Crashlytics;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.logging.Logger2;

public class TrackPlayAccountingTaskService extends Service implements TrackPlayTask.TaskCallback {

    private DiscipleApplication application;
    private boolean running;

    TrackPlayQueue taskQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        application = (DiscipleApplication) getApplication();
        // Injection must happen here, before onStartCommand, because scheduleNextTask reads
        // taskQueue.
        DiscipleApplication.getComponent().inject(this);
        Logger2.logInfo("Service starting!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.logEmpty();
        try {
            scheduleNextTask();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // START_STICKY asks Android to recreate the service if it is killed. On the next start
        // command, a task still at the head of the queue is tried again.
        return START_STICKY;
    }

    private synchronized void scheduleNextTask() {
        Logger2.logEmpty();
        if (running) {
            return;
        }
        // peek leaves the task in the queue, so it survives a failure or a crash until onSuccess
        // removes it.
        TrackPlayTask task = taskQueue.peek();
        if (task != null) {
            running = true;
            task.execute(this);
        } else {
            Logger2.logInfo("Service stopping!");
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public synchronized void onSuccess() {
        Logger2.logEmpty();
        // This runs on the task's background thread. Holding the lock keeps the removal, the flag
        // reset and the rescheduling from interleaving with onStartCommand.
        taskQueue.remove();
        running = false;
        scheduleNextTask();
    }

    @Override
    public void onFailure() {
        Logger2.logEmpty();
        // The failed task stays at the head of the queue and nothing is rescheduled here. It is
        // retried only when the service gets another start command.
        running = false;
    }
}
