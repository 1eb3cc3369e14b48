/*
 * Shows the result of a follow-read speech evaluation as a panel that slides up from below. It
 * shows a star score, three sub-scores and a flexbox word list, and offers close, read-again and
 * play-recording actions, all reported through ResultCallback. The expected order is initConfigs
 * and setOralEvaluationStyle, then inflate, then setData and show. For a first score of at least
 * 60, setData schedules a runnable that adds one to three star images to the shared ScoreGroup and
 * chains fly-out animations toward (targetX, targetY). In step with that, a main-thread handler
 * sends a few timed audio callbacks, and cancel stops both the pending runnable and the pending
 * audio messages.
 */
package core.book.view;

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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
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
import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.FileUtil;
import com.brirafen.tools.utils.LOG;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.commonlib.view.RecordScoreTextView;
import com.jalrorix.commonlib.view.ScoreTextView;
import com.jalrorix.greendao.entity.EvaluationInfo;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.Utils;
import com.jalrorix.util.model.TrackEntry;

import core.book.adapter.DyEvaluationWordAdapter;
import core.book.bean.DyFollowReadTrackInfo;

import diyi.book.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.ScoreGroup;
import jalrorix.sdk.SdkConfig;

public class DyFollowReadEvaluationResultView extends ConstraintLayout {

    private static final String TAG = "DyFollowReadEvaluationRes";
    private static final String SCORE_UNIT = "分";
    private static final String FLUENCY_UNIT = "%";

    private static final int SCORE_COLOR_FAIL = 0xfffe555c;
    private static final int SCORE_COLOR_FINE = 0xfffeaf5f;
    private static final int SCORE_COLOR_EXL = 0xff00d1a4;

    private static final int MSG_SCORE_AUDIO = 1;

    /**
     * Receives close, again, playback and animation events; it stays null until initConfigs is
     * called, and every use checks for null.
     */
    private ResultCallback callback;
    private MaxHeightRecyclerView recyclerView;
    private DyStarScoreView tvEvaluationScore;
    private RecordScoreTextView tvEvaluationIntegrity;
    private RecordScoreTextView tvEvaluationAccuracy;
    private RecordScoreTextView tvEvaluationFluency;
    private View bgView;
    private Group descriptionGroup;
    private TextView tvRecord;
    private Group record_group;
    private FlexboxLayoutManager flexboxLayoutManager;
    private TextView tvAgain;
    private ImageView recite_record_voice;
    private ImageView recite_record_play_icon;
    /**
     * Screen coordinates that the center of each flying star moves to, compared against
     * getLocationOnScreen in doEvaluationScoreAnimator.
     */
    private float targetX;
    private float targetY;
    private ScoreGroup scoreGroup;
    /**
     * Cleared and handed to each new adapter in setData, so one list instance is shared with the
     * current adapter.
     */
    private List<ScoreTextView> scoreViewList = new ArrayList<>();
    /**
     * Remembers which layout was inflated, so close can tell the callback whether the error panel
     * was dismissed.
     */
    private boolean mShowError;
    private boolean mIsOralEvaluation;
    /**
     * Cached delay in ms between star launches; 0 means not yet computed, and inflate resets it to
     * 0.
     */
    private long gapDuration;
    /**
     * Number of audio ticks the handler still has to send; set only when calculateGapDuration
     * recomputes the gap.
     */
    private int audioPlayCount;
    /**
     * Subtracted from each star's window y so the star lands at the score view's height inside
     * ScoreGroup.
     */
    private int pagerMarginTOp;
    private EvaluationResultHandler handler = new EvaluationResultHandler(this, Looper.getMainLooper());
    /**
     * True while the recording is playing; it picks the pause or play icon and the voice frame
     * animation.
     */
    private boolean isPlaying = false;
    private DyFollowReadTrackInfo trackInfo;

    public DyFollowReadEvaluationResultView(Context context) {
        this(context, null);
    }

    public DyFollowReadEvaluationResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyFollowReadEvaluationResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces all children with the error or the result layout, so views found in an earlier
     * layout must not be reused after this call.
     */
    public void inflate(boolean showError) {
        removeAllViews();
        mShowError = showError;
        View dataView;
        if (showError) {
            dataView = inflate(getContext(), R.layout.dy_follow_read_evaluation_error, this);
        } else {
            dataView = inflate(getContext(), R.layout.dy_follow_read_evaluation_result, this);
        }
        initView(dataView);
        if (showError) {
            showError();
        }
        // Forces calculateGapDuration to recompute, which also refills audioPlayCount for the next
        // star animation.
        gapDuration = 0;
    }

