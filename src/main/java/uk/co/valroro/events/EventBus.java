/*
 * post pushes each event into one serialized subject. Each register call adds a subscription that
 * moves delivery to the main thread and then reflects over the target's public onEvent methods.
 * The subscribers map, guarded by its own lock, ties each registered object to its subscription so
 * unregister can end it. The subscription's callback holds the object only through a
 * WeakReference.
 */
package uk.co.valroro.events;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import uk.co.valroro.logging.Logger2;

/**
 * App-wide Rx event bus. A registered object receives, on the main thread, every posted event that
 * one of its public one-argument onEvent methods accepts. Registration is weak: an object that is
 * no longer used does not stay on the bus through it.
 */
public final class EventBus {
    /**
     * toSerialized lets several threads call post at once without breaking the subject's
     * one-at-a-time delivery.
     */
    private static final Subject<Object, Object> bus = PublishSubject.create().toSerialized();
    private static final Map<Object, Subscription> subscribers = new WeakHashMap<>();

    private EventBus() {
    }

    public static void register(final Object subscriber) {
        synchronized (subscribers) {
            // A second register of the same object is ignored, so no duplicate subscription is
            // added for it.
            if (subscriber == null || subscribers.containsKey(subscriber)) {
                return;
            }
            final WeakReference<Object> reference = new WeakReference<>(subscriber);
            Subscription subscription = bus.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object event) {
                    // Once the object has been collected, the reference yields null and the event
                    // is dropped.
                    Object target = reference.get();
                    if (target != null) {
                        deliver(target, event);
                    }
                }
            });
            subscribers.put(subscriber, subscription);
        }
    }

    public static void unregister(Object subscriber) {
        synchronized (subscribers) {
            Subscription subscription = subscribers.remove(subscriber);
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
    }

    public static void post(Object event) {
        bus.onNext(event);
    }

    private static void deliver(Object target, Object event) {
        // getMethods lists public methods, inherited ones included. Every one-argument onEvent
        // whose parameter type accepts the event runs, so a String event reaches both
        // onEvent(String) and onEvent(Object).
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals("onEvent") && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(target, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Failures, including exceptions thrown inside onEvent, are logged and not
                    // passed to the bus, so the subscription goes on receiving later events.
                    Logger2.logCallerObject(e);
                }
            }
        }
    }
}
