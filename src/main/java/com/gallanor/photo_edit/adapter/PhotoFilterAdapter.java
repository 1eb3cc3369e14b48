/*
 * Lists filter previews, each a thumbnail bitmap with a name, and marks the entry at
 * selectedPosition on both its check icon and its title. The selection is set and read through the
 * setter and getter pair, and each set redraws the whole list.
 */
package com.gallanor.photo_edit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.photo_edit.R;
import com.gallanor.ucrop.photo.model.PhotoFilterItem;

import java.util.List;

public class PhotoFilterAdapter extends BaseQuickAdapter<PhotoFilterItem, BaseViewHolder> {

    private int selectedPosition = 0;

    public PhotoFilterAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PhotoFilterAdapter(int layoutResId, @Nullable List<PhotoFilterItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhotoFilterItem item) {
        // The preview is a Bitmap held by the item rather than a resource id.
        holder.setImageBitmap(R.id.iv_filter_icon, item.getThumbnail());
        ImageView iv_filter_selected = holder.getView(R.id.iv_filter_selected);
        TextView textView = holder.getView(R.id.tv_filter_title);
        textView.setText(item.getName());
        // The check icon is present in every row and only its selected state changes; for example,
        // with selectedPosition 2 only the third row's icon and title are selected.
        iv_filter_selected.setSelected(holder.getBindingAdapterPosition() == selectedPosition);
        textView.setSelected(holder.getBindingAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
