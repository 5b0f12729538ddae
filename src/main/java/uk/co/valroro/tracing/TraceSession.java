package uk.co.valroro.tracing;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import uk.co.valroro.logging.Logger2;

/**
 * Times named sections of work. start (or startTrace, beginTrace) returns an id; stop (or
 * endTrace) with that id logs how long the section took. Ids are unique, so sections of the same
 * name may overlap.
 */
public final class TraceSession {
    private static final TraceSession INSTANCE = new TraceSession();

    private final Map<String, Long> startTimes = new HashMap<>();
    private final AtomicLong counter = new AtomicLong();

    private TraceSession() {
    }

    public static TraceSession get() {
        return INSTANCE;
    }

    public static TraceSession getInstance() {
        return INSTANCE;
    }

    /**
     * Starts timing a section, named by its category, class and method. Returns the id for stop.
     */
    public String start(String category, String className, String method) {
        String id = category + "/" + className + "." + method + "#" + counter.incrementAndGet();
        synchronized (startTimes) {
            startTimes.put(id, SystemClock.elapsedRealtime());
        }
        return id;
    }

    /**
     * Logs the time since start for this id. Unknown or already stopped ids are ignored.
     */
    public void stop(String id) {
        Long startTime;
        synchronized (startTimes) {
            startTime = startTimes.remove(id);
        }
        if (startTime != null) {
            Logger2.logTagged("Trace", id + " took " + (SystemClock.elapsedRealtime() - startTime) + "ms");
        }
    }

    public String startTrace(String category, String className, String method) {
        return start(category, className, method);
    }

    public String beginTrace(String category, String className, String method) {
        return start(category, className, method);
    }

    public void endTrace(String id) {
        stop(id);
    }
}
