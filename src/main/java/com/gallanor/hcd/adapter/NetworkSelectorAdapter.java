/*
 * Lists Wi-Fi networks, one row per network with its ASCII SSID as the text, and marks the row
 * whose SSID equals the one stored through setSelectedSsid. convert reads that stored SSID each
 * time a row is bound, so callers set it and then refresh the adapter for rows already on screen
 * to change.
 */
package com.gallanor.hcd.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.hcd.R;
import com.hp.sdd.nerdcomm.devcom2.IoMgmt;

/**
 * 网络切换的适配器
 */
public class NetworkSelectorAdapter extends BaseQuickAdapter<IoMgmt.WifiNetwork, BaseViewHolder> {

    //当前已经选择的ssid
    private String selectedSsid;

    public NetworkSelectorAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedSsid(String selectedSsid){
        this.selectedSsid = selectedSsid;
    }

    @Override
    protected void convert(BaseViewHolder helper, IoMgmt.WifiNetwork item) {
        LinearLayout llContainer = helper.getView(R.id.ll_layout);
        ImageView icon = helper.getView(R.id.icon_arrow);
        TextView tvTile = helper.getView(R.id.tv_desc);
        boolean isSelected = false;
        if (item.ssidAscii != null){
            // A null SSID on the item leaves the row unselected, and so does a null selectedSsid,
            // because equals returns false for null.
            isSelected = item.ssidAscii.equals(selectedSsid);
        }
        llContainer.setSelected(isSelected);
        icon.setSelected(isSelected);
        tvTile.setSelected(isSelected);
        tvTile.setText(item.ssidAscii);
    }
}
