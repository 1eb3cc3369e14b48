/*
 * Grid adapter for the sort screen that shows each page's image and its 1-based place in the list.
 * It implements ItemTouchStatus so the drag callback can move items. onItemMove shifts the dragged
 * entry through the backing list one neighbour at a time. onItemClear rebinds every item after a
 * drag so the numbers match the new order.
 */
package com.gallanor.camera.scan.preview.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.camera.scan.Entity.PreviewImageBean;
import com.gallanor.camera.scan.R;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.scan_printer.common.adapter.ItemTouchStatus;

import java.util.Collections;

public class ScanSortAdapter extends BaseQuickAdapter<PreviewImageBean, BaseViewHolder> implements ItemTouchStatus {
    public ScanSortAdapter(int layoutResId, @Nullable java.util.List<PreviewImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void onItemClear(@NonNull RecyclerView mRecyclerView, @NonNull RecyclerView.ViewHolder mViewHolder) {
        // notifyItemMoved does not rebind the moved holders, so the full refresh here is what
        // renumbers the labels once the drag ends.
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        LogUtils.o("ScanSortAdapter onItemMove fromPosition = " + fromPosition + " toPosition = " + toPosition);
        // Swapping adjacent pairs moves a single entry and shifts the ones between by one place.
        // For example, moving 0 to 2 in [A,B,C] gives [B,C,A], which matches what notifyItemMoved
        // reports. Returning true accepts every move.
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
    protected void convert(@NonNull BaseViewHolder viewHolder, PreviewImageBean item) {
        ImageView iv_sorted = (ImageView) viewHolder.getView(R.id.iv_sorted);
        ImageLoader.with(getContext()).load(item.getImagePath()).into(iv_sorted);
        // The layout position plus one gives labels 1, 2, 3 and so on, in display order.
        viewHolder.setText(R.id.tv_sorted_index, String.valueOf(viewHolder.getLayoutPosition() + 1));
    }
}
