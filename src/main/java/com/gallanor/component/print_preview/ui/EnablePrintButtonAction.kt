/*
 * Suspend function that re-enables the print-all button, undoing the disable step in the
 * media-type dialog listener.
 */
package com.gallanor.component.print_preview.ui

import com.gallanor.log.LogUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 启用打印按钮
 */
internal class EnablePrintButtonAction constructor(
    private val activity: PrintPreviewActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the body touches a view, so it must run on the main thread.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        activity.binding.layoutStartPrint.btnAll.isEnabled = true
        LogUtils.v(
            activity.TAG,
            "btnAll.isEnabled = ${activity.binding.layoutStartPrint.btnAll.isEnabled}"
        )
    }
}
