/*
 * Callback pair for a dialog: one hook when it shows and one when it is dismissed.
 */
package com.gallanor.circledialog.callback

interface DialogDismissListener {
    fun onShow()

    fun onDismiss()
}
