package diyi.book.bean

/**
 * 教辅页面的task所需要的字段
 * */
data class PageTaskGuideInfo(
    val cycle_task_id: Int = 0, val cycle_task_last_page_id: Int = 0,
    val task_guide: List<StudyCampTaskGuideInfo>? = null
)
