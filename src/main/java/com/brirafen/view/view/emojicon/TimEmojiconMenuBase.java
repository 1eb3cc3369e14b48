/*
 * A LinearLayout base that stores an EmojiconMenuListener in a protected field for subclasses to
 * use. The listener interface declares no methods.
 */
package com.brirafen.view.view.emojicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * emoj表情菜单
 */
public class TimEmojiconMenuBase extends LinearLayout {

    /**
     * This is null until setEmojiconMenuListener is called, so subclasses must check it before
     * use.
     */
    protected EmojiconMenuListener emojiconMenuListener;

    public TimEmojiconMenuBase(Context context) {
        super(context);
    }

    public TimEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @SuppressLint("NewApi")
    public TimEmojiconMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置表情监听器
     *
     * @param listener
     */
    public void setEmojiconMenuListener(EmojiconMenuListener listener) {
        this.emojiconMenuListener = listener;
    }

    /**
     * 表情包监听器
     */
    public interface EmojiconMenuListener {

    }

}
