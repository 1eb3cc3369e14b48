package diyi.book.event

import diyi.book.bean.ListenBookInfo

/**
 * Equality of this event follows ListenBookInfo's own equals method.
 */
data class ListenBookChangePageEvent(val bookInfo: ListenBookInfo)
