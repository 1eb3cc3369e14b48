/*
 * Binds each IncreaseItem to an edit-tool cell with an icon and a title, using the layout given to
 * the constructor.
 */
package com.gallanor.camera.scan.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.camera.scan.Entity.IncreaseItem;
import com.gallanor.camera.scan.R;

import java.util.List;

public class PreviewEditAdapter extends BaseQuickAdapter<IncreaseItem, BaseViewHolder> {
  public PreviewEditAdapter(int layoutResId, @Nullable List<IncreaseItem> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, IncreaseItem item) {
    // getType() is used as a drawable resource id for the icon.
    holder.setImageResource(R.id.iv_edit_icon, item.getType());
    holder.setText(R.id.tv_edit_title, item.getTitle());
  }
}
