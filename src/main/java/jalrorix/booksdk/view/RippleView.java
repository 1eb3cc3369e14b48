/*
 * Draws a ripple of six filled circles around a given point, each growing to 50 dp while fading
 * out. startRippleAnim stores the center and cancels any running set. On first use it creates the
 * circles, then starts each circle's animator with a 100 ms stagger. Update listeners feed each
 * animated value into its circle and invalidate, so onDraw repaints every circle with its current
 * radius and alpha.
 */
package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.jalrorix.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波效果
 */

public class RippleView extends View {

    /**
     * Created on the first start and reused afterwards.
     */
    private List<Circle> mRipples = new ArrayList<>();
    private AnimatorSet mRippleAnim;
    private Paint ripperPaint;
    private static final int RIPPER_COLOR = 0xff00b9ff;//画笔颜色
    /**
     * Largest radius a circle reaches, 50 dp in pixels.
     */
    private int circleWidth;
    private static final Interpolator interpolator = new LinearInterpolator();

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private float clickX, clickY;//点击位置

    @Override
    protected void onDraw(Canvas canvas) {
        drawInCircle(canvas);
    }

    /**
     * Every circle shares the click point; its width is the radius and its alpha is applied to the
     * shared paint before each draw.
     */
    private void drawInCircle(Canvas canvas) {
        for (int i = 0; i < mRipples.size(); i++) {
            Circle circle = mRipples.get(i);
            ripperPaint.setAlpha(circle.alpha);
            canvas.drawCircle(clickX, clickY, circle.width, ripperPaint);
        }
    }

    private void init() {
        circleWidth = Utils.dp2px(getContext(), 50);

        ripperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripperPaint.setColor(RIPPER_COLOR);
        ripperPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 开始动画
     *
     * @param x 点击位置x
     * @param y 点击位置y
     */
    public void startRippleAnim(float x, float y) {
        this.clickX = x;
        this.clickY = y;

        if (mRippleAnim != null) {
            mRippleAnim.cancel();
        }
        mRippleAnim = new AnimatorSet();
        if (mRipples.isEmpty()) {
            // Six circles are created once.
            for (int i = 0; i < 6; i++) {
                Circle circle = new Circle(circleWidth);
                mRipples.add(circle);
            }
        }

        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < mRipples.size(); i++) {
            final Circle circle = mRipples.get(i);
            // Each animator keeps the delay from its creation, i × 100 ms, since startAnim reuses
            // an existing animator.
            ValueAnimator animator = circle.startAnim(i * 100);
            animatorList.add(animator);

            // Clears the reused animator's old listener so repeated starts don't stack updates.
            animator.removeAllUpdateListeners();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    circle.update(value);
                    invalidate();
                }
            });
        }

        mRippleAnim.playTogether(animatorList);
        mRippleAnim.start();
    }

    static class Circle {
        int maxWidth;
        int alpha;
        int width;
        ValueAnimator animator;

        Circle(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        /**
         * Resets the circle to invisible and returns its single animator, creating it with a 900
         * ms linear run from 0 to 255 on first use.
         */
        ValueAnimator startAnim(long delay) {
            alpha = 0;
            width = 0;
            if (animator == null) {
                animator = ValueAnimator.ofInt(0, 255);
                animator.setInterpolator(interpolator);
                animator.setDuration(900);
                animator.setStartDelay(delay);
            }
            return animator;
        }

        /**
         * Maps progress to fade and size: value 128 with maxWidth 150 gives alpha 127 and width
         * 75.
         */
        void update(int value) {
            alpha = 255 - value;
            width = (int) ((maxWidth * value) / 255.0f);
        }
    }
}
