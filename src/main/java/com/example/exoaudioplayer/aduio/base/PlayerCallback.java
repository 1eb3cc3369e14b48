package com.example.exoaudioplayer.aduio.base;

import extra.com.google.android.exoplayer2.exoplayer2.ExoPlaybackException;

/**
 * Events of an AudioPlayer; subclasses override what they need. States follow ExoPlayer's:
 * 1 idle, 2 buffering, 3 ready, 4 ended.
 */
public abstract class PlayerCallback {

    public void playStateChange(boolean playWhenReady, int playState) {
    }

    /** Sent about every 100 ms while playing: position, buffered position and duration in ms. */
    public void playUpdate(long position, long bufferedPosition, long duration) {
    }

    public void playError(ExoPlaybackException error) {
    }
}
