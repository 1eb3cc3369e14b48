/*
 * Shows the result popup of a read-aloud evaluation: an overall star score, integrity, accuracy
 * and fluency percentages, a wrapping list of evaluated words, and buttons to retry, close and
 * replay the recording. Callers first call initConfigs and inflate, then setData and show, because
 * inflate creates the child views that setData and show dereference. When setData asks for
 * animation and the score is at least 60, a delayed runnable drops one to three star images into
 * the shared ScoreGroup overlay. doEvaluationScoreAnimator then flies the stars one after another
 * toward the target point, while a main-thread handler sends sound ticks through ResultCallback.
 * cancel hides the popup and clears pending work, stars and playback state.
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

import androidx.annotation.DrawableRes;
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
import com.jalrorix.greendao.entity.MPEvaluationInfo;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.Utils;
import com.jalrorix.util.model.TrackEntry;

import core.book.adapter.DyMPEvaluationWordAdapter;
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

public class DyMPFollowReadEvaluationResultView extends ConstraintLayout {
    /**
     * Unit appended to all three sub-scores (fluency, integrity and accuracy), not only fluency.
     */
    private static final String FLUENCY_UNIT = "%";
    private static final String SCORE_UNIT = "分";
    private static final int SCORE_COLOR_FAIL = 0xfffe555c;
    private static final int SCORE_COLOR_FINE = 0xfffeaf5f;
    private static final int SCORE_COLOR_EXL = 0xff00d1a4;
    private static final String TAG = "DyFollowReadEvaluationRes";

    private View bgView;
    private MaxHeightRecyclerView recyclerView;
    private DyStarScoreView tvEvaluationScore;
    private RecordScoreTextView tvEvaluationIntegrity;
    private RecordScoreTextView tvEvaluationAccuracy;
    private RecordScoreTextView tvEvaluationFluency;
    private Group descriptionGroup;
    private FlexboxLayoutManager flexboxLayoutManager;
    private TextView tvAgain;

    private TextView tvRecord;
    private Group record_group;
    private ImageView recite_record_voice;
    private ImageView recite_record_play_icon;

    private ResultCallback callback;

    /**
     * Point the stars fly to; doEvaluationScoreAnimator compares it with getLocationOnScreen
     * values, so it must be in screen coordinates.
     */
    private float targetX;
    private float targetY;
    /**
     * Cleared on every setData and handed to the new adapter as its scoreViews, so the adapter and
     * this view share one list.
     */
    private List<ScoreTextView> scoreViewList = new ArrayList<>();
    /**
     * Runs on the main looper so sound ticks and view work stay on the UI thread; cancel clears
     * all of its messages.
     */
    private EvaluationResultHandler handler = new EvaluationResultHandler(this, Looper.getMainLooper());
    /**
     * Index of the next star child to animate; reset to 0 when every star has started, and set to
     * -1 after the first star's flight finishes.
     */
    private int animatorIndex;
    /**
     * Remaining sound ticks; set only on the call that computes gapDuration, then counted down by
     * the handler.
     */
    private int audioPlayCount;
    /**
     * Delay in ms between star starts, cached after the first computation; only inflate resets it
     * to 0.
     */
    private long gapDuration;

    /**
     * Whether the recorded audio is treated as playing; it drives the play/pause icon and the
     * voice frame animation.
     */
    private boolean isPlaying = false;


    /**
     * Events sent to the host: a sound tick for each star, a retry, a close after the popup hides
     * itself, and play or pause of the recording.
     */
    public interface ResultCallback {

        void evaluationScoreAnimatorShowing(boolean isShowing);

        void evaluationAgain();//继续评分

        void close();

        void playRecord();

        void pauseRecord();
    }

    /**
     * One-shot flag set by setData; the runnable clears it, so a second post without a new setData
     * adds no stars.
     */
    private boolean needShowEnergyAnimation = false;
    /**
     * Frame animation on the voice icon while the recording plays; stopAnim1 stops it.
     */
    private AnimationDrawable anim1;

    /**
     * Posted 500 ms after setData; it places the star images over the score view and then starts
     * the fly-out and sound ticks once the next layout pass has run.
     */
    private final Runnable evaluationScoreAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            LOG.i(TAG, "开始跟读评分飞出动画");
            animatorIndex = 0;
            // A real score below 34 adds no stars and drops any pending request.
            if (tvEvaluationScore.getRealScore() < 34) {
                needShowEnergyAnimation = false;
                return;
            }

            if (!needShowEnergyAnimation) return;
            needShowEnergyAnimation = false;
            // The overlay must be visible, because doEvaluationScoreAnimator returns early when it
            // is not.
            if (scoreGroup != null) {
                scoreGroup.setVisibility(VISIBLE);
            }

            int[] location = new int[2];
            tvEvaluationScore.getLocationInWindow(location);
            int y = location[1];
            int x = location[0];
            // Stars sit a third of the score view's width apart; for a 300 px wide score view they
            // land at x, x + 100 and x + 200.
            int border = tvEvaluationScore.getWidth() / 3;
            {
                final ImageView imageView = new ImageView(getContext());
                LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                @DrawableRes int resId = R.drawable.img_score_full;
                imageView.setImageResource(resId);
                // The view is added before its layout params are read, so the cast relies on the
                // ScoreGroup supplying margin-based params.
                scoreGroup.addView(imageView);
                int width = Utils.dp2px(getContext(), DensityUtils.isPad(getContext()) ? 30 : 20);
                int height = Utils.dp2px(getContext(), !DensityUtils.isPad(getContext()) ? 20 : 30);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                params.leftMargin = x;
                // The window y is shifted up by the configured top margin so the star lines up
                // with the score view inside the overlay.
                params.topMargin = (y - pagerMarginTOp);
                params.width = width;
                params.height = height;
                imageView.setLayoutParams(params);
            }

            // A second star is added only for a real score of 60 or more, and a third (below) only
            // for 80 or more.
            if (tvEvaluationScore.getRealScore() >= 60) {
                final ImageView imageView = new ImageView(getContext());
                LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                @DrawableRes int resId = R.drawable.img_score_full;
                imageView.setImageResource(resId);
                scoreGroup.addView(imageView);
                int width = Utils.dp2px(getContext(), DensityUtils.isPad(getContext()) ? 30 : 20);
                int height = Utils.dp2px(getContext(), !DensityUtils.isPad(getContext()) ? 20 : 30);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                params.leftMargin = x + border;
                params.topMargin = (y - pagerMarginTOp);
                params.width = width;
                params.height = height;
                imageView.setLayoutParams(params);
            }

            if (tvEvaluationScore.getRealScore() >= 80) {
                final ImageView imageView = new ImageView(getContext());
                LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                @DrawableRes int resId = R.drawable.img_score_full;
                imageView.setImageResource(resId);
                scoreGroup.addView(imageView);
                int width = Utils.dp2px(getContext(), DensityUtils.isPad(getContext()) ? 30 : 20);
                int height = Utils.dp2px(getContext(), !DensityUtils.isPad(getContext()) ? 20 : 30);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                params.leftMargin = x + 2 * border;
                params.topMargin = (y - pagerMarginTOp);
                params.width = width;
                params.height = height;
                imageView.setLayoutParams(params);
            }

            // Waits for a layout pass so the new stars have real positions before their screen
            // location is read; the listener removes itself so it fires once.
            // doEvaluationScoreAnimator runs before the sound message so that audioPlayCount is
            // already set when the first tick is handled.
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
     * Top margin subtracted from the window y when stars are placed in the overlay.
     */
    private int pagerMarginTOp;
    /**
     * Overlay that holds the star images; it comes from initConfigs and is emptied and hidden by
     * cancel.
     */
    private ScoreGroup scoreGroup;
    private static final int MSG_SCORE_AUDIO = 1;

    private boolean mIsOralEvaluation;//是否用口语评测样式显示
    private DyFollowReadTrackInfo trackInfo;// 声音文件路径

    public DyMPFollowReadEvaluationResultView(Context context) {
        this(context, null);
    }

    public DyMPFollowReadEvaluationResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyMPFollowReadEvaluationResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        bgView = view.findViewById(R.id.bgView);
        recyclerView = view.findViewById(R.id.follow_read_result_recycler);
        tvEvaluationScore = view.findViewById(R.id.long_score);
        tvEvaluationIntegrity = view.findViewById(R.id.follow_read_tv_integrity);
        tvEvaluationAccuracy = view.findViewById(R.id.follow_read_tv_accuracy);
        tvEvaluationFluency = view.findViewById(R.id.follow_read_tv_fluency);
        descriptionGroup = view.findViewById(R.id.description_group);
        ClickReadTabView ivClose = view.findViewById(R.id.follow_read_result_ic_close);
        tvAgain = view.findViewById(R.id.follow_read_tv_again);
        tvRecord = view.findViewById(R.id.long_record);
        record_group = view.findViewById(R.id.record_group);
        recite_record_voice = view.findViewById(R.id.long_record_voice);
        recite_record_play_icon = view.findViewById(R.id.long_record_play_icon);

        if (recyclerView != null) {

            if (mIsOralEvaluation) {
                recyclerView.setVisibility(GONE);
            } else {
                recyclerView.setVisibility(VISIBLE);
            }
            int[] screenWidthHeight = Utils.getScreenSize(getContext());
            // Caps the word list at 300 px per 667 px of screen height; on a 1334 px high screen
            // the cap is 600 px.
            recyclerView.setMaxHeight((int) (300f * screenWidthHeight[1] / 667));
        }
        if (ivClose != null) {
            ivClose.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener() {
                @Override
                public void onClick() {
                    super.onClick();
                    // The close button plays a click sound and sends tracking data, which a
                    // background tap does not.
                    ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
                    if (getVisibility() == View.VISIBLE) {
                        // Hides and clears the popup before telling the host, and only while it is
                        // visible, so repeated taps close once.
                        cancel();
                        if (callback != null) {
                            callback.close();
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
                    if (getVisibility() == View.VISIBLE) {
                        cancel();
                        if (callback != null) {
                            callback.close();
                        }
                    }
                }
            });
        }

        if (tvAgain != null) {
            tvAgain.setOnClickListener(v -> {
                if (callback != null) {
                    // Resets the play flag without touching the icon or voice animation.
                    isPlaying = false;
                    callback.evaluationAgain();
                }
            });
        }

        if (tvRecord != null) {
            // A missing or expired recording shows the disabled background, and taps are then
            // ignored.
            tvRecord.setBackgroundResource(!haveFile() ? R.drawable.bg_follow_again_disable : R.drawable.bg_follow_again_selector);
            tvRecord.setOnClickListener(v -> {
                if (!haveFile()) {
                    return;
                }
                // The flag flips before the callback check.
                isPlaying = !isPlaying;
                if (callback != null) {
                    if (isPlaying) {
                        // While playing, the voice icon runs a frame animation, and the play icon
                        // becomes a pause icon below.
                        recite_record_voice.setBackgroundResource(R.drawable.recite_voice_animation);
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

    /**
     * Only in debuggable builds or with SdkConfig.DEBUG, it adds a large label with the raw score
     * at the bottom-start corner after one second; each call adds another label.
     */
    private void setDebug(EvalResult result) {
        if (Utils.isDebuggable(getContext()) || SdkConfig.DEBUG) {
            postDelayed(() -> {
                final TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                textView.setText(String.valueOf(result.score));
                textView.setBackgroundColor(getResources().getColor(R.color.color_33cc66));
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.bottomToBottom = 0;
                lp.startToStart = 0;
                addView(textView, lp);
            }, 1000);
        }


    }

    /**
     * A negative sub-score means the value is absent: that label turns INVISIBLE and keeps its
     * space. The description group hides when integrity or fluency is absent. The overall score is
     * truncated to an int for the star view.
     */
    private void updateRecordScore(float score, float integrity, float fluency, float pronounce) {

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
            tvEvaluationIntegrity.setRecordScore(integrity, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_integrity));
        }
        if (pronounce < 0) {
            tvEvaluationAccuracy.setVisibility(INVISIBLE);
        } else {
            tvEvaluationAccuracy.setVisibility(VISIBLE);
            tvEvaluationAccuracy.setRecordScore(pronounce, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_pron));
        }
    }

    /**
     * Works out the delay between star starts and the number of sound ticks; the value is cached
     * until inflate resets it. For 1 to 5 children the base divided by the count is always 100 ms;
     * for example, 3 stars give 300 / 3 = 100 ms and 3 ticks. Six or more children give 500 / n.
     */
    public long calculateGapDuration(int childCount) {
        if (gapDuration > 0) return gapDuration;
        // 音效播放次数与星星数一致, 最多5次
        audioPlayCount = Math.min(5, childCount);
        if (childCount == 4) {
            gapDuration = 400;
        } else if (childCount == 3) {
            gapDuration = 300;
        } else if (childCount == 2) {
            gapDuration = 200;
        } else if (childCount == 1) {
            gapDuration = 100;
        } else {
            gapDuration = 500;
        }
        gapDuration = gapDuration / childCount;
        return gapDuration;
    }

    public void cancel() {
        // Does nothing once the view is GONE, so close and background taps cannot clear state
        // twice.
        if (getVisibility() != GONE) {
            setVisibility(GONE);
            removeCallbacks(evaluationScoreAnimatorRunnable);
            // Removing every message stops any remaining sound ticks.
            handler.removeCallbacksAndMessages(null);
            if (scoreGroup != null && scoreGroup.getVisibility() == VISIBLE) {
                scoreGroup.removeAllViews();
                scoreGroup.setVisibility(GONE);
            }
            // Resets the play icon and stops the voice animation.
            updatePlayStatus(false);
        }
    }

    /**
     * Starts the star at animatorIndex: it rises 10 dp and grows to 1.2x over 500 ms, then flies
     * for 500 ms to the target point and disappears. When its rise passes gapDuration / 500 of its
     * length, the next star starts by recursion. With a 100 ms gap that happens at fraction 0.2,
     * so the stars start 100 ms apart.
     */
    public void doEvaluationScoreAnimator() {
        int childCount = scoreGroup.getChildCount();
        // Past the last child the index returns to 0, which ends the recursion; with no children,
        // childCount - 1 is -1, so this branch also catches an empty overlay.
        if (animatorIndex > childCount - 1) {
            animatorIndex = 0;
            return;
        }
        if (scoreGroup.getVisibility() != VISIBLE) return;
        if (scoreGroup.getChildCount() == 0) return;
        long gapDuration = calculateGapDuration(childCount);

        final View childAt = scoreGroup.getChildAt(animatorIndex);
        if (childAt == null) {
            return;
        }
        int[] location = new int[2];
        // Measured before any translation is applied to this star, so the final translation values
        // are offsets from its laid-out position.
        childAt.getLocationOnScreen(location);
        int viewY = location[1];
        int viewX = location[0];

        AnimatorSet upScaleAnimatorSet = new AnimatorSet();
        AnimatorSet dismissAnimatorSet = new AnimatorSet();

        ObjectAnimator moveUpAnimation = ObjectAnimator.ofFloat(childAt, "translationY", -Utils.dp2px(getContext(), 10));
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(childAt, "scaleX", 1.2F);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(childAt, "scaleY", 1.2F);

        upScaleAnimatorSet.setDuration(500);
        upScaleAnimatorSet.setInterpolator(new LinearInterpolator());
        upScaleAnimatorSet.play(moveUpAnimation).with(scaleXAnimation).with(scaleYAnimation);
        upScaleAnimatorSet.start();
        // Centers the star on the target; for example, targetX 500, viewX 100 and width 60 give
        // 500 - 130 = 370.
        float translationX = targetX - (viewX + childAt.getWidth() / 2f);
        // Equals targetY - height/2 - viewY, which puts the star's center at targetY; it replaces
        // the rise offset, since translationY is absolute.
        float translationY = -(viewY - (targetY - childAt.getHeight() / 2f));
        if (SdkConfig.DEBUG)
            LOG.d(TAG, "doEvaluationScoreAnimator moveX : " + translationX + "--" + translationY);
        ObjectAnimator moveXAnimation = ObjectAnimator.ofFloat(childAt, "translationX", translationX);
        ObjectAnimator moveYAnimation = ObjectAnimator.ofFloat(childAt, "translationY", translationY);

        dismissAnimatorSet.play(moveXAnimation).with(moveYAnimation);
        dismissAnimatorSet.setInterpolator(new LinearInterpolator());
        dismissAnimatorSet.setDuration(500);

        upScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissAnimatorSet.start();
            }
        });

        dismissAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                childAt.setVisibility(View.GONE);

                // Only the first star to finish sees index 0, because the index was reset after
                // the last star started; it logs the end once and sets -1 so later stars skip
                // this.
                if (animatorIndex == 0) {
                    LOG.i(TAG, "评测得分飞出动画结束");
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

        moveUpAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Checked on each frame of the rise; the listener is removed after it fires, so
                // each star starts the next one only once.
                if (animation.getAnimatedFraction() >= gapDuration / 500f) {
                    animatorIndex++;
                    doEvaluationScoreAnimator();
                    moveUpAnimation.removeAllUpdateListeners();
                }
            }
        });
    }

    public boolean haveFile() {
        if (trackInfo != null) {
            if (trackInfo.localPath == null || TextUtils.isEmpty(trackInfo.localPath)) {
                return false;
            } else {
                if (trackInfo.localPath.startsWith("https") || trackInfo.localPath.startsWith("http")) {
                    return true;
                } else {
                    File file = new File(trackInfo.localPath.replace("file://", ""));
                    if (!file.exists() || FileUtil.isFileExpired(file)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(visibility == VISIBLE);
        }
    }

    /**
     * With needExperienceAnimation, the retry button is relabelled to read again; everything else
     * is done by the three-argument overload.
     */
    public void setData(List<MPEvaluationInfo.DyWordBean> list, EvalResult result, boolean needAnimator, boolean needExperienceAnimation) {
        if (needExperienceAnimation) {
            tvAgain.setText("再次朗读");
        }
        setData(list, result, needAnimator);
    }

    /**
     * Builds a new word adapter with a row-wise, wrapping, centered flexbox layout on each call,
     * then fills the scores. Only a score of 60 or more with needAnimator schedules the star
     * animation after 500 ms. inflate must have run first, because the word list is used without a
     * null check.
     */
    public void setData(List<MPEvaluationInfo.DyWordBean> list, EvalResult result, boolean needAnimator) {
        DyMPEvaluationWordAdapter adapter = new DyMPEvaluationWordAdapter(list);
        flexboxLayoutManager = new FlexboxLayoutManager(getContext());

        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        scoreViewList.clear();
        adapter.scoreViews = scoreViewList;
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(adapter);
        updateRecordScore(result.score, result.integrity, result.fluency, result.pron);

        if (needAnimator && result.score >= 60) {
            needShowEnergyAnimation = true;
            postDelayed(evaluationScoreAnimatorRunnable, 500);
        }

        if (tvRecord != null) {
            // The recording button is refreshed here because the track info may have changed since
            // inflate.
            tvRecord.setBackgroundResource(!haveFile() ? R.drawable.bg_follow_again_disable : R.drawable.bg_follow_again_selector);
        }
        setDebug(result);
    }

    public void inflate(boolean showError) {
        // Existing children are removed so repeated calls swap the layout instead of stacking a
        // second one.
        removeAllViews();
        int layoutId = showError ? R.layout.dy_follow_read_evaluation_error
                : R.layout.dy_follow_read_evaluation_result;
        View.inflate(getContext(), layoutId, this);
        initView(this);
        if (showError) {
            // The error layout shows every score as 0 with all sub-scores visible.
            showError();
        }
        // Clearing the cached gap makes the next star run recompute both its pace and its sound
        // tick count.
        gapDuration = 0;
    }

    private void showError() {
        updateRecordScore(0, 0f, 0, 0f);
    }

    /**
     * Stores the host callback, the screen point stars fly to, the overlay that receives them and
     * the top margin used when placing them; it must run before any star animation starts.
     */
    public void initConfigs(ResultCallback callback, float targetX, float targetY, ScoreGroup scoreGroup, int marginTop) {
        this.callback = callback;
        this.targetX = targetX;
        this.targetY = targetY;
        this.scoreGroup = scoreGroup;
        this.pagerMarginTOp = marginTop;
    }

    /**
     * Starts one full height below its resting place and slides up over 200 ms; if the view has
     * not been laid out yet, its height is 0 and there is no slide. The flag shows or hides the
     * retry button and the recording group together while keeping their space.
     */
    public void show(boolean experienceNextQuestionList) {
        setTranslationY(getHeight());
        setVisibility(View.VISIBLE);
        tvAgain.setVisibility(experienceNextQuestionList ? View.VISIBLE : View.INVISIBLE);
        if (null != this.record_group) {
            this.record_group.setVisibility(experienceNextQuestionList ? View.VISIBLE : View.INVISIBLE);
        }
        if (tvRecord != null) {
            tvRecord.setBackgroundResource(!haveFile() ? R.drawable.bg_follow_again_disable : R.drawable.bg_follow_again_selector);
        }
        animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(200).start();
    }


    /**
     * Stops the voice frame animation and puts back the static voice icon.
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
     * Lets the host sync playback state, for example when the recording ends; false also stops the
     * voice animation.
     */
    public void updatePlayStatus(boolean isPlaying) {
        this.isPlaying = isPlaying;
        if (recite_record_play_icon != null) {
            recite_record_play_icon.setImageResource(this.isPlaying ? R.drawable.recite_result_pause : R.drawable.recite_result_play);
        }
        if (!this.isPlaying) {
            stopAnim1();
        }
    }

    /**
     * Holds the view weakly so queued sound ticks do not keep a detached view alive. Each tick
     * calls evaluationScoreAnimatorShowing(true), lowers audioPlayCount and requeues itself 100 ms
     * later. With a count of 3, ticks fire at 0, 100 and 200 ms, and the message at 300 ms sees 0
     * and stops.
     */
    public static class EvaluationResultHandler extends Handler {

        private WeakReference<DyMPFollowReadEvaluationResultView> weakReference;

        public EvaluationResultHandler(DyMPFollowReadEvaluationResultView view, Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DyMPFollowReadEvaluationResultView view = weakReference.get();
            if (msg.what == MSG_SCORE_AUDIO) {
                if (view != null) {
                    if (view.audioPlayCount > 0) {
                        if (null != view.callback) {
                            view.callback.evaluationScoreAnimatorShowing(true);
                        }
                        --view.audioPlayCount;
                        sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100);
                    }
                }
            }
        }
    }

    /**
     * Read by initView to hide the word list, so it must be set before inflate.
     */
    public void setOralEvaluationStyle(boolean isOral) {
        this.mIsOralEvaluation = isOral;
    }

    /**
     * Used by haveFile to decide whether the recording can be replayed; show and setData refresh
     * the button after it changes.
     */
    public void setTrackInfo(DyFollowReadTrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }
}
