package uk.co.valroro.application;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItem;

/**
 * Downloads music tracks for offline play into the app's "TrackDownloads4" folder, one file per
 * track named by its id, and reports each finished download.
 */
public class DownloadService {

    static final String FOLDER = "TrackDownloads4";

    private final Context context;
    private final PublishSubject<DownloadEvent> downloadEvents = PublishSubject.create();

    @Inject
    public DownloadService(Context context) {
        this.context = context;
    }

    /**
     * Events arrive on a background thread.
     */
    public Observable<DownloadEvent> getDownloadEvents() {
        return downloadEvents.asObservable();
    }

    private File getFile(ArchiveItem item) {
        return new File(context.getExternalFilesDir(FOLDER), String.valueOf(item.getId()));
    }

    /**
     * Copies the track's file to its place in the background; on failure nothing is kept and the
     * event says not downloaded.
     */
    public void download(final ArchiveItem item) {
        final rx.Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                File target = getFile(item);
                File partial = new File(target.getPath() + ".part");
                boolean downloaded = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(item.getFileUrl()).openConnection();
                    InputStream in = connection.getInputStream();
                    OutputStream out;
                    try {
                        out = new FileOutputStream(partial);
                    } catch (Exception e) {
                        in.close();
                        connection.disconnect();
                        throw e;
                    }
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        in.close();
                        out.close();
                        connection.disconnect();
                    }
                    // Renamed only when complete, so a broken download never looks finished.
                    downloaded = partial.renameTo(target);
                } catch (Exception e) {
                    Logger2.logCallerObject(e);
                    partial.delete();
                }
                downloadEvents.onNext(new DownloadEvent(item, downloaded));
                worker.unsubscribe();
            }
        });
    }

    public static class DownloadEvent {
        public final ArchiveItem item;
        /**
         * True when the track is now on the device.
         */
        public final boolean downloaded;

        public DownloadEvent(ArchiveItem item, boolean downloaded) {
            this.item = item;
            this.downloaded = downloaded;
        }

        @Override
        public String toString() {
            return "DownloadEvent{item=" + item + ", downloaded=" + downloaded + '}';
        }
    }
}
