// Stand-in for com.google.android.exoplayer.upstream.DefaultUriDataSource (ExoPlayer 1.x), which no
// registry serves. Reads http(s) URLs (sending the user agent), asset:/// paths, content:// URIs and
// local files. The bandwidth meter is not told of transfers.
package com.google.android.exoplayer.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultUriDataSource implements DataSource {
    private final Context context;
    private final String userAgent;
    private InputStream inputStream;
    private HttpURLConnection connection;

    public DefaultUriDataSource(Context context, String userAgent) {
        this(context, null, userAgent);
    }

    public DefaultUriDataSource(Context context, BandwidthMeter bandwidthMeter, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public long open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode > 299) {
                close();
                throw new IOException("Response code " + responseCode + " for " + uri);
            }
            inputStream = connection.getInputStream();
            return connection.getContentLength();
        } else if ("asset".equals(scheme)) {
            String path = uri.getPath();
            if (path.startsWith("/android_asset/")) {
                path = path.substring(15);
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            inputStream = context.getAssets().open(path);
        } else if ("content".equals(scheme)) {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                throw new IOException("Could not open " + uri);
            }
        } else {
            inputStream = new FileInputStream(uri.getPath() != null ? uri.getPath() : uri.toString());
        }
        // Asset, content and file sources always report -1 (unknown length) here, whereas
        // ExoPlayer's file data source reports the file's remaining length.
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return inputStream.read(buffer, offset, readLength);
    }

    @Override
    public void close() throws IOException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
