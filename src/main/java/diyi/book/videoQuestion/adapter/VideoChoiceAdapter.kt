/*
 * Binds a list of Content answer options to rows with text and an icon plus stroke colour chosen
 * by item.status, and hides rows flagged needHide. A tap toggles status on the shared Content
 * objects and then forwards the item to the listener. interact_type picks the mode: 1 is single
 * choice, which clears every option before setting the tapped one, and any other value toggles the
 * tapped row on its own. canClick, set from outside, decides whether taps change state, and the
 * selection is read back from data itself.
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
import diyi.book.databinding.VideoQuestionChoiceItemLayoutBinding

class VideoChoiceAdapter(
    val data: List<Content>,
    private val interact_type: Int,
    val itemClickListener: OnItemClickListener<Content>,
) :
    RecyclerView.Adapter<VideoChoiceAdapter.VH>() {

    /**
     * When false, taps are still debounced but change no status and skip the listener.
     */
    var canClick: Boolean = true

    class VH(val binding: VideoQuestionChoiceItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = data[position]
        holder.binding.choiceTxt.text = item.content
        /**
         * A hidden row keeps its position in data; only its root view is collapsed.
         */
        if (item.needHide) {
            holder.binding.choiceRoot.letGone()
        } else {
            holder.binding.choiceRoot.letVisible()
            if (item.status) {
                ImageLoader.loadSimple(holder.binding.choiceIcon.context, R.drawable.video_question_choice_icon_selected, holder.binding.choiceIcon)
                holder.binding.choiceTxt.setStrokeColor(Color.parseColor("#0473E5"))

            } else {
                ImageLoader.loadSimple(holder.binding.choiceIcon.context, R.drawable.video_question_choice_icon, holder.binding.choiceIcon)
                holder.binding.choiceTxt.setStrokeColor(Color.parseColor("#EE7400"))
            }
        }

        holder.binding.choiceRoot.apply {
            setOnClickListener {
                // 防止快速重复点击
                isClickable = false
                // The row is re-enabled after 800 ms, so repeat taps within that window are
                // dropped while this tap still proceeds.
                postDelayed({ isClickable = true }, 800)
                if (canClick) {

                    // Single choice: tapping option B while A is selected leaves A false and B
                    // true.
                    if (interact_type == 1) {
                        // 单选：先清除所有选项的选中状态
                        data.forEach {
                            it.status = false
                        }
                        // The tapped item was just cleared, so this always sets it true, and
                        // tapping the selected option keeps it selected.
                        item.status = !item.status
                        // Any row may have lost its selection, so every row is rebound.
                        notifyDataSetChanged()
                    } else {
                        // Multiple choice: only the tapped option flips, and the others keep their
                        // state.
                        item.status = !item.status
                        notifyItemChanged(position)
                    }
                    // Runs after the status change, so the listener reads the new selection.
                    itemClickListener.onItemClick(item, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = VideoQuestionChoiceItemLayoutBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
