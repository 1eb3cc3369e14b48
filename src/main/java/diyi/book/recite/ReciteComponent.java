/*
 * Runs the recite mode over one page of a click-read book. Track data arrives through a
 * DyReciteReadEvent. The user either taps single tracks, which plays the original audio with a
 * zoom-and-pulse highlight or shows a stored score, or picks tracks and starts a session. A
 * session loops through nextTrackToRecite, startRecite and startEvaluation, then
 * evaluationCallback.onResult and boomTransitionListener, passing or retrying each track. Flags
 * such as isEvaluating, isShowingTip, isCountingDown and isTwoErrors decide which branch every
 * click and callback takes, and endCurrentRecite uploads and lists the session's results.
 */
package diyi.book.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.brirafen.core_evaluation.InitEvaluationHelper;
import com.brirafen.core_evaluation.NewEvaluationMediator;
import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.chivox.EvaluationUpdateMonitor;
import com.brirafen.core_evaluation.chivox.EvaluationUtil;
import com.brirafen.core_evaluation.model.SentenceBean;
import com.brirafen.core_evaluation.model.WordBean;
import com.brirafen.tools.extension.ActivityKtKt;
import com.brirafen.tools.utils.LOG;
import com.brirafen.tools.utils.StringUtil;
import com.brirafen.view.view.scratch.ScratchCardReciteView;
import com.example.exoaudioplayer.aduio.base.AudioPlayer;
import com.example.exoaudioplayer.aduio.base.AudioPlayerFactory;
import com.example.exoaudioplayer.aduio.base.PlayerCallback;
import extra.com.google.android.exoplayer2.exoplayer2.ExoPlaybackException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorix.commonlib.event.LoginStatusEvent;
import com.jalrorix.greendao.entity.ReciteEvaluationInfo;
import com.jalrorix.greendao.entity.ReciteInfo;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.CommonLogger;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.NetworkUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.DyReciteTrackInfo;
import diyi.book.bean.PagesDTO;
import diyi.book.componnet.DyBaseComponent;
import diyi.book.componnet.BaseGuideComponent;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.controller.DyMagicClickReadController;
import diyi.book.event.DyReciteReadEvent;
import diyi.book.helper.ComponentReciteHelper;
import diyi.book.preferences.WisdomBookPreferences;
import diyi.book.recite.adapter.DyReciteResultAdapter;
import diyi.book.recite.dialog.ReciteClearBlockGifDialog;
import diyi.book.recite.view.DyBlockReciteView;
import diyi.book.recite.view.DyReciteEvaluationResultView;
import diyi.book.recite.view.DyReciteMagicEvaluationWidgets;
import diyi.book.recite.view.DyReciteNewEvaluationBg;
import diyi.book.recite.view.DyReciteResultListView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.DyWisdomBookServiceImp;
import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.AnimUtil;
import jalrorix.booksdk.bean.RecitePostInfo;
import jalrorix.booksdk.event.NewClickRefreshEvent;
import jalrorix.booksdk.helper.TabletUtil;
import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.ScoreGroup;
import jalrorix.booksdk.view.SpringScaleInterpolator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being a page component, it receives view callbacks. onClick handles the prepare, exit
 * and tip buttons, onPlayClick comes from the result list rows, and onTrackClicked comes from the
 * evaluation background whenever a track area or the empty page is tapped.
 */
public final class ReciteComponent extends DyBaseComponent implements View.OnClickListener, DyReciteResultAdapter.PlayListener, DyReciteNewEvaluationBg.ReciteCallback, ReciteScoreCallback {
    private static final String TAG = "NewReciteComponent";

    /**
     * Title for the result list, overwritten just before a list is shown: showAllReciteResult sets
     * the history title and endCurrentRecite sets the current-session title. Because it is static,
     * the last value is shared by every instance.
     */
    public static String resultTitle = "";

    /**
     * Track id whose recording is playing in the result views, or -1 when none is. onPlayClick
     * compares a tapped row against it to choose pause instead of a fresh play, and stopPlayback
     * and the player's end callback reset it.
     */
    int playingTrackId = -1;
    private View tabBg;
    private ClickReadTabView tabQuitFollow;
    private ClickReadTabView tabResult;
    private ClickReadTabView tabAll;
    private ClickReadTabView tabClockIn;
    /**
     * Left package-private, as are several fields below, so the guide component in the same
     * package can drive these views and flags.
     */
    ClickReadTabView tabChoose;
    private ImageView reciteExitBtn;
    private ImageView reciteTipBtn;
    private TextView reciteTipTxt;
    private TextView reciteExitTxt;
    private TextView tvReciteCount;
    TextView prepareReciteBtn;
    private TextView prepareExitTxt;
    private ImageView prepareExitBtn;
    LottieAnimationView boomAnimation;

    /**
     * Set in attach from the controller's isEnglishCategory. It picks the evaluation helper
     * set-up, whether a result word comes from detail.word or detail.chWord, and whether isRaw is
     * computed for a stored result.
     */
    private boolean isChineseMode;

    boolean isGuideMode;
    GuideNewReciteComponent guideComponent;

    DyReciteNewEvaluationBg evaluationBg;
    private DyReciteMagicEvaluationWidgets magicWidgets;
    DyReciteEvaluationResultView resultView;
    DyReciteResultListView resultListView;

    /**
     * Filled only from the first DyReciteReadEvent whose list is non-null, and never refilled
     * while it holds entries. Each entry carries the session state: isChecked, reciteStatus (0
     * cleared, 3 pending, 1 being recited, 2 recited), reciteTimer attempts and stored scores. The
     * copy-on-write list lets loops run safely while callbacks change the list.
     */
    CopyOnWriteArrayList<DyReciteTrackInfo> trackInfos = new CopyOnWriteArrayList<>();

    /**
     * Player that the controller supplies for the original track audio. attach registers
     * mediaCallback on it and release removes it, so its end-of-play event can finish the
     * click-to-play flow.
     */
    private jalrorix.booksdk.media.AudioPlayer mediaPlayer;

    /**
     * Built lazily in attach with evaluationCallback as its listener. Every recording start, stop
     * and timeout goes through it.
     */
    private NewEvaluationMediator evaluationMediator;
    private InitEvaluationHelper evaluationHelper;
    private EvaluationUtil evaluationUtil;
    /**
     * Guards stopEvaluation so repeated calls between two starts reach the mediator once.
     * startEvaluation clears it.
     */
    private boolean isStoppingEvaluation;

    /**
     * Holds half of the event's power size; updateClickScale halves it again, so for an event size
     * of 80 the badge half-side becomes 20.
     */
    float powerSize;
    float paintWidth;

    /**
     * Three badge frames decoded in attach. The step-1 animator picks an index from 0 to 2 into
     * this array.
     */
    Bitmap[] powerBitmaps = new Bitmap[3];
    boolean isPaused = false;//播放录音时点击停止播放
    ValueAnimator step2Animator;//步骤2动画
    private ValueAnimator step3Animator;//步骤3动画
    private AnimatorSet clickAnimator;
    private AnimatorSet rippleAnimator;
    private AnimatorSet pulseAnimator;
    private AnimatorSet blinkAnimator;

    private TextView reciteTip;

    private boolean isTwoErrors;//同一分句二次背诵错误,进入擦除环节
    private boolean isShowingTip;//是否正在显示提示背诵倒计时
    private boolean isCountingDown = false;//倒计时正在进行中

    private View errorBlinkLeft;
    private View errorBlinkRight;

    private TextView reciteTip1;
    private ViewGroup reciteContainer;
    private LayoutTransition layoutTransition;

    private int tipCount;//剩余提示次数

    private boolean isExiting;//正在操作退出背诵流程

    /**
     * Holds the single block built for the last result. The transition listener reads element 0 to
     * centre the burst animation on it.
     */
    private List<DyBlockReciteView.Block> blockList;

    /**
     * Pager top captured once in initView and passed to each block's updateLayout, so blocks line
     * up with the page.
     */
    private int pagerTop = 0;
    /**
     * Passed to the result list with the data. onResult clears it once the energy helper reports
     * that the full animation should not play for the recite type.
     */
    boolean showEnergyAnim = true;

    private ViewGroup rootView;

    private int bgWidth;
    int screenWidth;
    private int screenHeight;

    /**
     * Number of tracks passed in the current session, outside guide mode. showResultList reports
     * it to the energy helper after a delay and resets it to zero, and startReciting also resets
     * it.
     */
    private int energyCount;

    /**
     * Track being recited or played by a tap. resetRecite sets it to null, which makes
     * continueRecite and onResult do nothing until the next start.
     */
    DyReciteTrackInfo currentTrackInfo;
    /**
     * Copied from the current track when playback or recitation starts, so error handling can name
     * the track id.
     */
    int currentTrackId;
    /**
     * Track whose score the single-result view is showing. Its pause, play and record buttons act
     * on this track.
     */
    private DyReciteTrackInfo resultTrack;
    /**
     * True from the start of tap playback until the audio ends, a reset, or any evaluation
     * callback. canDoEvaluation and onTrackClicked use it to cancel or switch a running playback,
     * and doTrackClickStep1 checks it before starting step 2.
     */
    private boolean isEvaluating;

    /**
     * Separate player for the user's saved recordings, created once in attach, so recordings and
     * original audio use different players.
     */
    private AudioPlayer audioPlayer;

    private List<Integer> trackIdList = new ArrayList<>();

    /**
     * Snapshot of each track's rectangle by track id, taken the first time tracks arrive.
     * syncTrackRects copies these back so later scaling does not accumulate.
     */
    private final ArrayMap<Integer, RectF> initialRects = new ArrayMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted when the empty page area is tapped. If the single-result view is open, it closes it,
     * stops the animators and brings the tab controls back, unless a guide is running.
     * canDoEvaluation removes any pending post so a queued close cannot hide a result that was
     * just opened.
     */
    private final Runnable checkResultRunnable = new Runnable() {
        @Override
        public void run() {
            if (resultView.getVisibility() == View.VISIBLE) {
                if (!isGuideMode || guideComponent == null) {
                    setControlsVisible(true);
                }
                cancelResultAndStop();
            }
        }
    };

    public ReciteComponent(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dy_click_new_component_new_recite;
    }

