/*
 * A sliding ConstraintLayout panel that lists recitation results and shows their average as a star
 * score. After setData, and unless evaluationlog is true, it flies up to three star icons from the
 * score view toward a target point inside a separate ScoreGroup overlay. inflate() must run before
 * setData, because setData uses the views bound by initView. initConfigs supplies the callback,
 * the target point, the overlay and the top offset that the animation needs, and
 * needEnergyAnimation(true) arms it. animatorIndex chains the staggered per-star animations, while
 * the handler repeats the animation callback; cancel() hides the panel and drops pending work.
 */
package jalrorix.booksdk.view;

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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrorix.booksdk.ReciteResultAdapter;
import diyi.book.bean.DyReciteTrackInfo;

public class ReciteResultListView extends ConstraintLayout {
    private MaxHeightRecyclerView recyclerView;
    private View bgView;
    private TextView tvShare;
    private ImageView recite_tip;
    private DyStarScoreView tvEvaluationScore;

    /**
     * Set only through initConfigs; every use checks for null, so a missing callback silently
     * drops the events.
     */
    private ResultCallback callback;

    private static final int MSG_SCORE_AUDIO = 1;
    /**
     * Remaining evaluationScoreAnimatorShowing calls; calculateGapDuration sets it to min(5, star
     * count) and the handler counts it down.
     */
    private int audioPlayCount;
    private static final int SCORE_COLOR_EXL = 0xff00d1a4;
    private static final int SCORE_COLOR_FINE = 0xfffeaf5f;
    private static final int SCORE_COLOR_FAIL = 0xfffe555c;
    private static final String SCORE_UNIT = "分", FLUENCY_UNIT = "%", TAG = "ReciteResultListView";
    private ReciteResultAdapter.OnReciteListener onItemClickLitener;
    private ReciteResultAdapter resultAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<ScoreTextView> scoreViewList = new ArrayList<>();
    /**
     * Point the stars fly toward, compared against screen coordinates in
     * doEvaluationScoreAnimator.
     */
    private float targetX, targetY;
    /**
     * The runnable casts each added child's layout params to MarginLayoutParams, so this group
     * must supply that type.
     */
    private ScoreGroup scoreGroup;
    /**
     * One-shot flag: the runnable clears it whether or not stars are shown.
     */
    private boolean needShowEnergyAnimation;
    /**
     * Subtracted from the score view's window y so a star's top margin is relative to the overlay.
     */
    private int pagerMarginTOp;

    /**
     * Runs on the main looper and holds this view only weakly.
     */
    private EvaluationResultHandler handler = new EvaluationResultHandler(this, Looper.getMainLooper());

    public ReciteResultListView(Context context) {
        this(context, null);
    }

