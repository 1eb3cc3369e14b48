/*
 * Plays a video from a path or URL on an Android MediaPlayer drawn into a TextureView, and reports
 * state and progress to one listener. The play methods run initPlayer, which creates the
 * main-thread Handler, the player and the texture view when missing. They then run prepare, which
 * resets the player, sets the source and prepares it asynchronously. The surface is attached in
 * prepare if the texture already exists, or later when it becomes available. playbackState uses 1
 * idle, 2 buffering, 3 ready and 4 ended; while it is 3 and playWhenReady holds, the Handler polls
 * progress every 50 ms.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrorix.util.LogUtil;

/**
 * VideoView
 */
public class VideoView extends FrameLayout {

    /* 播放状态 */
    private static final int MSG_UPDATE_PROGRESS = 0;

    /**
     * Source passed to setDataSource on each prepare and quoted in error messages.
     */
    private String mUrl;

    /** The page video plays on the platform player (the repackaged ExoPlayer copy is not here). */
    public MediaPlayer mInternalPlayer;
    /** The ExoPlayer states the listeners get: 1 idle, 2 buffering, 3 ready, 4 ended. */
    private int playbackState = 1;
    /**
     * Whether playback should run once ready; pause and stop clear it, while initPlayer, prepare
     * and resume set it.
     */
    private boolean playWhenReady;
    /**
     * Last buffering percentage, 0 to 100, from the player's buffering callback.
     */
    private int bufferedPercent;

    private TextureView textureView;
    private Surface mSurface;
    private OnStateChangeListener mOnStateChangeListener;
    private Handler mainHandler;
    private float mSpeed = 1.0f;

    /**
     * Each progress message reports position, duration and buffered position, then schedules the
     * next one 50 ms later. The loop ends only when setPlaybackState or release removes the
     * pending message. Buffered position is duration times percent over 100: 120000 ms at 25 gives
     * 30000.
     */
    private final Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    final MediaPlayer player = mInternalPlayer;
                    if (player != null) {
                        final long progress = player.getCurrentPosition();
                        final long duration = player.getDuration();
                        final long secondaryProgress = duration * bufferedPercent / 100;
                        if (mOnStateChangeListener != null) {
                            mOnStateChangeListener.playUpdate(progress, duration, secondaryProgress);
                        }
                    }

