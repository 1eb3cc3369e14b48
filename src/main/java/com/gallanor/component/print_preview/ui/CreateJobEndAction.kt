/*
 * Runs once a job is created and, like the close-after-print action, asks the home service to
 * close, returning null when no service is available.
 */
package com.gallanor.component.print_preview.ui

import com.gallanor.common_config.service.RouterUtil

/**
 * 创建任务成功
 */
internal object CreateJobEndAction : () -> Unit? {
    override fun invoke(): Unit? {
        return RouterUtil.miHomeService?.closeAfterPrint()
    }
}
