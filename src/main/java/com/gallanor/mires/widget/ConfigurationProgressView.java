/*
 * Draws a stroked arc that starts as a gray track and fills with a colored progress segment.
 * Attributes from XML set the stroke width, the two colors, the progress and the maximum; the
 * setters change them later and then invalidate. Progress can jump at once or animate linearly
 * through a ValueAnimator. Only one animator is kept at a time: it is cancelled when a new value
 * is set or when the view leaves the window. Progress values are validated in onDraw, so an
 * invalid combination throws on the next draw, not in the setter.
 */
package com.gallanor.mires.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.mires.R;

public class ConfigurationProgressView extends RelativeLayout {
    /**
     * Holds pixels; init replaces this default with the XML value, or 1.5dp if none is given.
     */
    private float mStrokeWidth = 15.0F;//圆弧高度
    /**
     * The canvas is rotated by this angle, and arc angle 0 starts at 3 o'clock going clockwise.
     * With a 250-degree sweep the arc runs from 145 to 395 degrees. That leaves a 110-degree gap
     * centred at the bottom (90 degrees).
     */
    private final int START_ANGLE = 145;//起始角度
    private final int TOTAL_SWEEP_ANGLE = 250;//总弧度
    private Paint mProgressPaint;//绘制圆弧的画笔
    private int mProgressColor = Color.BLUE;//进度的颜色
    private int mProgressBgColor = Color.GRAY;//进度背景颜色
    private int mProgress = 0;//进度
    private int mMaxProgress = 100;//最大值
    private ValueAnimator mProgressAnim;

    public ConfigurationProgressView(Context context) {
        this(context, null);
    }

    public ConfigurationProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ConfigurationProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public ConfigurationProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * 解绑页面停止动画
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animator so its update listener no longer writes mProgress or calls
        // invalidate on a detached view.
        cancelAnim();
    }

    private void cancelAnim() {
        if (mProgressAnim != null) {
            mProgressAnim.cancel();
            mProgressAnim = null;
        }
    }

    /**
     * 检查进度是否合法
     */
    private void checkProgressLegal() {
        // Zero passes every check and so does progress equal to max; only negative values or
        // progress above max throw.
        if (mProgress < 0) {
            throw new IllegalStateException("progress must > 0");
        }
        if (mMaxProgress < 0) {
            throw new IllegalStateException("max progress must > 0");
        }

        if (mMaxProgress < mProgress) {
            throw new IllegalStateException("max progress must > progress");
        }
    }


    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        // RelativeLayout is a ViewGroup, and ViewGroups skip onDraw by default; without this line
        // no arc would be drawn.
        setWillNotDraw(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConfigurationProgressView);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ConfigurationProgressView_strokeWidth,
                DisplayUtils.dp2px(context, 1.5F));
        mProgressColor = typedArray.getColor(R.styleable.ConfigurationProgressView_progressColor, Color.BLUE);
        mProgressBgColor = typedArray.getColor(R.styleable.ConfigurationProgressView_progressBgColor, Color.GRAY);
        mProgress = typedArray.getInteger(R.styleable.ConfigurationProgressView_progress, 0);
        mMaxProgress = typedArray.getInteger(R.styleable.ConfigurationProgressView_maxProgress, 100);
        typedArray.recycle();

        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.SQUARE);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        checkProgressLegal();

        // Rotating around the centre means the arcs can use start angle 0 and still begin at
        // START_ANGLE; restore at the end undoes the rotation for children.
        canvas.save();
        //旋转来实现起始角度
        canvas.rotate(START_ANGLE, getWidth() / 2.0F, getHeight() / 2.0F);

        //绘制底板
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setColor(mProgressBgColor);
        // The bounds are inset by half the stroke on every side so the stroke stays inside the
        // padding. The left and top edges get 1px more.
        canvas.drawArc(1+getPaddingLeft()+mStrokeWidth/2,1+ getPaddingTop()+mStrokeWidth/2,
                getWidth()-getPaddingRight()-mStrokeWidth/2,getHeight()-getPaddingBottom()
                        - mStrokeWidth/2,0,TOTAL_SWEEP_ANGLE,false,mProgressPaint);

        //绘制进度
        mProgressPaint.setColor(mProgressColor);
        canvas.drawArc(1+getPaddingLeft()+mStrokeWidth/2,1+ getPaddingTop()+mStrokeWidth/2,
                getWidth()-getPaddingRight()-mStrokeWidth/2,getHeight()-getPaddingBottom()
                        - mStrokeWidth/2,0,mMaxProgress == 0 ? 0 : TOTAL_SWEEP_ANGLE*mProgress/mMaxProgress,false,mProgressPaint);

        canvas.restore();
    }

    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * A duration of 0 or less sets the value at once through setProgress(int).
     */
    public void setProgress(int progress, long duration) {
        if (duration <= 0L) {
            setProgress(progress);
            return;
        }

        cancelAnim();

        // Starts from the current mProgress, so cancelling a running animation first makes the new
        // one continue from wherever the old one stopped.
        mProgressAnim = ValueAnimator.ofInt(mProgress, progress);
        mProgressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });

        mProgressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Clears the field once the animation finishes, so a later cancelAnim has nothing
                // left to cancel.
                cancelAnim();
            }
        });
        mProgressAnim.setInterpolator(new LinearInterpolator());
        mProgressAnim.setDuration(duration);
        mProgressAnim.start();
    }

    /**
     * Cancelling here stops a running animator from overwriting this value on its next frame.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        cancelAnim();
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.mStrokeWidth = strokeWidth;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.mProgressColor = progressColor;
        invalidate();
    }

    public void setProgressBgColor(int progressBgColor) {
        this.mProgressBgColor = progressBgColor;
        invalidate();
    }
}
