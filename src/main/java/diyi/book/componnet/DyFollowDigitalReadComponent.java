/*
 * Runs a follow-read session over one control's tracks: the reader says each track in turn, an
 * evaluation mediator scores it, and a combined result is shown with energy rewards. attach
 * registers for EventBus and builds the mediator and audio player, and initView wires the views
 * and result callbacks. A DyFollowReadEvent then supplies the tracks and either shows a saved
 * result (useLocalCache) or starts the first track. Each startEvaluation posts
 * showEvaluationRunnable, whose animations end in ShowAnimatorListener starting the recording.
 * evalCallback.onResult appends to scores and evalResults and either advances currentTrackIndex or
 * builds, uploads and shows the summary. release undoes attach and publishes the final score.
 */
package diyi.book.componnet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import android.animation.AnimatorListenerAdapter;
import com.brirafen.core_evaluation.InitEvaluationHelper;
import com.brirafen.core_evaluation.NewEvaluationMediator;
import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.bean.SimpleEvalResult;
import com.brirafen.core_evaluation.chivox.EvaluationUpdateMonitor;
import com.brirafen.tools.extension.ViewExtensionKt;
import com.brirafen.tools.utils.CommonLogger;
import com.jalrorix.tools.HandlerUtils;
import com.brirafen.tools.utils.Logger;
import com.example.exoaudioplayer.aduio.base.AudioPlayer;
import com.example.exoaudioplayer.aduio.base.AudioPlayerFactory;
import com.google.gson.Gson;
import com.jalrorix.commonlib.event.LoginStatusEvent;
import com.jalrorix.greendao.entity.EvaluationInfo;
import com.jalrorix.util.Utils;

import core.book.bean.DyFollowReadTrackInfo;
import core.book.event.DyFollowReadEvent;
import core.book.view.DyFollowReadEvaluationBg;
import core.book.view.DyFollowReadEvaluationWidgets;
import core.book.view.DyFollowResultView;

