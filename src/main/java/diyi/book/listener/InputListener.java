/*
 * Callback for input completion, a delect event, and item clicks by position.
 */
package diyi.book.listener;

public interface InputListener {

    void inputComplete();

    void delect();

    void onItemClick(int position);
}
