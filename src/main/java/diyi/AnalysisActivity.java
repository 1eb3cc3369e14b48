/*
 * Shows a question's analysis screen. It has a web page loaded from the "url" extra, optional
 * answer images and an optional embedded video. onCreate reads the AnalysisNodeInfo extra and
 * binds either the top or the bottom set of video views. It sizes the video area to 16:9,
 * configures the WebView, and attaches a VideoFragment when a video URL exists. When the fragment
 * reports ready, VideoReadyListener captures its control view and installs VideoStateListener,
 * which drives the play button, a delayed entry into full screen and replay after completion. The
 * click listeners and the state listener coordinate through the shared fields isVideoPlaying,
 * pendingAutoPlay, handler and playerControlView, while AnalysisWebChromeClient moves a page's own
 * full-screen view into fullScreenContainer.
 */
package diyi;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brirafen.lib_tga.preferences.MagicTrackPreValue;
import com.brirafen.tools.utils.Android8Utils;
import com.example.exoaudioplayer.video.base.VideoView;
import com.example.exoaudioplayer.video.component.PlayerControlView;
import com.example.exoaudioplayer.video.fragment.VideoFragment;
import com.example.exoaudioplayer.video.model.MediaBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valletix.jalrorix.web.SimpleWebViewActivity;
import com.jalrorix.commonlib.view.ScrollConflictWebView;
import com.jalrorix.tools.ImageLoader;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;
import com.quavatec.os.app.baselib.utils.UtkUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import diyi.book.R;
import diyi.book.bean.AnalysisNodeInfo;
import diyi.book.bean.VideoInteractRes;
import diyi.book.videoQuestion.helper.DyFragmentVideoInteractHelper;
import diyi.book.vm.WisdomComponentVm;

import jalrorix.sdk.web.WebHelper;

import kotlin.jvm.functions.Function1;

/**
 * Activity hosting the analysis page; the nested static listener classes all hold this activity as
 * outer and read or write its view and state fields directly.
 */
public class AnalysisActivity extends SimpleWebViewActivity {

    private String logTag = "AnalysisActivity";

    ConstraintLayout videoLayout;  // 视频布局父容器
    FrameLayout videoPlayerContainer;  // 视频播放容器
    VideoFragment videoFragment;          // 视频Fragment
    FrameLayout fullScreenContainer;//视频全屏容器
    PlayerControlView playerControlView;//视频播放控制器
    ImageView videoImage; // 视频封面
    ImageButton playButton; // 播放按钮

    ConstraintLayout fullTipLayout; // 视频全屏的文案布局
    ImageView fullIcon; // 视频全屏的icon按钮

    ScrollConflictWebView webView;

    ConstraintLayout.LayoutParams videoLayoutParams;
    WebChromeClient.CustomViewCallback customViewCallback;
    //视频交互   start
    int videoHeight = 40;
    /**
     * Created lazily by getInteractHelper; go through that method rather than the field, which
     * stays null until the first call.
     */
    private DyFragmentVideoInteractHelper interactHelper;
    /**
     * Created on the main looper only when playback starts with pendingAutoPlay set, so it can
     * still be null in onDestroy.
     */
    Handler handler;
    /**
     * The page's full-screen view while it sits in fullScreenContainer; null when no such view is
     * shown.
     */
    View customView = null;
    /**
     * Set true on STATE_PLAYING and false only on playback completion; a pause leaves it true.
     */
    boolean isVideoPlaying = false;
    /**
     * Set by the full-screen icon when the video is not playing, and cleared at the next
     * STATE_PLAYING, which then schedules checkVideoSizeRunnable.
     */
    boolean pendingAutoPlay = false;
    // 等待视频尺寸可用后再切换全屏，未就绪时每100ms重试
    Runnable checkVideoSizeRunnable = () -> {
        // Index 0 of getVideoSize is the width; while it is 0 the size is not known yet, so the
        // runnable reposts itself every 100 ms with no retry limit until the width is positive or
        // onDestroy removes it.
        if (playerControlView != null) {
            if (playerControlView.controlWrapper.getVideoSize()[0] > 0) {
                // Clearing every pending post on the handler before toggling drops any other
                // queued copy of this runnable, so full screen is toggled by this run only.
                handler.removeCallbacksAndMessages(null);
                playerControlView.toggleFullScreen();
            } else {
                handler.postDelayed(this.checkVideoSizeRunnable, 100);
            }
        }
    };

