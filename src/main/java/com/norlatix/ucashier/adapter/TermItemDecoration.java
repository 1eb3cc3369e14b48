/*
 * Sets the insets of each cell in a grid so cells are spaced by the list-item margin dimension,
 * with no inset on the grid's outer edges.
 */
package com.norlatix.ucashier.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.ucashier.R;

/**
 * Spaces the cells of a grid of spanCount columns: a gap between columns and between rows.
 */
public class TermItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;

    public TermItemDecoration(int spanCount) {
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        int gap = view.getResources().getDimensionPixelSize(R.dimen.ucashier_list_item_margin);
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // Each column's left and right share of the gap are chosen so that neighbouring insets add
        // up to exactly gap, while the outer columns get 0 on their outer sides. With spanCount 3
        // and gap 30, column 0 gets 0/20, column 1 gets 10/10 and column 2 gets 20/0.
        outRect.left = column * gap / mSpanCount;
        outRect.right = gap - (column + 1) * gap / mSpanCount;
        // Only cells past the first row get a top gap, so there is none above the grid.
        if (position >= mSpanCount) {
            outRect.top = gap;
        }
    }
}
