/*
 * Shows a recitation evaluation result as a panel: the word list, a main score, three sub-scores
 * and buttons to play the sample track or the user's recording, see all results, or close. The
 * caller must call inflate() first so the child views exist, then initConfigs() for the callback,
 * target point and star container, then setData() to fill the panel. show() slides the panel in,
 * and cancel() hides it and drops any pending star work. When the score is high enough, star
 * images are placed over the main score in the shared ScoreGroup and flown one after another to
 * the target point, while a main-looper handler fires timed sound callbacks alongside.
 */
package diyi.book.recite.view;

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
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.commonlib.view.RecordScoreTextView;
import core.book.view.DyStarScoreView;
import com.jalrorix.greendao.entity.ReciteInfo;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import core.book.adapter.DyReciteWordAdapter;

import diyi.book.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.ScoreGroup;
import jalrorix.sdk.SdkConfig;

/**
 * Description: 评测结果View
 */
public class DyReciteEvaluationResultView extends ConstraintLayout {
    private static final String TAG = "FollowReadEvaluationRes";
    /**
     * Message code for the handler's sound ticks; each tick reschedules itself 100 ms later until
     * audioPlayCount reaches zero.
     */
    private static final int MSG_SCORE_AUDIO = 1;
    private static final int SCORE_COLOR_EXL = -16723548;      //优秀颜色
    private static final int SCORE_COLOR_FINE = -86177;     //良好颜色
    private static final int SCORE_COLOR_FAIL = -109220;     //未通过颜色
    private static final String SCORE_UNIT = "分";               //分数单位
    private static final String FLUENCY_UNIT = "%";             //流利度单位
    private MaxHeightRecyclerView recyclerView;
    private FlexboxLayoutManager flexboxLayoutManager;
    private ImageView recite_record_play_icon;
    private ImageView recite_record_nature;
    private ConstraintLayout clRecord;
    private ConstraintLayout clAll;
    //显示评测得分
    private RecordScoreTextView tvEvaluationIntegrity; //完整度
    private RecordScoreTextView tvEvaluationAccuracy;  //准确度
    private RecordScoreTextView tvEvaluationFluency;    //流利度
    //评测得分动画
    private float targetX;
    private float targetY;
    /**
     * Container owned by the caller that holds the star images; cancel() empties it and hides it.
     */
    private ScoreGroup scoreGroup;
    /**
     * Index of the next star in scoreGroup to launch; the runnable sets it to 0 and each launch
     * moves it forward.
     */
    private int animatorIndex;//当前飞动画播放下标

    //主要评测得分
    private DyStarScoreView tvEvaluationScore;
    /**
     * Subtracted from the score view's window Y so stars placed in scoreGroup line up with the
     * score on screen.
     */
    private int pagerMarginTOp;

    private ResultCallback callback;
    /**
     * Set by setData and cleared by the runnable, so one setData call produces at most one star
     * run.
     */
    private boolean needShowEnergyAnimation;//是否需要展示获得能量动画
    /**
     * Cached stagger in ms between star launches; 0 means not yet computed, and inflate() resets
     * it to 0.
     */
    private long gapDuration; //动画间隔时长
    /**
     * Number of sound ticks left; set by the first calculateGapDuration call and counted down by
     * the handler.
     */
    private int audioPlayCount; //评分动画执行次数
    private Group descriptionGroup; //无评分说明组
    /**
     * Bound to the main looper so the callback runs on the UI thread whichever thread posts.
     */
    private EvaluationResultHandler handler = new EvaluationResultHandler(this, Looper.getMainLooper());

    /**
     * Holds the view through a weak reference, so pending messages do not keep a discarded view
     * alive; once the view is collected, messages do nothing.
     */
    public static class EvaluationResultHandler extends Handler {
        private WeakReference<DyReciteEvaluationResultView> weakReference;

