/*
 * Carries a ListenStatus and a book id; sectionId defaults to 0 when the caller omits it.
 */
package com.brirafen.common.event

data class ListenBookPlayAndResumeEvent(
    val listenStatus: ListenStatus,
    val bookId: String,
    val sectionId: Int = 0
)
