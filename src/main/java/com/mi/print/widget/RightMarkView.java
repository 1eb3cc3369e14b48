/*
 * Draws an animated success mark: a gradient ring traces itself around the view, then a check mark
 * is drawn stroke by stroke inside it. startAnimation resets state, builds the circle path and
 * shader, and starts the circle animator. When that animator ends, its listener swaps the shared
 * PathMeasure onto the check path and starts the check animator. Both animators write the same
 * progress field, which onDraw turns into a partial segment of whichever path the measure holds at
 * that moment.
 */
package com.mi.print.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class RightMarkView extends View {

    private Paint strokePaint;

    /**
     * Applied to the paint only in startAnimation, so a value set by setStrokeWidth takes effect
     * on the next run.
     */
    private float strokeWidth = 8;

    private Path circlePath;

    private Path checkPath;

    private Path segmentPath;

    /**
     * Holds the circle first and the check path after the circle finishes; pathLength always
     * describes the path currently set here.
     */
    private PathMeasure pathMeasure;

    private float pathLength;

    private int viewSize;

    /**
     * Fraction from 0 to 1 of pathLength to draw, shared by both animators.
     */
    private float progress;

    private ValueAnimator checkAnimator;

    private ValueAnimator circleAnimator;

    /**
     * Reset by startAnimation so the end listener switches to the check path once per run; once
     * true, onDraw strokes the whole ring.
     */
    private boolean circleDrawn = false;

    private int strokeColor = Color.RED;

    private int endColor = Color.YELLOW;

    /**
     * A copy of the stroke settings without the shader, used to draw the full ring in a plain
     * colour beneath the animated segment.
     */
    private Paint fillPaint;

    public RightMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        initAnimators();
        System.currentTimeMillis();
        // Deferred with post so getWidth is read after construction, when layout may have given
        // the view a size.
        post(new Runnable() {
            @Override
            public void run() {
                initCirclePath();
                initShader();
            }
        });

    }

    private void initAnimators() {
        checkAnimator = ValueAnimator.ofFloat(0, 1);
        checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        checkAnimator.setDuration(300L);
        checkAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        circleAnimator = ValueAnimator.ofFloat(0, 1);
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        circleAnimator.setDuration(500L);
        circleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // once the circle is complete, draw the check mark
        circleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The check path is built here, not earlier, because it replaces the circle in
                // pathMeasure.
                if (!circleDrawn) {
                    circleDrawn = true;

                    initCheckPath();
                    checkAnimator.start();
                }
            }
        });
    }

    private void initCirclePath() {
        viewSize = getWidth();
        circlePath = new Path();
        float cx = viewSize / 2;
        float cy = viewSize / 2;
        // Subtracting half the stroke keeps the ring inside the bounds: at width 300 and stroke 8,
        // cx is 150 and the radius is 146.
        float radius = cx - strokeWidth / 2.f;
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
        pathMeasure = new PathMeasure();
        pathMeasure.setPath(circlePath, false);
        pathLength = pathMeasure.getLength();
        segmentPath = new Path();
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint = new Paint();
    }

    private void initCheckPath() {
        checkPath = new Path();
        // Points scale with the view: at size 300 the mark runs (90,150) to (129,198) to
        // (225,120).
        checkPath.moveTo((float) (viewSize * 0.3), (float) (viewSize * 0.5));
        checkPath.lineTo((float) (viewSize * 0.43), (float) (viewSize * 0.66));
        checkPath.lineTo((float) (viewSize * 0.75), (float) (viewSize * 0.40));
        pathMeasure.setPath(checkPath, false);
        pathLength = pathMeasure.getLength();
    }

    private void initShader() {
        // Rebuilt with the current colours on each run, so setColor shows up at the next
        // startAnimation.
        LinearGradient shader = new LinearGradient(0, 0, viewSize, viewSize, strokeColor, endColor, Shader.TileMode.REPEAT);
        strokePaint.setShader(shader);
    }

    public void startAnimation() {
        // The width is set before fillPaint copies strokePaint, so both draw rings of the same
        // thickness.
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint.set(strokePaint);
        fillPaint.setShader(null);
        strokePaint.setColor(strokeColor);
        // fill color resource
        fillPaint.setColor(getResources().getColor(2131034314));
        circleDrawn = false;
        initCirclePath();
        initShader();
        circleAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (circleAnimator != null && circleAnimator.isRunning()) {
            circleAnimator.cancel();
        }
        if (checkAnimator != null && checkAnimator.isRunning()) {
            checkAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until initCirclePath has run.
        if (segmentPath == null) {
            return;
        }
        canvas.drawPath(circlePath, fillPaint);
        if (circleDrawn) {
            canvas.drawPath(circlePath, strokePaint);
        }

        segmentPath.reset();
        // With the circle's length near 918 at size 300, progress 0.5 draws about 459 pixels of
        // arc.
        float stop = pathLength * progress;
        pathMeasure.getSegment(0, stop, segmentPath, true);
        canvas.drawPath(segmentPath, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the smaller side but never less than 150: 400 by 300 gives 300, and 100 by 120
        // gives 150.
        int size = Math.max(Math.min(width, height), 150);
        setMeasuredDimension(size, size);
    }

    public void setColor(@ColorInt int color) {
        // Setting both gradient ends to the same colour gives a solid stroke.
        strokeColor = color;
        endColor = color;
    }

    public void setStrokeWidth(float w) {
        strokeWidth = w;
    }
}
