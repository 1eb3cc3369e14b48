/*
 * Stateless function object that asks the home service to close after printing; it returns null
 * and calls nothing when miHomeService is null.
 */
package com.gallanor.component.print_preview.ui

import com.gallanor.common_config.service.RouterUtil

/**
 * 关闭打印动作
 */
internal object CloseAfterPrintAction : () -> Unit? {
    override fun invoke(): Unit? {
        return RouterUtil.miHomeService?.closeAfterPrint()
    }
}
