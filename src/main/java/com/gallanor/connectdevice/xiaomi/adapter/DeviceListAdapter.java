/*
 * Binds discovered devices to rows of two kinds, chosen by isConnected(). Entries where it is true
 * become a "show more" row: the count from getType() goes in tv_more_num, with the default logo
 * and an empty address. Other entries show the device's plugin name and icon, looked up by model,
 * and its address, the same way AllDeviceListAdapter does.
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
import com.gallanor.connectdevice.xiaomi.entity.DiscoverDeviceEntity;
import com.gallanor.imageloader.load.ImageLoader;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DiscoverDeviceEntity, BaseViewHolder> {

    public DeviceListAdapter(int layoutResId,
                             @Nullable List<DiscoverDeviceEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DiscoverDeviceEntity deviceEntity) {
        // Both branches set tv_more_num's visibility and the address text because views are
        // recycled, and a row could otherwise keep values from its other kind.
        if(deviceEntity.isConnected()) {
            holder.setVisible(R.id.tv_more_num, true);
            // String.valueOf is needed because BaseViewHolder.setText with an int takes it as a
            // string resource id, not as a number to show.
            holder.setText(R.id.tv_more_num, String.valueOf(deviceEntity.getType()));
            holder.setImageResource(R.id.iv_device_logo, R.mipmap.ic_default_device_logo);
            holder.setText(R.id.tv_device, getContext().getString(R.string.show_more));
            holder.setText(R.id.tv_device_mac, "");
        } else {
            holder.setVisible(R.id.tv_more_num, false);
            AbstractDevice device = deviceEntity.getDevice();
            String modelName = device.getDeviceModel();
            String mac = device.getAddress();
            // As in AllDeviceListAdapter, a null plugin for the model is not handled, so every
            // device's model must be registered.
            PluginItemModel pluginItemModel = RouterUtil.getPluginService().findPluginByModel(modelName);
            String name = pluginItemModel.getDeviceName();
            String logo = pluginItemModel.getIcon();

            ImageView logoView = holder.getView(R.id.iv_device_logo);
            ImageLoader.forContext(getContext()).load(logo)
                    .placeholder(R.mipmap.ic_default_device_logo)
                    .error(R.mipmap.ic_default_device_logo).into(logoView);
            holder.setText(R.id.tv_device, name);
            holder.setText(R.id.tv_device_mac, mac);
        }
    }
}
