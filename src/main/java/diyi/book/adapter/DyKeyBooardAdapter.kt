/*
 * Draws a fixed 12-key number pad. Positions 0–8 show the digits 1–9, position 9 is the delete
 * key, position 10 shows 0 and position 11 is a blue confirm key. Each bind first resets the cell
 * to the white default and then styles it for its position. A tap reports only the position, so
 * the listener has to map it back to a key.
 */
package diyi.book.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible

import diyi.book.R
import diyi.book.listener.ItemClickListener

class DyKeyBooardAdapter(val listener: ItemClickListener?) : RecyclerView.Adapter<DyKeyBoardViewholder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DyKeyBoardViewholder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.key_board_item, parent, false)
        return DyKeyBoardViewholder(itemView)
    }

    /**
     * Always 12 cells, because the pad's layout comes from the position and not from any data.
     */
    override fun getItemCount() = 12

    override fun onBindViewHolder(holder: DyKeyBoardViewholder, position: Int) {
        // Reset first: a recycled holder may still carry the blue confirm style, the hidden label
        // or the visible delete icon from another position.
        holder.tv?.setBackgroundResource(R.mipmap.keyboardwhite)
        holder.tv?.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.black))
        holder.tv?.alpha = 1f
        holder.del?.letGone()
        var keyStr: String? = null
        when (position) {
            in 0..8 -> {
                keyStr = (position + 1).toString()
                holder.tv?.text = keyStr
            }
            9 -> {
                // Alpha 0 hides the label but keeps it laid out, so the cell keeps its size while
                // the delete icon shows.
                holder.tv?.alpha = 0f
                holder.del?.letVisible()
            }
            10 -> {
                keyStr = 0.toString()
                holder.tv?.text = keyStr
            }
            11 -> {
                holder.tv?.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.white))
                keyStr = "完成"
                holder.tv?.text = keyStr
                holder.tv?.setBackgroundResource(R.mipmap.keyboardblue)
            }
        }
        // Sends the bound position; for example, tapping the key labelled 0 sends 10.
        holder.itemView.setOnClickListener { listener?.onItemClick(position) }
    }
}
