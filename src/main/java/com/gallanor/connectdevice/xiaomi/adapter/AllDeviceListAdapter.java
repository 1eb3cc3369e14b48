/*
 * Binds each AbstractDevice to a row with a name and icon taken from the plugin registered for its
 * model, plus the device address. The icon loads through ImageLoader, with the default device logo
 * shown while it loads and if it fails.
 */
package com.gallanor.connectdevice.xiaomi.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.connectdevice.R;
import com.gallanor.imageloader.load.ImageLoader;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.List;

public class AllDeviceListAdapter extends BaseQuickAdapter<AbstractDevice, BaseViewHolder> {

    public AllDeviceListAdapter(int layoutResId, @Nullable List<AbstractDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AbstractDevice device) {
        String modelName = device.getDeviceModel();
        String mac = device.getAddress();
        // The lookup result is used without a null check, so every device shown must have a model
        // known to the plugin service.
        PluginItemModel pluginItemModel = RouterUtil.getPluginService().findPluginByModel(modelName);
        String name = pluginItemModel.getDeviceName();
        String logo = pluginItemModel.getIcon();

        ImageView logoView = holder.getView(R.id.iv_device_logo);
        ImageLoader.forContext(getContext()).load(logo)
                .placeholder(R.mipmap.ic_default_device_logo)
                .error(R.mipmap.ic_default_device_logo).into(logoView);
        holder.setText(R.id.tv_device_name, name);
        holder.setText(R.id.tv_device_mac, mac);
    }
}
