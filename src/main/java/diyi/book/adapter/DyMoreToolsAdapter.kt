/*
 * Shows menu tool cells from a fixed list, and hands each cell's images, title and click handling
 * to DyMoreToolsViewHolder.bind.
 */
package diyi.book.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import diyi.book.R
import diyi.book.listener.MenuSelectListener

import jalrorix.booksdk.bean.BookMagicInfo

class DyMoreToolsAdapter(val list: List<BookMagicInfo.MenuListBean>, val listener: MenuSelectListener) : RecyclerView.Adapter<DyMoreToolsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DyMoreToolsViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.dy_motools_item_layout, parent, false)
        return DyMoreToolsViewHolder(itemView)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: DyMoreToolsViewHolder, position: Int) {
        // The listener is shared by every row; each row reports its own bean.
        holder.bind(position, list[position], listener)
    }
}
