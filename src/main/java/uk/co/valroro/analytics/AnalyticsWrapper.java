package uk.co.valroro.analytics;

import uk.co.valroro.logging.Logger2;
import uk.co.valroro.queue.TrackPlayQueue;
import uk.co.valroro.queue.TrackPlayTask;

/**
 * Play statistics of the music player. Each play is queued on disk and sent to the server by the
 * queue's service, so plays made offline are reported later.
 */
public class AnalyticsWrapper {

    private final TrackPlayQueue queue;

    public AnalyticsWrapper(TrackPlayQueue queue) {
        this.queue = queue;
    }

    /**
     * Records one play of a track; playTime is how long it played, as the player counts it.
     */
    public void trackPlay(long playTime) {
        Logger2.logWarning(playTime);
        queue.add(new TrackPlayTask(playTime));
    }
}
