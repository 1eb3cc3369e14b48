package diyi.book.event

/**
 * Holds a MutableList of Long ids whose contents can still change after construction.
 */
data class WrongListDeleteEvent(val ids: MutableList<Long>)
