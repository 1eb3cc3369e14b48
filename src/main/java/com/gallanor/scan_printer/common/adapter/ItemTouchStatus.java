/*
 * Callbacks that a drag-to-reorder list uses to report each item move and the end of a drag.
 */
package com.gallanor.scan_printer.common.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchStatus {
    boolean onItemMove(int fromPosition, int toPosition);

    void onDragFinished(@NonNull RecyclerView recyclerView, @NonNull  RecyclerView.ViewHolder viewHolder);
}
