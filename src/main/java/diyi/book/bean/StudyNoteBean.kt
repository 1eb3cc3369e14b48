/*
 * Pairs an optional mark note with a mutable editing flag.
 */
package diyi.book.bean

data class StudyNoteBean(
        var isEdit: Boolean = false,
        var markNoteBean: MarkNoteBean? = null
)
