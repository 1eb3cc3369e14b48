/*
 * Holds the book-classify route path as a compile-time string constant.
 */
package com.quavatec.os.app.baselib.utils

object AroutePathUtils {

    const val BOOK_CLASSIFY_PATH = "/jalrorix/ListenBookClassifyList"

}
