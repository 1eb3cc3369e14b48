package diyi.book.bean

/**
 * 书本页面记录
 */
data class DyBookPageRecord(val bookid: String? = null,
                            val section_id: String? = null,
                            val page_id: Int? = -1)
