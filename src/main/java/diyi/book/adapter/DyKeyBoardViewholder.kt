/*
 * Holds one keyboard cell's label and delete icon, looked up once when the holder is created so
 * the adapter can restyle them on every bind.
 */
package diyi.book.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import diyi.book.R

/**
 *  desc   : 按键适配
 */
class DyKeyBoardViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tv: TextView? = null
    var del: ImageView? = null

    init {
        tv = itemView.findViewById(R.id.keyboard_tv)
        del = itemView.findViewById(R.id.key_del)
    }

}
