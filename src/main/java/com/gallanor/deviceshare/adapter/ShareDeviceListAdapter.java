/*
 * Lists devices wrapped in ShareAbstractDevice. Each row shows the icon of the plugin registered
 * for the device's model, the device name, and either the summary of users it is shared with or a
 * not-shared text. Rows sit in a SlideLayout whose sliding is switched off, so they can't be
 * swiped open. Taps on the info area go to the listener with the current position.
 */
package com.gallanor.deviceshare.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.d.lib.slidelayout.SlideLayout;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.entity.ShareAbstractDevice;
import com.gallanor.imageloader.load.ImageLoader;

import java.util.List;

public class ShareDeviceListAdapter extends BaseQuickAdapter<ShareAbstractDevice, BaseViewHolder> {

    public OnItemClickListener itemClickListener;

    public ShareDeviceListAdapter(int layoutResId, @Nullable List<ShareAbstractDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShareAbstractDevice item) {
        ImageView imgDevice = helper.getView(R.id.device_icon);
        // The icon comes from the plugin service's entry for the device model, not from the device
        // object itself.
        PluginItemModel pluginItem = RouterUtil.getPluginService().findPluginByModel(item.getAbstractDevice().getDeviceModel());
        ImageLoader.with(getContext())
                .load(pluginItem.getIcon())
                .into(imgDevice);

        helper.setText(R.id.tv_device_name, item.getAbstractDevice().getName());
        // TextUtils.isEmpty counts both null and "" as empty, so either one falls back to the
        // not-shared string.
        if (TextUtils.isEmpty(item.getSharedUsers())) {
            helper.setText(R.id.tv_device_suffix, getContext().getString(R.string.device_share_not_shared_txt));
        } else {
            helper.setText(R.id.tv_device_suffix, item.getSharedUsers());
        }
        // The listener is re-attached on each bind. The position is read at click time, so it
        // stays correct after the list changes.
        helper.getView(R.id.ll_device_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, helper.getAdapterPosition());
                }
            }
        });
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        ((SlideLayout) viewHolder.findView(R.id.slideLayout)).setEnable(false);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
