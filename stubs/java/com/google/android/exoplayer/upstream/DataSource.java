// Stand-in for com.google.android.exoplayer.upstream.DataSource (ExoPlayer 1.x), which no registry
// serves. Opened with a Uri instead of a DataSpec: the stand-in reads whole resources only.
package com.google.android.exoplayer.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    /** Opens the resource; returns its length in bytes, or -1 when unknown. */
    long open(Uri uri) throws IOException;

    /** Reads up to readLength bytes into buffer at offset; returns the count read, or -1 at the end. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
