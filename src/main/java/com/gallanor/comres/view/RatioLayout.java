/*
 * Frame layout that sizes itself to a width-to-height ratio, read through the RatioImageView ratio
 * attribute. It derives height from width unless the width spec size is 0, then makes both specs
 * exact before measuring its children.
 */
package com.gallanor.comres.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gallanor.comres.R;

public class RatioLayout extends FrameLayout {
    /**
     * This starting value is always replaced in the constructor. There, an unset attribute gives
     * 0, which turns ratio sizing off.
     */
    private float mRatio = 0.6666667f;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = typedArray.getFloat(R.styleable.RatioImageView_ratio, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (mRatio != 0) {
            // A zero width size makes width come from height, so height 300 with ratio 0.5 gives
            // width 150. Otherwise width 300 with ratio 0.5 gives height 600.
            if (widthSize == 0) {
                widthSize = heightSize * mRatio;
            } else {
                heightSize = widthSize / mRatio;
            }
            // Both specs become EXACTLY, so children are measured against the computed size
            // whatever mode the parent passed.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize), MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        // requestLayout makes the new ratio apply on the next measure pass, and setting 0 turns
        // ratio sizing off.
        mRatio = ratio;
        requestLayout();
        invalidate();
    }

}
