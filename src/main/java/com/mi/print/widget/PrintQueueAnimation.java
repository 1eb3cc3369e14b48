/*
 * Draws two vertically centred bars in a fixed 20dp square and moves them with three
 * ValueAnimators in a repeating one-second cycle. A Handler message loop, started in
 * onAttachedToWindow and cleared in onDetachedFromWindow, checks elapsed time every 100 ms and
 * starts each animator at its tick. After one second it resets both bar positions and the start
 * time and begins again. The animators' listeners write firstBarX or secondBarX and invalidate,
 * and onDraw reads those positions.
 */
package com.mi.print.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.mi.print.R;

/**
 * 绘制2个不断运动的条
 *
 */

public class PrintQueueAnimation extends View {
    // 耗时1S
    private long startTimeMillis;
    // 每个条
    private Paint barPaint;
    private int viewWidth;
    private int viewHeight;
    private int barStartX;
    private int barMidX;
    private int barWidth;
    private int barHeight;
    private ValueAnimator firstBarAnimator;
    private ValueAnimator secondBarAnimator;
    private ValueAnimator thirdBarAnimator;
    // 处理动画播放的时机
    private Handler tickHandler;
    /**
     * The message's what code; removeMessages uses it to stop the loop.
     */
    private int updateMessage = 100;
    //动画帧间隔时间
    private int frameIntervalMs = 100;
    private int firstBarX;
    private int secondBarX;

    public PrintQueueAnimation(Context context) {
        this(context, null);
    }

    public PrintQueueAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintQueueAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        firstBarX = barStartX;
        secondBarX = barMidX;
        initBarsAndAnimators();
        // Handler() binds to the looper of the thread running the constructor, so the loop runs on
        // the thread that builds the view.
        tickHandler =
                new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == updateMessage) {
                            long now = System.currentTimeMillis();
                            if (now - startTimeMillis < 1 * 1000) {
                                // 播放动画
                                int tick = (int) (System.currentTimeMillis() - startTimeMillis) / frameIntervalMs;
                                if (tick == 0) {
                                    secondBarAnimator.start();
                                } else if (tick == 2) {
                                    firstBarAnimator.start();
                                } else if (tick == 5) {
                                    thirdBarAnimator.start();
                                }
                                tickHandler.sendEmptyMessageDelayed(updateMessage, frameIntervalMs);
                            } else {
                                // After one second the bars go back to their two slots and the
                                // message is sent without delay, so the next cycle starts at tick
                                // 0.
                                startTimeMillis = now;
                                firstBarX = barStartX;
                                secondBarX = barMidX;
                                // 循环播放
                                tickHandler.sendEmptyMessage(updateMessage);
                                invalidate();
                            }
                        }
                    }
                };

    }

    private void initBarsAndAnimators() {
        startTimeMillis = System.currentTimeMillis();
        barPaint = new Paint();
        barPaint.setColor(getContext().getResources().getColor(R.color.transparent_black17));
        barPaint.setAntiAlias(true);
        viewHeight = viewWidth = dpToPx(20);
        barStartX = dpToPx(2);
        barMidX = dpToPx(11);
        barWidth = dpToPx(7);
        barHeight = dpToPx(13);
        // In dp, the first bar slides from 2 to 11, the second bar's slot, while the second slides
        // from 11 to 22, past the 20dp edge; the third animator brings the second bar from −5 back
        // to 2, so by the end the bars have traded slots.
        firstBarAnimator = ValueAnimator
                .ofInt(barStartX, barStartX + dpToPx(9))
                .setDuration(600);
        secondBarAnimator = ValueAnimator
                .ofInt(barMidX, barMidX + dpToPx(11))
                .setDuration(220);
        thirdBarAnimator = ValueAnimator
                .ofInt(barMidX - dpToPx(16), barMidX - dpToPx(9))
                .setDuration(300);
        firstBarAnimator
                .addUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                firstBarX = (Integer)valueAnimator.getAnimatedValue();
                                invalidate();
                            }
                        });
        secondBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                secondBarX = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Also writes secondBarX, moving that same bar back in from the left.
        thirdBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                secondBarX = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });

    }


    public int dpToPx(int dp) {
        // Adds 0.5 before the int cast to round: 7dp at density 2.75 is 19.25 + 0.5 = 19.75,
        // giving 19.
        return (int) (
                (dp * getContext().getResources().getDisplayMetrics().density) + 0.5
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tickHandler.sendEmptyMessage(updateMessage);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != tickHandler) {
            tickHandler.removeMessages(updateMessage);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRect (firstBarX
                    , (viewHeight - barHeight) / 2
                    , firstBarX + barWidth
                    , (viewHeight - barHeight) / 2 + barHeight, barPaint);
            // B
            canvas.drawRect(secondBarX
                    , (viewHeight - barHeight) / 2
                    , secondBarX + barWidth
                    , (viewHeight - barHeight) / 2 + barHeight, barPaint);
        } else {
            canvas.drawRoundRect(firstBarX
                    , (viewHeight - barHeight) / 2
                    , firstBarX + barWidth
                    , (viewHeight - barHeight) / 2 + barHeight, 2,2, barPaint);
            // B
            canvas.drawRoundRect(secondBarX
                    , (viewHeight - barHeight) / 2
                    , secondBarX + barWidth
                    , (viewHeight - barHeight) / 2 + barHeight, 2,2, barPaint);

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The incoming specs are ignored: the view is always viewWidth × viewHeight, a 20dp
        // square.
        setMeasuredDimension(viewWidth, viewHeight);
    }

}
