/*
 * Shows scanned page images in a drag-reorderable list, each labelled with its 1-based position.
 * onItemMove reorders the backing list and animates each step of a drag; onDragFinished then
 * rebinds every row so the position labels follow the new order.
 */
package com.gallanor.camera.scan.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.camera.scan.R;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.scan_printer.common.adapter.ItemTouchStatus;

import java.util.Collections;
import java.util.List;

public class ScanSortAdapter extends BaseQuickAdapter<PreviewImageBean, BaseViewHolder> implements ItemTouchStatus {
    public ScanSortAdapter(int layoutResId, @Nullable List<PreviewImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void onDragFinished(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // notifyItemMoved only moves row views and does not rebind them, so the index labels stay
        // stale until this full refresh.
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        LogUtils.d("ScanSortAdapter onItemMove fromPosition = $fromPosition toPosition = $toPosition");
        // Adjacent swaps carry the moved item one slot at a time while the others keep their
        // order; moving 1 to 3 on [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getData(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getData(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PreviewImageBean pictureData) {
        ImageView ivSorted = holder.getView(R.id.iv_sorted);

        ImageLoader.with(getContext()).load(pictureData.getEditImagePath()).into(ivSorted);
        // The label comes from the holder's layout position, not from the bean, so it is correct
        // only after the row is bound again.
        holder.setText(R.id.tv_sorted_index, String.valueOf(holder.getLayoutPosition() + 1));
    }
}