    /**
     * Posted from onCreate so it runs once the container has layout params. videoLayout gets full
     * width and the precomputed videoHeight, and the player container gets 16:9 of the width left
     * after two margins and two paddings. Example: screenWidth 1080, margin 40 and padding 20 give
     * adjustedWidth 1080 - 80 - 40 = 960, so the height is 960 * 9 / 16 = 540.
     */
    private void adjustVideoLayout(int screenWidth, int margin, int padding) {
        videoLayoutParams = (ConstraintLayout.LayoutParams) videoLayout.getLayoutParams();
        videoLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        videoLayoutParams.height = videoHeight;
        videoLayout.setLayoutParams(videoLayoutParams);

        ConstraintLayout.LayoutParams playerContainerParams = (ConstraintLayout.LayoutParams) videoPlayerContainer.getLayoutParams();
        int adjustedWidth = screenWidth - margin * 2 - padding * 2;
        int calculatedHeight = adjustedWidth * 9 / 16;
        // 将整数高度设置到播放器容器的布局参数中
        playerContainerParams.height = calculatedHeight;
        videoPlayerContainer.setLayoutParams(playerContainerParams);
    }

    /**
     * 遍历布局树，找到 PlayerControlView 实例，从而决定是否展示 fullTipLayout
     */
    private void updateFullTipVisibility(ViewGroup rootLayout) {
        // Recursion does not look inside a PlayerControlView once one is found. If several are
        // found, the last one visited decides the result, because later matches overwrite the
        // visibility. The tip and the bottom control bar are shown alternately.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            View childView = rootLayout.getChildAt(i);
            // 如果找到 PlayerControlView，检查其可见性
            if (childView instanceof PlayerControlView) {
                if (((PlayerControlView) childView).bottomContainer.getVisibility() == View.VISIBLE) {
                    fullTipLayout.setVisibility(View.GONE);// 如果 PlayerControlView 可见，则隐藏提示布局
                } else {
                    fullTipLayout.setVisibility(View.VISIBLE);// 否则展示提示布局
                }
            } else if (childView instanceof ViewGroup) {
                // 如果是嵌套的 ViewGroup，递归检查
                updateFullTipVisibility((ViewGroup) childView);
            }
        }
    }

    /**
     * The first call builds the helper with a fresh WisdomComponentVm and this activity; later
     * calls return that same instance.
     */
    public final DyFragmentVideoInteractHelper getInteractHelper() {
        if (this.interactHelper == null) {
            this.interactHelper = new DyFragmentVideoInteractHelper(new WisdomComponentVm(), this);

        }
        return this.interactHelper;
    }
    //视频交互   end

    @Override
    public void finish() {
        // overridePendingTransition takes effect for the closing animation when it is called right
        // after super.finish(), so the slide-out replaces the default exit transition.
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_bottom);
    }

    /**
     * Back first leaves video full screen and consumes the event. Otherwise it calls finish(), so
     * the slide-out animation is always used and super.onBackPressed is not reached.
     */
    @Override
    public void onBackPressed() {
        if (videoFragment != null) {
            VideoView videoView = videoFragment.videoView;
            if (videoView != null) {
                if (videoView.isFullScreen()) {
                    videoFragment.controlView.toggleFullScreen();
                    return;
                }
                finish();
                return;
            }
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Runs only on API 26 and only for translucent or floating windows, before super.onCreate.
        // On that release, a fixed orientation request from such an activity throws.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O && Android8Utils.isTranslucentOrFloating(this)) {
            Android8Utils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        // Lets content draw under the status bar; the transparent color set next is replaced by
        // actionbar_70000 a few lines below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        //设置页面常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //设置屏幕显示到刘海里面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.actionbar_70000));
        setContentView(R.layout.activity_analysis);
        //获取解析节点信息
        AnalysisNodeInfo analysisNodeInfo = (AnalysisNodeInfo) getIntent().getSerializableExtra("analysisNodeInfo");
        // The analysisNodeInfo extra must be present, or this line throws NullPointerException.
        // Layout mode 1 binds the *_top views and any other value binds the *_bottom views; both
        // branches fill the same fields, so the rest of the class does not depend on the mode.
        if (analysisNodeInfo.getLayout_mode() == 1) {
            videoLayout = findViewById(R.id.topVideoLayout);  // 整体布局容器
            playButton = findViewById(R.id.ib_play_top);
            videoPlayerContainer = findViewById(R.id.video_player_top);  // 视频播放容器
            fullTipLayout = findViewById(R.id.fullTipLayout_top);
            fullIcon = findViewById(R.id.fullIcon_top);
            videoImage = findViewById(R.id.iv_video_image_top);  // 视频封面图
        } else {
            videoLayout = findViewById(R.id.bottomVideoLayout);
            playButton = findViewById(R.id.ib_play_bottom);
            videoPlayerContainer = findViewById(R.id.video_player_bottom);
            fullTipLayout = findViewById(R.id.fullTipLayout_bottom);
            fullIcon = findViewById(R.id.fullIcon_bottom);
            videoImage = findViewById(R.id.iv_video_image_bottom);  // 视频封面图
        }

        fullScreenContainer = findViewById(R.id.fullScreenVideo);  // 视频全屏容器
        webView = findViewById(R.id.webView);
        //视频宽高
        int side = getResources().getDimensionPixelSize(R.dimen.dialog_margin_analysis_width); // 左右边距
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_7dp); // 视频布局padding
        int screenWidth = Utils.getScreenSize(this)[0];  // 获取屏幕宽度
        // Integer division truncates. Example: screenWidth 1080 and side 40 give (1080 - 80) * 9 /
        // 16 = 9000 / 16 = 562.
        videoHeight = (screenWidth - side * 2) * 9 / 16;

        // screenWidth, side and padding are captured by the posted lambda; the call runs after the
        // container is attached to the window.
        videoPlayerContainer.post(() -> adjustVideoLayout(screenWidth, side, padding));
        // 关闭按钮
        findViewById(R.id.ib_close).setOnClickListener(v -> {

            // Closing through this button stores autoplay_on = true; tapping the root view below
            // finishes without setting it or recording a tracking event.
            PreferenceUtil.setBooleanPref(AnalysisActivity.this, "autoplay_on", true);
            finish();
            Map<String, Object> bookAnalysisTrackVideo = MagicTrackPreValue.getBookAnalysisTrackVideo();
            // The tracking event is only recorded when the shared track map already holds data.
            // The "button" key is set before ThinkingAnalyticsHelper.setup() runs.
            if (!bookAnalysisTrackVideo.isEmpty()) {
                bookAnalysisTrackVideo.put("button", "关闭解析视频");
                ThinkingAnalyticsHelper.setup();
            }

        });
        // 外层布局
        findViewById(R.id.root_view).setOnClickListener(v -> {
            // Any click that reaches the root view closes the activity through finish(), so the
            // slide-out animation still applies.
            finish();
        });
        // 播放按钮
        playButton.setOnClickListener(new PlayClickListener(this));

        webView.setVerticalScrollBarEnabled(false);
        final WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);  //不支持缩放
        settings.setLoadWithOverviewMode(true);  //调整图片自适应手机屏幕，缩至全屏
        // JavaScript must be on for the userAuthority script that onPageStarted injects through
        // evaluateJavascript.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.supportMultipleWindows();
        settings.setAllowContentAccess(false);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //设置 js 可以直接开启新窗口
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File URLs, file access and content access are disabled here and below, and
        // MIXED_CONTENT_NEVER_ALLOW blocks HTTP subresources on an HTTPS page.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 开启应用程序缓存
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        // 设置缓存的大小为10M
        settings.setAppCacheMaxSize(0x00a00000L);
        settings.setAllowFileAccess(false);
        settings.setNeedInitialFocus(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);


        // The chrome client handles a page element's own full screen. The web client injects
        // credentials and reveals webViewLayout once the page has height.
        webView.setWebChromeClient(new AnalysisWebChromeClient(this));
        webView.setWebViewClient(new AnalysisWebViewClient(this));
        // The "url" extra is also the reference that AnalysisWebViewClient uses to decide which pages
        // receive user credentials.
        webView.loadUrl(getIntent().getStringExtra("url"));


        // Answer images appear only for a non-empty img_blocks list, and a null list counts as
        // empty. Otherwise both answerTip and answerContent are hidden.
        if (analysisNodeInfo.getImg_blocks() != null && !analysisNodeInfo.getImg_blocks().isEmpty()) {
            findViewById(R.id.answerTip).setVisibility(View.VISIBLE);
            LinearLayout answerContent = findViewById(R.id.answerContent);
            answerContent.setVisibility(View.VISIBLE);
            int side2 = getResources().getDimensionPixelSize(R.dimen.dialog_margin_analysis_width); // 左右边距
            int padding2 = getResources().getDimensionPixelSize(R.dimen.dimen_14dp); // 视频布局padding
            int screenWidth2 = Utils.getScreenSize(this)[0];  // 获取屏幕宽度

            for (AnalysisNodeInfo.ImageBlock item : analysisNodeInfo.getImg_blocks()) {
                int imgWidth = 0;
                // A width rate above 1 is clamped to the full available width. Example: with
                // screen 1080, side2 40 and padding2 28 px, the available width is 1080 - 80 - 56
                // = 944, so a rate of 0.5 gives (int) 472.0 = 472 px and a rate of 1.5 gives 944.
                if (item.getAnswer_img_width_rate() > 1) {
                    imgWidth = (screenWidth2 - side2 * 2 - padding2 * 2);
                } else {
                    imgWidth = (int) (item.getAnswer_img_width_rate() * (screenWidth2 - side2 * 2 - padding2 * 2));
                }
                // Each block gets its own ImageView, added in list order, with the computed width
                // and a height that wraps the loaded image.
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        imgWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT));  // 高度自适应
                ImageLoader.loadSimple(this, item.getAnswer_img(), imageView);

                answerContent.addView(imageView);
            }
        } else {
            findViewById(R.id.answerTip).setVisibility(View.GONE);
            findViewById(R.id.answerContent).setVisibility(View.GONE);
        }
        // 配置播放器
        if (TextUtils.isEmpty(analysisNodeInfo.getVideo_url())) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);

            //解析节点列表
            Type type = new com.google.gson.reflect.TypeToken<List<com.example.exoaudioplayer.video.model.NodeInfo>>() {
            }.getType();
            new Gson().fromJson(getIntent().getStringExtra("nodeInfoList"), type);

            // With autoplay off, playback begins only from a click on the play button, made
            // directly or through the full-screen icon.
            MediaBuilder mediaBuilder = new MediaBuilder.Builder()
                    .setType(7)
                    .setUri(analysisNodeInfo.getVideo_url())
                    .setTitle("")
                    .setAutoPlay(false)
                    .setDuration(600)
                    .setSeekTime(0)
                    .setThumbnail(analysisNodeInfo.getVideo_img()) //封面
                    .build();

            // 初始化视频播放器Fragment
            videoFragment = new VideoFragment(mediaBuilder);

            // Set before the commit below. Until onReady runs, playerControlView is null, so the
            // play button only hides the cover and the full-screen icon cannot toggle.
            videoFragment.onReadyListener = new VideoReadyListener(this);

            // The fragment takes the container's place under the tag video_fragment. If the
            // fragment manager is already destroyed, the transaction is skipped and the container
            // stays empty.
            if (!getSupportFragmentManager().isDestroyed()) {
                getSupportFragmentManager().beginTransaction().replace(videoPlayerContainer.getId(), videoFragment, "video_fragment").commit();
            }

            // InteractResultCallback receives the fetched VideoInteractRes and attaches subtitles and
            // interaction nodes to videoFragment.
            getInteractHelper().addValidInteractNodeAndAnalysis(analysisNodeInfo.getVideo_id(), analysisNodeInfo.getHas_interact(), analysisNodeInfo.getHas_text(), new InteractResultCallback(this, analysisNodeInfo));

            //有字幕问答的视频才有全屏全的提示
            if (analysisNodeInfo.getHas_interact()) {

                // Only interactive videos get the tip and the icon listener; otherwise
                // fullTipLayout keeps the visibility the layout gives it. The global layout
                // listener added next runs on each layout pass of the container's tree, so the tip
                // follows the control bar as it appears and disappears.
                fullTipLayout.setVisibility(View.VISIBLE);
                fullIcon.setOnClickListener(new FullScreenIconClickListener(this));

                // 添加全局布局监听器

                videoPlayerContainer.getViewTreeObserver().addOnGlobalLayoutListener(this::onVideoLayoutChanged);


            }
        }
    }

    /**
     * 布局变化时回调，根据 PlayerControlView 可见性更新 fullTipLayout 的显示状态
     */
    private void onVideoLayoutChanged() {
        // 遍历整个布局，查找PlayerControlView，并判断其可见性
        updateFullTipVisibility(videoPlayerContainer);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * checkVideoSizeRunnable is the only callback posted to handler. Removing it stops the 100 ms
     * retry loop from continuing after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(checkVideoSizeRunnable);
        }
        super.onDestroy();
    }

    /**
     * Non-static inner client, so a subclass must supply an enclosing AnalysisActivity; progress
     * and title changes fall through to the default handling.
     */
    public class FullScreenChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) { // 网页加载进度
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) { // 网页标题
            super.onReceivedTitle(view, title);
        }

        @Override // Android 5.0+
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }
    }

    /**
     * Play button handler. It only hides the cover and play button until onReady has set
     * playerControlView; playback toggles only after that.
     */
    private static final class PlayClickListener implements View.OnClickListener {
        /**
         * Reference to the activity whose fields this listener reads and changes.
         */
        final AnalysisActivity outer;

        @Override
        public final void onClick(View view) {
            // videoFragment stays null when the node has no video URL; the click then only shows a
            // toast.
            if (outer.videoFragment == null) {
                Utils.showToast(outer, "播放器正在准备请稍后");
                return;
            }
            outer.videoFragment.videoView.isPlaying();
            // The cover and the button hide on every click, even before the player is ready;
            // VideoStateListener shows the button again on pause or completion.
            outer.playButton.setVisibility(View.GONE);
            outer.videoImage.setVisibility(View.GONE);

            if (outer.playerControlView != null) {
                outer.playerControlView.controlWrapper.togglePlay();
            }
        }

        PlayClickListener(AnalysisActivity activity) {
            outer = activity;
        }
    }

    /**
     * Full-screen icon handler. If the video is not playing, it starts playback first, and
     * VideoStateListener enters full screen once the video size is known.
     */
    private static final class FullScreenIconClickListener implements View.OnClickListener {
        final AnalysisActivity outer;

        @Override
        public final void onClick(View view) {
            // Because a pause leaves isVideoPlaying true, tapping the icon while paused toggles
            // full screen without resuming playback.
            if (outer.isVideoPlaying) { // 如果视频正在播放
                // 触发全屏
                if (outer.playerControlView != null) {
                    outer.playerControlView.toggleFullScreen();
                }
            } else {
                //设置首次播放标志，视频开始播放后进行全屏
                outer.pendingAutoPlay = true;
                // performClick goes through PlayClickListener, so the cover hiding and the
                // not-ready toast apply here too. pendingAutoPlay stays set until the next
                // STATE_PLAYING, which then starts the size check.
                outer.playButton.performClick();
            }

        }

        FullScreenIconClickListener(AnalysisActivity activity) {
            outer = activity;
        }
    }

    /**
     * Moves a page element's full-screen view into fullScreenContainer, hides the WebView and
     * forces landscape; onHideCustomView reverses these steps.
     */
    private static final class AnalysisWebChromeClient extends AnalysisActivity.FullScreenChromeClient {
        final AnalysisActivity outer;

        @Override
        public final void onHideCustomView() {
            super.onHideCustomView();
            // With no custom view tracked, nothing is restored, but portrait orientation is still
            // requested below.
            if (outer.customView != null) {

                if (null != outer.customViewCallback) {

                    // Clearing the callback matters because onShowCustomView declines a new view
                    // while customViewCallback is non-null.
                    outer.customViewCallback.onCustomViewHidden();
                    outer.customViewCallback = null;
                }
                // 退出全屏
                if (outer.customView != null && outer.customView.getParent() != null) {
                    outer.fullScreenContainer.removeView(outer.customView);
                    outer.customView = null;
                }
                outer.webView.setVisibility(View.VISIBLE);
                outer.fullScreenContainer.setVisibility(View.GONE);
            }
            outer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {  //视频全屏播放按钮点击之后的回调
            super.onShowCustomView(view, callback);
            // If a callback is already stored, it is told to hide and is cleared, and the new view
            // is not attached; customView keeps its old value.
            if (outer.customViewCallback != null) {
                outer.customViewCallback.onCustomViewHidden();
                outer.customViewCallback = null;
                return;
            }

            outer.fullScreenContainer.setVisibility(View.VISIBLE);
            outer.fullScreenContainer.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            outer.webView.setVisibility(View.GONE);

            outer.customView = view;
            outer.customViewCallback = callback;
            // Landscape is requested after the view is attached; on hide, portrait is requested
            // rather than the orientation in use before.
            outer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        AnalysisWebChromeClient(AnalysisActivity activity) {
            // activity.super() supplies the enclosing instance that the inner class
            // FullScreenChromeClient requires.
            activity.super();
            outer = activity;
        }
    }

    /**
     * Reveals the page container once content has height, injects user credentials into pages
     * whose origin matches the "url" extra, keeps all navigation inside this WebView and stops the
     * load on main-page HTTP errors.
     */
    private static final class AnalysisWebViewClient extends WebViewClient {
        final AnalysisActivity outer;


        /**
         * Compares only scheme and host, ignoring case, port and path. For example, https with
         * host A.b matches https with host a.b on another port, but http and https on the same
         * host do not match. A url without a host or scheme, such as a relative one, never
         * matches.
         */
        private static boolean isSameOrigin(String url, String baseUrl) {
            if (url == null || baseUrl == null) {
                return false;
            }
            Uri uri = Uri.parse(url);
            Uri base = Uri.parse(baseUrl);
            return uri.getHost() != null && uri.getScheme() != null
                    && uri.getHost().equalsIgnoreCase(base.getHost())
                    && uri.getScheme().equalsIgnoreCase(base.getScheme());
        }

        /**
         * A measured height of 5 px or less is treated as an empty page, so webViewLayout stays
         * hidden.
         */
        private void showWebLayoutIfLoaded(WebView view) {
            if (view.getMeasuredHeight() > 5) {
                outer.findViewById(R.id.webViewLayout).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            view.setBackgroundColor(Color.TRANSPARENT);
            // Checks run 200, 1200 and 2200 ms after the page finishes, because the height can
            // grow while content renders. Once shown, the layout is not hidden again here.
            for (int i = 0; i < 3; i++) {
                outer.webView.postDelayed(() -> showWebLayoutIfLoaded(view), i * 1000 + 200);
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Credentials go only to pages whose scheme and host match the starting url extra.
            // Each page start re-injects them as window.userAuthority, built from the utk post
            // value, the session id and the sdk_token pref, which falls back to an empty string
            // when unset.
            if (isSameOrigin(url, outer.getIntent().getStringExtra("url"))) {
                AnalysisActivity activity = outer;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("utk", UtkUtils.getUtkPost(Utils.getUtkSource(activity)));
                jsonObject.addProperty("sessionid", PreferenceUtil.getSessionId(activity));
                jsonObject.addProperty("sessionid", PreferenceUtil.getSessionId(activity));
                jsonObject.addProperty("sut", PreferenceUtil.getStringPref(activity, "sdk_token", ""));
                // JsonObject.toString produces a JSON object literal, which is valid JavaScript,
                // so it can be assigned without extra quoting.
                String script = "javascript:;(function(){window.userAuthority = " + jsonObject + "})()";
                activity.webView.evaluateJavascript(script, null);
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation loads in this WebView rather than in another app. Since
            // onPageStarted fires for it, the origin check runs again for each new page.
            view.loadUrl(url);
            return true;
        }



        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode(); // 获取HTTP状态码
            // Only 4xx and 5xx responses for the main page URL stop loading; failing subresources
            // such as images are left alone.
            if (statusCode >= 400) {
                if (request.getUrl().toString().equals(view.getUrl())) {
                    view.stopLoading(); // 停止加载
                }
            }
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            WebHelper.onReceivedSslError(outer.webView, handler, error);
            super.onReceivedSslError(view, handler, error);
        }

        AnalysisWebViewClient(AnalysisActivity activity) {
            super();
            outer = activity;
        }
    }

    /**
     * Called by VideoFragment through onReadyListener. It copies controlView into
     * playerControlView, which lets the play button toggle playback and the full-screen icon work.
     */
    private static final class VideoReadyListener implements VideoFragment.OnReadyListener {
        final AnalysisActivity outer;

        @Override
        public final void onReady() {
            outer.playerControlView = outer.videoFragment.controlView;
            if (outer.playerControlView != null) {
                outer.playerControlView.autoShowControls = false;
                outer.playerControlView.setOnTogglePlayCallBack(isPlaying -> {
                    ignoreToggle(isPlaying);
                });
                // The boolean from the control-view visibility callback sets the play button's
                // visibility: true shows it and false hides it.
                outer.playerControlView.setControlViewVisibilityCallBack(isPlaying -> {
                    setPlayButtonVisible(isPlaying);
                });
            }
            if (outer.videoFragment.videoView != null) {
                // VideoStateListener receives this listener rather than the activity and reaches
                // the activity through host.outer.
                outer.videoFragment.videoView.setOnStateChangeListener(new VideoStateListener(this));
            }
        }

        VideoReadyListener(AnalysisActivity activity) {
            outer = activity;
        }

        private static void ignoreToggle(boolean isPlaying) {
            // 如果需要，可在这里实现判断是否干预回调
            System.out.println("");
        }

        private void setPlayButtonVisible(boolean isVisible) {
            // 更新按钮visibility
            outer.playButton.setVisibility(isVisible?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Reacts to the player's mode changes (full screen or normal) and play-state changes, keeping
     * the play button, the scaling and the shared flags in step.
     */
    private static final class VideoStateListener implements VideoView.OnStateChangeListener {
        final VideoReadyListener host;

        @Override
        public final void onPlayerStateChanged(int playerState) {
            if (playerState == VideoView.PLAYER_FULL_SCREEN) {//全屏
                // The video is treated as landscape only when width exceeds height. Square and
                // portrait videos use SCREEN_SCALE_CENTER_CROP.
                if (host.outer.videoFragment.videoView.getVideoSize()[0] > host.outer.videoFragment.videoView.getVideoSize()[1]) {//横向视频
                    host.outer.videoFragment.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);//适应全屏
                } else {
                    host.outer.videoFragment.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);//填充全屏
                }
                // The same pattern runs for closing, full screen and playing: the button label is
                // written and setup is called only when the shared track map already has entries.
                Map<String, Object> bookAnalysisTrackVideo = MagicTrackPreValue.getBookAnalysisTrackVideo();
                if (!bookAnalysisTrackVideo.isEmpty()) {
                    bookAnalysisTrackVideo.put("button", "全屏解析视频");
                    ThinkingAnalyticsHelper.setup();
                }
            } else if (playerState == VideoView.PLAYER_NORMAL) {//标准
                if (host.outer.videoFragment != null && host.outer.videoFragment.videoView != null) {
                    // Returning to normal mode restores MATCH_PARENT scaling, undoing the 16:9 or
                    // center-crop choice made on entering full screen.
                    host.outer.videoFragment.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
                } else {
                    LogUtil.error("视频测试------->", null, "getVideoView 为null，无法初始化视频播放器");
                }

            }
        }

        @Override
        public final void onPlayStateChanged(int playState) {
            if (playState == VideoView.STATE_PLAYING) {//播放开始
                // pendingAutoPlay is cleared before scheduling, so only the first STATE_PLAYING
                // after an icon tap starts the size check, 100 ms later.
                if (host.outer.pendingAutoPlay) {
                    host.outer.pendingAutoPlay = false;
                    if (host.outer.handler == null) {
                        host.outer.handler = new Handler(Looper.getMainLooper());
                    }
                    host.outer.handler.postDelayed(host.outer.checkVideoSizeRunnable, 100);
                }
                host.outer.isVideoPlaying = true;
                //播放按钮切换
                host.outer.playButton.setBackgroundResource(R.drawable.ic_dialog_answer_btn_pause);
                final Map<String, Object> bookAnalysisTrackVideo = MagicTrackPreValue.getBookAnalysisTrackVideo();
                if (!bookAnalysisTrackVideo.isEmpty()) {
                    bookAnalysisTrackVideo.put("button", "播放解析视频");
                    ThinkingAnalyticsHelper.setup();
                }
                host.outer.playButton.setVisibility(View.GONE);
            } else if (playState == VideoView.STATE_PAUSED) {
                // A pause shows the button with the play icon but leaves isVideoPlaying true.
                host.outer.playButton.setBackgroundResource(R.drawable.ic_dialog_answer_btn_play);
                host.outer.playButton.setVisibility(View.VISIBLE);
            } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {//播放完成
                host.outer.isVideoPlaying = false;
                host.outer.playButton.setBackgroundResource(R.drawable.ic_dialog_answer_btn_play);
                // Full screen is exited first. Then, if the wrapper reports it is not playing,
                // replay(true) runs and the cover and play button return, restoring the view's
                // initial look.
                if (host.outer.videoFragment.videoView.isFullScreen() && host.outer.videoFragment.controlView != null) {
                    host.outer.videoFragment.controlView.toggleFullScreen();
                }
                if (host.outer.playerControlView != null && !host.outer.playerControlView.controlWrapper.isPlaying()) {
                    host.outer.playerControlView.controlWrapper.replay(true);
                    host.outer.videoImage.setVisibility(View.VISIBLE);
                    host.outer.playButton.setVisibility(View.VISIBLE);
                }

            }
        }

        VideoStateListener(VideoReadyListener listener) {
            host = listener;
        }
    }

    /**
     * Kotlin Function1 passed to addValidInteractNodeAndAnalysis. invoke casts its argument to
     * VideoInteractRes, so an argument of any other type throws ClassCastException, and it always
     * returns null.
     */
    private static final class InteractResultCallback implements Function1 {
        final AnalysisActivity outer;
        final AnalysisNodeInfo info;

        @Override
        public final Object invoke(Object result) {
            final VideoInteractRes videoInteractRes = (VideoInteractRes)result;
            // Nothing is attached if videoFragment is null. Subtitles are set only when the node
            // has text, and the progress listener only when it has interaction, using the same
            // flags that were sent with the request.
            if (outer.videoFragment != null) {
                if (info.getHas_text()) {
                    outer.videoFragment.setVideoTextList(videoInteractRes.getVideo_text_list());
                }
                if (info.getHas_interact()) {
                    outer.getInteractHelper()
                            .playVideoProgressChangeListener(outer.getInteractHelper().videoFragmentCallback(outer.videoFragment),
                                    videoInteractRes.getVideo_id(), null);
                }
            }
            return null;
        }

        InteractResultCallback(AnalysisActivity activity, AnalysisNodeInfo nodeInfo) {
            outer = activity;
            info = nodeInfo;
        }
    }
}
