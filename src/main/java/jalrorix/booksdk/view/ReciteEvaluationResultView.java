/*
 * A ConstraintLayout that shows one recitation evaluation result. It inflates either an error
 * layout or a result layout, fills a wrapping word list and the integrity, accuracy and fluency
 * scores, and lets the user play the reference track or their own recording through a
 * ResultCallback. When setData asks for the energy animation and the score is high enough, a
 * delayed runnable places one to three star images over the score view inside a ScoreGroup.
 * doEvaluationScoreAnimator then chains their lift-and-fly animations toward the target point,
 * staggered by calculateGapDuration, while a main-looper handler paces
 * evaluationScoreAnimatorShowing callbacks. initConfigs and inflate must run before setData,
 * because setData uses the views found in initView and the runnable uses scoreGroup and the
 * target; cancel hides everything and drops pending work.
 */
package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.model.WordBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.commonlib.view.RecordScoreTextView;
import com.jalrorix.commonlib.view.ScoreTextView;
import core.book.view.DyStarScoreView;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jalrorix.booksdk.EvaluationWordAdapter;

public class ReciteEvaluationResultView extends ConstraintLayout {
    private static final String TAG = "FollowReadEvaluationRes";
    /**
     * Used as the unit for all three sub-scores: integrity, accuracy and fluency.
     */
    private static final String FLUENCY_UNIT = "%";
    private static final String SCORE_UNIT = "分";
    private static final int SCORE_COLOR_FAIL = 0xFFFE555C; // 不及格分数颜色
    private static final int SCORE_COLOR_FINE = 0xFFFEAF5F; // 良分数颜色
    private static final int SCORE_COLOR_EXL = 0xFF00D1A4; // 优分数颜色
    private MaxHeightRecyclerView recyclerView;
    private RecordScoreTextView tvEvaluationIntegrity;
    private RecordScoreTextView tvEvaluationAccuracy;
    private RecordScoreTextView tvEvaluationFluency;
    private DyStarScoreView tvEvaluationScore;
    private Group descriptionGroup;
    private ResultCallback callback;
    private ScoreGroup scoreGroup;
    /**
     * Cleared on every setData and then handed to the new adapter's scoreViews field, so the
     * adapter fills it and views from a previous result do not linger.
     */
    private List<ScoreTextView> scoreViewList = new ArrayList<>();
    /**
     * Cached stagger between star animations in milliseconds; 0 means not yet computed, and
     * inflate resets it.
     */
    private long gapDuration;
    /**
     * Index of the star child to animate next. The runnable sets it to 0, each star's lift raises
     * it, it wraps to 0 after the last child, and the first star to land after that sets it to -1.
     */
    private int animatorIndex;
    /**
     * Point in screen coordinates that each star's centre flies to; it is compared against
     * getLocationOnScreen values.
     */
    private float targetX, targetY;
    /**
     * Subtracted from the score view's window y to get each star's top margin inside scoreGroup.
     */
    private int pagerMarginTOp;
    private FlexboxLayoutManager flexboxLayoutManager;// 定义一个流向布局管理器
    /**
     * One-shot flag: setData sets it for scores of 60 or more, and the runnable clears it so the
     * stars fly at most once per request.
     */
    private boolean needShowEnergyAnimation;
    /**
     * Frame animation on the reference-track icon; anim1 below is the one on the recording icon,
     * and each click stops the other.
     */
    private AnimationDrawable anim;
    private AnimationDrawable anim1;
    private ImageView recite_record_voice;
    private ImageView recite_record_play_icon;
    private TextView tvRecord;
    private static final int MSG_SCORE_AUDIO = 1;
    /**
     * Runs on the main looper and holds the view only weakly, so queued score-audio messages do
     * not keep a detached view alive.
     */
    private EvaluationResultHandler handler = new EvaluationResultHandler(this, Looper.getMainLooper());// 分数动画播放的音效
    /**
     * Set by calculateGapDuration to the star count capped at 5, then counted down once per
     * handler message.
     */
    private int audioPlayCount;
    /**
     * Flipped by each record click and overwritten by updatePlayStatus when playback state changes
     * outside this view.
     */
    private boolean isPlaying = false;
    private ImageView recite_record_nature;

    public interface ResultCallback {
        void close();

        void evaluationScoreAnimatorShowing(boolean show);

        void playTrack();// 播放标准音

        void playRecord();// 播放用户跟读录音

        void pauseRecord();// 暂停用户跟读录音
    }

