/*
 * Wraps one platform MediaPlayer so callers see ExoPlayer-style states and events through a
 * PlayerCallback. play resets the player, stores the clip window in milliseconds and prepares
 * asynchronously; the prepared listener seeks to the clip start, moves to ready and starts
 * playback if playWhenReady is set. While playing, a ticker on the main thread runs every 100 ms
 * to report progress and to pause at the clip end. play, stop and the error listener reset the
 * shared flags (prepared, state, ticker), and releasePlayer ends the instance's use of the
 * MediaPlayer.
 */
package com.example.exoaudioplayer.aduio.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import extra.com.google.android.exoplayer2.exoplayer2.ExoPlaybackException;

/**
 * Plays one audio source at a time (a file or URL) on the platform MediaPlayer, optionally only a
 * clip of it, and reports state, progress and errors to its PlayerCallback.
 */
public class AudioPlayer {

    /**
     * These values match the playState numbers that PlayerCallback documents, so listeners written
     * for ExoPlayer states read them unchanged.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    private final Context context;
    /**
     * One MediaPlayer serves the instance's whole life; play and stop call reset on it rather than
     * making a new one.
     */
    private final MediaPlayer player = new MediaPlayer();
    /**
     * Bound to the main looper, so the ticker and its callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerCallback callback;
    private boolean playWhenReady;
    /**
     * False from reset until onPrepared fires, and after an error or release; queries and seeks
     * check it so the player is not touched before it is prepared.
     */
    private boolean prepared;
    private int state = STATE_IDLE;
    private long startMs;
    /**
     * Clip end in ms; -1 means play to the natural end.
     */
    private long endMs = -1;
    /**
     * Last percent from the buffering listener; it starts at 100 so a source that never reports
     * buffering shows as fully buffered.
     */
    private int bufferedPercent = 100;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The chain stops once playback pauses or the player is not prepared; start posts the
            // ticker again.
            if (!prepared || !player.isPlaying()) {
                return;
            }
            long position = player.getCurrentPosition();
            // At the clip end it pauses instead of stopping, so setPlayWhenReady can seek back to
            // startMs and replay.
            if (endMs > 0 && position >= endMs) {
                player.pause();
                setState(STATE_ENDED);
                return;
            }
            if (callback != null) {
                long duration = getDuration();
                // The buffered position is estimated from the percent: a 200000 ms track at 50%
                // reports 100000.
                callback.playUpdate(position, duration * bufferedPercent / 100, duration);
            }
            handler.postDelayed(this, 100);
        }
    };

    public AudioPlayer(Context context) {
        this.context = context;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // The clip start is applied only after preparation, because seekTo is skipped while
            // prepared is false.
            if (startMs > 0) {
                player.seekTo((int) startMs);
            }
            setState(STATE_READY);
            if (playWhenReady) {
                start();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(ticker);
            setState(STATE_ENDED);
        });
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            handler.removeCallbacks(ticker);
            if (callback != null) {
                callback.playError(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, "MediaPlayer error " + what + "/" + extra, null));
            }
            setState(STATE_IDLE);
            return true;
        });
    }

    public void setPlayerCallBack(PlayerCallback callback) {
        this.callback = callback;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public void play(Uri uri) {
        play(uri, 0, 0);
    }

    /** Plays the source from startUs to endUs (microseconds; an end of 0 or less plays to its end). */
    public void play(Uri uri, long startUs, long endUs) {
        // The old ticker is cancelled before reset so it does not query a player that is being
        // reset.
        handler.removeCallbacks(ticker);
        player.reset();
        prepared = false;
        // Microseconds become milliseconds: a startUs of 5000000 gives a startMs of 5000.
        startMs = startUs / 1000;
        bufferedPercent = 100;
        // An endUs of 0 or less gives -1, which the ticker reads as no clip end.
        endMs = endUs > 0 ? endUs / 1000 : -1;
        // Playback always begins once prepared; to prepare paused, call setPlayWhenReady(false)
        // before onPrepared fires.
        playWhenReady = true;
        try {
            player.setDataSource(context, uri);
            setState(STATE_BUFFERING);
            player.prepareAsync();
        } catch (Exception e) {
            if (callback != null) {
                callback.playError(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, String.valueOf(uri), e));
            }
            setState(STATE_IDLE);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // Before preparation the flag is only stored; the prepared listener reads it later.
        if (!prepared) {
            return;
        }
        if (playWhenReady) {
            // After the end, replay starts again from the clip start; state is set directly so
            // that the single notifyState below reports it.
            if (state == STATE_ENDED) {
                player.seekTo((int) startMs);
                state = STATE_READY;
            }
            start();
        } else if (player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(ticker);
        }
        notifyState();
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED. */
    public int getPlaybackState() {
        return state;
    }

    public void playPause() {
        // Normally toggles, but at the end it always asks to play, which restarts the clip.
        setPlayWhenReady(!playWhenReady || state == STATE_ENDED);
    }

    public void seekTo(long positionMs) {
        // Ignored before preparation; the position is cast to int, which is what MediaPlayer
        // takes.
        if (prepared) {
            player.seekTo((int) positionMs);
        }
    }

    public void stop() {
        handler.removeCallbacks(ticker);
        player.reset();
        prepared = false;
        playWhenReady = false;
        setState(STATE_IDLE);
    }

    /** Playback speed, 1 being normal. */
    public void setSpeed(float speed) {
        // setPlaybackParams can start a paused player, so the playing state from before the call
        // is remembered and restored.
        boolean playing = player.isPlaying();
        player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        if (!playing && player.isPlaying()) {
            player.pause();
        }
    }

    public void releasePlayer() {
        handler.removeCallbacks(ticker);
        prepared = false;
        // A released MediaPlayer cannot be used again, so a new AudioPlayer is needed after this.
        player.release();
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    private void start() {
        player.start();
        // Removing before posting keeps a single ticker chain even when start is called
        // repeatedly.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private void setState(int state) {
        this.state = state;
        notifyState();
    }

    /**
     * Both flags are sent, so a listener can tell paused (ready without playWhenReady) from
     * playing.
     */
    private void notifyState() {
        if (callback != null) {
            callback.playStateChange(playWhenReady, state);
        }
    }
}
