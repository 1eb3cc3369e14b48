/*
 * A control component that inflates the interact layout into itself and is visible from
 * construction. It keeps the ControlWrapper passed to attach. It does nothing for progress,
 * visibility, play-state, player-state or lock callbacks. getView returns this frame, which is the
 * view the controller works with.
 */
package com.example.exoaudioplayer.video.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

import diyi.book.R;

public class PlayerInteractView extends FrameLayout implements IControlComponent {
    /**
     * Set by attach and null before it.
     */
    private ControlWrapper controlWrapper;

    @Override
    public void setProgress(int duration, int position) {
    }

    /**
     * Each constructor makes the view VISIBLE and inflates player_layout_video_interact_view with
     * attach set to true, so the layout's root becomes a child of this frame.
     */
    public PlayerInteractView(@NonNull Context context) {
        super(context);
        setVisibility(View.VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_video_interact_view, this, true);
    }

    public PlayerInteractView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setVisibility(View.VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_video_interact_view, this, true);
    }

    public PlayerInteractView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setVisibility(View.VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_video_interact_view, this, true);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapperI) {
        this.controlWrapper = controlWrapperI;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    /**
     * Play-state changes are ignored, so this view does not change its own visibility with
     * playback state, unlike the gesture view.
     */
    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
