/*
 * Holds the state of one book while several are being opened: whether its start animation has run,
 * its opening view, cover and content bitmaps, and cover position.
 */
package jalrorix.booksdk.bean

import android.graphics.Bitmap
import jalrorix.booksdk.view.OpenBookView

data class MultiOpenBookInfo(
        // 是否执行过开始动画，true:已经执行过
        var hasStartAnim: Boolean,
        // 正在展开的bookView，其他已经展开的为null
        var openBookView: OpenBookView? = null,
        var cover: Bitmap? = null,
        var content: Bitmap? = null,
        var coverLeft: Float,
        var coverTop: Float,
        var booid: String? = null)
