/*
 * Binds a list of IoMgmt.WifiNetwork entries to rows that show each SSID. The row whose SSID
 * equals the stored selectedSsid gets a visible arrow and the highlight color.
 */
package com.gallanor.ginger.activity.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.ginger.R;
import com.hp.sdd.nerdcomm.devcom2.IoMgmt;

public class NetworkSelectorAdapter extends BaseQuickAdapter<IoMgmt.WifiNetwork, BaseViewHolder> {

    private String selectedSsid;

    public NetworkSelectorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IoMgmt.WifiNetwork item) {
        ImageView imageView = helper.getView(R.id.icon_arrow);
        TextView tvSsid = helper.getView(R.id.desc);
        // Both branches set the visibility and the color because rows are recycled. A null
        // selectedSsid matches no row.
        if (item.ssid.equals(selectedSsid)) {
            imageView.setVisibility(View.VISIBLE);
            tvSsid.setTextColor(getContext().getResources().getColor(R.color.blue_highlight));
        } else {
            imageView.setVisibility(View.GONE);
            tvSsid.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        tvSsid.setText(item.ssid);
    }


    /**
     * Only stores the value; rows already on screen change once the adapter is notified of a data
     * change.
     */
    public void setSelectedSsid(String selectedSsid) {
        this.selectedSsid = selectedSsid;
    }
}
