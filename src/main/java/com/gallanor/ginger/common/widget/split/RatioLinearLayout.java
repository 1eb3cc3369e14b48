/*
 * Lays out children inside a box with a fixed width-to-height ratio, 2/3 by default and switched
 * between 2/3 and 3/2 by setVertical. onMeasure forces both dimensions to exact values before
 * LinearLayout measures the children.
 */
package com.gallanor.ginger.common.widget.split;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RatioLinearLayout extends LinearLayout {
    private float ratio = DEFAULT_RATIO;

    private static final float DEFAULT_RATIO = ((float) 2) / 3;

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
        int mw = MeasureSpec.getSize(widthMeasureSpec);
        int mh = MeasureSpec.getSize(heightMeasureSpec);
        if (ratio != 0) {
            // Height follows width unless width is 0 or the offered height is too short: with
            // ratio 2/3 and width 300, height 600 gives 400 >= 300 so height becomes 450, while
            // height 300 gives 200 < 300 so width becomes 200.
            if (mw != 0 && (mh == 0 || mh * ratio >= mw)) {
                mh = (int) (mw / ratio);
            } else {
                mw = (int) (mh * ratio);
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置是否垂直显示
     *
     * @param isVertical 是否垂直显示
     */
    public void setVertical(boolean isVertical) {
        // Ratio is width over height, so vertical means a box taller than it is wide.
        this.ratio = isVertical ? DEFAULT_RATIO : (float) 3 / 2;
        requestLayout();
        invalidate();
    }
}
