/*
 * Wraps a LoadingBuilder as a View callback that dismisses it, printing any exception instead of
 * throwing it.
 */
package com.brirafen.common.base.dialog

import android.view.View

/** 弹窗关闭监听 */
internal class LoadingBuilderDismissListener(private val builder: LoadingDialog.LoadingBuilder) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        try {
            builder.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