        public EvaluationResultHandler(DyReciteEvaluationResultView view, Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            DyReciteEvaluationResultView resultView = weakReference.get();
            if (msg.what == MSG_SCORE_AUDIO && resultView != null) {
                // Example with audioPlayCount 3: callbacks fire at 0, 100 and 200 ms, and the
                // message at 300 ms finds 0 and stops the chain.
                if (resultView.audioPlayCount > 0) {

                    if (resultView.callback != null)
                        resultView.callback.evaluationScoreAnimatorShowing(true);

                    resultView.audioPlayCount--;
                    sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100);
                }
            }
        }
    }

    public DyReciteEvaluationResultView(Context context) {
        this(context, null);
    }

    public DyReciteEvaluationResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyReciteEvaluationResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run after a layout is inflated into this view; every lookup is null-checked because the
     * error layout and the result layout do not share all ids.
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.long_recycler);
        tvEvaluationScore = view.findViewById(R.id.long_score);
        tvEvaluationIntegrity = view.findViewById(R.id.follow_read_tv_integrity);
        tvEvaluationAccuracy = view.findViewById(R.id.follow_read_tv_accuracy);
        tvEvaluationFluency = view.findViewById(R.id.follow_read_tv_fluency);
        descriptionGroup = view.findViewById(R.id.description_group);
        recite_record_nature = view.findViewById(R.id.recite_record_nature);
        clRecord = view.findViewById(R.id.clRecord);
        clAll = view.findViewById(R.id.clAll);
        ClickReadTabView closeView = view.findViewById(R.id.follow_read_result_ic_close);
        recite_record_play_icon = view.findViewById(R.id.long_record_play_icon);
        if (recyclerView != null) {
            // Caps the list size in proportion to the screen: with ph = {750, 1334} the max height
            // is 300*1334/667 = 600 and the max width is 250*750/375 = 500.
            int[] ph =Utils.getScreenSize(getContext());
            recyclerView.setMaxHeight((int) (300f * ph[1] / 667f));
            recyclerView.setMaxWidth((int) (250f * ph[0] / 375f));
        }
        if(recite_record_nature!=null){
            // The animation drawable is kept in anim so stopAnim() can stop it and restore the
            // still icon when the recording starts.
            recite_record_nature.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        recite_record_nature.setBackgroundResource(R.drawable.recite_voice_anim);
                        anim = (AnimationDrawable) recite_record_nature.getBackground();
                        anim.start();
                        callback.playTrack();
                    }
                }
            });
        }
        // Ignores taps while hidden, so a close already handled by cancel() does not reach the
        // callback a second time.
        if (closeView != null) {
            closeView.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener() {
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
        if (clRecord != null) {
            clRecord.setOnClickListener(v -> {
                // isPlaying flips on every tap, even with no callback set; updatePlayStatus lets
                // the caller bring it back in line with the real player state.
                isPlaying = !isPlaying;
                ResultCallback callback = this.callback;
                if (callback != null) {
                    if (isPlaying) {
                        // Stops the sample-track animation first so the two playback indicators
                        // never run together.
                        stopAnim();
                        callback.playRecord();
                    } else {
                        callback.pauseRecord();
                    }
                    recite_record_play_icon.setImageResource(isPlaying ? R.drawable.dy_recite_puse_icon : R.drawable.dy_recite_play_icon);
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
        if (clAll != null) {
            // Hides the panel and drops pending star work before handing over to the full-result
            // screen.
            clAll.setOnClickListener(v -> {
                if (callback != null) {
                    cancel();
                    callback.seeAllReciteResult();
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
     * 测试使用，延迟显示评测分数
     * */
    private void setDebug(EvalResult ytsxEvalResult) {
        // Runs only in debuggable builds or with the SDK debug flag on; after 1 s it adds a large
        // text showing the raw score at the bottom-start corner.
        if(Utils.isDebuggable(getContext()) || SdkConfig.DEBUG){
            postDelayed(()->{
                TextView tInfo = new TextView(getContext());
                tInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                tInfo.setText(ytsxEvalResult.score+"");
                tInfo.setBackgroundColor(getResources().getColor(R.color.color_33cc66));
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                lp.bottomToBottom = LayoutParams.PARENT_ID;
                lp.startToStart = LayoutParams.PARENT_ID;
                addView(tInfo,lp);
            },1000);
        }

    }

    /**
     * 更新对应的评测记录
     */
    private void updateRecordScore(float score, float integrity, float fluency, float pron) {
        // A negative integrity or fluency hides the description group, and otherwise shows it.
        if (descriptionGroup != null) {
            if (integrity < 0 || fluency < 0) {
                descriptionGroup.setVisibility(GONE);
            } else {
                descriptionGroup.setVisibility(VISIBLE);
            }
        }

        if (tvEvaluationScore != null) {
            // The score is truncated to an int, so 89.7 shows as 89.
            tvEvaluationScore.setScore((int) score);
        }

        // These three calls have no null check, so whichever layout was inflated must contain all
        // three score views.
        tvEvaluationFluency.setRecordScore(fluency,FLUENCY_UNIT,getResources().getString(R.string.record_score_type_fluency));
        tvEvaluationIntegrity.setRecordScore(integrity,FLUENCY_UNIT,getResources().getString(R.string.record_score_type_integrity));
        tvEvaluationAccuracy.setRecordScore(pron,FLUENCY_UNIT,getResources().getString(R.string.record_score_type_pron));
    }

    /**
     * Returns the stagger between star launches; the first call fixes both the stagger and
     * audioPlayCount until inflate() resets gapDuration.
     */
    public long calculateGapDuration(int count) {
        if (gapDuration > 0) {
            return gapDuration;
        }
        //最多动画五次
        // This caps the handler's ticks at five even when there are more stars.
        audioPlayCount = Math.min(5, count);
        // The total spread is 100 ms per star up to 500 ms, divided by the count: 3 stars give
        // 300/3 = 100 ms, while 6 give 500/6 = 83 ms; count is never 0 here because the caller
        // returns first.
        long gapDur;
        switch (count) {
            case 1:
                gapDur = 100;
                break;
            case 2:
                gapDur = 200;
                break;
            case 3:
                gapDur = 300;
                break;
            case 4:
                gapDur = 400;
                break;
            default:
                gapDur = 500;
                break;
        }
        gapDur = gapDur / count;
        gapDuration = gapDur;
        return gapDuration;
    }

    /**
     * 结果取消，隐藏并且移除所有分数动画
     */
    public void cancel() {
        // Returns at once when already hidden, so calling it more than once is harmless.
        if (getVisibility() == GONE) {
            return;
        }
        setVisibility(GONE);
        // Removes the delayed star runnable and any pending sound ticks, so nothing starts after
        // the panel is gone.
        removeCallbacks(evaluationScoreAnimatorRunnable);
        handler.removeCallbacksAndMessages(null);
        if (scoreGroup != null) {
            if (scoreGroup.getVisibility() == VISIBLE) {
                scoreGroup.removeAllViews();
                scoreGroup.setVisibility(GONE);
            }
        }
    }

    /**
     * 依次执行分数飞出动画
     */
    public void doEvaluationScoreAnimator() {
        //总得飞出数量
        int childCount = scoreGroup.getChildCount();
        // Past the last star the index goes back to 0 and the chain ends.
        if (animatorIndex > childCount - 1) {
            animatorIndex = 0;
            return;
        }
        // Does nothing unless the runnable has made scoreGroup visible.
        if (scoreGroup.getVisibility() == View.VISIBLE) {
            int count = scoreGroup.getChildCount();
            if (count == 0) return;
            //子视图
            long gapDur = calculateGapDuration(count);
            View childAt = scoreGroup.getChildAt(animatorIndex);
            if (childAt == null) return;
            //子视图的位置
            int[] loc = new int[2];
            childAt.getLocationOnScreen(loc);
            int y = loc[1];
            int x = loc[0];
            //属性动画
            AnimatorSet animatorSet1 = new AnimatorSet();
            AnimatorSet animatorSet2 = new AnimatorSet();
            ObjectAnimator translation1 = ObjectAnimator.ofFloat(childAt, "translationY", -Utils.dp2px(getContext(), 10));
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(childAt, "scaleX", 1.2f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(childAt, "scaleY", 1.2f);
            animatorSet1.setDuration(500);
            animatorSet1.setInterpolator(new LinearInterpolator());
            animatorSet1.play(translation1).with(scaleXAnimator).with(scaleYAnimator);
            animatorSet1.start();
            //x轴移动距离
            float moveX = targetX - (x + childAt.getWidth() / 2f);
            //y轴移动距离
            float moveY = -(y - (targetY - childAt.getHeight() / 2f));
            if (SdkConfig.DEBUG) {
                LogUtil.log(TAG, Log.VERBOSE, "doEvaluationScoreAnimator moveX : " + moveX + "--" + moveY);
            }
            ObjectAnimator translation2 = ObjectAnimator.ofFloat(childAt, "translationX", moveX);
            ObjectAnimator translation22 = ObjectAnimator.ofFloat(childAt, "translationY", moveY);
            animatorSet2.play(translation2).with(translation22);
            animatorSet2.setInterpolator(new LinearInterpolator());
            animatorSet2.setDuration(500);
            // Chains the stages, so the flight always starts from the lifted and scaled position.
            animatorSet1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animatorSet2.start();
                }
            });
            // Hides the star once it arrives; when the index is 0 at that point it is set to -1.
            animatorSet2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    childAt.setVisibility(View.INVISIBLE);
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
            ValueAnimator valueAnimator = translation1;
            // Staggers the stars: once the lift reaches gapDur/500 of its run (100/500 = 0.2,
            // about 100 ms), the next star launches and this listener removes itself so it fires
            // only once.
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedFraction() >= (gapDur / 500f)) {
                        animatorIndex++;
                        //多动画执行
                        doEvaluationScoreAnimator();
                        valueAnimator.removeAllUpdateListeners();
                    }
                }
            });
        }
    }

    /**
     * Replaces all children with either the error layout or the result layout, then binds them;
     * the error layout shows zero for every score.
     */
    public void inflate(boolean isError) {
        removeAllViews();
        View rootView = isError ? View.inflate(getContext(), R.layout.follow_read_evaluation_error, this) :
                View.inflate(getContext(), R.layout.dy_recite_evaluation_result, this);
        initView(rootView);
        if (isError) {
            showError();
        }
        // Clears the cached stagger so the next star run recomputes it along with audioPlayCount.
        gapDuration = 0;
    }

    /**
     * Must be called before setData can lead to a star run, because the runnable and the animator
     * use scoreGroup and the target point.
     */
    public void initConfigs(ResultCallback callback, float targetX, float targetY, ScoreGroup scoreGroup, int pagerMarginTop) {

        this.callback = callback;
        this.targetX = targetX;
        this.targetY = targetY;
        this.scoreGroup = scoreGroup;
        this.pagerMarginTOp = pagerMarginTop;
    }

    /**
     * 当结果显示时，取消父view对事件的拦截
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        ViewParent parent = getParent();
        if (parent != null) {
            // Asks the parent not to intercept touches while this view is visible, and releases
            // the request when it is hidden.
            parent.requestDisallowInterceptTouchEvent(visibility == VISIBLE);
        }
    }

    /**
     * Tracks whether the user's recording is playing; it sets which icon clRecord shows.
     */
    private boolean isPlaying;
    /**
     * The running sample-track animation, kept so stopAnim() can stop it.
     */
    private AnimationDrawable anim;


    /**
     * @param data            单词列表
     * @param result          评测数据
     * @param evaluationScore 是否需要显示评测分数动画
     */
    public void setData(List<ReciteInfo.DyWordBean> data, EvalResult result, boolean evaluationScore, boolean isLeftDirection) {
        // Lays the words out in centred rows that wrap, inside the size-capped recycler.
        DyReciteWordAdapter wordAdapter = new DyReciteWordAdapter(data, isLeftDirection);
        flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(wordAdapter);
        updateRecordScore(result.score, result.integrity, result.fluency,result.pron);
        // Star flights are only scheduled when requested and the score reaches the pass score.
        // They start 500 ms later, and cancel() removes them if still pending.
        if (evaluationScore) {
            float score = result.score;
            // Compares against the pass score; a lower score shows the numbers but no stars.
            if (score >= Utils.getPassScore()) {
                //延迟展示得分飞出动画
                needShowEnergyAnimation = true;
                postDelayed(evaluationScoreAnimatorRunnable, 500);
            }
        }
        setDebug(result);
    }

    private final Runnable evaluationScoreAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.log(TAG, Log.DEBUG, "开始跟读评分飞出动画");
            // Resets the index so each run launches from the first star.
            animatorIndex = 0;
            // A real score below 34 cancels the run and clears the flag, so no stars appear.
            if (tvEvaluationScore.getRealScore() < 34) {
                needShowEnergyAnimation = false;
                return;
            }
            // Stops a second run of this runnable for the same setData call.
            if (!needShowEnergyAnimation) return;
            needShowEnergyAnimation = false;
            if (scoreGroup != null) {
                scoreGroup.setVisibility(View.VISIBLE);
            }
            int[] loc = new int[2];
            tvEvaluationScore.getLocationInWindow(loc);
            int y = loc[1];
            int x = loc[0];
            // Stars sit at x, x + w and x + 2w, so three stars span the score view in thirds.
            int w = tvEvaluationScore.getWidth() / 3;
            ImageView imageView = new ImageView(getContext());
            LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
            imageView.setImageResource(R.drawable.img_score_full);
            scoreGroup.addView(imageView);
            // Stars are 30 dp square on a tablet and 20 dp on a phone.
            int width1 = Utils.isPad(getContext()) ? 30 : 20;
            int width = Utils.dp2px(getContext(), width1);
            int height = Utils.dp2px(getContext(), !Utils.isPad(getContext()) ? 20 : 30);
            // The cast needs scoreGroup to give its children margin layout params; other params
            // would throw a ClassCastException.
            MarginLayoutParams params1 = (MarginLayoutParams) imageView.getLayoutParams();
            params1.leftMargin = x;
            params1.topMargin = y - pagerMarginTOp;
            params1.width = width;
            params1.height = height;
            imageView.setLayoutParams(params1);
            //大于阈值再展示一个星
            if (tvEvaluationScore.getRealScore() >= Utils.getPassScore()) {
                // A second star is added at or above the pass score.
                ImageView imageView1 = new ImageView(getContext());
                LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                imageView1.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(imageView1);
                MarginLayoutParams params2 = (MarginLayoutParams) imageView1.getLayoutParams();
                params2.leftMargin = x + w;
                params2.topMargin = y - pagerMarginTOp;
                params2.width = width;
                params2.height = height;
                imageView1.setLayoutParams(params2);
            }
            //大于阈值再展示一个星
            if (tvEvaluationScore.getRealScore() >= Utils.getExcellentScore()) {
                // A third star is added at or above the excellent score.
                ImageView imageView2 = new ImageView(getContext());
                LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                imageView2.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(imageView2);
                MarginLayoutParams params3 = (MarginLayoutParams) imageView2.getLayoutParams();
                params3.leftMargin = x + w * 2;
                params3.topMargin = y - pagerMarginTOp;
                params3.width = width;
                params3.height = height;
                imageView2.setLayoutParams(params3);
            }
            // Waits for the next layout pass so the new stars have positions before the flights
            // read them, then removes itself so the animations and sound ticks start only once.
            tvEvaluationScore.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    doEvaluationScoreAnimator();
                    // The first tick fires now and the handler repeats it every 100 ms for
                    // audioPlayCount ticks.
                    handler.sendEmptyMessage(MSG_SCORE_AUDIO);
                    //只执行一次
                    tvEvaluationScore.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    };

    /**
     * Zeros every score so the error layout shows no leftover values.
     */
    private void showError() {
        updateRecordScore(0, 0, 0, 0);
    }


    /**
     * 从底部滑入显示
     */
    public void show() {
        // Starts one height below its resting place and slides up over 200 ms; if the view has not
        // been laid out yet, its height is 0 and it just appears.
        setTranslationY(getHeight());
        setVisibility(VISIBLE);
        if (recite_record_play_icon != null)
            recite_record_play_icon.setVisibility(VISIBLE);
        animate().translationY(0f).setInterpolator(new LinearInterpolator()).setDuration(200).start();
    }

    /**
     * Returns the recording button, which is null when the error layout is inflated.
     */
    public View getTvRecordView() {
        return clRecord;
    }

    /**
     * Stops the sample-track animation and restores the still icon; it is safe to call before any
     * animation has started.
     */
    public void stopAnim() {
        if (anim != null) anim.stop();
        if (recite_record_nature != null)
            recite_record_nature.setBackgroundResource(R.drawable.voice3);
    }

    /**
     * Keeps isPlaying and the icon in step with the player, so the next tap on clRecord toggles
     * from the right state.
     */
    public void updatePlayStatus(boolean isPlay) {
        this.isPlaying = isPlay;
        if (recite_record_play_icon != null)
            recite_record_play_icon.setImageResource(isPlay ? R.drawable.dy_recite_puse_icon : R.drawable.dy_recite_play_icon);
    }


    /**
     * Actions the panel hands to its owner; in this view evaluationScoreAnimatorShowing is only
     * ever called with true, once per sound tick.
     */
    public interface ResultCallback {
        /**
         * Called after cancel() when the close button is tapped while the panel is visible.
         */
        void close();

        /**
         * Called to play the sample track after its icon animation starts.
         */
        void playTrack();

        /**
         * Called after the sample-track animation is stopped, when a tap on clRecord switches to
         * playing.
         */
        void playRecord();

        /**
         * Called when a tap on clRecord switches to paused.
         */
        void pauseRecord();

        //是否显示评分动画
        void evaluationScoreAnimatorShowing(boolean isStart);

        //    查看背诵所有句子
        void seeAllReciteResult();
    }
}
