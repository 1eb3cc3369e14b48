/*
 * Pairs a target behavior with a target count, and either may be null.
 */
package diyi.book.bean

data class SessionBehaviorEntity(
    val target_behavior: String?,
    val target_count: Int?,
)
