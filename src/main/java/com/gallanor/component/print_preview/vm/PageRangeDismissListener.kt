/*
 * Nulls a shared dialog reference when that dialog is dismissed, so the holder stops pointing at a
 * closed dialog; showing changes nothing.
 */
package com.gallanor.component.print_preview.vm

import com.gallanor.circledialog.AbsCircleDialog
import com.gallanor.circledialog.callback.DialogDismissListener

import kotlin.jvm.internal.Ref

class PageRangeDismissListener(private val dialogRef: Ref.ObjectRef<AbsCircleDialog?>) : DialogDismissListener {
    override fun onDismiss() {
        this.dialogRef.element = null
    }

    override fun onShow() {

    }
}