                    mainHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 50);
                    return true;
            }
            return false;
        }
    };

    public interface OnStateChangeListener {

        void onPlayerError(Exception error);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void playUpdate(long progress, long duration, long secondaryProgress);

    }

    public void setOnStateChangeListener(@NonNull OnStateChangeListener onStateChangeListener) {
        this.mOnStateChangeListener = onStateChangeListener;
    }

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isEncryption = true;

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void prepareUrl(String url) {
        mUrl = url;
    }

    /**
     * description:存在TextureView
     */
    private void initTextureView() {
        // Created once, inserted at index 0 beneath any other children, and sized to fill this
        // layout.
        if (textureView == null) {
            textureView = new TextureView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    // If no player exists yet, prepare attaches the surface later.
                    if (mInternalPlayer != null) attachSurface(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    // Returning true lets the TextureView release its SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                }
            });
            addView(textureView, 0, params);
        }
    }

    /**
     * Copy of the current frame, or null before initPlayer or after releaseTexture.
     */
    public Bitmap getBitmap() {
        if (textureView != null) {
            return textureView.getBitmap();
        }
        return null;
    }

    /**
     * description:初始化播放器
     */
    protected void initPlayer(boolean cacheVideo) {
        if (mainHandler == null) {
            // A Handler on the main looper delivers progress callbacks to the listener on the UI
            // thread.
            mainHandler = new Handler(getContext().getMainLooper(), msgCallback);
        }

        if (mInternalPlayer == null) {
            mInternalPlayer = new MediaPlayer();
            mInternalPlayer.setOnPreparedListener(mp -> {
                applySpeed();
                // Starts only if no pause or stop came during asynchronous preparation.
                if (playWhenReady) mp.start();
                setPlaybackState(3);
            });
            mInternalPlayer.setOnCompletionListener(mp -> setPlaybackState(4));
            mInternalPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
            mInternalPlayer.setOnVideoSizeChangedListener((mp, width, height) ->
                    LogUtil.log(null, 2, "onVideoSizeChanged " + width + "x" + height));
            // Returning true marks the error as handled, so the completion listener is not called;
            // the state drops to idle.
            mInternalPlayer.setOnErrorListener((mp, what, extra) -> {
                if (mOnStateChangeListener != null) {
                    mOnStateChangeListener.onPlayerError(new Exception("video error " + what + "/" + extra + ": " + mUrl));
                }
                setPlaybackState(1);
                return true;
            });
        }

        initTextureView();
        playWhenReady = true;
    }

    /**
     * Every call, even with the same value, re-notifies the listener and starts or stops progress
     * polling. mainHandler must exist, so initPlayer has to run first.
     */
    private void setPlaybackState(int state) {
        playbackState = state;
        LogUtil.log(null, 2, "videoview StateChanged: " + playWhenReady + ", " + state);
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onPlayerStateChanged(playWhenReady, state);
        }
        if (state == 3 && playWhenReady) {
            mainHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        } else {
            mainHandler.removeMessages(MSG_UPDATE_PROGRESS);
        }
    }

    private void attachSurface(SurfaceTexture texture) {
        Surface old = mSurface;
        // The new surface is set before the old one is released, so the player never holds a
        // released surface.
        mSurface = new Surface(texture);
        mInternalPlayer.setSurface(mSurface);
        if (old != null) old.release();
    }

    private void applySpeed() {
        // setPlaybackParams can throw in an unsuitable player state; the failure is only logged.
        try {
            mInternalPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        } catch (RuntimeException e) {
            LogUtil.log(null, 2, "videoview speed: " + e);
        }
    }

    public boolean isPlaying() {
        if (null == mInternalPlayer) {
            return false;
        }
        // Buffering counts as playing when playback is wanted.
        return (playbackState == 2 || playbackState == 3) && playWhenReady;
    }

    public void pause() {
        if (mInternalPlayer != null) {
            playWhenReady = false;
            // MediaPlayer.pause is only called once prepared. During buffering, clearing
            // playWhenReady is enough, because the prepared callback then skips start.
            if (playbackState == 3) mInternalPlayer.pause();
            // Re-sends the same state so the listener sees playWhenReady false and polling stops.
            setPlaybackState(playbackState);
        }
    }

    public void play(String url) {
        mUrl = url;
        stopped = false;
        initPlayer(false);
        // initPlayer creates whatever is missing, and prepare discards any earlier source through
        // reset.
        prepare(false);
    }

    public void play(String url, boolean cacheVideo) {
        mUrl = url;
        initPlayer(false);
        prepare(cacheVideo);
    }

    public void playFromDyBook(String url) {
        mUrl = url;
        stopped = false;
        initPlayer(true);
        prepare(false);
    }

    public void prepare(boolean cacheVideo) {
        playWhenReady = true;
        try {
            // Requires initPlayer to have run. reset returns the player to idle, so setDataSource
            // is valid even during playback. Any failure goes to onPlayerError without a state
            // change.
            mInternalPlayer.reset();
            mInternalPlayer.setDataSource(mUrl);
            if (textureView.getSurfaceTexture() != null) {
                attachSurface(textureView.getSurfaceTexture());
            }
            mInternalPlayer.prepareAsync();
            setPlaybackState(2);
        } catch (Exception e) {
            if (mOnStateChangeListener != null) mOnStateChangeListener.onPlayerError(e);
        }
    }

    public void release() {
        if (mInternalPlayer != null) {
            // After this, the next play builds a new player; all pending progress messages are
            // dropped.
            mInternalPlayer.release();
            playbackState = 1;
            mInternalPlayer = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public void releaseTexture() {
        if (mInternalPlayer != null) {
            // Detaches the player from the surface before the view is removed; a later initPlayer
            // adds a fresh TextureView.
            mInternalPlayer.setSurface(null);
        }
        removeView(textureView);
        textureView = null;
    }

    public void resume() {
        if (mInternalPlayer != null) {
            playWhenReady = true;
            // start is only called once prepared, with the speed reapplied after it. While
            // buffering, the prepared callback starts playback because playWhenReady is now true.
            if (playbackState == 3) {
                mInternalPlayer.start();
                applySpeed();
            }
            setPlaybackState(playbackState);
        }
    }

    public void setRepeatMode(int repeatMode) {
        if (mInternalPlayer != null) {
            // ExoPlayer repeat modes: 0 off, 1 one, 2 all; a single page video loops for 1 and 2.
            mInternalPlayer.setLooping(repeatMode != 0);
        }
    }

    public void setSpeed(float mSpeed) {
        // The speed is always stored but pushed to the player only while ready and playing;
        // otherwise the prepared callback or resume applies it.
        this.mSpeed = mSpeed;
        if (mInternalPlayer != null) {
            if (playbackState == 3 && playWhenReady) applySpeed();
        }
    }

    public void setVolume(float audioVolume) {
        if (mInternalPlayer != null) {
            // Applies the same level to the left and right channels, normally 0.0 to 1.0.
            mInternalPlayer.setVolume(audioVolume, audioVolume);
        }
    }

    public void stop() {
        if (mInternalPlayer != null) {
            // stop is only called once preparation has begun; from idle the player is left alone.
            // A later prepare resets the player.
            if (playbackState >= 2) mInternalPlayer.stop();
            playWhenReady = false;
            setPlaybackState(1);
            stopped = true;
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public void setEncryption(boolean encryption) {
        isEncryption = encryption;
    }

    public boolean isEncryption() {
        return isEncryption;
    }

    public OnStateChangeListener getOnStateChangeListener() {
        return mOnStateChangeListener;
    }

    /**
     * Set by stop; cleared by play(String) and playFromDyBook.
     */
    public boolean stopped;
}
