/*
 * A RecyclerView whose measured size is capped by optional maximum height and width taken from
 * layout attributes. Every constructor ends in the three-argument one, which reads the limits
 * once. onMeasure lets normal measurement run and then shrinks any dimension that exceeds its
 * positive limit.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import diyi.book.R;

public class MaxLimitRecyclerView extends RecyclerView {
    private int mMaxHeight;
    private int mMaxWidth;

    public MaxLimitRecyclerView(Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inti(attrs);
    }

    /**
     * Reads both limits from the view's styleable attributes. A field stays 0 when its attribute
     * is absent, and 0 turns that limit off in onMeasure. The TypedArray is recycled in finally,
     * even when reading throws.
     */
    private void inti(AttributeSet attrs) {
        if (getContext() == null || attrs == null) {
            return;
        }
        TypedArray array = null;
        try {
            array = getContext().obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView);
            if (array.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxHeight)) {
                mMaxHeight = array.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limit_maxHeight, -1);
            }
            if (array.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxWidth)) {
                mMaxWidth = array.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limit_maxWidth, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Skips clamping when neither limit is positive; a limit of 0 or less is not applied.
        if (mMaxHeight <= 0 && mMaxWidth <= 0) {
            return;
        }
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Height and width are clamped independently. Example: a measured height of 800 with a
        // limit of 500 becomes 500, while a measured height of 300 stays 300.
        if (mMaxHeight > 0 && getMeasuredHeight() > mMaxHeight) {
            h = mMaxHeight;
        }
        if (mMaxWidth > 0 && getMeasuredWidth() > mMaxWidth) {
            w = mMaxWidth;
        }
        setMeasuredDimension(w, h);
    }
}
