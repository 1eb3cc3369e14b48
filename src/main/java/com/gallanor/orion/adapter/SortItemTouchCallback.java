/*
 * Adapts ItemTouchHelper events to an ItemTouchStatus listener by forwarding drag starts, drag
 * ends and each move. Rows can be dragged in all four directions, and swiping is disabled.
 */
package com.gallanor.orion.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.log.LogUtils;

public class SortItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemTouchStatus listener;

    public SortItemTouchCallback(ItemTouchStatus listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // super runs first, so the helper resets the view's drag state before the listener
        // restyles and rebinds the rows.
        super.clearView(recyclerView, viewHolder);
        LogUtils.e("SortItemTouchCallback clearView");
        listener.onItemCleared(recyclerView, viewHolder);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        listener.onItemSelected(viewHolder, actionState);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // All four directions let a row be dragged up, down, left or right. Swipe flags of 0 mean
        // no swipe gesture starts, so onSwiped is never reached.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }
    /**
     * 拖动切换位置时会被调用，我们调用adapter的onItemMove方法来更换位置。
     *
     * @param recyclerView 拖动所在的RecyclerView
     * @param viewHolder   拖动的viewHolder
     * @param target       目标位置的viewHolder
     * @return onItemMove返回的结果
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Passes the adapter positions of the dragged row and of the row it is over at the moment
        // of the move.
        return listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * 侧滑事件，不做处理
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
