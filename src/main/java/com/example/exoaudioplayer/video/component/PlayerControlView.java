/*
 * Implements a control component that the video controller drives, and that drives the controller
 * in turn. attach stores the ControlWrapper that every click and seek goes through, so attach has
 * to run before any user interaction. The controller pushes play state, player state, visibility
 * and progress; setProgress updates the seek bar, the thin bottom bar, both time texts and the
 * node info view. While the user drags, the dragging flag blocks progress updates and the node
 * view follows the drag position; on release the player seeks once and progress updates and
 * fade-out start again.
 */
package com.example.exoaudioplayer.video.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.exoaudioplayer.video.view.CSeekBar;
import com.example.exoaudioplayer.video.view.ProgressView;

import diyi.book.R;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The player's control bar: play/pause, times, the seek bar (with the watched seconds marked) and full screen.
 * While the controller hides, the bar hides too (unless autoShowControls is off) and a thin progress line shows.
 */
public class PlayerControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {

    /**
     * Called after each tap on the play button with whether the player is now playing.
     */
    public interface OnTogglePlayCallBack {
        void onTogglePlay(boolean isPlay);
    }

    /**
     * Passes on the controller's show and hide, so a host can move its own views in step.
     */
    public interface ControlViewVisibilityCallBack {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Set by attach; the click handlers and seek callbacks use it without null checks.
     */
    public ControlWrapper controlWrapper;
    public final LinearLayout bottomContainer;
    public final CSeekBar seekBar;
    private final ProgressView bottomProgress;
    private final TextView currTime;
    private final TextView totalTime;
    private final ImageView ivPlay;
    private final ImageView fullscreen;
    /** Whether setProgressData marks the watched seconds on the seek bar. */
    public boolean progressMarkEnabled = true;
    /** Whether the bar shows and hides with the controller. */
    public boolean autoShowControls = true;
    private PlayerNodeInfoView nodeInfoView;
    private OnTogglePlayCallBack togglePlayCallBack;
    private ControlViewVisibilityCallBack visibilityCallBack;
    /**
     * True while the thumb is held, so the controller's progress updates do not fight the user's
     * drag.
     */
    private boolean dragging;

    public PlayerControlView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the views found below are children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.player_layout_control_view, this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        bottomProgress = findViewById(R.id.bottom_progress);
        currTime = findViewById(R.id.curr_time);
        totalTime = findViewById(R.id.total_time);
        seekBar = findViewById(R.id.seekBar);
        ivPlay = findViewById(R.id.iv_play);
        fullscreen = findViewById(R.id.fullscreen);
        seekBar.setOnSeekBarChangeListener(this);
        ivPlay.setOnClickListener(v -> {
            controlWrapper.togglePlay();
            // isPlaying is read after togglePlay, so the callback receives the new state.
            if (togglePlayCallBack != null) togglePlayCallBack.onTogglePlay(controlWrapper.isPlaying());
        });
        fullscreen.setOnClickListener(v -> toggleFullScreen());
    }

    public void setOnTogglePlayCallBack(OnTogglePlayCallBack callBack) {
        togglePlayCallBack = callBack;
    }

    public void setControlViewVisibilityCallBack(ControlViewVisibilityCallBack callBack) {
        visibilityCallBack = callBack;
    }

    /** The node texts shown over the bar in full screen follow this bar's progress. */
    public void setNodeInfoView(PlayerNodeInfoView view) {
        nodeInfoView = view;
    }

    /** The watched seconds (one flag a second) to mark on the seek bar. */
    public void setProgressData(boolean[] playTags) {
        // When disabled, the marks are skipped rather than cleared, so marks set earlier remain.
        if (progressMarkEnabled) seekBar.setMarks(playTags);
    }

    public void toggleFullScreen() {
        controlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // With autoShowControls off, the bar's visibility is left to the host while the callback
        // below still fires.
        if (autoShowControls) {
            bottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
            // The thin progress line shows only while the full bar is hidden, and the other way
            // round.
            bottomProgress.setVisibility(isVisible ? GONE : VISIBLE);
        }
        if (visibilityCallBack != null) visibilityCallBack.onVisibilityChanged(isVisible);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean playing = playState == xyz.doikki.videoplayer.player.VideoView.STATE_PLAYING;
        ivPlay.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // The controller's progress updates restart each time playback resumes.
        if (playing) controlWrapper.startProgress();
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullscreen.setSelected(playerState == xyz.doikki.videoplayer.player.VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (dragging) return;
        // Position maps to seek bar units: with a max of 1000, position 30000 of 120000 ms gives
        // 250; a duration of 0 leaves the bar as it was.
        if (duration > 0) seekBar.setProgress((int) (position * 1.0 / duration * seekBar.getMax()));
        bottomProgress.setProgress(duration, position);
        currTime.setText(PlayerUtils.stringForTime(position));
        totalTime.setText(PlayerUtils.stringForTime(duration));
        // Reports a position that did not come from a drag, along with whether the controls are
        // showing.
        if (nodeInfoView != null) nodeInfoView.updateNodeInfo(position, false, controlWrapper.isShowing(), this);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar whatever autoShowControls says.
        bottomContainer.setVisibility(isLocked ? GONE : VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user drags update the time here; the setProgress calls above also land here, with
        // fromUser false.
        if (!fromUser) return;
        // The reverse of setProgress: progress 250 of a max of 1000 on a 120000 ms video gives
        // 30000 ms.
        long position = controlWrapper.getDuration() * progress / bar.getMax();
        currTime.setText(PlayerUtils.stringForTime((int) position));
        if (nodeInfoView != null) nodeInfoView.updateNodeInfo(position, true, true, this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = true;
        // Progress updates and auto-hide stop during the drag, so neither the bar nor the controls
        // change under the finger.
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        // The player seeks once, on release, rather than on every move.
        controlWrapper.seekTo(controlWrapper.getDuration() * bar.getProgress() / bar.getMax());
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }
}
