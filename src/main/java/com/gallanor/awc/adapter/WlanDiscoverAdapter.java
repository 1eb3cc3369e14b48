package com.gallanor.awc.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.awc.R;
import com.gallanor.comres.device.GallanorDevice;

/**
 * One row per GallanorDevice, showing only its device name; no selection state is kept.
 */
public class WlanDiscoverAdapter extends BaseQuickAdapter<GallanorDevice,BaseViewHolder> {
    public WlanDiscoverAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, GallanorDevice gallanorDevice) {
        baseViewHolder.setText(R.id.tv_printer_name,gallanorDevice.getDeviceName());
    }

}
