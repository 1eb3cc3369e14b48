/*
 * Top-level helpers that look up colour and string resources through the imported application
 * object, format the current local time as text for file names, and run a block only when the app
 * is debuggable or the receiver is null. Several names are plain aliases forwarding to getColors,
 * getStrings, getCurrentTime or getCurrentTimeTrim.
 */
package com.gallanor.foundation

import android.content.pm.ApplicationInfo
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.gallanor.foundation.app.application
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Runs [block] on the receiver only when the app is debuggable.
 */
inline fun <T> T.debug(block: (T) -> Unit) = this.apply {
    // The debuggable flag is read from the package manager on every call; the receiver is returned
    // whether or not block runs.
    if (application.packageManager.getApplicationInfo(application.packageName, 0)
            .flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    ) {
        block(this)
    }
}

fun getCurrentTime(): String {
    // Four-digit year, then two-digit month, day, 24-hour hour, minute and second, joined by
    // underscores: always 19 characters.
    return SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").run {
        val time = System.currentTimeMillis()
        format(Date(time.toString().toLong()))
    }
}

fun getCurrentTimeTrim(): String {
    // Same fields with no separators, so always 14 characters.
    return SimpleDateFormat("yyyyMMddHHmmss").run {
        val time = System.currentTimeMillis()
        format(Date(time.toString().toLong()))
    }
}

/**
 * The block runs only when the receiver is null, so it always receives null; the receiver is
 * returned unchanged either way.
 */
fun <T> T?.nullptr(block: (T?) -> Unit) = this.apply {
    if (this == null) {
        block(this)
    }
}

fun getColors(@ColorRes color: Int): Int {
    // Context.getColor resolves against the current theme and throws Resources.NotFoundException
    // for an unknown id.
    return application.getColor(color)
}

fun getStrings(@StringRes str: Int): String {
    return application.getString(str)
}

fun getResColor(@ColorRes color: Int): Int = getColors(color)

fun colorOf(@ColorRes color: Int): Int = getColors(color)

/** The colour value of a colour resource id, as in R.color.white.colors. */
val Int.colors: Int
    /**
     * Without the rename the getter would compile to getColors(int) and clash with the top-level
     * getColors function of this file.
     */
    @JvmName("colorsOf") get() = getColors(this)

fun getResString(@StringRes str: Int): String = getStrings(str)

/**
 * Inside a Context subclass an unqualified call resolves to the member Context.getString, not to
 * this function.
 */
fun getString(@StringRes str: Int): String = getStrings(str)

/** Local time to the second, without separators, for names of files. */
fun getTimeStamp(): String = getCurrentTimeTrim()

fun generateFileName(): String = getCurrentTime()

fun defaultFileName(): String = getCurrentTime()
