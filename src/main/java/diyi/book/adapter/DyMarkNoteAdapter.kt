/*
 * Shows note rows from a list the caller owns, and hands all row text and click wiring to
 * DyMarkNoteViewHolder.bind.
 */
package diyi.book.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import diyi.book.R
import diyi.book.bean.MarkNoteBean
import diyi.book.listener.MarkNoteListener

import java.util.ArrayList

class DyMarkNoteAdapter(val list: ArrayList<MarkNoteBean>, val listener: MarkNoteListener) : RecyclerView.Adapter<DyMarkNoteViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DyMarkNoteViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.dy_marknote_item_layout, parent, false)
        return DyMarkNoteViewHolder(itemView)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: DyMarkNoteViewHolder, position: Int) {
        // The list is read directly, so a caller that changes it must notify the adapter itself.
        holder.bind(position, list[position], listener)
    }
}
