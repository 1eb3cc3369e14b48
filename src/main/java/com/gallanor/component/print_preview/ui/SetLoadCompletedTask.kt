/*
 * Timer task whose only job is hiding the activity's loading indicator when it fires.
 */
package com.gallanor.component.print_preview.ui

import java.util.TimerTask

class SetLoadCompletedTask(private val activity: PrintPreviewActivity) : TimerTask() {
    override fun run() {
        activity.dismissLoading()
    }
}
