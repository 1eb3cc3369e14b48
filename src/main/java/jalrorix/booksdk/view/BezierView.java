/*
 * Flies five heart bitmaps, each with a shadow, from a press point to the centre of a target
 * rectangle along quadratic Bezier curves. showAnim builds one shared main curve from the press
 * point and this view's visible rectangle. It then gives each heart a short first leg from a
 * spread-out start to a pause point on that curve, and starts each heart's animator set with a
 * small stagger. A heart's set follows its first leg while fading in, then accelerates along the
 * rest of the main curve. onDraw paints every started heart at the rectangles its update listeners
 * last wrote, and a shared counter fires the callback's onAnimEnd after five uncancelled ends.
 */
package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;

import java.util.concurrent.atomic.AtomicInteger;

public class BezierView extends View {
    private static final String TAG = "BezierView";
    /**
     * Stagger in ms between heart starts: heart i starts after i*25 ms, so the last heart starts
     * 100 ms after the first.
     */
    private static final int HEART_ANIM_DELAY = 25;
    private static final int HEART_COUNT = 5;
    private static final int ANIM_ALPHA_DURATION = 200;
    private static final int ANIM1_DURATION = 300;
    private static final int ANIM2_DURATION = 500;
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator(0.9f);
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator(1f);
    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private final boolean debug = false;
    private Paint debugPaint;
    private Context context;
    private int bezierStartOffsetY;
    private int bezierStartOffsetX;
    /**
     * How far the shadow drops below the heart at the pause point: 10 dp plus the heart bitmap
     * height.
     */
    private int shadowOffset;
    /**
     * Sideways shift of each heart's first-leg control point, 42 to 50 dp, so each heart bends a
     * little differently.
     */
    private int heartControlOffset[] = new int[HEART_COUNT];
    private int heartStartGapX;
    private int heartStartGapY;
    /**
     * Spacing of pause points along the main curve: 6 dp plus the heart width.
     */
    private int heartPauseGap;
    private final Point fromCenter = new Point();
    private final Point toCenter = new Point();
    private final Point bezierStart = new Point();
    private final Point bezierControl = new Point();
    private final Path path = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();
    private final Heart heart[] = new Heart[HEART_COUNT];
    /**
     * Counts heart sets that ended without being cancelled; showAnim sets it back to 0 after
     * starting a run.
     */
    private final AtomicInteger count = new AtomicInteger();
    private Callback callback;
    private boolean isShowAnimation = false;
    /**
     * -1 means unset; any other value makes showAnim use the screen-corner control point.
     */
    int bottom = -1;

    public interface Callback {
        public void onAnimStart();

        public void onAnimEnd();
    }

    public BezierView(Context context) {
        super(context);
        init(context);
    }

