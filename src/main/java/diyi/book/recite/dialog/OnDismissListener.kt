/*
 * Callback that reports whether a dialog closed from a click; LoadingDialog passes true only for
 * its skip button.
 */
package diyi.book.recite.dialog

interface OnDismissListener {
    fun onDismiss(click:Boolean)
}
