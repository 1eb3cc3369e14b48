/*
 * Contract for fetching a book's section list by id, returning three untyped values through one
 * callback.
 */
package com.brirafen.common.router.listenbook

import com.jalrorix.commonlib.activity.AbsFoundationActivity

interface ListenBookWisdomBookProvider {
    fun bookIdSectionList(
        activity: AbsFoundationActivity,
        bookId: String,
        result: (Any?, Any?, Any?) -> Unit
    )
}
