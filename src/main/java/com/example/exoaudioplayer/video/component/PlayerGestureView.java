/*
 * A gesture overlay for the video player. It starts hidden, then shows or hides itself as the
 * playback state changes. While the user slides, it shows a centred panel with an icon, a title, a
 * percent label and a progress bar. The player brackets each slide with onStartSlide and
 * onStopSlide, and sends seek, brightness and volume changes in between. Start cancels any fade
 * and shows the panel at full opacity, and stop fades it out. For seeks, it looks in the parent
 * for a PlayerNodeInfoView; when that view holds nodes, it is shown in place of the seek panel.
 */
package com.example.exoaudioplayer.video.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IGestureComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

import diyi.book.R;

/**
 * 视频手势的组件
 */
public class PlayerGestureView extends FrameLayout implements IGestureComponent {
    
    private ImageView iconView;
    private TextView titleView;
    private ProgressBar progressBar;
    private TextView percentText;
    private LinearLayout centerContainer;
    /**
     * Set by attach. onStartSlide calls hide on it, so attach must come before the first slide.
     */
    private ControlWrapper controlWrapper;

    /**
     * Progress ticks are ignored; the seek panel is filled only by onPositionChange.
     */
    @Override
    public void setProgress(int duration, int position) {
    }

    /**
     * Starts GONE, inflates the gesture layout into this frame with attach set to true, then
     * caches the child views used by the callbacks.
     */
    public PlayerGestureView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_gesture_control_view, this, true);
        this.iconView = (ImageView) this.findViewById(R.id.iv_icon);
        this.titleView = (TextView) this.findViewById(R.id.seekTitle);
        this.progressBar = (ProgressBar) this.findViewById(R.id.pro_percent);
        this.percentText = (TextView) this.findViewById(R.id.tv_percent);
        this.centerContainer = (LinearLayout) this.findViewById(R.id.center_container);
    }

    /**
     * Same setup as the one-argument constructor, used when inflating from XML.
     */
    public PlayerGestureView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_gesture_control_view, this, true);
        this.iconView = (ImageView) this.findViewById(R.id.iv_icon);
        this.titleView = (TextView) this.findViewById(R.id.seekTitle);
        this.progressBar = (ProgressBar) this.findViewById(R.id.pro_percent);
        this.percentText = (TextView) this.findViewById(R.id.tv_percent);
        this.centerContainer = (LinearLayout) this.findViewById(R.id.center_container);
    }

    /**
     * Same setup again, with a default style attribute passed to the frame.
     */
    public PlayerGestureView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setVisibility(GONE);
        LayoutInflater.from(this.getContext()).inflate(R.layout.player_layout_gesture_control_view, this, true);
        this.iconView = (ImageView) this.findViewById(R.id.iv_icon);
        this.titleView = (TextView) this.findViewById(R.id.seekTitle);
        this.progressBar = (ProgressBar) this.findViewById(R.id.pro_percent);
        this.percentText = (TextView) this.findViewById(R.id.tv_percent);
        this.centerContainer = (LinearLayout) this.findViewById(R.id.center_container);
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

    @Override
    public void onPlayStateChanged(int playState) {
        // These states hide the whole view. Every other state shows it, so any unlisted state
        // leaves the view visible.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_START_ABORT || playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_PREPARED || playState == VideoView.STATE_ERROR || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onStartSlide() {
        // Asks the controller to hide its controls while the slide runs.
        this.controlWrapper.hide();
        // Cancel comes before the visibility and alpha lines so that they end up as the final
        // values, even if a fade from onStopSlide was still running.
        this.centerContainer.animate().cancel();
        this.centerContainer.setVisibility(View.VISIBLE);
        centerContainer.setAlpha(1.0f);
    }

    @Override
    public void onStopSlide() {
        // Fades to transparent over 300 ms, then sets GONE; onStartSlide restores alpha 1 for the
        // next slide.
        centerContainer.animate().alpha(0f).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        centerContainer.setVisibility(View.GONE);
                    }
                }).start();
        // The controller is the view this component was added to. Only the first
        // PlayerNodeInfoView child is hidden, along with its popup.
        ViewGroup mController = (ViewGroup) getParent();
        // Scans the parent's children in order.
        for (int i = 0; i < mController.getChildCount(); i++) {
            if (mController.getChildAt(i) instanceof PlayerNodeInfoView) {
                mController.getChildAt(i).setVisibility(View.GONE);
                ((PlayerNodeInfoView)mController.getChildAt(i)).popView.setVisibility(View.GONE);
                break;
            }

        }
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        // The seek display has no bar; brightness and volume turn it back on.
        progressBar.setVisibility(View.GONE);
        ViewGroup mController = (ViewGroup) getParent();
        PlayerNodeInfoView trackSwipeHintView = null;
        // Takes the first PlayerNodeInfoView among the parent's children. If there is none,
        // trackSwipeHintView stays null, which selects the plain seek display below.
        for (int index = 0; index < mController.getChildCount(); index++) {
            if (mController.getChildAt(index) instanceof PlayerNodeInfoView) {
                trackSwipeHintView = (PlayerNodeInfoView)mController.getChildAt(index);
                break;
            }
        }
        PlayerNodeInfoView nodeInfoView = trackSwipeHintView;


        // Nodes that are null or empty fall back to the plain seek panel as well.
        if (nodeInfoView != null && nodeInfoView.nodes != null && !nodeInfoView.nodes.isEmpty()) {
            // 有节点信息时显示节点视图，不显示快进快退提示
            centerContainer.setVisibility(View.GONE);
            nodeInfoView.setVisibility(View.VISIBLE);
            // Stays null when the parent has no PlayerControlView child, and is passed to
            // updateNodeInfo as is.
            PlayerControlView controlView = null;
            for (int index = 0; index < mController.getChildCount(); index++) {
                if (mController.getChildAt(index) instanceof PlayerControlView) {
                    controlView = (PlayerControlView)mController.getChildAt(index);
                    break;
                }
            }

            nodeInfoView.updateNodeInfo(slidePosition, true, true, controlView);
        } else {
            // Alpha is reset because a fade from the previous onStopSlide may have left it at 0.
            centerContainer.setVisibility(View.VISIBLE);
            centerContainer.setAlpha(1.0f);
            // Forward when slidePosition exceeds currentPosition; equal values show rewind.
            if (slidePosition > currentPosition) {
                // For example, slidePosition 65000 against currentPosition 60000 picks the
                // fast-forward icon and title.
                this.iconView.setImageResource(R.drawable.player_ic_fast_forward);
                this.titleView.setText("快进");
            } else {
                iconView.setImageResource(R.drawable.player_ic_fast_rewind);
                titleView.setText("快退");
            }
            // Shows slidePosition over duration, both formatted by PlayerUtils.stringForTime.
            percentText.setText(String.format("%s/%s", PlayerUtils.stringForTime(slidePosition), PlayerUtils.stringForTime(duration)));
        }
    }

    @Override
    public void onBrightnessChange(int percent) {
        // Turns the bar back on after a seek hid it.
        progressBar.setVisibility(View.VISIBLE);
        titleView.setText("亮度");
        // Icon bands: below 35 is low, 35 to 69 is medium, 70 and above is high; for example, 50
        // gives medium and 70 gives high.
        if (percent < 35) {
            iconView.setImageResource(R.drawable.player_ic_brightness_low);
        } else if (percent >= 35 && percent < 70) {
            iconView.setImageResource(R.drawable.player_ic_brightness_medium);
        } else {
            iconView.setImageResource(R.drawable.player_ic_brightness_high);
        }
        // The same percent serves as both the percent label and the raw progress value.
        percentText.setText(percent + "%");
        progressBar.setProgress(percent);
    }

    @Override
    public void onVolumeChange(int percent) {
        titleView.setText("音量");
        progressBar.setVisibility(View.VISIBLE);
        // Any percent at or below zero shows the muted icon, so 0 gives volume-off and 1 gives
        // volume-up.
        if (percent <= 0) {
            iconView.setImageResource(R.drawable.player_ic_volume_off);
        } else {
            iconView.setImageResource(R.drawable.player_ic_volume_up);
        }
        // Same label and bar handling as brightness, with the percent used directly as the
        // progress value.
        percentText.setText(percent + "%");
        progressBar.setProgress(percent);
    }
}
