/*
 * Shows the result of a follow-read pronunciation evaluation as a popup that slides up from the
 * bottom. It inflates either a result or an error layout, then fills a wrapping word list and the
 * score, integrity, fluency and accuracy figures from an EvalResult. inflate must run before the
 * methods that touch child views, and initConfigs supplies the callback, the fly-to target point
 * and the shared ScoreGroup overlay. For a high enough score, a delayed runnable places one to
 * three star images in that overlay, doEvaluationScoreAnimator flies them one after another toward
 * the target, and a main-thread handler repeatedly notifies the callback. A record button toggles
 * playback of the recorded file through the callback, and updatePlayStatus keeps its icon and
 * animation in step.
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
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.jalrorix.util.Utils;
import com.jalrorix.util.FileUtil;
import com.jalrorix.util.model.TrackEntry;
import com.jalrorix.util.LogUtil;

import diyi.book.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalrorix.booksdk.EvaluationWordAdapter;
import core.book.bean.DyFollowReadTrackInfo;
import jalrorix.booksdk.ClickSoundPlayer;

public class FollowReadEvaluationResultView extends ConstraintLayout {
    private static final String TAG = "FollowReadEvaluationRes";
    private static final String  SCORE_UNIT = "分";
    private static final String  FLUENCY_UNIT = "%";

    private static final int MSG_SCORE_AUDIO = 1;

    private static final int SCORE_COLOR_EXL = -16723548; //优秀
    private static final int SCORE_COLOR_FINE = -86177; //良好
    private static final int SCORE_COLOR_FAIL = -109220; //待提高

    /**
     * Reused across setData calls: cleared each time and handed to the new adapter as its
     * scoreViews.
     */
    private final List<ScoreTextView> scoreViewList = new ArrayList<>();
    private FlexboxLayoutManager flexboxLayoutManager;
    private ResultCallback callback;
    private MaxHeightRecyclerView recyclerView;
    private DyStarScoreView tvEvaluationScore;
    private RecordScoreTextView tvEvaluationIntegrity;
    private RecordScoreTextView tvEvaluationFluency;
    private RecordScoreTextView tvEvaluationAccuracy;
    private View bgView;
    private TextView tvAgain;
    private Group descriptionGroup;

    /**
     * Point the stars fly toward, set by initConfigs; doEvaluationScoreAnimator subtracts
     * getLocationOnScreen centers from it, so it is read in that coordinate space.
     */
    private float targetX;
    private float targetY;
    /**
     * Per-star launch gap in ms, cached by calculateGapDuration; 0 means not yet computed, and
     * inflate resets it to 0.
     */
    private long gapDuration;
    private ScoreGroup scoreGroup;
    /**
     * Index of the next star to launch; the runnable resets it to 0, the chain increments it, and
     * it is set to -1 once the completion log has fired.
     */
    private int animatorIndex;
    /**
     * Remaining MSG_SCORE_AUDIO rounds; calculateGapDuration sets it to at most 5.
     */
    private int audioPlayCount;
    /**
     * Armed by setData for scores of 60 or more and cleared by the runnable, so each arming
     * launches the stars at most once.
     */
    private boolean needShowEnergyAnimation;
    private DyFollowReadTrackInfo trackInfo;

    /**
     * Bound to the main looper so its messages run on the UI thread alongside the animations.
     */
    private EvaluationResultHandler handler = new EvaluationResultHandler(this, Looper.getMainLooper());
    /**
     * Subtracted from window y when placing stars, to convert window coordinates into the
     * overlay's offset.
     */
    private int pagerMarginTOp;

    public FollowReadEvaluationResultView(Context context) {
        this(context, null);
    }

    public FollowReadEvaluationResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Group record_group;
    private TextView tvRecord;
    private ImageView recite_record_voice;
    private ImageView recite_record_play_icon;
    private AnimationDrawable anim1;
    private boolean isPlaying = false;

    /**
     * No layout is inflated here; child views exist only after inflate is called.
     */
    public FollowReadEvaluationResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up the children of the freshly inflated layout and wires their listeners. Each lookup
     * that is null-checked below lets a layout that lacks that view still work.
     */
    private void initView(View view) {
        bgView = view.findViewById(R.id.bgView);
        recyclerView = view.findViewById(R.id.follow_read_result_recycler);
        tvEvaluationScore = view.findViewById(R.id.long_score);
        tvEvaluationIntegrity = view.findViewById(R.id.follow_read_tv_integrity);
        tvEvaluationAccuracy = view.findViewById(R.id.follow_read_tv_accuracy);
        tvEvaluationFluency = view.findViewById(R.id.follow_read_tv_fluency);
        descriptionGroup = view.findViewById(R.id.description_group);
        ClickReadTabView followReadResultIcClose = view.findViewById(R.id.follow_read_result_ic_close);
        tvAgain = view.findViewById(R.id.follow_read_tv_again);
        tvRecord = view.findViewById(R.id.long_record);
        record_group = view.findViewById(R.id.record_group);
        recite_record_voice = view.findViewById(R.id.long_record_voice);
        recite_record_play_icon = view.findViewById(R.id.long_record_play_icon);

        // Caps the word list at 300/667 of the screen height; for example, a 1334 px tall screen
        // gives 600 px.
        if (recyclerView != null) {
            //最大高度
            int []point = Utils.getScreenSize(getContext());
            int windowsHeight = point[1];
            int maxHeight = (int) (windowsHeight*300f/667f);
            recyclerView.setMaxHeight(maxHeight);
        }

        if (followReadResultIcClose != null) {
            // Acts only while the popup is visible, so taps after it has hidden do nothing. It
            // hides the popup first, then tells the callback and records an analytics event.
            followReadResultIcClose.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener(){
                @Override
                public void onClick() {
                    super.onClick();
                    ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
                    if (getVisibility() == VISIBLE) {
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
            // Tapping the background closes the popup the same way as the close button, without
            // the click sound or tracking.
            bgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getVisibility() == VISIBLE) {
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
                ResultCallback callback = FollowReadEvaluationResultView.this.callback;
                if (callback != null) {
                    callback.evaluationAgain();
                }
            });
        }

        if (tvRecord != null) {
            // The enabled or disabled background reflects whether a playable recording exists;
            // setData and show refresh it because trackInfo can change after inflate.
            tvRecord.setBackgroundResource(haveFile() ? R.drawable.bg_follow_again_selector : R.drawable.bg_follow_again_disable);
            tvRecord.setOnClickListener(v -> {

                    // 弹框中播放录音
                    if (!haveFile()) {
                        return;
                    }
                    // Flips the local playing flag. Playing starts the voice frame animation and
                    // asks the callback to play; otherwise the animation stops and the callback
                    // pauses.
                    isPlaying = !isPlaying;
                    if (callback == null) {
                        return;
                    }
                    if (isPlaying) {
                        // The animation drawable must be set as the background before
                        // getBackground can be cast to AnimationDrawable and started.
                        recite_record_voice.setBackgroundResource(R.drawable.recite_voice_animation);
                        anim1 = (AnimationDrawable) recite_record_voice.getBackground();
                        anim1.start();
                        callback.playRecord();
                    } else {
                        stopAnim1();
                        callback.pauseRecord();
                    }


                    // Pause icon while playing, play icon while stopped.
                    recite_record_play_icon.setImageResource(isPlaying ? R.drawable.recite_result_pause : R.drawable.recite_result_play);
                    try {
                        Map<String, Object> params = new HashMap<>();
                        params.put("button", "分句播放录音");
                        params.put("page", "跟读结果弹框");
                        ThinkingAnalyticsHelper.setup();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            });
        }
    }

    /**
     * Writes the overall score and the three sub-scores, all shown with a percent unit. A negative
     * integrity or fluency marks that figure as missing and hides the description group. The
     * overall score is truncated, so 87.6 shows as 87.
     */
    private void updateRecordScore(float score, float integrity, float fluency, float pron) {
        if (descriptionGroup != null) {
            if (integrity < 0 || fluency < 0) {
                //完整度或流利度缺失时 隐藏描述
                descriptionGroup.setVisibility(GONE);
            } else {
                descriptionGroup.setVisibility(VISIBLE);
            }
        }

        if (tvEvaluationScore != null) {
            tvEvaluationScore.setScore((int) score);
        }
        tvEvaluationFluency.setRecordScore(fluency, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_fluency));
        tvEvaluationIntegrity.setRecordScore(integrity, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_integrity));
        tvEvaluationAccuracy.setRecordScore(pron, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_pron));
    }

    /**
     * Runs only if the popup is not already GONE. It removes the pending star runnable and any
     * queued audio messages, clears the stars from the shared overlay, and resets the record
     * button to stopped without calling the callback.
     */
    public void cancel() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);

            removeCallbacks(evaluationScoreAnimatorRunnable);
            handler.removeCallbacksAndMessages(null);
            if (scoreGroup != null && scoreGroup.getVisibility() == VISIBLE) {
                scoreGroup.removeAllViews();
                scoreGroup.setVisibility(GONE);
            }

            updatePlayStatus(false);
        }
    }

    /**
     * Posted 500 ms after setData. It exits below 34 points or when not armed, and otherwise
     * places stars at the score view's window position. The first star is always placed, the
     * second one third of the view width to the right at the two-star score, and the third at two
     * thirds at the three-star score. For a 150 px wide view the stars sit at x, x+50 and x+100.
     * It then waits one global layout so the new views are positioned before animating.
     */
    private final Runnable evaluationScoreAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.log(TAG, 3, "开始跟读评分飞出动画");
            animatorIndex = 0;

            // 低于34分 不显示星星动画
            if (tvEvaluationScore.getRealScore() < 34) {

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
            int y = location[1];
            int x = location[0];

            final int margin =  (tvEvaluationScore.getWidth() / 3);
            ImageView firstView = new ImageView(getContext());
            LogUtil.log(TAG, 4, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
            firstView.setImageResource(R.drawable.img_score_full);
            scoreGroup.addView(firstView);
            int width = Utils.dp2px(getContext(), Utils.isPhone(getContext()) ? 30 : 20);
            int height = Utils.dp2px(getContext(), Utils.isPhone(getContext()) ? 30 : 20);
            // addView has already given the star layout params generated by the overlay; the cast
            // relies on them being MarginLayoutParams.
            MarginLayoutParams firstParam = (MarginLayoutParams) firstView.getLayoutParams();
            firstParam.leftMargin = x;
            firstParam.topMargin = y - pagerMarginTOp;
            firstParam.width = width;
            firstParam.height = height;
            firstView.setLayoutParams(firstParam);

            if (tvEvaluationScore.getRealScore() >= Utils.getTwoStarScore()) {
                ImageView secondView = new ImageView(getContext());
                LogUtil.log(TAG, 4, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                secondView.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(secondView);
                MarginLayoutParams secondParam = (MarginLayoutParams) secondView.getLayoutParams();
                secondParam.leftMargin = x + margin;
                secondParam.topMargin = y - pagerMarginTOp;
                secondParam.width = width;
                secondParam.height = height;
                secondView.setLayoutParams(secondParam);
            }

            if (tvEvaluationScore.getRealScore() >= Utils.getThreeStarScore()) {
                ImageView threeView = new ImageView(getContext());
                LogUtil.log(TAG, 4, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                threeView.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(threeView);
                MarginLayoutParams threeParam = (MarginLayoutParams) threeView.getLayoutParams();
                threeParam.leftMargin = x + margin * 2;
                threeParam.topMargin = y - pagerMarginTOp;
                threeParam.width = width;
                threeParam.height = height;
                threeView.setLayoutParams(threeParam);
            }

            // The listener removes itself, so the animation chain and the first audio message
            // start exactly once per layout pass.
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
     * Returns the cached gap when positive. Otherwise it sets audioPlayCount to min(5, totalSize)
     * and divides a base time by totalSize; the base is 100 ms per star for 1 to 4 stars and 500
     * ms otherwise. So 1 to 4 stars always give 100 ms, and 6 gives 500/6 = 83 ms. totalSize must
     * be positive; the only caller checks that the overlay has children.
     */
    public long calculateGapDuration(int totalSize) {
        if (gapDuration > 0) {
            return gapDuration;
        }

        audioPlayCount = Math.min(5, totalSize);

        long gapDuration;
        switch (totalSize) {
            case 4:
                gapDuration = 400;
                break;
            case 3:
                gapDuration = 300;
                break;
            case 2:
                gapDuration = 200;
                break;
            case 1:
                gapDuration = 100;
                break;
            default:
                gapDuration = 500;
                break;
        }
        FollowReadEvaluationResultView.this.gapDuration = gapDuration / totalSize;
        return FollowReadEvaluationResultView.this.gapDuration;
    }

    /**
     * 保持动画顺序
     */
    public void doEvaluationScoreAnimator() {
        // Animates the star at animatorIndex. It scales to 1.2 and rises 10 dp over 500 ms, then
        // translates its center onto the target over another 500 ms, then hides. Once the rise
        // reaches gapTime/500 of its progress, the next star starts, so flights overlap and are
        // staggered by the gap. With a 100 ms gap the next star starts at fraction 0.2.
        int totalSize = scoreGroup.getChildCount();
        // Past the last child the index goes back to 0 and the recursion stops.
        if (animatorIndex > totalSize - 1) {
            animatorIndex = 0;
            return;
        }

        if (scoreGroup.getVisibility() == VISIBLE && scoreGroup.getChildCount() != 0) {
            long duration = 500;
            long gapTime = calculateGapDuration(totalSize);
            final View needAnimatorView = scoreGroup.getChildAt(animatorIndex);
            if (needAnimatorView == null) {
                return;
            }

            int[] location = new int[2];
            needAnimatorView.getLocationOnScreen(location);
            int y = location[1];
            int x = location[0];

            /**
             *  第一段动画，缩放放大
             */
            final AnimatorSet scaleAnimatorSet = new AnimatorSet();

            /**
             * 第二段动画，平移到目标View
             */
            final AnimatorSet animatorSet = new AnimatorSet();

            final ObjectAnimator translationY1 = ObjectAnimator.ofFloat(needAnimatorView, "translationY", -Utils.dp2px(getContext(), 10));
            final ObjectAnimator scaleXObjectAnimator1 = ObjectAnimator.ofFloat(needAnimatorView, "scaleX", 1.2f);
            final ObjectAnimator scaleYObjectAnimator1 = ObjectAnimator.ofFloat(needAnimatorView, "scaleY", 1.2f);
            scaleAnimatorSet.setDuration(duration);
            scaleAnimatorSet.setInterpolator(new LinearInterpolator());
            scaleAnimatorSet.play(translationY1).with(scaleXObjectAnimator1).with(scaleYObjectAnimator1);
            scaleAnimatorSet.start();


            // Despite the names, these are the star's center x and center y on screen.
            final float targetPosition = x + needAnimatorView.getWidth() / 2f;
            final float sourcePosition = y + needAnimatorView.getHeight() / 2f;
            // translationX and translationY are absolute offsets, so these are target minus
            // center. A center at (100, 400) with target (300, 50) gives translationX 200 and
            // translationY -350, starting from the -10 dp rise.
            final float xPos =  targetX-  targetPosition;
            final float yPos = -(sourcePosition - targetY);

            // 第二段动画
            final ObjectAnimator translationX = ObjectAnimator.ofFloat(needAnimatorView, "translationX", xPos);
            final ObjectAnimator translationYObjectAnimator = ObjectAnimator.ofFloat(needAnimatorView, "translationY", yPos);
            animatorSet.play(translationX).with(translationYObjectAnimator);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(duration);


            scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animatorSet.start();
                }
            });

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    needAnimatorView.setVisibility(GONE);
                    // The first flight to end after the chain has reset the index to 0 logs
                    // completion and sets -1, so later endings do not log again.
                    if (animatorIndex == 0) {
                        LogUtil.log(TAG, 3, "评测得分飞出动画结束");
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

            // Removing the update listeners after the trigger ensures each star launches its
            // successor only once.
            translationY1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float animatedFraction = animation.getAnimatedFraction();
                    float fraction = gapTime / (duration * 1f);
                    if (animatedFraction >= fraction) {
                        animatorIndex++;
                        doEvaluationScoreAnimator();
                        translationY1.removeAllUpdateListeners();
                    }
                }
            });
        }
    }

    /**
     * 检查是否有可播放的录音文件
     */
    public boolean haveFile() {
        if (trackInfo != null) {
            // 有录音文件
            if (trackInfo.localPath != null &&!TextUtils.isEmpty(trackInfo.localPath)) {
                File file = new File(trackInfo.localPath.replace("file://", ""));
                if (!file.exists() || FileUtil.isEmptyFile(file)) {
                    return false;
                }
            }else{
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces any previous content with the error or result layout and rewires the children; the
     * error case zeroes all scores. Resetting gapDuration makes the next star chain recompute the
     * gap and audioPlayCount.
     */
    public void inflate(boolean error) {
        removeAllViews();
        View contentView;
        if (error) {
            contentView = ViewGroup.inflate(getContext(), R.layout.follow_read_evaluation_error, this);
        } else {
            contentView = ViewGroup.inflate(getContext(), R.layout.follow_read_evaluation_result, this);
        }
        initView(contentView);
        if (error) {
            showError();
        }
        gapDuration = 0;
    }

    /**
     * scoreGroup must be set before the star runnable fires, because the runnable adds views to
     * it; targetX and targetY feed the flight distance.
     */
    public void initConfigs(ResultCallback callback, float targetX, float targetY,
                            ScoreGroup scoreGroup, int pagerMarginTOp) {
        this.callback = callback;
        this.targetX = targetX;
        this.targetY = targetY;
        this.scoreGroup = scoreGroup;
        this.pagerMarginTOp = pagerMarginTOp;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // While visible, asks the parent not to intercept touches so gestures stay with the popup;
        // hiding releases this.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(visibility == VISIBLE);
        }
    }

    /**
     * The again flag only relabels the retry button; tvAgain must exist in the inflated layout.
     */
    public void setData(List<WordBean> wordBeans, EvalResult contentResult, boolean showScoreAnim, boolean again) {
        if (again) {
            tvAgain.setText("再次朗读");
        }
        setData(wordBeans, contentResult, showScoreAnim);
    }

    /**
     * Builds a new adapter with centered, wrapping rows on each call; recyclerView must come from
     * the result layout. The star animation is armed only when showScoreAnim is set and the score
     * is at least 60, and it runs 500 ms later.
     */
    public void setData(List<WordBean> wordBeans, EvalResult contentResult, boolean showScoreAnim) {
        EvaluationWordAdapter adapter = new EvaluationWordAdapter(wordBeans, contentResult);
        flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        scoreViewList.clear();
        adapter.scoreViews = scoreViewList;
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(adapter);

        updateRecordScore(contentResult.score, contentResult.integrity, contentResult.fluency, contentResult.pron);
        if (showScoreAnim) {
            float score = contentResult.score;
            Utils.getTwoStarScore();
            if (score >= 60) {
                needShowEnergyAnimation = true;
                tvEvaluationScore.setScore((int) contentResult.score);
                postDelayed(evaluationScoreAnimatorRunnable, 500);
            }
        }

        // 设置录音的状态
        if (tvRecord != null) {
            tvRecord.setBackgroundResource(haveFile() ? R.drawable.bg_follow_again_selector : R.drawable.bg_follow_again_disable);
        }

        setDebug(contentResult);
    }

    /**
     * haveFile reads this, so set it before setData or show so the record button reflects it.
     */
    public void setTrackInfo(DyFollowReadTrackInfo trackInfo){
        this.trackInfo = trackInfo;
    }

    private void setDebug(EvalResult evaluationResult){
    }

    private void showError() {
        updateRecordScore(0, 0, 0, 0);
    }

    /**
     * Starts shifted down by its own height and animates to 0 over 200 ms linearly, sliding up
     * into place. If the view has not been laid out yet, the height is 0 and no slide is seen.
     * INVISIBLE keeps the hidden buttons' layout space.
     */
    public void show(boolean canShowAgain) {
        setTranslationY(getHeight());
        setVisibility(VISIBLE);

        tvAgain.setVisibility(canShowAgain ? VISIBLE : INVISIBLE);

        if (record_group != null) {
            record_group.setVisibility(canShowAgain ? VISIBLE : INVISIBLE);
        }

        if (tvRecord != null) {
            tvRecord.setBackgroundResource(haveFile() ? R.drawable.bg_follow_again_selector : R.drawable.bg_follow_again_disable);
        }

        animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(200).start();
    }

    /**
     * Lets the host sync the record button, for example when playback ends; false also stops the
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
     * Stops the frame animation if one was started and restores the static voice image. The null
     * checks let it run before inflate or with the error layout.
     */
    public void stopAnim1() {
        if(anim1 != null) {
            anim1.stop();
        }
        if(recite_record_voice != null) {
            recite_record_voice.setBackgroundResource(R.drawable.recite_result_voice);
        }
    }

    /**
     * Host hooks: close after the popup hides, evaluationAgain from the retry button, playRecord
     * and pauseRecord from the record button, and evaluationScoreAnimatorShowing(true) on each
     * handler tick.
     */
    public interface ResultCallback {
        void playRecord();

        void pauseRecord();

        void evaluationAgain();

        void evaluationScoreAnimatorShowing(boolean showing);

        void close();
    }

    /**
     * Holds the view only weakly so pending messages do not keep it alive. Each MSG_SCORE_AUDIO
     * while audioPlayCount is positive notifies the callback, decrements the count and reschedules
     * itself 100 ms later. A count of 3 gives callbacks at 0, 100 and 200 ms.
     */
    public static class EvaluationResultHandler extends Handler {

        private WeakReference<FollowReadEvaluationResultView> weakReference;

        public EvaluationResultHandler(FollowReadEvaluationResultView view, Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final FollowReadEvaluationResultView view = weakReference.get();
            if (msg.what == MSG_SCORE_AUDIO && view != null && view.audioPlayCount > 0) {
                if (view.callback != null) {
                    view.callback.evaluationScoreAnimatorShowing(true);
                }
                view.audioPlayCount--;
                sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100);
            }
        }
    }
}
