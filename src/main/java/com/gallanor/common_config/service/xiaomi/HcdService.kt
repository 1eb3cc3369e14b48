/*
 * Provider contract for the Hcd connection flow and the device reset page, which both take the
 * same ConnectDeviceArgumentsEntity. Outcomes arrive through nullable callbacks set on the
 * provider, which receive the flow's Activity and, on completion, a ConnectDeviceResultEntity.
 */
package com.gallanor.common_config.service.xiaomi

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity

interface HcdService : IProvider {

    /**
     * 记录一个Class，openHcd时需要使用
     */
    var firstActivityClass: Class<*>?

    /**
     * 打开openHcd流程页面，返回结果挂载completedResponse监听返回值
     */
    fun openHcd(arguments: ConnectDeviceArgumentsEntity)


    /**
     * 打开OpenDeviceReset页面
     */
    fun openDeviceReset(arguments: ConnectDeviceArgumentsEntity)

    /**
     * 完成后的回调
     */
    var completedResponse: ((oldAWC: Activity, result: ConnectDeviceResultEntity) -> Unit)?

    /**
     * 返回首页
     */
    var backHomeResponse: ((oldAWC: Activity) -> Unit)?
}
