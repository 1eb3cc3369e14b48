/*
 * Callback with a single no-argument hook invoked when an action fires.
 */
package diyi.book.listener;

public interface ActionListener {
    void onAction();
}
