/*
 * RecyclerView adapter that draws each MiDeviceEntity row: the name, a logo from the plugin
 * matched by device model, a marker for the current device and a status line chosen by IoT type.
 * The current device is a field set from outside and compared by device ID. Local devices show
 * their ID as a mac line, while MIOT and HIOT devices show online or offline text with a matching
 * dot image.
 */
package com.gallanor.devicemanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.devicemanager.R;
import com.gallanor.imageloader.load.ImageLoader;

public class DeviceListAdapter extends BaseQuickAdapter<MiDeviceEntity, BaseViewHolder> {

    /**
     * Null means no row is marked current; setCurrentDevice does not notify the adapter, so rows
     * already bound keep their old marking until they are bound again.
     */
    private MiDeviceEntity currentDevice;

    public DeviceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MiDeviceEntity item) {
        String deviceModel = item.getDeviceModel();
        String deviceName = item.getDeviceName();
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        tvDeviceName.setText(deviceName);
        TextView tvDeviceState = helper.getView(R.id.tv_device_state);
        ImageView ivDeviceState = helper.getView(R.id.iv_device_state);
        TextView tvDeviceOwnership = helper.getView(R.id.tv_device_ownership);
        ImageView ivCurrentDeviceArrow = helper.getView(R.id.iv_current_device_arrow);
        ImageView ivDeviceLogo = helper.getView(R.id.iv_device_logo);
        PluginItemModel pluginItemModel =
                RouterUtil.getPluginService().findPluginByModel(deviceModel);
        // A matched plugin supplies the icon string, with the default logo as placeholder and
        // error image; without a match, the default logo resource is loaded directly.
        if (pluginItemModel != null) {
            ImageLoader.forContext(getContext())
                .loadModelString(pluginItemModel.getIcon())
                .error(R.mipmap.ic_default_device_logo)
                .placeholder(R.mipmap.ic_default_device_logo)
                .into(ivDeviceLogo);
        }
        else {
            ImageLoader.forContext(getContext())
                .loadResourceId(R.mipmap.ic_default_device_logo)
                .error(R.mipmap.ic_default_device_logo)
                .placeholder(R.mipmap.ic_default_device_logo)
                .into(ivDeviceLogo);
        }

        // Both branches set the arrow and the ownership label, because rows are recycled and would
        // otherwise keep the previous item's state.
        if (currentDevice != null && currentDevice.getDeviceId().equals(item.getDeviceId())) {
            // 当前选中的目标机
            ivCurrentDeviceArrow.setVisibility(View.VISIBLE);
            tvDeviceOwnership.setVisibility(View.GONE);
        } else {
            ivCurrentDeviceArrow.setVisibility(View.GONE);
            tvDeviceOwnership.setVisibility(View.VISIBLE);
        }

        // Local devices hide the dot and show the device ID, e.g. ID AA:BB gives the text mac:
        // AA:BB; only this branch sets tvDeviceState visible.
        if (item.getIotType() == MiDeviceEntity.IOT_TYPE_LOCAL) {
            ivDeviceState.setVisibility(View.GONE);
            tvDeviceState.setVisibility(View.VISIBLE);
            tvDeviceState.setText("mac: " + item.getDeviceId());
        } else if (item.getIotType() == MiDeviceEntity.IOT_TYPE_MIOT) {
            String stateText;
            int imageResource;
            // MIOT devices read their online state from the wrapped abstract device; the HIOT
            // branch below reads it from getGallanorDevice instead.
            if (item.getAbstractDevice().isOnline()) {
                stateText = getContext().getResources().getString(com.gallanor.common.R.string.online_title);
                imageResource = com.gallanor.common.R.drawable.bg_device_online_point;
            } else {
                stateText = getContext().getResources().getString(com.gallanor.common.R.string.offline_title);
                imageResource = com.gallanor.common.R.drawable.bg_device_offline_point;
            }
            ivDeviceState.setVisibility(View.VISIBLE);
            tvDeviceState.setText(stateText);
            ivDeviceState.setImageResource(imageResource);
        } else if (item.getIotType() == MiDeviceEntity.IOT_TYPE_HIOT) {
            String stateText;
            int imageResource;
            // Boolean.TRUE.equals counts a null online value as offline, so only an explicit true
            // shows the online text and dot.
            if (Boolean.TRUE.equals(item.getGallanorDevice().getOnline())) {
                stateText = getContext().getResources().getString(com.gallanor.common.R.string.online_title);
                imageResource = com.gallanor.common.R.drawable.bg_device_online_point;
            } else {
                stateText = getContext().getResources().getString(com.gallanor.common.R.string.offline_title);
                imageResource = com.gallanor.common.R.drawable.bg_device_offline_point;
            }
            ivDeviceState.setVisibility(View.VISIBLE);
            tvDeviceState.setText(stateText);
            ivDeviceState.setImageResource(imageResource);
        }
    }

    public void setCurrentDevice(MiDeviceEntity currentDevice) {
        this.currentDevice = currentDevice;
    }
}
