/*
 * Shows a slide-up panel of per-track recitation results with their integer average as a star
 * score. It can then fly one star image per earned star from the score view to a target point on
 * an overlay group, while timed ticks go to the host callback. A host calls inflate to build the
 * views, initConfigs to pass the callback, target and overlay, needEnergyAnimation and
 * setReciteAllScoreResult, then setData, plus show to slide the panel in. In the flight chain, a
 * runnable posted by setData adds the stars and waits for a layout pass. doEvaluationScoreAnimator
 * then launches the stars one gap apart, and EvaluationResultHandler paces the ticks; cancel hides
 * the panel and drops the pending runnable, messages and overlay stars.
 */
package diyi.book.recite.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrorix.commonlib.dialog.DialogUtil;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.commonlib.view.ScoreTextView;
import core.book.view.DyStarScoreView;
import com.jalrorix.tools.ActivityTracker;
import com.jalrorix.util.Utils;
import com.jalrorix.util.LogUtil;

import diyi.book.R;
import diyi.book.bean.DyReciteTrackInfo;
import diyi.book.recite.adapter.DyReciteResultAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.ScoreGroup;
import jalrorix.sdk.SdkConfig;

/**
 * 背诵结果列表
 */
public class DyReciteResultListView extends ConstraintLayout {
    private static final String TAG = "ReciteResultListView";
    private MaxHeightRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Stored by inflate and handed to each new adapter that setData creates.
     */
    private DyReciteResultAdapter.PlayListener onItemClickLitener;
    private DyReciteResultAdapter resultAdapter;
    private View bgView;
    private DyStarScoreView tvEvaluationScore;//背诵评分
    private ResultCallback callback;
    private boolean isReciteAllScoreResult;//是否为完整背诵成绩
    private List<ScoreTextView> scoreViewList = new ArrayList<>();

    /**
     * Remaining callback ticks: calculateGapDuration sets it to at most 5, and
     * EvaluationResultHandler counts it down.
     */
    private int audioPlayCount;
    private TextView reciteRitle;
    private ImageView recite_tip;

    //不同成绩的文字颜色
    private static final int SCORE_COLOR_EXL = 0xFF00D1A4;
    private static final int SCORE_COLOR_FINE = 0xFFFEAF5F;
    private static final int SCORE_COLOR_FAIL = 0xFFFE555C;
    private static final String SCORE_UNIT = "分";

    private static final String FLUENCY_UNIT = "%";

    private static final int MSG_SCORE_AUDIO = 1;
    /**
     * Bound to the main looper, so its messages run on the UI thread and may touch the views and
     * the callback.
     */
    private EvaluationResultHandler handler = new EvaluationResultHandler(this, Looper.getMainLooper());

    /**
     * Set only by initConfigs; doEvaluationScoreAnimator subtracts screen positions from these
     * values, so they act as the screen point where a star's centre lands.
     */
    private float targetX;//能量飞向的x坐标
    private float targetY;//能量飞向的y坐标

    public DyReciteResultListView(Context context) {
        this(context, null);
    }

