/*
 * Binds GallanorDevice items to list rows, showing each device's name in the tv_printer_name view
 * of the layout given to the constructor.
 */
package com.gallanor.ginger.activity.net.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.ginger.R;

public class WlanDiscoverAdapter extends BaseQuickAdapter<GallanorDevice, BaseViewHolder> {

    public WlanDiscoverAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GallanorDevice item) {
        helper.setText(R.id.tv_printer_name, item.getDeviceName());
    }
}
