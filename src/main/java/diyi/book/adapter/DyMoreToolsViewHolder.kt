/*
 * Binds one menu tool cell: an icon with default and pressed images, a title and a corner badge
 * image. Only taps on the icon, not on the whole cell, go to MenuSelectListener along with the
 * bean. After a tap the icon stays unclickable for a short time.
 */
package diyi.book.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrorix.tools.ImageLoader
import com.brirafen.view.image.ImageStateView

import diyi.book.R
import diyi.book.listener.MenuSelectListener

import jalrorix.booksdk.bean.BookMagicInfo

class DyMoreToolsViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var moreIcon: ImageStateView? = null
    private var moreName: TextView? = null
    private var cornerIcon: ImageView? = null

    init {
        moreIcon = itemView.findViewById(R.id.moreIcon)
        moreName = itemView.findViewById(R.id.moreName)
        cornerIcon = itemView.findViewById(R.id.cornerIcon)
    }

    fun bind(position: Int, bean: BookMagicInfo.MenuListBean, listener: MenuSelectListener) {
        val pressIcon = bean.press_icon
        val icon = bean.icon
        // The safe-call chain skips setup and loading entirely when the icon view is missing;
        // highlighticon supplies the pressed-state image.
        moreIcon
            ?.setDefaultUrl(icon)
            ?.setPressedUrl(bean.highlighticon)
            ?.loadImage()
        moreName?.text = bean.title
        // The badge loads only when the corner view exists.
        cornerIcon?.let { ImageLoader.loadSimple(it.context, bean.corner_img2, it) }
        // Disable the icon for 800 ms after a click to ignore repeated taps
        moreIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only the tapped view is disabled, and a callback posted on that same view
                // enables it again, so the first tap still reaches the listener at once.
                view.isClickable = false
                view.postDelayed({ view.isClickable = true }, 800)
                listener.onMenuSelected(bean)
            }

        })
    }
}
