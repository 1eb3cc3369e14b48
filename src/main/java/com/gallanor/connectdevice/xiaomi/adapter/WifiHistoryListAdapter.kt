/*
 * Shows saved Wi-Fi networks as list rows. The row at selectPosition is marked as selected, and
 * the network whose BSSID equals currentWifiBssid gets the phone's current-network label. Both
 * fields are read only while a row is bound, so a change appears only after rows are bound again.
 */
package com.gallanor.connectdevice.xiaomi.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.xiaomi.entity.WifiEntity
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.toVisible

class WifiHistoryListAdapter :
    BaseQuickAdapter<WifiEntity, BaseViewHolder>(R.layout.item_history_saved_wifi) {

    /**
     * Starts at 0, so the first row shows as selected until the caller changes it.
     */
    var selectPosition: Int = 0

    var currentWifiBssid: String? = null

    override fun convert(holder: BaseViewHolder, item: WifiEntity) {
        holder.setIsRecyclable(false)
        holder.setText(R.id.tv_wifi_name, item.ssid)
        val vSub = holder.getView<TextView>(R.id.tv_wifi_sub)
        when (item.bssid) {
            // The null branch is checked first, so when both item.bssid and currentWifiBssid are
            // null the subtitle stays hidden instead of showing the current-network label.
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
        holder.getView<TextView>(R.id.tv_wifi_name)
            .setSelected(selectPosition == holder.absoluteAdapterPosition)
        holder.setImageResource(
            R.id.iv_wifi,
            if (selectPosition == holder.absoluteAdapterPosition) R.mipmap.ic_wifi_selected else R.mipmap.ic_wifi_signal_full
        )
    }
}
