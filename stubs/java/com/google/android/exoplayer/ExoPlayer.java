// Stand-in for com.google.android.exoplayer.ExoPlayer (ExoPlayer 1.x), which no registry serves.
// Nothing is decoded or shown: Factory.newInstance gives a player that keeps playback state,
// play/pause, position and duration (from the renderers' getDurationUs) on the wall clock, ends
// when a known duration has been played, and tells listeners of state changes on the looper of
// the thread that created it (the main looper when that thread has none).
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;

public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    long UNKNOWN_TIME = -1;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    interface ExoPlayerComponent {
        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }

    final class Factory {
        private Factory() {
        }

        /**
         * All three arguments are ignored here, while ExoPlayer uses them to set up its renderers
         * and buffering.
         */
        public static ExoPlayer newInstance(int rendererCount, int minBufferMs, int minRebufferMs) {
            return new StandInPlayer(rendererCount);
        }

        public static ExoPlayer newInstance(int rendererCount) {
            return new StandInPlayer(rendererCount);
        }
    }

    Looper getPlaybackLooper();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    int getPlaybackState();

    void prepare(TrackRenderer... renderers);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlayWhenReadyCommitted();

    void seekTo(long positionMs);

    void stop();

    void release();

    void sendMessage(ExoPlayerComponent target, int messageType, Object message);

    void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message);

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    int getBufferedPercentage();

    /** The stand-in player. */
    final class StandInPlayer implements ExoPlayer {
        private final Handler handler;
        private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
        private TrackRenderer[] renderers = new TrackRenderer[0];
        private int state = STATE_IDLE;
        private boolean playWhenReady;
        private long positionMs;
        private long playingSinceMs = -1;
        private final Runnable endCheck = new Runnable() {
            @Override
            public void run() {
                checkEnded();
            }
        };

        StandInPlayer(int rendererCount) {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            handler = new Handler(looper);
        }

        /**
         * Returns the creating thread's looper (or the main one), not a separate playback thread's
         * looper as ExoPlayer does.
         */
        @Override
        public Looper getPlaybackLooper() {
            return handler.getLooper();
        }

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        @Override
        public int getPlaybackState() {
            checkEnded();
            return state;
        }

        @Override
        public void prepare(TrackRenderer... renderers) {
            this.renderers = renderers != null ? renderers : new TrackRenderer[0];
            positionMs = Math.max(0, positionMs);
            setState(STATE_PREPARING);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_PREPARING) {
                        setState(STATE_READY);
                    }
                }
            });
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            if (this.playWhenReady == playWhenReady) {
                return;
            }
            positionMs = getCurrentPosition();
            this.playWhenReady = playWhenReady;
            updateClock();
            notifyState();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : listeners) {
                        listener.onPlayWhenReadyCommitted();
                    }
                }
            });
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        /**
         * Always true here, while ExoPlayer reports false until its playback thread has
         * acknowledged the last setPlayWhenReady.
         */
        @Override
        public boolean isPlayWhenReadyCommitted() {
            return true;
        }

        @Override
        public void seekTo(long positionMs) {
            long duration = getDuration();
            long target = Math.max(0, positionMs);
            if (duration != UNKNOWN_TIME) {
                target = Math.min(target, duration);
            }
            this.positionMs = target;
            updateClock();
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
        }

        @Override
        public void stop() {
            positionMs = getCurrentPosition();
            playingSinceMs = -1;
            setState(STATE_IDLE);
        }

        @Override
        public void release() {
            stop();
            listeners.clear();
            renderers = new TrackRenderer[0];
        }

        @Override
        public void sendMessage(final ExoPlayerComponent target, final int messageType, final Object message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(target, messageType, message);
                }
            });
        }

        /**
         * Runs the component's handler at once on the calling thread, rather than waiting for
         * delivery on a playback thread as ExoPlayer does.
         */
        @Override
        public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
            deliver(target, messageType, message);
        }

        @Override
        public long getDuration() {
            long durationUs = TrackRenderer.UNKNOWN_TIME_US;
            for (TrackRenderer renderer : renderers) {
                if (renderer != null) {
                    durationUs = Math.max(durationUs, renderer.getDurationUs());
                }
            }
            return durationUs < 0 ? UNKNOWN_TIME : durationUs / 1000;
        }

        @Override
        public long getCurrentPosition() {
            long position = positionMs;
            if (playingSinceMs >= 0) {
                position += SystemClock.elapsedRealtime() - playingSinceMs;
            }
            long duration = getDuration();
            return duration != UNKNOWN_TIME ? Math.min(position, duration) : position;
        }

        @Override
        public long getBufferedPosition() {
            long duration = getDuration();
            return duration != UNKNOWN_TIME ? duration : getCurrentPosition();
        }

        /**
         * Only 0 or 100 here, since the whole known duration counts as buffered, while ExoPlayer
         * computes the buffered share of the duration.
         */
        @Override
        public int getBufferedPercentage() {
            long duration = getDuration();
            return duration == UNKNOWN_TIME || duration == 0 ? 0 : 100;
        }

        private void deliver(ExoPlayerComponent target, int messageType, Object message) {
            try {
                target.handleMessage(messageType, message);
            } catch (final ExoPlaybackException e) {
                for (Listener listener : listeners) {
                    listener.onPlayerError(e);
                }
            }
        }

        private void updateClock() {
            handler.removeCallbacks(endCheck);
            if (playWhenReady && state == STATE_READY) {
                playingSinceMs = SystemClock.elapsedRealtime();
                long duration = getDuration();
                if (duration != UNKNOWN_TIME) {
                    handler.postDelayed(endCheck, Math.max(0, duration - positionMs));
                }
            } else {
                playingSinceMs = -1;
            }
        }

        private void checkEnded() {
            long duration = getDuration();
            if (state == STATE_READY && duration != UNKNOWN_TIME && getCurrentPosition() >= duration) {
                positionMs = duration;
                playingSinceMs = -1;
                setState(STATE_ENDED);
            }
        }

        private void setState(int newState) {
            positionMs = getCurrentPosition();
            state = newState;
            updateClock();
            notifyState();
        }

        private void notifyState() {
            final boolean ready = playWhenReady;
            final int current = state;
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(ready, current);
            }
        }
    }
}
