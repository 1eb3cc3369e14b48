/*
 * A RecyclerView whose measured height and width can be capped: the maxHeight layout attribute or
 * setMaxHeight, and setMaxWidth, turn the incoming measure spec into an AT_MOST cap before
 * RecyclerView measures. A cap of 0 leaves that dimension as the parent asked.
 */
package com.brirafen.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import diyi.book.R;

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
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopShaderRecyclerView);
        // Read from the TopShaderRecyclerView styleable; a missing attribute gives 0, meaning no
        // height cap.
        maxHeight = (int) typedArray.getDimension(R.styleable.TopShaderRecyclerView_maxHeight, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // Replaces the parent's spec entirely, so even an EXACTLY spec becomes at most
            // maxHeight; with maxHeight 300 the list wraps its content up to 300 pixels.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        if (maxWidth > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setMaxHeight(int height) {
        this.maxHeight = height;
        // requestLayout makes the new cap take effect at the next measure pass.
        requestLayout();
    }

    public void setMaxWidth(int width) {
        this.maxWidth = width;
        requestLayout();
    }

}
