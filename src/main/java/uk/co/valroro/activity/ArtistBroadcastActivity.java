package uk.co.valroro.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import javax.inject.Inject;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.service.CreateLiveStreamService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.Navigator;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.livebroadcast.BitrateAverager;
import uk.co.valroro.livebroadcast.BroadcastStreamer;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.network.ApiClient;
import uk.co.valroro.network.LiveStatusService;
import uk.co.valroro.horseriders.R;

/**
 * The artist's live broadcast screen: a camera preview fed to the BroadcastStreamer, a button to
 * switch camera and one to end the broadcast. The stream is stopped and closed when the screen
 * goes away.
 */
public class ArtistBroadcastActivity extends BaseActivity {

    @Inject BroadcastStreamer broadcastStreamer;
    @Inject ApiClient apiClient;
    @Inject CreateLiveStreamService createLiveStreamService;
    @Inject LiveStatusService liveStatusService;
    @Inject BitrateAverager bitrateAverager;
    @Inject Configuration configuration;
    @Inject DiscipleApi discipleApi;
    @Inject Navigator navigator;
    @Inject PermissionHelper permissionHelper;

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

        findViewById(R.id.broadcast_switch_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                broadcastStreamer.switchCamera();
            }
        });
        findViewById(R.id.broadcast_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                broadcastStreamer.stop();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        broadcastStreamer.stop();
        broadcastStreamer.close();
        super.onDestroy();
    }
}
