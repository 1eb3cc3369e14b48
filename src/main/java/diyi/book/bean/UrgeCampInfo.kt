/*
 * Carries an optional lottie_url string that defaults to null.
 */
package diyi.book.bean

data class UrgeCampInfo(
        val lottie_url: String? = null
)
