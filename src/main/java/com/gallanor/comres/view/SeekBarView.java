/*
 * A custom horizontal seek bar view that draws a rounded track, a filled progress segment, a
 * circular thumb and, while dragging, a round bubble showing the numeric progress. Touch handling
 * hit-tests the thumb on down, maps the pointer's X to a progress value through clamp while
 * moving, and reports begin, progress and finish to an optional listener. The thumb's X is
 * computed in onDraw and stored in progressPosition, so the hit test always uses the position from
 * the last draw. Pressing and releasing animate the thumb radius through an ObjectAnimator that
 * drives setMThumbRadius. In center mode progress is signed around the middle of the track.
 */
package com.gallanor.comres.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.ColorInt;

import com.gallanor.comres.R;

public class SeekBarView extends View
{
    private static final int DEFAULT_TOUCH_TARGET_SIZE = 40;

    /**
     * Reused by onDraw on every frame; each pass rewrites all their edges, so they carry nothing
     * between draws.
     */
    private RectF mTextRectF, mBackRectF, mProgressRectF;
    private Paint mProgressBackPaint, mProgressPaint, mThumbPaint, mTextBackPaint, mTextPaint;
    private OnSeekBarChangeListener mOnSeekBarChangeListener;
    private int mMinProgress = 0;
    private int mMaxProgress = 100;

    @ColorInt
    private int mProgressBackColor = 0xFF303233;
    /**
     * Track length in pixels between the thumb's leftmost and rightmost centers; 0 means unset,
     * and onLayout then fills it from the available width.
     */
    private float mWidth;
    /**
     * Field defaults go through dp2px and sp2px, which read the system display metrics, so they
     * work before the constructor body runs; initViewStyle may then replace them with XML
     * attribute values.
     */
    private float mProgressBackHeight = dp2px(16);
    @ColorInt
    private int mProgressColor = 0xFF0C84FF;
    private float mProgressHeight = dp2px(12);
    /**
     * In center mode this can be negative, which puts the thumb left of the middle; in normal mode
     * it runs from the minimum up to mMaxProgress.
     */
    private int mProgress = 50;
    /**
     * The radius actually drawn; it starts at mThumbNormalRadius and is animated toward the
     * pressed or normal radius by getTargetAnimator.
     */
    private float mThumbRadius = dp2px(4);
    private float mThumbNormalRadius = dp2px(4);
    private float mThumbPressedRadius = dp2px(4);
    @ColorInt
    private int mThumbColor = 0xFFFFFFFF;
    private int mThumbPressedColor = 0xFFFFFFFF;
    private float mTextSize = sp2px(16);
    @ColorInt
    private int mTextColor = 0xFFFFFFFF;
    @ColorInt
    private int mTextBackColor = 0xFF0C84FF;
    private float mTextBackRadius = dp2px(28);
    private float mBaselineBottom = dp2px(16);
    /**
     * Time of the last move that redrew and notified the listener, used to limit that work to once
     * every 50 ms.
     */
    private long mLastTime;
    private ObjectAnimator mAnimator;
    /**
     * true: with center mode, use middle part as 0
     * false: normal mode, use start part as 0.
     */
    private boolean mIsCenterState = false;
    /**
     * false: progress text follows the thumb.
     * true: progress text stays fixed in the middle.
     */
    private boolean mIsFixedInMiddle = false;
    /**
     * Set on a successful press and cleared on up or cancel; onDraw draws the bubble only while it
     * is true.
     */
    private boolean mNeedShowText = false;

    /**
     * Written by isTouchingTarget: whether the press landed on the thumb, the thumb's X from the
     * last draw, and the id of the pointer that grabbed it.
     */
    private boolean isTouchLegal = false;
    private float progressPosition;
    private int pointId;

