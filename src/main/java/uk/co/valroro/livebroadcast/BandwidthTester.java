/*
 * Measures upload throughput by opening a TCP socket to the given host and port and writing a
 * zero-filled payload of the requested size in ten equal chunks, off the main thread. start runs
 * the test on an RxJava IO thread and feeds the outcome into resultSubject; cancel sets a volatile
 * flag that the write loop checks between chunks. After each chunk the elapsed time and bitrate
 * are posted through the Handler to the listener. The listener must be set before start, because
 * reportProgress calls it without checking for null.
 */
package uk.co.valroro.livebroadcast;

import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import uk.co.valroro.logging.Logger2;

public class BandwidthTester {

    private final String host;
    private final int port;
    private volatile boolean cancelled;
    private rx.functions.Action3<? super Long, ? super Integer, ? super Long> listener;
    private rx.subjects.Subject<Long, Long> resultSubject = rx.subjects.BehaviorSubject.create();
    private BufferedInputStream input;
    private BufferedOutputStream output;
    private Socket socket;
    /**
     * Handler() binds to the Looper of the thread that constructs the tester, so listener
     * callbacks run on that thread.
     */
    private Handler handler = new Handler();
    public BandwidthTester(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void start(final int sizeKb) {
        // Resets the flag so a tester that was cancelled before can run again.
        cancelled = false;

        rx.Observable.create(new rx.Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    runTest(sizeKb);
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    // On failure the listener gets step 100 with zero duration and bitrate, which
                    // marks the end of the run.
                    cancel();
                    reportProgress(100, 0, 0);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe((rx.Observer<? super Long>) resultSubject);
    }

    public void cancel() {
        cancelled = true;
    }

    public void setListener(rx.functions.Action3<? super Long, ? super Integer, ? super Long> listener) {
        this.listener = listener;
    }

    /**
     * The measured duration covers the writes, the flush of buffered data and socket.close().
     */
    private void runTest(int sizeKb) throws IOException {
        connect();
        long start = System.currentTimeMillis();
        try {
            writeChunks(sizeKb);
            output.flush();
        } finally {
            // Closing in finally releases the socket even when a write or flush throws.
            socket.close();
        }
        long duration = System.currentTimeMillis() - start;
        Logger2.logWarning(duration);
        // Only completion is signalled here. The measured durations reach callers only through
        // progress reports and the log.
        resultSubject.onCompleted();
    }

    private void writeChunks(int sizeKb) throws IOException {
        int bytes = sizeKb * 1024;
        Logger2.logWarning(bytes);
        long start = System.currentTimeMillis();
        // Any remainder is never sent. For example, sizeKb 1 gives 1024 bytes and chunks of 102,
        // so 1020 bytes go out.
        byte[] array = new byte[bytes / 10];
        for (int i = 1; i <= 10; i++) {
            // The flag is only checked between chunks, so a write that has already started
            // finishes first.
            if (cancelled) {
                break;
            }
            Logger2.logInfo("writing " + array.length);
            output.write(array);
            Logger2.logInfo("written");
            long duration = System.currentTimeMillis() - start;
            // Clamping to 1 ms avoids a division by zero when a chunk completes within the clock's
            // resolution.
            if (duration == 0) {
                duration = 1;
            }
            int elapsed = array.length * i;
            // Bits per millisecond, which equals kilobits per second. For example, 20480 bytes
            // after 160 ms gives 163840 / 160 = 1024.
            long bitrate = 8 * elapsed / duration;
            Logger2.logTriple((i), elapsed, bitrate);
            reportProgress(i, duration, bitrate);
        }

        Logger2.logInfo("Done.");
    }

    private void reportProgress(final int elapsed, final long duration, final long bitrate) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Arguments are passed as duration, step and bitrate, with the bitrate divided by
                // 2.4 and truncated. For example, 1024 becomes 426.
                listener.call(duration, (int) elapsed, (long) (bitrate / 2.4F));
            }
        });
    }

    private void connect() throws IOException {
        Logger2.logEmpty();
        socket = new Socket();
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        // The connect attempt fails with an IOException if no connection is made within 4000 ms.
        socket.connect(remoteAddress, 4000);

        Logger2.logInfo("Connected");
        input = new BufferedInputStream(socket.getInputStream());
        output = new BufferedOutputStream(socket.getOutputStream());
    }
}
