/*
 * Describes one guide task by behavior and node; clicked is its only mutable field and starts
 * false.
 */
package diyi.book.bean

data class StudyCampTaskGuideInfo(
    val behavior: String,
    val node_id: Int = 0,
    var clicked: Boolean = false,
    val section_id: String? = null,
    val target_page_ids: String? = null,
    val section_topic_id: String? = null
)
