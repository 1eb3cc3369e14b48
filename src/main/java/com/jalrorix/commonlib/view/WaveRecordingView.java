/*
 * Draws a circular countdown ring with four rounded bars inside it, meant for a square view. The
 * constructor builds the paints, the bar positions and three animators. Two animators start each
 * other when they end, so once either one starts, the bar height keeps rising and falling. The
 * third animator empties the ring from full. onSizeChanged must run before anything is painted,
 * because it builds the rectangles that the ring and the background circle use. Nothing is drawn
 * while mProgressEnd is true, which holds at first and again after stopCountDown or when the
 * countdown ends.
 */
package com.jalrorix.commonlib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.jalrorix.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 录音波纹控件
 * 使用时设置宽度必须与高度一致，不然会有样式问题。
 */
public class WaveRecordingView extends View {
    private Paint mPaint = new Paint();
    private Paint mBgCirclePaint;
    private Paint mProgressPaint;
    private int mHeight;
    private RectF mCircleRectF;
    /**
     * Sweep angle of the ring in degrees: 360 is a full ring, and it falls toward 0 as the
     * countdown runs.
     */
    private int mProgress = 360;
    private int mLineWidth;
    private int mLineMargin;
    private ValueAnimator mAnimatorIncrease;
    private ValueAnimator mAnimatorDecrease;
    private ValueAnimator mProgressAnimator;
    private int mProgressWidth;
    private RectF mBgCircleRectF;
    /**
     * While true, onDraw returns before drawing anything, bars included, so the view stays blank
     * until showCountDown or startCountDown clears it.
     */
    private boolean mProgressEnd = true;
    /**
     * When false, onDraw covers the inside of the ring with the translucent dark fill.
     */
    private boolean mbgCircleHighLight = true;
    private List<WaveLine> mLineList;

    public WaveRecordingView(Context context) {
        this(context, null);
    }

    public WaveRecordingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveRecordingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#7ECC27"));
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(10f);

        mBgCirclePaint = new Paint();
        mBgCirclePaint.setStyle(Paint.Style.FILL);
        mBgCirclePaint.setColor(Color.parseColor("#66000000"));
        mBgCirclePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(Color.parseColor("#7ECC27"));
        mProgressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mLineWidth = Utils.dp2px(getContext(), 10f);
        mLineMargin = Utils.dp2px(getContext(), 6f);
        mProgressWidth = Utils.dp2px(getContext(), 5f);
        mProgressPaint.setStrokeWidth(mProgressWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        // Each bar is mLineWidth wide and followed by mLineMargin, so with 10dp and 6dp bar 1
        // spans 16dp to 26dp; only left and right are fixed here, and onDraw sets the vertical
        // extent.
        int width = 0;
        mLineList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            float left = width;
            width = width + mLineWidth + mLineMargin;
            // The bar at index 2 gets increase false and is drawn centred; the other three use the
            // inverse rule in onDraw.
            mLineList.add(new WaveLine((int)left, 0, width - mLineMargin, 0, i != 2));
        }

        // mHeight runs from 0.3 to 1.0 times this, so from 4.5dp to 15dp in pixels, truncated to
        // whole pixels.
        final int maxHeight = Utils.dp2px(context, 15f);
        mAnimatorIncrease = ValueAnimator.ofFloat(0.3f, 1f);
        mAnimatorIncrease.setInterpolator(new LinearInterpolator());
        mAnimatorIncrease.setDuration(300);

        mAnimatorDecrease = ValueAnimator.ofFloat(1f, 0.3f);
        mAnimatorDecrease.setInterpolator(new LinearInterpolator());
        mAnimatorDecrease.setDuration(300);

