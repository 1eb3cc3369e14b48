/*
 * Holds one exercise's data: its left/top position, title and answer images with width rate and
 * width-to-height ratio, and optional analysis, control, track and answer details.
 */
package diyi.book.bean

/**
 * Only the exercise id and position are required. The answer image fields, category, analysis id
 * and hidden track list are var, so they can be changed after construction.
 */
data class ResultPagesDetail(
    val exercise_id:Int,
    val exercise_left:Float,
    val exercise_top:Float,
    val id: Int = 0,
    val title_img:String = "",
    var answer_img:String = "",
    val title_img_width_rate:Float = 0F,
    val title_img_wh_ratio:Float = 0F,
    var answer_img_width_rate:Float = 0F,
    var answer_img_wh_ratio:Float = 0F,
    var category_lesson:String? = null,
    var analysis_id:Long? = 0L,
    val analysis_info: MakePaperAnalysisInfo? = null,
    val control_info: List<MakePaperControlInfo>? = null,
    val track_info: List<MakePaperTrackInfo>? = null,
    var hidden_track_info: List<MakePaperTrackInfo>? = null,
    val answer_info:List<MakePaperAnswerInfo>? = null
)
