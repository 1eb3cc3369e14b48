/*
 * ARouter provider contract for the device connection screen. It has two open methods, one with an
 * arguments entity and one without. Completion and back-home are delivered through nullable
 * function properties that receive the current Activity. finishAllActivity closes the related
 * screens.
 */
package com.gallanor.common_config.service.component

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity

interface ConnectDeviceService: IProvider {
    /**
     * 打开连接设备界面.
     */
    fun openConnectDevice(arguments: ConnectDeviceArgumentsEntity)

    /**
     * 打开连接设备界面.
     */
    fun open()

    /**
     * 连接完成.
     * @param action 当前Activity
     * @param result 结果
     */
    var completedResponse: ((action: Activity, result: ConnectDeviceResultEntity) -> Unit)?

    /**
     * 回到首页.
     */
    var backHomeResponse: ((action: Activity) -> Unit)?

    //关闭所有相关任务
    fun finishAllActivity()
}
