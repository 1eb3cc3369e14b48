package com.brirafen.common.base.dialog.action

/** Window animation styles of the dialogs, by the side they come from. */
object AnimAction {
    const val NB_ANIM_DEFAULT = android.R.style.Animation_Dialog
    const val ANIM_BOTTOM = android.R.style.Animation_InputMethod
    const val ANIM_TOP = android.R.style.Animation_Dialog
    const val ANIM_LEFT = android.R.style.Animation_Dialog
    const val ANIM_RIGHT = android.R.style.Animation_Dialog
}
