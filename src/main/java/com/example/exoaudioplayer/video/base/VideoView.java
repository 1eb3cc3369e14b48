package com.example.exoaudioplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The player view of the book's videos: DKPlayer's VideoView that also keeps its volume, can keep the status bar
 * in full screen, and tells whether the video is taller than wide.
 */
public class VideoView extends xyz.doikki.videoplayer.player.VideoView {
    private float volume = 1f;
    private boolean showStatusBar = true;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVolume(float left, float right) {
        super.setVolume(left, right);
        volume = (left + right) / 2;
    }

    /** The volume last set (both channels), 1 at first. */
    public float getVolume() {
        return volume;
    }

    /** Whether full screen keeps the status bar (by default it does). */
    public void setShowStatusBar(boolean show) {
        showStatusBar = show;
    }

    @Override
    public void startFullScreen() {
        super.startFullScreen();
        Activity activity = getActivity();
        if (showStatusBar && activity != null) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /** True when the video is taller than wide. */
    public boolean isOrientationVertical() {
        int[] size = getVideoSize();
        return size[1] > size[0];
    }
}
