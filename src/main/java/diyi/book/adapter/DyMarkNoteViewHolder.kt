/*
 * Fills one note row with the quoted text taken from the bean's area entries and the user's note.
 * It also wires the delete, edit and row clicks, which report back to MarkNoteListener. The quote
 * string is built during bind and reused by the edit callback.
 */
package diyi.book.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import diyi.book.R
import diyi.book.bean.MarkNoteBean
import diyi.book.listener.MarkNoteListener

class DyMarkNoteViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var yinYong : TextView? = null
    private var contentTv : TextView? = null
    private var delTv : TextView? = null
    private var editTv : TextView? = null

    init {
        yinYong = itemView.findViewById(R.id.yinyong)
        contentTv = itemView.findViewById(R.id.contentTv)
        delTv = itemView.findViewById(R.id.delTv)
        editTv = itemView.findViewById(R.id.editTv)
    }

    fun bind(position: Int, bean: MarkNoteBean, listener: MarkNoteListener){
        val yinyongStrB = StringBuilder()
        yinYong?.let {
            // Entries with empty words are skipped and the rest are joined with no separator, so a
            // null area_info shows only the prefix.
            bean.area_info?.forEach {
                if (TextUtils.isEmpty(it.words)){
                    return@forEach
                }
                yinyongStrB.append(it.words)
            }
            it.text = "引用: $yinyongStrB"
        }
        contentTv?.let {
            it.text = bean.user_note
        }
        delTv?.let {
            it.setOnClickListener {
                // Uses the position captured at bind time, which can be stale if items shift
                // without a rebind.
                listener.del(position, bean)
            }
        }
        editTv?.let {
            it.setOnClickListener {
                // Passes the quote joined above; it stays empty when the quote view was not found.
                listener.edit(position, bean, yinyongStrB.toString())
            }
        }
        itemView.setOnClickListener {
            listener.onItemClick(position, bean)
        }
    }
}
