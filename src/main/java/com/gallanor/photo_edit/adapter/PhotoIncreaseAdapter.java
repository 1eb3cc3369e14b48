/*
 * Shows enhancement options, each an IncreaseItem icon and title, and flags the row at
 * selectedPosition only through the selected state of its cl_increase container, leaving the
 * title's state alone.
 */
package com.gallanor.photo_edit.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.entity.IncreaseItem;

import java.util.List;

public class PhotoIncreaseAdapter extends BaseQuickAdapter<IncreaseItem, BaseViewHolder> {

    /**
     * An initial 0 marks the first option; setting -1 or any index past the last row leaves every
     * row unselected.
     */
    private int selectedPosition = 0;

    public PhotoIncreaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PhotoIncreaseAdapter(int layoutResId, @Nullable List<IncreaseItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, IncreaseItem item) {
        baseViewHolder.setImageResource(R.id.iv_increase_icon, item.getIconRes());
        TextView textView = baseViewHolder.getView(R.id.tv_increase_title);
        textView.setText(item.getTitle());

        baseViewHolder.getView(R.id.cl_increase).setSelected(baseViewHolder.getBindingAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The full refresh is what clears the mark from the previously chosen row.
        notifyDataSetChanged();
    }
}
