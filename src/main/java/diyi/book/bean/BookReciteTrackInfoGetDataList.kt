package diyi.book.bean

/**
 * 单条背诵轨迹记录：页、段、分数和评测信息。
 */
data class BookReciteTrackInfoGetDataList(
    val create_time: String,
    val eval_info: List<EvalInfo>,
    val eval_timestamp: Long,
    val id: Int,
    val nb_user_id: Int,
    val page_id: Int,
    val score: Int,
    val section_id: Int,
    val total_score: Int,
    val track_id: Int
)
