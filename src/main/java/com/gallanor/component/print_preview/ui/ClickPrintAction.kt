/*
 * Wraps the activity's print handler as a no-argument function value for use as a callback.
 */
package com.gallanor.component.print_preview.ui

/**
 * 执行打印
 */
internal class ClickPrintAction constructor(
    private val activity: PrintPreviewActivity
) : () -> Unit {
    override fun invoke() {
        activity.clickPrint()
    }
}
