/*
 * Shows a score as three star images and can send small star images flying from this view to a
 * target point. The single-argument constructor is the only one that inflates the layout and finds
 * the three star views. init sets the stars at once, while update and updateStarAnimation set them
 * and reveal them one after another with a short pop. updateStarAnimation can also post a runnable
 * that adds star images to a ScoreGroup. doEvaluationScoreAnimator launches those images one by
 * one toward targetX/targetY, the handler plays a sound per image, and ResultCallback.onFinish is
 * called when the run completes.
 */
package core.book.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.animation.AnimatorListenerAdapter;
import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.LOG;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.PagesDTO;

import java.lang.ref.WeakReference;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.view.ScoreGroup;
import jalrorix.sdk.SdkConfig;

public class DyComponentScoreView extends FrameLayout {
    private static final String TAG = "DyComponentScoreView";
    private static final int MSG_SCORE_AUDIO = 1;

    private ImageView leftStar;
    private ImageView centerStar;
    private ImageView rightStar;
    /**
     * Armed by updateStarAnimation and cleared by the flight runnable, so a posted runnable starts
     * at most one flight per arming.
     */
    private boolean needShowEnergyAnimation = false;

    private ScoreGroup scoreGroup;
    /**
     * Target point in screen coordinates; doEvaluationScoreAnimator compares it with
     * getLocationOnScreen results.
     */
    private float targetX;
    private float targetY;
    /**
     * Cached spacing between successive flight launches; once positive it is kept for the view's
     * lifetime.
     */
    private long gapDuration;
    /**
     * Sounds still to play in the current flight run, counted down by EvaluationResultHandler.
     */
    private int audioPlayCount;
    private int pagerMarginTOp;

    /**
     * Set to true by init for the "练习评价" control type and never set back to false here, so the
     * Namihe star levels and thresholds then stay in use.
     */
    boolean isNamihe = false;
    /**
     * Defaults of 60 and 80 are used until init replaces them from Utils; MIN gates the flight and
     * the second flying star, and FULL gates the third.
     */
    private int SCORE_ANIM_MIN = 60;
    private int SCORE_ANIM_FULL = 80;

    /**
     * Score that the flight runnable reads; it is set only by updateStarAnimation.
     */
    private int realScore = 0;

    /**
     * Bound to the main looper so its sound messages run on the UI thread; it holds the view only
     * weakly.
     */
    private EvaluationResultHandler handler = new EvaluationResultHandler(this, Looper.getMainLooper());

    /**
     * Index of the ScoreGroup child being launched; it is reset to 0 after the last launch and set
     * to -1 once onFinish has fired.
     */
    private int animatorIndex;

    private ResultCallback resultCallback;

    private final Runnable evaluationScoreAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            LOG.i(TAG, "开始跟读评分飞出动画");
            animatorIndex = 0;

            // Scores below 34 stop the flight and also disarm it; otherwise the run goes on only
            // if updateStarAnimation armed it.
            if (realScore < 34) {
                needShowEnergyAnimation = false;
                return;
            } else {
                if (!needShowEnergyAnimation) {
                    return;
                }
            }

            needShowEnergyAnimation = false;

            if (scoreGroup != null) {
                scoreGroup.setVisibility(View.VISIBLE);
            }

