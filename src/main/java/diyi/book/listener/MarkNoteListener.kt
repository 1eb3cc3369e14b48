/*
 * Callback contract for a list of mark notes: edit, delete or tap a note at a given position.
 */
package diyi.book.listener

import diyi.book.bean.MarkNoteBean

interface MarkNoteListener {

    fun edit(position: Int, bean: MarkNoteBean, yinyong: String?)

    fun del(position: Int, bean: MarkNoteBean)

    fun onItemClick(position: Int, bean: MarkNoteBean)

}