        mAnimatorDecrease.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mHeight = (int) (maxHeight * (float)animation.getAnimatedValue());
                invalidate();
            }
        });

        mAnimatorIncrease.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mHeight = (int)(maxHeight * (float)animation.getAnimatedValue());
                invalidate();
            }
        });

        // Each animator starts the other when it ends, so after a single start the height keeps
        // cycling, and no code in this class stops it.
        mAnimatorIncrease.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimatorDecrease.start();
            }
        });

        mAnimatorDecrease.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimatorIncrease.start();
            }
        });

        mProgressAnimator = ValueAnimator.ofFloat(0, 1);
        mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Counts the sweep down from 360 to 0; at fraction 0.25 it is (int)(360 * 0.75) =
                // 270.
                mProgress = (int) (360 * (1.0f - animator.getAnimatedFraction()));
                invalidate();
            }
        });
        mProgressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the countdown ends, the next frame draws nothing at all, not just an empty
                // ring.
                mProgressEnd = true;
                invalidate();
            }
        });
    }

    public void bgCircleHighLight(boolean isHighLight) {
        mbgCircleHighLight = isHighLight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgressEnd) {
            return;
        }
        for (WaveLine waveLine : mLineList) {
            // top and bottom are written every frame, but only the increase-false bar reads them.
            waveLine.top = (int) (getHeight() / 2.0f - mHeight);
            waveLine.bottom = (int) (getHeight() / 2.0f + mHeight);
            if (waveLine.increase) {
                // These bars span from mHeight to the view height minus mHeight, so they shrink as
                // mHeight grows while the centred bar grows, and the bars move in opposite
                // directions.
                canvas.drawRoundRect(waveLine.left, mHeight, waveLine.right, getHeight() - mHeight, 15f, 15f, mPaint);
            } else {
                canvas.drawRoundRect(waveLine.left, waveLine.top, waveLine.right, waveLine.bottom, 15f, 15f, mPaint);
            }
        }
        // Starts at 12 o'clock; the negative sweep runs counter-clockwise, so the remaining arc
        // shrinks back toward the top.
        canvas.drawArc(mCircleRectF, -90.0f, -mProgress, false, mProgressPaint);

        if (!mbgCircleHighLight) {
            canvas.drawCircle(mBgCircleRectF.left + mBgCircleRectF.width() / 2, mBgCircleRectF.top + mBgCircleRectF.width() / 2, mBgCircleRectF.width() / 2, mBgCirclePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A square of side h, centred horizontally and inset by half the stroke so the
        // round-capped stroke stays inside the view; with w = h = 100 and a 10px stroke it spans 5
        // to 95.
        mCircleRectF = new RectF(w / 2.0f - h / 2.0f + mProgressWidth / 2.0f, mProgressWidth / 2.0f, w / 2.0f + h / 2.0f - mProgressWidth / 2.0f, h - mProgressWidth / 2.0f);
        // Inset by a full stroke width so the dark fill sits just inside the ring's stroke.
        mBgCircleRectF = new RectF(w / 2.0f - h / 2.0f + mProgressWidth, mProgressWidth, w / 2.0f + h / 2.0f - mProgressWidth, h - mProgressWidth);
    }

    /**
     * 显示倒计时进度条
     */
    public void showCountDown() {
        mProgressEnd = false;
        invalidate();
    }

    /**
     * 开始倒计时，由满进度向无进度反向播放
     */
    public void startCountDown(long duration) {
        // Clears the hide flag so that each frame is drawn as the animator sweeps the ring from
        // full to empty.
        mProgressEnd = false;
        mProgressAnimator.start();
        mProgressAnimator.setDuration(duration);
    }

    /**
     * 停止倒计时，恢复满进度条
     */
    public void stopCountDown() {
        // Cancelling also fires onAnimationEnd; the lines below reset the sweep to 360 so the next
        // showCountDown starts from a full ring.
        if (mProgressAnimator != null && mProgressAnimator.isRunning()) {
            mProgressAnimator.cancel();
        }
        mProgress = 360;
        mProgressEnd = true;
        invalidate();
    }

    /**
     * Bar rectangle in pixels; increase selects which of the two drawing rules onDraw applies.
     */
    public static class WaveLine {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public boolean increase;

        public WaveLine(int left, int top, int right, int bottom, boolean increase) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.increase = increase;
        }
    }
}
