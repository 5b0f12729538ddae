/*
 * Binds the player view's controls once, in the constructor, and lets update() repaint them from
 * each status broadcast. Every tap looks up the service in MediaPlayerState at that moment, acts
 * on it and then asks it to broadcast again, so the views change only when update() receives the
 * next status. The layout may lack any of the views, so each one is null-checked wherever it is
 * used. The playing flag, set by update(), is the only state the taps and the broadcasts share.
 */
package uk.co.valroro.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import uk.co.valroro.analytics.AnalyticsWrapper;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.player.MediaPlayerState;
import uk.co.valroro.service.MediaPlayerService;

/**
 * The music player's controls: shows the status the media player service broadcasts (titles,
 * position, duration, buffering, enabled buttons) and sends play/pause, next, previous, shuffle and
 * repeat taps to that service.
 * format() writes durations as mm:ss, or hh:mm:ss from one hour on.
 */
public class DurationFormatter {

    private final TextView trackTitle;
    private final TextView albumTitle;
    private final TextView position;
    private final TextView duration;
    private final SeekBar seekBar;
    private final TextView playPause;
    private final View fastForward;
    private final View rewind;
    private final View shuffle;
    private final View repeat;

    /**
     * The last isPlaying value from update(). Until the first broadcast it is false, so a
     * play/pause tap calls resume.
     */
    private boolean playing;

    public DurationFormatter(Activity activity, View playerView, AnalyticsWrapper analytics) {
        trackTitle = (TextView) playerView.findViewById(R.id.music_track_title);
        albumTitle = (TextView) playerView.findViewById(R.id.music_album_title);
        position = (TextView) playerView.findViewById(R.id.music_position);
        duration = (TextView) playerView.findViewById(R.id.music_duration);
        seekBar = (SeekBar) playerView.findViewById(R.id.music_seekbar);
        playPause = (TextView) playerView.findViewById(R.id.music_play_pause);
        fastForward = playerView.findViewById(R.id.music_ffwd);
        rewind = playerView.findViewById(R.id.music_rewind);
        shuffle = playerView.findViewById(R.id.music_shuffle);
        repeat = playerView.findViewById(R.id.music_repeat);

        // findViewById returns null for a view the layout lacks, and that control is then skipped
        // everywhere.
        if (seekBar != null) {
            // The service offers no seeking, so the bar only shows progress.
            seekBar.setEnabled(false);
        }
        if (playPause != null) {
            playPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The service is read on every tap rather than kept in a field, so a service
                    // bound or lost later is picked up; with none bound the tap does nothing.
                    MediaPlayerService service = MediaPlayerState.service;
                    if (service == null) {
                        return;
                    }
                    if (playing) {
                        service.pause();
                    } else {
                        service.resume();
                    }
                    // The next status broadcast confirms the new state.
                    service.broadcastStatus();
                }
            });
        }
        // One listener serves all four controls and tells them apart by identity.
        View.OnClickListener controls = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerService service = MediaPlayerState.service;
                if (service == null) {
                    return;
                }
                if (v == fastForward) {
                    service.next();
                } else if (v == rewind) {
                    service.previous();
                } else if (v == shuffle) {
                    // Shuffle and repeat toggle the selected state that update() last set from
                    // shuffleOn and repeatOn, so a tap asks for the opposite of the last
                    // broadcast.
                    service.setShuffle(!v.isSelected());
                } else {
                    service.setRepeat(!v.isSelected());
                }
                service.broadcastStatus();
            }
        };
        for (View control : new View[] {fastForward, rewind, shuffle, repeat}) {
            if (control != null) {
                control.setOnClickListener(controls);
            }
        }
    }

    public static String format(int millis) {
        // Negative times show as 00:00, and leftover milliseconds are dropped. For example,
        // 3,725,000 ms gives 3725 s, so hours 1, minutes 62 % 60 = 2 and seconds 5, which prints
        // "01:02:05"; 125,000 ms prints "02:05".
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds / 60) % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Takes one status broadcast of the service. Image urls, album info and credits are shown by
     * the screen itself, not here.
     */
    public void update(boolean isPlaying, int currentPosition, int totalDuration, int trackNo,
                       String trackName, String albumName, String alternativeImageUrl,
                       String coverImageUrl, int bufferedPercent, String albumInfo,
                       String albumCredits, String extra, boolean enableFastForward,
                       boolean enableRewind, boolean shuffleOn, boolean repeatOn) {
        playing = isPlaying;
        if (trackTitle != null) {
            trackTitle.setText(trackName);
        }
        if (albumTitle != null) {
            albumTitle.setText(albumName);
            // A null or empty album name hides the album line instead of leaving a blank gap.
            albumTitle.setVisibility(TextUtils.isEmpty(albumName) ? View.GONE : View.VISIBLE);
        }
        if (position != null) {
            position.setText(format(currentPosition));
        }
        if (duration != null) {
            duration.setText(format(totalDuration));
        }
        if (seekBar != null) {
            seekBar.setMax(Math.max(totalDuration, 0));
            seekBar.setProgress(Math.max(currentPosition, 0));
            // The buffered share is scaled to the bar's range of milliseconds: with a duration of
            // 200,000 and 50 percent buffered, the secondary progress is 100,000.
            seekBar.setSecondaryProgress(totalDuration * Math.max(bufferedPercent, 0) / 100);
        }
        if (playPause != null) {
            playPause.setText(isPlaying ? R.string.pause_button : R.string.play_button);
        }
        if (fastForward != null) {
            fastForward.setEnabled(enableFastForward);
        }
        if (rewind != null) {
            rewind.setEnabled(enableRewind);
        }
        if (shuffle != null) {
            shuffle.setSelected(shuffleOn);
        }
        if (repeat != null) {
            repeat.setSelected(repeatOn);
        }
    }
}