import diyi.book.R;
import diyi.book.bean.PagesDTO;
import diyi.book.listener.ListCallback;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.greendao.gen.EvaluationInfoDao;
import diyi.book.helper.EvaluationHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import jalrorix.booksdk.ClickSoundPlayer;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import java.util.HashMap;
import jalrorix.booksdk.event.NewClickRefreshEvent;
import jalrorix.booksdk.view.ScoreGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DyFollowDigitalReadComponent extends DyBaseComponent {
    /**
     * Re-read from the control's detail map on every DyFollowReadEvent through
     * Boolean.parseBoolean, so any value other than a case-insensitive "true", including a missing
     * one, leaves the content visible.
     */
    private boolean hideEvaluationContent;

    /**
     * Tracks of this control in recording order. The list is filled once, from the first event
     * that carries a list, and is only read after that; currentTrackIndex points into it.
     */
    private CopyOnWriteArrayList<DyFollowReadTrackInfo> trackInfoList = new CopyOnWriteArrayList<>();
    /**
     * Original track rects keyed by track id, copied when the list is first filled; syncTrackRects
     * writes them back into each DyFollowReadTrackInfo on every event.
     */
    private ArrayMap<Integer, RectF> trackRectMap = new ArrayMap<>();
    /**
     * Used in startEvaluation to strip spaces, tabs and line breaks from non-English track text,
     * e.g. "a b\n" becomes "ab".
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s*|\t|\r|\n");

    DyFollowResultView resultView;
    private ScoreGroup scoreGroup;

    /**
     * True while a recording is meant to be running. handleFollowReadEvent sets it, and every
     * evalCallback outcome and showResult clear it. While it is set, a later event cannot restart
     * the session.
     */
    private boolean evaluating;
    private boolean isEnglish;

    private DyFollowReadEvaluationBg evaluationBg;
    DyFollowReadEvaluationWidgets evaluationWidgets;
    private View topSpace;
    private int screenWidth;
    private int screenHeight;

    /**
     * Scratch list rebuilt by each isTrackEvaluable call.
     */
    private List<String> evalObjectIds = new ArrayList<>();
    private ValueAnimator progressAnimator;
    DyFollowReadTrackInfo evaluationTrackInfo;
    private AnimatorSet showAnimator;
    private AnimatorSet bgAnimator;



    /**
     * Index into trackInfoList of the track being recorded; onResult advances it after each
     * successful score and nothing resets it.
     */
    private int currentTrackIndex = 0;
    /**
     * Track whose recording the result view last asked to play; playRecord compares against it to
     * choose between resuming and starting over.
     */
    EvaluationInfo.EvalInfo showingEvalInfo;
    AudioPlayer audioPlayer;
    /**
     * Set by the quit buttons so that a late success from the mediator is dropped in onResult;
     * restoreState clears it.
     */
    private boolean cancelled = false;
    private int bgWidth;

    NewEvaluationMediator evaluationMediator;
    /**
     * Guards stopEvaluation against repeated stop requests; ShowAnimatorListener clears it just
     * before each new recording starts.
     */
    boolean evaluationStopping;
    /**
     * When true, a DyFollowReadEvent shows a saved result from the database or the network instead
     * of recording.
     */
    public boolean useLocalCache;

    ImageView quitImg;
    TextView quitTxt;

    private InitEvaluationHelper evaluationHelper;
    private Disposable disposable;
    private EvaluationInfo currentEvaluation;
    /**
     * Pager top from updateBgLayout. It is added to track rects so they share the coordinate space
     * of the evaluation widgets.
     */
    private int bgTop = 0;
    /**
     * True after pauseRecord paused playback; playRecord uses it to resume instead of restarting,
     * and PlayStateListener clears it.
     */
    boolean replaying = false;
    /**
     * Kept parallel to scores and to trackInfoList: entry i is the successful result for track i,
     * which buildEvaluationInfo relies on when it pairs them by index.
     */
    private List<EvalResult> evalResults = new ArrayList<>();
    private List<Float> scores = new ArrayList<>();
    /**
     * Set only when the last track is scored; release then copies its score into
     * controlInfo.digitalScore.
     */
    private SimpleEvalResult simpleResult;
    private PagesDTO.ControlInfoBean controlInfo;

    public DyFollowDigitalReadComponent(Context mContext, PagesDTO.ControlInfoBean controlInfo) {
        super(mContext);
        this.controlInfo = controlInfo;
    }

    /**
     * Shared by the quit image and the quit text. It marks the session cancelled first, so a score
     * that arrives during the 250 ms bounce (1.0 to 1.3 and back, linear) is ignored. The
     * component is removed only when the bounce ends.
     */
    private final View.OnClickListener quitClickListener = new View.OnClickListener() {
        private void updateScale(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            quitImg.setScaleX(value);
            quitImg.setScaleY(value);
            quitTxt.setScaleX(value);
            quitTxt.setScaleY(value);
        }

        @Override
        public void onClick(View v) {
            cancelled = true;
            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
            if (v.getId() == R.id.quit_img || v.getId() == R.id.quit_txt) {
                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.3f, 1.0f);
                animator.addUpdateListener(animation -> {
                    updateScale(animation);
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mController.removeComponent(DyFollowDigitalReadComponent.this);
                    }
                });
                animator.setDuration(250);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        }
    };

    /**
     * Makes the evaluation widgets visible but keeps their four inner parts invisible. It then
     * posts showEvaluationRunnable so the reveal runs after layout, when view sizes are known.
     * showResult removes the same runnable if a result arrives first.
     */
    private void showEvaluation() {
        if (evaluationTrackInfo == null) {
            Logger.w("DyFollowDigitalReadComponent", "showEvaluation,evaluationTrackInfo is null !!!");
            return;
        }
        // Clears the loading state that onRecordStop left from the previous track before the next
        // reveal.
        evaluationWidgets.setEvaluationLoadingShowing(false);
        evaluationWidgets.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);

        View evaluationContent = evaluationWidgets.getEvaluationContentView();
        View bgContentBottom = evaluationWidgets.getBgContentBottom();
        View progressView = evaluationWidgets.getEvaluationProgressView();
        View evaluationTitle = evaluationWidgets.getEvaluationTitle();

        evaluationContent.setVisibility(View.INVISIBLE);
        bgContentBottom.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        evaluationTitle.setVisibility(View.INVISIBLE);

        evaluationWidgets.post(showEvaluationRunnable);
    }

    /**
     * Posted from initView; clears a cancellation left by a quit tap and replays the visibility
     * transition.
     */
    private void restoreState() {
        cancelled = false;
        onVisibilityChanged(true, null);
    }

    /**
     * Decides whether this control's tracks include the page's last evaluable track. It gathers
     * the object IDs of page controls whose control-type detail matches the given value, then
     * scans track_info from the end for the first track whose id is among them, falling back to
     * hidden_track_info. That id is then checked against the comma-separated track_ids. Example:
     * track_ids "3, 7", IDs {5, 7}, tracks [3, 5, 7]: the backward scan stops at 7, " 7" trimmed
     * matches, so the result is true.
     */
    private boolean isTrackEvaluable() {
        // Cleared first so that IDs gathered by earlier calls do not carry over.
        evalObjectIds.clear();
        String trackIds = controlInfo.track_ids;
        if (TextUtils.isEmpty(trackIds)) {
            return false;
        }

        PagesDTO page = mController.getCurrentPage();
        List<PagesDTO.ControlInfoBean> controlInfoBeans = page.control_info;
        if (controlInfoBeans != null && controlInfoBeans.size() > 0) {
            for (PagesDTO.ControlInfoBean each : controlInfoBeans) {
                if (null == each) continue;
                if (TextUtils.equals(each.getDetail("控制类型"), "朗读评测")) {
                    String objectId = each.getDetail("对象ID");
                    if (!TextUtils.isEmpty(objectId)) {
                        evalObjectIds.add(objectId);
                    }
                }
            }
        }

        // 最大trackId
        String maxTrackId = "";
        List<PagesDTO.TrackInfoBean> tracks = page.track_info;
        if (tracks != null && tracks.size() > 0) {
            for (int i = tracks.size() - 1; i >= 0; --i) {
                PagesDTO.TrackInfoBean track = tracks.get(i);
                if (track == null) {
                    continue;
                }
                if (evalObjectIds.contains(track.getStringTrackId())) {
                    maxTrackId = track.getStringTrackId();
                    break;
                }
            }
        }
        // Hidden tracks are searched only when no visible track matched; empty track_ids or no
        // match in either list gives false.
        if (TextUtils.isEmpty(maxTrackId)) {
            List<PagesDTO.TrackInfoBean> htracks = page.hidden_track_info;
            if (htracks != null && htracks.size() > 0) {
                for (int i = htracks.size() - 1; i >= 0; --i) {
                    PagesDTO.TrackInfoBean track = htracks.get(i);
                    if (track == null) {
                        continue;
                    }
                    if (evalObjectIds.contains(track.getStringTrackId())) {
                        maxTrackId = track.getStringTrackId();
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(maxTrackId)) {
            return false;
        }

        // Each entry of the comma-separated track_ids string is compared whole.
        for (String id : trackIds.split(",")) {
            if (TextUtils.equals(id.trim(), maxTrackId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers for EventBus events and locks zoom and scrolling while the component is shown;
     * release turns them back on. It also builds the evaluation mediator with evalCallback as its
     * listener. The screenHeight read here feeds the widgets' max height in initView, so that
     * value is 0 there unless attach ran first.
     */
    @Override
    public void attach(@NonNull DyBaseClickReadController controller) {
        super.attach(controller);
        EventBus.getDefault().register(this);

        mController.setZoomEnabled(false);
        mController.enableScroll(false);
        // 初始化相关数据
        isEnglish = mController.isEnglishCategory();
        evaluationHelper = new InitEvaluationHelper(isEnglish);
        evaluationMediator = evaluationHelper.lazyEvaluationMediator(evalCallback);
        int[] screenSize = Utils.getScreenSize(mContext);
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];

        // Created when missing. release clears it, so the next attach sets the callback again.
        if (audioPlayer == null) {
            new AudioPlayerFactory();
            audioPlayer = AudioPlayerFactory.getInstance(mContext);
            // PlayStateListener keeps a reference to this component so the end of playback can
            // reset replaying and the play icon.
            audioPlayer.setPlayerCallBack(new PlayStateListener(this));
        }
    }

    /**
     * Main entry of a session, delivered on the main thread. The track list and the rect copy come
     * only from the first event that has tracks. Every event then restores the rects, resizes the
     * background, and either shows a saved result or, when no recording is running, starts with
     * the track at currentTrackIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFollowReadEvent(DyFollowReadEvent event) {
        hideEvaluationContent = Boolean.parseBoolean(controlInfo.getDetail("隐藏评测内容"));

        // Later events never replace the list, so currentTrackIndex and the entries in evalResults
        // stay aligned with it.
        if (event.followReadTrackInfoList != null && trackInfoList.size() == 0) {
            trackInfoList.addAll(event.followReadTrackInfoList);

            if (trackRectMap.size() == 0) {
                for (int i = 0; i < trackInfoList.size(); ++i) {
                    DyFollowReadTrackInfo info = trackInfoList.get(i);
                    RectF oriRect = new RectF();
                    oriRect.set(info.trackRect);
                    trackRectMap.put(info.trackInfoBean.track_id, oriRect);
                }
            }
        }
        syncTrackRects();

        // The event's width sizes the background. updateBgLayout also refreshes bgTop, which the
        // posted rect checks in startEvaluation read.
        bgWidth = event.width;
        updateBgLayout();

        if (useLocalCache) {
            final String trackIds = controlInfo.track_ids;
            mController.getBookStatusHelper();
            // Looks for a saved evaluation with the same track_ids for the current user. The query
            // yields null when no row matches, which leads to the online lookup.
            EvaluationInfo evaluationInfo = EvaluationHelper.evaluationDao().queryBuilder()
                    .where(EvaluationInfoDao.Properties.Track_ids.eq(trackIds),
                            EvaluationInfoDao.Properties.User_id.eq(Utils.getUserId())).build().unique();
            if (evaluationInfo != null) {
                Logger.e("DyFollowDigitalReadComponent", "评测评价 -> 数据库");
                showResult(evaluationInfo, false);
            } else {
                Logger.e("DyFollowDigitalReadComponent", "评测评价 -> 网络在线");
                // Online path: the dot-status refresh returns the page's evaluations, and the
                // first one whose track_ids equals this control's is shown. With no match, nothing
                // is shown.
                mController.getDyPageChangeHelper().refreshDotStatus(mController.getCurrentPage(),
                        new ListCallback<EvaluationInfo>() {
                            @Override
                            public void success(ArrayList<EvaluationInfo> result) {
                                for (EvaluationInfo info : result) {
                                    if (TextUtils.equals(info.getTrack_ids(), trackIds)) {
                                        showResult(info, false);
                                        break;
                                    }
                                }
                            }
                        });
            }
        } else if (!evaluating) {
            // Set before startEvaluation runs, so startEvaluation sees a running session and asks
            // the mediator to stop before the new recording is animated in.
            evaluating = true;
            // An event without tracks leaves evaluating true and starts nothing.
            if (trackInfoList != null && trackInfoList.size() > 0) {
                startEvaluation(trackInfoList.get(currentTrackIndex));
            }
        }
    }



    @Override
    public final void initView(View parentView) {
        quitImg = parentView.findViewById(R.id.quit_img);
        quitTxt = parentView.findViewById(R.id.quit_txt);
        quitTxt.setOnClickListener(quitClickListener);
        quitImg.setOnClickListener(quitClickListener);

        scoreGroup = parentView.findViewById(R.id.result_score_group);
        evaluationBg = parentView.findViewById(R.id.follow_read_evaluation_bg);
        // The initial margin uses topMarginEnabled and extraFlagX1 together; starAnimation later
        // reapplies it with extraFlagX1 alone.
        evaluationBg.setMarginTop(mController.topMarginEnabled && mController.extraFlagX1, mController.extraInt);
        // A tap on the background closes the result dialog when it is showing and does nothing
        // otherwise.
        evaluationBg.setOnClickListener(v -> {
            if (resultView.getVisibility() == View.VISIBLE) {
                resultView.closeDialog();
            }
        });
        evaluationBg.init(new DyFollowReadEvaluationBg.AppearAnimationCallback() {
            @Override
            public void allAppear() {
                // IGNORE
            }

            @Override
            public void onTrackEnter() {
                ClickSoundPlayer.getInstance().playClickIfEnabled("跟读框出现.mp3");
            }
        });
        evaluationWidgets = parentView.findViewById(R.id.follow_read_evaluation);
        // The progress icon acts as a stop button and ends the recording through stopEvaluation.
        evaluationWidgets.setOnEvaluationProgressIconClickListener(this::stopEvaluation);

        resultView = parentView.findViewById(R.id.many_follow_read_evaluation_result);
        RectF energyRect = mController.getEnergyRectF();
        // The result view receives its callbacks, the center point of the energy rect and the
        // score group. Example: an energy rect with left 100, width 40, top 20 and height 40 gives
        // the point (120, 40).
        resultView.initConfigs(new DyFollowResultView.ResultCallback() {


            // Posts energy for passed tracks when the result closes. It is skipped when closing
            // from replay, when isCubeCampVersion is false, or when no track passed. It goes
            // through countPassedTracks, so only scores from this session count.
            private void addEnergyOnClose(boolean fromReplay) {
                if (currentEvaluation != null) {
                    int passedCount = countPassedTracks(currentEvaluation);
                    if (!fromReplay && mController.isCubeCampVersion() && passedCount > 0) {
                        CommonLogger.INSTANCE.functionEnter("close", "关闭评测结果弹框");
                        String pointId = controlInfo.getDetail("交互点id");
                        PagesDTO page = mController.getCurrentPage();
                        mController.getEnergyHelper().handlePostEnergyBehind(
                                ViewExtensionKt.toSafeInt(page.sectionId),
                                page.id,
                                "follow",
                                ViewExtensionKt.toSafeInt(pointId),
                                passedCount);
                    }
                }
            }

            // Removes the component at once through onBackPressed. The energy post runs 1 s later
            // and still reads currentEvaluation and scores, which release leaves in place.
            @Override
            public void close(boolean fromReplay) {
                onVisibilityChanged(true, null);
                if (audioPlayer != null) {
                    audioPlayer.stop();
                }

                onBackPressed();
                // 延迟 1 秒
                HandlerUtils.postDelayed(() -> {
                    addEnergyOnClose(fromReplay);
                }, 1000);
            }


            // Marks playback as paused by the user, so the next playRecord for the same track
            // resumes instead of restarting.
            @Override
            public void pauseRecord(@NonNull EvaluationInfo.EvalInfo showingTrackInfo) {

                Logger.i("DyFollowDigitalReadComponent", "evaluationAgain,showingTrackInfo : " + showingTrackInfo);
                if (showingTrackInfo != null) {
                    if (audioPlayer != null) {
                        replaying = true;
                        audioPlayer.playPause();
                    }
                }
            }

            // Resumes with playPause only when the player was paused on this same track. A
            // different track, or one whose playback finished (PlayStateListener clears
            // replaying), is played from its audio_url.
            @Override
            public void playRecord(@NonNull EvaluationInfo.EvalInfo showingTrackInfo) {
                Logger.i("DyFollowDigitalReadComponent", "evaluationAgain,showingTrackInfo : " + showingTrackInfo);
                if (showingTrackInfo != null && audioPlayer != null) {
                    if (replaying && showingEvalInfo != null && Objects.equals(showingEvalInfo.getTrack_id(), showingTrackInfo.track_id)) {
                        audioPlayer.playPause();
                    } else {
                        audioPlayer.play(Uri.parse(showingTrackInfo.audio_url));
                    }
                    replaying = false;
                    showingEvalInfo = showingTrackInfo;
                }
            }

            @Override
            public void evaluationAgain() {
            }
            // Pauses the controller and, half a second later, reapplies the background top margin.
            @Override
            public void starAnimation() {
                mController.onPauseHook();
                topSpace.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        evaluationBg.setMarginTop(mController.extraFlagX1, mController.extraInt);
                    }
                }, 500);
            }

            @Override
            public void evaluationScoreAnimatorShowing(boolean isShowing) {
                if (isShowing) {
                    ClickSoundPlayer.getInstance().playClickIfEnabled("飞到能量球音效.mp3");
                }
            }

            @Override
            public void cartoonPunch(boolean unlock) {

            }

        }, energyRect.left + energyRect.width() / 2.0f, energyRect.top + energyRect.height() / 2.0f, scoreGroup,0);
        topSpace = parentView.findViewById(R.id.top_space);
        // Announces this component on EventBus with the current position and control under the
        // "show_digital_follow" key.
        EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "show_digital_follow", new DyFollowReadEvent.DigitalEventStatus(controlInfo)));
        // Caps the widget height at the screen height minus 380 dp.
        evaluationWidgets.setMaxHeight(screenHeight - Utils.dp2px(mContext, 380f));
        // Posted so the state is restored after the view has been attached and laid out.
        parentView.post(() -> restoreState());

    }

    /**
     * The pager bounds may have changed, so the background is placed over the pager again.
     */
    @Override
    public void onPagerLayoutParamsChanged() {
        super.onPagerLayoutParamsChanged();
        updateBgLayout();
    }

    /**
     * After the base class handles the change, starts a delayed transition on the controller's
     * control view with a new TransitionSet.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation parentAnim) {
        super.onVisibilityChanged(isVisible, parentAnim);
        TransitionSet set = new TransitionSet();
        TransitionManager.beginDelayedTransition(mController.getControlView(), set);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dy_click_new_component_follow_digital;
    }

    @Override
    public boolean refreshBookEngineData() {
        return false;
    }

    /**
     * Also called from the result view's close callback to remove the component.
     */
    @Override
    public boolean onBackPressed() {
        mController.removeComponent(this);
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginStatusEvent event) {

    }

    /**
     * Tears down in this order: hide, stop receiving events, give back zoom and scroll, stop any
     * recording, refresh engine data and reset the book state, and detach the evaluation and audio
     * callbacks. It then disposes the pending subscription. Finally, if every track was scored, it
     * stores the score truncated to int in controlInfo.digitalScore and posts a
     * "refresh_digital_score" event.
     */
    @Override
    public void release() {
        onVisibilityChanged(false, null);
        EventBus.getDefault().unregister(this);
        mController.setZoomEnabled(true);
        mController.enableScroll(true);
        stopEvaluation();
        mController.refreshBlockedEngineData();
        mController.setBookState(0);
        if (evaluationHelper != null) {
            evaluationHelper.removeCallback();
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.setPlayerCallBack(null);
            audioPlayer = null;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (simpleResult != null) {
            controlInfo.digitalScore = (int) simpleResult.score;
            EventBus.getDefault().post(new NewClickRefreshEvent(
                    mController.getCurrentPosition(), "refresh_digital_score",
                    new DyFollowReadEvent.DigitalEventStatus(controlInfo)));
        }
    }

    /**
     * Listener for the mediator. Every outcome clears evaluating. Errors, cancels and timeouts
     * show the error view, and a success either moves on to the next track or completes the
     * session.
     */
    private final EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback evalCallback = new EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback() {
        @Override
        public void onResult(Object result) {
            super.onResult(result);
            evaluating = false;
            // A null or exception result shows the error view even after a quit tap, because these
            // checks come before the cancelled check.
            if (result == null) {
                Logger.w("DyFollowDigitalReadComponent", "onResult result is null");
                showEvaluationError();
                return;
            }
            EvalResult evaluationResponse = (EvalResult) result;
            Logger.i("DyFollowDigitalReadComponent", "onResult : " + evaluationResponse.toString());
            if (TextUtils.equals(evaluationResponse.result_type, "exception")) {
                Logger.w("DyFollowDigitalReadComponent", "onResult result_type is exception");
                showEvaluationError();
                return;
            }

            // After a quit tap, a successful score is dropped and no further track starts.
            if (cancelled) {
                return;
            }

            if (!"success".equals(evaluationResponse.result_type)) {
                showEvaluationError();
            } else {
                evaluationWidgets.hide();
                quitImg.setVisibility(View.GONE);
                quitTxt.setVisibility(View.GONE);
                // Score and result are appended together, so entry i of both lists belongs to
                // track i.
                scores.add(evaluationResponse.score);
                evalResults.add(evaluationResponse);
                // 上传评测结果，逐句评测结束之后，统一汇总后再上传。
                if (currentTrackIndex < trackInfoList.size() - 1) {
                    currentTrackIndex++;
                    CommonLogger.INSTANCE.commonLogger("currentTrackIndex：" + currentTrackIndex);
                    startEvaluation(trackInfoList.get(currentTrackIndex));
                } else if (currentTrackIndex == trackInfoList.size() - 1) {
                    // 全部评测结束
                    CommonLogger.INSTANCE.commonLogger("评测结束");
                    currentEvaluation = buildEvaluationInfo();
                    mController.getBookStatusHelper().uploadEvaluationAsync(currentEvaluation);
                    // 评测结束，通知更新得分。
                    simpleResult = new SimpleEvalResult();
                    // simpleResult holds the averaged total_score that release reports as the
                    // control's digital score.
                    simpleResult.score = currentEvaluation.total_score;

                    // The summary upload runs asynchronously while the result shows at once;
                    // showLights is true only when the energy helper reports the "follow" show-all
                    // animation as off.
                    showResult(currentEvaluation, !mController.getEnergyHelper().isshowAllAnimation("follow"));
                }
            }
        }

        // Builds an analytics map with the raw engine response as JSON plus the book, track and
        // page ids, then flushes analytics. It reads evaluationTrackInfo, which startEvaluation
        // sets before any recording begins.
        @Override
        public void onResultEngine(Object response) {
            super.onResultEngine(response);
            String json = new Gson().toJson(response);
            int trackId = evaluationTrackInfo.trackInfoBean.track_id;
            int pageId = mController.getCurrentPage().id;
            HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
            map.put("book_id", mController.getBookId());
            map.put("事件", "朗读结果");
            map.put("result", json);
            map.put("track_id", trackId);
            map.put("page_id", pageId);
            ThinkingAnalyticsHelper.flush();
        }

        // Shows the loading state from the end of recording until a result or an error arrives.
        @Override
        public void onRecordStop() {
            super.onRecordStop();
            evaluating = false;
            evaluationWidgets.setEvaluationLoadingShowing(true);
        }

        // Unlike cancel and timeout, an engine error also asks the mediator to stop.
        @Override
        public void onEvalErr(int errorNo, String errorMsg) {
            super.onEvalErr(errorNo, errorMsg);
            Logger.i("DyFollowDigitalReadComponent", "====errCode===" + errorNo + "===errMsg==" + errorMsg);
            evaluating = false;
            showEvaluationError();
            stopEvaluation();

        }

        @Override
        public void onCanceled() {
            super.onCanceled();
            evaluating = false;
            showEvaluationError();
        }

        @Override
        public void onEvalTimeout() {
            super.onEvalTimeout();
            evaluating = false;
            showEvaluationError();
        }

    };

    /**
     * Copies each stored rect back into the matching info's trackRect in place, undoing any change
     * made to those RectF objects since the copy was taken. The lookup is a linear scan of the
     * ArrayMap keys; tracks whose id is not stored keep their current rect.
     */
    private void syncTrackRects() {
        for (DyFollowReadTrackInfo trackInfo : trackInfoList) {
            RectF currentTrackRect = trackInfo.trackRect;
            int currentTrackId = trackInfo.trackInfoBean.track_id;
            if (trackRectMap.size() > 0) {
                for (int index = 0; index < trackRectMap.size(); ++index) {
                    int id = trackRectMap.keyAt(index);
                    if (id == currentTrackId) {
                        RectF storedRect = trackRectMap.valueAt(index);
                        currentTrackRect.set(storedRect);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Counts tracks scored 60 or more, but only when the overall score is at least 60. Example:
     * scores [70, 50, 90] with total 70 give 2, and the same scores with total 55 give 0. The
     * per-track scores come from this session's scores list, not from evaluationInfo, so a result
     * loaded from cache or network yields 0 when nothing was recorded here.
     */
    private int countPassedTracks(EvaluationInfo evaluationInfo) {
        int count = 0;
        if (evaluationInfo == null) return count;
        if (evaluationInfo.getTotal_score() >= 60) {
            for (float score : scores) {
                if (score >= 60) {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * Places the background over the pager: width from the last event, full height, left at the
     * pager's left, and top 2 px above the pager's top. bgTop keeps the unshifted top for rect
     * offsets. Example: pager top 120.7 gives topMargin 118 and bgTop 120. Returns early when the
     * pager rect or the layout params are missing.
     */
    private void updateBgLayout() {
        Logger.i("DyFollowDigitalReadComponent", "updateBgLayout");
        RectF pagerRect = mController.getPagerRectF();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) evaluationBg.getLayoutParams();
        if (pagerRect == null || params == null) {
            Logger.w("DyFollowDigitalReadComponent", "获取viewPager2布局参数失败");
            return;
        }
        params.width = bgWidth;
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        params.leftMargin = (int) pagerRect.left;
        params.topMargin = (int) pagerRect.top - 2;
        bgTop = (int) pagerRect.top;
        evaluationBg.setLayoutParams(params);
    }

    /**
     * Only the first call between two recordings reaches the mediator; further calls just log
     * until ShowAnimatorListener clears evaluationStopping. Before attach has built the mediator,
     * it does nothing.
     */
    public void stopEvaluation() {
        Logger.i("DyFollowDigitalReadComponent", "stopEvaluation");
        if (evaluationMediator != null) {
            if (!evaluationStopping) {
                evaluationStopping = true;
                evaluationMediator.stopEvaluation();
            } else {
                Logger.i("DyFollowDigitalReadComponent", "evaluationStopping,please waiting!");
            }
        }
    }

    /**
     * Assembles the upload record from this session: timestamp in seconds, book and page ids, the
     * first entry of track_ids as track_id, and the average score. Each per-track entry pairs
     * evalResults[i] with trackInfoList[i], taking the text and id from the track and the scores
     * and word details from the result. Word text comes from word for English and from chWord
     * otherwise.
     */
    private EvaluationInfo buildEvaluationInfo() {
        EvaluationInfo evaluationInfo = new EvaluationInfo();
        evaluationInfo.setEval_timestamp(System.currentTimeMillis() / 1000);
        evaluationInfo.setBookid(mController.getBookId());
        evaluationInfo.setPage_id(mController.getCurrentPage().id);
        String[] split = controlInfo.track_ids.split(",");
        if (split.length > 0) {
            evaluationInfo.setTrack_id(split[0]);
        }
        evaluationInfo.setTrack_ids(controlInfo.track_ids);
        evaluationInfo.setFollow_control_id(controlInfo.follow_control_id);
        evaluationInfo.setScore_control_id(controlInfo.score_control_id);
        if (scores != null && scores.size() > 0) {
            int total = 0;
            for (float score : scores) {
                // The compound assignment truncates the running sum to int at every step, and the
                // final division is integer division. Example: 80.5 and 70.4 give 80, then 150,
                // and 150 / 2 = 75.
                total += score;
            }
            evaluationInfo.setTotal_score(total / scores.size());
        }
        ArrayList<EvaluationInfo.EvalInfo> evalInfoArrayList = new ArrayList<>();
        if (evalResults != null && evalResults.size() > 0) {
            for (int i = 0; i < evalResults.size(); i++) {
                EvalResult eval = evalResults.get(i);
                DyFollowReadTrackInfo trackInfo = trackInfoList.get(i);
                EvaluationInfo.EvalInfo eval_info = new EvaluationInfo.EvalInfo();
                eval_info.setAudio_url(eval.localpath);
                eval_info.setTrack_text(trackInfo.trackInfoBean.track_evaluation);
                eval_info.setTrack_id(String.valueOf(trackInfo.trackInfoBean.track_id));
                eval_info.setScore((int) eval.score);
                eval_info.setPron((int) eval.pron);
                eval_info.setFluency((int) eval.fluency);
                eval_info.setIntegrity((int) eval.integrity);
                ArrayList<EvaluationInfo.DyWordBean> detail = new ArrayList<>();
                // Each word score must be an integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                for (EvalResult.Detail word : eval.detail) {
                    EvaluationInfo.DyWordBean word_list = new EvaluationInfo.DyWordBean();
                    word_list.setScore(Integer.parseInt(word.score));
                    String s = isEnglish ? word.word : word.chWord;
                    word_list.setWord(s);
                    CommonLogger.INSTANCE.commonLogger("buildDataFormat word:" + s);
                    detail.add(word_list);
                }
                eval_info.setDetail(detail);
                evalInfoArrayList.add(eval_info);
            }
        }
        evaluationInfo.setEval_info(evalInfoArrayList);
        return evaluationInfo;
    }

    /**
     * Acts only while the evaluation widgets are visible, so repeated errors after the first hide
     * do nothing. It swaps the widgets for the result view inflated with true, where showResult
     * passes false.
     */
    private void showEvaluationError() {
        Logger.i("DyFollowDigitalReadComponent", "showEvaluationError");
        if (evaluationWidgets.getVisibility() == View.VISIBLE) {
            evaluationWidgets.setEvaluationLoadingShowing(false);
            evaluationWidgets.hide();
            resultView.inflateView(true);
        }
    }

    /**
     * Adds energy equal to the passed-track count from countPassedTracks; a zero count adds none.
     */
    private void addEnergyForScore(EvaluationInfo evaluation) {
        Objects.toString(evaluation);
        int count = countPassedTracks(evaluation);
        if (count > 0) {
            mController.getEnergyHelper().addEnergy("follow", count);
        }
    }

    /**
     * 显示评测结果页面
     */
    private void showResult(EvaluationInfo evaluationInfo, boolean showLights) {
        // Clears evaluating and fills the result view, passing isTrackEvaluable's verdict. It
        // cancels any pending showEvaluationRunnable so the recording widgets do not animate in
        // over the result. It then clears the tracks drawn on the background and adds energy.
        evaluating = false;
        resultView.inflateView(false);
        resultView.setFollowDataAndShowResult(evaluationInfo, isEnglish, showLights, isTrackEvaluable());
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
        evaluationWidgets.removeCallbacks(showEvaluationRunnable);
        evaluationBg.setTrackInfoList(null, false);
        addEnergyForScore(evaluationInfo);
    }


    /**
     * 更新完有新的trackInfo后需要调用
     *
     */
    private void startEvaluation(DyFollowReadTrackInfo followReadTrackInfo) {
        Logger.i("DyFollowDigitalReadComponent", "startEvaluation");
        // Stores the track that every later step reads: the posted layout check,
        // showEvaluationRunnable, ShowAnimatorListener and onResultEngine.
        evaluationTrackInfo = followReadTrackInfo;
        if (evaluationTrackInfo != null) {
            String content = evaluationTrackInfo.trackInfoBean.track_text;
            // Non-English text has all whitespace removed before display.
            if (!isEnglish) {
                content = WHITESPACE_PATTERN.matcher(evaluationTrackInfo.trackInfoBean.track_text).replaceAll("");
            }
            evaluationWidgets.setEvaluationContent(content);
        }
        // With no tracks at all, the background widgets are hidden and only showEvaluation runs,
        // which returns early without a track.
        boolean evaluationConfigIsOk = trackInfoList.size() > 0;
        if (evaluationConfigIsOk) {
            if (evaluationTrackInfo != null) {
                evaluationWidgets.setVisibility(View.INVISIBLE);
                evaluationWidgets.getEvaluationProgressView().setVisibility(View.INVISIBLE);

                // Posted so the widgets' rect is measured after layout, with the track rect
                // shifted by bgTop into the same space. With hidden content, style 12 hides the
                // background widgets and other styles let the background draw the track.
                // Otherwise, an overlap or style 12 hides the background widgets. With no overlap,
                // the widgets' text is hidden and the background draws the track. The second
                // setTrackInfoList argument is true for every track after the first.
                evaluationWidgets.post(new Runnable() {
                    @Override
                    public void run() {
                        RectF trackRect = new RectF();
                        trackRect.set(evaluationTrackInfo.trackInfoBean.trackRect);
                        trackRect.top = trackRect.top + bgTop;
                        trackRect.bottom += bgTop;
                        if (hideEvaluationContent) {
                            if (controlInfo.style == 12) {
                                evaluationBg.hideEvaluationWidgets();
                            } else {
                                evaluationBg.setTrackInfoList(evaluationTrackInfo, currentTrackIndex != 0);
                            }
                            evaluationWidgets.getEvaluationContentView().setVisibility(View.INVISIBLE);
                        } else if (evaluationWidgets.getEvaluationRect().intersect(trackRect)
                                || controlInfo.style == 12) {
                            evaluationBg.hideEvaluationWidgets();
                        } else {
                            evaluationWidgets.getEvaluationContentView().setVisibility(View.INVISIBLE);
                            evaluationBg.setTrackInfoList(evaluationTrackInfo, currentTrackIndex != 0);
                        }
                    }
                });
            } else {
                CommonLogger.INSTANCE.elseExecute( "evaluationTrackInfo==null");
            }
        } else {
            evaluationBg.hideEvaluationWidgets();
        }

        // When a recording is marked as running, as it is right after handleFollowReadEvent sets
        // evaluating, the mediator is asked to stop before the next recording is animated in.
        if (evaluating && evaluationTrackInfo != null) {
            evaluating = true;
            stopEvaluation();
        }
        showEvaluation();

    }

    /**
     * Reveal sequence for one track. A 300 ms ValueAnimator serves as a delay, and its end or
     * cancel runs the rest. The track rect is copied into bmpDstRect, the content scales 0.6 to
     * 1.1 to 1.0 over 200 ms, and the progress view fades in while sliding from 100 px to 0. The
     * title then fades in, and ShowAnimatorListener starts the recording when that set ends.
     */
    private final Runnable showEvaluationRunnable = new Runnable() {
        @Override
        public void run() {
            if (evaluationTrackInfo == null) {
                return;
            }
            View dialog = evaluationWidgets.getEvaluationView();
            View contentView = evaluationWidgets.getEvaluationContentView();
            View bottom = evaluationWidgets.getBgContentBottom();
            View progress = evaluationWidgets.getEvaluationProgressView();
            View evaluationTitle = evaluationWidgets.getEvaluationTitle();
            bottom.setVisibility(View.INVISIBLE);
            progress.setVisibility(View.INVISIBLE);
            evaluationTitle.setVisibility(View.INVISIBLE);

            int widgetsHeight = evaluationWidgets.getHeight();
            int dialogHeight = dialog.getHeight();
            RectF trackRect = evaluationTrackInfo.trackInfoBean.trackRect;
            int trackWidth = (int) trackRect.width();
            int trackHeight = (int) trackRect.height();
            int targetWidth = screenWidth;

            // Its update listener does nothing; the animator only times the delay.
            progressAnimator = ValueAnimator.ofInt(0, 1);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                }
            });
            progressAnimator.setDuration(300);
            progressAnimator.start();
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                // cancelled run from revealing twice.
                boolean animationCancelled = false;

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    animationCancelled = true;
                    if (evaluationTrackInfo != null) {
                        RectF currentTrackRect = evaluationTrackInfo.bmpDstRect;
                        // Here trackRect is the track's unshifted rect captured from the enclosing
                        // run method, since the local of that name is declared further down.
                        currentTrackRect.set(trackRect);

                    }
                    bottom.setVisibility(View.VISIBLE);
                    RectF trackRect = new RectF();
                    RectF bmpDstRect = evaluationTrackInfo.bmpDstRect;
                    trackRect.left = bmpDstRect.left;
                    trackRect.right = bmpDstRect.right;
                    // bmpDstRect is shifted by bgTop so it can be compared with the widgets' rect.
                    trackRect.top = bmpDstRect.top + bgTop;
                    trackRect.bottom = bmpDstRect.bottom + bgTop;

                    // Hidden content keeps the text invisible, and style 12 then also hides the
                    // background widgets; otherwise an overlap or style 12 shows the widgets' text
                    // and hides the background's.
                    if (hideEvaluationContent) {
                        contentView.setVisibility(View.INVISIBLE);
                        if (controlInfo.style == 12) {
                            evaluationBg.hideEvaluationWidgets();
                        }
                    } else if (evaluationWidgets.getEvaluationRect().intersect(trackRect)|| controlInfo.style == 12
                            ) {
                        contentView.setVisibility(View.VISIBLE);

                        evaluationBg.hideEvaluationWidgets();
                    }

                    contentView.setScaleX(0.6f);
                    contentView.setScaleY(0.6f);

                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", 0.6f, 1.1f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", 0.6f, 1.1f, 1.0f);
                    bgAnimator = new AnimatorSet();
                    bgAnimator.play(scaleX).with(scaleY);
                    bgAnimator.setDuration(200);
                    bgAnimator.start();

                    showAnimator = new AnimatorSet();
                    progress.setTranslationY(100);
                    progress.setVisibility(View.VISIBLE);
                    progress.setAlpha(0.0f);
                    evaluationTitle.setVisibility(View.VISIBLE);
                    evaluationTitle.setAlpha(0.0f);

                    ObjectAnimator progressAlpha = ObjectAnimator.ofFloat(progress, "alpha", 0.0f, 1.0f);
                    ObjectAnimator translateY = ObjectAnimator.ofFloat(progress, "translationY", 0.0f);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(evaluationTitle, "alpha", 0.0f, 1.0f);

                    // AnimatorSet.setDuration gives each child 200 ms, so the progress fade and
                    // slide run together and the title fades after them, about 400 ms in all.
                    showAnimator.play(progressAlpha).with(translateY).before(alpha);
                    showAnimator.setDuration(200);
                    showAnimator.start();
                    showAnimator.addListener(new ShowAnimatorListener(DyFollowDigitalReadComponent.this));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Same reveal as in onAnimationCancel, run only when the delay ended normally.
                    if (!animationCancelled) {
                        if (evaluationTrackInfo != null) {
                            RectF currentTrackRect = evaluationTrackInfo.bmpDstRect;
                            currentTrackRect.set(trackRect);
                        }
                        bottom.setVisibility(View.VISIBLE);
                        RectF trackRect = new RectF();
                        RectF bmpDstRect = evaluationTrackInfo.bmpDstRect;
                        trackRect.left = bmpDstRect.left;
                        trackRect.right = bmpDstRect.right;
                        trackRect.top = bmpDstRect.top + bgTop;
                        trackRect.bottom = bmpDstRect.bottom + bgTop;
                        if (hideEvaluationContent) {
                            contentView.setVisibility(View.INVISIBLE);
                            if (controlInfo.style == 12) {
                                evaluationBg.hideEvaluationWidgets();
                            }
                        } else if (evaluationWidgets.getEvaluationRect().intersect(trackRect)
                                || controlInfo.style == 12) {
                            contentView.setVisibility(View.VISIBLE);
                            evaluationBg.hideEvaluationWidgets();
                        }

                        contentView.setScaleX(0.6f);
                        contentView.setScaleY(0.6f);

                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", 0.6f, 1.1f, 1.0f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", 0.6f, 1.1f, 1.0f);
                        bgAnimator = new AnimatorSet();
                        bgAnimator.play(scaleX).with(scaleY);
                        bgAnimator.setDuration(200);
                        bgAnimator.start();

                        showAnimator = new AnimatorSet();
                        progress.setTranslationY(100);
                        progress.setVisibility(View.VISIBLE);
                        progress.setAlpha(0.0f);
                        evaluationTitle.setVisibility(View.VISIBLE);
                        evaluationTitle.setAlpha(0.0f);

                        ObjectAnimator progressAlpha = ObjectAnimator.ofFloat(progress, "alpha", 0.0f, 1.0f);
                        ObjectAnimator translateY = ObjectAnimator.ofFloat(progress, "translationY", 0.0f);
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(evaluationTitle, "alpha", 0.0f, 1.0f);

                        showAnimator.play(progressAlpha).with(translateY).before(alpha);
                        showAnimator.setDuration(200);
                        showAnimator.start();
                        showAnimator.addListener(new ShowAnimatorListener(DyFollowDigitalReadComponent.this));
                    }
                }
            });
        }
    };

}
