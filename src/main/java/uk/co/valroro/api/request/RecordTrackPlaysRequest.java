/*
 * Wraps an array of track play events as one request body. It makes no checks, so an empty or null
 * array is kept exactly as given.
 */
package uk.co.valroro.api.request;

import java.util.Arrays;

import uk.co.valroro.model.TrackPlayEvent;

/**
 * A batch of music track plays; sent as {"track_plays": [...]}.
 */
public class RecordTrackPlaysRequest {

    private final TrackPlayEvent[] trackPlays;

    public RecordTrackPlaysRequest(TrackPlayEvent[] trackPlays) {
        this.trackPlays = trackPlays;
    }

    public TrackPlayEvent[] getTrackPlays() {
        return trackPlays;
    }

    @Override
    public String toString() {
        return "RecordTrackPlaysRequest{trackPlays=" + Arrays.toString(trackPlays) + '}';
    }
}
