// Stand-in for com.google.android.exoplayer.hls.HlsPlaylistParser (ExoPlayer 1.x), which no registry
// serves. Tells master from media playlists and adds up the #EXTINF durations of a media playlist
// that has #EXT-X-ENDLIST; a live playlist (no end tag) and a master playlist have unknown duration.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * ExoPlayer's parser returns an HlsMasterPlaylist or an HlsMediaPlaylist with its variants or
 * segments, but this one returns a plain HlsPlaylist holding only the type and a summed duration.
 * For example, two #EXTINF:9.5 lines followed by #EXT-X-ENDLIST give 19000000 µs.
 */
public final class HlsPlaylistParser implements UriLoadable.Parser<HlsPlaylist> {

    @Override
    public HlsPlaylist parse(String connectionUrl, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = reader.readLine();
        if (line == null || !line.trim().startsWith("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header: " + connectionUrl);
        }
        boolean master = false;
        boolean ended = false;
        double durationSecs = 0;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                master = true;
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            } else if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                int comma = value.indexOf(',');
                if (comma >= 0) {
                    value = value.substring(0, comma);
                }
                try {
                    durationSecs += Double.parseDouble(value.trim());
                } catch (NumberFormatException e) {
                    throw new IOException("Bad #EXTINF line: " + line);
                }
            }
        }
        if (master) {
            return new HlsPlaylist(connectionUrl, HlsPlaylist.TYPE_MASTER, TrackRenderer.UNKNOWN_TIME_US);
        }
        long durationUs = ended ? (long) (durationSecs * 1000000) : TrackRenderer.UNKNOWN_TIME_US;
        return new HlsPlaylist(connectionUrl, HlsPlaylist.TYPE_MEDIA, durationUs);
    }
}
