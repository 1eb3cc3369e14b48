/*
 * Draws a horizontal row of filled dots with one of them highlighted. Dot count, spacing, radius
 * and both colours come from XML attributes, with defaults of 5 dots, 6 dp spacing and 3 dp
 * radius. onLayout computes the row offsets that onDraw reads, so correct drawing depends on a
 * layout pass having run. setSelectedIndex moves the highlight and redraws.
 */
package com.gallanor.comres.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gallanor.comres.R;
import com.gallanor.foundation.design.DisplayUtils;

public class GuidePointView extends View {

    private int mOffsetX;
    private int mOffsetY;
    private int mWidth;
    private int mHeight;
    /**
     * Index of the highlighted dot. A value outside 0 to mPointCount - 1 highlights no dot.
     */
    private int mSelectedIndex = 0;
    
    private Context mContext;
    
    private int mPointCount = 5;
    /**
     * Interval and radius are in dp and are converted to pixels only when laying out and drawing.
     */
    private int mPointInterval = 6;
    private int mPointRadius = 3;
    private int mNormalColor = 0xFFCCCCCC;
    private int mSelectedColor = 0xFF0C84FF;
    
    private Paint mPaint;

    public GuidePointView(Context context) {
        this(context, null);
    }

    public GuidePointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initAttrs(context, attrs);
        initPaint();
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuidePointView);
        mPointCount = typedArray.getInteger(R.styleable.GuidePointView_pointCount,5);
        mPointInterval = typedArray.getInteger(R.styleable.GuidePointView_pointInterval,6);
        mPointRadius = typedArray.getInteger(R.styleable.GuidePointView_pointRadius,3);
        mNormalColor = typedArray.getColor(R.styleable.GuidePointView_normalColor,0xFFCCCCCC);
        mSelectedColor = typedArray.getColor(R.styleable.GuidePointView_selectedColor,0xFF0C84FF);
        typedArray.recycle();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(mNormalColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mPointCount; i++) {
            // The centre of dot i, in dp, is radius + i * (diameter + interval), converted to
            // pixels as one sum. With the defaults, dot 2 sits at 3 + 12 * 2 = 27 dp from the
            // row's left edge.
            int centX = mOffsetX + DisplayUtils.dp2px(mContext, mPointRadius + (mPointInterval + mPointRadius * 2) * i);
            if (mSelectedIndex == i) {
                // The shared paint's colour is set for every dot, because the previous dot may
                // have left it in the other colour.
                mPaint.setColor(mSelectedColor);
            } else {
                mPaint.setColor(mNormalColor);
            }
            canvas.drawCircle(centX, mOffsetY, DisplayUtils.dp2px(mContext,mPointRadius),mPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getWidth();
        mHeight = getHeight();
        
        // Natural row width is count diameters plus count - 1 intervals, which is 5 * 12 - 6 = 54
        // dp with the defaults. Natural height is one diameter.
        int mWidthUnSpecified = DisplayUtils.dp2px(mContext, (mPointRadius * 2 + mPointInterval) * mPointCount - mPointInterval);
        int mHeightUnSpecified = DisplayUtils.dp2px(mContext, mPointRadius * 2);
        
        // A view smaller than the row is treated as the row's size, so the offset never goes
        // negative and the row starts at the left edge.
        if (mWidth < mWidthUnSpecified) {
            mWidth = mWidthUnSpecified;
        }
        if (mHeight < mHeightUnSpecified) {
            mHeight = mHeightUnSpecified;
        }
        // Centres the row horizontally and the dots vertically. For example, a view 100 px wide
        // with a 54 px row gives an offset of 23 px.
        mOffsetX = (mWidth - mWidthUnSpecified) / 2;
        mOffsetY = mHeight / 2;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        invalidate();
    }
    
}
