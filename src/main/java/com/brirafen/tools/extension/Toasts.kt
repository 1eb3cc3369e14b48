/*
 * Shows long toasts on the main thread, using the top activity as context; null or empty text
 * shows nothing.
 */
package com.brirafen.tools.extension

import android.text.TextUtils
import android.widget.Toast

import com.brirafen.tools.app.ActivityUtil

import jalrorix.sdk.SdkConfig;

internal fun showDebugToast(string: String?) {
    // Debug toasts appear only when SdkConfig.DEBUG is set, and their text carries a test prefix.
    if (SdkConfig.DEBUG) {
        showToast("测试：" + string)
    }
}

fun showToast(string: String?) {
    if (!TextUtils.isEmpty(string)) {
        runOnMainThread {
            Toast.makeText(ActivityUtil.topActivityRef()?.get(), string, Toast.LENGTH_LONG).show()
        }
    }
}
