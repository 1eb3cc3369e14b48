/*
 * Holds one study-camp task's progress counter and report flag, both mutable so progress can be
 * updated in place.
 */
package diyi.book.bean

data class StudyCampTaskProgressInfo(
        val behavior: String,
        var current_process: Int,
        val total_process: Int,
        val unit: String,
        var isReport: Boolean,
        val cycle_task_id: Int,
        val target_page_ids: String? = null,
        val section_topic_id: String? = null
) {
    /**
     * True when current_process reaches total_process, e.g. 3 of 3 or 4 of 3; a total of 0 is
     * complete at once.
     */
    val isCompleted: Boolean
        get() = current_process >= total_process

    val isHasReport: Boolean
        get() = isReport

}