    public ReciteResultListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReciteResultListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the inflated children, skipping any that are missing. It caps the list's height at
     * 300/667 of the second screen dimension, e.g. 1334 gives 600 px.
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recite_result_rv);
        bgView = view.findViewById(R.id.bgView);
        tvEvaluationScore = view.findViewById(R.id.recite_tv_score);
        ClickReadTabView cid = view.findViewById(R.id.recite_result_ic_close);
        tvShare = view.findViewById(R.id.recite_result_share);
        recite_tip = view.findViewById(R.id.recite_tip);
        if (recyclerView != null) {
            int[] widgetSize = Utils.getScreenSize(getContext());
            recyclerView.setMaxHeight((int) (widgetSize[1] * 300f / 667));
        }
        if (cid != null) {
            cid.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener() {
                @Override
                public void onClick() {
                    super.onClick();
                    // Taps count only while the panel is visible; the close icon reports
                    // closeShare, while a background tap reports close.
                    if (getVisibility() == View.VISIBLE) {
                        if (callback != null) {
                            callback.closeShare();
                        }
                    }
                }
            });
        }

        if (bgView != null) {
            bgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getVisibility() == View.VISIBLE) {
                        if (callback != null) {
                            callback.close();
                        }
                    }
                }
            });
        }
        if (tvShare != null) {
            tvShare.setOnClickListener(v -> {
                if (callback != null) {
                    callback.evaluationShare();
                }
            });
        }
        if (recite_tip != null) {
            recite_tip.setImageResource(Utils.isPad(getContext())?R.drawable.recite_result_tip_pad:R.drawable.recite_result_tip);
            recite_tip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = ActivityTracker.getTopActivity();
                    if (activity instanceof AppCompatActivity) {
                        DialogUtil.Action action = new DialogUtil.Action();
                        action.listener = dialogView -> {

                        };
                        // The tip dialog opens with no background dimming and only over an
                        // AppCompatActivity on top.
                        DialogUtil.showReciteTipDialog((AppCompatActivity) activity,action).setDimAmount(0);
                    }
                }
            });
        }
    }

    //计算单个动画时间间隔
    private long gapDuration;
    /**
     * Returns the delay between star launches, cached until inflate() resets it to 0; it also sets
     * audioPlayCount. Counts 1 to 4 give 100·n / n = 100 ms; 6 stars give 500 / 6 = 83 ms after
     * long division.
     */
    public long calculateGapDuration(int childCount){
        if (gapDuration > 0) return gapDuration;
        audioPlayCount = Math.min(5, childCount);
        switch (childCount) {
            case 1:
                gapDuration = 100;
                break;
            case 2:
                gapDuration = 200;
                break;
            case 3:
                gapDuration = 300;
                break;
            case 4:
                gapDuration = 400;
                break;
            default:
                gapDuration = 500;
                break;
        }
        // Stores the per-star value, so later calls return it without dividing again.
        return gapDuration /= childCount;
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (getParent() == null) {
            return;
        }
        getParent().requestDisallowInterceptTouchEvent(visibility == VISIBLE);
    }

    /**
     * Builds a fresh adapter and layout manager on each call. The integer average of 80, 91 and 70
     * is 241 / 3 = 80; an empty list throws ArithmeticException at the division.
     */
    public void setData(CopyOnWriteArrayList<DyReciteTrackInfo> trackInfos, boolean evaluationlog) {
        resultAdapter = new ReciteResultAdapter(trackInfos, onItemClickLitener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        scoreViewList.clear();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(resultAdapter);
        int score = 0;
        for (DyReciteTrackInfo info : trackInfos) {
            score += info.score;
        }
        int averageScore = score / trackInfos.size();
        tvEvaluationScore.setScore(averageScore);
        // The star animation is scheduled 500 ms later only for a live result.
        if (!evaluationlog) {
            postDelayed(evaluationScoreAnimatorRunnable, 500);
        }
    }

    /**
     * Index of the star about to launch; the runnable resets it to 0.
     */
    private int animatorIndex;

    /**
     * Adds one star at the score view's window x for any real score of at least 34. It adds a
     * second at +1/3 width when the score reaches the pass score, and a third at +2/3 when it
     * reaches the fine score.
     */
    private final Runnable evaluationScoreAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.log(TAG, Log.DEBUG, "背诵能量动画");
            animatorIndex = 0;
            if (tvEvaluationScore.getRealScore() < 34) {
                //背诵得分小于34,不显示
                needShowEnergyAnimation = false;
                return;
            }
            if (!needShowEnergyAnimation) {
                return;
            }
            needShowEnergyAnimation = false;
            linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (scoreGroup != null){
                scoreGroup.setVisibility(VISIBLE);
            }
            int location[] = new int[2];
            tvEvaluationScore.getLocationInWindow(location);
            int y = location[1];
            int x1 = location[0];
            int wx = tvEvaluationScore.getWidth() / 3;
            // Stars are 30 dp on pads and 20 dp otherwise.
            int w = Utils.isPad(getContext()) ? 30 : 20;
            ImageView iv0 = new ImageView(getContext());
            LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + x1 + "--" + y);
            iv0.setImageResource(R.drawable.img_score_full);
            scoreGroup.addView(iv0);
            int widthiv0 = Utils.dp2px(getContext(),w);
            int heightiv0 = Utils.dp2px(getContext(), Utils.isPad(getContext()) ? 30 : 20);
            ViewGroup.MarginLayoutParams lpiv0 = (ViewGroup.MarginLayoutParams) iv0.getLayoutParams();
            lpiv0.leftMargin = x1 ;
            lpiv0.topMargin = y - pagerMarginTOp;
            lpiv0.width = widthiv0;
            lpiv0.height = heightiv0;
            iv0.setLayoutParams(lpiv0);

            if (tvEvaluationScore.getRealScore() >= Utils.getPassScore()) {
                ImageView iv1 = new ImageView(getContext());
                LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + x1 + "--" + y);
                iv1.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(iv1);
                ViewGroup.MarginLayoutParams lpiv1 = (ViewGroup.MarginLayoutParams) iv1.getLayoutParams();
                lpiv1.leftMargin = x1 + wx;
                lpiv1.topMargin = y - pagerMarginTOp;
                lpiv1.width = widthiv0;
                lpiv1.height = heightiv0;
                iv1.setLayoutParams(lpiv1);
            }
            if (tvEvaluationScore.getRealScore() >= Utils.getFineScore()) {
                ImageView iv2 = new ImageView(getContext());
                LogUtil.log(TAG, Log.INFO, "evaluationScoreAnimatorRunnable:" + x1 + "--" + y);
                iv2.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(iv2);
                ViewGroup.MarginLayoutParams lpiv2 = (ViewGroup.MarginLayoutParams) iv2.getLayoutParams();
                lpiv2.leftMargin = x1 + wx * 2;
                lpiv2.topMargin = y - pagerMarginTOp;
                lpiv2.width = widthiv0;
                lpiv2.height = heightiv0;
                iv2.setLayoutParams(lpiv2);
            }

            // Waits for the next layout pass so the new stars have sizes and positions, then
            // starts both the flight and the audio messages. The listener removes itself so this
            // runs once.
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
     * Each MSG_SCORE_AUDIO calls evaluationScoreAnimatorShowing(true), decrements the count and
     * reposts after 100 ms. A count of 3 fires at 0, 100 and 200 ms, then stops; nothing happens
     * once the view is collected.
     */
    public static class EvaluationResultHandler extends Handler {

        private WeakReference<ReciteResultListView> weakReference;

        public EvaluationResultHandler(ReciteResultListView view, Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReciteResultListView view = weakReference.get();
            if (msg.what == MSG_SCORE_AUDIO && view != null && view.audioPlayCount > 0) {
                if (view.callback != null){
                    view.callback.evaluationScoreAnimatorShowing(true);
                }
                view.audioPlayCount--;
                sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100);
            }
        }
    }

    /**
     * close, closeShare and evaluationShare come from the background, close icon and share button;
     * the last method comes from the handler.
     */
    public interface ResultCallback {
        void close();

        void closeShare();

        void evaluationShare();

        void evaluationScoreAnimatorShowing(boolean needPlayAudio);
    }

    /**
     * Animates the star at animatorIndex: a 500 ms rise of 10 dp with a 1.2 scale, then a 500 ms
     * move to the target, after which it turns invisible. Partway through the rise, it recursively
     * launches the next star.
     */
    public void doEvaluationScoreAnimator() {
        int childCount = scoreGroup.getChildCount();
        // Past the last child, it resets the index and ends the chain.
        if (animatorIndex > childCount - 1) {
            animatorIndex = 0;
            return;
        }
        if (scoreGroup.getVisibility() != VISIBLE || scoreGroup.getChildCount() == 0) {
            return;
        }

        long gapDuration = calculateGapDuration(childCount);

        View iv = scoreGroup.getChildAt(animatorIndex);
        if (iv == null) {
            return;
        }

        int location[] = new int[2];
        iv.getLocationOnScreen(location);
        int y = location[1];
        int x = location[0];

        final AnimatorSet set1 = new AnimatorSet();
        final AnimatorSet animatorSet2 = new AnimatorSet();

        ObjectAnimator object0Animator = ObjectAnimator.ofFloat(iv, "translationY", -Utils.dp2px(getContext(),10));
        ObjectAnimator object0sxAnimator = ObjectAnimator.ofFloat(iv, "scaleX", 1.2f);
        ObjectAnimator object0syAnimator = ObjectAnimator.ofFloat(iv, "scaleY", 1.2f);
        set1.setDuration(500);
        set1.setInterpolator(new LinearInterpolator());
        set1.play(object0Animator).with(object0sxAnimator).with(object0syAnimator);
        set1.start();


        // Uses the star's screen position captured before the rise starts; the offset moves its
        // horizontal center onto targetX.
        float tranX = targetX - (x + iv.getWidth() / 2f);
        // Equals targetY − height/2 − y, e.g. 100 − 20 − 400 = −320. Since translationY is
        // absolute, this replaces the 10 dp rise.
        float tranY = -(y - (targetY - (iv.getHeight() / 2f)));


        ObjectAnimator object1Animator = ObjectAnimator.ofFloat(iv, "translationX", tranX);
        ObjectAnimator object1sxAnimator = ObjectAnimator.ofFloat(iv, "translationY", tranY);
        animatorSet2.play(object1Animator).with(object1sxAnimator);
        animatorSet2.setInterpolator(new LinearInterpolator());
        animatorSet2.setDuration(500);
        // The flight starts only when the rise ends.
        set1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatorSet2.start();
            }
        });
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                iv.setVisibility(INVISIBLE);
                // If the index is still 0 when a flight ends, it becomes −1.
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

        // 上一个动画进行到间隔比例时启动下一个
        object0Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                // With 3 stars the gap is 100 ms, so the next star starts at fraction 0.2, 100 ms
                // into this rise.
                if (animatedFraction >= gapDuration / 500f) {
                    animatorIndex++;
                    doEvaluationScoreAnimator();
                    // Dropping the listener ensures each star launches the next only once.
                    object0Animator.removeAllUpdateListeners();
                }
            }
        });
    }

    /**
     * Must be true before the delayed runnable fires, or no stars appear.
     */
    public void needEnergyAnimation(boolean show) {
        needShowEnergyAnimation = show;
    }

    /**
     * Call before the animation runs; the runnable dereferences scoreGroup without a null check.
     */
    public void initConfigs(ResultCallback callback, float w, float h, ScoreGroup scoreGroup, int top) {
        this.callback = callback;
        this.targetX = w;
        this.targetY = h;
        this.scoreGroup = scoreGroup;
        this.pagerMarginTOp = top;
    }

    /**
     * Replaces all children with a fresh layout, rebinds views and clears the cached gap so the
     * next animation recomputes it.
     */
    public void inflate(ReciteResultAdapter.OnReciteListener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
        removeAllViews();
        View view = inflate(getContext(), R.layout.recite_result, this);
        initView(view);
        gapDuration = 0;
    }

    /**
     * Starts one panel height below its place and slides up over 200 ms.
     */
    public void show() {
        setTranslationY(getHeight());
        setVisibility(VISIBLE);
        animate()
                .translationY(0)
                .setInterpolator(new LinearInterpolator())
                .setDuration(200)
                .start();
    }

    /**
     * Does nothing when already GONE. Otherwise it removes the pending runnable, all handler
     * messages and any visible stars.
     */
    public void cancel() {
        if (getVisibility() != GONE){
            setVisibility(GONE);
            removeCallbacks(evaluationScoreAnimatorRunnable);
            handler.removeCallbacksAndMessages(null);
            if (scoreGroup != null && scoreGroup.getVisibility() == VISIBLE) {
                scoreGroup.removeAllViews();
                scoreGroup.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears isPlaying on every item and rebinds all rows.
     */
    public void notifyPlayerStatus() {
        if (resultAdapter != null){
            for (DyReciteTrackInfo info:resultAdapter.trackInfos){
                info.isPlaying = false;
            }
            resultAdapter.notifyDataSetChanged();
        }
    }
}
