/*
 * Hides the keyboard through the activity's focused view or its decor view, and shows it for a
 * given view after focusing it; both go through InputMethodManager.
 */
package com.brirafen.tools.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardUtil {

    @JvmStatic
    fun hideSoftKeyBoard(activity: Activity) {
        // The decor view stands in when nothing has focus; with no window at all, nothing is
        // hidden.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showSoftKeyBoard(activity: Activity?, view: View) {
        // The view is focused first because showSoftInput acts on the view that has input focus.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
