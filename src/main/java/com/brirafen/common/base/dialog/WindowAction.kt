/*
 * Extension helpers on WindowAction read and change the layout attributes of the window it
 * exposes. They live inside the WindowOperations object, so callers must bring that scope in, by
 * import or with, before using them. When the window is null, every helper does nothing or returns
 * a fallback value. The position and size setters all fetch the attributes, change one field and
 * hand them back. The dim, gravity and animation setters call the matching Window methods
 * directly.
 */
package com.brirafen.common.base.dialog

import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.annotation.FloatRange
import androidx.annotation.StyleRes

interface WindowAction {
    val window: Window?

    object WindowOperations {
        fun WindowAction.setY(y: Int) {
            val window = this.window ?: return
            val windowsParams: WindowManager.LayoutParams? = window.attributes
            windowsParams?.y = y
            // The edited params are handed back through setAttributes because the window applies a
            // change only when it is passed in again; editing the object alone is not enough.
            window.attributes = windowsParams
        }

        fun WindowAction.setHeight(height: Int) {
            val window = this.window ?: return
            val windowsParams: WindowManager.LayoutParams? = window.attributes
            windowsParams?.height = height
            window.attributes = windowsParams
        }

        fun WindowAction.setWidth(width: Int) {
            val window = this.window ?: return
            val windowsParams: WindowManager.LayoutParams? = window.attributes
            windowsParams?.width = width
            window.attributes = windowsParams
        }

        fun WindowAction.setX(x: Int) {
            val window = this.window ?: return
            val windowsParams: WindowManager.LayoutParams? = window.attributes
            windowsParams?.x = x
            window.attributes = windowsParams
        }

        fun WindowAction.getWindowAnimations(): Int {
            // -1 signals that there is no window at all, not a real animation style.
            val window = this.window ?: return -1
            return window.attributes.windowAnimations
        }

        fun WindowAction.getGravity(): Int {
            // NO_GRAVITY covers both a missing window and missing attributes.
            val window = this.window ?: return Gravity.NO_GRAVITY
            return window.attributes?.gravity ?: Gravity.NO_GRAVITY
        }

        fun WindowAction.setDimBehind(dimBehind: Boolean) {
            if (dimBehind) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        /**
         * 黑暗区域亮度
         */
        fun WindowAction.setDimAmount(@FloatRange(from = 0.0, to = 1.0) dimAmount: Float) {
            // Accepts 0 (no dimming) to 1 (fully dark), and shows only while FLAG_DIM_BEHIND is
            // set through setDimBehind.
            window?.setDimAmount(dimAmount)
        }

        fun WindowAction.setWindowGravity(gravity: Int) {
            window?.setGravity(gravity)
        }

        fun WindowAction.setWindowAnimations(@StyleRes resId: Int) {
            window?.setWindowAnimations(resId)
        }
    }
}
