package uk.co.valroro.tracing;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Traces the visible lifetime of objects such as screens: trace(object, true) when it starts,
 * trace(object, false) when it ends, which logs the time in between.
 */
public final class TraceManager {
    private static final TraceManager INSTANCE = new TraceManager();

    private final Map<Object, String> running = new IdentityHashMap<>();

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        return INSTANCE;
    }

    public void trace(Object owner, boolean started) {
        synchronized (running) {
            if (started) {
                String previous = running.remove(owner);
                if (previous != null) {
                    TraceSession.get().stop(previous);
                }
                running.put(owner, TraceSession.get().start("Lifecycle", owner.getClass().getSimpleName(), "visible"));
            } else {
                String id = running.remove(owner);
                if (id != null) {
                    TraceSession.get().stop(id);
                }
            }
        }
    }
}
