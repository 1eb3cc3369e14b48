/*
 * Default dialog window settings: centered, full width, content height, default animation.
 */
package com.brirafen.common.base.dialog.action

import android.view.Gravity
import android.view.ViewGroup

class WindowsParams {

    var gravity = Gravity.CENTER

    var width = ViewGroup.LayoutParams.MATCH_PARENT

    var height = ViewGroup.LayoutParams.WRAP_CONTENT

    var animStyle = AnimAction.NB_ANIM_DEFAULT

}