    private void initView(View dataView) {
        // The two layouts need not contain the same views, so findViewById may return null here
        // and later code checks for null.
        bgView = dataView.findViewById(R.id.bgView);
        recyclerView = dataView.findViewById(R.id.follow_read_result_recycler);
        tvEvaluationScore = dataView.findViewById(R.id.long_score);
        tvEvaluationIntegrity = dataView.findViewById(R.id.follow_read_tv_integrity);
        tvEvaluationAccuracy = dataView.findViewById(R.id.follow_read_tv_accuracy);
        tvEvaluationFluency = dataView.findViewById(R.id.follow_read_tv_fluency);
        descriptionGroup = dataView.findViewById(R.id.description_group);
        ClickReadTabView close = dataView.findViewById(R.id.follow_read_result_ic_close);
        tvAgain = dataView.findViewById(R.id.follow_read_tv_again);
        tvRecord = dataView.findViewById(R.id.long_record);
        record_group = dataView.findViewById(R.id.record_group);
        recite_record_voice = dataView.findViewById(R.id.long_record_voice);
        recite_record_play_icon = dataView.findViewById(R.id.long_record_play_icon);
        if (recyclerView != null) {
            // mIsOralEvaluation is read only here, so setOralEvaluationStyle must be called before
            // inflate to take effect.
            if (mIsOralEvaluation){
                recyclerView.setVisibility(GONE);
            } else {
                recyclerView.setVisibility(VISIBLE);
            }

            int[] size = Utils.getScreenSize(getContext());
            // Scales a 300-unit cap against a 667-unit reference screen height; for example, a
            // screen 1334 px high gives a maximum height of 300 * 1334 / 667 = 600 px.
            recyclerView.setMaxHeight((int)(300f * (float) size[1] / 667f));
        }
        if (close != null) {
            close.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener() {
                @Override
                public void onClick() {
                    super.onClick();
                    ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
                    // Acts only while the panel is visible, so a tap during or after hiding does
                    // not report close twice.
                    if (getVisibility() == VISIBLE) {
                        // cancel runs before callback.close so that stars, pending audio ticks and
                        // playback state are cleared before the owner reacts.
                        cancel();
                        if (callback != null) {
                            callback.close(mShowError);
                        }
                        new TrackEntry("button", "跟读分数弹窗关闭");
                        ThinkingAnalyticsHelper.flush();
                    }
                }
            });
        }
        if (bgView != null) {
            bgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A background tap closes the panel the same way as the close button, but
                    // without the click sound or the tracking event.
                    if (getVisibility() == VISIBLE) {
                        cancel();
                        if (callback != null) {
                            callback.close(mShowError);
                        }
                    }
                }
            });
        }
        if (tvAgain != null) {
            tvAgain.setOnClickListener(v -> {
                if (callback != null) {
                    // Resets the flag so that the next tap on the record button starts playback
                    // again; the icon is not changed here.
                    isPlaying = false;
                    callback.evaluationAgain();
                }
            });
        }

        if (tvRecord != null) {
            // The background shows whether a recording is available; setData and show refresh it
            // again because trackInfo can change after inflate.
            tvRecord.setBackgroundResource(haveFile() ? R.drawable.bg_follow_again_selector : R.drawable.bg_follow_again_disable);
            tvRecord.setOnClickListener(v -> {
                if (!haveFile()) return;
                // The flag flips even when callback is null, but the animation, the icon and the
                // play or pause request only happen with a callback.
                isPlaying = !isPlaying;
                if (callback != null) {
                    if (isPlaying) {
                        recite_record_voice.setBackgroundResource(R.drawable.recite_voice_animation);
                        // The animation-list background set on the line above is what makes this
                        // cast to AnimationDrawable valid.
                        anim1 = (AnimationDrawable) recite_record_voice.getBackground();
                        anim1.start();
                        callback.playRecord();
                    } else {
                        stopAnim1();
                        callback.pauseRecord();
                    }
                    recite_record_play_icon.setImageResource(isPlaying ? R.drawable.recite_result_pause : R.drawable.recite_result_play);
                }
            });
        }
    }

    private void setDebug(EvalResult result) {
        // Runs only in debuggable builds or when SdkConfig.DEBUG is set; after one second it pins
        // the raw score as text to the bottom-start corner.
        if (Utils.isDebuggable(getContext()) || SdkConfig.DEBUG) {
            postDelayed(() -> {
                TextView tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                tv.setText(String.valueOf(result.score));
                tv.setBackgroundColor(getResources().getColor(R.color.color_33cc66));
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
                layoutParams.startToStart = LayoutParams.PARENT_ID;
                DyFollowReadEvaluationResultView.this.addView(tv, layoutParams);
            }, 1000);
        }
    }

    /**
     * A negative value means that metric is not available; its view becomes INVISIBLE, so the
     * layout keeps its space.
     */
    private void updateRecordScore(float score, float integrity, float fluency, float pron) {
        if (descriptionGroup != null) {
            // The description group is shown only when both integrity and fluency are present.
            if (integrity < 0 || fluency < 0) {
                descriptionGroup.setVisibility(GONE);
            } else {
                descriptionGroup.setVisibility(VISIBLE);
            }
        }
        if (tvEvaluationScore != null) {
            // The cast truncates the score, so 87.9 shows as 87.
            tvEvaluationScore.setScore((int) score);
        }
        if (fluency < 0) {
            tvEvaluationFluency.setVisibility(INVISIBLE);
        } else {
            tvEvaluationFluency.setVisibility(VISIBLE);
            tvEvaluationFluency.setRecordScore(fluency, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_fluency));
        }
        if (integrity < 0) {
            tvEvaluationIntegrity.setVisibility(INVISIBLE);
        } else {
            tvEvaluationIntegrity.setVisibility(VISIBLE);
            // All three sub-scores use the percent unit, integrity and accuracy included.
            tvEvaluationIntegrity.setRecordScore(integrity, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_integrity));
        }
        if (pron < 0) {
            tvEvaluationAccuracy.setVisibility(INVISIBLE);
        } else {
            tvEvaluationAccuracy.setVisibility(VISIBLE);
            tvEvaluationAccuracy.setRecordScore(pron, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_pron));
        }

    }

    /**
     * Returns the delay between star launches, cached after the first positive result. Lengths 1
     * to 4 get a total of 100 ms per star and larger lengths share 500 ms, so 3 stars give 300 / 3
     * = 100 ms and 10 would give 500 / 10 = 50 ms. The only shown caller returns before this when
     * there are no stars.
     */
    public long calculateGapDuration(int length) {
        if (gapDuration > 0) return gapDuration;
        // At most five audio ticks are queued, whatever the number of stars.
        audioPlayCount = Math.min(5, length);
        long bigduration = 500;
        if (length == 1) {
            bigduration = 100;
        } else if (length == 2) {
            bigduration = 200;
        } else if (length == 3) {
            bigduration = 300;
        } else if (length == 4) {
            bigduration = 400;
        }
        gapDuration = bigduration / length;
        return gapDuration;
    }


    /**
     * Same as the three-argument setData, but first relabels the read-again button when needAgain
     * is true.
     */
    public void setData(List<EvaluationInfo.DyWordBean> preEvalResult, final EvalResult result, boolean first, boolean needAgain) {
        if (needAgain) {
            tvAgain.setText("再次朗读");
        }
        setData(preEvalResult, result, first);
    }

    public void setData(List<EvaluationInfo.DyWordBean> preEvalResult, final EvalResult result, boolean first) {
        // A new adapter and layout manager are built on every call, so the word list always
        // reflects only the latest result.
        DyEvaluationWordAdapter adapter = new DyEvaluationWordAdapter(preEvalResult);
        flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        //方向 主轴为水平方向，起点在左端
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // Rows wrap and each row is centered horizontally.
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        scoreViewList.clear();
        adapter.scoreViews = scoreViewList;
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(adapter);
        updateRecordScore(result.score, result.integrity, result.fluency, result.pron);
        // Only the first display of a result of at least 60 starts the star animation, so a repeat
        // call for the same result shows scores without animating.
        if (first) {
            float score = result.score;
            Utils.checkSdkState();
            if (score >= 60) {
                needShowEnergyAnimation = true;
                if (callback != null) {
                    callback.starAnimation();
                }
                // The 500 ms delay lets the panel slide in and lay out before the score view's
                // position is read.
                postDelayed(evaluationScoreAnimatorRunnable, 500);
            }
        }
        if (tvRecord != null) {
            tvRecord.setBackgroundResource(haveFile() ? R.drawable.bg_follow_again_selector : R.drawable.bg_follow_again_disable);
        }
        setDebug(result);
    }

    /**
     * Set by setData and consumed by the runnable, so each scheduled run animates at most once.
     */
    private boolean needShowEnergyAnimation = false;
    /**
     * Places the star images over the score view in ScoreGroup, then starts the fly-out chain and
     * the audio ticks after the next layout pass.
     */
    private final Runnable evaluationScoreAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            LOG.i(TAG, "开始跟读评分飞出动画");

            // Restarts the chain at the first star, overwriting the -1 that an earlier run may
            // have left.
            animatorIndex = 0;

            //得分低于34分，不显示能量点
            if(tvEvaluationScore.getRealScore() < 34){
                needShowEnergyAnimation = false;
                return;
            }

            if (!needShowEnergyAnimation) {
                return;
            }

            needShowEnergyAnimation = false;

            if (scoreGroup != null) {
                scoreGroup.setVisibility(VISIBLE);
            }

            int[] location = new int[2];
            tvEvaluationScore.getLocationInWindow(location);
            final int startY = location[1];
            final int startX = location[0];
            final int width = tvEvaluationScore.getWidth();
            // Stars are spaced a third of the score view's width apart; a 300 px wide view places
            // them at startX, startX + 100 and startX + 200.
            int x = width / 3;
            ViewGroup.MarginLayoutParams scoreParams;
            final ImageView scoreView = new ImageView(getContext());
            LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + startX + "--" + startY);
            scoreView.setImageResource(R.drawable.img_score_full);
            // The view is added before getLayoutParams, because addView gives it the group's
            // default layout params, which are then cast to MarginLayoutParams.
            scoreGroup.addView(scoreView);
            // Stars are 30 dp on tablets and 20 dp elsewhere.
            int scoreWidth = DensityUtils.isPad(getContext()) ? 30 : 20;
            int scoreHeigh = DensityUtils.isPad(getContext()) ? 30 : 20;
            scoreParams = (ViewGroup.MarginLayoutParams) scoreView.getLayoutParams();
            scoreParams.leftMargin = startX;
            scoreParams.topMargin = startY - pagerMarginTOp;
            scoreParams.width = Utils.dp2px(getContext(), scoreWidth);
            scoreParams.height = Utils.dp2px(getContext(), scoreHeigh);
            scoreView.setLayoutParams(scoreParams);
            // A second star needs a real score of at least 60 and a third at least 80, giving one,
            // two or three stars.
            if (tvEvaluationScore.getRealScore() >= 60) {
                final ImageView scoreView1 = new ImageView(getContext());
                LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + startX + "--" + startY);
                scoreView1.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(scoreView1);
                scoreParams = (ViewGroup.MarginLayoutParams) scoreView1.getLayoutParams();
                scoreParams.leftMargin = startX + x;
                scoreParams.topMargin = startY - pagerMarginTOp;
                scoreParams.width = Utils.dp2px(getContext(), scoreWidth);
                scoreParams.height = Utils.dp2px(getContext(), scoreHeigh);
                scoreView1.setLayoutParams(scoreParams);
            }
            if (tvEvaluationScore.getRealScore() >= 80) {
                final ImageView scoreView2 = new ImageView(getContext());
                LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + startX + "--" + startY);
                scoreView2.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(scoreView2);
                scoreParams = (ViewGroup.MarginLayoutParams) scoreView2.getLayoutParams();
                scoreParams.leftMargin = startX + 2 * x ;
                scoreParams.topMargin = startY - pagerMarginTOp;
                scoreParams.width = Utils.dp2px(getContext(), scoreWidth);
                scoreParams.height = Utils.dp2px(getContext(), scoreHeigh);
                scoreView2.setLayoutParams(scoreParams);
            }

            final ViewTreeObserver viewTreeObserver = tvEvaluationScore.getViewTreeObserver();
            // Waits for a layout pass so the new stars have real positions and sizes before the
            // animation reads them; the listener removes itself so the chain and audio start once.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    DyFollowReadEvaluationResultView.this.doEvaluationScoreAnimator();
                    handler.sendEmptyMessage(MSG_SCORE_AUDIO);
                    tvEvaluationScore.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }
    };
    /**
     * 当前执行飞出动画的星星下标
     */
    private int animatorIndex;

    /**
     * Animates the star at animatorIndex and, partway through its rise, calls itself for the next
     * star, so stars leave one after another gapDuration ms apart. When the index passes the last
     * child, it resets to 0 and the chain stops.
     */
    public void doEvaluationScoreAnimator() {

        final int endX = scoreGroup.getChildCount();
        if (animatorIndex > endX - 1) {
            animatorIndex = 0;
            return;
        }

        // Stops if cancel has hidden ScoreGroup in the meantime, so no new star starts after the
        // panel is closed.
        if (scoreGroup.getVisibility() != View.VISIBLE) {
            return;
        }

        if (scoreGroup.getChildCount() == 0) {
            return;
        }

        final long gapDuration = calculateGapDuration(endX);
        final View scoreView = scoreGroup.getChildAt(animatorIndex);
        if (scoreView == null) {
            return;
        }
        int[] location = new int[2];
        // The star is measured before any translation is applied, giving its resting screen
        // position.
        scoreView.getLocationOnScreen(location);
        final int startY = location[1];
        final int startX = location[0];
        final AnimatorSet set1 = new AnimatorSet();
        final AnimatorSet set2 = new AnimatorSet();
        // Phase one is a 500 ms lift of 10 dp while the star scales to 1.2.
        ObjectAnimator transY1 = ObjectAnimator.ofFloat(scoreView, "translationY",
                new float[]{-Utils.dp2px(getContext(), 10)});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(scoreView, "scaleX",
                new float[]{1.2f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(scoreView, "scaleY",
                new float[]{1.2f});
        set1.setDuration(500);
        set1.setInterpolator(new LinearInterpolator());
        set1.play(transY1).with(scaleX).with(scaleY);
        set1.start();
        // Translations that bring the star's center to the target. For example, startX 200, width
        // 40 and targetX 600 give 600 - (200 + 20) = 380.
        float moveX = targetX - (startX + scoreView.getWidth() / 2.0f);
        float moveY = (startY - (targetY - scoreView.getHeight() / 2.0f));
        // After negation, moveY equals targetY - height / 2 - startY, which is the translationY
        // that centers the star vertically on targetY.
        moveY = -moveY;
        if (SdkConfig.DEBUG) {
            LOG.d(TAG, "doEvaluationScoreAnimator moveX : " + moveX + "--" + moveY);
        }

        ObjectAnimator transX = ObjectAnimator.ofFloat(scoreView, "translationX",
                new float[]{moveX});
        ObjectAnimator transY = ObjectAnimator.ofFloat(scoreView, "translationY",
                new float[]{moveY});
        set2.play(transX).with(transY);
        set2.setInterpolator(new LinearInterpolator());
        set2.setDuration(500);
        // Phase two starts only when the lift has finished, so the star rises first and then flies
        // to the target.
        set1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                set2.start();
            }
        });
        set2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A star that has landed is hidden but stays in ScoreGroup until cancel removes
                // all views.
                scoreView.setVisibility(View.GONE);
                // By the time a star lands, the chain has normally already stepped past the last
                // star and reset the index to 0. The first landing then logs the end and sets -1,
                // so later landings skip the log.
                if (animatorIndex == 0) {
                    LOG.i(TAG, "评测得分飞出动画结束");
                    animatorIndex = -1;
                }
            }
        });
        transY1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With the 100 ms gap, the next star launches when the lift reaches 100 / 500 =
                // 0.2 of its duration. Removing the listener afterwards makes sure each star
                // triggers only one successor.
                if (animation.getAnimatedFraction() >= (float) gapDuration * 1.0f / 500.0f) {
                    animatorIndex++;
                    doEvaluationScoreAnimator();
                    transY1.removeAllUpdateListeners();
                }
            }
        });

    }

    /**
     * Returns at once if the panel is already GONE, so repeated calls are harmless. Otherwise it
     * hides the panel, drops the pending star runnable and the audio ticks, clears the stars and
     * resets playback to the stopped state.
     */
    public void cancel() {
        if (getVisibility() == GONE) {
            return;
        }
        setVisibility(GONE);
        removeCallbacks(evaluationScoreAnimatorRunnable);
        handler.removeCallbacksAndMessages(null);
        if (scoreGroup != null && scoreGroup.getVisibility() == View.VISIBLE) {
            scoreGroup.removeAllViews();
            scoreGroup.setVisibility(GONE);
        }
        updatePlayStatus(false);
    }

    /**
     * Lets the owner sync the play icon and voice animation with real playback, for example when a
     * recording finishes; false also stops the voice animation.
     */
    public void updatePlayStatus(boolean isPlaying) {
        this.isPlaying = isPlaying;
        if (recite_record_play_icon != null) {
            recite_record_play_icon.setImageResource(isPlaying ? R.drawable.recite_result_pause : R.drawable.recite_result_play);
        }
        if (!this.isPlaying) {
            stopAnim1();
        }
    }

    /**
     * Stops the voice frame animation and restores the static voice background that a new
     * animation will later replace.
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
     * Must be called before a star animation runs, because the runnable and
     * doEvaluationScoreAnimator use scoreGroup without checking for null.
     */
    public void initConfigs(ResultCallback callback, float targetX, float targetY, ScoreGroup scoreGroup, int pagerMartinTop) {
        this.callback = callback;
        this.targetX = targetX;
        this.targetY = targetY;
        this.scoreGroup = scoreGroup;
        this.pagerMarginTOp = pagerMartinTop;
    }

    private void showError() {
        // Zeros instead of negatives make every metric visible, so the error layout shows 0 for
        // each score.
        updateRecordScore(0, 0, 0, 0);
    }


    /**
     * Starts one full height below its resting place and slides up over 200 ms; if the view has
     * not been laid out yet, getHeight is 0 and it appears without sliding.
     */
    public void show(boolean needAgain) {
        setTranslationY(getHeight());
        setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the layout stable when read-again is not offered.
        tvAgain.setVisibility(needAgain ? VISIBLE : INVISIBLE);
        if (record_group != null) {
            record_group.setVisibility(needAgain ? VISIBLE : INVISIBLE);
        }
        if (tvRecord != null) {
            tvRecord.setBackgroundResource(haveFile() ? R.drawable.bg_follow_again_selector : R.drawable.bg_follow_again_disable);
        }
        animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(200).start();
    }

    private AnimationDrawable anim1;

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(visibility == VISIBLE);
        }
    }

    /**
     * Events the panel sends to its owner; close receives whether the error layout was shown.
     */
    public interface ResultCallback {
        void close(boolean showError);

        void evaluationAgain();

        void evaluationScoreAnimatorShowing(boolean isShowing);

        void starAnimation();

        void playRecord();

        void pauseRecord();
    }


    /**
     * Posts to the main looper and holds the view only weakly, so queued messages do not keep a
     * detached view alive.
     */
    public static class EvaluationResultHandler extends Handler {
        private WeakReference<DyFollowReadEvaluationResultView> weakReference;

        public EvaluationResultHandler(DyFollowReadEvaluationResultView view, Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DyFollowReadEvaluationResultView view = weakReference.get();
            switch (msg.what) {
                case MSG_SCORE_AUDIO:
                    if (view == null) {
                        return;
                    }
                    // Each tick reports the animation to the callback once and requeues itself 100
                    // ms later until audioPlayCount reaches 0; with three stars this gives three
                    // callbacks at 0, 100 and 200 ms, matching the 100 ms launch gap.
                    if (view.audioPlayCount > 0) {
                        if (view.callback != null) {
                            view.callback.evaluationScoreAnimatorShowing(true);
                        }
                        view.audioPlayCount--;
                        sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100);
                    }
                    break;
            }
        }
    }


    public boolean haveFile() {
        if (trackInfo != null) {
            if (trackInfo.localPath == null || TextUtils.isEmpty(trackInfo.localPath)) {
                return false;
            }
            if (trackInfo.localPath.startsWith("https") || trackInfo.localPath.startsWith("http")) {
                return true;
            }
            File file = new File(trackInfo.localPath.replace("file://", ""));
            if (!file.exists() || FileUtil.isFileExpired(file)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 评测页控件
     */
    public void setOralEvaluationStyle(boolean isOral) {
        // Takes effect only at the next inflate, where initView shows or hides the word list.
        mIsOralEvaluation = isOral;
    }

    /**
     * The record button's background is recomputed only in initView, setData and show, so setting
     * this afterwards changes nothing until one of those runs.
     */
    public void setTrackInfo(DyFollowReadTrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }
}
