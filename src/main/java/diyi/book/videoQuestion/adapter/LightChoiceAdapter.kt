/*
 * Binds a list of Content options to rows that each show the option text and an icon plus stroke
 * colour chosen by item.status, and hides rows flagged needHide. Tapping a row flips status on the
 * shared Content object itself, rebinds only that row and forwards the item to the listener.
 * Selection state lives in the data list, not in the adapter, so the caller reading data sees
 * every toggle. canClick, set from outside, decides whether taps change anything.
 */
package diyi.book.videoQuestion.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.common.base.adapter.listener.OnItemClickListener
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.jalrorix.tools.ImageLoader
import diyi.book.R
import diyi.book.bean.Content
import diyi.book.databinding.VideoQuestionLightItemLayoutBinding

class LightChoiceAdapter(val data: List<Content>, val itemClickListener: OnItemClickListener<Content>) :
    RecyclerView.Adapter<LightChoiceAdapter.VH>() {

    /**
     * When false, taps are still debounced but neither toggle status nor reach the listener.
     */
    var canClick: Boolean = true

    class VH(val binding: VideoQuestionLightItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = data[position]
        holder.binding.lightTxt.text = item.content
        /**
         * A hidden row keeps its slot and position in data; only its root view is collapsed.
         */
        if (item.needHide) {
            holder.binding.lightRoot.letGone()
        } else {
            holder.binding.lightRoot.letVisible()
            if (item.status) {
                ImageLoader.loadSimple(holder.binding.lightIcon.context, R.drawable.video_question_light_icon_selected, holder.binding.lightIcon)
                holder.binding.lightTxt.setStrokeColor(Color.parseColor("#EE7400"))

            } else {
                ImageLoader.loadSimple(holder.binding.lightIcon.context, R.drawable.video_question_light_icon, holder.binding.lightIcon)
                holder.binding.lightTxt.setStrokeColor(Color.parseColor("#1E5CCA"))
            }
        }

        holder.binding.lightRoot.apply {
            // The listener captures this bind's position and item; a later notifyItemChanged
            // rebinds and replaces it.
            setOnClickListener {
                // 防止快速重复点击
                isClickable = false
                // The row becomes clickable again after 800 ms, so further taps inside that window
                // are dropped while the current tap is still processed below.
                postDelayed({ isClickable = true }, 800)
                if (canClick) {
                    item.status = !item.status
                    // Rebinding only this row redraws its icon and stroke from the new status.
                    notifyItemChanged(position)
                    // Called after the toggle, so the listener sees the updated status.
                    itemClickListener.onItemClick(item, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = VideoQuestionLightItemLayoutBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
