/*
 * Draws a 20dp square loading mark made of two rounded bars and replays a one-second cycle while
 * the view is attached to a window. A Handler ticks every 100 ms and turns the time since the
 * cycle began into a step. Some steps start one of three ValueAnimators, whose listeners write the
 * bar x positions and invalidate so onDraw repaints. After 1000 ms the handler puts both bars back
 * at their start positions and begins again. Attaching starts the ticks and detaching removes the
 * pending one.
 */
package com.gallanor.print_queue.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.gallanor.print_queue.R;

public class PrintQueueAnimation extends View {

    private int viewWidth;
    private int viewHeight;
    private int barWidth;
    private int barHeight;
    private int leftBarStart;
    private int rightBarStart;
    private Paint paint;
    private ValueAnimator rightBarAnimator;
    private ValueAnimator leftBarAnimator;
    private ValueAnimator settleAnimator;
    private int tickMessage = 100;
    /**
     * Tick spacing in ms, and also the divisor that turns elapsed time into a step index, so a
     * 1000 ms cycle has steps 0 to 9.
     */
    private int tickInterval = 100;
    private long lastStartTime;
    private int leftBarX = leftBarStart;
    private int rightBarX = rightBarStart;

    public PrintQueueAnimation(Context context) {
        this(context, null);
    }

    public PrintQueueAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintQueueAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        lastStartTime = System.currentTimeMillis();
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.blue_text));
        paint.setAntiAlias(true);
        viewWidth = viewHeight = dpToPx(20);
        leftBarStart = dpToPx(2);
        rightBarStart = dpToPx(11);
        barWidth = dpToPx(7);
        barHeight = dpToPx(13);
        // At density 1 the left bar slides from 2 to 11 px over 600 ms and ends where the right
        // bar began.
        leftBarAnimator = ValueAnimator.ofInt(leftBarStart, leftBarStart + dpToPx(9)).setDuration(600);
        leftBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftBarX = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        // At density 1 the right bar moves from 11 to 22 px in 220 ms, which takes it past the
        // right edge of the 20 px view.
        rightBarAnimator = ValueAnimator.ofInt(rightBarStart, rightBarStart + dpToPx(11)).setDuration(220);
        rightBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightBarX = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Moves the right bar again: at density 1 it goes from -5 to 2 px, so it slides in from
        // the left edge and stops at the left bar's start.
        settleAnimator = ValueAnimator.ofInt(rightBarStart - dpToPx(16), rightBarStart - dpToPx(9)).setDuration(300);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightBarX = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public int dpToPx(int dp) {
        // Adds 0.5 before truncating so the result rounds to nearest; for example, 7dp at density
        // 2.75 gives 19.25 + 0.5, which casts to 19.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tick falls at step 0 and starts the right bar.
        tickHandler.sendEmptyMessage(tickMessage);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each tick posts the next one, so removing the pending tick ends the loop.
        if (tickHandler != null)
            tickHandler.removeMessages(tickMessage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division centers the bars vertically: at density 1 the top is (20 - 13) / 2 = 3
        // and the bottom is 16. The corner radius of 5 is in raw pixels.
        canvas.drawRoundRect(leftBarX, (viewHeight - barHeight) / 2, leftBarX + barWidth, (viewHeight - barHeight) / 2 + barHeight, 5, 5, paint);
        canvas.drawRoundRect(rightBarX, (viewHeight - barHeight) / 2, rightBarX + barWidth, (viewHeight - barHeight) / 2 + barHeight, 5, 5, paint);
    }

    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == tickMessage) {
                long millis = System.currentTimeMillis();
                if (millis - lastStartTime < 1000) {
                    // For example, 230 ms / 100 gives step 2, which starts the left bar; steps 0,
                    // 2 and 5 each start one animator, and other steps only reschedule.
                    int animatorIndex = (int) (System.currentTimeMillis() - lastStartTime) / tickInterval;
                    if (animatorIndex == 0) {
                        rightBarAnimator.start();
                    } else if (animatorIndex == 2) {
                        leftBarAnimator.start();
                    } else if (animatorIndex == 5) {
                        settleAnimator.start();
                    }
                    tickHandler.sendEmptyMessageDelayed(tickMessage, tickInterval);
                } else {
                    lastStartTime = millis;
                    leftBarX = leftBarStart;
                    rightBarX = rightBarStart;
                    tickHandler.sendEmptyMessage(tickMessage);
                    invalidate();
                }
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and reports 20dp by 20dp.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
