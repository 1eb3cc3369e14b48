/*
 * Measures itself so that width divided by height equals a ratio, 4:3 unless the aspectRatio
 * attribute sets another. The shorter side is stretched to match the other. A ratio of 0 falls
 * back to normal FrameLayout measuring. The one-argument constructor never reads attributes, so it
 * keeps that 0.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import diyi.book.R;

public class FixedAspectRatioFrameLayout extends FrameLayout
{
    private float mAspectRatio;

    public FixedAspectRatioFrameLayout(Context context)
    {
        super(context);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
        // Only the two constructors that take attributes call init.
        mAspectRatio = arr.getFloat(R.styleable.FixedAspectRatioFrameLayout_aspectRatio, 4f / 3f);
        arr.recycle();
    }

    public void setAspectRatio(float aspectRatio)
    {
        // Applies on the next measure pass, because this does not request a layout.
        mAspectRatio = aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mAspectRatio == 0f)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The spec modes are ignored. For 400x200 at 4/3, 400 > 266.7, so height becomes 300. For
        // 200x400, width becomes 533. The fixed side is kept and the other side grows.
        if (width > height * mAspectRatio)
        {
            height = (int) (1.0f * width / mAspectRatio);
        }
        else
        {
            width = (int) (height * mAspectRatio);
        }
        // Both sizes are passed as EXACTLY, so children are measured against the adjusted box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
