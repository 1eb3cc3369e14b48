package core.book.callback;

/**
 * Outcome of reporting a result to the server: done, or failed with a message for the reader.
 */
public interface ResultCallback {
    void onSuccess();

    void onFailure(String errorMsg);
}
