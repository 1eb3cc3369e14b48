/*
 * Holds the options for opening a book: a book id plus engine type, product type, page, alert info
 * and a set of flags. Callers fill it through setters before passing it on. Most setters return
 * this so calls can be chained, but setQrcode, setOpenAnim, setIsbackAnimashow and setStop return
 * void and end a chain. Getters return fields as stored, except getEngineType and getProductType,
 * which give a default for null or empty strings. The share view and bitmap are held only through
 * weak references.
 */
package jalrorix.booksdk.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

/**
 * Most fields are package-private and reached through accessors. Several public fields, such as
 * modeType, sectionId, fromVideoPageExp, from_listen_book_detail and isPureAudioBook, have no
 * accessor here and are read or written directly.
 */
public class BookEngineParam {

    String bookId;
    String bookName;
    String productType;
    String params;
    String jsonurl;
    /**
     * Kept as a raw JsonElement, so it may hold an object, an array or a primitive; its shape is
     * not checked in this class.
     */
    JsonElement alert_info;
    JsonObject parameters;
    String pageId;
    boolean showAnswer;
    String refer;
    String engineType;
    /**
     * Set separately from the string engineType; nothing here keeps the enum and the string in
     * step.
     */
    BookOpenEngineBean.EngineType currentEngineType;
    boolean isQrcode;
    boolean openAnim;
    boolean shareAnim;

    /**
     * Public, yet it also has isIsbackAnimashow and setIsbackAnimashow, so both direct access and
     * the accessors change the same value.
     */
    public boolean isbackAnimashow;
    public String modeType;
    public int sectionId;

    //只获取图书数据
    boolean onlyGetData;

    //只打开图书
    boolean onlyOpenBook;

    boolean isDownloadBook;

    boolean evaluation;

    //美音动画分享要用到的view和bitmap
    WeakReference<View>shareView;
    /**
     * Only weak references are kept, so the view or bitmap can be collected once no other strong
     * reference exists, and get() may then return null.
     */
    WeakReference<Bitmap> shareBitmap;
    //是否直接关闭
    boolean isNeedCloseSelf;

    /**
     * The only field that starts as true, so the loading display stays on unless a caller turns it
     * off.
     */
    public boolean showLoadingOpenBook = true;

    //绘本书vip体验课打开材料的参数
    public boolean fromVideoPageExp;

    //训练营id
    public int camp_product_id = 0;

    // 听读课跳转参数，是否停止自动播放
    public boolean from_listen_book_detail;
    /**
     * Public, but also reached through setStop and isStop.
     */
    public boolean isStop;
    public boolean isPureAudioBook;

    //是否隐藏FB4C的网页打开的布局。
    boolean isHideWebPage;

    /**
     * Only the id is set. getProductType then yields "A" and getEngineType yields "", while the
     * other strings stay null.
     */
    public BookEngineParam(String bookId) {
        this.bookId = bookId;
    }

    /**
     * The engine type and product type strings are stored as given; defaults for empty values are
     * applied only by their getters.
     */
    public BookEngineParam(String bookId, String engineType, String productType,String pageId,JsonElement alert_info) {
        this.bookId = bookId;
        this.engineType = engineType;
        this.productType = productType;
        this.pageId = pageId;
        this.alert_info = alert_info;
    }

    public BookEngineParam(String bookId, String engineType, String productType) {
        this.bookId = bookId;
        this.engineType = engineType;
        this.productType = productType;
    }

    public JsonElement getAlert_info() {
        return alert_info;
    }

    public BookEngineParam setAlert_info(JsonElement alert_info) {
        this.alert_info = alert_info;
        return this;
    }

    public BookEngineParam setDownloadBook(boolean downloadBook) {
        isDownloadBook = downloadBook;
        return this;
    }

    public boolean isDownloadBook(){
        return isDownloadBook;
    }

    public boolean isNeedCloseSelf(){
        return isNeedCloseSelf;
    }

    public BookEngineParam setNeedCloseSelf(boolean needCloseSelf){
        isNeedCloseSelf = needCloseSelf;
        return this;
    }

    public BookEngineParam setBookName(String bookName) {
        this.bookName = bookName;
        return this;
    }

