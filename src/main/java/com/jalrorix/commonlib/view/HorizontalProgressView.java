/*
 * Shows a countdown bar along the bottom edge, with a marker bitmap at its moving end. startTimer
 * builds a linear ValueAnimator whose fraction, updated each frame, moves the filled part of the
 * bar from the right edge toward the left in onDraw. When the animation ends or is cancelled, the
 * listener is told, the fraction returns to zero and the view is hidden. pauseTimer, resetTimer
 * and stopTimer all act on that one animator, and resetAnimator is shared by the paths that
 * restart or stop it.
 */
package com.jalrorix.commonlib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.jalrorix.util.Utils;

import diyi.book.R;

public class HorizontalProgressView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private Bitmap mBitmap;
    private float fraction;
    private ProgressChangedListener changedListener;
    private final int progressDrawableId;
    private long duration;

    public HorizontalProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressView);
        progressDrawableId = ta.getResourceId(R.styleable.HorizontalProgressView_progress_drawable, 0);
        ta.recycle();
        mBitmap = getBitmap(context);
        paint.setColor(0xff0090ff);
        paint.setStrokeWidth(Utils.dp2px(context, 8f));
    }

    /**
     * The first decode only reads the image size. Setting inDensity to the natural width and
     * inTargetDensity to 24dp in pixels scales the decoded width to 24dp: a 48px-wide image with a
     * 72px target is decoded 1.5 times larger, 72px wide, with its height scaled the same.
     */
    private Bitmap getBitmap(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), progressDrawableId, options);
        options.inTargetDensity = Utils.dp2px(context, 24f);
        options.inDensity = options.outWidth;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), progressDrawableId, options);
    }

    /**
     * Cancelling a running animator also runs its onAnimationEnd listener, so the listener is told
     * and the view hidden before the caller continues.
     */
    private void resetAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int imageWidth = mBitmap.getWidth();
        int imageHeight = mBitmap.getHeight();
        // A fraction of 0 puts the bar end at the right edge and 1 puts it at the left. With width
        // 400, a 40px image and fraction 0.25, gleft = 300 - 20 = 280: the blue line covers
        // 280..400 and the bitmap is drawn from x 260.
        float gleft = width * (1f - fraction) - imageWidth / 2f;

        paint.setColor(0xffd9eeff);
        // The pale line is the full-width track; the blue line drawn next covers it from the right
        // edge to gleft, both on the bottom edge.
        canvas.drawLine(width, height, 0, height, paint);

        paint.setColor(0xff0090ff);
        canvas.drawLine(width, height, gleft, height, paint);
        canvas.drawBitmap(mBitmap, gleft - imageWidth / 2f, height - imageHeight, paint);
    }

    public void pauseTimer() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    /**
     * With autoStart, the old animation is cancelled, which reports its end, and a new one runs
     * for the last duration passed to startTimer. Otherwise the animator is only paused and the
     * bar is drawn empty.
     */
    public void resetTimer(boolean autoStart) {
        if (autoStart) {
            resetAnimator();
            startTimer(duration);
        } else {
            pauseTimer();
            fraction = 0;
        }
        invalidate();
    }

    public void startTimer(long millis) {
        resetAnimator();
        duration = millis;
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(millis)
        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs both when the animation completes and when it is cancelled through
                // resetAnimator.
                if (changedListener != null) {
                    changedListener.onProgressEnd();
                }
                fraction = 0f;
                setVisibility(INVISIBLE);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * The listener gets one end report either way: through the cancel when an animation is
     * running, or directly here when none is.
     */
    public void stopTimer() {
        boolean running = animator != null && animator.isRunning();
        resetAnimator();
        setVisibility(INVISIBLE);
        if (!running && changedListener != null) {
            changedListener.onProgressEnd();
        }
    }

    /**
     * Only restarts an animator created earlier by startTimer(long); with none it does nothing.
     */
    public void startTimer() {
        if (animator != null) {
            animator.start();
        }
    }

    public int getRealHeight() {
        return getHeight();
    }

    public void setProgressChangedListener(ProgressChangedListener listener) {
        this.changedListener = listener;
    }

    public interface ProgressChangedListener {
        void onProgressEnd();
    }
}
