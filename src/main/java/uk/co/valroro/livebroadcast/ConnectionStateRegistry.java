/*
 * Tracks connection state for subscribers that each chose a delay through observe, using one
 * BehaviorSubject per ConnectionKey. A true change cancels every key, emits true on every subject,
 * then gives each key an action that emits false on its subject. A false change does nothing here,
 * so false reaches a subject only through the action its key runs. Subjects stay empty until the
 * first true.
 */
package uk.co.valroro.livebroadcast;

import java.util.HashMap;
import java.util.Map;

import uk.co.valroro.logging.Logger2;
import uk.co.valroro.timer.ConnectionKey;

public class ConnectionStateRegistry {

    private Map<ConnectionKey, rx.subjects.Subject<Boolean, Boolean>> subjectsByKey;

    public ConnectionStateRegistry() {
        subjectsByKey = new HashMap<>();
    }

    public void onConnectionChanged(boolean value) {
        Logger2.logWarning(value);
        if (value) {
            // Cancelling first keeps actions scheduled by an earlier connect from emitting false
            // after this new true.
            cancelAll();
            for (rx.subjects.Subject<Boolean, Boolean> subject : subjectsByKey.values()) {
                emitValue(subject, true);
            }
            registerResetActions();
        }
    }

    private void registerResetActions() {
        // Each entry is captured by its own action, so every key emits only on its own subject.
        for (final Map.Entry<ConnectionKey, rx.subjects.Subject<Boolean, Boolean>> entry : subjectsByKey.entrySet()) {
            attachAction(entry.getKey(), new rx.functions.Action0() {
                @Override
                public void call() {
                    rx.subjects.Subject<Boolean, Boolean> subject = entry.getValue();
                    Logger2.logWarning(subject);
                    emitValue(subject, false);
                }
            });
        }
    }

    private void attachAction(ConnectionKey connectionKey, rx.functions.Action0 action) {
        Logger2.logWarning(connectionKey);
        connectionKey.schedule(action);
    }

    private void emitValue(rx.subjects.Subject<Boolean, Boolean> subject, Boolean value) {
        Logger2.logWarning(value);
        subject.onNext(value);
    }

    private void cancelAll() {
        Logger2.logEmpty();
        for (ConnectionKey key : subjectsByKey.keySet()) {
            key.cancel();
        }
    }

    public rx.Observable<Boolean> observe(int delayMs) {
        // Each call adds a new key and subject. Nothing removes entries, so repeated calls keep
        // adding subjects that all receive updates.
        rx.subjects.BehaviorSubject<Boolean> subject = rx.subjects.BehaviorSubject.create();
        ConnectionKey key = new ConnectionKey(delayMs);
        subjectsByKey.put(key, subject);
        Logger2.logTriple(delayMs, key, subject);
        return subject;
    }


}
