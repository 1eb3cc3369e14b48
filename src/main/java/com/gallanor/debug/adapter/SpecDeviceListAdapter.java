/*
 * Lists Device items as rows, labelling each one with its name and real ID joined by a hyphen, and
 * always showing the unknown text as its status.
 */
package com.gallanor.debug.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.debug.R;
import com.mi.iot.common.instance.Device;

import java.util.List;

public class SpecDeviceListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    public SpecDeviceListAdapter(int layoutResId, @Nullable @org.jetbrains.annotations.Nullable List<Device> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Device device) {
        String deviceName = device.getName();
        String deviceId = device.getRealID();
        // No connection type is read from Device, so the status is the same resource string on
        // every row.
        String connectionType = getContext().getResources().getString(R.string.unknown_txt);

        helper.setText(R.id.tv_device, deviceName + "-" + deviceId);
        helper.setText(R.id.tv_device_status, connectionType);
    }
}
