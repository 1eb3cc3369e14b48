package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrorix.util.LogUtil;
import com.jalrorix.util.network.NetworkManager;

import extra.com.google.android.exoplayer2.exoplayer2.ExoPlaybackException;
import extra.com.google.android.exoplayer2.exoplayer2.cfdfinal;
import extra.com.google.android.exoplayer2.exoplayer2.erif.gfbyte;
import extra.com.google.android.exoplayer2.exoplayer2.erif.sddo;
import extra.com.google.android.exoplayer2.exoplayer2.erif.sfor;
import extra.com.google.android.exoplayer2.exoplayer2.extractor.sfor_2;
import extra.com.google.android.exoplayer2.exoplayer2.scvoid;
import extra.com.google.android.exoplayer2.exoplayer2.source.deelse;
import extra.com.google.android.exoplayer2.exoplayer2.source.edconst;
import extra.com.google.android.exoplayer2.exoplayer2.source.sfcase;
import extra.com.google.android.exoplayer2.exoplayer2.tytry;
import extra.com.google.android.exoplayer2.exoplayer2.upstream.thgoto;
import extra.com.google.android.exoplayer2.exoplayer2.upstream.ytchar;
import extra.com.google.android.exoplayer2.exoplayer2.vcthis;
import extra.com.google.android.exoplayer2.exoplayer2.ygefloat;
import extra.com.google.android.exoplayer2.sddo.sddo.sddo.erif;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

/**
 * VideoView
 */
public class VideoView extends FrameLayout {

    /* 播放状态 */
    private static final int MSG_UPDATE_PROGRESS = 0;

    private String mUrl;

    public cfdfinal mInternalPlayer;

    private TextureView textureView;
    private OnStateChangeListener mOnStateChangeListener;
    private Handler mainHandler;
    private float mSpeed = 1.0f;

    /**
     * This reposts itself every 50 ms while it runs. The loop ends only when the state listener
     * removes MSG_UPDATE_PROGRESS or release clears the handler. Values are reported as progress,
     * duration and secondary progress, in that order.
     */
    private final Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    final cfdfinal player = mInternalPlayer;
                    if (player != null) {
                        final long progress = mInternalPlayer.g();
                        final long duration = mInternalPlayer.f();
                        final long secondaryProgress = mInternalPlayer.i();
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

    private OkHttpClient okHttpClient;
    public boolean isEncryption = true;

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * description:获取媒体文件MediaSource
     */
    private deelse buildMediaSource(String url, boolean cacheVideo) {

        ytchar bandwidthMeter = new ytchar();
        thgoto dataSourceFactory;
        if (okHttpClient != null) {
            erif httpDataSourceFactory = new erif(okHttpClient,
                    NetworkManager.getInstance().downloadUserAgent,
                    bandwidthMeter,
                    CacheControl.FORCE_NETWORK);
            dataSourceFactory = new thgoto(getContext(), bandwidthMeter, httpDataSourceFactory);
        } else {
            dataSourceFactory = new thgoto(
                    getContext(), NetworkManager.getInstance().downloadUserAgent, bandwidthMeter);
        }
        sfor_2 extractorsFactory = new sfor_2();
        extra.com.google.android.exoplayer2.exoplayer2.source.gfbyte mediaSource = new extra.com.google.android.exoplayer2.exoplayer2.source.gfbyte(Uri.parse(url),
                dataSourceFactory,
                extractorsFactory);
        // The source is wrapped in sfcase only when cacheVideo is set. Otherwise the plain source
        // is returned.
        if (cacheVideo) {
            return new sfcase(mediaSource);
        }
        return mediaSource;
    }

    public void prepareUrl(String url) {
        mUrl = url;
    }

    /**
     * description:存在TextureView
     */
    private void initTextureView() {
        if (textureView == null) {
            textureView = new TextureView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // Index 0 puts the video surface behind any other children of this layout.
            addView(textureView, 0, params);
        }
    }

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
            // The handler is bound to the main looper, so playUpdate is always delivered on the
            // main thread.
            mainHandler = new Handler(getContext().getMainLooper(), msgCallback);
        }

        // The player and its listeners are built once and kept until release sets the field to
        // null.
        if (mInternalPlayer == null) {
            ytchar bandwidthMeter = new ytchar(null, null);
            extra.com.google.android.exoplayer2.exoplayer2.dsint renderersFactory = new extra.com.google.android.exoplayer2.exoplayer2.dsint(getContext(), 0);
            sddo.sddo_2 videoTrackSelectionFactory = new sddo.sddo_2(bandwidthMeter);
            mInternalPlayer = tytry.a(
                    renderersFactory,
                    new sfor(videoTrackSelectionFactory));
            //流媒体监听
            mInternalPlayer.u(eventListener);
            mInternalPlayer.I(videoRendererEventListener);
        }

