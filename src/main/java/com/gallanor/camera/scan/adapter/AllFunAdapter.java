/*
 * Binds each SubTabEntity to one grid cell: the function name goes in the title, and an icon for
 * its function type goes in the image view. The adapter keeps no state of its own;
 * BaseQuickAdapter owns the list and calls convert once per visible item.
 */
package com.gallanor.camera.scan.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.utils.CameraScanUtils;
import com.gallanor.comres.plugin.camera.SubTabEntity;

import java.util.List;

public class AllFunAdapter extends BaseQuickAdapter<SubTabEntity, BaseViewHolder> {
  public AllFunAdapter(int layoutResId, @Nullable List<SubTabEntity> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, SubTabEntity subTabEntity) {
    holder.setText(R.id.tv_title, subTabEntity.getFuncName());
    ImageView ivIcon = holder.getView(R.id.iv_icon);
    // The icon is looked up by function type through CameraScanUtils.getTypeIcon, and Glide loads
    // it asynchronously; pic_default is shown while loading and also when the load fails.
    Glide.with(getContext())
        .load(CameraScanUtils.getTypeIcon(subTabEntity.getFuncType()))
        .placeholder(R.mipmap.pic_default)
        .error(R.mipmap.pic_default)
        .into(ivIcon);
  }
}
