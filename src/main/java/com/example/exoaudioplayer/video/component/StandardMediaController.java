/*
 * Extends the video library's gesture controller with a lock button, loading bar, back button,
 * screen-capture button and thumbnail from its own layout. Play-state and player-state callbacks
 * toggle these views: the loading bar follows buffering and preparing, the thumbnail hides once
 * playback starts, and lock and capture appear only in full screen while the controls are showing.
 * The public flags showLockButton, showScreenCapture and alwaysFullScreen are read at each such
 * event and by back handling, so changes take effect at the next event. The callbacks use the
 * views found in initView without null checks, so initView must have run first.
 */
package com.example.exoaudioplayer.video.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.util.PlayerUtils;
import com.jalrorix.util.Utils;

import diyi.book.R;

public class StandardMediaController extends GestureVideoController implements View.OnClickListener {

    protected ProgressBar loadingBar;
    private ScreenCaptureCallback screenCaptureCallback;

    public ImageView backButton;
    private ImageView screenCaptureButton;
    protected ImageView lockButton;

    public StandardMediaController(@NonNull Context context) {
        this(context, null);
    }

    public StandardMediaController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardMediaController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_layout_standard_controller;
    }

    @Override
    public void initView() {
        super.initView();

        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);
        loadingBar = findViewById(R.id.loading);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button acts only in full screen; in normal mode a click does nothing.
                if (mControlWrapper.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        if (alwaysFullScreen) {
                            activity.onBackPressed();
                        } else {
                            // The orientation is forced to portrait before leaving full screen, so
                            // the activity does not stay in landscape.
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mControlWrapper.stopFullScreen();
                        }
                    }
                }
            }
        });
        screenCaptureButton = findViewById(R.id.iv_screen_capture);
        screenCaptureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != screenCaptureCallback && showScreenCapture) {
                    // the callback interface declares no methods, so nothing is invoked here
                }
            }
        });
        // Found here so setThumbImg and the STATE_PLAYING case can use it; before this it is null.
        thumbView = findViewById(R.id.thumb);
    }

    @Override
    public boolean onBackPressed() {
        // The lock is checked first: while locked, back only reveals the controls and shows a
        // hint, and returns true so nothing else handles it.
        if (isLocked()) {
            show();
            Utils.showToast(getContext(), R.string.dkplayer_lock_tip);
            return true;
        }
        // In always-full-screen mode this branch is skipped and back goes to the default handling
        // instead of leaving full screen.
        if (mControlWrapper.isFullScreen() && !alwaysFullScreen) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    /**
     * Read at each full-screen and visibility event; false keeps the lock button hidden even in
     * full screen.
     */
    public boolean showLockButton = true;
    /** A player that only plays in full screen: back then goes to the activity instead of leaving full screen. */
    public boolean alwaysFullScreen = false;
    /**
     * Gates both the capture button's visibility and its click handling.
     */
    public boolean showScreenCapture = false;

    public void setShowLock(boolean isShow) {
        showLockButton = isShow;
        // If the lock button has not been found yet, only the flag is stored and later state
        // events apply it.
        if (this.lockButton == null)
            return;
        if (isShow)
            lockButton.setVisibility(VISIBLE);
        else
            lockButton.setVisibility(GONE);
    }

    public void setShowScreenCapture(boolean isShow) {
        this.showScreenCapture = isShow;
        if (this.screenCaptureButton == null)
            return;
        if (isShow) {
            this.screenCaptureButton.setVisibility(VISIBLE);
        } else {
            this.screenCaptureButton.setVisibility(GONE);
        }
    }

    private ImageView thumbView;

    /**
     * Does nothing before the thumb view is found; once shown, the thumbnail stays until the
     * STATE_PLAYING case hides it.
     */
    public void setThumbImg(String url) {
        if (thumbView != null) {
            thumbView.setVisibility(VISIBLE);
            Glide.with(this).load(url).into(thumbView);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the lock button uses this listener; clicks from other views are ignored.
        if (i == R.id.lock) {
            mControlWrapper.toggleLockState();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            lockButton.setSelected(true);
        } else {
            lockButton.setSelected(false);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The superclass runs first, then this switch adjusts this controller's own views.
        super.onPlayStateChanged(playState);
        // The loading bar is shown only while buffering or preparing, and hidden for every other
        // listed state. Unlisted states change nothing.
        switch (playState) {
            case VideoView.STATE_IDLE:
                lockButton.setSelected(false);
                loadingBar.setVisibility(GONE);
                backButton.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                // The first playing state hides the thumbnail and then shares the hiding steps of
                // the states below.
                thumbView.setVisibility(GONE);
                // falls through
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERED:
                loadingBar.setVisibility(GONE);
                backButton.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                loadingBar.setVisibility(GONE);
                backButton.setVisibility(GONE);
                lockButton.setVisibility(GONE);
                // Idle, completed and start-abort also clear the lock's selected look. Completed
                // and start-abort hide the lock, and start-abort hides the capture button too.
                lockButton.setSelected(false);
                break;
            case VideoView.STATE_START_ABORT:
                loadingBar.setVisibility(GONE);
                lockButton.setVisibility(GONE);
                lockButton.setSelected(false);
                backButton.setVisibility(GONE);
                screenCaptureButton.setVisibility(GONE);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_PREPARING:
                loadingBar.setVisibility(VISIBLE);
                // In normal mode the back button's visibility is left as it was; only full screen
                // hides it here.
                if (mControlWrapper.isFullScreen())
                    backButton.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // Going back to normal resets this controller to fill its parent.
                setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                lockButton.setVisibility(GONE);
                screenCaptureButton.setVisibility(GONE);
                break;

            case VideoView.PLAYER_FULL_SCREEN:
                // On entering full screen the buttons appear only if the controls are already
                // showing; otherwise they wait for onVisibilityChanged.
                if (isShowing()) {
                    if (showLockButton)
                        lockButton.setVisibility(VISIBLE);
                    if (showScreenCapture)
                        screenCaptureButton.setVisibility(VISIBLE);
                } else {
                    lockButton.setVisibility(GONE);
                    screenCaptureButton.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Outside full screen, showing or hiding the controls leaves the lock and capture buttons
        // untouched.
        if (mControlWrapper.isFullScreen()) {
            if (isVisible) {
                // The lock button's GONE state marks both buttons as hidden, so an already visible
                // pair is not shown or animated again.
                if (lockButton.getVisibility() == GONE) {
                    if (showLockButton)
                        lockButton.setVisibility(VISIBLE);
                    if (showScreenCapture)
                        screenCaptureButton.setVisibility(VISIBLE);
                    if (null != anim) {
                        // The animation runs only on the lock button; the capture button appears
                        // without it.
                        lockButton.startAnimation(anim);
                    }
                }
            } else {
                lockButton.setVisibility(GONE);
                screenCaptureButton.setVisibility(GONE);

                if (null != anim) {
                    lockButton.startAnimation(anim);
                }
            }
        }
    }


    /**
     * The click branch on the capture button requires a non-null callback set here.
     */
    public void setOnScreenCaptureCallBack(ScreenCaptureCallback callback) {
        screenCaptureCallback = callback;
    }


    public interface ScreenCaptureCallback {
    }

}
