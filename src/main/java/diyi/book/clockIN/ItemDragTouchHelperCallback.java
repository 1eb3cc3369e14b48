/*
 * Lets RecyclerView items be long-pressed and dragged in four directions, with swiping off, and
 * forwards each drag event to an ItemDragListener. ItemTouchHelper calls onSelectedChanged when a
 * drag starts, onMove for each position the item passes, and clearView when it is dropped.
 */
package diyi.book.clockIN;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDragTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemDragListener listener;

    public ItemDragTouchHelperCallback(ItemDragListener swipeAndDragHelper) {
        this.listener = swipeAndDragHelper;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 返回True表示长按触发拖拽，返回false表示长按不触发拖拽
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // 返回True表示支持滑动删除，返回false表示不支持滑动删除
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,@NonNull RecyclerView.ViewHolder viewHolder) {
        // 首先回调的方法 返回int表示是否监听该方向
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero swipe flags means no swipe direction is tracked, matching isItemViewSwipeEnabled
        // returning false.
        int swipeFlag = 0;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcHolder, @NonNull RecyclerView.ViewHolder targetHolder) {
        // 滑动过程中
        listener.onItemMove(srcHolder, targetHolder);
        // Returning true tells ItemTouchHelper the move took place, so the listener must have
        // reordered the data and notified the adapter.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 滑动删除
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Adapter notifications while RecyclerView computes layout throw IllegalStateException, so
        // the release callback is skipped in that state.
        if (!recyclerView.isComputingLayout()) {
            listener.onItemCleared(viewHolder);
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // In the idle state the holder can be null, so only drag states are forwarded.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            listener.onItemSelected(viewHolder);
        }
    }

}
