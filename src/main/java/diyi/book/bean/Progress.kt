/*
 * Carries current and total counts that default to zero, plus a nullable unit.
 */
package diyi.book.bean

data class Progress(
    val current: Int = 0,
    val total: Int = 0,
    val unit: String? = null
)