    @Override
    public void initView(View v) {
        rootView = (ViewGroup) v;
        tabBg = v.findViewById(R.id.tab_bg);
        evaluationBg = v.findViewById(R.id.follow_read_evaluation_bg);
        tabQuitFollow = v.findViewById(R.id.tab_quit_follow);//退出
        tabResult = v.findViewById(R.id.tab_result);    //成绩
        tabAll = v.findViewById(R.id.tab_all);      //全文
        tabClockIn = v.findViewById(R.id.tab_clock_in); //打卡
        tabChoose = v.findViewById(R.id.tab_choose);    //选择

        prepareReciteBtn = v.findViewById(R.id.prepare_recite_btn);
        prepareExitBtn = v.findViewById(R.id.prepare_exit_btn);
        prepareExitTxt = v.findViewById(R.id.prepare_exit_txt);

        reciteExitBtn = v.findViewById(R.id.recite_exit_btn);
        reciteExitTxt = v.findViewById(R.id.recite_exit_txt);

        reciteTipBtn = v.findViewById(R.id.recite_tip_btn);//提示显示
        reciteTipTxt = v.findViewById(R.id.recite_tip_txt);
        tvReciteCount = v.findViewById(R.id.recite_tip_count);//提示数量
        reciteTip = v.findViewById(R.id.recite_tip);
        reciteTip1 = v.findViewById(R.id.recite_tip1);
        reciteContainer = v.findViewById(R.id.recite_read_evaluation_container);
        boomAnimation = v.findViewById(R.id.recite_boom);
        errorBlinkLeft = v.findViewById(R.id.error_blink_left);
        errorBlinkRight = v.findViewById(R.id.error_blink_right);
        Space spaceTop = v.findViewById(R.id.top_space);

        tabQuitFollow.setOnTouchListener(tabTouchListener);
        tabResult.setOnTouchListener(tabTouchListener);
        tabAll.setOnTouchListener(tabTouchListener);
        tabClockIn.setOnTouchListener(tabTouchListener);
        tabChoose.setOnTouchListener(tabTouchListener);

        prepareReciteBtn.setOnClickListener(this);
        prepareExitBtn.setOnClickListener(this);
        prepareExitTxt.setOnClickListener(this);
        reciteExitBtn.setOnClickListener(this);
        reciteExitTxt.setOnClickListener(this);

        reciteTipBtn.setOnClickListener(this);
        reciteTipTxt.setOnClickListener(this);

        LogUtil.log(TAG, 3, "updateReciteContainerLayout");
        RectF pagerRectF = mController.getPagerRectF();
        this.pagerTop = (int) pagerRectF.top;

        // Two checks are combined here. isPad comes from TabletUtil and isVerticalPad from
        // Utils.isPad. The bar is made 59dp tall only on a TabletUtil tablet for which Utils.isPad
        // is false. The pad background wins whenever Utils.isPad is true; otherwise tablets get
        // the full background and other devices keep the layout default.
        boolean isPad = TabletUtil.isTablet(mContext);
        Utils.getScreenSize(mContext);
        boolean isVerticalPad = Utils.isPad(mContext);
        ViewGroup.LayoutParams layoutParams = tabBg.getLayoutParams();
        if (layoutParams != null && !isVerticalPad && isPad) {
            layoutParams.height = Utils.dpToPx(mContext, 59.0F);
            tabBg.setLayoutParams(layoutParams);
        }
        if (Utils.isPad(mContext)) {
            tabBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.click_new_tab_bg_v2_pad));
        } else if (isPad) {
            tabBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.click_new_tab_bg_v2_full));
        }

        ConstraintLayout.LayoutParams spaceTopLayoutParams = (ConstraintLayout.LayoutParams) spaceTop.getLayoutParams();
        // The top space starts 18dp above the energy view's bottom edge. For example, a 150px
        // energy view at density 3 (18dp = 54px) gives a 96px top margin. A height of 0 leaves the
        // layout untouched.
        int energyHeight = mController.getEnergyViewHeight();
        if (spaceTopLayoutParams != null && energyHeight != 0) {
            spaceTopLayoutParams.topMargin = energyHeight - Utils.dpToPx(mContext, 18.0F);
            spaceTop.setLayoutParams(spaceTopLayoutParams);
        }

        // 底部margin 全面屏
        int marginFullScreen = mContext.getResources().getDimensionPixelSize(R.dimen.book_menu_margin_full_bottom);
        // 底部margin 非全面屏
        int marginBottom = mContext.getResources().getDimensionPixelSize(R.dimen.book_menu_margin_bottom);
        ViewGroup.MarginLayoutParams resultMarginLayoutParams = (ViewGroup.MarginLayoutParams) tabResult.getLayoutParams();
        if (resultMarginLayoutParams != null) {
            // The result tab on a tablet uses the full-screen bottom margin; other devices use the
            // regular one.
            resultMarginLayoutParams.bottomMargin = isPad ? marginFullScreen : marginBottom;
            tabResult.setLayoutParams(resultMarginLayoutParams);
        }

        evaluationBg.setCallback(this);

        // allAppear is left empty. Only the track-enter event is used, to play the frame-appear
        // sound.
        evaluationBg.init(new DyReciteNewEvaluationBg.AppearAnimationCallback() {
            @Override
            public void allAppear() {
            }

            @Override
            public void onTrackEnter() {
                ClickSoundPlayer.getInstance().playClickIfEnabled("跟读框出现.mp3");
            }
        });
        magicWidgets = v.findViewById(R.id.recite_new_evaluation);
        // Taps on the recording progress icon are handled in this priority order: skip the scratch
        // stage after a second failure, cut short the tip countdown, cut short the pre-recite
        // countdown, and otherwise stop the recording in progress. Both countdown branches start
        // evaluation at once by calling startRecite without a countdown.
        magicWidgets.setOnEvaluationProgressIconClickListener(new DyReciteMagicEvaluationWidgets.OnEvaluationProgressIconClickListener() {
            @Override
            public void onClick() {
                CommonLogger.INSTANCE.commonLogger("recite 点击停止倒计开始录音 isTwoErrorGuaGua " + isTwoErrors + " isShowTip" + isShowingTip + " isCountDowning" + isCountingDown);
                // After a second failure the widget waits for this tap. Clearing the flag and
                // entering recording skips the scratch card.
                if (isTwoErrors) {
                    isTwoErrors = false;
                    magicWidgets.enterDyRecord();
                    return;
                }
                if (isShowingTip) {
                    magicWidgets.endCountDown();
                    isShowingTip = false;
                    evaluationBg.isShowTip(isShowingTip);
                    startRecite(currentTrackInfo, false);
                    return;
                }
                if (isCountingDown) {
                    magicWidgets.endCountDown();
                    isCountingDown = false;
                    evaluationBg.isCountDowning(false);
                    startRecite(currentTrackInfo, false);
                    return;
                }
                stopEvaluation();
            }
        });
        magicWidgets.setController(mController);
        ScoreGroup scoreGroup = v.findViewById(R.id.result_score_group);
        resultView = v.findViewById(R.id.recite_new_evaluation_result);
        resultListView = v.findViewById(R.id.recite_result_view);
        RectF energyRect = mController.getEnergyRectF();
        // Both result views need the energy ball centre, so without an energy rect neither is
        // configured. For a rect with left 20 and width 100, the target x is 20 + 50 = 70.
        if (energyRect != null) {
            resultView.initConfigs(new DyReciteEvaluationResultView.ResultCallback() {
                @Override
                public void pauseRecord() {
                    CommonLogger.INSTANCE.commonLogger("recite DyReciteEvaluationResultView.ResultCallback pauseRecord ");
                    pausePlayback(resultTrack);
                }

                @Override
                public void close() {
                    CommonLogger.INSTANCE.commonLogger("recite DyReciteEvaluationResultView.ResultCallback close");
                    if (!isGuideMode || guideComponent == null) {
                        setControlsVisible(true);
                    }
                    resetReciteState();
                    stopPlayback();
                }

                @Override
                public void evaluationScoreAnimatorShowing(boolean b) {
                    CommonLogger.INSTANCE.commonLogger("recite DyReciteEvaluationResultView.ResultCallback evaluationScoreAnimatorShowing " + b);
                    playFlyEnergySound(b);
                }

                @Override
                public void playTrack() {
                    CommonLogger.INSTANCE.commonLogger("recite DyReciteEvaluationResultView.ResultCallback playTrack ");
                    stopPlayback();
                    if (mediaPlayer != null && resultTrack != null && resultTrack.trackInfoBean != null) {
                        mediaPlayer.play(resultTrack.trackInfoBean.track_url);
                    }
                }

                @Override
                public void playRecord() {
                    CommonLogger.INSTANCE.commonLogger("recite DyReciteEvaluationResultView.ResultCallback playRecord ");
                    resetReciteState();
                    playTrackAudio(resultTrack);
                    HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                    map.put("page", "背诵分句弹框");
                    map.put("button", "播放分句按钮");
                    map.put("page_id", mController.getCurrentPage().id);
                    if (resultTrack != null && resultTrack.trackInfoBean != null) {
                        map.put("track_id", resultTrack.trackInfoBean.track_id);
                    }
                    ThinkingAnalyticsHelper.setup();
                }

                @Override
                public void seeAllReciteResult() {
                    CommonLogger.INSTANCE.commonLogger("recite DyReciteEvaluationResultView.ResultCallback seeAllReciteResult ");
                    showAllReciteResult();
                }
            }, energyRect.left + energyRect.width() / 2, energyRect.top + energyRect.height() / 2, scoreGroup, 0);

            resultListView.initConfigs(new DyReciteResultListView.ResultCallback() {
                @Override
                public void close() {
                    LogUtil.log(TAG, 2, "关闭单句背诵结果弹框");
                    if (!isGuideMode && resultListView != null) {
                        resultListView.cancel();
                    }
                    if (isGuideMode && guideComponent != null) {
                        if (resultListView != null) {
                            resultListView.cancel();
                        }
                        setControlsVisible(false);
                        guideComponent.showStepEightGuide();
                    }
                    stopPlayback();
                }

                @Override
                public void evaluationClockIn() {
                    LogUtil.log(TAG, 2, "点击单句背诵结果弹框立即打卡按钮");
                    if (mController == null) {
                        LogUtil.error(TAG, null, "点击单句背诵结果弹框立即打卡按钮时，mController为空");
                        return;
                    }
                    if (isGuideMode) {
                        mController.showToast2("引导模式下暂不支持立即打卡哦");
                        return;
                    }
                    HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                    map.put("page", "课本内背诵结果页面");
                    map.put("button", "背诵立即打卡");
                    if (mController.getCurrentPage() != null) {
                        map.put("pageid", mController.getCurrentPage().id);
                        ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "点击背诵立即打卡", mController.getCurrentPage().getStringPageId());
                    }
                    ThinkingAnalyticsHelper.setup();
                }

                @Override
                public void evaluationStudyTopic() {
                    if (mController == null) {
                        LogUtil.error(TAG, null, "点击单句背诵结果弹框已有生成作品按钮时，mController为空");
                        return;
                    }
                    if (isGuideMode) {
                        mController.showToast2("引导模式下暂不支持已有生成作品哦");
                    }
                }

                @Override
                public void evaluationScoreAnimatorShowing(boolean b) {
                    if (b) {
                        ClickSoundPlayer.getInstance().playClickIfEnabled("飞到能量球音效.mp3");
                    }
                }
            }, energyRect.left + energyRect.width() / 2, energyRect.top + energyRect.height() / 2, scoreGroup, 0);
        }

        // Enables the result tab if this page already has stored results.
        refreshResultTab();

        // When the preference check passes, the refresh event is posted at once. When it fails,
        // enterReciteView shows the help guide instead.
        if (PreferenceUtil.isGuidRecite90300(mContext)) {
            postRefreshEvent();
        }

        // View.post delays this until the view is attached, so the slide transition in
        // setControlsVisible has a laid-out parent to animate.
        v.post(() -> enterReciteView());
    }

    /**
     * Shows the tab bar, opens the controller's help guide when the preference check fails, and
     * slides the tab controls in.
     */
    private void enterReciteView() {
        tabBg.setVisibility(View.VISIBLE);
        if (!PreferenceUtil.isGuidRecite90300(mContext)) {
            mController.showHelpGuide(this);
        }
        setControlsVisible(true);
    }

    /**
     * Broadcasts a refresh for the current page position tagged show_recite with all three status
     * flags true. release posts the same tag with false flags.
     */
    public void postRefreshEvent() {
        EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "show_recite",
                new DyReciteReadEvent.ReciteEventStatus(true, true, true)));
    }

    /**
     * Merges stored results into trackInfos by track id. The first entry with a matching id takes
     * all fields, and rows with unknown ids are skipped. The score is truncated to int, so 87.9
     * becomes 87. A null or empty list only clears every evaluationEd flag and keeps the old
     * values. Either way the background redraws scores and the result tab is refreshed.
     */
    public void updateEvaluationScores(List<ReciteEvaluationInfo> checkReciteInfos) {
        if (checkReciteInfos != null && checkReciteInfos.size() > 0) {
            for (ReciteEvaluationInfo reciteEvaluationInfo : checkReciteInfos) {
                int reciteTrackId = reciteEvaluationInfo.trackId;
                for (DyReciteTrackInfo trackInfo : trackInfos) {
                    if (reciteTrackId == trackInfo.trackInfoBean.track_id) {
                        trackInfo.score = (int) reciteEvaluationInfo.score;
                        trackInfo.scoreDetail = reciteEvaluationInfo.scoreDetail;
                        trackInfo.wordDetail = reciteEvaluationInfo.wordDetail;
                        trackInfo.integrity = reciteEvaluationInfo.integrity;
                        trackInfo.fluencyOverall = reciteEvaluationInfo.fluencyOverall;
                        trackInfo.accuracy = reciteEvaluationInfo.accuracy;
                        trackInfo.localpath = reciteEvaluationInfo.localpath;
                        trackInfo.evaluationEd = true;
                        break;
                    }
                }
            }
        } else {
            for (DyReciteTrackInfo trackInfo : trackInfos) {
                trackInfo.evaluationEd = false;
            }
        }
        evaluationBg.updateScore(trackInfos);
        refreshResultTab();
    }

    /**
     * The list must be inflated with this component as its play listener before show, and setData
     * then passes the current showEnergyAnim flag.
     */
    private void showResultView(CopyOnWriteArrayList<DyReciteTrackInfo> showTrackList) {
        LogUtil.log(TAG, 3, "showResultView");
        resultListView.inflate(this);
        resultListView.show();
        resultListView.setData(showTrackList, showEnergyAnim);
    }

    @Override
    public BaseGuideComponent createGuideComponent() {
        // Keeps the guide in a field, because later clicks and callbacks advance its steps and
        // test it against null.
        return guideComponent = new GuideNewReciteComponent(mContext, this);
    }

    /**
     * Decides whether a tapped track should start tap playback. It returns false after handling
     * three cases itself: no track closes an open result; the track whose result is already open
     * is ignored unless playback is running; and a track with a stored score and detail strings
     * reopens its result instead of playing. Only an unscored track returns true.
     */
    private boolean canDoEvaluation(PagesDTO.TrackInfoBean trackInfo) {
        mainHandler.removeCallbacks(checkResultRunnable);

        if (trackInfo == null) {
            if (resultView.getVisibility() == View.VISIBLE) {
                setControlsVisible(true);
                cancelResultAndStop();
            }
            LogUtil.log(TAG, 3, "canDoEvaluation trackInfo is null");
            return false;
        }

        // 即将评测的track与结果展示区域的track是同一个时不做处理
        boolean evaluationResult = resultView.getVisibility() == View.VISIBLE
                && resultTrack != null
                && trackInfo.track_id == resultTrack.trackInfoBean.track_id
                && !isEvaluating;

        if (evaluationResult) {
            LogUtil.log(TAG, 3, "被点击的track正在展示评测结果，不做处理");
            return false;
        }

        int trackId = trackInfo.track_id;

        // A stored result counts only when evaluationEd is true and both detail strings are
        // non-empty. A track scored without details falls through and plays as if it were
        // unscored.
        DyReciteTrackInfo scoreTrackInfo = null;
        if (trackInfos != null && trackInfos.size() > 0) {
            for (DyReciteTrackInfo trackInfoT : trackInfos) {
                int trackIdT = trackInfoT.trackInfoBean.track_id;
                boolean evaluationEd = trackInfoT.evaluationEd;
                String scoreDetail = trackInfoT.scoreDetail;
                String wordDetail = trackInfoT.wordDetail;
                if (evaluationEd && trackId == trackIdT && !TextUtils.isEmpty(scoreDetail) && !TextUtils.isEmpty(wordDetail)) {
                    scoreTrackInfo = trackInfoT;
                    break;
                }
            }
        }

        if (scoreTrackInfo != null) {
            // If audio from an earlier tap is still playing, it is stopped and the device vibrates
            // for 30 ms before the stored result replaces it.
            if (isEvaluating) {
                resetReciteState();
                mController.vibrator(30L);
            }

            LogUtil.log(TAG, 3, "canDoEvaluation，已经评测过的track，点击只显示成绩弹框。");
            resultTrack = scoreTrackInfo;

            // Passes false for the stored-result layout; showEvaluationError passes true.
            resultView.inflate(false);
            showEvaluationResult();
            magicWidgets.hide();

            EvalResult evalResult = new EvalResult();
            evalResult.score = scoreTrackInfo.score;
            evalResult.integrity = scoreTrackInfo.integrity;
            evalResult.fluency = scoreTrackInfo.fluencyOverall;
            evalResult.pron = scoreTrackInfo.accuracy;
            // isRaw is only computed when isChineseMode is false. Otherwise the EvalResult keeps
            // its default.
            if (mController != null && !isChineseMode) {
                evalResult.isRaw = EvaluationUtil.isRaw(scoreTrackInfo.trackInfoBean.track_evaluation);
            }

            // Rebuilds the word scores by splitting both strings on underscores and pairing them
            // by index. For example, scores "80_65" and words "I_am" give (I, 80) and (am, 65).
            // The loop follows the score parts, so the words string must have at least as many
            // parts and every score part must parse as an int.
            String wordPercents = scoreTrackInfo.scoreDetail;
            String words = scoreTrackInfo.wordDetail;
            List<ReciteInfo.DyWordBean> percentList = new ArrayList<ReciteInfo.DyWordBean>();
            String[] wordPercentGroup = wordPercents.split("_");
            String[] wordGroup = words.split("_");
            for (int i = 0; i < wordPercentGroup.length; i++) {
                int wordPercent = Integer.parseInt(wordPercentGroup[i]);
                String word = wordGroup[i];
                percentList.add(i, new ReciteInfo.DyWordBean(word, wordPercent));
            }

            resultView.setData(percentList, evalResult, false, mController.isEnglishCategory());
            if (mController != null) {
                HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                map.put("page", "背诵分句弹框");
                map.put("track_id", trackInfo.track_id);
                ThinkingAnalyticsHelper.setup();
            }
            // Returns false even after showing the result, so the caller does not start playback.
            return false;
        }
        return true;
    }

    /**
     * The result view is shown first, then tap playback, highlight animators and recording
     * playback are all stopped, so the result is the only active thing. The analytics call sits in
     * a try block so a missing current page cannot interrupt showing the result.
     */
    private void showEvaluationResult() {
        LogUtil.log(TAG, 3, "showEvaluationResult");
        resultView.show();
        resetReciteState();
        stopPlayback();
        try {
            HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
            map.put("page_id", mController.getCurrentPage().id);
            map.put("page", "背诵分句结果弹框");
            ThinkingAnalyticsHelper.setup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses RectF.set on each track's own trackRect, so every holder of that object sees the
     * restored value. Tracks with no snapshot keep their current rectangle. The lookup is a linear
     * scan of the ArrayMap keys.
     */
    private void syncTrackRects() {
        // 用首次记录的原始Rect恢复每个track的Rect
        for (DyReciteTrackInfo tempRelativeTrackInfo : trackInfos) {
            RectF currentRect = tempRelativeTrackInfo.trackRect;
            int id = tempRelativeTrackInfo.trackInfoBean.track_id;
            if (initialRects.size() > 0) {
                for (int i = 0; i < initialRects.size(); i++) {
                    int tId = initialRects.keyAt(i);
                    if (tId == id) {
                        RectF tRect = initialRects.valueAt(i);
                        currentRect.set(tRect);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The animator is cancelled and dropped only while it runs. The single-click highlight in the
     * background is cleared in every case.
     */
    private void cancelClickAnimator() {
        LogUtil.log(TAG, 3, "cancelClickAnimator");
        if (clickAnimator != null && clickAnimator.isRunning()) {
            clickAnimator.cancel();
            clickAnimator = null;
        }
        evaluationBg.setSingleClicking(null);
    }

    /**
     * Dismisses the single-result view and stops its ripple, pulse and blink animators together.
     */
    private void cancelResultAndStop() {
        resultView.cancel();
        stopEvaluationAnimators();
    }

    /**
     * Each of the three sets is cancelled and set to null only if it is running. An idle set keeps
     * its reference.
     */
    private void stopEvaluationAnimators() {
        LogUtil.log(TAG, 3, "stopEvaluationAnimator");
        if (rippleAnimator != null && rippleAnimator.isRunning()) {
            rippleAnimator.cancel();
            rippleAnimator = null;
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        if (blinkAnimator != null && blinkAnimator.isRunning()) {
            blinkAnimator.cancel();
            blinkAnimator = null;
        }
    }

    /**
     * When the original audio of a tapped track ends outside the guide, resetReciteState stops the
     * highlight animators and clears isEvaluating, which ends the tap-to-play flow.
     */
    private final jalrorix.booksdk.media.AudioPlayer.PlayListener mediaCallback = new jalrorix.booksdk.media.AudioPlayer.PlayListener() {
        @Override
        public void onPlayEnd() {
            super.onPlayEnd();
            if (!isGuideMode) {
                resetReciteState();
            }
        }
    };

    /**
     * Listener for the evaluation mediator. The cancel, error and timeout callbacks all clear
     * isEvaluating and go to showEvaluationError, which acts only while the recording widgets are
     * visible. onResult scores the recited track and starts the block-and-burst sequence that
     * decides pass or fail.
     */
    private final EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback evaluationCallback = new EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback() {

        @Override
        public void onCanceled() {
            super.onCanceled();
            LogUtil.log(TAG, 2, "EvaluationUpdateMonitorCallback onCanceled");
            isEvaluating = false;
            showEvaluationError();
        }

        @Override
        public void onEvalErr(int errCode, String errMsg) {
            super.onEvalErr(errCode, errMsg);
            LogUtil.log(TAG, 2, "EvaluationUpdateMonitorCallback onEvalErr，errCode=" + errCode + "--errMsg:" + errMsg);
            isEvaluating = false;
            showEvaluationError();
            JsonObject error = new JsonObject();
            error.addProperty("trackid", currentTrackId);
            error.addProperty("errcode", errCode);
            error.addProperty("reason", errMsg);
        }

        @Override
        public void onEvalTimeout() {
            super.onEvalTimeout();
            LogUtil.log(TAG, 2, "EvaluationUpdateMonitorCallback onEvalTimeout");
            isEvaluating = false;
            showEvaluationError();
        }

        @Override
        public void onResult(Object result) {
            // Results are dropped while the tip countdown is shown, because pressing tip stops the
            // recording and a late result would otherwise be scored. They are also dropped when no
            // track is being recited.
            super.onResult(result);
            CommonLogger.INSTANCE.commonLogger("onResult" + result);
            //正在显示提示倒计时时不处理
            if (!isShowingTip) {
                if (currentTrackInfo != null) {
                    isEvaluating = false;

                    if (result == null) {
                        LogUtil.log(TAG, 4, "onResult result is null");
                        showEvaluationError();
                        return;
                    }

                    final SentenceBean bean;
                    if (result instanceof EvalResult) {
                        final EvalResult evalResult = (EvalResult) result;
                        LogUtil.log(TAG, 3, "onResult : " + evalResult.toString());
                        if (TextUtils.equals(evalResult.result_type, "success")) {
                            bean = new SentenceBean();
                            final List<WordBean> wordBeanList = new ArrayList<>();
                            // Energy is earned only outside the guide, and only when the score
                            // truncated to int reaches the pass score; for example, 79.6 counts as
                            // 79. Each pass adds one to energyCount for the report at session end.
                            if (!isGuideMode && (int) evalResult.score >= Utils.getPassScore()) {
                                energyCount++;
                                mController.getEnergyHelper().addEnergy("recite_click");
                                if (!mController.getEnergyHelper().isshowAllAnimation(DyWisdomBookServiceImp.dyWisdomBookServiceImp.STUDY_RECITE_TYPE())) {
                                    showEnergyAnim = false;
                                }
                            }
                            int integrity = (int) evalResult.integrity;
                            int fluencyOverall = (int) evalResult.fluency;
                            int accuracy = (int) evalResult.pron;
                            bean.setIntegrity(integrity);
                            bean.setOverall((int) evalResult.score);
                            bean.setFluency(fluencyOverall);
                            bean.setRhythm(accuracy);

                            // Builds the word list for storage. When isChineseMode is false the
                            // word is detail.chWord. Otherwise it is the value in the evaluation
                            // util's source map whose key equals detail.word, falling back to
                            // detail.word. Each word score is parsed as a float and truncated, so
                            // "92.7" becomes 92.
                            if (evalResult.detail != null && !evalResult.detail.isEmpty()) {
                                for (EvalResult.Detail detail : evalResult.detail) {
                                    String cWord = detail.word;
                                    if (!isChineseMode) {
                                        cWord = detail.chWord;
                                    } else {
                                        if (evaluationUtil != null) {
                                            ArrayMap<String, String> keyMap = evaluationUtil.getSourceMap();
                                            for (String key : keyMap.keySet()) {
                                                if (TextUtils.equals(key, detail.word)) {
                                                    cWord = keyMap.get(key);
                                                }
                                            }
                                        }
                                    }

                                    int wordScore = (int) Float.parseFloat(detail.score);
                                    WordBean w = new WordBean(cWord, wordScore);
                                    wordBeanList.add(w);
                                }
                            }
                            bean.setWords(wordBeanList);

                            if (currentTrackInfo != null && currentTrackInfo.trackInfoBean != null) {

                                // Stored fields change only while the track is marked as being
                                // recited (status 1). This moves it to recited (status 2), so a
                                // result arriving for a track outside that state does not
                                // overwrite its scores.
                                if (currentTrackInfo.reciteStatus == 1) {
                                    currentTrackInfo.reciteStatus = 2;
                                    currentTrackInfo.isAnimation = true;
                                    currentTrackInfo.score = (int) evalResult.score;
                                    currentTrackInfo.scoreDetail = mController.getReciteHelper().joinWordScores(wordBeanList);//格式化成0_0_.....
                                    currentTrackInfo.wordDetail = mController.getReciteHelper().joinWordList(wordBeanList);
                                    currentTrackInfo.integrity = evalResult.integrity;
                                    currentTrackInfo.fluencyOverall = evalResult.fluency;
                                    currentTrackInfo.accuracy = evalResult.pron;
                                    currentTrackInfo.localpath = evalResult.localpath;
                                    currentTrackInfo.setDetail(evalResult.detail);
                                    currentTrackInfo.evaluationEd = true;
                                }

                                // Outside the guide, the result is saved through EvalSaveTask on
                                // an io thread. The result tab refresh then runs on the main
                                // thread once the track id is emitted. In the guide the result
                                // stays in memory only.
                                if (!isGuideMode) {
                                    final int trackId = currentTrackInfo.trackInfoBean.track_id;
                                    Observable.create(new ObservableOnSubscribe<Integer>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                            new EvalSaveTask(ReciteComponent.this, trackId, evalResult, wordBeanList).subscribe(null);
                                            emitter.onNext(trackId);
                                        }
                                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer savedTrackId) {
                                            refreshResultTab();
                                        }
                                    }).isDisposed();
                                }
                            } else {
                                LogUtil.log(TAG, 4, "Failed to saveOrUpdateResult");
                            }
                        } else {
                            LogUtil.log(TAG, 4, "onResult result_type is:" + evalResult.result_type);
                            showEvaluationError();
                            return;
                        }
                    } else {
                        LogUtil.log(TAG, 4, "onResult 不是EvalResult 类型");
                        showEvaluationError();
                        return;
                    }

                    // The countdown, all click sounds and the widget's resources are released
                    // before the block appears, so none of them run over the pass or fail
                    // animation.
                    magicWidgets.stopCountDown();
                    ClickSoundPlayer.getInstance().stopAll();
                    magicWidgets.release();

                    PagesDTO.TrackInfoBean trackInfoBean = currentTrackInfo.trackInfoBean;

                    LogUtil.log(TAG, 3, "showBlocks");

                    // A block for the recited track is placed over the page using pagerTop. Adding
                    // it to the container with an APPEARING transition fires
                    // boomTransitionListener, whose end callback decides pass or fail. The
                    // transition must therefore be set before add.
                    reciteContainer.removeAllViews();
                    reciteContainer.setVisibility(View.VISIBLE);
                    blockList = new ArrayList<>();

                    trackInfoBean.reciteStatus = 2;
                    int currentSize = evaluationBg.getCurrentSize();
                    DyBlockReciteView blockView = new DyBlockReciteView(mContext, trackInfoBean, currentSize);

                    DyBlockReciteView.Block block = new DyBlockReciteView.Block(trackInfoBean, blockView);
                    block.updateLayout(pagerTop);
                    blockList.add(block);

                    if (boomAnimation != null) {
                        boomAnimation.setAnimation("recite_boom_lottie/data.json");
                        boomAnimation.setRenderMode(RenderMode.HARDWARE);
                        boomAnimation.enableMergePathsForKitKatAndAbove(true);
                        boomAnimation.setImageAssetsFolder("recite_boom_lottie/images");
                    }

                    // The shake animator has a null target because LayoutTransition applies its
                    // animators to each appearing child. Its rotation runs 0, 15, -15, 0 degrees
                    // over 500 ms with no start delay.
                    layoutTransition = new LayoutTransition();
                    // 分块出现时左右摇晃
                    AnimatorSet animatorShake = new AnimatorSet();
                    animatorShake.playTogether(
                            ObjectAnimator.ofFloat(null, "rotation", 0f, 15f, -15f, 0f)
                    );
                    layoutTransition.setAnimator(LayoutTransition.APPEARING, animatorShake);
                    layoutTransition.setDuration(LayoutTransition.APPEARING, 500);
                    layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
                    layoutTransition.addTransitionListener(boomTransitionListener);
                    reciteContainer.setLayoutTransition(layoutTransition);

                    blockList.get(0).add(reciteContainer);
                }
            }
        }

        @Override
        public void onRecordStop() {
            CommonLogger.INSTANCE.commonLogger("onRecordStop");
            super.onRecordStop();
            isEvaluating = false;
        }

        @Override
        public void onResultEngine(Object result) {
            CommonLogger.INSTANCE.commonLogger("onResultEngine" + result);
            super.onResultEngine(result);
            if (mController != null && !TextUtils.isEmpty(mController.getBookId())) {
                ClickTrackUtil clickTrackUtil = ClickTrackUtil.getInstance();
                String bookId = mController.getBookId();
                Gson gson = new Gson();
                String resultJson = gson.toJson(result);
                if (!clickTrackUtil.inBackground.get()) {
                    clickTrackUtil.submitRecord(ClickTrackUtil.createRecord(mContext, bookId, "事件", "背诵结果", resultJson));
                }
            }
        }
    };

    /**
     * Drives pass or fail once a block has appeared. At start it enters recite mode and centres
     * the burst view on the block. At end a score of 60 or more counts as a pass; anything lower
     * goes to onReciteFail.
     */
    private final LayoutTransition.TransitionListener boomTransitionListener = new LayoutTransition.TransitionListener() {
        @Override
        public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            evaluationBg.enterRecite(true);
            alignViewToRect(blockList.get(0).blockView, boomAnimation);
        }

        @Override
        public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            if (currentTrackInfo != null) {
                if (currentTrackInfo.score >= 60) {
                    CommonLogger.INSTANCE.commonLogger("recite boomAnim");
                    // Setting reciteTimer to 3 puts the track beyond nextTrackToRecite's limit of
                    // 2, so a passed track is never offered again in this session. The next track
                    // starts 500 ms later while the burst plays.
                    currentTrackInfo.reciteTimer = 3;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            continueRecite(false);
                        }
                    }, 500);
                    // The burst view hides itself when its animation ends. Listeners are cleared
                    // first so earlier passes do not stack up extra callbacks.
                    boomAnimation.setVisibility(View.VISIBLE);
                    boomAnimation.playAnimation();
                    boomAnimation.removeAllAnimatorListeners();
                    boomAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            boomAnimation.setVisibility(View.GONE);
                        }
                    });
                    // The listener is detached before the block is removed, so that neither the
                    // removal nor later views added to the container trigger this logic again.
                    layoutTransition.removeTransitionListener(boomTransitionListener);
                    reciteContainer.removeAllViews();
                    reciteContainer.setVisibility(View.GONE);
                } else {
                    CommonLogger.INSTANCE.commonLogger("recite reciteFail");
                    onReciteFail();
                }
            }
        }
    };

    /**
     * Acts only while the recording widgets are visible, in other words during a recording. An
     * error there hides them, opens the error variant of the result view, clears every selection
     * and resets the whole session, so one failed evaluation ends the session.
     */
    private void showEvaluationError() {
        LogUtil.log(TAG, 3, "showEvaluationError");
        if (magicWidgets.getVisibility() == View.VISIBLE) {
            evaluationBg.showEvaluationWidgets(true, false);
            magicWidgets.hide();
            resultView.inflate(true);
            clearCheckedTracks();
            resetRecite();
            showEvaluationResult();
        }
    }

    /**
     * 背诵失败
     */
    public void onReciteFail() {
        ClickSoundPlayer.getInstance().playClickIfEnabled("单句背诵失败音效.mp3");
        AnimUtil.shake(rootView);
        AnimUtil.flashAndHide(errorBlinkLeft);
        AnimUtil.flashAndHide(errorBlinkRight);
        isTwoErrors = false;

        if (isGuideMode) {
            CommonLogger.INSTANCE.commonLogger("recite 引导 默认背诵");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    continueRecite(false);
                }
            }, 1000);

            layoutTransition.removeTransitionListener(boomTransitionListener);
            reciteContainer.removeAllViews();
            reciteContainer.setVisibility(View.GONE);
            return;
        }

        CommonLogger.INSTANCE.commonLogger("isFirstError");
        boolean isFirstError = currentTrackInfo != null && currentTrackInfo.reciteTimer == 0;

        // continueRecite(true) makes nextTrackToRecite pick this same track again, raising
        // reciteTimer from 0 to 1, and restart it with a countdown.
        if (isFirstError) {
            //再试一次的方式
            CommonLogger.INSTANCE.commonLogger("recite 背诵错误，再试一次");
            ActivityKtKt.showOnceToast(mContext, "背诵错误，再试一次");
            continueRecite(true);
            layoutTransition.removeTransitionListener(boomTransitionListener);
            reciteContainer.removeAllViews();
            reciteContainer.setVisibility(View.GONE);
        } else {
            // Setting isTwoErrors makes the next progress-icon tap skip the scratch stage.
            // dyWaitClick's completion clears the block and continues, which offers this track a
            // third time with reciteTimer 2.
            if (isSecondError()) {
                CommonLogger.INSTANCE.commonLogger("recite 第二次背诵失败");
                isTwoErrors = true;
                magicWidgets.dyWaitClick(new DyReciteMagicEvaluationWidgets.CallBack() {
                    @Override
                    public void onComplete() {
                        reciteTip.setText("点击下方按钮选择背诵的段落");
                        reciteTip.setVisibility(View.GONE);
                        reciteContainer.removeAllViews();
                        reciteContainer.setVisibility(View.GONE);
                        layoutTransition.removeTransitionListener(boomTransitionListener);
                        continueRecite(false);
                    }
                });
                //擦除引导动画最多显示3次，之后直接显示擦除
                if (WisdomBookPreferences.INSTANCE.getReciteClearLoadTimer() >= 3) {
                    // The preference counter counts how many times the guide dialog has been
                    // shown. With values 0, 1 and 2 the dialog is shown and the counter is raised;
                    // from 3 on, the scratch card appears straight away.
                    showScratchGuide();
                } else {
                    CommonLogger.INSTANCE.commonLogger("recite 擦除次数" + WisdomBookPreferences.INSTANCE.getReciteClearLoadTimer());
                    WisdomBookPreferences.INSTANCE.setReciteClearLoadTimer(WisdomBookPreferences.INSTANCE.getReciteClearLoadTimer() + 1);
                    ReciteClearBlockGifDialog.showLoadingGifDialog(mController.getActivity(), closed -> onClearGuideResult(closed));
                    HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                    map.put("page", "背诵擦除引导动画");
                    map.put("book_id", mController.getBookId());
                    ThinkingAnalyticsHelper.setup();
                }
            } else {
                CommonLogger.INSTANCE.commonLogger("recite 默认背诵");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        continueRecite(false);
                    }
                }, 1000);

                layoutTransition.removeTransitionListener(boomTransitionListener);
                reciteContainer.removeAllViews();
                reciteContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True on a track's second attempt, since the first retry raises reciteTimer from 0 to 1.
     */
    private boolean isSecondError() {
        CommonLogger.INSTANCE.commonLogger("isSecondError");
        return currentTrackInfo != null && currentTrackInfo.reciteTimer == 1;
    }

    /**
     * The scratch card is shown whichever way the guide dialog ends. The closed flag only adds the
     * close button to the analytics entry.
     */
    private void onClearGuideResult(boolean closed) {
        showScratchGuide();
        if (closed) {
            HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
            map.put("page", "背诵擦除引导动画");
            map.put("book_id", mController.getBookId());
            map.put("button", "关闭");
            ThinkingAnalyticsHelper.setup();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation animation) {
        super.onVisibilityChanged(isVisible, animation);
        setControlsVisible(isVisible);
    }

    private final ClickReadTabView.OnTouchListener tabTouchListener = new ClickReadTabView.OnTouchSimpleListener() {
        // The click sound plays first for every tab. The whole-text tab checks every track and
        // starts a session with no selection step. The choose tab opens prepare mode. Clock-in
        // requires a stored score of at least 60 and shows a toast otherwise. The result tab opens
        // the history list only when this page has stored results.
        @Override
        public void onClick(int id, boolean selected) {
            super.onClick(id, selected);
            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
            if (id == R.id.tab_quit_follow) {
                quit();
                return;
            }
            if (id == R.id.tab_all) {
                CommonLogger.INSTANCE.commonLogger("reciteAll");
                resetReciteState();
                clearCheckedTracks();
                startReciting(true);

                if (mController != null) {
                    HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                    map.put("button", "背诵全部");
                    map.put("page", "魔法课本背诵");
                    if (mController.getCurrentPage() != null) {
                        map.put("pageid", mController.getCurrentPage().id);
                        ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "背诵全部", mController.getCurrentPage().getStringPageId());
                    }
                    ThinkingAnalyticsHelper.setup();
                }
                return;
            }
            if (id == R.id.tab_choose) {
                enterPrepare();
                return;
            }
            if (id == R.id.tab_clock_in) {
                if (!hasQualifiedScore()) {
                    mController.showToast2("背诵成绩达2星及以上的句子才可进行打卡哦");
                    return;
                }
            } else if (id == R.id.tab_result) {
                if (mController.getReciteHelper().queryReciteInfos(mController.getBookId(), mController.getCurrentPosition()).size() > 0) {
                    showAllReciteResult();
                }
            }
        }
    };

    /**
     * Reads stored results for the current book and page and returns true as soon as one reaches
     * 60. A null or empty query gives false.
     */
    private boolean hasQualifiedScore() {
        List<ReciteEvaluationInfo> evaluationInfos = mController.getReciteHelper().queryReciteInfos(mController.getBookId(), mController.getCurrentPosition());
        if (evaluationInfos != null && evaluationInfos.size() > 0) {
            for (ReciteEvaluationInfo evaluationInfo : evaluationInfos) {
                if (evaluationInfo.score >= 60.0F) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lists every track, evaluated or not, and clears each one's playing flag. Nothing is shown
     * when trackInfos is empty, though the history-button tracking below still runs.
     */
    private void showAllReciteResult() {
        resultTitle = "全部背诵成绩";
        CopyOnWriteArrayList<DyReciteTrackInfo> showTrackList = new CopyOnWriteArrayList<>();
        for (DyReciteTrackInfo trackInfo : trackInfos) {
            trackInfo.isPlaying = false;
            showTrackList.add(trackInfo);
        }
        if (showTrackList.size() != 0) {
            resultListView.setReciteAllScoreResult(true);
            showResultList(showTrackList);
            if (mController != null) {
                HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                map.put("from", "用户点击");
                map.put("page", "课本内背诵结果页面");
                if (mController.getCurrentPage() != null) {
                    map.put("pageid", mController.getCurrentPage().id);
                }
                ThinkingAnalyticsHelper.setup();
            }
        }

        if (mController != null) {
            HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
            map.put("button", "历史成绩");
            map.put("page", "魔法课本背诵");
            if (mController.getCurrentPage() != null) {
                map.put("pageid", mController.getCurrentPage().id);
                ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "背诵成绩", mController.getCurrentPage().getStringPageId());
            }
            ThinkingAnalyticsHelper.setup();
        }
    }

    /**
     * Needs currentTrackInfo to be non-null. It shows a scratch card over the failed track with
     * the track's bitmap as hidden content and switches the hint text. The transition listener is
     * detached first, so adding the card does not start the pass or fail logic.
     */
    private void showScratchGuide() {
        final PagesDTO.TrackInfoBean trackInfoBean = currentTrackInfo.trackInfoBean;

        LogUtil.log(TAG, 3, "showBlocks");
        reciteContainer.removeAllViews();
        reciteContainer.setVisibility(View.VISIBLE);

        blockList = new ArrayList<>();
        reciteTip.setText("试试手指擦除遮盖查看全文吧");
        reciteTip.setVisibility(View.VISIBLE);
        layoutTransition.removeTransitionListener(boomTransitionListener);

        ScratchCardReciteView scratch = new ScratchCardReciteView(reciteContainer.getContext());
        scratch.setSecretContent(trackInfoBean.scaleBitmap);
        scratch.setScratchCardListener(() -> onScratchComplete());
        // The card is added with a 0x0 size, and updateScratchCardLayout then sets its real size
        // and margins from the track rectangle.
        reciteContainer.addView(scratch, new FrameLayout.LayoutParams(0, 0));
        updateScratchCardLayout(scratch, trackInfoBean);
        reciteContainer.invalidate();

        HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
        map.put("page", "背诵擦除提示");
        map.put("book_id", mController.getBookId());
        ThinkingAnalyticsHelper.setup();
    }

    /**
     * Once the user has scratched enough, recording resumes after a 100 ms post on the container.
     */
    private void onScratchComplete() {
        reciteContainer.postDelayed(() -> resumeRecord(), 100);
        HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
        map.put("page", "背诵擦除提示");
        map.put("book_id", mController.getBookId());
        map.put("button", "背诵擦除操作");
        ThinkingAnalyticsHelper.setup();
    }

    /**
     * Does the same as the isTwoErrors branch of the progress-icon tap: clear the flag and enter
     * recording.
     */
    private void resumeRecord() {
        isTwoErrors = false;
        magicWidgets.enterDyRecord();
    }

    /**
     * The card is initialised with the track area in pixels; for example, a 300 by 80 rect gives
     * 24000.
     */
    private static void showScratchCard(ScratchCardReciteView scratch, PagesDTO.TrackInfoBean trackInfoBean) {
        scratch.init(trackInfoBean.trackRect.width() * trackInfoBean.trackRect.height());
        scratch.postInvalidate();
        scratch.setVisibility(View.VISIBLE);
    }

    /**
     * Positions the card inside the container with the track's own left margin, and a top margin
     * offset by the track's global top. For example, a rect top of 120 with a globalRect.top of
     * 200 gives 320. A null or zero-sized rect hides the card. On success the card is only shown
     * in a post after requestLayout, so it initialises at its new size.
     */
    private static void updateScratchCardLayout(ScratchCardReciteView scratch, PagesDTO.TrackInfoBean trackInfoBean) {
        RectF trackRect = trackInfoBean.trackRect;
        if (trackRect == null) {
            scratch.setVisibility(View.INVISIBLE);
            CommonLogger.INSTANCE.commonLogger("updateGuaGuaKaLayout", "trackInfo.trackRect == null");
            return;
        }
        if (trackRect.width() > 0 && trackInfoBean.trackRect.height() > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scratch.getLayoutParams();
            RectF rect = trackInfoBean.trackRect;
            layoutParams.leftMargin = (int) rect.left;
            layoutParams.topMargin = (int) rect.top + trackInfoBean.globalRect.top;
            layoutParams.width = (int) rect.width();
            layoutParams.height = (int) trackInfoBean.trackRect.height();
            LOG.d(TAG, trackInfoBean + " updateGuaGuaKaLayout " + layoutParams.leftMargin + "," + layoutParams.topMargin + "->"
                    + layoutParams.width + "," + layoutParams.height);
            scratch.requestLayout();
            scratch.post(() -> showScratchCard(scratch, trackInfoBean));
            return;
        }
        scratch.setVisibility(View.INVISIBLE);
        CommonLogger.INSTANCE.commonLogger("updateGuaGuaKaLayout", "trackInfo.trackRect width|| height < 0 ");
    }

    /**
     * Centres view on target's on-screen bounds through margins, using view's current size. For
     * example, a target at left 100 with width 300 and a view 100 wide gives a left margin of 100
     * + (300 - 100) / 2 = 200. The view's layout params must be MarginLayoutParams, and its parent
     * must share screen coordinates.
     */
    public static void alignViewToRect(View target, View view) {
        Rect rect = new Rect();
        target.getGlobalVisibleRect(rect);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = rect.left + (rect.width() - view.getWidth()) / 2;
        layoutParams.topMargin = rect.top + (rect.height() - view.getHeight()) / 2;
        view.requestLayout();
    }

    /**
     * Clears tap playback, then shows the list. If energy was earned, the count is reported to the
     * energy helper 1.5 s later on the main thread and then reset to zero.
     */
    public void showResultList(CopyOnWriteArrayList<DyReciteTrackInfo> showTrackList) {
        resetReciteState();
        showResultView(showTrackList);
        if (energyCount > 0) {
            Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            CommonLogger.INSTANCE.commonLogger("recite 能量上报 energy ", String.valueOf(energyCount));
                            mController.getEnergyHelper().updateEnergy(energyCount);
                            energyCount = 0;
                        }
                    });
        }
    }

    /**
     * The Slide transitions are registered on the controller's control view before visibility
     * changes, so showing or hiding the quit, result, whole-text and choose tabs and the bar
     * animates. tabClockIn is not touched here.
     */
    public void setControlsVisible(boolean visible) {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Slide().addTarget(tabQuitFollow));
        transitionSet.addTransition(new Slide().addTarget(tabResult));
        transitionSet.addTransition(new Slide().addTarget(tabAll));
        transitionSet.addTransition(new Slide().addTarget(tabChoose));
        transitionSet.addTransition(new Slide().addTarget(tabBg));
        TransitionManager.beginDelayedTransition(mController.getControlView(), transitionSet);
        tabQuitFollow.setVisibility(visible ? View.VISIBLE : View.GONE);
        tabResult.setVisibility(visible ? View.VISIBLE : View.GONE);
        tabAll.setVisibility(visible ? View.VISIBLE : View.GONE);
        tabChoose.setVisibility(visible ? View.VISIBLE : View.GONE);
        tabBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prepare_recite_btn) {
            // In the guide, the start button only advances to step four and needs at least one
            // checked track. Outside the guide it starts a session over the checked tracks.
            if (isGuideMode && guideComponent != null) {
                if (hasCheckedTrack()) {
                    guideComponent.showStepFourGuide();
                    setPrepareButtonsVisible(false);
                } else {
                    if (mController != null) {
                        mController.showToast2("你还没有选择要背的句子");
                    }
                }
            } else {
                startReciting(false);
                if (mController != null) {
                    HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                    map.put("button", "选好了开始背诵");
                    map.put("page", "魔法背诵");
                    if (mController.getCurrentPage() != null) {
                        map.put("pageid", mController.getCurrentPage().id);
                        ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "开始背诵", mController.getCurrentPage().getStringPageId());
                    }
                    ThinkingAnalyticsHelper.setup();
                }
            }
        } else if (id == R.id.prepare_exit_btn || id == R.id.prepare_exit_txt) {
            CommonLogger.INSTANCE.commonLogger("recite 背诵退出");
            clearCheckedTracks();
            exitPrepare();
        } else if (id == R.id.recite_exit_btn || id == R.id.recite_exit_txt) {
            CommonLogger.INSTANCE.commonLogger("recite 停止背诵");
            if (isSecondError()) {
                reciteContainer.removeAllViews();
            }
            isExiting = true;
            endCurrentRecite();
            clearCheckedTracks();
            resetRecite();

            if (mController != null) {
                HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                map.put("button", "取消背诵");
                map.put("page", "魔法课本背诵");
                if (mController.getCurrentPage() != null) {
                    map.put("pageid", mController.getCurrentPage().id);
                    ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "取消本次背诵", mController.getCurrentPage().getStringPageId());
                }
                ThinkingAnalyticsHelper.setup();
            }
        } else if (id == R.id.recite_tip_btn || id == R.id.recite_tip_txt) {
            // The tip button is ignored during any countdown. With no tips left it only greys the
            // button and shows a toast.
            CommonLogger.INSTANCE.commonLogger("recite 提示背诵showTipsCount" + tipCount);
            if (isCountingDown || isShowingTip) {
                return;
            }
            if (tipCount == 0) {
                reciteTipBtn.setImageResource(R.drawable.click_new_tip_btn_disable);
                mController.showToast2("提示次数已用完");
                return;
            } else {
                if (mController != null) {
                    HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                    map.put("button", "背诵全文提示");
                    map.put("page", mController.getEnginTypeName());
                    if (mController.getCurrentPage() != null) {
                        map.put("pageid", mController.getCurrentPage().id);
                        ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "背诵提示", mController.getCurrentPage().getStringPageId());
                    }
                    ThinkingAnalyticsHelper.setup();
                }
            }
            //避免提前输出
            evaluationMediator.cancelEvaluationTimeOut();
            evaluationMediator.resetTimeoutMessage();
            isShowingTip = true;
            tipCount--;

            tvReciteCount.setText(String.format(Locale.getDefault(), "%d", tipCount));
            if (tipCount == 0) {
                reciteTipBtn.setImageResource(R.drawable.click_new_tip_btn_disable);
            } else {
                tvReciteCount.setVisibility(View.VISIBLE);
            }

            // Using a tip after a second failure counts as that failure's retry. reciteTimer rises
            // from 1 to 2 and the track goes back to being recited, so a further failure moves on.
            if (isSecondError()) {
                CommonLogger.INSTANCE.commonLogger("recite 提示背诵第二次失败后 提示");
                reciteContainer.removeAllViews();
                currentTrackInfo.isAnimation = false;
                currentTrackInfo.reciteStatus = 1;
                currentTrackInfo.reciteTimer++;
                isTwoErrors = false;
            }
            magicWidgets.stopCountDown();
            ClickSoundPlayer.getInstance().stopAll();
            magicWidgets.release();
            stopEvaluation();
            evaluationBg.isShowTip(true);
            evaluationBg.enterRecite(false);
            // When the tip countdown finishes and has not already been cut short by the progress
            // icon, recording of the same track starts without another countdown.
            magicWidgets.showTipsCountDown(new DyReciteMagicEvaluationWidgets.CallBack() {
                @Override
                public void onComplete() {
                    if (isShowingTip) {
                        isShowingTip = false;
                        evaluationBg.isShowTip(false);
                        tvReciteCount.setVisibility(View.VISIBLE);
                        startRecite(currentTrackInfo, false);
                    }
                }
            });
        }
    }

    /**
     * retry selects a countdown before the next recording. When no checked track remains, the
     * session is reset and ended, and isExiting is cleared so the uploaded results are shown.
     */
    public void continueRecite(boolean retry) {
        if (currentTrackInfo == null) {
            return;
        }
        currentTrackInfo.isAnimation = false;
        DyReciteTrackInfo trackInfo = nextTrackToRecite();
        if (trackInfo != null) {
            startRecite(trackInfo, retry);
        } else {
            // 没有更多的句子需要背诵
            resetRecite();

            isExiting = false;

            endCurrentRecite();
        }
    }

    /**
     * Returns the screen to idle: clears the current track and tip state, hides tip, prepare and
     * recording widgets, stops countdowns, sounds and evaluation, brings the tab controls back and
     * refreshes the result tab. The hint line stays hidden during the guide.
     */
    public void resetRecite() {
        if (currentTrackInfo != null) {
            currentTrackInfo.isAnimation = false;
        }

        isShowingTip = false;
        evaluationBg.isShowTip(false);

        currentTrackInfo = null;
        evaluationBg.enterRecite(false);

        setTipButtonsVisible(false);
        setPrepareButtonsVisible(false);

        tvReciteCount.setVisibility(View.GONE);

        evaluationBg.hideScore(false);
        evaluationBg.enterPrepare(false);

        setControlsVisible(true);

        magicWidgets.stopCountDown();
        ClickSoundPlayer.getInstance().stopAll();
        magicWidgets.release();
        magicWidgets.hide();
        stopEvaluation();
        reciteTip.setVisibility(View.VISIBLE);
        if (isGuideMode) {
            reciteTip.setVisibility(View.INVISIBLE);
        } else {
            reciteTip.setVisibility(View.VISIBLE);
        }
        reciteTip.setText("点击下方按钮选择背诵的段落");
        refreshResultTab();
    }

    /**
     * Ends tap playback: stops the original audio and the click, pulse and step-3 animators,
     * clears isEvaluating and copies trackRect back into the current track's bmpDstRect to undo
     * the zoom. mediaPlayer must already be set by attach.
     */
    public void resetReciteState() {
        mediaPlayer.stop();
        if (resultView != null) {
            resultView.stopAnim();
        }
        cancelClickAnimator();
        cancelStep2Animator();
        cancelStep3Animator();
        isEvaluating = false;
        if (currentTrackInfo != null && currentTrackInfo.trackInfoBean != null) {
            RectF trackRect = currentTrackInfo.trackInfoBean.trackRect;
            currentTrackInfo.bmpDstRect.set(trackRect);
        }
    }

    @Override
    public void release() {
        onVisibilityChanged(false, null);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "show_recite",
                new DyReciteReadEvent.ReciteEventStatus(false, false)));
        mController.setZoomEnabled(true);
        mController.enableScroll(true);
        evaluationHelper.removeCallback();
        mediaPlayer.removeListener(mediaCallback);
        stopEvaluation();
        mController.removeGuide(guideComponent);
        mController.refreshBlockedEngineData();
        mController.setBookState(0);
    }

    /**
     * Leaves prepare mode and returns to idle. The check-marks are not touched here; the exit
     * buttons clear them before calling.
     */
    public void exitPrepare() {
        CommonLogger.INSTANCE.commonLogger("exitPrepare");
        setPrepareButtonsVisible(false);
        evaluationBg.hideScore(false);
        evaluationBg.enterPrepare(false);
        setControlsVisible(true);
        if (isGuideMode) {
            reciteTip.setVisibility(View.INVISIBLE);
        } else {
            reciteTip.setVisibility(View.VISIBLE);
        }
        reciteTip.setText("点击下方按钮选择背诵的段落");
        reciteTip1.setVisibility(View.GONE);
        if (mController != null && mController.getCurrentPage() != null) {
            ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "背诵_退出选择范围", mController.getCurrentPage().getStringPageId());
        }
    }

    /**
     * Resets the play state shown by both result views and stops the recordings player.
     */
    public void stopPlayback() {
        isPaused = false;
        playingTrackId = -1;
        resultView.updatePlayStatus(false);
        resultListView.notifyPlayerStatus();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * The start button follows visible, but the exit button and text stay hidden throughout the
     * guide.
     */
    public void setPrepareButtonsVisible(boolean visible) {
        prepareReciteBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        prepareExitBtn.setVisibility(visible && !isGuideMode ? View.VISIBLE : View.GONE);
        prepareExitTxt.setVisibility(visible && !isGuideMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayClick(DyReciteTrackInfo trackInfo) {
        CommonLogger.INSTANCE.commonLogger("onItemPlay" + trackInfo);
        if (trackInfo != null) {
            if (!NetworkUtil.isNetworkAvailable(mContext) && trackInfo.localpath != null && trackInfo.localpath.contains("http")) {
                mController.showToast2("音频下载失败，请重试");
                isPaused = false;
                playingTrackId = -1;
                resultListView.notifyPlayerStatus();
                return;
            }
            if (playingTrackId == trackInfo.trackInfoBean.track_id) {//点击的是当前播放分句
                pausePlayback(trackInfo);
            } else {
                HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                map.put("page", "课本内背诵结果页面");
                map.put("button", "播放背诵结果录音");
                if (mController.getCurrentPage() != null) {
                    map.put("pageid", mController.getCurrentPage().id);
                    ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "播放背诵结果录音", mController.getCurrentPage().getStringPageId());
                }
                ThinkingAnalyticsHelper.setup();
                isPaused = false;
                playTrackAudio(trackInfo);
            }
            playingTrackId = trackInfo.trackInfoBean.track_id;
        }
    }

    @Override
    public boolean onBackPressed() {
        quit();
        return false;
    }

    /**
     * Asks the controller to remove this component and logs the quit, skipping both when no
     * controller is attached.
     */
    public void quit() {
        CommonLogger.INSTANCE.commonLogger("quit");
        DyBaseClickReadController controller = this.mController;
        if (controller != null) {
            controller.removeComponent(this);
            HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
            map.put("button", "点击退出背诵");
            map.put("page", "魔法课本背诵");
            if (mController.getCurrentPage() != null) {
                map.put("pageid", mController.getCurrentPage().id);
                ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "背诵_退出", mController.getCurrentPage().getStringPageId());
            }
            ThinkingAnalyticsHelper.setup();
        }
    }

    /**
     * Shades the background and stops recording, the recording widgets and the single-result view,
     * leaving the session data as it is.
     */
    public void interruptRecite() {
        setShadowBackground(true);
        stopEvaluation();
        magicWidgets.hide();
        cancelResultAndStop();
    }

    public void setShadowBackground(boolean show) {
        evaluationBg.setBackgroundColor(ContextCompat.getColor(mContext, show ? R.color.click_read_shadow_color : R.color.transparent));
    }

    @Override
    public void attach(@NonNull DyBaseClickReadController controller) {
        super.attach(controller);
        mController.getComponentStateManager().setStateName("朗读评测");
        mController.setBookState(3);
        EventBus.getDefault().register(this);
        //设置课本不可缩放滚动
        mController.setZoomEnabled(false);
        mController.enableScroll(false);
        mediaPlayer = mController.getMediaPlayer();
        mediaPlayer.addListener(mediaCallback);

        isChineseMode = mController.isEnglishCategory();

        evaluationHelper = new InitEvaluationHelper(isChineseMode);

        evaluationMediator = evaluationHelper.lazyEvaluationMediator(evaluationCallback);
        // The controller must be a DyMagicClickReadController; any other type fails this cast.
        evaluationUtil = ((DyMagicClickReadController) mController).getEvaluationUtil();

        int[] sizes = Utils.getScreenSize(mContext);
        screenWidth = sizes[0];
        screenHeight = sizes[1];

        powerBitmaps[0] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.click_new_power1);
        powerBitmaps[1] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.click_new_power2);
        powerBitmaps[2] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.click_new_power3);

        // audioPlayer is created only when null, so its callback is installed once per instance.
        // The state check maps 3 to ready (play icon on) and 4 to ended (play state reset). Any
        // playback error shows a toast and stops the player.
        if (audioPlayer == null) {
            new AudioPlayerFactory();
            audioPlayer = AudioPlayerFactory.getInstance(mContext);
            audioPlayer.setPlayerCallBack(new PlayerCallback() {
                // States as ExoPlayer's: 3 ready, 4 ended.
                @Override
                public void playStateChange(boolean playWhenReady, int playbackState) {
                    if (playbackState == 3) {
                        isPrepare(true);
                    } else if (playbackState == 4) {
                        isFinish(true);
                    }
                }

                @Override
                public void playError(ExoPlaybackException error) {
                    isClick(false, error != null ? error.getMessage() : null);
                }

                public void isPrepare(boolean isPrepare) {
                    if (resultView != null) {
                        resultView.updatePlayStatus(true);
                    }
                }

                public void isFinish(boolean reason) {
                    isPaused = false;
                    playingTrackId = -1;
                    if (resultView != null && resultListView != null) {
                        resultView.updatePlayStatus(false);
                        resultListView.notifyPlayerStatus();
                    }
                }

                public void isClick(boolean isClick, String errorReson) {
                    try {
                        if (!isClick && mController != null) {
                            mController.showToast2("播放错误！");
                            audioPlayer.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void isStates(String reqionid) {

                }

                public void isReadAnthorType(String languageType) {

                }
            });
        }
    }

    /**
     * A missing local path shows a toast and stops. Offline, an http path resets the play state.
     * If isPaused is set, the paused recording resumes through playPause; otherwise the file is
     * parsed as a Uri and played from the start.
     */
    public void playTrackAudio(DyReciteTrackInfo trackInfo) {
        LogUtil.log(TAG, 3, "evaluationAgain,showingTrackInfo : " + trackInfo);
        if (trackInfo != null && audioPlayer != null) {

            if (trackInfo.localpath == null) {
                mController.showToast2("本地音频不存在");
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(mContext) && trackInfo.localpath.contains("http")) {
                mController.showToast2("音频下载失败，请重试");
                isPaused = false;
                playingTrackId = -1;
                resultView.updatePlayStatus(false);
                resultListView.notifyPlayerStatus();
                return;
            }

            if (isPaused) {
                audioPlayer.playPause();
            } else {
                audioPlayer.play(Uri.parse(trackInfo.localpath));
            }
        }
    }

    /**
     * isPaused is set before playPause so the next playTrackAudio resumes instead of restarting.
     */
    public void pausePlayback(DyReciteTrackInfo trackInfo) {
        LogUtil.log(TAG, 3, "evaluationAgain,showingTrackInfo : " + trackInfo);
        if (trackInfo != null) {
            if (audioPlayer != null) {
                isPaused = true;
                audioPlayer.playPause();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginStatusEvent event) {
        if (event.isLogin) {//登录之前获取的数据为空，登录后重新获取
            mController.getReciteHelper().fetchPageReciteInfo(this);
        }
    }

    @Override
    public boolean refreshBookEngineData() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReciteReadEvent(DyReciteReadEvent event) {
        if (event.reciteTrackInfoList != null && trackInfos.size() == 0) {
            trackInfos.addAll(event.reciteTrackInfoList);
            //记录每个track的原始Rect
            if (initialRects.size() == 0) {
                for (DyReciteTrackInfo tempRelativeTrackInfo : trackInfos) {
                    RectF originalRect = new RectF();
                    originalRect.set(tempRelativeTrackInfo.trackRect);
                    initialRects.put(tempRelativeTrackInfo.trackInfoBean.track_id, originalRect);
                }
            }
        }
        syncTrackRects();
        boolean showEvaluationWidgets = event.showEvaluationWidgets && trackInfos.size() > 0;
        if (showEvaluationWidgets) {
            // The event's power size is halved here and halved again in updateClickScale.
            powerSize = event.powerSize / 2f;
            paintWidth = event.paintWidth;
            if (isGuideMode) {
                evaluationBg.setTrackInfoList(trackInfos.subList(0, 1));
            } else {
                evaluationBg.setTrackInfoList(trackInfos);
            }
        } else {
            evaluationBg.hideEvaluationWidgets();
        }
        bgWidth = event.width;
        updateBgLayout();

        if (!isGuideMode) {
            mController.getReciteHelper().fetchPageReciteInfo(this);
        }
    }

    /**
     * Lines the evaluation background up with the pager's left and top edges, using the width from
     * the last event and full height. Without pager bounds or params, it only logs.
     */
    private void updateBgLayout() {
        LogUtil.log(TAG, 3, "updateBgLayout");
        RectF pagerRectF = mController.getPagerRectF();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) evaluationBg.getLayoutParams();
        if (pagerRectF != null && layoutParams != null) {
            layoutParams.width = bgWidth;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.leftMargin = (int) pagerRectF.left;
            layoutParams.topMargin = (int) pagerRectF.top;
            evaluationBg.setLayoutParams(layoutParams);
            return;
        }
        LogUtil.log(TAG, 4, "获取viewPager2布局参数失败");
    }

    @Override
    public void onTrackClicked(PagesDTO.TrackInfoBean trackInfo, boolean background) {
        LogUtil.log(TAG, 2, "onTrackClicked");

        if (isGuideMode && trackInfo != null) {
            if (guideComponent != null) {
                int guideStepCount = guideComponent.guideStep;
                if (guideStepCount == 2) {
                    guideComponent.showStepThreeGuide();
                } else {
                    LogUtil.error(TAG, null, "引导中点击track区域，但步骤不对,guideStepCount:" + guideStepCount);
                    if (background) {
                        prepareReciteBtn.setBackgroundResource(hasCheckedTrack() ? R.drawable.click_new_recite_btn : R.drawable.click_new_recite_btn_diaable);
                    }
                }
                return;
            }
        }
        if (evaluationBg != null && evaluationBg.isShowReciteBlock()) {
            return;
        }
        if (background || isShowingTip) {
            prepareReciteBtn.setBackgroundResource(hasCheckedTrack() ? R.drawable.click_new_recite_btn : R.drawable.click_new_recite_btn_diaable);
            return;
        }
        if (trackInfo == null) {
            mainHandler.post(checkResultRunnable);
        } else {
            if (canDoEvaluation(trackInfo)) {

                LogUtil.log(TAG, 3, "onTrackClick : " + trackInfo.track_evaluation);

                cancelResultAndStop();

                LogUtil.log(TAG, 4, "onTrackClick,正在评测中");
                // While evaluating, visible recording widgets mean a real recording is running, so
                // the tap is ignored. Otherwise tap audio is playing: the same track cancels it
                // with a 30 ms vibration, and another track cancels it and goes on to play the new
                // one.
                if (isEvaluating) {
                    LogUtil.log(TAG, 4, "onTrackClick,正在评测中");
                    if (magicWidgets.getVisibility() == View.VISIBLE) {
                        // 已经进入真正的评测环节，不再响应track点击事件
                        LogUtil.log(TAG, 4, "onTrackClick,已经进入真正的评测环节，不再响应track点击事件");
                        return;
                    } else {
                        if (currentTrackInfo != null && trackInfo.track_id == currentTrackInfo.trackInfoBean.track_id) {
                            LogUtil.log(TAG, 2, "播放音频过程中点击，取消点读");
                            resetReciteState();
                            mController.vibrator(30L);
                            return;
                        } else {
                            LogUtil.log(TAG, 2, "播放音频过程中切换其他点读");
                            resetReciteState();
                            mController.vibrator(30L);
                        }
                    }
                }

                CommonLogger.INSTANCE.commonLogger("playTrack" + trackInfo);
                // Tracks with no audio URL do nothing. Playback starts before the lookup in
                // trackInfos, and the highlight only runs when the track is found there.
                if (StringUtil.stringIsNotEmpty(trackInfo.track_url)) {
                    mediaPlayer.play(trackInfo.track_url);
                    isEvaluating = true;

                    currentTrackInfo = findTrackInfo(trackInfo.track_id);
                    if (currentTrackInfo == null) {
                        LogUtil.log(TAG, 3, "onTrackClick evaluationTrackInfo is null");
                        return;
                    }
                    currentTrackId = trackInfo.track_id;
                    doTrackClickStep1(trackInfo);
                }
            }
        }
    }

    /**
     * Linear scan; returns the first entry with the id, or null.
     */
    private DyReciteTrackInfo findTrackInfo(int trackId) {
        CommonLogger.INSTANCE.commonLogger("findEvaluationTrackInfo" + trackId);
        for (DyReciteTrackInfo trackInfo : trackInfos) {
            if (trackInfo.trackInfoBean.track_id == trackId) {
                return trackInfo;
            }
        }
        return null;
    }

    /**
     * Step 1 of tap playback. The highlight zooms from 1 to maxScale over 500 ms with a springy
     * curve while the badge cycles its frames. When the zoom ends and playback is still running,
     * step 2 starts its pulsing shade.
     */
    private void doTrackClickStep1(final PagesDTO.TrackInfoBean trackInfo) {
        LogUtil.log(TAG, 3, "doTrackClickStep1");

        Rect originalBounds = new Rect();
        trackInfo.originalRect.round(originalBounds);
        originalBounds.offset(2, 2);
        clickAnimator = new AnimatorSet();

        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1, currentTrackInfo.trackInfoBean.maxScale);
        scaleAnimator.setInterpolator(new SpringScaleInterpolator(0.6f));
        scaleAnimator.setDuration(500);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateClickScale(currentTrackInfo, (float) animation.getAnimatedValue());
            }
        });

        // Integer keyframes 0, 1, 2, 2, 2 over 1000 ms, truncated by the int evaluator, show frame
        // 0 for about 250 ms, frame 1 for 250 ms and frame 2 for 500 ms, then repeat.
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 1, 2, 2, 2);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int drawableIndex = (int) valueAnimator.getAnimatedValue();
                if (currentTrackInfo != null && powerBitmaps[drawableIndex] != null) {
                    currentTrackInfo.trackBitmap = powerBitmaps[drawableIndex];
                }
            }
        });

        clickAnimator.playTogether(scaleAnimator, alphaAnimator);
        clickAnimator.start();

        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isEvaluating) {
                    doTrackClickStep2();
                }
            }
        });
    }

    // 按缩放比例放大track区域，并限制在屏幕范围内
    private void updateClickScale(DyReciteTrackInfo trackInfo, float scale) {
        // Rebuilds bmpDstRect from trackRect each frame, so scaling never compounds. Growth is
        // centred; for example, width 200 at scale 1.2 adds 20 on each side. Left, top and right
        // are then pushed back inside the screen while keeping the size, and the bottom is not
        // clamped. The badge rect is a square of side powerSize centred on the top-right corner.
        if (trackInfo != null) {
            AbsTrack trackInfoBean = trackInfo.trackInfoBean;
            if (trackInfoBean != null && trackInfoBean.originalRect != null) {
                RectF bmpDstRect = trackInfo.bmpDstRect;
                bmpDstRect.set(trackInfoBean.trackRect);
                float extra = scale - 1.0F;
                float dx = bmpDstRect.width() * extra / 2.0F;
                float dy = bmpDstRect.height() * extra / 2.0F;
                bmpDstRect.left -= dx;
                bmpDstRect.top -= dy;
                bmpDstRect.right += dx;
                bmpDstRect.bottom += dy;
                float width = bmpDstRect.width();
                float height = bmpDstRect.height();
                if (bmpDstRect.left < 0.0F) {
                    bmpDstRect.left = paintWidth;
                    bmpDstRect.right = paintWidth + width;
                }
                float halfPower = powerSize / 2.0F;
                if (bmpDstRect.top < halfPower) {
                    bmpDstRect.top = halfPower + paintWidth;
                    bmpDstRect.bottom = bmpDstRect.top + height;
                }
                if (bmpDstRect.right > screenWidth - paintWidth - halfPower) {
                    bmpDstRect.right = screenWidth - paintWidth - halfPower;
                    bmpDstRect.left = bmpDstRect.right - width;
                }
                RectF powerRect = trackInfo.powerRect;
                float right = bmpDstRect.right;
                powerRect.left = right - halfPower;
                powerRect.top = bmpDstRect.top - halfPower;
                powerRect.right = right + halfPower;
                powerRect.bottom = bmpDstRect.top + halfPower;
                trackInfo.powerRect = powerRect;
                evaluationBg.setSingleClicking(trackInfo);
            }
        }
    }

    /**
     * The shade's alpha runs 255 to 0 and back, 1200 ms each way, indefinitely, and follows the
     * current track's bmpDstRect on every frame.
     */
    private void doTrackClickStep2() {
        final RectF shadowRect = new RectF();
        step2Animator = ValueAnimator.ofFloat(1.0F, 0.0F);
        step2Animator.setRepeatMode(ValueAnimator.REVERSE);
        step2Animator.setRepeatCount(ValueAnimator.INFINITE);
        step2Animator.setDuration(1200);
        step2Animator.start();
        step2Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (currentTrackInfo != null) {
                    shadowRect.set(currentTrackInfo.bmpDstRect);
                    evaluationBg.setShadowRectF(shadowRect, (int) ((float) animation.getAnimatedValue() * 255));
                }
            }
        });
    }

    /**
     * Dropped only while running; the shade is cleared from the background either way.
     */
    private void cancelStep2Animator() {
        LogUtil.log(TAG, 3, "cancelStep2Animator");
        if (step2Animator != null && step2Animator.isRunning()) {
            step2Animator.cancel();
            step2Animator = null;
        }
        evaluationBg.setShadowRectF(null, 0);
    }

    private void cancelStep3Animator() {
        LogUtil.log(TAG, 3, "cancelStep3Animator");
        if (step3Animator != null && step3Animator.isRunning()) {
            step3Animator.cancel();
            step3Animator = null;
        }
    }

    /**
     * Makes trackInfo current and enters recite mode. With countDown, the recording widgets slide
     * up from 360px below over 500 ms, then the recite countdown runs and recording starts when it
     * completes. Without it, recording starts at once. A null track is only logged.
     */
    private void startRecite(DyReciteTrackInfo trackInfo, boolean countDown) {
        isCountingDown = false;
        evaluationBg.enterRecite(true);
        currentTrackInfo = trackInfo;
        if (trackInfo != null && trackInfo.trackInfoBean != null) {
            currentTrackId = trackInfo.trackInfoBean.track_id;
            if (countDown) {
                isCountingDown = true;
                evaluationBg.isCountDowning(true);
                magicWidgets.hideLottieView();
                magicWidgets.setVisibility(View.VISIBLE);
                PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 360.0F, 0.0F);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(magicWidgets, holder);
                animator.setDuration(500L);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        magicWidgets.showReciteCountDown(isSecondError(), new DyReciteMagicEvaluationWidgets.CallBack() {
                            @Override
                            public void onComplete() {
                                isCountingDown = false;
                                evaluationBg.isCountDowning(false);
                                // Reads currentTrackInfo when the countdown finishes, not the
                                // track passed in.
                                startEvaluation(currentTrackInfo.trackInfoBean);
                            }
                        });
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                });
                animator.start();
                return;
            }
            isCountingDown = false;
            evaluationBg.isCountDowning(false);
            startEvaluation(currentTrackInfo.trackInfoBean);
            return;
        }
        LogUtil.log(TAG, 3, "背诵数据异常");
    }

    /**
     * Track duration in seconds becomes milliseconds; for example, 3.5 becomes 3500. The widget's
     * countdown uses the mediator's maximum duration.
     */
    private void startEvaluation(PagesDTO.TrackInfoBean trackInfoBean) {
        LogUtil.log(TAG, 2, "背诵startEvaluations");
        isStoppingEvaluation = false;
        evaluationMediator.startEvaluation(trackInfoBean.track_evaluation, (long) (trackInfoBean.track_duration * 1000.0F), false, false, "", -1);
        magicWidgets.setVisibility(View.VISIBLE);
        magicWidgets.startCountDown(evaluationMediator.getMaxEvaluationDuration());
    }

    /**
     * The first call after a start stops the mediator and cancels its timeout. Later calls before
     * the next startEvaluation only log.
     */
    public void stopEvaluation() {
        LogUtil.log(TAG, 3, "stopEvaluation");
        NewEvaluationMediator mediator = evaluationMediator;
        if (mediator != null) {
            if (!isStoppingEvaluation) {
                mediator.stopEvaluation();
                evaluationMediator.cancelEvaluationTimeOut();
                isStoppingEvaluation = true;
                return;
            }
            LogUtil.log(TAG, 3, "evaluationStopping,please waiting!");
        }
    }

    /**
     * Collects the tracks that are both checked and evaluated, building upload records in the same
     * pass, so it must run before the check-marks are cleared. The guide and offline paths show
     * the list straight away. Otherwise the check-marks are cleared and the files uploaded. On
     * success a non-empty list is shown, unless the user exited.
     */
    private void endCurrentRecite() {
        CommonLogger.INSTANCE.commonLogger("recite endCurrentRecite");
        resultTitle = "本次背诵成绩";
        final CopyOnWriteArrayList<DyReciteTrackInfo> showTrackList = new CopyOnWriteArrayList<>();
        ArrayList<RecitePostInfo.ReciteTrackInfo> postTrackList = new ArrayList<>();
        for (DyReciteTrackInfo trackInfo : trackInfos) {
            if (trackInfo.evaluationEd && trackInfo.isChecked) {
                trackInfo.isPlaying = false;
                showTrackList.add(trackInfo);
                RecitePostInfo.ReciteTrackInfo postTrackInfo = new RecitePostInfo.ReciteTrackInfo();
                postTrackInfo.track_id = trackInfo.trackInfoBean.getStringTrackId();
                postTrackInfo.track_text = trackInfo.trackInfoBean.track_evaluation;
                RecitePostInfo.ReciteTrackInfoGet postResult = new RecitePostInfo.ReciteTrackInfoGet();
                postResult.fluency = trackInfo.fluencyOverall;
                postResult.integrity = trackInfo.integrity;
                postResult.pron = trackInfo.accuracy;
                postResult.score = trackInfo.score;
                List<RecitePostInfo.Detail> postDetails = new ArrayList<>();
                for (EvalResult.Detail detail : trackInfo.getDetail()) {
                    RecitePostInfo.Detail postDetail = new RecitePostInfo.Detail();
                    postDetail.score = detail.score;
                    if (!isChineseMode) {
                        postDetail.word = detail.chWord;
                    } else {
                        postDetail.word = detail.word;
                    }
                    postDetails.add(postDetail);
                }
                postResult.detail = postDetails;
                postTrackInfo.result = postResult;
                // Both the network URL and the local path of the record start as the recording's
                // local path.
                postTrackInfo.netUrl = postTrackInfo.localPath = trackInfo.localpath;
                postTrackList.add(postTrackInfo);
            }
        }
        if (isGuideMode) {
            if (resultListView != null) {
                resultListView.needEnergyAnimation(true);
            }
            resultListView.setReciteAllScoreResult(false);
            showResultList(showTrackList);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            if (mController != null) {
                mController.showToast2("当前无网络，上报背诵数据失败");
            }
            resultListView.setReciteAllScoreResult(false);
            showResultList(showTrackList);
            return;
        }
        clearCheckedTracks();
        mController.getReciteHelper().uploadTrackFiles(showTrackList, postTrackList, new ComponentReciteHelper.ReportCallbackAdapter() {
            @Override
            public void onSuccess2(JsonObject result) {
                super.onSuccess2(result);
                CommonLogger.INSTANCE.commonLogger("recite updateFile" + result);
                if (showTrackList.size() != 0) {
                    if (resultListView != null) {
                        resultListView.needEnergyAnimation(true);
                    }
                    resultTitle = "本次背诵成绩";
                    resultListView.setReciteAllScoreResult(false);
                    if (!isExiting) {
                        showResultList(showTrackList);
                    }
                    HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                    map.put("from", "背诵成功");
                    map.put("page", "课本内背诵结果页面");
                    if (mController.getCurrentPage() != null) {
                        map.put("pageid", mController.getCurrentPage().id);
                    }
                    ThinkingAnalyticsHelper.setup();
                }
            }
        });
    }

    /**
     * Switches the result tab to its enabled images and listener when this page has stored
     * results. With none, the tab is left as it is.
     */
    private void refreshResultTab() {
        List<ReciteEvaluationInfo> evaluationInfos = mController.getReciteHelper().queryReciteInfos(mController.getBookId(), mController.getCurrentPosition());
        if (evaluationInfos != null && evaluationInfos.size() > 0) {
            tabResult.setDefaultBg(R.drawable.dy_click_new_tab_result);
            tabResult.setPressBg(R.drawable.dy_click_new_tab_result_press);
            tabResult.setOnTouchListener(tabTouchListener);
            tabResult.reset();
        }
    }

    /**
     * Picks the next track for the session, in list order. The guide takes only pending tracks
     * (status 3). Otherwise a checked track already under way (status 1 or 2) with fewer than two
     * retries comes back first, raising reciteTimer, before any pending track starts. For example,
     * a failed track at timer 0 returns with timer 1, then 2, and is then skipped. Passed tracks
     * sit at timer 3.
     */
    private DyReciteTrackInfo nextTrackToRecite() {
        if (isGuideMode) {
            for (DyReciteTrackInfo trackInfo : trackInfos) {
                if (trackInfo.isChecked && trackInfo.reciteStatus == 3) {
                    trackInfo.reciteStatus = 1;
                    return trackInfo;
                }
            }
        } else {
            for (DyReciteTrackInfo trackInfo : trackInfos) {
                boolean isChecked = trackInfo.isChecked;
                if (isChecked) {
                    int reciteStatus = trackInfo.reciteStatus;
                    if (reciteStatus == 2 || reciteStatus == 1) {
                        int reciteTimer = trackInfo.reciteTimer;
                        // 同一句最多重背两次
                        if (reciteTimer < 2) {
                            trackInfo.reciteStatus = 1;
                            trackInfo.reciteTimer = reciteTimer + 1;
                            return trackInfo;
                        }
                    }
                }
                if (isChecked && trackInfo.reciteStatus == 3) {
                    trackInfo.reciteStatus = 1;
                    return trackInfo;
                }
            }
        }
        return null;
    }

    /**
     * Unchecks every track and clears its status to 0, leaving reciteTimer and scores as they are.
     */
    public void clearCheckedTracks() {
        for (DyReciteTrackInfo trackInfo : trackInfos) {
            trackInfo.isChecked = false;
            trackInfo.reciteStatus = 0;
        }
    }

    /**
     * The exit button and text stay hidden during the guide, while the tip button follows visible.
     */
    private void setTipButtonsVisible(boolean visible) {
        reciteExitBtn.setVisibility(visible && !isGuideMode ? View.VISIBLE : View.GONE);
        reciteExitTxt.setVisibility(visible && !isGuideMode ? View.VISIBLE : View.GONE);
        reciteTipBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        reciteTipTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the energy count, then requires tracks, and a selection unless reciting the whole
     * text. It marks the chosen tracks pending, resets the tips to three, swaps the UI to recite
     * mode and starts the first track with a countdown.
     */
    public void startReciting(boolean isReciteAll) {
        energyCount = 0;
        if (trackInfos == null || trackInfos.size() == 0) {
            return;
        } else {
            if (!isReciteAll && !hasCheckedTrack()) {
                if (mController != null) {
                    mController.showToast2("你还没有选择要背的句子");
                }
                return;
            }
        }

        if (isReciteAll) {
            markAllTracksChecked();
        } else {
            commitCheckedTracks();
        }

        isShowingTip = false;

        //更新背诵提示按钮
        tipCount = 3;
        reciteTipBtn.setImageResource(R.drawable.click_new_tip_btn);
        tvReciteCount.setText(String.format("%d", tipCount));
        tvReciteCount.setVisibility(View.VISIBLE);

        setTipButtonsVisible(true);
        setPrepareButtonsVisible(false);
        reciteTip.setVisibility(View.GONE);
        reciteTip1.setVisibility(View.GONE);

        evaluationBg.enterPrepare(false);
        evaluationBg.hideScore(false);
        setControlsVisible(false);

        startRecite(nextTrackToRecite(), true);
    }

    /**
     * Marks each checked track pending with reciteTimer 0 and a 1-based order among the checked
     * ones. It also joins their ids with commas, for example "12,15". Outside the guide, that list
     * is saved per book, user and page so prepare mode can restore it.
     */
    private void commitCheckedTracks() {
        StringBuilder builder = new StringBuilder();
        int reciteIndex = 1;
        for (DyReciteTrackInfo trackInfo : trackInfos) {
            if (trackInfo.isChecked) {
                if (!builder.toString().equals("")) {
                    builder.append(",");
                }
                PagesDTO.TrackInfoBean trackInfoBean = trackInfo.trackInfoBean;
                if (trackInfoBean != null) {
                    builder.append(trackInfoBean.getStringTrackId());
                }
                trackInfo.reciteStatus = 3;
                trackInfo.reciteTimer = 0;
                trackInfo.reciteIndex = reciteIndex;
                reciteIndex++;
            }
        }
        if (!isGuideMode) {
            PreferenceUtil.saveReciteTrackIds(mContext, mController.getBookId(), Utils.getUserId(), mController.getCurrentPage().getStringPageId(),
                    builder.toString());
        }
    }

    /**
     * Indexed loop over the list; true on the first checked track.
     */
    private boolean hasCheckedTrack() {
        for (int i = 0, size = trackInfos.size(); i < size; i++) {
            DyReciteTrackInfo trackInfo = trackInfos.get(i);
            if (trackInfo.isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like commitCheckedTracks, but checks every track. reciteIndex is the list position plus one,
     * and every id is saved outside the guide.
     */
    private void markAllTracksChecked() {
        StringBuilder builder = new StringBuilder();
        for (DyReciteTrackInfo trackInfo : trackInfos) {
            if (!builder.toString().equals("")) {
                builder.append(",");
            }
            PagesDTO.TrackInfoBean trackInfoBean = trackInfo.trackInfoBean;
            if (trackInfoBean != null) {
                builder.append(trackInfoBean.getStringTrackId());
            }
            trackInfo.isChecked = true;
            trackInfo.reciteStatus = 3;
            trackInfo.reciteTimer = 0;
            trackInfo.reciteIndex = trackInfos.indexOf(trackInfo) + 1;
        }
        if (!isGuideMode) {
            PreferenceUtil.saveReciteTrackIds(mContext, mController.getBookId(), Utils.getUserId(), mController.getCurrentPage().getStringPageId(),
                    builder.toString());
        }
    }

    /**
     * Restores the saved selection. A track whose id is one of the saved comma-separated ids becomes
     * checked and pending, and the hint line is shown. Other tracks are cleared. Nothing changes
     * when no selection was saved.
     */
    private void restoreCheckedTracks() {
        String checkedTrackIds = PreferenceUtil.getReciteTrackIds(mContext, mController.getBookId(), Utils.getUserId(),
                mController.getCurrentPage().getStringPageId());
        if (checkedTrackIds != null && !checkedTrackIds.isEmpty()) {
            for (DyReciteTrackInfo trackInfo : trackInfos) {
                // Wrapping both sides in commas matches whole ids only. With saved "1,12", track 2
                // checks ",1,12," for ",2," and finds nothing.
                if (("," + checkedTrackIds + ",").contains("," + trackInfo.trackInfoBean.getStringTrackId() + ",")) {
                    trackInfo.isChecked = true;
                    trackInfo.reciteStatus = 3;
                    trackInfo.reciteTimer = 0;
                    reciteTip1.setVisibility(View.VISIBLE);
                    continue;
                }
                trackInfo.isChecked = false;
                trackInfo.reciteStatus = 0;
            }
        }
    }

    /**
     * Starts prepare mode from a clean slate. It stops tap playback, clears every check-mark, then
     * restores the saved selection so tracks from the last session come back checked. The start
     * button starts disabled when nothing is checked, except during the guide.
     */
    public void enterPrepare() {
        CommonLogger.INSTANCE.commonLogger("enterPrepare");
        resetReciteState();
        clearCheckedTracks();
        restoreCheckedTracks();
        setPrepareButtonsVisible(!isGuideMode);
        evaluationBg.enterPrepare(true);
        evaluationBg.hideScore(true);
        setControlsVisible(false);
        if (isGuideMode) {
            reciteTip.setVisibility(View.INVISIBLE);
        } else {
            reciteTip.setVisibility(View.VISIBLE);
        }
        reciteTip.setText("点击选择背诵的段落");
        prepareReciteBtn.setBackgroundResource(!hasCheckedTrack() && !isGuideMode ? R.drawable.click_new_recite_btn_diaable : R.drawable.click_new_recite_btn);

        HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
        map.put("button", "选择范围");
        map.put("page", "魔法课本背诵");
        if (mController != null && mController.getCurrentPage() != null) {
            map.put("pageid", mController.getCurrentPage().id);
            ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "背诵_选择范围", mController.getCurrentPage().getStringPageId());
        }
        ThinkingAnalyticsHelper.setup();
    }

    @Override
    public void onPagerLayoutParamsChanged() {
        super.onPagerLayoutParamsChanged();
        updateBgLayout();
    }

    /**
     * Plays the fly-to-energy sound only when entering is true.
     */
    public static void playFlyEnergySound(boolean entering) {
        if (entering) {
            ClickSoundPlayer.getInstance().playClickIfEnabled("飞到能量球音效.mp3");
        }
    }
}
