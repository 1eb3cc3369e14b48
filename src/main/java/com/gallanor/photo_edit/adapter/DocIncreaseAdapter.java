/*
 * Binds each IncreaseItem's icon and title into a list row and highlights one row, the one whose
 * adapter position equals selectedPosition. Callers move the highlight through
 * setSelectedPosition, which redraws every row, and read it back through getSelectedPosition.
 */
package com.gallanor.photo_edit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.entity.IncreaseItem;

import java.util.List;

/**
 * 文档增强适配器
 *
 */
public class DocIncreaseAdapter extends BaseQuickAdapter<IncreaseItem, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any call; a value outside the list
     * range, such as -1, highlights no row.
     */
    private int selectedPosition = 0;

    public DocIncreaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DocIncreaseAdapter(int layoutResId, @Nullable List<IncreaseItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, IncreaseItem item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_increase_icon);
        imageView.setImageResource(item.getIconRes());
        TextView textView = baseViewHolder.getView(R.id.tv_increase_title);
        textView.setText(item.getTitle());

        // Both the background frame and the title get the selected flag, so either can change its
        // look with the selected state.
        baseViewHolder.getView(R.id.fl_item_bg).setSelected(baseViewHolder.getBindingAdapterPosition() == selectedPosition);
        textView.setSelected(baseViewHolder.getBindingAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
