/*
 * Holds a text fragment with its count and two display flags.
 */
package diyi.book.bean

data class Content(
    val content: String?,
    val count: Int,
    var status: Boolean = false, // 字体是否选中
    var needHide: Boolean = false// 是否需要隐藏到边上
)
