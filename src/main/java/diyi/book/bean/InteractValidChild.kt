package diyi.book.bean

/**
 * 互动是否有效
 */
data class InteractValidChild(
        val video_id: Int?,
        //判断有无互动信息
        val has_interact: Boolean = false,
        //判断有无跟读文本
        val has_text: Boolean = false
)
