/*
 * Estimates how far a ScrollView, ListView or RecyclerView is scrolled from its top, or how much
 * content remains below its visible bottom. List estimates assume every item is as tall as the
 * first or last visible child. A null view, any other view type, a list with no children or a
 * missing adapter gives 0.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {
    /**
     * 获得可滚动view的滚动偏移值
     *
     * @param isTop          是否判断顶部滚动偏移值
     * @return 返回不可滚动的偏移值
     */
    public int getScrollableViewScrollPosition(View scrollableView, boolean isTop) {
        int scrollY = 0;
        if (scrollableView == null) {
            return scrollY;
        }

        // For the bottom, the result is the content bottom minus the viewport bottom. Example:
        // content 2000, height 800 and scrollY 900 give 300. The ScrollView must have a child.
        if (scrollableView instanceof ScrollView) {
            ScrollView sv = (ScrollView) scrollableView;
            if (isTop) {
                scrollY = sv.getScrollY();
            } else {
                View contentView = sv.getChildAt(0);
                scrollY = contentView.getBottom() - (sv.getHeight() + sv.getScrollY());
            }
        } else if (scrollableView instanceof ListView) {
            ListView lv = (ListView) scrollableView;
            if (lv.getChildCount() > 0) {
                if (lv.getAdapter() == null) {
                    return 0;
                }
                if (isTop) {
                    View firstChild = lv.getChildAt(0);
                    int firstVisiblePos = lv.getFirstVisiblePosition();
                    int firstVisibleTop = firstChild.getTop();
                    int itemHeight = firstChild.getHeight();
                    // Example: first visible position 5, item height 100 and child top -40 give
                    // 540.
                    scrollY = firstVisiblePos * itemHeight - firstVisibleTop;
                } else {
                    View lastChild = lv.getChildAt(lv.getChildCount() - 1);
                    int listBottomPos = lv.getHeight();
                    int lastBottom = lastChild.getBottom();
                    int lastHeight = lastChild.getHeight();
                    // Items after the last visible one times its height, plus how far that child
                    // extends past the list bottom. Example: 20 items, last visible 14, height 100
                    // and bottom 1050 in a 1000 px list give 550.
                    scrollY = (lv.getAdapter().getCount() - lv.getLastVisiblePosition() - 1) * lastHeight + lastBottom - listBottomPos;
                }
            }
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) scrollableView;
            if (rv.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (rv.getAdapter() == null) {
                    return 0;
                }
                if (isTop) {
                    View firstChild = rv.getChildAt(0);
                    // 获得第一个显示的item在list中的坐标位置
                    int firstVisiblePos = rv.getChildLayoutPosition(firstChild);
                    // 获得第一个显示的item在屏幕的顶部坐标位置
                    int firstVisibleTop = layoutManager.getDecoratedTop(firstChild);
                    // 获得每一个item的高度
                    int itemHeight = layoutManager.getDecoratedMeasuredHeight(firstChild);
                    // Decorated sizes are used, so item decorations count toward the offset.
                    scrollY = firstVisiblePos * itemHeight - firstVisibleTop;
                } else {
                    View lastChild = rv.getChildAt(rv.getChildCount() - 1);
                    // The multiplier is the number of items after the last visible one. For 20
                    // items of 100 px with item 14 last visible, the first term is 500.
                    int lastVisiblePos = rv.getAdapter().getItemCount() - rv.getChildLayoutPosition(lastChild) - 1;
                    int listBottomPos = rv.getHeight();
                    int lastBottom = layoutManager.getDecoratedBottom(lastChild);
                    int lastHeight = layoutManager.getDecoratedMeasuredHeight(lastChild);
                    // Adds how far the last child's decorated bottom extends below the view. In
                    // the example, a bottom of 1050 with height 1000 gives 500 + 50 = 550.
                    scrollY = lastVisiblePos * lastHeight + lastBottom - listBottomPos;
                }
            }
        }
        return scrollY;
    }
}
