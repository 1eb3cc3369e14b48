package diyi.book.event

import diyi.book.bean.MarkNoteRequestData

/**
 * id and source are not range-checked; any Long and Int are accepted.
 */
data class NoteCreateUpdateEvent(val id: Long, val data: MarkNoteRequestData, val source: Int)