    public BezierView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BezierView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The two bitmaps are decoded once and shared by all five Heart objects, and dp sizes use the
     * current display density.
     */
    private void init(Context context) {
        this.context = context;
        Bitmap bmpHeart = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_heart);
        Bitmap bmpHeartShadow = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_heart_shadow);
        bezierStartOffsetX = dp2px(context, 140);
        bezierStartOffsetY = dp2px(context, 80);
        shadowOffset = dp2px(context, 10) + bmpHeart.getHeight();
        heartControlOffset[0] = dp2px(context, 42);
        heartControlOffset[1] = dp2px(context, 44);
        heartControlOffset[2] = dp2px(context, 46);
        heartControlOffset[3] = dp2px(context, 48);
        heartControlOffset[4] = dp2px(context, 50);
        heartStartGapX = dp2px(context, 8);
        heartStartGapY = 0;
        heartPauseGap = dp2px(context, 6) + bmpHeart.getWidth();

        for (int i = 0; i < HEART_COUNT; i++) {
            heart[i] = new Heart(bmpHeart, bmpHeartShadow);
        }
    }

    /**
     * Called from each heart's set listener. Cancelled ends are ignored, so only the fifth normal
     * end clears the showing flag and notifies.
     */
    private void onAnimEnd(boolean isCancel) {
        if (isCancel)
            return;
        int n = count.incrementAndGet();
        if(n == HEART_COUNT) {
            isShowAnimation = false;
            if (callback != null) {
                callback.onAnimEnd();
            }
        }
    }

    /**
     * The target's screen position and measured size become the rectangle. An unmeasured view
     * gives width and height 0, so the rectangle shrinks to a point.
     */
    public void showAnim(int fromX, int fromY, View target){
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        showAnim(fromX, fromY, new RectF(location[0], location[1], location[0] + target.getMeasuredWidth(), location[1] + target.getMeasuredHeight()));
    }

    /**
     * When the FOCUS_MODE preference is true, no hearts fly and onAnimEnd is called at once,
     * without onAnimStart.
     */
    public void showAnim(int fromX, int fromY, RectF targetRect) {
        boolean isFocus =  PreferenceUtil.getBooleanPref(context, "FOCUS_MODE", false);
        if(isFocus){
            if (callback != null) {
                callback.onAnimEnd();
            }
            return;
        }
        isShowAnimation = true;
        int toX = (int)targetRect.centerX();
        int toY = (int)targetRect.centerY();
        // Both differences are absolute, so the angle lies in 0 to 90 degrees. For example, dx 100
        // and dy 400 give about 76, which counts as right.
        double degree = Math.atan2(Math.abs(toY-fromY), Math.abs(toX-fromX))*180/Math.PI;

        Rect globalVisibleRect = new Rect();
        getGlobalVisibleRect(globalVisibleRect);
        boolean isTargetInRight;
        // The rule also holds when fromX is past 0.7 times left plus right. With left 0 and right
        // 1080, the threshold is 756.
        if (degree > 75 || fromX > (globalVisibleRect.left + globalVisibleRect.right) * 0.7f) {
            isTargetInRight = true;
        } else {
            isTargetInRight =  false;
        }
        // Y moves from screen space into view space by subtracting the visible top, while X is
        // kept as given.
        fromCenter.set(fromX, fromY-globalVisibleRect.top);
        toCenter.set(toX, toY-globalVisibleRect.top);
        // A start outside the visible width is pulled back to 60 dp inside the edge it crossed.
        if(fromCenter.x > globalVisibleRect.right)
            fromCenter.x = globalVisibleRect.right - dp2px(getContext(), 60);
        if(fromCenter.x < globalVisibleRect.left)
            fromCenter.x = globalVisibleRect.left + dp2px(getContext(), 60);
        // A start above the target's bottom edge is moved down onto that edge.
        if(fromCenter.y < targetRect.bottom - globalVisibleRect.top)
            fromCenter.y = (int) (targetRect.bottom - globalVisibleRect.top);
        // The rate is 1 at the horizontal centre and 0 at either edge. With left 0, width 1080 and
        // x 270, it is 1 - 270*2/1080 = 0.5, so the start shifts 70 dp instead of 140.
        float offsetRate = 1 - Math.abs(fromCenter.x - globalVisibleRect.left - globalVisibleRect.width() / 2) * 2f / globalVisibleRect.width();


        // 计算贝塞尔曲线的几个点
        if(bottom != -1){
            // With a bottom margin set, the curve starts at the press point and bends toward a
            // point 150 px left of and 200 px above the bottom-right screen corner.
            bezierStart.set(fromCenter.x, fromCenter.y);
            bezierControl.set(Utils.getScreenSize(getContext())[0]-150, Utils.getScreenSize(getContext())[1]-200);
        }else if (isTargetInRight) {
            // On the right, the start moves right and 80 dp down, and the control point at the
            // left edge, 16% lower, swings the curve out to the left.
            bezierStart.set(
                    fromCenter.x + (int)(bezierStartOffsetX * offsetRate),
                    fromCenter.y + bezierStartOffsetY);
            bezierControl.set(
                    globalVisibleRect.left,
                    (int)(bezierStart.y*1.16f));
        } else {
            bezierStart.set(
                    fromCenter.x - (int)(bezierStartOffsetX * offsetRate),
                    fromCenter.y + bezierStartOffsetY);
            bezierControl.set(
                    globalVisibleRect.right,
                    (int)(bezierStart.y*1.16f));
        }

        // This main path is shared by all hearts. pathMeasure must hold it before startAnim,
        // because createAnimator2 reads its length.
        path.reset();
        path.moveTo(bezierStart.x, bezierStart.y);
        path.quadTo(bezierControl.x, bezierControl.y, toCenter.x, toCenter.y);

        pathMeasure.setPath(path, false);

        float[] tempPos = new float[2];
        for (int i = 0; i < HEART_COUNT; i++) {
            // Cancelling a previous run marks that end as cancelled, so it is not counted toward
            // this run.
            heart[i].cancelAnim();
            // gapX is -16, -8, 0, 8, 16 dp for hearts 0 to 4, which spreads the starts evenly
            // around the press point.
            int gapX = heartStartGapX * (i-2);
            int gapY = heartStartGapY * (i-2);

            if (isTargetInRight) {
                // Heart 0 pauses farthest along the curve (4 gaps) and heart 4 pauses at its
                // start. getPosTan pins the distance to the path length, so on a short curve
                // several hearts share the end point.
                heart[i].pauseOffset = (HEART_COUNT - 1 - i) * heartPauseGap;
                pathMeasure.getPosTan(heart[i].pauseOffset, tempPos, null);

                heart[i].startPoint.set(fromCenter.x + gapX, fromCenter.y + gapY);
                heart[i].pausePoint.set((int) tempPos[0], (int) tempPos[1]);
                // The first leg's control point sits beside the pause point, shifted right and
                // halfway between start and pause heights, so the leg bows outward.
                heart[i].control1.set(
                        heart[i].pausePoint.x + heartControlOffset[i],
                        (heart[i].pausePoint.y + heart[i].startPoint.y) / 2
                );
            } else {
                heart[i].pauseOffset = (HEART_COUNT - 1 - i) * heartPauseGap;
                pathMeasure.getPosTan(heart[i].pauseOffset, tempPos, null);

                // The left case mirrors the spread and the control point shift.
                heart[i].startPoint.set(fromCenter.x - gapX, fromCenter.y - gapY);
                heart[i].pausePoint.set((int) tempPos[0], (int) tempPos[1]);
                heart[i].control1.set(
                        heart[i].pausePoint.x - heartControlOffset[i],
                        (heart[i].pausePoint.y + heart[i].startPoint.y) / 2
                );
            }

            heart[i].startAnim(i * HEART_ANIM_DELAY);
        }

        // Ends delivered by the cancels above were flagged as cancelled, so resetting after the
        // loop loses no count.
        count.set(0);
        if (callback != null) {
            callback.onAnimStart();
        }
    }

    /**
     * Rounds to the nearest pixel: 140 dp at density 2.75 gives 385 + 0.5, which truncates to 385.
     */
    private static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density +0.5f);
    }

    /**
     * Cancelled ends are ignored by onAnimEnd, so the callback is not told the run ended.
     */
    public void cancelAnim(){
        for (int i = 0; i < HEART_COUNT; i++) {
            heart[i].cancelAnim();
        }
        isShowAnimation = false;
    }

    public boolean isShowing() {
        return isShowAnimation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Hearts whose set has not started are skipped by Heart.draw.
        for (int i = 0; i < HEART_COUNT; i++) {
            heart[i].draw(canvas);
        }
    }

    /**
     * One flying heart. Its update listeners write heartRect and shadowRect, which onDraw reads.
     */
    class Heart {
        private final Bitmap heartBmp;
        private final Bitmap shadowBmp;
        private final Paint paint;

        private final RectF heartRect = new RectF();
        private final RectF shadowRect = new RectF();

        private final Point startPoint = new Point();
        private final Point pausePoint = new Point();
        private final Point control1 = new Point();
        private final Path heartPath = new Path();
        private final PathMeasure heartPathMeasure = new PathMeasure();
        /**
         * Distance along the main curve where the first leg ends and the second leg begins.
         */
        private float pauseOffset;
        /**
         * Shared by every set this heart creates. It is set on cancel and read on end to tell a
         * cancel from a normal finish.
         */
        private boolean isCanceled;

        private AnimatorSet animatorSet;

        public Heart(Bitmap heart, Bitmap shadow) {
            heartBmp = heart;
            shadowBmp = shadow;
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2f);
            paint.setStyle(Paint.Style.STROKE);
        }

        /**
         * Alpha 0 hides the heart even if its set is later drawn with old rectangles.
         */
        private void cancelAnim(){
            if(isAnim()) {
                animatorSet.cancel();
            }
            paint.setAlpha(0);
        }

        private void draw(Canvas canvas) {
            if(isAnim()) {
                canvas.save();
                canvas.drawBitmap(shadowBmp, null, shadowRect, paint);
                canvas.drawBitmap(heartBmp, null, heartRect, paint);
                canvas.restore();
            }
        }

        /**
         * Expects startPoint, control1 and pausePoint to be set first, since the first leg and its
         * length are built from them.
         */
        private void startAnim(long delay) {
            heartPath.reset();
            heartPath.moveTo(startPoint.x, startPoint.y);
            heartPath.quadTo(control1.x, control1.y, pausePoint.x, pausePoint.y);
            heartPathMeasure.setPath(heartPath, false);

            /*
            心形按曲线运动
             */
            ValueAnimator anim1 = createAnimator1();
            ValueAnimator animAlpha = createAlphaAnimator();

            /*
            加速飞向目标
             */
            ValueAnimator anim2 = createAnimator2();

            animatorSet = new AnimatorSet();
            // The 300 ms move and the 200 ms fade run together. anim2 starts after both, waits its
            // own 200 ms, then runs 500 ms, so one heart takes about 1000 ms.
            animatorSet.play(anim1).with(animAlpha).before(anim2);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The flag is reset on each start so that an earlier cancel cannot mark this
                    // run as cancelled.
                    isCanceled = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    onAnimEnd(isCanceled);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isCanceled = true;
                }
            });
            animatorSet.setStartDelay(delay);
            animatorSet.start();
        }

        private ValueAnimator createAlphaAnimator() {
            // Alpha rises from 100 to 255 in 200 ms and then stays at 255 until cancel.
            ValueAnimator animAlpha = ValueAnimator.ofInt(100, 255);
            animAlpha.setDuration(ANIM_ALPHA_DURATION);
            animAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (int) animation.getAnimatedValue();
                    paint.setAlpha(val);
                }
            });
            return animAlpha;
        }

        private ValueAnimator createAnimator1() {
            // The length is read once, right after startAnim set the leg path.
            final float pathLength = heartPathMeasure.getLength();
            ValueAnimator anim1 = ValueAnimator.ofFloat(0, 1f);
            final float[] tempPos = new float[2];
            anim1.setDuration(ANIM1_DURATION);
            anim1.setInterpolator(linearInterpolator);
            anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (float) animation.getAnimatedValue();
                    // Moves linearly along the first leg while the shadow sinks from 0 to
                    // shadowOffset by the pause point.
                    heartPathMeasure.getPosTan(pathLength * val, tempPos, null);
                    heartRect.left = tempPos[0] - heartBmp.getWidth() / 2f;
                    heartRect.top = tempPos[1] - heartBmp.getHeight() / 2f;
                    heartRect.right = tempPos[0] + heartBmp.getWidth() / 2f;
                    heartRect.bottom = tempPos[1] + heartBmp.getHeight() / 2f;
                    shadowRect.set(heartRect);
                    shadowRect.offset(0, shadowOffset * val);
                    BezierView.this.postInvalidate();
                }
            });
            return anim1;
        }

        private ValueAnimator createAnimator2() {
            // The main curve's length is captured when this animator is created, right after
            // showAnim set the path.
            final float pathLength = pathMeasure.getLength();
            final float[] tempPos = new float[2];
            ValueAnimator anim2 = ValueAnimator.ofFloat(0, 1f);
            anim2.setDuration(ANIM2_DURATION);
            anim2.setStartDelay(200);
            anim2.setInterpolator(accelerateInterpolator);
            anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (float) animation.getAnimatedValue();
                    // The distance runs from pauseOffset to the curve's end under acceleration.
                    // With length 1000, pauseOffset 300 and val 0.5, it is 650. The shadow rises
                    // back to the heart and meets it at the target.
                    pathMeasure.getPosTan(pauseOffset + (pathLength - pauseOffset) * val, tempPos, null);
                    heartRect.left = tempPos[0] - heartBmp.getWidth() / 2f;
                    heartRect.top = tempPos[1] - heartBmp.getHeight() / 2f;
                    heartRect.right = tempPos[0] + heartBmp.getWidth() / 2f;
                    heartRect.bottom = tempPos[1] + heartBmp.getHeight() / 2f;
                    shadowRect.set(heartRect);
                    shadowRect.offset(0, shadowOffset * (1-val));
                    BezierView.this.postInvalidate();
                }
            });
            return anim2;
        }

        private boolean isAnim(){
            // isStarted is true from start(), through the start delay, until the set ends or is
            // cancelled.
            return animatorSet != null && animatorSet.isStarted();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Any value other than -1 selects the screen-corner curve in showAnim, and the number itself
     * is not used.
     */
    public void setmarginBottom(int i) {
        bottom = i;
    }
}