    public BookEngineParam setCurrentEngineType(BookOpenEngineBean.EngineType currentEngineType){
        this.currentEngineType = currentEngineType;
        return this;
    }

    public BookEngineParam setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    //训练营id
    public BookEngineParam setCampProductId(int camp_product_id){
        this.camp_product_id = camp_product_id;
        return this;
    }

    public BookEngineParam setJsonurl(String jsonurl) {
        this.jsonurl = jsonurl;
        return this;
    }

    public BookEngineParam setParams(String params) {
        this.params = params;
        return this;
    }

    public BookEngineParam setParameters(JsonObject parameters){
        this.parameters = parameters;
        return this;
    }

    public String getPageId() {
        return pageId;
    }

    public boolean getShowAnswer() {
        return showAnswer;
    }

    public BookEngineParam setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        return this;
    }


    public BookEngineParam setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public BookEngineParam setRefer(String refer) {
        this.refer = refer;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it has to be called in its own statement rather
     * than in a chain.
     */
    public void setQrcode(boolean qrcode){
        this.isQrcode = qrcode;
    }

    /**
     * Returns void, so it cannot be chained either.
     */
    public void setOpenAnim(boolean openAnim){
        this.openAnim = openAnim;
    }

    public BookEngineParam setShareAnim(boolean shareAnim){
        this.shareAnim = shareAnim;
        return this;
    }
    //关闭时的动画

    public boolean isIsbackAnimashow() {
        return isbackAnimashow;
    }

    public void setIsbackAnimashow(boolean isbackAnimashow) {
        this.isbackAnimashow = isbackAnimashow;
    }

    public BookEngineParam setEngineType(String engineType){
        this.engineType = engineType;
        return this;
    }

    public String getParams() {
        return params;
    }

    public String getJsonurl() {
        return jsonurl;
    }

    public String getRefer() {
        return refer;
    }

    public boolean isQrcode(){
        return isQrcode;
    }

    public boolean isOpenAnim(){
        return openAnim;
    }

    public boolean isShareAnim(){
        return shareAnim;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public BookEngineParam setOnlyGetData(boolean onlyGetData){
        this.onlyGetData = onlyGetData;
        return this;
    }

    public boolean isOnlyGetData(){
        return onlyGetData;
    }

    public BookEngineParam setOnlyOpenBook(boolean onlyOpenBook){
        this.onlyOpenBook = onlyOpenBook;
        return this;
    }

    public boolean isOnlyOpenBook(){
        return onlyOpenBook;
    }

    public BookOpenEngineBean.EngineType getCurrentEngineType() {
        return currentEngineType;
    }

    public String getEngineType() {
        // A null or empty engineType comes back as "", so callers can compare the result without a
        // null check.
        return TextUtils.isEmpty(engineType) ? "": engineType;
    }

    public String getProductType() {
        // Default for a null or empty productType; for example, new
        // BookEngineParam("b1").getProductType() returns "A".
        if (TextUtils.isEmpty(productType)) return "A";
        return productType;
    }

    public JsonObject getParameters(){
        return parameters;
    }

    public BookEngineParam setEvaluation(boolean evaluation) {
        this.evaluation = evaluation;
        return this;
    }

    public boolean isEvaluation() {
        return evaluation;
    }

    public BookEngineParam setShareBitmap(Bitmap shareBitmap) {
        // A new WeakReference is created even when the argument is null, and it replaces any
        // earlier one.
        this.shareBitmap = new WeakReference<>(shareBitmap);
        return this;
    }


    /**
     * Null if setShareBitmap was never called; otherwise a reference whose get() may be null, so
     * callers need both checks.
     */
    public WeakReference<Bitmap> getShareBitmap() {
        return shareBitmap;
    }

    public BookEngineParam setShareView(View shareView) {
        this.shareView = new WeakReference<>(shareView);
        return this;
    }

    /**
     * Same as getShareBitmap: null if setShareView was never called, otherwise a reference whose
     * target may already be gone.
     */
    public WeakReference<View> getShareView() {
        return shareView;
    }

    public boolean isHideWebPage() {
        return isHideWebPage;
    }

    public BookEngineParam setHideWebPage(boolean hideWebPage) {
        isHideWebPage = hideWebPage;
        return this;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public boolean isStop() {
        return isStop;
    }

}
