package jalrorix.sdk;

/** Outcome of refreshing a book's data. */
public interface UpdateBookListener {
    void onUpdateSuccess();

    void onUpdateFailure(int errorCode, String errorMsg);
}
