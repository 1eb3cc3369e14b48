/*
 * Sweeps a slanted light stripe across the view in an endless loop. init stores two bands, each
 * given by a top and a height, and the x at which the stripe switches from the first band to the
 * second; it also sets the stripe's width and slant. move starts a repeating animator whose
 * updates set startX and redraw, and onDraw builds the stripe as a parallelogram at startX. init
 * should run before move, since every shape value starts at zero.
 */
package com.jalrorix.commonlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalrorix.util.Utils;

public class LightMoveView extends View {
    private Paint paint = new Paint();
    private int startX;
    private Path path;
    private int lightHeight1, lightTop1, x1;
    private ValueAnimator animator;
    private int lightHeight2;
    private int lightTop2;
    private int lightWidth;
    private int lightMoveX;

    public LightMoveView(Context context) {
        this(context, null);
    }

    public LightMoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xccf3f6fe);
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * Only a running animator is cancelled and dropped; calling move again builds a new one.
     */
    public void cancel() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    public void init(int lightHeight1, int lightTop1, int x1, int lightHeight2, int lightTop2) {
        this.lightHeight1 = lightHeight1;
        this.lightTop1 = lightTop1;
        this.x1 = x1;
        this.lightHeight2 = lightHeight2;
        this.lightTop2 = lightTop2;
        // The slant offset below is taken from the second band's height and used for both bands;
        // with lightHeight2 100 it comes to 36px.
        lightWidth = Utils.dp2px(getContext(), 8f);
        // 20 degrees in radians
        lightMoveX = (int) (Math.tan(0.3490658503988659) * lightHeight2);
    }

    /**
     * Values run from 0 to 3.5 over 3500ms, one unit per second. Only the first 1.5s moves the
     * stripe, from startX 0 to the view width; a value of 0.75 gives half the width. The remaining
     * 2s send no redraw, so the stripe rests where the last update left it until the loop
     * restarts.
     */
    public void move() {
        animator = ValueAnimator.ofFloat(0, 3.5f);
        animator.setDuration(3500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                if ((float) value <= 1.5f) {
                    startX = (int) ((float) value / 1.5f * getWidth());
                    invalidate();
                }
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // Left of x1 the stripe uses the first band, and from x1 on the second. Each shape has its
        // bottom edge from startX to startX + lightWidth and its top edge shifted right by
        // lightMoveX.
        if (startX < x1) {
            path.moveTo(startX, lightHeight1 + lightTop1);
            path.lineTo(startX + lightWidth, lightHeight1 + lightTop1);
            path.lineTo(startX + lightWidth + lightMoveX, lightTop1);
            path.lineTo(startX + lightMoveX, lightTop1);
        } else {
            path.moveTo(startX, lightHeight2 + lightTop2);
            path.lineTo(startX + lightWidth, lightHeight2 + lightTop2);
            path.lineTo(startX + lightWidth + lightMoveX, lightTop2);
            path.lineTo(startX + lightMoveX, lightTop2);
        }
        canvas.drawPath(path, paint);
    }
}
