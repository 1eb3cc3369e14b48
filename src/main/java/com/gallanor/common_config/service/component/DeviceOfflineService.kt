/*
 * ARouter provider that opens the offline notice page.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceOfflineService : IProvider {

    /**
     * 打开断网提示页
     */
    fun openDeviceOffline()

}
