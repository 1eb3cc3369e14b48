/*
 * Shows a web note page with an optional video player docked below it, and both are configured
 * from intent extras. onCreate sets up the window and WebView, then loads the "url" extra with the
 * player height appended. When the first page finishes and a "videoUrl" extra exists, a one-second
 * delayed task builds a VideoFragment, wires interaction data, play-state listeners and the
 * full-screen tip, and commits the fragment into the bottom container. The fields isVideoPlaying,
 * autoPlayRequested, playerControlView and handler are shared between the play button, the
 * full-screen icon and the player callbacks. checkVideoSizeRunnable polls until the video has a
 * size and then enters full screen; back presses and onDestroy undo full screen and pending polls.
 */
package diyi.book;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.brirafen.tools.utils.Android8Utils;
import com.example.exoaudioplayer.video.base.VideoView;
import com.example.exoaudioplayer.video.component.PlayerControlView;
import com.example.exoaudioplayer.video.fragment.VideoFragment;
import com.example.exoaudioplayer.video.model.MediaBuilder;
import com.example.exoaudioplayer.video.model.NodeInfo;
import com.brirafen.lib_tga.preferences.MagicTrackPreValue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quavatec.os.app.baselib.utils.UtkUtils;
import com.valletix.jalrorix.web.SimpleWebViewActivity;
import com.jalrorix.commonlib.view.ScrollConflictWebView;
import com.jalrorix.tools.ImageLoader;
import com.jalrorix.tools.StringUtil;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.bean.VideoInteractRes;
import diyi.book.videoQuestion.helper.DyFragmentVideoInteractHelper;
import diyi.book.vm.WisdomComponentVm;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import jalrorix.sdk.web.WebHelper;

/**
 * Builds on SimpleWebViewActivity, from which it inherits showProgress and hideProgress.
 */
public class ControlNotesActivity extends SimpleWebViewActivity {
    ConstraintLayout bottomLayout;
    ImageView bottomCoverImage;
    FrameLayout bottomPlayerContainer;
    ImageButton bottomPlayButton;
    ConstraintLayout bottomFullTipLayout;
    ImageView bottomFullIcon;
    ScrollConflictWebView webView;
    View bgView;
    NestedScrollView scrollView;
    ConstraintLayout.LayoutParams bottomLayoutParams;
    VideoFragment videoFragment;
    Handler handler;
    private String tag = ControlNotesActivity.class.getSimpleName();
    /**
     * Holds 40 only until onCreate replaces it with a 16:9 height in pixels derived from the
     * screen width.
     */
    int videoHeight = 40;
    PlayerControlView playerControlView;
    /**
     * Set true in play state 3 and false in play state 5; the full-screen icon reads it to choose
     * between toggling full screen directly and starting playback first.
     */
    boolean isVideoPlaying = false;
    /**
     * Consumed on the next play state 3, which then starts polling for the video size before
     * switching to full screen.
     */
    boolean autoPlayRequested = false; // 记录是否通过点击全屏触发播放
    /**
     * Lets onPageFinished build the player and register the layout listener once, even though
     * in-WebView navigation finishes further pages.
     */
    boolean pageSetupDone = false;

    private DyFragmentVideoInteractHelper interactHelper;
    /**
     * Creates the helper on first use and then always returns that instance, so the interaction
     * data call and the progress listener share one helper.
     */
    final DyFragmentVideoInteractHelper getInteractHelper() {
        if (interactHelper == null) {
            interactHelper = new DyFragmentVideoInteractHelper(new WisdomComponentVm(), this);
        }
        return interactHelper;
    }

