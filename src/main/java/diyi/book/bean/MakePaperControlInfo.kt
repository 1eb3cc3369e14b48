/*
 * Control entry extending PagesDTO.ControlInfoBean with a deletion flag and grade-lesson category;
 * id defaults to -1.
 */
package diyi.book.bean

data class MakePaperControlInfo(
    val id: Int = -1,
    var category_lesson: String? = null, // 年级_课本
    val is_del: Boolean // 是否删除
): PagesDTO.ControlInfoBean()
