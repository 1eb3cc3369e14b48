package diyi.book.callback;

import diyi.book.listener.ListCallback;

/**
 * Delivers a loaded list, or the reason it could not be loaded.
 */
public interface DataCallback<T> extends ListCallback<T> {
    void failure(String msg);
}
