package jalrorix.sdk;

/** Life of an SDK web page (medal page, learning report): shown or failed, and left. */
public interface PageLifeListener {
    void onCompleteBlock(Boolean success, String errorMsg);

    void onBackBlock();
}
