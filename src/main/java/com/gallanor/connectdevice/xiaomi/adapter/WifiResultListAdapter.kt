/*
 * Shows Wi-Fi scan results as list rows. Rows without an SSID are hidden, and the network whose
 * BSSID equals currentWifiBssid gets the phone's current-network label. Networks for which
 * WifiUtils.is2GHz returns false are dimmed and get a note that 5 GHz is unsupported.
 */
package com.gallanor.connectdevice.xiaomi.adapter

import android.net.wifi.ScanResult
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.common.WifiUtils
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.toVisible

class WifiResultListAdapter :
    BaseQuickAdapter<ScanResult, BaseViewHolder>(R.layout.item_choose_scan_wifi) {

    var currentWifiBssid: String? = null

    override fun convert(holder: BaseViewHolder, item: ScanResult) {
        holder.setIsRecyclable(false)
        val wifiName = holder.getView<TextView>(R.id.tv_wifi_name)
        val vSub = holder.getView<TextView>(R.id.tv_wifi_sub)
        when {
            item.SSID.isNullOrEmpty() -> {
                // The whole row is hidden and binding stops, so its subtitle and alpha are left
                // untouched.
                holder.itemView.toGone()
                return
            }
            else -> {
                wifiName.text = item.SSID
            }
        }
        when (item.BSSID) {
            null -> {
                vSub.toGone()
            }
            currentWifiBssid -> {
                vSub.setText(getStrings(R.string.txt_phone_connect_wifi))
                vSub.toVisible()
            }
            else -> {
                vSub.toGone()
            }
        }
        // This check runs last and replaces the current-network label, so a connected network that
        // fails it shows only the unsupported note; the 0.4 alpha is set only here and never reset
        // in this adapter.
        if (!WifiUtils.is2GHz(item.frequency)) {
            vSub.setText(getStrings(R.string.txt_not_support_5GHz))
            vSub.toVisible()
            holder.itemView.alpha = 0.4f
        }

    }
}
