package uk.co.valroro.helpers;

import javax.inject.Inject;

/**
 * Injected into the broadcast screen (ArtistBroadcastActivity); the first commit calls nothing on
 * it yet.
 */
public class Navigator {

    @Inject
    public Navigator() {
    }
}
