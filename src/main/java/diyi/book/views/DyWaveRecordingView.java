/*
 * Draws a recording indicator: four green rounded bars in a row from the left edge and, over them,
 * a green arc that shrinks from a full circle to nothing as a countdown runs. The bars follow the
 * height field, which two chained 300 ms animators set to between 30% and 100% of 15 dp. The arc
 * follows progress, which progressAnimator drives. progressEnd gates all drawing, and while it is
 * true the view draws nothing. showCountDown shows the full ring, startCountDown drains it, and
 * stopCountDown or the end of the drain hides it again.
 */
package diyi.book.views;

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

public class DyWaveRecordingView extends View {



    /**
     * Offset in pixels that onDraw applies to every bar; it stays 0 until one of the height
     * animators updates it.
     */
    private int height;
    private int lineWidth;
    private int lineMargin;

    private List<WaveLine> lineList;
    private Paint paint;

    //动画
    private ValueAnimator animatorIncrease;
    private ValueAnimator animatorDecrease;
    /**
     * Sweep of the arc in degrees, from 360 for a full ring down to 0.
     */
    private int progress = 360;
    /**
     * While true, onDraw returns before drawing anything; it starts true, so the view stays blank
     * until showCountDown or startCountDown.
     */
    private boolean progressEnd = true;
    private Paint progressPaint;
    private RectF circleRectF;
    private int progressWidth;
    private ValueAnimator progressAnimator;


    public DyWaveRecordingView(Context context) {
        this(context, null);
    }


    public DyWaveRecordingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DyWaveRecordingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.parseColor("#7ECC27"));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(10);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#7ECC27"));
        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Bars are 10 dp wide with 6 dp gaps and the ring stroke is 5 dp; the round cap gives the
        // arc rounded ends.
        lineWidth = Utils.dp2px(getContext(), 10f);
        lineMargin = Utils.dp2px(getContext(), 6f);
        progressWidth = Utils.dp2px(getContext(), 5f);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        lineList = new ArrayList<>();
        // Bars start at x = 0, 16 dp, 32 dp and 48 dp. Only the third one (index 2) has increase
        // false, which makes onDraw draw it outward from the centre instead of inward from the
        // edges.
        for (int i = 0, left = 0; i < 4; i++, left += (lineWidth + lineMargin)) {
            if (i != 2) {
                lineList.add(new WaveLine(left, 0, left + lineWidth, 0, true));
            } else {
                lineList.add(new WaveLine(left, 0, left + lineWidth, 0, false));
            }
        }

        final int maxHeight = Utils.dp2px(context, 15f);
        // Each animator scales maxHeight linearly over 300 ms, and the end of one starts the
        // other, so once either runs they keep alternating. At 15 dp = 45 px, height moves between
        // 13 and 45 px.
        animatorIncrease = ValueAnimator.ofFloat(0.3f, 1);
        animatorIncrease.setInterpolator(new LinearInterpolator());
        animatorIncrease.setDuration(300);


        animatorDecrease = ValueAnimator.ofFloat(1, 0.3f);
        animatorDecrease.setInterpolator(new LinearInterpolator());
        animatorDecrease.setDuration(300);
        animatorDecrease.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                height = (int) (maxHeight * value);
                invalidate();
            }
        });
        animatorIncrease.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                height = (int) (maxHeight * value);
                invalidate();
            }
        });
        animatorIncrease.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatorDecrease.start();
            }
        });
        animatorDecrease.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatorIncrease.start();
            }
        });


        // Maps the fraction 0..1 to progress 360..0, so a fraction of 0.25 gives 270 degrees. Its
        // end sets progressEnd, so the emptied ring disappears on the next draw.
        progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                progress = (int) ((1 - value) * 360);
                invalidate();
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                progressEnd = true;
                invalidate();
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressEnd) {
            return;
        }
        for (int i = 0; i < lineList.size(); i++) {
            WaveLine waveLine = lineList.get(i);
            // top and bottom are recomputed every frame but are only used by bars whose increase
            // flag is false.
            waveLine.top = (int) (getHeight() / 2.0f - height);
            waveLine.bottom = (int) (getHeight() / 2.0f + height);
            // Increase bars span from height to getHeight() - height, so they get shorter as
            // height grows, while the other bar spans centre ± height and grows with it. In a 100
            // px view with height 20, increase bars cover 20..80 and the other bar covers 30..70.
            if (waveLine.increase) {
                canvas.drawRoundRect(waveLine.left, height, waveLine.right, getHeight() - height, 15, 15, paint);
            } else {
                canvas.drawRoundRect(waveLine.left, waveLine.top, waveLine.right, waveLine.bottom, 15, 15, paint);
            }
        }
        // The arc starts at 12 o'clock (-90) and sweeps counter-clockwise by progress degrees, so
        // it empties toward the top.
        canvas.drawArc(circleRectF, -90, -progress, false, progressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ring sits in a square of side h centred horizontally, inset by half the stroke so
        // the stroke stays within the view's height. With w 300, h 100 and stroke 10 the rect is
        // 105,5 to 195,95.
        float centerX = w / 2.0f;
        float centerY = h / 2.0f;
        circleRectF = new RectF(centerX - centerY + progressWidth / 2.0f, progressWidth / 2.0f, centerX + centerY - progressWidth / 2.0f, h - progressWidth / 2.0f);
    }

    /**
     * 显示，但是不开始倒计时
     */
    public void showCountDown() {
        progressEnd = false;
        invalidate();
    }

    /**
     * Starting always begins from a full ring, since progress is recomputed from the fraction,
     * which restarts at 0.
     */
    public void startCountDown(long duration) {
        progressEnd = false;
        progressAnimator.start();
        progressAnimator.setDuration(duration);
    }

    public void stopCountDown() {
        // cancel() also fires the end listener, which sets progressEnd. progress is then reset to
        // 360, so the next showCountDown draws a full ring.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progress = 360;
        progressEnd = true;
        invalidate();
    }


    /**
     * Horizontal extent of one bar in pixels plus the increase flag that picks its shape; onDraw
     * overwrites top and bottom every frame.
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
