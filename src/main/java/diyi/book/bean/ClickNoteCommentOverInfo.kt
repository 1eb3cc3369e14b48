package diyi.book.bean

import android.graphics.RectF

/**
 * 题注信息:点击动画结束
 */
data class ClickNoteCommentOverInfo(
        var rectF: RectF? = null,
        var commentInfo: PagesDTO.NoteInfoBean? = null,
        var noteList: ArrayList<MarkNoteBean>? = null,
        var markList: ArrayList<MarkNoteBean>? = null,
        // 译文隐藏
        var showTranslateHidden: Boolean = false,
        // 对象轨迹信息
        var trackInfo: Boolean = false)
