// Stand-in for com.google.android.exoplayer.upstream.UriLoadable (ExoPlayer 1.x), which no registry
// serves: only its Parser interface, which ManifestFetcher uses to turn a loaded manifest into an
// object.
package com.google.android.exoplayer.upstream;

import java.io.IOException;
import java.io.InputStream;

public final class UriLoadable {

    public interface Parser<T> {
        T parse(String connectionUrl, InputStream inputStream) throws IOException;
    }

    private UriLoadable() {
    }
}
