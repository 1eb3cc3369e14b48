/*
 * Lists plugin device models for manual adding, showing each model's device name and an icon
 * looked up by its model; the caller supplies the layout and data starts empty.
 */
package com.gallanor.connectdevice.jiyin.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.comres.plugin.model.PluginItemModel
import com.gallanor.comres.type.loadDeviceIcon
import com.gallanor.connectdevice.R

/**
 * 手动添加机型显示适配器
 */
class ManualDeviceAdapter(layoutResId: Int): BaseQuickAdapter<PluginItemModel, BaseViewHolder>(layoutResId, null) {

    override fun convert(baseViewHolder: BaseViewHolder, model: PluginItemModel) {
        baseViewHolder.setText(R.id.tv_device_name, model.deviceName)
        loadDeviceIcon(baseViewHolder.getView(R.id.iv_model_logo), model.model)

    }
}
