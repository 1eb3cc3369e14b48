/*
 * Lets list items be reordered by dragging in any direction, with swiping turned off. Each move is
 * passed to the ItemTouchStatus given at construction as a pair of adapter positions. When a drag
 * ends, the same object is told so it can finalize the item.
 */
package com.gallanor.scanres.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.log.LogUtils;
import com.gallanor.scanres.adapter.ItemTouchStatus;

public class SortItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchStatus touchStatus;

    public SortItemTouchCallback(ItemTouchStatus touchStatus) {
        this.touchStatus = touchStatus;
    }

    /**
     * 取消拖动后
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        LogUtils.e("SortItemTouchCallback clearView");
        // Runs after super has reset the dragged view, so the listener sees the item in its
        // resting state.
        touchStatus.onItemClear(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so ItemTouchHelper never starts a swipe and the empty onSwiped below
        // is never reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // The listener's return value decides whether ItemTouchHelper treats the move as done; the
        // positions are read at the time of the move.
        return touchStatus.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * 我们不实现滑动的逻辑，所以里面为空。
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
