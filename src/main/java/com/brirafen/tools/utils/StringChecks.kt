/*
 * True unless the string is null or zero length, per TextUtils.isEmpty.
 */
package com.brirafen.tools.utils

import android.text.TextUtils

fun String?.hasText(): Boolean {
    return !TextUtils.isEmpty(this)
}
