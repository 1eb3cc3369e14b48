/*
 * Lets a RecyclerView's items be reordered by dragging, while swiping stays off. Each move is
 * passed to an ItemTouchStatus listener, and so is the end of the drag.
 */
package com.gallanor.scan_printer.common.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.log.LogUtils;

public class SortItemTouchCallback extends ItemTouchHelper.Callback{
    private final ItemTouchStatus statusListener;

    public SortItemTouchCallback(ItemTouchStatus itemTouchStatusListener) {
        statusListener = itemTouchStatusListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed in all four directions, and swipe flags of 0 turn off swiping, which
        // leaves onSwiped empty.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder originalViewHolder,
                          @NonNull RecyclerView.ViewHolder targetViewHolder) {
        // The listener's return value tells ItemTouchHelper whether the move took place; either
        // position may be NO_POSITION (-1) if a holder is not bound to the adapter.
        return statusListener.onItemMove(originalViewHolder.getAdapterPosition(),
                targetViewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int swipeDir) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Super resets the dragged view's appearance before the listener learns the drag is over.
        super.clearView(recyclerView, viewHolder);
        LogUtils.d("SortItemTouchCallback clearView");
        statusListener.onDragFinished(recyclerView, viewHolder);
    }
}
