package uk.co.valroro.application.analytics;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * App-wide notices between screens. The live stream screen posts the address of the stream it
 * last played (null once it stopped).
 */
public class AppEventBus {

    private final BehaviorSubject<String> lastStreamId = BehaviorSubject.create();

    @Inject
    public AppEventBus() {
    }

    public void postLastStreamId(String streamId) {
        lastStreamId.onNext(streamId);
    }

    /**
     * Starts with the last id posted, if any.
     */
    public Observable<String> observeLastStreamId() {
        return lastStreamId.asObservable();
    }
}
