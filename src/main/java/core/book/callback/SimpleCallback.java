package core.book.callback;

/**
 * Callback with two forms, one carrying a string code and one without arguments.
 */
public interface SimpleCallback {
    void onCallback(String code);

    void onCallback();
}
