package diyi.book.bean

import com.jalrorix.commonlib.model.PaperPracticeResultInfo
import com.jalrorix.greendao.entity.MPEvaluationInfo

/**
 * 随学练，评测，测验，扫题型
 */
data class PaperSuperNodeInfo(val follow_result: List<MPEvaluationInfo>? = null, val practice_result: List<PaperPracticeResultInfo>? = null)
