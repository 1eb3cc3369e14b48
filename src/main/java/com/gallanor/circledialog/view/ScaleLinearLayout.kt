/*
 * A LinearLayout base whose constructor runs ScaleLayoutConfig.init with its context before any
 * subclass setup.
 */
package com.gallanor.circledialog.view

import android.content.Context
import android.widget.LinearLayout
import com.gallanor.circledialog.scale.ScaleLayoutConfig

open class ScaleLinearLayout: LinearLayout {
    constructor(context: Context) : super(context) {
        ScaleLayoutConfig.init(context)
    }

}
