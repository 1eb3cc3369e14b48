package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.device.GallanorDevice

/**
 * ARouter provider; rnView defaults to null, so callers may pass only the device.
 */
interface RnLunchService : IProvider {

    /**
     * 加载rn打印服务
     * @param rnView 可选参数，为加载具体的RN
     * @param gallanorDevice 设备
     */
    fun loadRnService(rnView: String? = null, gallanorDevice: GallanorDevice)
}
