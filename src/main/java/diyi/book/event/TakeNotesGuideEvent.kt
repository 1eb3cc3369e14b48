package diyi.book.event

/**
 * Carries a bookid that is held as a String, not a number.
 */
data class TakeNotesGuideEvent(val bookid: String)
