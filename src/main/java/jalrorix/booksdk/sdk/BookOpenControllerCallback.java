/*
 * TaskCallbacks simple callback that keeps a reference to its owning BookOpenController.
 */
package jalrorix.booksdk.sdk;

import com.jalrorix.tools.TaskCallbacks;

public final class BookOpenControllerCallback extends TaskCallbacks.SimpleCallback {
    final BookOpenController owner;

    public BookOpenControllerCallback(BookOpenController owner) {
        this.owner = owner;
    }
}
