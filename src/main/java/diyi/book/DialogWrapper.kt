/*
 * Mutable holder pairing a dialog with its showing flag, book id, type and behavior.
 */
package diyi.book

import com.jalrorix.commonlib.dialog.JalrorixNiceDialog

class DialogWrapper {
    var dialog: JalrorixNiceDialog? = null
    var isShowing: Boolean = false
    var bookId: String? = null
    var dialogType : Int? = null
    var behavior : String? = null
}
