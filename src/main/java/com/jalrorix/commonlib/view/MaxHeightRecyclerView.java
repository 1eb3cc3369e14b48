/*
 * Caps how large a RecyclerView measures itself. The height cap comes from the maxHeight attribute
 * of the TopShaderRecyclerView styleable or from setMaxHeight, and the width cap only from
 * setMaxWidth. onMeasure applies whichever caps are positive.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import diyi.book.R;

/**
 * Description:  设置RecyclerView最大高度
 */

public class MaxHeightRecyclerView extends RecyclerView {


    private int maxHeight;
    private int maxWidth;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopShaderRecyclerView);
        maxHeight = (int) ta.getDimension(R.styleable.TopShaderRecyclerView_maxHeight, 0);
        ta.recycle();
    }

    /**
     * A positive cap replaces the parent's spec with AT_MOST cap rather than combining them. A
     * parent offering exactly 500 with maxHeight 300 yields at most 300, and a parent limit below
     * the cap is not kept. Zero leaves the spec as given.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            heightSpec =  MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        if (maxWidth > 0) {
            widthSpec =  MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * requestLayout makes the new cap apply on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }
}
