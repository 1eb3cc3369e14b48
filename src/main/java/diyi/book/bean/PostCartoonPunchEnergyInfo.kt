/*
 * Holds a nullable bookid and an integer type that defaults to zero.
 */
package diyi.book.bean

data class PostCartoonPunchEnergyInfo (
    val bookid: String? = null,
    val type: Int = 0
)
