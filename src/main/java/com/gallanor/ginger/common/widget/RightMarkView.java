/*
 * Animates a success mark in two stages that share one progress value. startAnimation runs
 * checkAnimator for 500 ms, during which onDraw traces the ring from 0 to progress of its length
 * over a faint full-circle background. When that stage ends, pathMeasure is switched to a
 * check-mark path and circleAnimator draws the mark over 300 ms while the full ring stays drawn.
 * pathMeasure, pathLength and progress are shared by both stages, so the order of the setup calls
 * matters; onMeasure keeps the view square.
 */
package com.gallanor.ginger.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.gallanor.ginger.common.R;

/**
 * 绘制带渐变色的圆环，圆环动画结束后绘制对勾。
 */
public class RightMarkView extends View {

    private final static String TAG = RightMarkView.class.getSimpleName();
    /**
     * Lower bound, in pixels, for the side of the measured square.
     */
    private static final int MIN_SIZE = 150;

    private Path circlePath;
    private Paint backgroundPaint;
    private Paint strokePaint;
    private float pathLength;
    private PathMeasure pathMeasure;
    private Path checkPath;
    private Path segmentPath;
    /**
     * Fraction from 0 to 1 of pathLength that is drawn; it is written by whichever animator is
     * running.
     */
    private float progress;
    private ValueAnimator checkAnimator;
    private ValueAnimator circleAnimator;
    private int size;
    /**
     * True once the ring stage has ended; it makes onDraw draw the full ring and keeps the second
     * stage from being started twice.
     */
    private boolean drawChecked = false;
    private int colorStart = 0xFFFF0000;
    private int colorEnd = 0xFFFFFF00;
    private float strokeWidth = 8;


    public RightMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();

        initAnimators();
        System.currentTimeMillis();

        // Posted so it runs after layout, when getWidth() is known; until then segmentPath is null
        // and onDraw draws nothing.
        post(new Runnable() {
            @Override
            public void run() {
                initCircle();
                initGradient();
            }
        });
    }

    private void initAnimators() {
        // This animator drives the check-mark stage; it has no end listener, so the sequence stops
        // when it finishes.
        circleAnimator = ValueAnimator.ofFloat(0f, 1f);
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        circleAnimator.setDuration(300);
        circleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        checkAnimator = ValueAnimator.ofFloat(0f, 1f);
        checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        checkAnimator.setDuration(500);
        checkAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Runs after the ring stage: switches the measured path to the check mark and starts the
        // second stage, whose animator restarts progress from 0.
        checkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!drawChecked) {
                    drawChecked = true;
                    initCheckPath();
                    circleAnimator.start();
                }
            }
        });
    }

    private void initCircle() {
        // Uses the width as the side, matching the square from onMeasure. The radius is inset by
        // half the stroke so the stroke stays inside the view: size 300 with stroke 8 gives center
        // 150, radius 146 and a length of about 917.
        this.size = this.getWidth();

        circlePath = new Path();
        float halfSize = size / 2;
        circlePath.addCircle(halfSize, size / 2, halfSize - strokeWidth / 2, Path.Direction.CW);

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

        backgroundPaint = new Paint();
    }

    private void initCheckPath() {
        checkPath = new Path();
        // Corners are fractions of size; for 300 px they are (90,150), (129,198) and (225,120).
        // Replacing pathMeasure's path makes later segments come from the check mark instead of
        // the ring.
        checkPath.moveTo((float) (size * 0.3), (float) (size * 0.5));
        checkPath.lineTo((float) (size * 0.43), (float) (size * 0.66));
        checkPath.lineTo((float) (size * 0.75), (float) (size * 0.4));
        pathMeasure.setPath(checkPath, false);
        pathLength = pathMeasure.getLength();
    }

    private void initGradient() {
        // Diagonal gradient across the square; after setColor both ends are equal, which gives a
        // solid stroke.
        LinearGradient linearGradient = new LinearGradient(0f, 0f, size, size, colorStart, colorEnd, Shader.TileMode.REPEAT);
        strokePaint.setShader(linearGradient);
    }

    /**
     * Sets stroke colors
     *
     * @param start start color
     * @param end end color
     */
    public void setColors(@ColorInt int start, @ColorInt int end) {
        // The gradient reads these colors in the posted initGradient and again in startAnimation.
        colorStart = start;
        colorEnd = end;
    }

    /**
     * Start check animation
     */
    public void startAnimation() {
        // Stroke width, colors and the current width are read here, so setters take effect on the
        // next call. backgroundPaint copies the stroke settings without the gradient, giving a
        // white_10 ring behind the animated one.
        strokePaint.setStrokeWidth(strokeWidth);
        backgroundPaint.set(strokePaint);
        backgroundPaint.setShader(null);
        strokePaint.setColor(colorStart);
        backgroundPaint.setColor(getResources().getColor(R.color.white_10));
        drawChecked = false;
        initCircle();
        initGradient();
        checkAnimator.start();
    }

    /**
     * Sets stroke color
     *
     * @param color color
     */
    public void setColor(@ColorInt int color) {
        // Both ends of the gradient get the same color, so the stroke is solid.
        colorStart = color;
        colorEnd = colorStart;
    }

    /**
     * Sets stroke width
     *
     * @param width width
     */
    public void setStrokeWidth(float width) {
        // Takes effect at the next startAnimation, which also recomputes the radius.
        strokeWidth = width;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running stage when the view leaves the window.
        boolean isCheckRunning = checkAnimator != null && checkAnimator.isRunning();
        if (isCheckRunning) {
            checkAnimator.cancel();
        }
        boolean isCircleRunning = circleAnimator != null && circleAnimator.isRunning();
        if (isCircleRunning) {
            circleAnimator.cancel();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segmentPath == null) {
            return;
        }
        canvas.drawPath(circlePath, backgroundPaint);
        if (drawChecked) {
            canvas.drawPath(circlePath, strokePaint);
        }
        segmentPath.reset();
        // For example, 917 × 0.5 draws half the ring; the segment starts with a move-to at the
        // start of the path.
        float stop = pathLength * progress;
        pathMeasure.getSegment(0f, stop, segmentPath, true);
        canvas.drawPath(segmentPath, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square of the smaller spec size, at least 150: specs of 400×300 give 300×300, and
        // 100×120 give 150×150.
        int sizeWartermark = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        sizeWartermark = Math.max(sizeWartermark, MIN_SIZE);
        setMeasuredDimension(sizeWartermark, sizeWartermark);
    }
}
