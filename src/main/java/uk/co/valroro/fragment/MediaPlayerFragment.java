/*
 * Shows a music player screen that starts playback of one track or an album through the shared
 * MediaPlayerService and keeps its controls current. onCreateView reads the track, folder and
 * flags from the arguments, binds the service if none is held in MediaPlayerState, and then
 * getActivityHost decides whether playback must change. While resumed, a timer asks the service to
 * broadcast its status every 500 ms, and statusReceiver passes each status-update broadcast to
 * playerView. onPause undoes both and may stop playback.
 */
package uk.co.valroro.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.valroro.analytics.AnalyticsWrapper;
import uk.co.valroro.activity.DiscipleBaseActivity;
import uk.co.valroro.helpers.BaseBroadcastReceiver;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AlbumTrack;
import uk.co.valroro.model.AlbumTracks;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.Metadata;
import uk.co.valroro.player.MediaPlayerState;
import uk.co.valroro.service.MediaPlayerService;
import uk.co.valroro.ui.DurationFormatter;
import uk.co.valroro.ui.MediaNotification;

public class MediaPlayerFragment extends BaseSectionFragment {

    AnalyticsWrapper mediaPlayerHelper;
    
	private MediaPlayerService mediaPlayerService;
	private Timer statusTimer;
	private TimerTask statusTimerTask;
	private DiscipleBaseActivity hostActivity;
	private ArchiveItem trackFolder;
	private AlbumTrack albumTrack;
	private AlbumTracks albumTracks;

	private DurationFormatter playerView;
	private boolean stopOnHide;
    private boolean minimalControls;

	/**
	 * Only the status-update action is handled here. The cover URL from the broadcast wins; when
	 * it is null or empty, the folder's cover at the 240 preferred size is pushed to the service
	 * instead, while playerView still receives the broadcast value.
	 */
	private BroadcastReceiver statusReceiver = new BaseBroadcastReceiver() {
		@Override
		public void handleIntent(Context context, Intent intent) {
			if (intent.getAction() == "music-player-status-update") {
				Bundle bundle = intent.getExtras();

				String cover = bundle.getString("coverImageUrl");
				if (cover != null && !cover.isEmpty()) {
					mediaPlayerService.setCoverImageUrl(cover);
				} else if (trackFolder != null && trackFolder.getCoverImage() != null) {
					mediaPlayerService.setCoverImageUrl(
							trackFolder.getCoverImage().getPreferredVersionUrl(240.0F));
				}

				// playerView is null until onCreateView has run.
				if (playerView != null) {
					playerView.update(
							bundle.getBoolean("isPlaying"),
							bundle.getInt("currentTrackPosition"),
							bundle.getInt("totalTrackDuration"),
							bundle.getInt("trackNo"),
							bundle.getString("trackTitle"),
							bundle.getString("albumTitle"),
							bundle.getString("alternativeImageUrl"),
							cover,
							bundle.getInt("bufferedPercent"),
							bundle.getString("albumInfo"),
							bundle.getString("albumCredits"),
							"",
							bundle.getBoolean("enableFastForward"),
							bundle.getBoolean("enableRewind"),
							bundle.getBoolean("shuffle"),
							bundle.getBoolean("repeat")
					);
				}
			}
		}
	};

	/**
	 * Wraps one item as a single-track album: a placeholder track with an empty name and id 0, a
	 * one-element item list and index 0, opened with minimal controls.
	 */
	public static MediaPlayerFragment createForItem(
			ArchiveItem folder, ArchiveItem item, boolean stopOnHide) {
		List<ArchiveItem> items = new ArrayList<>(1);

		items.add(item);

		ArchiveItem track = new ArchiveItem();
		track.setName("");
		track.setId(0);
		Metadata meta = item.getMeta();

		//This should be only a fallback option...
		if (meta.getCoverImage() == null && folder != null && folder.getCoverImage() != null) {
			// The item's own Metadata object is modified here, so the folder cover stays on the
			// item after this call.
			meta.setCoverImage(folder.getCoverImage());
		}

		track.setMetaData(item.getMeta());

		return newInstance(folder, new AlbumTrack(track, items, 0, item.getMeta()), stopOnHide, true);
	}

