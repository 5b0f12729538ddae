// Stand-in for com.google.android.exoplayer.extractor.ExtractorSampleSource (ExoPlayer 1.x), which
// no registry serves. Extracts no samples. The duration of a local file (file:// or a plain path)
// or an http(s) file is read once from its metadata with MediaMetadataRetriever; for any other
// source, or when the metadata has none, it is unknown.
package com.google.android.exoplayer.extractor;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;

public final class ExtractorSampleSource implements SampleSource {
    private final Uri uri;
    private long durationUs = TrackRenderer.UNKNOWN_TIME_US;
    private boolean durationRead;

    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator, int requestedBufferSize) {
        this.uri = uri;
    }

    @Override
    public long getDurationUs() {
        if (!durationRead) {
            durationRead = true;
            durationUs = readLocalDurationUs();
        }
        return durationUs;
    }

    private long readLocalDurationUs() {
        String scheme = uri.getScheme();
        boolean remote = "http".equals(scheme) || "https".equals(scheme);
        if (scheme != null && !"file".equals(scheme) && !remote) {
            return TrackRenderer.UNKNOWN_TIME_US;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (remote) {
                retriever.setDataSource(uri.toString(), new java.util.HashMap<String, String>());
            } else {
                retriever.setDataSource(uri.getPath());
            }
            String durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return durationMs != null ? Long.parseLong(durationMs) * 1000 : TrackRenderer.UNKNOWN_TIME_US;
        } catch (RuntimeException e) {
            return TrackRenderer.UNKNOWN_TIME_US;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing more to free.
            }
        }
    }
}
