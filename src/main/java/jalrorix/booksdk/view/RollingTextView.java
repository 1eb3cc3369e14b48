/*
 * Draws a short piece of text centred in the view, and when the text is replaced it rolls the new
 * text up into place while the previous text slides up and fades out. setText keeps the outgoing
 * text in oldText and sets the starting offsets and alphas. A single animator, built the first
 * time it is needed, then rewrites transY, oldTransY, alpha and oldAlpha on each frame and
 * redraws. onDraw paints both texts with those values through drawText, and oldText is cleared
 * when the animation ends.
 */
package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.jalrorix.util.Utils;

public class RollingTextView extends View {

    private final boolean debug = false;
    private Paint paint;
    private float textSize1, textSize2;
    private CharSequence text, oldText;
    private ValueAnimator animator;
    private float transY, oldTransY;
    private int alpha = 255, oldAlpha;

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel; for example, 12 dp at
     * density 2.75 gives 33.5 and so 33.
     */
    public static int dp2px(Context context, float dip){
        float density = context.getResources().getDisplayMetrics().density;
        dip = (dip * density) + 0.5f;
        return (int) dip;
    }

    public RollingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RollingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RollingTextView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        paint.setShadowLayer(3, 1, 1, 0xff808080);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        int size = Utils.isTablet(context)? 16 : 12;
        textSize1 = dp2px(context, size);
        textSize2 = dp2px(context, size);

    }

    /**
     * Replaces the constructor's paint with an orange 12 dp paint that has no shadow and no fake
     * bold, so it only has an effect when called after construction.
     */
    public void init1(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffbe682a);
        paint.setTextAlign(Paint.Align.CENTER);
        textSize1 = dp2px(context, 12);
        textSize2 = dp2px(context, 12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The new text is drawn first, so during a roll the outgoing text is painted over it.
        if (text != null) {
            drawText(canvas, text, transY, alpha);
        }
        if (oldText != null) {
            drawText(canvas, oldText, oldTransY, oldAlpha);
        }
    }

    /**
     * All characters but the last are drawn at textSize1 and the last one at textSize2, and the
     * two parts are centred as one run. With width 100, w1 60 and w2 20, x1 is 10, the first part
     * is centred at 40 and the last character at 80, because the paint aligns text on its centre.
     * The alpha is restored afterwards because both texts share this paint.
     */
    private void drawText(Canvas canvas, CharSequence text, float transY, int alpha) {
        paint.setTextSize(textSize1);
        float w1 = paint.measureText(text, 0, text.length() - 1);
        paint.setTextSize(textSize2);
        float w2 = paint.measureText(text, text.length() - 1, text.length());
        float x1 = (getWidth() - w1 - w2) / 2;

        int oldAlpha = paint.getAlpha();
        paint.setAlpha(alpha);
        paint.setTextSize(textSize1);
        float x = x1 + w1 / 2;
        float y = getHeight() * 0.75f + transY;
        canvas.drawText(text, 0, text.length() - 1, x, y, paint);
        paint.setTextSize(textSize2);
        x = getWidth() - x1 - w2 / 2;
        canvas.drawText(text, text.length() - 1, text.length(), x, y, paint);
        paint.setAlpha(oldAlpha);
    }

    public void setText(CharSequence text) {
        // The first text appears at once; only a replacement is animated.
        if (this.text != null) {
            oldText = this.text;
            this.text = text;
            transY = dp2px(getContext(), 20);
            oldTransY = 0;
            alpha = 0;
            oldAlpha = 255;
            startAnim();
        } else {
            this.text = text;
            invalidate();
        }
    }

    private void startAnim() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(100);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float v = (float) animation.getAnimatedValue();
                    // Over the linear 100 ms run, v goes from 0 to 1. The new text rises from 20
                    // dp below its rest line and fades in, while the old text rises 20 dp above it
                    // and fades out.
                    transY = dp2px(getContext(), 20) * (1 - v);
                    oldTransY = -dp2px(getContext(), 20) * v;
                    alpha = (int) (v * 255);
                    oldAlpha = (int) ((1 - v) * 255);
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    oldText = null;
                }
            });
        } else {
            if (animator.isStarted()) {
                // Cancelling runs onAnimationEnd, which nulls oldText, so the text just handed
                // over by setText is saved here and put back before the restart.
                CharSequence pendingOldText = oldText;
                animator.cancel();
                oldText = pendingOldText;
            }
        }
        animator.start();
    }
}
