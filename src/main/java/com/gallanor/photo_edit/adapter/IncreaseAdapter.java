/*
 * Fills each list row with an IncreaseItem's icon resource and title, with no selection state; the
 * base adapter calls convert for each row as it is bound.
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

public class IncreaseAdapter extends BaseQuickAdapter<IncreaseItem, BaseViewHolder> {
    public IncreaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public IncreaseAdapter(int layoutResId, @Nullable List<IncreaseItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, IncreaseItem item) {
        // The icon is a drawable resource id taken from the item and set through the holder helper
        // rather than through a looked-up ImageView.
        baseViewHolder.setImageResource(R.id.iv_increase_icon, item.getIconRes());
        TextView textView = baseViewHolder.getView(R.id.tv_increase_title);
        textView.setText(item.getTitle());
    }
}
