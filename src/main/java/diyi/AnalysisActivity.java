package diyi;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.valletix.jalrorix.web.SimpleWebViewActivity;
import com.jalrorix.commonlib.view.ScrollConflictWebView;
import com.jalrorix.tools.ImageLoader;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import diyi.book.R;
import diyi.book.bean.AnalysisNodeInfo;
import diyi.book.bean.VideoInteractRes;
import diyi.book.videoQuestion.helper.DyFragmentVideoInteractHelper;
import diyi.book.vm.WisdomComponentVm;

/**
 * Bottom-sheet style page that shows an analysis WebView, optional answer images and an optional
 * video player. Layout choice, sizes and content all come from the "analysisNodeInfo", "url" and
 * "nodeInfoList" intent extras.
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
    private DyFragmentVideoInteractHelper interactHelper;
    Handler handler;
    View customView = null;
    boolean isVideoPlaying = false;
    boolean pendingAutoPlay = false;
    // 等待视频尺寸可用后再切换全屏，未就绪时每100ms重试
    Runnable checkVideoSizeRunnable = () -> {
        if (playerControlView != null) {
            if (playerControlView.controlWrapper.getVideoSize()[0] > 0) {
                // Clears every pending callback on this handler, not just this runnable, so no
                // duplicate retry can toggle full screen a second time.
                handler.removeCallbacksAndMessages(null);
                playerControlView.toggleFullScreen();
            } else {
                handler.postDelayed(this.checkVideoSizeRunnable, 100);
            }
        }
    };

    /**
     * Runs from a post() in onCreate, so the views already have layout params. The outer layout
     * takes videoHeight, computed without padding. The player container gets a 16:9 height from
     * the width left after both margins and paddings.
     */
    private void adjustVideoLayout(int screenWidth, int margin, int padding) {
        videoLayoutParams = (ConstraintLayout.LayoutParams) videoLayout.getLayoutParams();
        videoLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        videoLayoutParams.height = videoHeight;
        videoLayout.setLayoutParams(videoLayoutParams);

        ConstraintLayout.LayoutParams playerContainerParams = (ConstraintLayout.LayoutParams) videoPlayerContainer.getLayoutParams();
        int adjustedWidth = screenWidth - margin * 2 - padding * 2;
        // Integer division truncates. For example, width 1080, margin 40 and padding 20 give 1080
        // - 80 - 40 = 960, so the height is 960 * 9 / 16 = 540.
        int calculatedHeight = adjustedWidth * 9 / 16;
        // 将整数高度设置到播放器容器的布局参数中
        playerContainerParams.height = calculatedHeight;
        videoPlayerContainer.setLayoutParams(playerContainerParams);
    }

    /**
     * 遍历布局树，找到 PlayerControlView 实例，从而决定是否展示 fullTipLayout
     */
    private void updateFullTipVisibility(ViewGroup rootLayout) {
        // Depth-first search over the whole subtree. If several PlayerControlView instances exist,
        // the last one visited decides. If none is found, fullTipLayout keeps its current
        // visibility.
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

    public final DyFragmentVideoInteractHelper getInteractHelper() {
        // Created on first call and reused on every later call.
        if (this.interactHelper == null) {
            this.interactHelper = new DyFragmentVideoInteractHelper(new WisdomComponentVm(), this);

        }
        return this.interactHelper;
    }
    //视频交互   end

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_bottom);
    }

    @Override
    public void onBackPressed() {
        if (videoFragment != null) {
            VideoView videoView = videoFragment.videoView;
            if (videoView != null) {
                // In full screen, back only leaves full screen and keeps the page open.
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
        // Must run before super.onCreate: on API 26 a translucent or floating activity that
        // requests a fixed orientation fails during that call.
        if (android.os.Build.VERSION.SDK_INT == 26 && Android8Utils.isTranslucentOrFloating(this)) {
            Android8Utils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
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

        // Replaces the transparent status bar colour set earlier in this method.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.actionbar_70000));
        setContentView(R.layout.activity_analysis);
        //获取解析节点信息
        AnalysisNodeInfo analysisNodeInfo = (AnalysisNodeInfo) getIntent().getSerializableExtra("analysisNodeInfo");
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
        // Outer video height is 16:9 of the width minus both side margins. For example, (1080 - 2
        // * 40) * 9 / 16 = 562 after truncation.
        videoHeight = (screenWidth - side * 2) * 9 / 16;

        // Deferred until the container is attached, so getLayoutParams() on both views is
        // non-null.
        videoPlayerContainer.post(() -> adjustVideoLayout(screenWidth, side, padding));
        // 关闭按钮
        findViewById(R.id.ib_close).setOnClickListener(v -> {

            // Autoplay is re-enabled on every close through this button, even when the video never
            // played.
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
            // Tapping anywhere outside the content closes the page.
            finish();
        });
        // 播放按钮
        playButton.setOnClickListener(new AnalysisActivity$3(this));

        webView.setVerticalScrollBarEnabled(false);
        final WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);  //不支持缩放
        settings.setLoadWithOverviewMode(true);  //调整图片自适应手机屏幕，缩至全屏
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


        webView.setWebChromeClient(new AnalysisActivity$6(this));
        webView.setWebViewClient(new AnalysisActivity$7(this));
        // The "url" extra is also the reference that AnalysisActivity$7 uses to decide which pages
        // receive user credentials.
        webView.loadUrl(getIntent().getStringExtra("url"));


        if (analysisNodeInfo.getImg_blocks() != null && !analysisNodeInfo.getImg_blocks().isEmpty()) {
            findViewById(R.id.answerTip).setVisibility(View.VISIBLE);
            LinearLayout answerContent = findViewById(R.id.answerContent);
            answerContent.setVisibility(View.VISIBLE);
            int side2 = getResources().getDimensionPixelSize(R.dimen.dialog_margin_analysis_width); // 左右边距
            int padding2 = getResources().getDimensionPixelSize(R.dimen.dimen_14dp); // 视频布局padding
            int screenWidth2 = Utils.getScreenSize(this)[0];  // 获取屏幕宽度

            for (AnalysisNodeInfo.ImageBlock item : analysisNodeInfo.getImg_blocks()) {
                int imgWidth = 0;
                // A rate above 1 is clamped to the full usable width. Otherwise the width is
                // scaled; for example, 0.5 of 960 gives 480. A rate of 0 or below yields a zero or
                // negative width.
                if (item.getAnswer_img_width_rate() > 1) {
                    imgWidth = (screenWidth2 - side2 * 2 - padding2 * 2);
                } else {
                    imgWidth = (int) (item.getAnswer_img_width_rate() * (screenWidth2 - side2 * 2 - padding2 * 2));
                }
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
            // With no video URL, videoFragment stays null, and the play and full-screen handlers
            // check for that.
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);

            //解析节点列表
            Type type = new com.google.gson.reflect.TypeToken<List<com.example.exoaudioplayer.video.model.NodeInfo>>() {
            }.getType();
            new Gson().fromJson(getIntent().getStringExtra("nodeInfoList"), type);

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

            videoFragment.onReadyListener = new AnalysisActivity$8(this);

            // Committing on a destroyed FragmentManager throws IllegalStateException, so the
            // transaction is skipped in that case.
            if (!getSupportFragmentManager().isDestroyed()) {
                getSupportFragmentManager().beginTransaction().replace(videoPlayerContainer.getId(), videoFragment, "video_fragment").commit();
            }

            // AnalysisActivity$9 receives the fetched VideoInteractRes and attaches subtitles and
            // interaction nodes to videoFragment.
            getInteractHelper().addValidInteractNodeAndAnalysis(analysisNodeInfo.getVideo_id(), analysisNodeInfo.getHas_interact(), analysisNodeInfo.getHas_text(), new AnalysisActivity$9(this, analysisNodeInfo));

            //有字幕问答的视频才有全屏全的提示
            if (analysisNodeInfo.getHas_interact()) {

                // Shown at first. After that, onVideoLayoutChanged hides it whenever the player
                // controls are visible.
                fullTipLayout.setVisibility(View.VISIBLE);
                fullIcon.setOnClickListener(new AnalysisActivity$5(this));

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

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(checkVideoSizeRunnable);
        }
        super.onDestroy();
    }

    /**
     * Non-static inner class, so subclasses declared outside this file must be constructed with an
     * enclosing AnalysisActivity.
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
            // Returning true takes over the request, so WebView shows no chooser of its own. This
            // method never calls filePathCallback.
            return true;
        }
    }
}
