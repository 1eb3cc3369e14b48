/*
 * Paper detail with title, grade and result pages, plus optional phone mask layout and feedback
 * info.
 */
package diyi.book.bean

data class MakePaperDetail(
    val title: String,
    val grade: String,
    val pages: List<ResultPages>,
    val mask_list: List<MaskInfo>? = null, // 手机遮挡信息
    val extra_info: MakePaperExtraInfo? = null // 反馈链接信息
) {

}
