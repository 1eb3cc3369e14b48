/*
 * Shows a task list with two row types taken from each entity's item type, 0 for chapter headers
 * and 1 for task cards. convert fills each row according to its type. Only the operate button on a
 * card reports clicks, through a listener set by onItemClick.
 */
package diyi.book.adapter

import android.text.Html
import android.widget.ImageView

import com.brirafen.common.base.adapter.listener.OnItemClickListener
import com.jalrorix.tools.ImageLoader

import diyi.book.R
import diyi.book.bean.StudyCampTaskItemEntity

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description: 学习训练营任务列表适配器
 */
class StudyCampTaskAdapter(data: List<StudyCampTaskItemEntity>) :
    BaseMultiItemQuickAdapter<StudyCampTaskItemEntity, BaseViewHolder>(data.toMutableList()) {

    /**
     * HTML template where the first value is shown in green, so progress 3km of 10km reads
     * （3km/10km） with "3km" green.
     */
    private val subTitle = "（<font color='#33cc66'>%s</font>/%s）"
    /**
     * Stays null until onItemClick is called, and button taps before that do nothing.
     */
    private var mItemClickListener: OnItemClickListener<StudyCampTaskItemEntity>? = null

    init {
        // 0: chapter title, 1: task card
        addItemType(0, R.layout.study_camp_task_item_title_layout)
        addItemType(1, R.layout.study_camp_task_item_card_layout)
    }

    override fun convert(holder: BaseViewHolder, entity: StudyCampTaskItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.chapterName, entity.title)
            }

            1 -> {
                holder.setText(R.id.cardTitle, entity.title)
                val currentProgress = "${entity.current_progress}${entity.unit}"
                val totalProgress = "${entity.total_progress}${entity.unit}"
                val subTitleFormat = String.format(subTitle, currentProgress, totalProgress)
                // Html.fromHtml turns the font tag into colored text. A plain string would show
                // the tag itself.
                holder.setText(R.id.cardSubTitle, Html.fromHtml(subTitleFormat))
                holder.setText(R.id.cardDesc, entity.desc)
                holder.setText(R.id.cardDescSub, "${entity.desc_count}${entity.desc_unit}")
                // Icons are loaded again on every bind so that reused holders do not keep the
                // images of the item they showed before.
                ImageLoader.loadSimple(holder.getView<ImageView>(R.id.energyIcon).context, entity.energy_img, holder.getView<ImageView>(R.id.energyIcon))
                ImageLoader.loadSimple(holder.getView<ImageView>(R.id.taskIcon).context, entity.icon, holder.getView<ImageView>(R.id.taskIcon))
                val imageViewOperate: ImageView = holder.getView(R.id.taskOperate)
                ImageLoader.loadSimple(imageViewOperate.context, entity.button_img, imageViewOperate)
                imageViewOperate.setOnClickListener {
                    // The position is read when the tap happens, so it reflects any insertions or
                    // removals made after the row was bound.
                    mItemClickListener?.onItemClick(entity, holder.bindingAdapterPosition)
                }
            }
        }
    }

    /**
     * Only one listener is kept, and each call replaces the listener set before.
     */
    fun onItemClick(listener: OnItemClickListener<StudyCampTaskItemEntity>) {
        mItemClickListener = listener
    }
}
