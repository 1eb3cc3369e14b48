/*
 * Forces the view's height from its measured width and a width:height ratio taken from XML
 * attributes, falling back to 3:2 when either attribute is absent or zero.
 */
package com.jalriro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that will keep a specific aspect ratio for its height.
 */
public class AspectRatioImageView extends ImageView {
    /**
     * Width side of the ratio; onMeasure divides by it, and the constructor never leaves it at
     * zero.
     */
    private int widthRatio;
    private int heightRatio;

    private int defaultWidthRatio = 3;
    private int defaultHeightRatio = 2;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        try {
            widthRatio = a.getInteger(R.styleable.AspectRatioImageView_width_ratio, 0);
            heightRatio = a.getInteger(R.styleable.AspectRatioImageView_height_ratio, 0);
            // Both sides are replaced together, so a single missing or zero attribute still yields
            // the 3:2 default rather than a mixed ratio.
            if(widthRatio == 0 || heightRatio == 0) {
                widthRatio = defaultWidthRatio;
                heightRatio = defaultHeightRatio;
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always EXACTLY width * heightRatio / widthRatio with integer truncation,
        // and any incoming height spec is discarded; for example, a width of 301 at 3:2 gives 301
        // * 2 / 3 = 200.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * heightRatio / widthRatio, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The new value is read at the next onMeasure.
     */
    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }
}
