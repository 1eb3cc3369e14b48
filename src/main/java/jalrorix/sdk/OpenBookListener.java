package jalrorix.sdk;

/** What happens to a book the host app asked the SDK to open. */
public interface OpenBookListener {
    void onOpenBookSuccess();

    void onOpenBookFailure(int errorCode, String errorMsg);

    /** The user wants to buy the book (orderId). */
    void onPurchase(String orderId);

    /** The reader was closed on the page at position. */
    void onBookExit(int position);
}
