/*
 * Sizes the image to a fixed width-to-height ratio when one is set, either from the ratio XML
 * attribute at construction or later through setRatio. onMeasure turns the ratio into one exact
 * dimension and passes the other measure spec on to ImageView unchanged.
 */
package com.gallanor.ginger.common.widget.split;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.gallanor.ginger.common.R;

public class RatioImageView extends ImageView {

    /**
     * Width divided by height; 0 leaves measuring entirely to ImageView.
     */
    private float ratio = 0;

    public RatioImageView(Context context) {
            this(context, null);
        }

    public RatioImageView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so the ratio attribute is read on every
        // construction path.
        TypedArray ta  = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = ta.getFloat(R.styleable.RatioImageView_ratio,0);
        ta.recycle();
    }

        @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int mw= MeasureSpec.getSize(widthMeasureSpec);
                    int mh= MeasureSpec.getSize(heightMeasureSpec);
                    if (ratio != 0) {
                            // Height follows width when height is unbounded or would be too tall:
                            // with ratio 1.5, width 300 and height 400, 400 * 1.5 = 600 >= 300
                            // gives height 200; with width 900 instead, 600 < 900 gives width 600.
                            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                                    || mh * ratio >= mw) {
                                    mh = (int) (mw / ratio);
                                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY);
                                } else {
                                    mw = (int) (mh * ratio);
                                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY);
                                }
                        }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
        public void setRatio(float ratio) {
                this.ratio = ratio;
                // requestLayout makes onMeasure run again with the new ratio.
                requestLayout();
                invalidate();
            }
}
