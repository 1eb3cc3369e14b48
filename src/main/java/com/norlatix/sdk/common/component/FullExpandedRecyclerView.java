package com.norlatix.sdk.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that is as tall as all its items, for use inside a scrolling page.
 */
public class FullExpandedRecyclerView extends RecyclerView {
    public FullExpandedRecyclerView(Context context) {
        super(context);
    }

    public FullExpandedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec,
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
