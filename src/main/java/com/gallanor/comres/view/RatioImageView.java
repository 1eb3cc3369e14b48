/*
 * Image view that can force its measured size to a width-to-height ratio, taken from the ratio
 * attribute or from setRatio. A ratio of 0, the default, leaves measurement to the normal image
 * view logic.
 */
package com.gallanor.comres.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.gallanor.comres.R;

public class RatioImageView extends AppCompatImageView {

    private float mRatio = 0f;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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

            // The ratio is width divided by height, and whichever side would overflow the
            // available space is shrunk. For a 300 by 400 spec with ratio 1.5, 400 * 1.5 = 600 >=
            // 300, so the height becomes exactly 300 / 1.5 = 200.
            if (heightSize * mRatio >= widthSize) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / mRatio), MeasureSpec.EXACTLY);
            } else {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * mRatio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        // requestLayout makes the new ratio apply on the next measure pass.
        mRatio = ratio;
        requestLayout();
        invalidate();
    }
}
