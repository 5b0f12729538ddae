/*
 * Builds ExoPlayer renderers for an HLS stream in two steps: buildRenderers starts a one-off
 * playlist load, and the inner AsyncRendererBuilder turns the playlist into a sample source plus
 * video and audio renderers for VideoPlayer.onRenderers, or passes a load failure to
 * onRenderersError. Each build has its own canceled flag, and cancel sets it so a late result is
 * dropped.
 */
package uk.co.valroro.player;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.LoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.hls.DefaultHlsTrackSelector;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.hls.PtsTimestampAdjusterProvider;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

/**
 * Builds the renderers for an HLS stream: the playlist is fetched first, then the renderers are
 * made from it. Buffer sizes come from the HlsSettings.
 */
public class HlsRendererBuilder implements VideoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final HlsSettings settings;

    /**
     * The build started last; null before the first build and after cancel.
     */
    private AsyncRendererBuilder currentAsyncBuilder;

    public HlsRendererBuilder(Context context, String userAgent, String url, HlsSettings settings) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.settings = settings;
    }

    @Override
    public void buildRenderers(VideoPlayer player) {
        // Each call makes a fresh builder with its own canceled flag and does not cancel the one
        // before; VideoPlayer.prepare calls cancel first, so an older build's late result is
        // dropped.
        currentAsyncBuilder = new AsyncRendererBuilder(player);
        currentAsyncBuilder.init();
    }

    @Override
    public void cancel() {
        if (currentAsyncBuilder != null) {
            currentAsyncBuilder.cancel();
            currentAsyncBuilder = null;
        }
    }

    private final class AsyncRendererBuilder implements ManifestFetcher.ManifestCallback<HlsPlaylist> {

        private final VideoPlayer player;
        private final ManifestFetcher<HlsPlaylist> playlistFetcher;
        /**
         * Set by cancel and checked at the start of both fetch callbacks; it only silences them,
         * and the load itself still runs to its end.
         */
        private boolean canceled;

        AsyncRendererBuilder(VideoPlayer player) {
            this.player = player;
            playlistFetcher = new ManifestFetcher<>(url,
                    new DefaultUriDataSource(context, userAgent), new HlsPlaylistParser());
        }

        void init() {
            // Loads the playlist once; the callbacks run on the looper of the player's main
            // handler, so renderers are built and handed over on the main thread.
            playlistFetcher.singleLoad(player.getMainHandler().getLooper(), this);
        }

        void cancel() {
            canceled = true;
        }

        @Override
        public void onSingleManifestError(IOException e) {
            if (canceled) {
                return;
            }
            player.onRenderersError(e);
        }

        @Override
        public void onSingleManifest(HlsPlaylist playlist) {
            if (canceled) {
                return;
            }
            Handler mainHandler = player.getMainHandler();
            // Memory is allocated in blocks of bufferSegmentSize, by default 64 * 1024 = 65536
            // bytes.
            LoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(settings.bufferSegmentSize));
            // One meter is shared by the data source, which measures the downloads, and the chunk
            // source, which uses the estimate to pick a variant.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
            HlsChunkSource chunkSource = new HlsChunkSource(true, dataSource, playlist,
                    DefaultHlsTrackSelector.newDefaultInstance(context), bandwidthMeter,
                    new PtsTimestampAdjusterProvider());
            // The total buffer is bufferSegmentCount * bufferSegmentSize, by default 254 * 65536 =
            // 16,646,144 bytes.
            HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, loadControl,
                    settings.bufferSegmentCount * settings.bufferSegmentSize);

            // Joining may take up to 5000 ms, and dropped frames are reported to the player
            // through the main handler, at most 50 at a time.
            MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context,
                    sampleSource, MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT,
                    5000, mainHandler, player, 50);
            MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                    MediaCodecSelector.DEFAULT);

            TrackRenderer[] renderers = new TrackRenderer[VideoPlayer.RENDERER_COUNT];
            renderers[VideoPlayer.TYPE_VIDEO] = videoRenderer;
            renderers[VideoPlayer.TYPE_AUDIO] = audioRenderer;
            player.onRenderers(renderers);
        }
    }
}
