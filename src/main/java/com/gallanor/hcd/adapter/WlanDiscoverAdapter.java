/*
 * Renders discovered devices as rows that show the device name beside a logo. The logo does not
 * come from the device: every row loads the icon of the plugin currently held by HcdController, so
 * all rows show the same image.
 */
package com.gallanor.hcd.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.R;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.imageloader.manager.ImgRequestBuilder;

/**
 * Device List 适配器
 */
public class WlanDiscoverAdapter extends BaseQuickAdapter<GallanorDevice, BaseViewHolder> {


    public WlanDiscoverAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GallanorDevice item) {
        PluginItemModel plugin = HcdController.getInstance().getPluginItem();
        String icon = plugin != null ? plugin.getIcon() : null;
        // When getPluginItem returns null, load receives a null icon and the row relies on the
        // placeholder drawable.
        ImageView ivLogo = holder.getView(R.id.iv_printer_logo);
        ((ImgRequestBuilder) ImageLoader.forContext(getContext()).load(icon).placeholder(R.mipmap.ic_default_device_logo)).into(ivLogo);
        holder.setText(R.id.tv_printer_name, item.getDeviceName());
    }
}
