package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.ErrorInfoEntity
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity
import com.gallanor.comres.type.DeviceType

/**
 * @功能：打印错误提示
 */
interface PrintErrorService : IProvider {
    /**
     * 通过ipp协议获取到错误需要进行处理
     * @param hpStatusEntity 惠浦错误实体
     * @param deviceType 打印机类型
     */
    fun openError(hpStatusEntity: HpStatusEntity, deviceType: DeviceType)

    /**
     * 通过miot协议获取到错误需要进行处理
     * @param errorEntity 米家错误实体（打印错误相关）
     * @param deviceType 打印机类型
     * @param jobType @see [PrintType]
     */
    fun openError(errorEntity: PrinterStateAlertEntity, deviceType: DeviceType, jobType: Int)

    /**
     * 获取异常的文本描述，前端进行描述
     */
    fun getErrorInfo(code: Int, deviceType: DeviceType, jobType: Int):ErrorInfoEntity

    /**
     * 将hp异常错误码，统一定义
     */
    fun hp2specCode(hpStatusEntity: HpStatusEntity, deviceType: DeviceType):Int
}
