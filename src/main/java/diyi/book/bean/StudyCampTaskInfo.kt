package diyi.book.bean

import com.google.gson.JsonObject

/**
 * 打卡任务信息类
 * @param task_name 任务名称
 * @param left_btn_txt 左侧button的名称
 * @param has_left 是否显示左侧button
 * @param left_url 左侧button url
 * @param right_btn_txt 右侧button的名称
 * @param has_right 是否显示右侧button
 * @param right_url 右侧button url
 * @param task_data_list 任务数据列表
 * @param section_names 所有关卡名称
 * @param all_task_action 所有任务点击动作
 */
data class StudyCampTaskInfo(
    val task_name: String?,
    val task_top_img_url: String?,
    val task_cycle_date_display: String?,
    val left_btn_txt: String?,
    val has_left: Boolean?,
    val left_url: String?,
    val right_btn_txt: String?,
    val has_right: Boolean?,
    val right_url: String?,
    val task_data_list: List<StudyCampTaskItemEntity>?,
    val section_names: List<String>?,
    val all_task_action: JsonObject?,
)
