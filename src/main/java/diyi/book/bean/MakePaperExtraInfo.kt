/*
 * Carries the practice feedback link used as a paper detail's extra_info; the URL is required.
 */
package diyi.book.bean

data class MakePaperExtraInfo(
    val practice_feedback_url: String,
)
