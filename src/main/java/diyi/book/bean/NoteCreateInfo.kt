/*
 * Pairs a created note's Long id with its Int source value.
 */
package diyi.book.bean

data class NoteCreateInfo(
    val id: Long,
    val source: Int
)
