/*
 * Callbacks that a drag-sort touch helper forwards to its adapter: a selection change, the end of
 * a drag, and each move, where returning true accepts the move.
 */
package com.gallanor.orion.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchStatus {
    void onItemSelected(@Nullable RecyclerView.ViewHolder viewHolder, int actionState);
    void onItemCleared(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);
    boolean onItemMove(int fromPosition, int toPosition);
}
