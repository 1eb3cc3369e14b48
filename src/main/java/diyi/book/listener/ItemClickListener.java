/*
 * Callback receiving the position of a clicked item.
 */
package diyi.book.listener;

public interface ItemClickListener {
    void onItemClick(int position);
}
