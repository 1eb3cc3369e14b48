/*
 * A horizontally centred LinearLayout that converts its dot size from dp to pixels and decodes the
 * selected and unselected dot bitmaps once, in the constructor. It recycles both bitmaps when it
 * is detached from the window.
 */
package com.brirafen.view.view.emojicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brirafen.tools.extension.DensityUtils;

import diyi.book.R;

/**
 * Emoji表情点  -  指示器(当前选中及不是非选中)
 */
@SuppressLint("NewApi")
public class TimEmojiconIndicatorView extends LinearLayout {

    private Context context;

    private int dotSize = 12;

    private Bitmap selectedBitmap;

    private Bitmap unselectedBitmap;

    public TimEmojiconIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * defStyle is ignored, and construction goes through the two-argument constructor.
     */
    public TimEmojiconIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public TimEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Converts the 12 dp default into pixels for the current screen.
        dotSize = (int) DensityUtils.dp2px(context, dotSize);

        selectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.common_emoj_dot_selected);
        unselectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.common_emoj_dot_unselected);

        //默认水平居中
        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //释放bitmap
        if(selectedBitmap != null){
            // Decoding happens only in the constructor, so these bitmaps must not be drawn after a
            // detach, even if the view is attached again.
            selectedBitmap.recycle();
        }
        if(unselectedBitmap != null){
            unselectedBitmap.recycle();
        }
    }
}
