package com.jalrorix.commonlib.lockscreen;

import android.graphics.Bitmap;

/**
 * Between the audio player of a page and its notification. operation: 0 previous, 1 next,
 * 2 paused, 3 playing, 4 play/pause, 5 asks for the whole state, 6/7 previous/next disabled,
 * 8/9 previous/next enabled, 10 title, cover and times, 11 close the notification, 12 playing flag.
 * source tells who sent it.
 */
public class AudioPlayEvent {
    public int operation;
    public int source;
    public String audioName;
    public Bitmap bitmapCover;
    public boolean isPlaying;
    public String currentTime;
    public String totalTime;
    public int progress;

    public AudioPlayEvent(int operation, int source) {
        this.operation = operation;
        this.source = source;
    }
}
