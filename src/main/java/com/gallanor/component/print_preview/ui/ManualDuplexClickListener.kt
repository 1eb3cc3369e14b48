/*
 * Click handler for the manual duplex option; it only writes a debug log and ignores the clicked
 * layout.
 */
package com.gallanor.component.print_preview.ui

import android.widget.LinearLayout
import com.gallanor.log.LogUtils

// 手动双面
internal object ManualDuplexClickListener : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        LogUtils.d("点击手动双面")
    }
}
