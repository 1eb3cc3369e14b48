/*
 * Callback pair reporting either a confirm choice or a cancel choice.
 */
package diyi.book.listener;

public interface ConfirmCancelListener {
    void onConfirm();

    void onCancel();
}
