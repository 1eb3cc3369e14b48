package diyi.book.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 打卡任务细节类
 * @param icon 任务小图标url
 * @param title 任务标题
 * @param current_progress 当前进度
 * @param total_progress 总进度
 * @param desc 任务描述
 * @param unit 任务单位
 * @param desc_count 任务进度描述部分
 * @param desc_unit 任务进度描述单位部分
 * @param button_img 任务按钮图片
 * @param energy_img 能量图片
 * @param status 任务完成状态
 * @param behavior 任务点击动作
 * @param section_id  任务所在section的index
 * @param type 列表项类型
 * @param target_page_ids 小目标空任务需要拿的page id 集合
 * @param section_topic_id 练一练页面section id
 */
data class StudyCampTaskItemEntity(
    val icon: String?,
    val title: String?,
    val current_progress: Int?,
    val total_progress: Int?,
    val desc: String?,
    val unit: String?,
    val desc_count: String?,
    val desc_unit: String?,
    val button_img: String?,
    val energy_img: String?,
    val status: Int?,
    val behavior: String?,
    val section_id: Int?,
    val type: Int,
    val target_page_ids: String? = null,
    val section_topic_id: String? = null
): MultiItemEntity{
    /**
     * The list adapter takes each row's view type from type, so type must be TASK_TITLE_TYPE or
     * TASK_CARD_TYPE, never a status value.
     */
    override val itemType: Int
        get() = type

    /**
     * The status and type constants reuse 0 and 1. Compare status only with the TASK_ status
     * values and type only with the _TYPE values.
     */
    companion object {
        //任务待完成
        const val TASK_TO_COMPLETE = 0
        //任务已完成
        const val TASK_COMPETED = 2
        //任务未开始
        const val TASK_NOT_START = 3
        //新任务卡片
        const val TASK_NEW_CARD = 1
        //任务标题
        const val TASK_TITLE_TYPE = 0
        //任务卡片
        const val TASK_CARD_TYPE = 1
    }
}
