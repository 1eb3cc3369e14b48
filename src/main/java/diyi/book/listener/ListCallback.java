/*
 * Generic callback handing a successful result over as an ArrayList of T.
 */
package diyi.book.listener;

import java.util.ArrayList;

public interface ListCallback<T> {
    void success(ArrayList<T> list);
}
