/*
 * Shows PhotoCropItem icons and titles in a list and marks the row at selectedPosition as selected
 * on its cl_crop container; setSelectedPosition moves the mark.
 */
package com.gallanor.photo_edit.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.entity.PhotoCropItem;

import java.util.List;

public class PhotoCropAdapter extends BaseQuickAdapter<PhotoCropItem, BaseViewHolder> {
    /**
     * Defaults to 0, so the first crop option appears chosen; this class exposes no getter for it.
     */
    private int selectedPosition = 0;

    public PhotoCropAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PhotoCropAdapter(int layoutResId, @Nullable List<PhotoCropItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhotoCropItem item) {
        holder.setImageResource(R.id.iv_crop_icon, item.getIconRes());
        TextView circleImageView = holder.getView(R.id.tv_crop_title);
        circleImageView.setText(item.getTitle());
        holder.getView(R.id.cl_crop).setSelected(holder.getBindingAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows rather than only the old and new ones, so the previous mark clears
        // without its index being known.
        notifyDataSetChanged();
    }
}
