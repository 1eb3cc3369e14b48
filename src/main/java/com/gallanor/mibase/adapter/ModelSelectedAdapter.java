/*
 * Fills each row of a BaseQuickAdapter list from a PluginItemModel: convert writes the device name
 * into tv_model_name and hands the icon value to ImageLoader, which loads it into iv_model_icon.
 */
package com.gallanor.mibase.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.common.R;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.imageloader.load.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ModelSelectedAdapter extends BaseQuickAdapter<PluginItemModel, BaseViewHolder> {

    public ModelSelectedAdapter(int layoutResId, @Nullable @org.jetbrains.annotations.Nullable List<PluginItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, PluginItemModel item) {
        // The row layout id given to the constructor must contain both iv_model_icon and
        // tv_model_name, looked up through the common R class.
        ImageView ivIcon = baseViewHolder.getView(R.id.iv_model_icon);

        baseViewHolder.setText(R.id.tv_model_name, item.getDeviceName());

        ImageLoader.forContext(this.getContext()).load(item.getIcon()).into(ivIcon);
    }
}
