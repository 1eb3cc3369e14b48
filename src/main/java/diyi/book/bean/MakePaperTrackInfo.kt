/*
 * Track entry whose equality and hash use only the inherited track_id and track_url, so entries
 * that differ just in category_lesson or is_del compare equal.
 */
package diyi.book.bean

data class MakePaperTrackInfo(
    var category_lesson: String? = null, // 年级_课本
    val is_del: Boolean
) : PagesDTO.TrackInfoBean() {
    override fun equals(other: Any?): Boolean {
        if (other !is MakePaperTrackInfo) {
            return false
        }
        return track_id == other.track_id && track_url == other.track_url
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal entries always get equal hash
        // codes.
        var result = 31 + track_id.hashCode()
        result = 31 * result + track_url.hashCode()
        return result
    }
}
