/*
 * Forwards section-list lookups to a replaceable provider, which defaults to
 * DyWisdomBookListenBookServiceImp.
 */
package com.brirafen.common.router.listenbook

import com.jalrorix.commonlib.activity.AbsFoundationActivity
import jalrorix.booksdk.DyWisdomBookListenBookServiceImp

object ListenBookWisdomBookProviderWrap {
    /**
     * Public var, so assigning another implementation redirects every later lookup.
     */
    var provider: ListenBookWisdomBookProvider = DyWisdomBookListenBookServiceImp()

    fun bookIdSectionList(
        activity: AbsFoundationActivity,
        bookId: String,
        result: (Any?, Any?, Any?) -> Unit
    ) {
        provider.bookIdSectionList(activity, bookId, result)
    }
}
