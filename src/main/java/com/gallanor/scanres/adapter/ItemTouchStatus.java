/*
 * Adapter side of drag sorting: onItemMove moves an item and reports success; onItemClear ends the
 * drag.
 */
package com.gallanor.scanres.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchStatus {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemClear(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);
}
