/*
 * Shows discovered printers with their name, a model icon and a shortened MAC label; the adapter
 * starts with no data.
 */
package com.gallanor.connectdevice.jiyin.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.comres.type.loadDeviceIcon
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.jiyin.PrinterWrapper
import com.gallanor.foundation.getStrings

/**
 * 发现设备适配器
 */
class DiscoverDeviceAdapter  : BaseQuickAdapter<PrinterWrapper, BaseViewHolder>(R.layout.item_discover_device_jiyin, null){

    override fun convert(holder: BaseViewHolder, item: PrinterWrapper) {
        holder.setText(R.id.tv_device, item.device?.deviceName)
        // Cleared first so a recycled row shows no stale label when the MAC is null or shorter
        // than 5 characters and the method returns early.
        holder.setText(R.id.tv_device_mac, "")
        loadDeviceIcon(holder.getView(R.id.iv_device_logo), item.modelObj?.model)
        // mac 地址处理：取后 5 位，前面加上序列号标签展示
        val mac: String = item.device?.mac?: return
        val length: Int = mac.length
        if (length < 5) {
            return
        }
        // For "AA:BB:CC:DD:EE:FF" (length 17) this takes substring(12, 17), which is "EE:FF".
        val formatMac: String = mac.substring(length - 5, length)
        holder.setText(R.id.tv_device_mac, getStrings(R.string.device_sn_label) + formatMac)
    }
}
