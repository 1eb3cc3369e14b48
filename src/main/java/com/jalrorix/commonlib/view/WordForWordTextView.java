/*
 * Reveals text one character at a time by showing longer and longer prefixes every INTERVAL
 * milliseconds. setWordForWordString builds the prefixes and schedules a message. handleMessage
 * shows and removes the first prefix, reports the height to the listener, and schedules the next
 * message until the list is empty.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: TextView单个字渐显效果
 */
public class WordForWordTextView extends LineFeedTextView implements Handler.Callback{
    private List<String> mStringList;
    private int INTERVAL = 41;//间隔时间
    private Handler mHandler = new Handler(this);
    private OnTextChangeListener mOnTextChangeListener;

    public WordForWordTextView(Context context) {
        this(context, null);
    }

    public WordForWordTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each message uses up one prefix, so n characters take n messages, about n * 41 ms; "abc"
        // shows "a", then "ab", then "abc".
        if (mStringList != null && mStringList.size() > 0) {
            setText(mStringList.get(0));
            // The height is read right after setText, before any new layout pass; isLast is true
            // only for the full text.
            if (mOnTextChangeListener != null) mOnTextChangeListener.onTextChange(getHeight(), mStringList.size() == 1);
            mStringList.remove(0);
            mHandler.sendEmptyMessageDelayed(0, INTERVAL);
        } else {
            mHandler.removeMessages(0);
        }
        return false;
    }

    public void setWordForWordString(String text) {
        // Null or empty input returns without touching a reveal already in progress.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mStringList = new ArrayList<>();
        for (int i = 1; i < text.length() + 1; i++) {
            mStringList.add(text.substring(0, i));
        }
        // Drops any pending message so that a new text restarts the reveal instead of running two
        // schedules at once.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, INTERVAL);
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        mOnTextChangeListener = onTextChangeListener;
    }

    public interface OnTextChangeListener {

        /**
         * 返回TextView高度
         * @param height TextView高度
         */
        void onTextChange(int height, boolean isLast);
    }
}