	public static MediaPlayerFragment newInstance(ArchiveItem folder, AlbumTrack track,
                                                  boolean stopOnHide, boolean minimalControls) {
		Bundle args = buildArguments(folder, track, stopOnHide, minimalControls);
		
		MediaPlayerFragment fragment = new MediaPlayerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static Bundle createArguments(AlbumTrack track, boolean stopOnHide) {
		return buildArguments(null, track, stopOnHide, false);
	}

	/**
	 * Writes the four argument keys that onCreateView reads. ALBUM is not among them, so fragments
	 * built here leave albumTracks null and take the single-track path in getActivityHost.
	 */
	public static Bundle buildArguments(ArchiveItem folder, AlbumTrack track, boolean stopOnHide,
                                        boolean minimalControls) {
		Bundle args = new Bundle();

		args.putBoolean("stopOnHide", stopOnHide);
        args.putBoolean("minimalControls", minimalControls);
		args.putParcelable("ALBUM_TRACK", track);
		args.putParcelable("TRACK_FOLDER", folder);

		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mediaPlayerService = MediaPlayerState.service;
		final View mediaPlayerView = inflater.inflate(R.layout.section_mediaplayer, container, false);

		hostActivity = (DiscipleBaseActivity)this.getActivity();

		playerView = new DurationFormatter(getActivity(), mediaPlayerView, mediaPlayerHelper);

		final Bundle args = getArguments();

		if (args != null) {
			trackFolder = args.getParcelable("TRACK_FOLDER");
			albumTrack = args.getParcelable("ALBUM_TRACK");
			albumTracks = args.getParcelable("ALBUM");
			stopOnHide = args.getBoolean("stopOnHide");
            minimalControls = getArguments().getBoolean("minimalControls");
			// The bundle is emptied after reading, so a later onCreateView on this same instance
			// finds no track, a null folder and false flags in it.
			getArguments().clear();
		}

		// When no service is shared yet, playback starts only once the bind completes and the
		// connected service has been stored in MediaPlayerState, where later onCreateView calls
		// find it.
		if (mediaPlayerService == null) {
			((DiscipleBaseActivity)getActivity()).bindMediaPlayerService(new ServiceConnection() {

				@Override
				public void onServiceDisconnected(ComponentName name) {
					Logger2.trace();

					Toast.makeText(getActivity(),R.string.error_message_start_media_player , Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					Logger2.trace();

					MediaPlayerState.service = ((MediaPlayerService.LocalBinder) service).getService();
					mediaPlayerService = MediaPlayerState.service;

                    getActivityHost();
                    mediaPlayerService.updateNotification(MediaNotification.isActive(), false);
				}
			});
		} else {
			// After the clear above, getArguments() is still non-null whenever arguments were set,
			// so this branch runs for any fragment created with arguments.
			if(getArguments() != null) {
				getActivityHost();
			}
            mediaPlayerService.updateNotification(MediaNotification.isActive(), false);
		}

		return mediaPlayerView;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Minimal mode hides shuffle, rewind, fast-forward and repeat, leaving the remaining
        // controls visible.
        if (minimalControls) {
            view.findViewById(R.id.music_shuffle).setVisibility(View.GONE);
            view.findViewById(R.id.music_rewind).setVisibility(View.GONE);
            view.findViewById(R.id.music_ffwd).setVisibility(View.GONE);
            view.findViewById(R.id.music_repeat).setVisibility(View.GONE);
        }
        bindAlbumImage(view);
    }

    /**
     * Prefers the track's metadata thumbnail; otherwise the folder draws its own image into the
     * view, and with neither the image view is left as it is.
     */
    private void bindAlbumImage(View view) {
        ImageView cover = (ImageView) view.findViewById(R.id.music_album_image);
        if (albumTrack != null && albumTrack.getMeta() != null && albumTrack.getMeta().getThumbnail() != null) {
            albumTrack.getMeta().getThumbnail().display(cover);
        } else if (trackFolder != null) {
            trackFolder.display(cover, null, 0.0F);
        }
    }
	
	/**
	 * For a single track, it plays when nothing is current or the current id differs. With an
	 * album, nothing happens while MediaPlayerState.keepCurrentAlbum is set; otherwise the album
	 * restarts unless both the album id and the track index match. So with current album 5 at
	 * index 2, a request for album 5 at index 3 calls playAlbum.
	 */
	private void getActivityHost() {
		Logger2.trace();

		if (albumTracks == null) {
			if (MediaPlayerService.currentTrack == null) {
				mediaPlayerService.playTrack(albumTrack);
			} else if (albumTrack != null && MediaPlayerService.currentTrack.getId() != albumTrack.getId()) {
				mediaPlayerService.playTrack(albumTrack);
			}
		} else if (!MediaPlayerState.keepCurrentAlbum){
			if (MediaPlayerService.currentAlbum == null) {
				mediaPlayerService.playAlbum(albumTracks);
			} else if (MediaPlayerService.currentAlbum.getAlbum().getId() != albumTracks.getAlbum().getId() ||
					   MediaPlayerService.currentTrack.getTrackIndex() != albumTracks.getTrackIndex()) {
				mediaPlayerService.playAlbum(albumTracks);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (mediaPlayerService != null) {
			mediaPlayerService.updateNotification(MediaNotification.isActive(), false);
		}
		
		// The task runs on the Timer's own thread, immediately and then every 500 ms, until
		// onPause cancels it.
		statusTimerTask = new TimerTask() {
			@Override
			public void run() {
				if (mediaPlayerService != null) {
					mediaPlayerService.broadcastStatus();
				}
			}
		};
		// A cancelled Timer cannot be rescheduled, so each resume creates a fresh one.
		statusTimer = new Timer();
		statusTimer.schedule(statusTimerTask, 0, 500);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("musicplayerstop");
		filter.addAction("music-player-status-update");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				statusReceiver, filter);

	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Relies on onResume having run, since that is where both the task and the timer are
		// created.
		statusTimerTask.cancel();
		statusTimer.cancel();

		if (stopOnHide) {
			mediaPlayerService.stop();	
		}

		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(statusReceiver);
	}
	
}
