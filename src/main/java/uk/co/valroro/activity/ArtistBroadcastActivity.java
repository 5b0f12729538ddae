package uk.co.valroro.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.net.URI;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.CreateLiveStreamRequest;
import uk.co.valroro.api.request.UpdateLivestreamRequest;
import uk.co.valroro.api.response.CreateLivestreamResponse;
import uk.co.valroro.api.service.CreateLiveStreamService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.dialog.BandwidthDialogFragment;
import uk.co.valroro.fragment.NewLivestreamPostDialogFragment;
import uk.co.valroro.helpers.Navigator;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.livebroadcast.BandwidthTester;
import uk.co.valroro.livebroadcast.BitrateAverager;
import uk.co.valroro.livebroadcast.BroadcastStreamer;
import uk.co.valroro.livestream.LiveState;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.network.ApiClient;
import uk.co.valroro.network.LiveStatusService;
import uk.co.valroro.horseriders.R;

/**
 * The artist's live broadcast screen. The artist first writes the live-stream post (its title);
 * the server announces the stream, the upload speed to its streaming service is tested, and the
 * camera preview is then streamed at the bitrate the test allows. The stream is "live" on the
 * server once the streamer connects, and "finished" when the artist ends it, the connection stays
 * lost for the long timeout, or the screen goes away.
 */
public class ArtistBroadcastActivity extends BaseActivity implements NewLivestreamPostDialogFragment.PostListener {

    /** Size of the bandwidth test, in KB. */
    static final int BANDWIDTH_TEST_KB = 256;
    /** The least stream bitrate (bits/s) worth going live with: below it the stream counts as lost. */
    static final long MIN_BITRATE = 50000;
    /** The most the stream is sent at (bits/s), whatever the test measures. */
    static final long MAX_BITRATE = 1024 * 1024;

    @Inject BroadcastStreamer broadcastStreamer;
    @Inject ApiClient apiClient;
    @Inject CreateLiveStreamService createLiveStreamService;
    @Inject LiveStatusService liveStatusService;
    @Inject BitrateAverager bitrateAverager;
    @Inject Configuration configuration;
    @Inject DiscipleApi discipleApi;
    @Inject Navigator navigator;
    @Inject PermissionHelper permissionHelper;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private NewLivestreamPostDialogFragment postDialog;
    private CreateLivestreamResponse.Livestream livestream;
    private BandwidthTester bandwidthTester;
    private TextView status;
    private boolean live;
    private boolean ended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
        setContentView(R.layout.activity_artist_broadcast);

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 0);
        }
        broadcastStreamer.setPreview((SurfaceView) findViewById(R.id.broadcast_preview));
        bitrateAverager.reset();
        status = (TextView) findViewById(R.id.broadcast_status);

        subscriptions.add(createLiveStreamService.asObservable().subscribe(response -> onCreated(response.getLivestream())));
        subscriptions.add(createLiveStreamService.errorObservable().subscribe(error -> {
            Logger2.logCallerObject(error);
            postDialog.dismiss();
            status.setText(R.string.broadcast_create_failed);
        }));

        findViewById(R.id.broadcast_switch_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                broadcastStreamer.switchCamera();
            }
        });
        findViewById(R.id.broadcast_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endBroadcast();
                finish();
            }
        });

        postDialog = new NewLivestreamPostDialogFragment(this);
        postDialog.show(getSupportFragmentManager(), NewLivestreamPostDialogFragment.TAG);
    }

    /** The live-stream post's text is the stream's title. */
    @Override
    public void onPostSubmit(String postText) {
        createLiveStreamService.update(new CreateLiveStreamRequest(postText));
    }

    private void onCreated(CreateLivestreamResponse.Livestream created) {
        livestream = created;
        postDialog.dismiss();
        liveStatusService.publish(LiveState.STANDBY, null);
        status.setText(R.string.broadcast_testing);
        URI service = URI.create(livestream.getStreamUrl());
        bandwidthTester = new BandwidthTester(service.getHost(), service.getPort());
        bandwidthTester.setListener((duration, step, kbps) -> onBandwidthStep(step, kbps));
        bitrateAverager.reset();
        bandwidthTester.start(BANDWIDTH_TEST_KB);
    }

    /** Steps 1 to 10 report the bitrate so far (kbit/s); step 100 reports a failed test. */
    private void onBandwidthStep(int step, long kbps) {
        if (ended) {
            return;
        }
        if (step == 100) {
            showLowBandwidth();
            return;
        }
        bitrateAverager.onNext(kbps * 1024);
        if (step == 10) {
            long average = bitrateAverager.average();
            if (average < MIN_BITRATE) {
                showLowBandwidth();
            } else {
                broadcastStreamer.setBitrate((int) Math.min(average, MAX_BITRATE));
                startStreaming();
            }
        }
    }

    private void showLowBandwidth() {
        new BandwidthDialogFragment().show(getSupportFragmentManager(), BandwidthDialogFragment.class.getSimpleName());
        endBroadcast();
        status.setText(R.string.broadcast_too_slow);
    }

    private void startStreaming() {
        bitrateAverager.reset();
        subscriptions.add(broadcastStreamer.observeShortTimeout().subscribe(this::onConnection));
        subscriptions.add(broadcastStreamer.observeLongTimeout().subscribe(connected -> {
            if (!connected) {
                endBroadcast();
                status.setText(R.string.broadcast_lost);
            }
        }));
        subscriptions.add(broadcastStreamer.observeEventsPerSecond().subscribe(event -> {
            // Type 2 events carry the stream's statistics; param1 is the output bitrate.
            if (event.GetType() == 2) {
                bitrateAverager.onNext((long) event.GetParam1());
            }
        }));
        status.setText(R.string.broadcast_connecting);
        broadcastStreamer.start(livestream.getStreamUrl(), livestream.getStreamName());
    }

    private void onConnection(boolean connected) {
        if (connected && !live) {
            live = true;
            updateLivestream("live");
            liveStatusService.publish(LiveState.LIVE, livestream.getHlsUrl());
        }
        status.setText(connected ? R.string.broadcast_live : R.string.broadcast_reconnecting);
    }

    /** Stops streaming and finishes the stream on the server; only the first call does anything. */
    private void endBroadcast() {
        if (ended) {
            return;
        }
        ended = true;
        subscriptions.clear();
        if (bandwidthTester != null) {
            bandwidthTester.cancel();
        }
        broadcastStreamer.stop();
        if (livestream != null) {
            updateLivestream("finished");
            liveStatusService.publish(LiveState.OFF, null);
        }
    }

    private void updateLivestream(final String state) {
        final String id = String.valueOf(livestream.getId());
        Observable.fromCallable(() -> discipleApi.updateLivestream(id, new UpdateLivestreamRequest(state)))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Logger2.logPair(id, state), error -> Logger2.logCallerObject(error));
    }

    @Override
    protected void onDestroy() {
        endBroadcast();
        broadcastStreamer.close();
        super.onDestroy();
    }
}
