/*
 * Relays ImageRequest records from whoever calls addRequest to every current subscriber of
 * asObservable. The subject is a PublishSubject, so a subscriber sees only requests added after it
 * subscribed, and toSerialized lets addRequest run on several threads at once.
 */
package uk.co.valroro.network;

import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Announces each request the HTTP client sends to the network, with its status and duration.
 */
@Singleton
public class ImageRequestBus {
    private final Subject<ImageRequest, ImageRequest> requests = PublishSubject.<ImageRequest>create().toSerialized();

    @Inject
    public ImageRequestBus() {
    }

    public void addRequest(ImageRequest request) {
        requests.onNext(request);
    }

    /**
     * Hides the subject so subscribers cannot push requests themselves.
     */
    public Observable<ImageRequest> asObservable() {
        return requests.asObservable();
    }

    /**
     * One finished request.
     */
    public static class ImageRequest {
        private final URL url;
        private final int code;
        private final long durationMs;

        public ImageRequest(URL url, int code, long durationMs) {
            this.url = url;
            this.code = code;
            this.durationMs = durationMs;
        }

        public URL getUrl() {
            return url;
        }

        public int getCode() {
            return code;
        }

        public long getDurationMs() {
            return durationMs;
        }

        @Override
        public String toString() {
            // For example, a 404 answer that took 35 ms prints as the URL followed by "404 35ms".
            return url + " " + code + " " + durationMs + "ms";
        }
    }
}
