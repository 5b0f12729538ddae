package uk.co.valroro.player;

import android.net.Uri;

import java.util.Locale;

/**
 * Tells from a video url how it is to be played: an HLS playlist (.m3u8) over the network, or an
 * MP4 file that is local (file, content or asset url, or a bare path) or remote (http or https).
 */
public class SourceTypeResolver {

    public enum SourceType {
        localMp4, remoteMp4, remoteHls, unknown
    }

    public SourceType resolve(String url) {
        if (url == null || url.isEmpty()) {
            return SourceType.unknown;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.US);
        boolean remote = scheme.equals("http") || scheme.equals("https");

        if (remote && path.endsWith(".m3u8")) {
            return SourceType.remoteHls;
        }
        if (remote) {
            return SourceType.remoteMp4;
        }
        if (scheme.isEmpty() || scheme.equals("file") || scheme.equals("content")
                || scheme.equals("asset")) {
            return SourceType.localMp4;
        }
        return SourceType.unknown;
    }
}
