/*
 * Adds an id, defaulting to -1, to PagesDTO.AnswerInfoBean.
 */
package diyi.book.bean

data class MakePaperAnswerInfo(
    val id: Int = -1
):PagesDTO.AnswerInfoBean()
