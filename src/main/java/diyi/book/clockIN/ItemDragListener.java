/*
 * Callbacks a drag-enabled RecyclerView uses to report an item's move, pickup and release.
 */
package diyi.book.clockIN;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    void onItemCleared(RecyclerView.ViewHolder viewHolder);
}
