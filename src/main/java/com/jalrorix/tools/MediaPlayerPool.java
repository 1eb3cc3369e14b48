/*
 * Keeps MediaPlayer wrappers in a public map keyed by string, and each wrapper tracks its own
 * lifecycle with the State constants. A PooledPlayer starts idle, with its volume and the music
 * stream set, and registers itself for the completion, error and prepared callbacks. load opens a
 * file and prepares asynchronously, onPrepared starts playback, and onCompletion restarts or stops
 * according to loopCount. A failure opening the file, or a player error, sets state to ERROR, and
 * later completions are then ignored.
 */
package com.jalrorix.tools;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public final class MediaPlayerPool {

    public HashMap<String, PooledPlayer> players = new HashMap<>();

    public static final class State {
        public static final int
                ERROR = 9,
                IDLE = 1,
                INITIALIZED = 2,
                PREPARING = 3,
                PREPARED = 4,
                STARTED = 5,
                PAUSED = 6,
                STOPPED = 7,
                COMPLETED = 8;
    }

    public static final class PooledPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnPreparedListener {

        /**
         * -1 loops forever; a positive count is decremented on each completion, so 2 plays three
         * times in all; 0 stops at the next completion.
         */
        public int loopCount;
        public int state;
        public MediaPlayer player;

        public PooledPlayer(int loop, float volume) {
            this.loopCount = loop;
            this.state = State.IDLE;
            this.player = new MediaPlayer();
            this.player.setVolume(volume, volume);
            this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.player.setOnCompletionListener(this);
            this.player.setOnErrorListener(this);
            this.player.setOnPreparedListener(this);
        }

        public final void load(String path) {
            try {
                FileInputStream in = new FileInputStream(path);
                try {
                    player.setDataSource(in.getFD());
                } finally {
                    in.close();
                }
                state = State.PREPARING;
                player.prepareAsync();
            } catch (IOException e) {
                e.getMessage();
                state = State.ERROR;
            }
        }

        @Override
        public final void onCompletion(MediaPlayer mp) {
            if (state == State.ERROR) {
                return;
            }
            if (loopCount == -1) {
                mp.start();
                state = State.STARTED;
            } else if (loopCount > 0) {
                --loopCount;
                mp.start();
                state = State.STARTED;
            } else {
                mp.stop();
                state = State.STOPPED;
            }
        }

        @Override
        public final void onPrepared(MediaPlayer mp) {
            mp.start();
            state = State.STARTED;
        }

        @Override
        public final boolean onError(MediaPlayer mp, int what, int extra) {
            state = State.ERROR;
            // Returning false makes the player call onCompletion next, which the ERROR state turns
            // into an early return.
            return false;
        }
    }

}