        initTextureView();
        mInternalPlayer.H(textureView);
        mInternalPlayer.h(true);

        // The client is created here, before prepare builds a source, so with encryption on the
        // very first play goes through OkHttp. Turning encryption off later leaves an existing
        // client in use.
        if (okHttpClient == null && isEncryption) {
            okHttpClient = VideoViewHttpClientHelper.getInstance();
        }
    }

    public boolean isPlaying() {
        if (null == mInternalPlayer) {
            return false;
        }
        int state = mInternalPlayer.sddo();
        return (state == 2 || state == 3) &&
                mInternalPlayer.erif();
    }

    public void pause() {
        if (mInternalPlayer != null) {
            mInternalPlayer.h(false);
        }
    }

    public void play(String url) {
        mUrl = url;
        stopped = false;
        initPlayer(false);
        prepare(false);
    }

    public void play(String url, boolean cacheVideo) {
        // Unlike play(String), this leaves stopped unchanged.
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

    /**
     * initPlayer must be called first. The stored mSpeed is reapplied, so a speed set before
     * playback still takes effect.
     */
    public void prepare(boolean cacheVideo) {
        mInternalPlayer.h(true);
        deelse videoSource = buildMediaSource(mUrl, cacheVideo);
        mInternalPlayer.w(videoSource, true, true);
        mInternalPlayer.l(0, 0L);
        mInternalPlayer.o(new vcthis(mSpeed, 1f));
    }

    public void release() {
        if (mInternalPlayer != null) {
            mInternalPlayer.c();
            // Nulling the field lets the next initPlayer build a fresh player. The handler itself
            // is kept and reused.
            mInternalPlayer = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public void releaseTexture() {
        if (mInternalPlayer != null) {
            mInternalPlayer.y(textureView);
        }
        removeView(textureView);
        // The next initPlayer creates a new TextureView.
        textureView = null;
    }

    public void resume() {
        if (mInternalPlayer != null) {
            mInternalPlayer.h(true);
        }
    }

    public void setRepeatMode(int repeatMode) {
        if (mInternalPlayer != null) {
            mInternalPlayer.sddo(repeatMode);
        }
    }

    public void setSpeed(float mSpeed) {
        // The speed is stored even without a player, so the next prepare picks it up.
        this.mSpeed = mSpeed;
        if (mInternalPlayer != null) {
            mInternalPlayer.o(new vcthis(this.mSpeed, 1f));
        }
    }

    public void setVolume(float audioVolume) {
        if (mInternalPlayer != null) {
            mInternalPlayer.C(audioVolume);
        }
    }

    public void stop() {
        if (mInternalPlayer != null) {
            mInternalPlayer.j();
            // stopped changes only when a player exists.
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

    public boolean stopped;

    /**
     * 流媒体监听
     */
    private scvoid.sddo eventListener = new scvoid.sddo() {
        @Override
        public void onTimelineChanged(ygefloat timeline, Object manifest) {

        }

        @Override
        public void onTracksChanged(edconst trackGroups, gfbyte trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            LogUtil.log(null, 2, "videoview StateChanged: " + playWhenReady + ", " + playbackState);
            if (mOnStateChangeListener != null) {
                mOnStateChangeListener.onPlayerStateChanged(playWhenReady, playbackState);
            }
            // Progress polling runs only for state 3 with playWhenReady set. Every other state
            // stops it.
            if (playbackState == 3 && playWhenReady) {
                mainHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            } else {
                mainHandler.removeMessages(MSG_UPDATE_PROGRESS);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (mOnStateChangeListener != null) {
                mOnStateChangeListener.onPlayerError(error);
            }
        }

        @Override
        public void onPositionDiscontinuity() {
        }

        @Override
        public void onPlaybackParametersChanged(vcthis playbackParameters) {
        }
    };

    private cfdfinal.erif videoRendererEventListener = new cfdfinal.erif() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            LogUtil.log(null, 2, "onVideoSizeChanged " + width + "x" + height);
        }

        @Override
        public void onRenderedFirstFrame() {
            LogUtil.log(null, 2, "onRenderedFirstFrame");
        }
    };

}
