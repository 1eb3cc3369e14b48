/*
 * Extends DyReciteTrackInfo with an evaluation record and track text, both lateinit, so reading
 * either before assignment throws.
 */
package diyi.book.bean

import com.jalrorix.greendao.entity.ReciteEvaluationInfo

class UploadReciteEvaluationInfoBean() : DyReciteTrackInfo() {
    lateinit var reciteEvaluationInfo: ReciteEvaluationInfo
    lateinit var trackText: String
}
