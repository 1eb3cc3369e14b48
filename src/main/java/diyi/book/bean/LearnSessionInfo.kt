package diyi.book.bean

/**
 *session相关信息
 */
data class LearnSessionInfo(
        val page_index: Int?,
        val topic_name: String?,
        val target_page_ids: String?,
        val topic_id: Int?,
        val topic_targets: List<SessionBehaviorEntity>?
)
