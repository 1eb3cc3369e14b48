/*
 * Single-callback interface whose implementer closes the practice feedback dialog.
 */
package core.book.listener

interface PracticeFeedbackDialogListener {
    fun closePracticeFeedbackDialog()
}
