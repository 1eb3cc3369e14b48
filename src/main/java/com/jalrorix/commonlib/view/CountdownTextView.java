/*
 * A TextView that shows a fixed normal text followed by a remaining-time string that refreshes on
 * a timer. Callers set normalText, countdownTime (in milliseconds) and the interval in seconds,
 * then call startCountdown. Each tick of the java.util.Timer is posted through the Handler to the
 * thread that built the view. There it lowers countdownTime, rebuilds showText and calls setText.
 * On the tick after the time reaches zero, the view falls back to normalText and stops; detaching
 * from the window also stops it.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalrorix.tools.RichTextParser;
import com.jalrorix.tools.TimeFormatUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>名称：CountdownTextView.java
 * <p>描述：倒计时TextView
 */
public class CountdownTextView extends AppCompatTextView {
    private static final int THOUSAND = 1000;
    /**
     * A Handler made without a Looper binds to the constructing thread's looper, so ticks run on
     * that thread rather than the timer thread.
     */
    private Handler mHandler = new Handler();
    private Timer     mCountdownTimer;
    //普通文案
    private SpannableStringBuilder normalText;

    //显示文案
    private SpannableStringBuilder showText;
    //倒计时文案
    private CharSequence           countdownText = "";
    //倒计时时间
    private long                   countdownTime;
    //刷新时间间隔(s)
    private int                    intervalTime  = 1;
    private AttributeSet  mAttributeSet;

    public CountdownTextView(Context context) {
        this(context,null);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAttributeSet = attrs;
        initView(context,attrs);
    }

    /**
     * Empties showText and shows normalText alone, which may still be null during construction.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        showText = new SpannableStringBuilder("");
        setText(normalText);
    }


    /**
     * 停止倒计时
     */
    public void cancelCountdown() {
        // The timer field is not cleared after cancel, so later calls run initView again and reset
        // the text each time.
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            initView(getContext(), mAttributeSet);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountdown();
        super.onDetachedFromWindow();
    }

    /**
     * 启动倒计时
     */
    public void startCountdown(final String countDownJson){
        cancelCountdown();
        // Any earlier timer is cancelled first. The first tick fires with no delay, and the period
        // is fixed from intervalTime at this moment.
        mCountdownTimer = new Timer();
        //开启定时器
        mCountdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The zero check comes before the decrement. With 3000 ms and a 1 s
                        // interval, the ticks show 2000, 1000 and 0, and only the fourth tick
                        // restores normalText.
                        if (countdownTime == 0){
                            setText(normalText);
                            cancelCountdown();
                            return;
                        }
                        // The clamp stops the value going negative: 2500 ms steps to 1500, then
                        // 500, then 0.
                        countdownTime  = Math.max(0, countdownTime - intervalTime * THOUSAND);
                        if (showText == null){
                            showText = new SpannableStringBuilder("");
                        }else {
                            showText.clear();
                        }
                        if (!TextUtils.isEmpty(countDownJson)){
                            // Every "#倒计时#" placeholder in the template is replaced by the
                            // formatted time before rich-text parsing.
                            String text = countDownJson.replace("#倒计时#", TimeFormatUtils.formatCountdown(countdownTime, "还剩"));
                            RichTextParser.parse(CountdownTextView.this, text, 7, true, new RichTextParser.ParseCallback() {
                                @Override
                                public void onResult(SpannableStringBuilder sb) {
                                    // normalText is always shown, and the space and parsed part
                                    // are added only when the parser returns a result.
                                    showText.append(normalText);
                                    if (sb != null){
                                        showText.append(" ");
                                        showText.append(sb);
                                    }
                                    setText(showText);
                                }
                            });
                        } else {
                            showText.append(normalText);
                            showText.append(" ");
                            showText.append(TimeFormatUtils.formatCountdown(countdownTime, "还剩"));
                            setText(showText);
                        }
                    }
                });

            }
        }, 0, intervalTime * THOUSAND);//多久后启动，每次的间隔时间
    }

    public void setCountdownText(CharSequence text) {
        countdownText = text;
    }

    public void setCountdownTime(long time) {
        countdownTime = time;
    }

    /**
     * The period is read only when startCountdown schedules the timer. A change after that alters
     * the amount taken off each tick but not how often ticks fire.
     */
    public void setIntervalTime(int time) {
        intervalTime = time;
    }

    //调用setText()
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text,type);
    }

    public void setNormalText(SpannableStringBuilder normalText) {
        this.normalText = normalText;
    }

}
