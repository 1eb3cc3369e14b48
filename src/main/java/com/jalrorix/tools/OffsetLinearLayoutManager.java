/*
 * LinearLayoutManager that records each child's measured height by adapter position. When a child
 * attaches, a one-shot global layout listener stores the view's height and then removes itself;
 * detaching removes any listener still pending. Children default to full width and wrapped height,
 * and exceptions thrown while laying out children are printed and swallowed.
 */
package com.jalrorix.tools;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class OffsetLinearLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private Map<Integer, ViewTreeObserver.OnGlobalLayoutListener> layoutListeners = new HashMap<>();
    private Map<Integer, Integer> childHeights = new HashMap<>();
    private boolean debugLogs;

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        final int position = getPosition(view);
        // A position that has already been measured is skipped, so its height is stored once and
        // never updated.
        if (childHeights.containsKey(position)) {
            return;
        }
        final ViewTreeObserver.OnGlobalLayoutListener listener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        // Removing the listener through the map both unregisters it and drops its
                        // entry, so the height is read on the first layout pass only.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(
                                layoutListeners.remove(position)
                        );
                        childHeights.put(position, view.getHeight());
                        if (debugLogs)
                            LogUtil.log(null, 2, "-----" + position + "----height=" + view.getHeight());
                    }
                };
        layoutListeners.put(position, listener);
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        final int position = getPosition(view);
        // If the view detaches before its first layout, the pending listener goes away without
        // storing a height, and the next attach installs a new one.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(
                layoutListeners.remove(position)
        );
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }

    protected OffsetLinearLayoutManager() {
        super(null);
    }

}