    public SeekBarView(Context context) {
        this(context, null);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViewStyle must run first, because the animator starts from mThumbRadius and initPaint
     * copies the colors and sizes into the paints when they are created.
     */
    public SeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewStyle(context, attrs);
        mAnimator = getTargetAnimator(false);
        mTextRectF = new RectF();
        mBackRectF = new RectF();
        mProgressRectF = new RectF();
        initPaint();
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 4 dp at density 2.625 gives
     * 10.5 + 0.5, which truncates to 11.
     */
    private int dp2px(float dpVal) {
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private int sp2px(float spVal) {
        return (int) (spVal * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reserves room for the larger of the bubble's diameter and the track height. At density 2
        // with the defaults that is max(112, 32) = 112, so a 600 px view with no padding leaves
        // 488 px.
        final float padding = Math.max(mTextBackRadius * 2, mProgressBackHeight);
        final float total = getWidth() - getPaddingLeft() - getPaddingRight() - padding;
        // A configured width is kept unless it is unset or wider than the space now available;
        // once shrunk here it is not enlarged by a later, wider layout.
        if (mWidth == 0 || mWidth > total) {
            mWidth = total;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth() / 2 is integer division, so for an odd width the center is rounded down
        // before conversion to float; the track line sits mBaselineBottom above the view's bottom
        // edge.
        float mCenterX = getWidth() / 2;
        float mCenterY = getHeight() - mBaselineBottom;
        float mStartX = mCenterX - mWidth / 2;
        float mStartY = mCenterY;
        float mEndX = mCenterX + mWidth / 2;
        float mEndY = mCenterY;
        final float mProgressBackHalfHeight = mProgressBackHeight / 2;
        // The background extends half its height past each end, so its rounded caps still surround
        // the thumb at the extreme positions.
        mBackRectF.left = mStartX - mProgressBackHalfHeight;
        mBackRectF.top = mStartY - mProgressBackHalfHeight;
        mBackRectF.right = mEndX + mProgressBackHalfHeight;
        mBackRectF.bottom = mEndY + mProgressBackHalfHeight;
        canvas.drawRoundRect(mBackRectF, mProgressBackHeight / 2, mProgressBackHeight / 2, mProgressBackPaint);

        final float mProgressHalfHeight = mProgressHeight / 2;
        if (mIsCenterState) {
            // Only half the width is used on each side. With width 400, range 0 to 100 and
            // progress 50, the thumb lands 100 px right of center, and the int cast truncates the
            // offset.
            progressPosition = mCenterX + (int) (mProgress * (mWidth / 2) / (mMaxProgress - mMinProgress));
            // Moving the fill's start to the center makes the progress segment grow outward from
            // the middle in either direction.
            mStartX = mCenterX;
        } else {
            progressPosition = mStartX + mWidth * mProgress / (mMaxProgress - mMinProgress);
        }
        mProgressRectF.top = mStartY - mProgressHalfHeight;
        mProgressRectF.bottom = mEndY + mProgressHalfHeight;
        // Positive progress fills from the start to the thumb, and zero or negative fills from the
        // thumb back to the start; at zero in normal mode both ends coincide, leaving a dot one
        // mProgressHeight wide.
        if (mProgress > 0) {
            mProgressRectF.left = mStartX - mProgressHalfHeight;
            mProgressRectF.right = progressPosition + mProgressHalfHeight;
        } else {
            mProgressRectF.left = progressPosition - mProgressHalfHeight;
            mProgressRectF.right = mStartX + mProgressHalfHeight;
        }
        canvas.drawRoundRect(mProgressRectF, mProgressHeight / 2, mProgressHeight / 2, mProgressPaint);

        canvas.drawCircle(progressPosition, mStartY, mThumbRadius, mThumbPaint);

        if (mNeedShowText) {
            float textBackgroundX = mIsFixedInMiddle ? mCenterX : progressPosition;
            // The bubble's bottom sits 16 dp above the track line, and its center is one radius
            // higher still.
            mCenterY = mStartY - dp2px(16);
            float textBackgroundY = mCenterY - mTextBackRadius;

            canvas.drawCircle(textBackgroundX, textBackgroundY, mTextBackRadius, mTextBackPaint);
            String text = String.valueOf(mProgress);
            // The label is centered horizontally by its measured width; vertically, adding half
            // the text size to the baseline only approximates centering.
            float textX = textBackgroundX - mTextPaint.measureText(text) / 2;
            float textY = textBackgroundY + mTextSize / 2;
            canvas.drawText(text, textX, textY, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Returning false on ACTION_DOWN means this view receives no further events for
                // that gesture.
                if (!isTouchingTarget(event)) {
                    return false;
                }
                checkTouchingTarget(event);
                mNeedShowText = true;
                if (null != mOnSeekBarChangeListener) {
                    mOnSeekBarChangeListener.onBegin();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouchLegal && event.getPointerId(event.getActionIndex()) == pointId) {
                    // Progress changes on every move; only the redraw and the onProgress callback
                    // below are throttled.
                    mProgress = (int) clamp((int) event.getX());
                    long time = System.currentTimeMillis();
                    // Moves closer than 50 ms to the last reported one still consume the event but
                    // skip the redraw and callback; onFinished later reports the latest value.
                    if (time - mLastTime < 50) {
                        return true;
                    }
                    mLastTime = time;
                    invalidate();
                    if (null != mOnSeekBarChangeListener) {
                        mOnSeekBarChangeListener.onProgress(mProgress);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel shrinks the thumb back if it was grabbed, hides the bubble and reports
                // the current progress with isFromCode false.
                invalidate();
                if (isTouchLegal) {
                    mAnimator.cancel();
                    mAnimator = getTargetAnimator(false);
                    mAnimator.start();
                }
                isTouchLegal = false;
                mNeedShowText = false;
                if (null != mOnSeekBarChangeListener) {
                    mOnSeekBarChangeListener.onFinished(mProgress, false);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                invalidate();
                // Only the release of the pointer that grabbed the thumb animates it back to
                // normal size, but onFinished is called for every up event.
                if (isTouchLegal && event.getPointerId(event.getActionIndex()) == pointId) {
                    mAnimator.cancel();
                    mAnimator = getTargetAnimator(false);
                    mAnimator.start();
                }
                mNeedShowText = false;
                if (null != mOnSeekBarChangeListener) {
                    mOnSeekBarChangeListener.onFinished(mProgress, false);
                }
                break;
        }
        return true;
    }

    /**
     * Repeats the hit test and, on a hit, replaces any running radius animation with one growing
     * toward the pressed radius.
     */
    private void checkTouchingTarget(MotionEvent event) {
        if (isTouchingTarget(event)) {
            mAnimator.cancel();
            mAnimator = getTargetAnimator(true);
            mAnimator.start();
        }
    }

    /**
     * Besides answering, this sets isTouchLegal and, on a hit, records the pointer id that later
     * move and up events are matched against.
     */
    private boolean isTouchingTarget(MotionEvent event) {
        float x = progressPosition;
        // The hit test is horizontal only. It compares the touch's view-local X against the thumb,
        // using a fixed window of 40 px on each side rather than dp.
        isTouchLegal = (event.getX(event.getActionIndex()) > (x - DEFAULT_TOUCH_TARGET_SIZE)) && event.getX(event.getActionIndex()) < (x + DEFAULT_TOUCH_TARGET_SIZE);
        if (isTouchLegal) {
            pointId = event.getPointerId(event.getActionIndex());
        }
        return isTouchLegal;
    }

    /**
     * Maps a view-local X to progress. In normal mode with view width 600 and mWidth 400 the track
     * spans 100 to 500, so X = 300 gives 100 × 200 / 400 = 50. In center mode X = 400 gives 100 ×
     * 100 / 200 = 50 and X = 200 gives -50; anything past the ends gives mMaxProgress or
     * -mMaxProgress.
     */
    private float clamp(int posX) {
        float centerX = getWidth() / 2;
        float leftX = centerX - mWidth / 2;
        float rightX = centerX + mWidth / 2;

        if (mIsCenterState) {
            if (posX > centerX) {
                if (posX >= rightX) {
                    posX = mMaxProgress;
                } else {
                    posX = (int) ((mMaxProgress - mMinProgress) * (posX - centerX) / (mWidth / 2));
                }
            } else {
                // In this branch X is at most the center, so this case is reached only when X
                // equals the center exactly.
                if (posX >= centerX) {
                    posX = mMinProgress;
                } else if (posX <= leftX) {
                    posX = -mMaxProgress;
                } else {
                    posX = (int) ((mMaxProgress - mMinProgress) * (posX - centerX) / (mWidth / 2));
                }
            }
        } else {
            if (posX >= rightX) {
                posX = mMaxProgress;
            } else if (posX <= leftX) {
                posX = mMinProgress;
            } else {
                posX = (int) ((mMaxProgress - mMinProgress) * (posX - leftX) / mWidth);
            }
        }
        return posX;
    }

    public int getProgress() {
        return mProgress;
    }

    private void initPaint() {
        mProgressBackPaint = new Paint();
        mProgressBackPaint.setAntiAlias(true);
        mProgressBackPaint.setColor(mProgressBackColor);
        mProgressBackPaint.setStrokeWidth(mProgressBackHeight);
        mProgressBackPaint.setStyle(Paint.Style.FILL);
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeWidth(mProgressHeight);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mThumbPaint = new Paint();
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setStrokeWidth(mProgressHeight);
        mThumbPaint.setColor(mThumbColor);
        mThumbPaint.setStyle(Paint.Style.FILL);

        mTextBackPaint = new Paint();
        mTextBackPaint.setAntiAlias(true);
        mTextBackPaint.setColor(mTextBackColor);
        mTextBackPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
    }

    /**
     * Reads the view's own attributes first, then the progress and background color from the
     * CommonAttr styleable; the field values serve as defaults when an attribute is absent.
     */
    private void initViewStyle(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarView);
        mMaxProgress = a.getInteger(R.styleable.SeekBarView_maxProgress, mMaxProgress);
        mMinProgress = a.getInteger(R.styleable.SeekBarView_minProgress, mMinProgress);
        mWidth = a.getDimension(R.styleable.SeekBarView_width, mWidth);
        mIsCenterState = a.getBoolean(R.styleable.SeekBarView_centerState, mIsCenterState);
        mIsFixedInMiddle = a.getBoolean(R.styleable.SeekBarView_fixInMiddle, mIsFixedInMiddle);
        mProgressBackHeight = a.getDimension(R.styleable.SeekBarView_backHeight, mProgressBackHeight);
        mProgressColor = a.getColor(R.styleable.SeekBarView_progressColor, mProgressColor);
        mProgressHeight = a.getDimension(R.styleable.SeekBarView_progressHeight, mProgressHeight);
        mThumbNormalRadius = a.getDimension(R.styleable.SeekBarView_thumbNormalRadius, mThumbNormalRadius);
        mThumbPressedRadius = a.getDimension(R.styleable.SeekBarView_thumbPressRadius, mThumbPressedRadius);
        mThumbColor = a.getColor(R.styleable.SeekBarView_thumbColor, mThumbColor);
        mThumbPressedColor = a.getColor(R.styleable.SeekBarView_pressedColor, mThumbPressedColor);
        mTextColor = a.getColor(R.styleable.SeekBarView_textThumbColor, mTextColor);
        mTextSize = a.getDimension(R.styleable.SeekBarView_textSize, mTextSize);
        mTextBackColor = a.getColor(R.styleable.SeekBarView_textBackColor, mTextBackColor);
        mTextBackRadius = a.getDimension(R.styleable.SeekBarView_textBackRadius, mTextBackRadius);
        mBaselineBottom = a.getDimension(R.styleable.SeekBarView_baselineBottom, mBaselineBottom);

        // The thumb is drawn at its normal radius until a press starts the grow animation.
        mThumbRadius = mThumbNormalRadius;
        a.recycle();
        a = context.obtainStyledAttributes(attrs, R.styleable.CommonAttr);
        mProgress = a.getInteger(R.styleable.CommonAttr_progress, mProgress);
        mProgressBackColor = a.getColor(R.styleable.CommonAttr_backColor, mProgressBackColor);
        a.recycle();
    }

    /**
     * ObjectAnimator resolves the "mThumbRadius" property to setMThumbRadius; each frame posts a
     * redraw, and the listeners are removed once the animation ends.
     */
    private ObjectAnimator getTargetAnimator(final boolean isPressedAnimation) {
        // Starting from the current radius lets an interrupted animation, cancelled by the caller
        // first, continue from wherever the thumb size had reached.
        final ObjectAnimator anim = ObjectAnimator.ofFloat(this, "mThumbRadius", mThumbRadius, isPressedAnimation ? mThumbPressedRadius : mThumbNormalRadius);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                anim.removeAllListeners();
            }
        });
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Leaving center mode turns a negative progress into its magnitude, e.g. -30 becomes 30, so it
     * falls in the normal range.
     */
    public SeekBarView setCenterModeEnable(boolean centerState) {
        if (mIsCenterState && !centerState) {
            if (mProgress < 0) {
                mProgress = -mProgress;
            }
        }
        this.mIsCenterState = centerState;
        invalidate();
        return this;
    }

    public SeekBarView setFixedInMiddle(boolean fixedInMiddle) {
        this.mIsFixedInMiddle = fixedInMiddle;
        invalidate();
        return this;
    }

    /**
     * Out-of-range values are reset to the minimum rather than clamped. With range 0 to 100,
     * center mode accepts -100 to 100, and 150 becomes 0. The listener is not notified.
     */
    public SeekBarView setProgress(int progress) {
        if (mIsCenterState) {
            if (progress > mMaxProgress || progress < mMinProgress - mMaxProgress) {
                progress = mMinProgress;
            }
        } else {
            if (progress > mMaxProgress || progress < mMinProgress) {
                progress = mMinProgress;
            }
        }
        this.mProgress = progress;
        invalidate();
        return this;
    }

    public SeekBarView setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.mOnSeekBarChangeListener = listener;
        return this;
    }

    /**
     * In the shown code onBegin fires when the thumb is grabbed, onProgress at most every 50 ms
     * during a drag, and onFinished on up or cancel, always with isFromCode false.
     */
    public interface OnSeekBarChangeListener
    {
        void onBegin();

        void onProgress(int progress);

        void onFinished(int progress, boolean isFromCode);
    }

    // Setter used by the "mThumbRadius" property animation.
    @SuppressWarnings("unused")
    public void setMThumbRadius(float mThumbRadius) {
        this.mThumbRadius = mThumbRadius;
    }

    /**
     * No redraw is requested here; the new maximum takes effect at the next draw or touch.
     */
    public void setMaxProgress(int max) {
        this.mMaxProgress = max;
    }

    /**
     * No redraw is requested, and the next onLayout shrinks this value if it exceeds the available
     * width.
     */
    public void setWidth(float mWidth) {
        this.mWidth = mWidth;
    }
}
