/*
 * Immutable record of one evaluation result: integer measures such as accuracy, fluency, integrity
 * and score, audio URL and local path, book, section, page and track identifiers, a timestamp, and
 * per-word WordBean details.
 */
package diyi.book.bean

import com.brirafen.core_evaluation.model.WordBean

data class EvalInfo(
    val accuracy: Int,
    val audio_url: String,
    val bookId: String,
    val detail: List<WordBean>,
    val fluency: Int,
    val fluencyOverall: Int,
    val integrity: Int,
    val localpath: String,
    val pageIndex: Int,
    val pron: Int,
    val score: Int,
    val scoreDetail: String,
    val sectionId: String,
    val time: Long,
    val trackId: Int,
    val track_id: Int,
    val track_text: String,
    val userId: String,
    val wordDetail: String
) {
}
