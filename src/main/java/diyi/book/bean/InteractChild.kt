/*
 * Holds an interaction item's constructor fields plus mutable state that is set after
 * construction.
 */
package diyi.book.bean

data class InteractChild(
        val interact_content_list: MutableList<Content>?,
        val interact_answer: String?,
        val interact_content: String?,
        val end_location: Float?,
        val interact_id: Int,
        val interact_type: Int,
        val start_location: Float?
) {

    /**
     * These body properties are left out of the generated equals, hashCode, toString and copy, so
     * two items that differ only here compare equal.
     */
    var hasResult = false
    var hasShow = false
    var videoId: Int? = null
    var userContent: String? = ""
    var isCorrect: Int? = 0
    var totalScore: Int? = 0
    var evalInfo: String? = ""
    var localfile: String? = ""
    var netfile: String? = ""
    var raiseWordsResult: String? = ""
}
