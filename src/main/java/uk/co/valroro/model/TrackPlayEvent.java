package uk.co.valroro.model;

import org.joda.time.DateTime;

/**
 * One play of a music track for the play statistics: when it was queued and how long it played.
 */
public class TrackPlayEvent {

    private final DateTime playedAt;
    /**
     * Play time as counted by the player.
     */
    private final long playTime;

    public TrackPlayEvent(DateTime playedAt, long playTime) {
        this.playedAt = playedAt;
        this.playTime = playTime;
    }

    public DateTime getPlayedAt() {
        return playedAt;
    }

    public long getPlayTime() {
        return playTime;
    }

    @Override
    public String toString() {
        return "TrackPlayEvent{playedAt=" + playedAt + ", playTime=" + playTime + '}';
    }
}
