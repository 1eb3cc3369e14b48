package diyi.book.bean

/**
 *user选择题目
 */
data class UserChoiceBean(val content:String?, val index: Int)