    /**
     * Stores the callback and the star-animation settings; the runnable and
     * doEvaluationScoreAnimator read scoreGroup, targetX, targetY and pagerMarginTOp.
     */
    public void initConfigs(ResultCallback callback, float targetX, float targetY, ScoreGroup scoreGroup, int pagerMarginTOp) {
        this.callback = callback;
        this.targetX = targetX;
        this.targetY = targetY;
        this.scoreGroup = scoreGroup;
        this.pagerMarginTOp = pagerMarginTOp;
    }

    public ReciteEvaluationResultView(Context context) {
        this(context, null);
    }

    public ReciteEvaluationResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReciteEvaluationResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While the panel is visible the parent is asked not to intercept touches, so gestures stay
     * inside the panel; the request is released when it is hidden.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(visibility == View.VISIBLE);
        }
    }

    /**
     * Forwards informSyncForFollowReadEvaluation as the needShowEnergyAnimation flag of the
     * three-argument overload.
     */
    public void setData(List<WordBean> wordBeans, EvalResult result, boolean informSyncForFollowReadEvaluation, boolean syncForStudents) {
        setData(wordBeans, result, informSyncForFollowReadEvaluation);
    }

    /**
     * Rebuilds the adapter and a row-direction, wrapping, centred flexbox layout on every call, so
     * words flow into centred lines. For example, a score of 75 with the flag set posts the star
     * runnable 500 ms later, while a score of 59 never schedules it.
     */
    public void setData(List<WordBean> wordBeans, EvalResult result, boolean needShowEnergyAnimation) {
        EvaluationWordAdapter adapter = new EvaluationWordAdapter(wordBeans, result);
        flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // item 的对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        scoreViewList.clear();
        adapter.scoreViews = scoreViewList;
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(adapter);
        // The pronunciation score fills the accuracy slot.
        updateRecordScore(result.score, result.integrity, result.fluency, result.pron);
        if (needShowEnergyAnimation) {
            float score = result.score;
            Utils.getTwoStarScore();
            if (score >= 60.0F) {
                this.needShowEnergyAnimation = true;
                postDelayed(evaluationScoreAnimatorRunnable, 500);
            }
        }
        setDebug(result);
    }

    private void setDebug(final EvalResult result) {
    }

    /**
     * Zeroes every score shown in the error layout; because integrity and fluency are not
     * negative, the description group stays visible.
     */
    private void showError() {
        updateRecordScore(0, 0, 0, 0);
    }

    /**
     * Looks up views in whichever layout inflate chose; most of them are null-checked before use.
     */
    private void initView(final View view) {
        recyclerView = view.findViewById(R.id.long_recycler);
        tvEvaluationScore = view.findViewById(R.id.long_score);
        tvEvaluationIntegrity = view.findViewById(R.id.follow_read_tv_integrity);
        tvEvaluationAccuracy = view.findViewById(R.id.follow_read_tv_accuracy);
        tvEvaluationFluency = view.findViewById(R.id.follow_read_tv_fluency);
        descriptionGroup = view.findViewById(R.id.description_group);
        recite_record_nature = view.findViewById(R.id.recite_record_nature);
        recite_record_voice = view.findViewById(R.id.long_record_voice);
        ClickReadTabView follow_read_result_ic_close = view.findViewById(R.id.follow_read_result_ic_close);
        tvRecord = view.findViewById(R.id.long_record);
        recite_record_play_icon = view.findViewById(R.id.long_record_play_icon);

        // Caps the word list in proportion to the screen: height at 300/667 and width at 250/375.
        // A 750 x 1334 px screen gives a 500 px width limit and a 600 px height limit.
        if (recyclerView != null) {
            int[] screenArr47 = Utils.getScreenSize(getContext());
            recyclerView.setMaxHeight((int) (screenArr47[1] * 300f / 667));
            int[] screenArr = Utils.getScreenSize(getContext());
            recyclerView.setMaxWidth((int) (screenArr[0] * 250f / 375));
        }
        if (recite_record_nature != null) {
            // The reference-track button stops the recording animation, starts the voice animation
            // on itself, and asks the callback to play the standard audio; it does nothing until a
            // callback is set.
            recite_record_nature.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        stopAnim1();
                        recite_record_nature.setBackgroundResource(R.drawable.recite_voice_anim);
                        anim = (AnimationDrawable) recite_record_nature.getBackground();
                        anim.start();
                        callback.playTrack();
                    }
                }
            });
        }
        if (follow_read_result_ic_close != null) {
            // Close acts only while the panel is visible; cancel runs first so pending stars and
            // messages are cleared before the callback hears about it.
            follow_read_result_ic_close.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener() {
                @Override
                public void onClick() {
                    super.onClick();
                    if (getVisibility() == View.VISIBLE) {
                        cancel();
                        if (callback != null) {
                            callback.close();
                        }
                    }
                }
            });
        }
        if (tvRecord != null) {
            // Toggles recording playback. The flag flips before the callback check, and the
            // reference-track animation is stopped so only one icon animates at a time.
            tvRecord.setOnClickListener(v -> {
                isPlaying = !isPlaying;
                if (callback != null) {
                    if (isPlaying) {
                        stopAnim();
                        recite_record_voice.setBackgroundResource(R.drawable.recite_voice_animation);
                        anim1 = (AnimationDrawable) recite_record_voice.getBackground();
                        anim1.start();
                        callback.playRecord();
                    } else {
                        stopAnim1();
                        callback.pauseRecord();
                    }
                    // Shows the pause icon while playing and the play icon otherwise.
                    recite_record_play_icon.setImageResource(isPlaying ? R.drawable.recite_result_pause : R.drawable.recite_result_play);
                    // Analytics errors are caught and printed so they cannot interrupt the
                    // playback toggle.
                    try {
                        HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
                        map.put("button", "播放分句背诵录音");
                        map.put("page", "背诵分句结果弹框");
                        ThinkingAnalyticsHelper.setup();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * A negative integrity or fluency hides the description group. The total score is truncated
     * for the star view, so 89.7 shows as 89.
     */
    private void updateRecordScore(float score, float integrity, float fluency, float accuracy) {
        if (descriptionGroup != null) {
            if (integrity < 0 || fluency < 0) {
                descriptionGroup.setVisibility(GONE);
            } else {
                descriptionGroup.setVisibility(VISIBLE);
            }
        }
        if (tvEvaluationScore != null) {
            tvEvaluationScore.setScore((int) score);
        }
        tvEvaluationIntegrity.setRecordScore(integrity, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_integrity));
        tvEvaluationAccuracy.setRecordScore(accuracy, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_pron));
        tvEvaluationFluency.setRecordScore(fluency, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_fluency));
    }

    /**
     * Builds the flying stars once the result is on screen. Scores below 34 clear the flag and
     * draw nothing.
     */
    private final Runnable evaluationScoreAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.log(TAG, Log.DEBUG, "开始跟读评分飞出动画");
            animatorIndex = 0;
            if (tvEvaluationScore.getRealScore() < 34) {
                needShowEnergyAnimation = false;// 展示过了不再展示
                return;
            }
            if (!needShowEnergyAnimation) {
                return;
            }
            needShowEnergyAnimation = false;// 展示过了不再展示
            if (scoreGroup != null) {
                scoreGroup.setVisibility(VISIBLE);
            }
            int[] location = new int[2];
            tvEvaluationScore.getLocationInWindow(location);
            // evaluationScoreptX holds the window y and evaluationScoreptY the window x; the
            // margins below use them in that sense.
            int evaluationScoreptX = location[1];
            int evaluationScoreptY = location[0];
            // The score view is split into three equal slots, and star n is shifted n-1 slots to
            // the right.
            int oneScoreStarWidth = tvEvaluationScore.getWidth() / 3;

            ImageView star_1 = new ImageView(getContext());
            LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + evaluationScoreptY + "--" + evaluationScoreptX);
            star_1.setImageResource(R.drawable.img_score_full);
            scoreGroup.addView(star_1);
            // Stars are 30 dp on a pad and 20 dp otherwise.
            int score_star_width_1 = Utils.dp2px(getContext(), Utils.isPad(getContext()) ? 30f : 20f);
            int score_star_height_1 = Utils.dp2px(getContext(), Utils.isPad(getContext()) ? 30f : 20f);

            // The cast assumes scoreGroup gives its children margin layout params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) star_1.getLayoutParams();
            layoutParams.leftMargin = evaluationScoreptY;
            layoutParams.topMargin = evaluationScoreptX - pagerMarginTOp;
            layoutParams.width = score_star_width_1;
            layoutParams.height = score_star_height_1;
            star_1.setLayoutParams(layoutParams);

            // A second and a third star are added only when the score reaches the thresholds from
            // Utils.
            if (tvEvaluationScore.getRealScore() >= Utils.getTwoStarScore()) {
                ImageView star_2 = new ImageView(getContext());
                LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + evaluationScoreptY + "--" + evaluationScoreptX);
                star_2.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(star_2);

                ViewGroup.MarginLayoutParams layoutParams_star_2 = (ViewGroup.MarginLayoutParams) star_2.getLayoutParams();
                layoutParams_star_2.leftMargin = evaluationScoreptY + oneScoreStarWidth;
                layoutParams_star_2.topMargin = evaluationScoreptX - pagerMarginTOp;
                layoutParams_star_2.width = score_star_width_1;
                layoutParams_star_2.height = score_star_height_1;
                star_2.setLayoutParams(layoutParams_star_2);
            }
            if (tvEvaluationScore.getRealScore() >= Utils.getThreeStarScore()) {
                ImageView star_3 = new ImageView(getContext());
                LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + evaluationScoreptY + "--" + evaluationScoreptX);
                star_3.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(star_3);


                ViewGroup.MarginLayoutParams layoutParams_star_3 = (ViewGroup.MarginLayoutParams) star_3.getLayoutParams();
                layoutParams_star_3.leftMargin = evaluationScoreptY + oneScoreStarWidth * 2;
                layoutParams_star_3.topMargin = evaluationScoreptX - pagerMarginTOp;
                layoutParams_star_3.width = score_star_width_1;
                layoutParams_star_3.height = score_star_height_1;
                star_3.setLayoutParams(layoutParams_star_3);
            }

            // Waits for the next layout pass so the new stars have screen positions. It then
            // starts the chain and the first audio message, and removes itself so this happens
            // once.
            tvEvaluationScore.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    doEvaluationScoreAnimator();
                    handler.sendEmptyMessage(MSG_SCORE_AUDIO);
                    tvEvaluationScore.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }
    };


    /**
     * Animates one star per call: a 500 ms lift of 10 dp with a 1.2 scale, then a 500 ms flight to
     * the target. When the lift passes finalGap/500 of its run, the index advances and the method
     * recurses, so stars overlap in a stagger. With three stars the gap is 100 ms, so the next
     * star starts at 20 % of the lift.
     */
    public void doEvaluationScoreAnimator() {
        final int count = scoreGroup.getChildCount();
        // Past the last child the chain resets the index to 0 and stops.
        if (animatorIndex > count - 1) {
            animatorIndex = 0;
            return;
        }
        if (scoreGroup.getVisibility() != VISIBLE) {
            return;
        }
        if (scoreGroup.getChildCount() == 0) {
            return;
        }
        long finalGap = calculateGapDuration(count);
        final View childRealAt = scoreGroup.getChildAt(animatorIndex);
        if (childRealAt == null) {
            return;
        }
        int[] location = new int[2];
        childRealAt.getLocationOnScreen(location);
        int animatorY = location[1];
        int animatorX = location[0];

        AnimatorSet animatorSet = new AnimatorSet();
        final AnimatorSet secondaryAnimatorSet = new AnimatorSet();
        final ObjectAnimator secondaryAnimator0 = ObjectAnimator.ofFloat(childRealAt, "translationY", -Utils.dp2px(getContext(), 10f));
        final ObjectAnimator secondaryAnimator1 = ObjectAnimator.ofFloat(childRealAt, "scaleX", 1.2f);
        final ObjectAnimator secondaryAnimator2 = ObjectAnimator.ofFloat(childRealAt, "scaleY", 1.2f);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(secondaryAnimator0).with(secondaryAnimator1).with(secondaryAnimator2);
        animatorSet.start();

        // Translations that move the star's centre to the target. A star at x=100 that is 20 px
        // wide, with targetX=300, gets translationX 190; the y formula likewise puts the centre at
        // targetY.
        float finalTargetX = targetX - (animatorX + childRealAt.getWidth() / 2f);
        float finalTarget = -(animatorY - (targetY - childRealAt.getHeight() / 2f));

        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(childRealAt, "translationX", finalTargetX);
        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(childRealAt, "translationY", finalTarget);
        secondaryAnimatorSet.play(animator1).with(animator2);
        secondaryAnimatorSet.setInterpolator(new LinearInterpolator());
        secondaryAnimatorSet.setDuration(500);

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                secondaryAnimatorSet.start();
            }
        });

        secondaryAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Landed stars are hidden rather than removed; cancel clears them from scoreGroup.
                childRealAt.setVisibility(View.INVISIBLE);
                // After the chain has wrapped to 0, the first star to land logs the end and sets
                // -1, so later stars do not log again.
                if (animatorIndex == 0) {
                    LogUtil.log(TAG, Log.DEBUG, "评测得分飞出动画结束");
                    animatorIndex = -1;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        secondaryAnimator0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = animation.getAnimatedFraction();
                if (percent >= finalGap / 500f) {
                    animatorIndex++;
                    doEvaluationScoreAnimator();
                    // Removing the listener makes it fire once, so each star starts exactly one
                    // successor.
                    secondaryAnimator0.removeAllUpdateListeners();
                }
            }
        });
    }

    /**
     * Also sets audioPlayCount as a side effect. For 1 to 4 stars, finalEnd is count*100, so the
     * gap is 100 ms; 5 or more use 500/count, so 6 stars give 83 ms through integer division. The
     * result is cached until inflate resets it.
     */
    public long calculateGapDuration(int count) {
        if (gapDuration > 0) {//计算过了
            return gapDuration;
        }
        final int min = 500;
        int finalEnd;
        switch (audioPlayCount = Math.min(5, count)) {
            case 1:
                finalEnd = min / 5;
                break;
            case 2:
                finalEnd = min * 2 / 5;
                break;
            case 3:
                finalEnd = min * 3 / 5;
                break;
            case 4:
                finalEnd = min * 4 / 5;
                break;
            default:
                finalEnd = min;
                break;
        }
        return gapDuration = finalEnd / count;
    }

    /**
     * Does nothing if already gone. Otherwise it drops the pending star runnable and any queued
     * audio messages, and clears the star images so the next result starts empty.
     */
    public void cancel() {
        if (getVisibility() == GONE) {
            return;
        }
        setVisibility(GONE);
        removeCallbacks(evaluationScoreAnimatorRunnable);
        handler.removeCallbacksAndMessages(null);
        if (scoreGroup != null && scoreGroup.getVisibility() == VISIBLE) {
            scoreGroup.removeAllViews();
            scoreGroup.setVisibility(GONE);
        }
    }

    // error: follow_read_evaluation_error, otherwise recite_evaluation_result
    public void inflate(boolean error) {
        // Clears the previous layout so repeated calls do not stack inflated views.
        removeAllViews();
        View view = error ? ViewGroup.inflate(getContext(), R.layout.follow_read_evaluation_error, this) :
                ViewGroup.inflate(getContext(), R.layout.recite_evaluation_result, this);
        initView(view);
        if (error) {
            showError();
        }
        // Resetting the cached gap makes the next star chain recompute it and reset
        // audioPlayCount.
        gapDuration = 0;
    }

    /**
     * Slides up from its own height over 200 ms; before the first layout the height is 0, so the
     * panel appears without sliding.
     */
    public void show() {
        setTranslationY(getHeight());
        setVisibility(View.VISIBLE);
        if (tvRecord != null) {
            tvRecord.setVisibility(View.VISIBLE);
        }
        animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(200).start();
    }

    public View getTvRecordView() {
        return tvRecord;
    }

    /**
     * Each MSG_SCORE_AUDIO calls evaluationScoreAnimatorShowing(true) and requeues itself 100 ms
     * later until audioPlayCount reaches 0. Three stars therefore give callbacks at roughly 0, 100
     * and 200 ms.
     */
    public static class EvaluationResultHandler extends Handler {
        private WeakReference<ReciteEvaluationResultView> weakReference;

        public EvaluationResultHandler(ReciteEvaluationResultView reference, Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReciteEvaluationResultView view = weakReference.get();
            if (msg.what == MSG_SCORE_AUDIO) {
                if (view != null && view.audioPlayCount > 0) {
                    if (view.callback != null) {
                        view.callback.evaluationScoreAnimatorShowing(true);
                    }
                    view.audioPlayCount--;
                    sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100);
                }
            }
        }
    }

    /**
     * Stops the reference-track animation and restores its static icon.
     */
    public void stopAnim() {
        if (anim != null) {
            anim.stop();
        }
        if (recite_record_nature != null) {
            recite_record_nature.setBackgroundResource(R.drawable.voice3);
        }
    }

    /**
     * Stops the recording animation and restores its static icon.
     */
    public void stopAnim1() {
        if (anim1 != null) {
            anim1.stop();
        }

        if (recite_record_voice != null) {
            recite_record_voice.setBackgroundResource(R.drawable.recite_result_voice);
        }
    }

    /**
     * Syncs the toggle with playback reported from outside, such as the recording finishing. It
     * only stops the animation when playback ends and never starts it.
     */
    public void updatePlayStatus(boolean playStatus) {
        this.isPlaying = playStatus;
        if (recite_record_play_icon != null) {
            recite_record_play_icon.setImageResource(isPlaying ? R.drawable.recite_result_pause : R.drawable.recite_result_play);
        }
        if (!isPlaying) {
            stopAnim1();
        }
    }
}
