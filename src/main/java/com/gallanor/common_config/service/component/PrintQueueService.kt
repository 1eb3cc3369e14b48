/*
 * Entry point to the print queue module.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @功能：打印任务队列模块
 */
interface PrintQueueService : IProvider {
    /**
     * 打开打印队列模块
     */
    fun open()

    var back2HomeEvent : () -> Unit

    /**
     * Returns the service, so it can be chained with open().
     */
    fun setBack2Home(event : () -> Unit):PrintQueueService
}
