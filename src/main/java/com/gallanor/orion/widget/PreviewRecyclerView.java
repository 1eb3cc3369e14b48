package com.gallanor.orion.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal page preview of the edit screens: one page a screen (the screens attach their
 * PagerSnapHelper to it).
 */
public class PreviewRecyclerView extends RecyclerView {
    public PreviewRecyclerView(Context context) {
        this(context, null);
    }

    public PreviewRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
