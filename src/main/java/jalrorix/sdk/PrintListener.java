package jalrorix.sdk;

/** Receives the PDF a book page made for printing. */
public interface PrintListener {
    void onSendPrint(String pdfPath, String bookId);
}
