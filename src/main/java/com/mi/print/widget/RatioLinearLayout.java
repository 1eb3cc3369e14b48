/*
 * Forces its width-to-height ratio to aspectRatio, 2:3 by default or 3:2 after setVertical(false),
 * by rewriting both measure specs to EXACTLY sizes before LinearLayout measures.
 */
package com.mi.print.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RatioLinearLayout extends LinearLayout{
    private float aspectRatio = 0.6666667f;

    public RatioLinearLayout(Context context) {
        super(context);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio!=0) {
            // Width comes from height when width is 0 or the height-bound width is narrower;
            // otherwise height comes from width. Example at 0.667: 300×600 gives 300×450, while
            // 300×300 gives 200×300.
            if (width == 0 || height != 0 && !(height*aspectRatio >= width)) {
                // with aspect ratio
                width = height * aspectRatio;
            } else {
                height = width / aspectRatio;
            }

            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setVertical(boolean isV) {
        if (isV) {
            aspectRatio = 0.6666667f;
        } else {
            aspectRatio = 1.5f;
        }
        // requestLayout runs onMeasure again with the new ratio.
        requestLayout();
        invalidate();
    }


}
