/*
 * Shows a short toast from any thread, using the activity held by ActivityUtil's top-activity
 * reference as context.
 */
package com.brirafen.tools.extension

import android.widget.Toast

import com.brirafen.tools.app.ActivityUtil

fun ShortToast(string: String) {
    runOnMainThread { Toast.makeText(ActivityUtil.topActivityRef()?.get(), string, Toast.LENGTH_SHORT).show() }
}