            int top = getTop();
            int left = getLeft();
            // The flying stars sit a third of this view's width apart, e.g. width 90 puts them at
            // left, left+30 and left+60.
            int offset = getWidth() / 3;
            ImageView imageView = new ImageView(getContext());
            LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + left + "--" + top);
            imageView.setImageResource(R.drawable.img_score_full);

            scoreGroup.addView(imageView);
            int starWidth = Utils.dp2px(getContext(), DensityUtils.isPad(getContext()) ? 20F : 10F);
            int starHeight = Utils.dp2px(getContext(), DensityUtils.isPad(getContext()) ? 20F : 10F);
            // The cast needs ScoreGroup to give its children margin layout params; the margins
            // place the star at this view's own position in its parent.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top - pagerMarginTOp;
            layoutParams.width = starWidth;
            layoutParams.height = starHeight;
            imageView.setLayoutParams(layoutParams);

            // One star flies for any score that gets here, a second at SCORE_ANIM_MIN and a third
            // at SCORE_ANIM_FULL.
            if (realScore >= SCORE_ANIM_MIN) {
                ImageView imageView1 = new ImageView(getContext());
                LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + left + "--" + top);
                imageView1.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(imageView1);

                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) imageView1.getLayoutParams();
                layoutParams1.leftMargin = left + offset;
                layoutParams1.topMargin = top - pagerMarginTOp;
                layoutParams1.width = starWidth;
                layoutParams1.height = starHeight;
                imageView1.setLayoutParams(layoutParams1);

            }
            if (realScore >= SCORE_ANIM_FULL) {
                ImageView imageView2 = new ImageView(getContext());
                LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + left + "--" + top);
                imageView2.setImageResource(R.drawable.img_score_full);
                scoreGroup.addView(imageView2);

                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) imageView2.getLayoutParams();
                layoutParams2.leftMargin = left + offset * 2;
                layoutParams2.topMargin = top - pagerMarginTOp;
                layoutParams2.width = starWidth;
                layoutParams2.height = starHeight;
                imageView2.setLayoutParams(layoutParams2);

            }

            // Waits for the new children to be laid out before reading their screen positions,
            // then removes itself so the flight and sounds start once.
            DyComponentScoreView.this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    doEvaluationScoreAnimator();
                    handler.sendEmptyMessage(MSG_SCORE_AUDIO);

                    DyComponentScoreView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    };

    public DyComponentScoreView(Context context) {
        this(context, null);
        // Tablets get their own layout; the stars are looked up in the inflated view by initView.
        int layoutRes = DensityUtils.isPad(getContext()) ? R.layout.dy_score_view_pad : R.layout.dy_score_view;
        View view = LayoutInflater.from(context).inflate(layoutRes, this, true);
        view.setBackgroundColor(Color.TRANSPARENT);
        initView(view);
    }

    public DyComponentScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyComponentScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void allViewGone() {
        leftStar.setVisibility(View.GONE);
        centerStar.setVisibility(GONE);
        rightStar.setVisibility(GONE);
    }

    private void allViewVisible() {
        leftStar.setVisibility(VISIBLE);
        centerStar.setVisibility(VISIBLE);
        rightStar.setVisibility(VISIBLE);
    }

    /**
     * Runs 0 to 1.3 to 1 over 200 ms on alpha and both scales, so the star fades in, overshoots
     * and settles. It starts before the update listener is added, which is still on the same
     * thread before any frame is produced.
     */
    private ValueAnimator getAnimator(ImageView imageView) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.3f, 1f).setDuration(200);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            float value = (float) animation.getAnimatedValue();
            imageView.setAlpha(value);
            imageView.setScaleX(value);
            imageView.setScaleY(value);
        });
        return valueAnimator;
    }

    /**
     * Chains three 200 ms pops so the stars appear left, centre, then right, about 600 ms in all.
     */
    private void handleAnimator(ImageView imageView, ImageView imageView2, ImageView imageView3) {
        ValueAnimator animator = getAnimator(imageView);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ValueAnimator animator2 = getAnimator(imageView2);
                animator2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getAnimator(imageView3);
                    }
                });
            }
        });
    }

    private void initView(View view) {
        View rootView = view.findViewById(R.id.rootView);
        leftStar = rootView.findViewById(R.id.leftStar);
        centerStar = rootView.findViewById(R.id.centerStar);
        rightStar = rootView.findViewById(R.id.rightStar);
    }

    private int debugId = -1;
    /**
     * Only in debuggable apps or SDK debug mode, and after a second, shows the numeric score of a
     * finished item in a small TextView, reusing the one made earlier if it is still found by id.
     */
    private void setDebug(PagesDTO.ControlInfoBean ctrlInfo) {
        if (Utils.isDebuggable(getContext()) || SdkConfig.DEBUG) {
            postDelayed(() -> {
                if (ctrlInfo.isDone) {
                    if (debugId != -1 && findViewById(debugId) != null) {
                        TextView textView = findViewById(debugId);
                        textView.setText(String.valueOf(ctrlInfo.digitalScore));
                    } else {
                        debugId = FrameLayout.generateViewId();
                        TextView textView = new TextView(getContext());
                        textView.setId(debugId);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        textView.setText(String.valueOf(ctrlInfo.digitalScore));
                        addView(textView);
                    }
                }
            }, 1000);
        }
    }

    /**
     * With force the images switch at once; without it the stars are first made transparent and
     * then popped in by handleAnimator. A level string that matches no case leaves the images as
     * they were.
     */
    private void switchStar(int score, boolean force) {
        String s = isNamihe ? Utils.getNamiheStarLevel(score) : Utils.getStarLevel(score);
        if (!force) {
            leftStar.setAlpha(0.0f);
            centerStar.setAlpha(0.0f);
            rightStar.setAlpha(0.0f);
        }
        switch (s) {
            case "3星":
                leftStar.setImageResource(R.drawable.dy_star_all);
                centerStar.setImageResource(R.drawable.dy_star_all);
                rightStar.setImageResource(R.drawable.dy_star_all);
                break;
            case "2星半":
                leftStar.setImageResource(R.drawable.dy_star_all);
                centerStar.setImageResource(R.drawable.dy_star_all);
                rightStar.setImageResource(R.drawable.dy_star_half);
                break;
            case "2星":
                leftStar.setImageResource(R.drawable.dy_star_all);
                centerStar.setImageResource(R.drawable.dy_star_all);
                rightStar.setImageResource(R.drawable.dy_start_empty);
                break;
            case "1星半":
                leftStar.setImageResource(R.drawable.dy_star_all);
                centerStar.setImageResource(R.drawable.dy_star_half);
                rightStar.setImageResource(R.drawable.dy_start_empty);
                break;
            case "1星":
                leftStar.setImageResource(R.drawable.dy_star_all);
                centerStar.setImageResource(R.drawable.dy_start_empty);
                rightStar.setImageResource(R.drawable.dy_start_empty);
                break;
            case "半星":
                leftStar.setImageResource(R.drawable.dy_star_half);
                centerStar.setImageResource(R.drawable.dy_start_empty);
                rightStar.setImageResource(R.drawable.dy_start_empty);
                break;
            case "0星":
                leftStar.setImageResource(R.drawable.dy_start_empty);
                centerStar.setImageResource(R.drawable.dy_start_empty);
                rightStar.setImageResource(R.drawable.dy_start_empty);
                break;

        }
        if (!force) {
            handleAnimator(leftStar, centerStar, rightStar);
        }

    }

    /**
     * Picks the animation thresholds for the control type, then shows stars for a finished item or
     * hides them and resets them to score 0, all without animation.
     */
    public void init(PagesDTO.ControlInfoBean ctrlInfo) {
        if (TextUtils.equals("练习评价", ctrlInfo.getDetail("控制类型"))) {
            isNamihe = true;
        }
        if (isNamihe) {
            SCORE_ANIM_MIN = Utils.getNamiheScoreAnimMin();
            SCORE_ANIM_FULL = Utils.getNamiheScoreAnimFull();
        } else {
            SCORE_ANIM_MIN = Utils.getScoreAnimMin();
            SCORE_ANIM_FULL = Utils.getScoreAnimFull();

        }

        if (!ctrlInfo.isDone) {
            allViewGone();
            switchStar(0, true);
            return;
        }
        allViewVisible();
        switchStar(ctrlInfo.digitalScore, true);
        setDebug(ctrlInfo);


    }

    /**
     * Sets the stars with the pop-in sequence and no flight.
     */
    public void update(PagesDTO.ControlInfoBean ctrlInfo) {
        allViewVisible();
        switchStar(ctrlInfo.digitalScore, false);
        setDebug(ctrlInfo);
    }

    /**
     * The flight is armed only when requested and the score reaches SCORE_ANIM_MIN. It is posted
     * 600 ms later, about when the three-star pop sequence ends.
     */
    public void updateStarAnimation(PagesDTO.ControlInfoBean ctrlInfo, ScoreGroup scoreGroup, boolean needShowHealthAnimation, float targetX, float targetY, ResultCallback resultCallback) {
        allViewVisible();
        switchStar(ctrlInfo.digitalScore, false);
        if (needShowHealthAnimation) {
            if (ctrlInfo.digitalScore >= SCORE_ANIM_MIN) {
                this.scoreGroup = scoreGroup;
                this.targetX = targetX;
                this.targetY = targetY;
                this.resultCallback = resultCallback;

                realScore = ctrlInfo.digitalScore;
                needShowEnergyAnimation = true;
                postDelayed(evaluationScoreAnimatorRunnable, 600);
            }
        }
    }

    /**
     * Cases 1 to 5 all give 100 ms (for example 300 / 3), while more children give 500 / n, for
     * example 50 ms for 10. At most five sounds are queued. The caller checks that childCount is
     * not zero before this division.
     */
    public long calculateGapDuration(int childCount) {
        if (gapDuration > 0) {
            return gapDuration;
        }

        audioPlayCount = Math.min(5, childCount);

        long duration = 500;
        switch (childCount) {
            case 1:
                duration = 100;
                break;
            case 2:
                duration = 200;
                break;
            case 3:
                duration = 300;
                break;
            case 4:
                duration = 400;
                break;
            case 5:
                duration = 500;
                break;
        }
        gapDuration = duration / childCount;
        return gapDuration;
    }

    /**
     * Launches child animatorIndex, then calls itself from the lift update listener for the next
     * child, so launches overlap by gapDuration. An index past the last child resets it to 0 and
     * ends the chain.
     */
    public void doEvaluationScoreAnimator() {
        final int childCount = scoreGroup.getChildCount();
        if (animatorIndex > childCount - 1) {
            animatorIndex = 0;
            return;
        }

        if (scoreGroup.getVisibility() != View.VISIBLE || scoreGroup.getChildCount() == 0) {
            return;
        }

        final long gapDuration = calculateGapDuration(childCount);
        View childAt = scoreGroup.getChildAt(animatorIndex);
        if (childAt == null) {
            return;
        }
        int location[] = new int[2];
        childAt.getLocationOnScreen(location);
        // x holds the screen Y and y the screen X of the child's top-left corner, read before any
        // lift is applied.
        int x = location[1];
        int y = location[0];

        final AnimatorSet scaleAnimator = new AnimatorSet();
        final AnimatorSet translateAnimator = new AnimatorSet();

        // The child rises 10 dp and grows to 1.2 times its size over 500 ms, and the move starts
        // when that ends.
        ObjectAnimator liftPropertyAnimator = ObjectAnimator.ofFloat(childAt, "translationY", -Utils.dp2px(getContext(), 10f));
        ObjectAnimator xPropertyAnimator = ObjectAnimator.ofFloat(childAt, "scaleX", 1.2f);
        ObjectAnimator yPropertyAnimator = ObjectAnimator.ofFloat(childAt, "scaleY", 1.2f);
        scaleAnimator.setDuration(500);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.play(liftPropertyAnimator).with(xPropertyAnimator).with(yPropertyAnimator);
        scaleAnimator.start();

        float left = childAt.getWidth() / 2f;
        float top = childAt.getHeight() / 2f;

        // These translations put the child's centre on the target: with screen X 100, width 20 and
        // targetX 300, moveX is 300 - 110 = 190. The Y move is set as an absolute translation, so
        // it replaces the lift.
        float moveX = targetX - (y + left);
        float moveY = -(x - (targetY - top));
        if (SdkConfig.DEBUG) {
            LOG.d(TAG, "doEvaluationScoreAnimator moveX : " + moveX + "--" + moveY);
        }
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(childAt,
                "translationX", moveX);
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(childAt,
                "translationY", moveY);
        translateAnimator.play(translateXAnimator)
                .with(translateYAnimator);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setDuration(500);
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translateAnimator.start();
            }
        });
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After its move each child is hidden. The chain has already set animatorIndex
                // back to 0, so the first move to finish calls onFinish and sets -1, which keeps
                // later ends from calling it again. With three children 100 ms apart, child 0 ends
                // at about 1000 ms and fires it.
                childAt.setVisibility(View.GONE);
                if (animatorIndex == 0) {
                    LOG.i(TAG, "练习评价得分飞出动画结束");
                    animatorIndex = -1;
                    if (resultCallback != null) {
                        resultCallback.onFinish();
                    }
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
        liftPropertyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // start the next child once this one has been lifting for gapDuration
                if (animation.getAnimatedFraction() >= gapDuration / 500f) {
                    animatorIndex++;
                    doEvaluationScoreAnimator();
                    liftPropertyAnimator.removeAllUpdateListeners();
                }
            }
        });
    }

    public interface ResultCallback {
        void onFinish();
    }

    /**
     * Holds the view weakly so queued sound messages do not keep a detached view in memory.
     */
    public static class EvaluationResultHandler extends Handler {

        private WeakReference<DyComponentScoreView> weakReference;

        public EvaluationResultHandler(DyComponentScoreView view, Looper looper) {
            super(looper);
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DyComponentScoreView weakReferenceView = this.weakReference.get();
            switch (msg.what) {
                case MSG_SCORE_AUDIO:
                    // Each message plays one sound and queues the next 100 ms later until
                    // audioPlayCount reaches zero. Three children give sounds at 0, 100 and 200
                    // ms, in step with the launch spacing.
                    if (weakReferenceView != null && weakReferenceView.audioPlayCount > 0) {
                        ClickSoundPlayer.getInstance().playClickIfEnabled("飞到能量球音效.mp3");
                        weakReferenceView.audioPlayCount--;
                        this.sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100);
                    }
                    break;

            }
        }
    }
}
