package uk.co.valroro.service;

import android.app.IntentService;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.valroro.analytics.AnalyticsWrapper;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.ToggleState;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AlbumTrack;
import uk.co.valroro.model.AlbumTracks;
import uk.co.valroro.model.ArchiveItem;

/**
 * Plays music tracks with a MediaPlayer: a single track or an album from a given track on, moving
 * to the next or previous track, in shuffled order and repeating the list if asked. Screens
 * bind to it (LocalBinder) to control it; its status goes out as "music-player-status-update" local
 * broadcasts, and the "music playing" state through the ToggleState. A "musicplayerstop" intent
 * stops playback.
 */
public class MediaPlayerService extends IntentService implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    public static final String ACTION_STATUS = "music-player-status-update";
    public static final String ACTION_STOP = "musicplayerstop";

    /** What the service plays now, kept with the position, or null. Read by the player screen. */
    public static AlbumTrack currentTrack;
    /** The album being played, in its own order, or null. */
    public static AlbumTracks currentAlbum;

    AnalyticsWrapper playbackManager;
    ToggleState settings;

    private final IBinder binder = new LocalBinder();
    private MediaPlayer player;
    private List<ArchiveItem> playlist;
    private int position;
    private boolean prepared;
    private int bufferedPercent;
    private String coverImageUrl;
    private boolean notificationActive;
    private boolean shuffle;
    private boolean repeat;

    public MediaPlayerService() {
        super("MediaPlayerService");
    }

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            stop();
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Plays one track (the track's own items from its index on) with its album.
     */
    public synchronized void playTrack(AlbumTrack track) {
        if (track == null) {
            return;
        }
        currentAlbum = new AlbumTracks(track.getAlbum(), track.getTracks(), track.getTrackIndex());
        currentTrack = track;
        playlist = track.getTracks();
        position = track.getTrackIndex();
        setShuffle(shuffle);
        startCurrent();
    }

    /**
     * Plays an album from its selected track on.
     */
    public synchronized void playAlbum(AlbumTracks album) {
        if (album == null) {
            return;
        }
        currentAlbum = album;
        playlist = album.getTracks();
        position = album.getTrackIndex();
        currentTrack = new AlbumTrack(album.getAlbum(), playlist, position, album.getAlbum().getMeta());
        setShuffle(shuffle);
        startCurrent();
    }

    public synchronized void next() {
        if (playlist != null && position < playlist.size() - 1) {
            position++;
            startCurrent();
        }
    }

    public synchronized void previous() {
        if (playlist != null && position > 0) {
            position--;
            startCurrent();
        }
    }

    /**
     * Shuffled, the list starts with the current track and goes on with the album's others in a
     * random order; unshuffled, it is the album's order again, at the current track.
     */
    public synchronized void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
        ArchiveItem item = currentItem();
        if (item == null) {
            return;
        }
        playlist = new ArrayList<>(currentAlbum.getTracks());
        if (shuffle) {
            playlist.remove(item);
            Collections.shuffle(playlist);
            playlist.add(0, item);
        }
        position = playlist.indexOf(item);
    }

    /**
     * With repeat, the list starts again after its last track.
     */
    public synchronized void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public synchronized void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            setPlaying(false);
        }
    }

    public synchronized void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            setPlaying(true);
        }
    }

    /**
     * Stops playback and forgets what was playing.
     */
    public synchronized void stop() {
        releasePlayer();
        currentTrack = null;
        currentAlbum = null;
        playlist = null;
        setPlaying(false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_STOP));
    }

    public synchronized void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    /**
     * Records whether the playback notification is shown; the second argument asks for it to be
     * redrawn at once.
     */
    public synchronized void updateNotification(boolean active, boolean refresh) {
        this.notificationActive = active;
        if (refresh) {
            broadcastStatus();
        }
    }

    /**
     * Sends the current status as a local broadcast.
     */
    public synchronized void broadcastStatus() {
        Intent intent = new Intent(ACTION_STATUS);
        boolean playing = player != null && prepared && player.isPlaying();
        ArchiveItem item = currentItem();
        intent.putExtra("isPlaying", playing);
        intent.putExtra("currentTrackPosition", player != null && prepared ? player.getCurrentPosition() : 0);
        intent.putExtra("totalTrackDuration", player != null && prepared ? player.getDuration() : 0);
        intent.putExtra("trackNo", position + 1);
        intent.putExtra("trackTitle", item != null ? item.getName() : "");
        intent.putExtra("albumTitle", currentAlbum != null && currentAlbum.getAlbum() != null ? currentAlbum.getAlbum().getName() : "");
        intent.putExtra("coverImageUrl", coverImageUrl);
        intent.putExtra("bufferedPercent", bufferedPercent);
        intent.putExtra("enableFastForward", playlist != null && position < playlist.size() - 1);
        intent.putExtra("enableRewind", playlist != null && position > 0);
        intent.putExtra("shuffle", shuffle);
        intent.putExtra("repeat", repeat);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private ArchiveItem currentItem() {
        if (playlist == null || position < 0 || position >= playlist.size()) {
            return null;
        }
        return playlist.get(position);
    }

    private void startCurrent() {
        releasePlayer();
        ArchiveItem item = currentItem();
        if (item == null || item.getFileUrl() == null) {
            Logger2.countFromCaller("Nothing to play at " + position);
            setPlaying(false);
            return;
        }
        currentTrack = new AlbumTrack(currentTrack.getAlbum(), playlist, position, currentTrack.getMeta());
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        try {
            player.setDataSource(item.getFileUrl());
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            Logger2.logCallerObject(e);
            releasePlayer();
            setPlaying(false);
        }
    }

    /**
     * A track that played is counted when its player goes (next track, end, stop): the play
     * time, in milliseconds, goes to the play queue, which sends it to the server.
     */
    private void releasePlayer() {
        if (player != null) {
            if (prepared && playbackManager != null) {
                playbackManager.trackPlay(player.getCurrentPosition());
            }
            player.release();
            player = null;
        }
        prepared = false;
        bufferedPercent = 0;
    }

    private void setPlaying(boolean playing) {
        if (settings != null) {
            settings.setEnabled(playing);
        }
    }

    @Override
    public synchronized void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != player) {
            return;
        }
        prepared = true;
        player.start();
        setPlaying(true);
        broadcastStatus();
    }

    /**
     * Moves to the next track of the list, or stops after the last one unless repeating.
     */
    @Override
    public synchronized void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaPlayer != player) {
            return;
        }
        if (playlist != null && (position < playlist.size() - 1 || repeat)) {
            position = (position + 1) % playlist.size();
            startCurrent();
        } else {
            releasePlayer();
            setPlaying(false);
            broadcastStatus();
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2.countFromCaller("MediaPlayer error " + what + "/" + extra);
        releasePlayer();
        setPlaying(false);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        bufferedPercent = percent;
    }
}
