/*
 * Binds each PluginItemModel to a row that shows its device name and its icon. The icon loads
 * through ImageLoader with the default device logo as placeholder and error image.
 */
package com.gallanor.connectdevice.xiaomi.adapter;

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

    public ModelSelectedAdapter(int layoutResId, @Nullable List<PluginItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder holder, PluginItemModel pluginItemModel) {
        // The ids and default logo here come from com.gallanor.common.R, so they must exist in that
        // module.
        ImageView icon = holder.getView(R.id.iv_model_icon);
        holder.setText(R.id.tv_model_name, pluginItemModel.getDeviceName());
        // The icon is loaded again on every bind, so a recycled row shows the placeholder until
        // this model's icon arrives, rather than the icon of the model it showed before.
        ImageLoader.forContext(getContext()).load(pluginItemModel.getIcon())
                .placeholder(R.mipmap.ic_default_device_logo)
                .error(R.mipmap.ic_default_device_logo)
                .into(icon);
    }
}
