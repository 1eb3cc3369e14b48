/*
 * Callback that receives a checkbox's checked state after it changes.
 */
package com.gallanor.circledialog.callback

interface CheckBoxListener {
    fun onCheckChange(isChecked: Boolean)
}
