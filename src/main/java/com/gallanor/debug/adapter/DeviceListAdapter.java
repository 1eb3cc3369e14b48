/*
 * Renders devices as list rows, building a label and a status text for each AbstractDevice from
 * its connection type and writing both into the row's two text views. The constructor passes only
 * the layout, so items are supplied to the adapter later.
 */
package com.gallanor.debug.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.debug.R;
import com.lanvirel.common.abstractdevice.AbstractDevice;

public class DeviceListAdapter extends BaseQuickAdapter<AbstractDevice, BaseViewHolder> {
    public DeviceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AbstractDevice device) {
        String deviceName = device.getName();
        String deviceIp = device.getAddress();
        // Unknown text is the default status, and it stays for every connection type the switch
        // does not match.
        String connectionType = getContext().getResources().getString(R.string.unknown_txt);

        String spannableStrBuilder;
        switch (device.getConnectionType()) {
            case MIOT_WAN:
                connectionType = getContext().getResources().getString(R.string.device_list_wan_device);
                // For WAN devices the device ID replaces the address, so a name "Lamp" and ID
                // "123" give "Lamp-123".
                deviceIp = device.getDeviceId();
                spannableStrBuilder = deviceName + "-" + deviceIp;
                break;
            case MIOT_WIFI:
                connectionType = getContext().getResources().getString(R.string.enterprise_device_list_disconnected);
                // WiFi devices keep the address from getAddress in the label.
                spannableStrBuilder = deviceName + "-" + deviceIp;
                break;
            // Any other type shows the name alone, with no hyphen.
            default:
                spannableStrBuilder = deviceName;
                break;
        }
        helper.setText(R.id.tv_device, spannableStrBuilder);
        helper.setText(R.id.tv_device_status, connectionType);
    }
}