    public DyReciteResultListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No constructor inflates children; the content exists only after inflate(), so setData must
     * not run before it.
     */
    public DyReciteResultListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Optional children are null-checked, but tvEvaluationScore and reciteRitle are used later
     * without checks, so the layout must contain them.
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recite_result_rv);
        reciteRitle = view.findViewById(R.id.recite_title);
        bgView = view.findViewById(R.id.bgView);
        tvEvaluationScore = view.findViewById(R.id.recite_tv_score);
        ClickReadTabView reciteResultIcClose = view.findViewById(R.id.recite_result_ic_close);
        recite_tip = view.findViewById(R.id.recite_tip);
        if (recyclerView != null) {
            int heightPixels = Utils.getScreenSize(getContext())[1];
            // Caps the list at 300/667 of screen height, so a 1334 px screen gives a 600 px
            // maximum and longer lists scroll.
            recyclerView.setMaxHeight((int) (heightPixels * 300f / 667));
        }
        //关闭按钮的点击事件
        if (reciteResultIcClose != null) {
            reciteResultIcClose.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener() {
                @Override
                public void onClick() {
                    super.onClick();
                    // Closing is left to the host; taps while hidden or before initConfigs has set
                    // a callback do nothing.
                    if (getVisibility() == View.VISIBLE && callback != null) {
                        callback.close();
                    }
                }
            });
        }
        //背景的点击事件
        if (bgView != null) {
            bgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getVisibility() == View.VISIBLE && callback != null) {
                        callback.close();
                    }
                }
            });
        }
        if (recite_tip != null) {
            recite_tip.setImageResource(Utils.isPad(getContext()) ? R.drawable.recite_result_tip_pad : R.drawable.recite_result_tip);
            recite_tip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = ActivityTracker.getTopActivity();
                    if (activity instanceof AppCompatActivity) {

                        DialogUtil.Action action = new DialogUtil.Action();
                        action.listener = dialogView -> {
                        };
                        // Shown only when the top activity is an AppCompatActivity, with a dim
                        // amount of 0; the dialog action's listener is empty.
                        DialogUtil.showReciteTipDialog((AppCompatActivity) activity, action).setDimAmount(0);
                    }
                }
            });
        }
    }

    /**
     * Cached stagger in ms between star launches; 0 means not computed yet, and inflate resets it
     * to 0.
     */
    private long gapDuration;//时间间隔

    /**
     * Returns the cached value if set; otherwise sets audioPlayCount to min(5, count) and divides
     * a window by count. The window is count×100 ms for 1–4, so all of those give 100 ms; for 5 or
     * more it is 500 ms, so 5 gives 100 and 6 gives 83. Because of the cache, audioPlayCount is
     * set only on the first call after inflate. doEvaluationScoreAnimator calls this only with a
     * non-zero count.
     */
    public long calculateGapDuration(int count) {
        if (gapDuration > 0) {
            return gapDuration;
        }
        audioPlayCount = Math.min(5, count);
        long result;
        switch (count) {
            case 1:
                result = 100L;
                break;
            case 2:
                result = 200L;
                break;
            case 3:
                result = 300L;
                break;
            case 4:
                result = 400L;
                break;
            default:
                result = 500L;
        }
        gapDuration = result / count;
        return gapDuration;
    }

    /**
     * 取消评分
     */
    public void cancel() {
        // Acts only when not already GONE, so repeated calls do nothing. Removing the runnable and
        // all messages stops a pending flight and further ticks; overlay stars are cleared only
        // while the overlay is visible.
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
            removeCallbacks(evaluationScoreAnimatorRunnable);
            handler.removeCallbacksAndMessages(null);
            if (scoreGroup != null && scoreGroup.getVisibility() == View.VISIBLE) {
                scoreGroup.removeAllViews();
                scoreGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends up to audioPlayCount ticks 100 ms apart, each through
     * evaluationScoreAnimatorShowing(true), until the count hits 0. It holds the view weakly and
     * stops if the view has been collected. For example, a count of 3 gives ticks at 0, 100 and
     * 200 ms, then one last message that does nothing.
     */
    public static class EvaluationResultHandler extends Handler {
        private WeakReference<DyReciteResultListView> weakReference;

        public EvaluationResultHandler(DyReciteResultListView view, Looper mainLooper) {
            super(mainLooper);
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DyReciteResultListView dyReciteResultListView = weakReference.get();
            if (msg.what == MSG_SCORE_AUDIO && dyReciteResultListView != null) {
                if (dyReciteResultListView.audioPlayCount > 0) {
                    if (dyReciteResultListView.callback != null) {
                        dyReciteResultListView.callback.evaluationScoreAnimatorShowing(true);
                    }
                    dyReciteResultListView.audioPlayCount--;
                    sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100);
                }
            }
        }
    }

    /**
     * Runs 500 ms after setData; each needEnergyAnimation(true) arms at most one run. A score
     * below 34 or an unarmed flag ends it, and the flag is cleared before any star is built. One
     * star is always placed, a second at the two-star threshold and a third at the three-star
     * threshold.
     */
    private final Runnable evaluationScoreAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.log(TAG, Log.DEBUG, "背诵能量动画");
            // Each run restarts the flight chain from the overlay's first child.
            animatorIndex = 0;
            if (tvEvaluationScore.getRealScore() < 34) {
                needShowEnergyAnimation = false;
                return;
            }

            if (!needShowEnergyAnimation) {
                return;
            }
            needShowEnergyAnimation = false;
            linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (scoreGroup != null) {
                scoreGroup.setVisibility(View.VISIBLE);
            }

            // Window position of the score view; y is shifted by the pagerMarginTOp from
            // initConfigs to become the star's top margin in the overlay.
            int[] location = new int[2];
            tvEvaluationScore.getLocationInWindow(location);
            int y = location[1];
            int x = location[0];
            int width = tvEvaluationScore.getWidth();
            // Star spacing: a 90 px wide score view puts stars at x, x+30 and x+60.
            int starWdith = width / 3;

            ImageView imageView = new ImageView(getContext());
            LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
            imageView.setImageResource(R.drawable.img_score_full);
            // scoreGroup is used here without a null check, so initConfigs must have supplied it
            // before this runs.
            scoreGroup.addView(imageView);
            int starWidth;
            int starHeight;
            // Stars are square: 30 dp on pads, 20 dp otherwise.
            if (Utils.isPad(getContext())) {
                starWidth = Utils.dp2px(getContext(), 30);
            } else {
                starWidth = Utils.dp2px(getContext(), 20);
            }
            if (Utils.isPad(getContext())) {
                starHeight = Utils.dp2px(getContext(), 30);
            } else {
                starHeight = Utils.dp2px(getContext(), 20);
            }
            // addView gave the image the overlay's default layout params; the cast needs them to
            // be MarginLayoutParams, because stars are placed by margins.
            MarginLayoutParams layoutParams = (MarginLayoutParams) imageView.getLayoutParams();
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y - pagerMarginTOp;
            layoutParams.width = starWidth;
            layoutParams.height = starHeight;
            imageView.setLayoutParams(layoutParams);
            if (tvEvaluationScore.getRealScore() >= Utils.getTwoStarScore()) {
                imageView = new ImageView(getContext());
                LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                imageView.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(imageView);
                layoutParams = (MarginLayoutParams) imageView.getLayoutParams();
                layoutParams.leftMargin = x + starWdith;
                layoutParams.topMargin = y - pagerMarginTOp;
                layoutParams.width = starWidth;
                layoutParams.height = starHeight;
                imageView.setLayoutParams(layoutParams);
            }

            if (tvEvaluationScore.getRealScore() >= Utils.getThreeStarScore()) {
                imageView = new ImageView(getContext());
                LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                imageView.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(imageView);
                layoutParams = (MarginLayoutParams) imageView.getLayoutParams();
                layoutParams.leftMargin = x + starWdith * 2;
                layoutParams.topMargin = y - pagerMarginTOp;
                layoutParams.width = starWidth;
                layoutParams.height = starHeight;
                imageView.setLayoutParams(layoutParams);
            }

            // New stars have no screen position until laid out, so the flight waits for the next
            // global layout. doEvaluationScoreAnimator runs first so that calculateGapDuration has
            // set audioPlayCount before the tick message is handled. The listener removes itself
            // so later layouts don't restart the chain.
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
     * Overlay index of the next star to launch; 0 when the chain resets, -1 once the display has
     * ended.
     */
    private int animatorIndex;

    /**
     * 执行评测分数飞出动画
     */
    public void doEvaluationScoreAnimator() {
        int childCount = scoreGroup.getChildCount();
        if (animatorIndex > childCount - 1) {
            animatorIndex = 0;
            return;
        }

        if (scoreGroup.getVisibility() == VISIBLE && scoreGroup.getChildCount() != 0) {
            final long finalGapDuration = calculateGapDuration(childCount);

            final View view = scoreGroup.getChildAt(animatorIndex);
            //view 为空直接返回
            if (view == null) return;
            int[] location = new int[2];
            // Read before any translation is applied, so the flight offsets are measured from the
            // star's laid-out place.
            view.getLocationOnScreen(location);
            int flyStartY = location[1];
            int flyStartX = location[0];
            final AnimatorSet set = new AnimatorSet();
            final AnimatorSet set2 = new AnimatorSet();
            // Phase one, 500 ms: the star rises 10 dp and grows to 1.2×.
            final ObjectAnimator anim0 = ObjectAnimator.ofFloat(view, "translationY", -Utils.dp2px(getContext(), 10));
            ObjectAnimator anim01 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
            ObjectAnimator anim02 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
            set.setDuration(500).setInterpolator(new LinearInterpolator());
            set.play(anim0).with(anim01).with(anim02);
            set.start();
            // These offsets centre the star on the target. For example, flyStartX 100, width 30
            // and targetX 400 give 400 − 115 = 285; vertically the offset works out to targetY −
            // height/2 − flyStartY.
            float translationX = targetX - (flyStartX + view.getWidth() / 2f);
            float translationY = -(flyStartY - (targetY - view.getHeight() / 2f));
            if (SdkConfig.DEBUG)
                LogUtil.log(TAG, Log.VERBOSE, "doEvaluationScoreAnimator " + "moveX : " + translationX + "--" + translationY);
            final ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationX", translationX);
            // With a single value, the animator starts from the current translationY (the −10 dp
            // left by phase one) and ends at the absolute offset above.
            final ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "translationY", translationY);
            set2.play(anim1).with(anim2);
            set2.setInterpolator(new LinearInterpolator());
            set2.setDuration(500);

            // Phase two starts only when phase one ends.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    set2.start();
                }
            });

            set2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hidden at its destination; the view stays in the overlay until cleared.
                    view.setVisibility(INVISIBLE);
                    // The index is back at 0 only after the chain has launched every star and
                    // reset it, so the first flight to end after that marks the display over with
                    // -1.
                    if (animatorIndex == 0) {
                        LogUtil.log(TAG, Log.DEBUG, "评测得分飞出动画结束");
                        animatorIndex = -1;//能量展示结束了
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

            anim0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The next star launches once the rise reaches gap/500; a 100 ms gap means
                    // fraction 0.2, i.e. 100 ms into the rise. The listener then removes itself so
                    // each star starts exactly one successor.
                    if (animation.getAnimatedFraction() < finalGapDuration / 500f) {
                        return;
                    }
                    animatorIndex++;
                    doEvaluationScoreAnimator();
                    anim0.removeAllUpdateListeners();
                }
            });

        }
    }

    /**
     * Replaces any previous children and clears the cached gap, so the next flight recomputes it
     * and audioPlayCount.
     */
    public void inflate(DyReciteResultAdapter.PlayListener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
        removeAllViews();
        initView(ViewGroup.inflate(getContext(), R.layout.dy_recite_result, this));
        gapDuration = 0;
    }

    private int pagerMarginTOp;
    private ScoreGroup scoreGroup;
    private boolean needShowEnergyAnimation; //是否需要展示评测能量

    /**
     * The target is in screen coordinates; pagerMarginTOp converts window y into overlay y. Call
     * this before the runnable posted by setData runs.
     */
    public void initConfigs(ResultCallback callback, float targetX, float targetY, ScoreGroup scoreGroup, int pagerMarginTOp) {
        this.callback = callback;
        this.targetX = targetX;
        this.targetY = targetY;
        this.scoreGroup = scoreGroup;
        this.pagerMarginTOp = pagerMarginTOp;
    }

    /**
     * Marks every track as not playing and redraws all rows.
     */
    public void notifyPlayerStatus() {
        if (resultAdapter != null) {
            Iterator<DyReciteTrackInfo> iterator = resultAdapter.trackInfos.iterator();
            while (iterator.hasNext()) {
                iterator.next().isPlaying = false;
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (getParent() != null) {
            // While visible, the parent is asked not to intercept touches, so list scrolls and
            // taps reach the panel; hiding releases this.
            getParent().requestDisallowInterceptTouchEvent((visibility == VISIBLE));
        }
    }

    /**
     * Each call builds a fresh adapter and layout manager and picks the title from
     * setReciteAllScoreResult. The score is the integer average of the track scores: 90, 85 and 70
     * give 245 / 3 = 81. When speak is true, no flight is started. dataList must be non-empty.
     */
    public void setData(CopyOnWriteArrayList<DyReciteTrackInfo> dataList, boolean speak) {
        resultAdapter = new DyReciteResultAdapter(dataList, onItemClickLitener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        scoreViewList.clear();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(resultAdapter);
        if (isReciteAllScoreResult) {
            reciteRitle.setText("背诵成绩");
        } else {
            reciteRitle.setText("本次背诵结果");
        }
        int score = 0;
        for (DyReciteTrackInfo replace : dataList) {
            score += replace.score;
        }
        score /= dataList.size();
        //设置背诵成绩
        tvEvaluationScore.setScore(score);
        if (!speak) {
            postDelayed(evaluationScoreAnimatorRunnable, 500);//延时执行动画
        }
    }

    public void show() {
        // Starts one panel height below its place and slides up over 200 ms; before the first
        // layout getHeight is 0, so the panel simply appears.
        setTranslationY(getHeight());
        setVisibility(VISIBLE);
        animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(200).start();
    }

    /**
     * Read by the runnable that setData posts, so arm it before setData; the runnable clears it.
     */
    public void needEnergyAnimation(boolean boo) {
        this.needShowEnergyAnimation = boo;
    }

    /**
     * setData reads this for the title, so set it first.
     */
    public void setReciteAllScoreResult(boolean boo) {
        this.isReciteAllScoreResult = boo;
    }

    /**
     * close fires from the close button or a background tap while visible;
     * evaluationScoreAnimatorShowing(true) fires once per handler tick during the flight.
     */
    public interface ResultCallback {
        void close();

        void evaluationStudyTopic();

        void evaluationClockIn();

        void evaluationScoreAnimatorShowing(boolean b);
    }
}
