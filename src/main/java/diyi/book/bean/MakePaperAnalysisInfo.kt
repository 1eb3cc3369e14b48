/*
 * Adds a lesson category and a deletion flag to PagesDTO.AnalysisInfoBean.
 */
package diyi.book.bean

data class MakePaperAnalysisInfo(
    var category_lesson: String? = null,
    val is_del: Boolean
):PagesDTO.AnalysisInfoBean()
