/*
 * Keeps one lazily created shared instance holding a mutable index that starts at -1.
 */
package com.quavatec.os.app.baselib.utils

class URLUtils {

    companion object {
        val instance: URLUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { URLUtils() }
    }

    private var defaultIndex = -1

    private fun URLUtils() {}

    var index: Int
        get() = defaultIndex
        set(index) {
            defaultIndex = index
        }
}
