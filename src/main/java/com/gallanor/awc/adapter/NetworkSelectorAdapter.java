/*
 * Shows one row per Wi-Fi network with its ssidAscii. The row whose SSID equals the stored
 * selectedSsid gets a visible arrow and blue text, and every other row gets a hidden arrow and
 * black text.
 */
package com.gallanor.awc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.awc.R;
import com.hp.sdd.nerdcomm.devcom2.IoMgmt;

public class NetworkSelectorAdapter extends BaseQuickAdapter<IoMgmt.WifiNetwork, BaseViewHolder> {
    private String selectedSsid;

    public NetworkSelectorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IoMgmt.WifiNetwork wifiNetwork) {
        ImageView position = baseViewHolder.getView(R.id.icon_arrow);
        TextView textView = baseViewHolder.getView(R.id.desc);
        // equals is called on ssidAscii, so a null ssidAscii throws; a null selectedSsid only means no row is
        // highlighted.
        if (wifiNetwork.ssidAscii.equals(selectedSsid) ) {
            position.setVisibility(View.VISIBLE);
            textView.setTextColor(getContext().getResources().getColor(R.color.blue_highlight));
        }else {
            // GONE rather than INVISIBLE, so unselected rows reserve no space for the arrow.
            position.setVisibility(View.GONE);
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        textView.setText(wifiNetwork.ssidAscii);
    }

    public void setSelectedSsid(String selectedSsid) {
        // Only stores the value: rows already on screen keep their old look until they are bound
        // again.
        this.selectedSsid = selectedSsid;
    }
}
