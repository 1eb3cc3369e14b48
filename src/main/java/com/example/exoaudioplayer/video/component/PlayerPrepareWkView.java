/*
 * Provides the same pre-playback screen as PlayerPrepareView, inflated from
 * player_layout_prepare_wk_view. It shows a loading spinner, or a mobile data warning with buttons
 * to allow mobile playback or to leave, and hides for the other handled play states. Visibility
 * follows onPlayStateChanged and the global mobile-network flag in VideoViewManager. Unlike
 * PlayerPrepareView, it also updates the exit button when the player changes mode, so the button
 * follows full screen even while the warning is showing. The buttons use the ControlWrapper saved
 * by attach, which must run before they can be clicked.
 */
package com.example.exoaudioplayer.video.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

import diyi.book.R;

/**
 * 准备播放界面
 */
public class PlayerPrepareWkView extends FrameLayout implements IControlComponent {


    private ControlWrapper controlWrapper;
    private ImageView startPlayView;
    private ImageView thumbView;
    private ProgressBar loadingView;
    private RelativeLayout netWarningLayout;
    private TextView messageView;

    private View exitView;

    /**
     * All three constructors repeat the same inflation and listener setup, so any edit must be
     * copied to each one.
     */
    public PlayerPrepareWkView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_prepare_wk_view, this, true);
        thumbView = findViewById(R.id.thumb);
        startPlayView = findViewById(R.id.start_play);
        loadingView = findViewById(R.id.loading);

        netWarningLayout = findViewById(R.id.net_warning_layout);
        messageView = findViewById(R.id.message2);
        // Sets the global mobile playback flag before starting, so later state 1 and state 8
        // callbacks hide this view.
        findViewById(R.id.status_btn).setOnClickListener(v -> {
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
            controlWrapper.start();
        });
        exitView = findViewById(R.id.tv_exit_play);
        // Hides the button and triggers the hosting Activity's back handling; without an Activity
        // the click does nothing.
        exitView.setOnClickListener(v -> {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null) {
                        exitView.setVisibility(GONE);
                        activity.onBackPressed();
                    }
                }
        );
        startPlayView.setOnClickListener(v -> controlWrapper.start());
    }

    public PlayerPrepareWkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_prepare_wk_view, this, true);
        thumbView = findViewById(R.id.thumb);
        startPlayView = findViewById(R.id.start_play);
        loadingView = findViewById(R.id.loading);

        netWarningLayout = findViewById(R.id.net_warning_layout);
        messageView = findViewById(R.id.message2);
        findViewById(R.id.status_btn).setOnClickListener(v -> {
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
            controlWrapper.start();
        });
        exitView = findViewById(R.id.tv_exit_play);
        exitView.setOnClickListener(v -> {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null) {
                        exitView.setVisibility(GONE);
                        activity.onBackPressed();
                    }
                }
        );
        startPlayView.setOnClickListener(v -> controlWrapper.start());
    }

    public PlayerPrepareWkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_prepare_wk_view, this, true);
        thumbView = findViewById(R.id.thumb);
        startPlayView = findViewById(R.id.start_play);
        loadingView = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        messageView = findViewById(R.id.message2);
        findViewById(R.id.status_btn).setOnClickListener(v -> {
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
            controlWrapper.start();
        });
        exitView = findViewById(R.id.tv_exit_play);
        exitView.setOnClickListener(v -> {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null) {
                        exitView.setVisibility(GONE);
                        activity.onBackPressed();
                    }
                }
        );
        startPlayView.setOnClickListener(v -> controlWrapper.start());
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Saved for the click listeners, the state 8 branch and onPlayerStateChanged.
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {}


    @Override
    public void onPlayStateChanged(int playState) {
        // Unlisted states, such as 0 or 2, keep the current visibility.
        switch (playState) {
            case 1:
                // Hidden when mobile playback is allowed. Otherwise the view is raised above its
                // siblings with only the spinner shown.
                if (VideoViewManager.instance().playOnMobileNetwork()) {
                    setVisibility(GONE);
                } else {
                    bringToFront();
                    setVisibility(VISIBLE);
                    startPlayView.setVisibility(GONE);
                    netWarningLayout.setVisibility(GONE);
                    loadingView.setVisibility(VISIBLE);
                }
                break;
            // These states hide the whole view.
            case -1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                setVisibility(GONE);
                break;
            case 8:
                // playback held back on mobile network: show the traffic warning
                if (VideoViewManager.instance().playOnMobileNetwork()) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                    startPlayView.setVisibility(GONE);
                    loadingView.setVisibility(GONE);
                    // The exit button is visible only in full screen, or when no wrapper is
                    // attached.
                    if (controlWrapper != null && !controlWrapper.isFullScreen()) {
                        exitView.setVisibility(GONE);
                    } else {
                        exitView.setVisibility(VISIBLE);
                    }
                    netWarningLayout.setVisibility(VISIBLE);
                    // Raised within this view so the warning sits above the other children.
                    netWarningLayout.bringToFront();
                    // The text is replaced only when a size is known; with size 0 the earlier or
                    // layout text stays.
                    if (controlWrapper != null && controlWrapper.getSize() != 0) {
                        messageView.setText(String.format("视频流量 约%s | 视频时长 %s", PlayerUtils.formatSize(controlWrapper.getSize()), PlayerUtils.stringForTime((int) controlWrapper.getDuration1())));
                    }
                }
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Reads the mode from controlWrapper.isFullScreen() and ignores the playerState argument.
        // Because this runs on every mode change, the exit button can switch while the warning is
        // on screen; with no wrapper attached, it shows.
        if (controlWrapper != null && !controlWrapper.isFullScreen()) {
            exitView.setVisibility(GONE);
        } else {
            exitView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {}

    @Override
    public void onLockStateChanged(boolean isLocked) {}

}