    /**
     * Walks the view tree depth first and recurses into nested ViewGroups. For each
     * PlayerControlView found, it hides the tip while that view's bottomContainer is visible and
     * shows it otherwise, so the two never appear together. If there are several matches, the last
     * one visited decides.
     */
    private void toggleFullTipVisibility(ViewGroup parentView) {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View childView = parentView.getChildAt(i);
            if (childView instanceof PlayerControlView) {
                PlayerControlView playerControlView = (PlayerControlView) childView;
                if (playerControlView.bottomContainer.getVisibility() == View.VISIBLE){
                    bottomFullTipLayout.setVisibility(View.GONE);
                }else {
                    bottomFullTipLayout.setVisibility(View.VISIBLE);
                }
            } else if (childView instanceof ViewGroup) {
                toggleFullTipVisibility((ViewGroup) childView);
            }
        }
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish so the slide animations replace the
        // default exit animation.
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_bottom);
    }

    @Override
    public void onBackPressed() {
        // With no video, or before the delayed setup has created the fragment, back simply closes
        // the screen.
        if (videoFragment == null || videoFragment.videoView == null) {
            finish();
        } else {
            VideoView videoView = videoFragment.videoView;
            // In full screen, back only leaves full screen; a second press then closes.
            if (videoView.isFullScreen()) {
                videoFragment.controlView.toggleFullScreen();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs only on API 26 for translucent or floating windows, and before super.onCreate so
        // the orientation change is made before the base class sets the activity up.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && Android8Utils.isTranslucentOrFloating(ControlNotesActivity.this)) {
            Android8Utils.fixOrientation(ControlNotesActivity.this);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // 设置窗口常亮效果
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 获取窗口的属性对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // 设置刘海屏模式支持
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
        // 设置状态栏颜色
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.actionbar_70000));
        setContentView(R.layout.activity_control_notes);
        int layoutMode = getIntent().getIntExtra("layout_mode", 1);
        bottomLayout = findViewById(R.id.bottomVideoLayout);
        bottomCoverImage = findViewById(R.id.iv_video_image_bottom);
        bottomPlayerContainer = findViewById(R.id.video_player_bottom);
        bottomPlayButton = findViewById(R.id.ib_play_bottom);
        bottomFullTipLayout = findViewById(R.id.fullTipLayout_bottom);
        bottomFullIcon = findViewById(R.id.fullIcon_bottom);
        bgView = findViewById(R.id.v_bg);
        scrollView = findViewById(R.id.scroll_view);
        // Without a video URL the bottom area stays hidden; onPageFinished tests the same extra,
        // so no player is built either.
        if (TextUtils.isEmpty(getIntent().getStringExtra("videoUrl"))) {
            bottomLayout.setVisibility(View.GONE);
        }
        webView = findViewById(R.id.webview);

        // Gives a 16:9 height for the screen width less 8 pixels. For example, a width of 1080
        // gives (1072 * 9) / 16 = 603 pixels, and the integer division drops any fraction.
        videoHeight = ((Utils.getScreenSize(this)[0] - 8) * 9) / 16;

        // These params are set here but only applied when the delayed setup makes the bottom
        // layout visible.
        bottomLayoutParams = (ConstraintLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        bottomLayoutParams.height = this.videoHeight;

        //关闭
        findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A tap anywhere on the root view closes the screen, just like the close button.
        findViewById(R.id.root_view).setOnClickListener(this::onRootViewClick);
        bottomPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoFragment exists only after the first page has finished and the one-second
                // delay has passed, so earlier taps only show a toast.
                if (videoFragment == null) {
                    Utils.showToast(ControlNotesActivity.this, "播放器正在准备请稍后");
                    return;
                }
                videoFragment.videoView.isPlaying();
                bottomPlayButton.setVisibility(View.GONE);
                bottomCoverImage.setVisibility(View.GONE);
                // playerControlView is assigned only in onReady, so taps before that hide the
                // cover and button without starting playback.
                if (playerControlView != null) {
                    playerControlView.controlWrapper.togglePlay();
                }
            }
        });

        //加载图片
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("video_img"))) {
            bottomCoverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadSimple(ControlNotesActivity.this, getIntent().getStringExtra("video_img"), bottomCoverImage);
        }

        // Enables JavaScript and DOM storage for the page, turns off file and content access, and
        // never allows mixed content. The app cache lives in the cache directory, limited to
        // 10485760 bytes (10 MiB).
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.supportMultipleWindows();
        settings.setAllowContentAccess(false);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setAppCacheMaxSize(10485760L);
        settings.setAllowFileAccess(false);
        settings.setNeedInitialFocus(true);
        settings.setCacheMode(-1);

        NotesWebChromeClient notesWebChromeClient = new NotesWebChromeClient();
        webView.setWebChromeClient(notesWebChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                // A colour of 0 is fully transparent, so whatever lies behind the WebView shows
                // through.
                view.setBackgroundColor(0);
                // Matches showProgress in onPageStarted, so every finished load clears the loading
                // indicator.
                hideProgress();
                if (pageSetupDone) {
                    return;
                }
                pageSetupDone = true;
                if (!TextUtils.isEmpty(getIntent().getStringExtra("videoUrl"))) {
                    // The player is built one second after the first page finishes, and runs on
                    // the UI thread through bottomLayout's message queue.
                    bottomLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bottomLayout.setVisibility(View.VISIBLE);
                            // Applies the match-parent width and 16:9 height computed in onCreate.
                            bottomLayout.setLayoutParams(bottomLayoutParams);

                            Gson gson = new Gson();
                            List<NodeInfo> nodeInfoList = gson.fromJson(getIntent().getStringExtra("nodeInfoList"), new TypeToken<List<NodeInfo>>() {
                            }.getType());

                            // Auto play is off and the seek time is 0, so the player waits at the
                            // start for a tap.
                            MediaBuilder mediaBuilder = new MediaBuilder.Builder()
                                    .setType(7)
                                    .setUri(getIntent().getStringExtra("videoUrl"))
                                    .setTitle("")
                                    .setAutoPlay(false)
                                    .setDuration(600)
                                    .setSeekTime(0)
                                    .setThumbnail(getIntent().getStringExtra("video_img"))
                                    .build();
                            videoFragment = new VideoFragment(mediaBuilder);


                            // A missing video_id extra defaults to -1, which skips loading
                            // interaction data.
                            int videoId = getIntent().getIntExtra("video_id", -1);
                            boolean dyInteract = getIntent().getBooleanExtra("is_interact", false);
                            boolean is_node = getIntent().getBooleanExtra("is_node", false);
                            if (videoId != -1) {
                                // When the data arrives, the callback passes the text list to the
                                // fragment if is_node is set, and attaches a progress listener for
                                // the returned video id if is_interact is set. The null check
                                // skips both steps if there is no fragment.
                                getInteractHelper().addValidInteractNodeAndAnalysis(
                                        videoId, dyInteract, is_node, new Function1<VideoInteractRes, Unit>() {
                                            @Override
                                            public Unit invoke(VideoInteractRes res) {
                                                if (videoFragment != null) {
                                                    if (is_node) {
                                                        videoFragment.setVideoTextList(res.getVideo_text_list());
                                                    }
                                                    if (dyInteract) {
                                                        getInteractHelper().playVideoProgressChangeListener(getInteractHelper().videoFragmentCallback(videoFragment), res.getVideo_id(), null);
                                                    }
                                                }
                                                return null;
                                            }
                                        });

                            }

                            // The tip and full-screen icon are wired only for interactive videos;
                            // after that, each layout pass of the player container recomputes tip
                            // visibility through refreshFullTip.
                            if (dyInteract) {
                                bottomFullTipLayout.setVisibility(View.VISIBLE);
                                bottomFullIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // While playing, the icon toggles full screen at once;
                                        // otherwise play state 3 finishes the job through
                                        // autoPlayRequested.
                                        if (isVideoPlaying) {
                                            // 如果已经在播放，点击全屏按钮只切换全屏状态
                                            if (playerControlView != null) {
                                                playerControlView.toggleFullScreen();
                                            }
                                        } else {
                                            // 如果没有播放，先播放视频，然后切换全屏（由播放状态变化回调处理）
                                            autoPlayRequested = true;
                                            bottomPlayButton.performClick(); // 触发播放按钮的点击事件
                                        }
                                    }
                                });
                                bottomPlayerContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> refreshFullTip());
                            }

                            // onReady is the first point where the fragment's controller and video
                            // view can be wired, which is why playerControlView stays null before
                            // it.
                            videoFragment.onReadyListener = new VideoFragment.OnReadyListener() {
                                @Override
                                public void onReady() {
                                    playerControlView = videoFragment.controlView;
                                    if (playerControlView != null) {
                                        // With automatic showing turned off, the controller's
                                        // visibility callback decides when the play button
                                        // appears.
                                        playerControlView.autoShowControls = false;
                                        playerControlView.setOnTogglePlayCallBack((play) -> onTogglePlayCallback(play));
                                        playerControlView.setControlViewVisibilityCallBack((v) -> onControlVisibilityChanged(v));
                                    }
                                    if (videoFragment.videoView != null) {
                                        videoFragment.videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                                            @Override
                                            public void onPlayerStateChanged(int playerState) {
                                                // In player state 11, the scale type follows the
                                                // aspect: type 1 when the first size entry exceeds
                                                // the second (for example 1920 and 1080), otherwise
                                                // type 5. State 10 sets type 3.
                                                switch (playerState) {
                                                    case 11:
                                                        if (videoFragment.videoView.getVideoSize()[0] > videoFragment.videoView.getVideoSize()[1]) {
                                                            videoFragment.videoView.setScreenScaleType(1);
                                                        } else {
                                                            videoFragment.videoView.setScreenScaleType(5);
                                                        }

                                                        Map<String, Object> trackVideo = MagicTrackPreValue.getBookNodeTrackVideo();
                                                        // The early return only skips tracking, because the
                                                        // scale type has already been set.
                                                        if (trackVideo.isEmpty()) return;
                                                        // The tracking map gets its button value before
                                                        // setup is called.
                                                        trackVideo.put("button", "全屏注释视频");
                                                        ThinkingAnalyticsHelper.setup();
                                                        break;
                                                    case 10:
                                                        if (videoFragment != null && videoFragment.videoView != null) {
                                                            videoFragment.videoView.setScreenScaleType(3);
                                                        } else {
                                                            LogUtil.error("视频测试------->", null, "getVideoView 为null，无法初始化视频播放器");
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onPlayStateChanged(int playState) {
                                                switch (playState) {
                                                    // In play state 5, playback is marked stopped and
                                                    // full screen is left. If the wrapper is no longer
                                                    // playing, replay(true) runs and the cover and play
                                                    // button come back, returning the view to its look
                                                    // before playback.
                                                    case 5:
                                                        isVideoPlaying = false;
                                                        bottomPlayButton.setBackgroundResource(R.drawable.ic_dialog_answer_btn_play);
                                                        if (videoFragment.videoView.isFullScreen()) {
                                                            videoFragment.controlView.toggleFullScreen();
                                                        }
                                                        if (!playerControlView.controlWrapper.isPlaying()) {
                                                            playerControlView.controlWrapper.replay(true);
                                                            bottomCoverImage.setVisibility(View.VISIBLE);
                                                            bottomPlayButton.setVisibility(View.VISIBLE);
                                                        }
                                                        break;
                                                    case 3:
                                                        // Full screen was requested from the icon, so
                                                        // polling starts every 100 ms. Full screen is then
                                                        // entered only once a video size is known.
                                                        if (autoPlayRequested) {
                                                            autoPlayRequested = false;
                                                            // The handler is created lazily on the main looper,
                                                            // and onDestroy uses the same instance to cancel the
                                                            // poll.
                                                            if (handler == null) {
                                                                handler = new Handler(Looper.getMainLooper());
                                                            }
                                                            handler.postDelayed(checkVideoSizeRunnable, 100);
                                                        }
                                                        isVideoPlaying = true;
                                                        bottomPlayButton.setBackgroundResource(R.drawable.ic_dialog_answer_btn_pause);
                                                        bottomPlayButton.setVisibility(View.GONE);

                                                        Map<String, Object> trackVideo = MagicTrackPreValue.getBookNodeTrackVideo();
                                                        // As in state 11, the early return skips only
                                                        // tracking; the playing flag and button have already
                                                        // been updated.
                                                        if (trackVideo.isEmpty()) return;
                                                        trackVideo.put("button", "播放注释视频");
                                                        ThinkingAnalyticsHelper.setup();
                                                        break;
                                                    // In play state 4 the play button is shown again;
                                                    // isVideoPlaying is left unchanged.
                                                    case 4:
                                                        bottomPlayButton.setBackgroundResource(R.drawable.ic_dialog_answer_btn_play);
                                                        bottomPlayButton.setVisibility(View.VISIBLE);
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                }

                                private void onTogglePlayCallback(boolean isPlay) {
                                }

                                private void onControlVisibilityChanged(boolean isShow) {
                                    // The play button is shown and hidden together with the player
                                    // controls.
                                    bottomPlayButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
                                }
                            };
                            // The delayed task can run after the activity is destroyed, and
                            // committing on a destroyed fragment manager throws, so the commit is
                            // skipped then.
                            if (!getSupportFragmentManager().isDestroyed()) {
                                getSupportFragmentManager().beginTransaction()
                                        .replace(bottomPlayerContainer.getId(), videoFragment, "video_fragment")
                                        .commit();
                            }
                        }
                    }, 1000);
                }
                // Because of the pageSetupDone return above, this is registered only after the
                // first finished page.
                webView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Credentials are injected only when the loading page's host equals the host of
                // the starting "url" extra, so pages on other hosts get none.
                if (isStartHost(url)) {
                    JsonObject userAuthority = new JsonObject();
                    userAuthority.addProperty("utk", UtkUtils.getUtkPost(Utils.getUtkSource(ControlNotesActivity.this)));
                    userAuthority.addProperty("sessionid", PreferenceUtil.getSessionId(ControlNotesActivity.this));
                    userAuthority.addProperty("sessionid", PreferenceUtil.getSessionId(ControlNotesActivity.this));
                    userAuthority.addProperty("sut", PreferenceUtil.getStringPref(ControlNotesActivity.this, "sdk_token", ""));
                    // Sets window.userAuthority to an object holding utk, sessionid and sut; this
                    // runs again for each new page start on a matching host.
                    webView.evaluateJavascript("javascript:;(function(){window.userAuthority = " + userAuthority + "})()", null);
                }
                showProgress("正在加载数据...");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only responses of 400 or above for the main document stop loading; failing
                // subresources let the page keep loading.
                if (errorResponse.getStatusCode() >= 400) {
                    if (request.getUrl().toString().equals(view.getUrl())) {
                        view.stopLoading();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Hands the SSL error and its handler to WebHelper together with the activity's
                // own webView.
                WebHelper.onReceivedSslError(ControlNotesActivity.this.webView, handler, error);
            }

            private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside this WebView; returning true marks it as handled,
                // and the new load passes through onPageStarted and its host check again.
                view.loadUrl(url);
                return true;
            }
        });

        // Converts the pixel height to dp units for the page's height query parameter.
        int videoHeight = Utils.px2dp(ControlNotesActivity.this, this.videoHeight);
        String url = getIntent().getStringExtra("url");
        String videoImg = getIntent().getStringExtra("video_img");
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // The height is appended with "&", so the "url" extra is expected to already carry a query
        // string; a null extra would yield the text "null&height=...".
        url = url + "&height=" + videoHeight;
        webView.loadUrl(url);
    }

    /**
     * Re-posts itself every 100 ms until the first video-size entry is positive. It then clears
     * every pending callback on the handler and toggles full screen once; if playerControlView is
     * null, polling stops without a toggle.
     */
    Runnable checkVideoSizeRunnable = new Runnable() {
        @Override
        public void run() {
            if (playerControlView != null) {
                if (playerControlView.controlWrapper.getVideoSize()[0] > 0) {
                    handler.removeCallbacksAndMessages(null);
                    playerControlView.toggleFullScreen();
                } else {
                    handler.postDelayed(checkVideoSizeRunnable, 100);
                }
            }
        }
    };

    private void onRootViewClick(View v) {
        finish();
    }

    /**
     * Returns false if either URL is null or the new URL has no host, and otherwise compares hosts
     * only, ignoring scheme, port and path.
     */
    private boolean isStartHost(String url) {
        String startUrl = getIntent().getStringExtra("url");
        if (url == null || startUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equals(Uri.parse(startUrl).getHost());
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removes any pending size poll so it cannot toggle full screen after destruction.
            handler.removeCallbacks(checkVideoSizeRunnable);
        }
        super.onDestroy();
    }

    private void refreshFullTip() {
        toggleFullTipVisibility(bottomPlayerContainer);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Passes progress and title events through to WebChromeClient.
     */
    public final class NotesWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true claims the chooser request, but filePathCallback is never called
            // here, so the page receives no file.
            return true;
        }
    }


}
