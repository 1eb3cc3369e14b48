/*
 * Draws one horizontal line whose height is driven by a looping animator. Each animation frame
 * stores the fraction and redraws, and onDraw turns it into a y position. Starting shows the view
 * and runs the animator; pausing or detaching cancels it.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Shown over the photo while it is being recognised: a line that sweeps down the view again
 * and again until pauseAnimation.
 */
public class CorrectionScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The fraction runs from 0 to 1 over 1.5 s at a linear pace and then starts again, without
     * end, until cancelled.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public CorrectionScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF2A93FF"));
        paint.setStrokeWidth(4f);
        animator.setDuration(1500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            // progress is the fraction of the sweep; invalidate makes onDraw place the line at it.
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void startAnimation() {
        setVisibility(VISIBLE);
        // start restarts from 0 even if it is already running.
        animator.start();
    }

    public void pauseAnimation() {
        // cancel leaves progress at its last value, but the view is hidden, so the stale line is
        // not seen.
        animator.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a view 800 px high at progress 0.25 draws the line at y = 200.
        float y = getHeight() * progress;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator keeps running after detach, so it is cancelled here to stop the
        // updates and redraws.
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
