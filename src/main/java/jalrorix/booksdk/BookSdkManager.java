/*
 * Stores and looks up books in the local BookListItem table, gets the "waiyan" auth record, and
 * handles the steps after a book is paid for. checkWaiyanAuth tries the in-memory cachedAuth
 * first, then a signed network request, then the JSON copy saved in preferences, and it refreshes
 * both caches only when error_code is 0. handlePaySuccess marks the book as ordered two seconds
 * after the call, saves it through the same DAO that saveBook and findBookById use, and posts
 * events on the default EventBus. Most members are static; only the payment timer lives on the
 * singleton.
 */
package jalrorix.booksdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brirafen.common.api.ApiHandler;
import com.jalrorix.commonlib.event.PaySuccessEvent;
import com.jalrorix.commonlib.model.BookAuth;
import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.entity.BookListItem;
import com.jalrorix.util.HashUtils;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PayResultUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.greendao.gen.BookListItemDao;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import jalrorix.booksdk.bean.BookOpenEngineBean;
import jalrorix.booksdk.bean.CheckEvent;
import jalrorix.booksdk.bean.WYCheckResult;
import jalrorix.booksdk.event.PaySuccessUIEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 书本相关操作管理类
 */
public class BookSdkManager {

    /**
     * Created lazily by getInstance; the only state it carries is timerDisposable.
     */
    private static BookSdkManager instance;

    public static String logTag = "BookSdkManager";

    private static HashMap<String, BookAuth> authCache = new HashMap<>();

    /**
     * Subscription of the pending two-second payment timer, so a new handlePaySuccess call can
     * cancel the one still waiting.
     */
    private Disposable timerDisposable;

    private static HashMap<String, JsonObject> jsonCache = new HashMap<>();

    /**
     * typeNone is left at its default of 0; typeTwo marks the result returned for an empty product
     * code.
     */
    public static final class CheckType {
        public static int typeNone;
        public static int typeOne = 1;
        public static int typeTwo = 2;
    }

    /**
     * Set only when a response has error_code 0. Once set, later checks skip the network and
     * preferences for the rest of the process.
     */
    private static BookAuth cachedAuth;

    private BookSdkManager() {
    }

    /**
     * Double-checked creation under the class lock, so the first callers share one instance.
     */
    public static BookSdkManager getInstance() {
        if (instance == null) {
            synchronized (BookSdkManager.class) {
                if (instance == null) {
                    instance = new BookSdkManager();
                }
            }
        }
        return instance;
    }

    public static BookListItemDao getBookListItemDao() {
        return DaoManager.getInstance().getDao(BookListItemDao.class);
    }

    /**
     * Keeps the ordered flag of the stored row with the same id; a book with no stored row is
     * saved as not ordered.
     */
    public static void saveBookWithExistingOrder(final BookListItem book) {
        BookListItem old = findBookById(book.bookid);
        boolean ordered = old != null && old.isOrdered;
        saveBook(book, ordered);
    }

    /**
     * Always stamps openBookTime with the current time. If a row matches the id, status, add_time
     * and read_status are copied from it and isOrdered is set to the argument; if none matches,
     * the book keeps its own fields and the argument is not applied. insertOrReplace then writes
     * the result.
     */
    public static void saveBook(BookListItem book, boolean ordered) {

        BookListItem old = findBookById(book.bookid);
        book.openBookTime = System.currentTimeMillis();

        if (old != null) {
            book.status = old.status;
            book.isOrdered = ordered;
            book.add_time = old.add_time;
            book.read_status = old.read_status;
        }

        getBookListItemDao().insertOrReplace(book);
    }

    // Falls back to the auth data saved by the last successful request
    private static BookAuth loadLocalAuth(Context context, Throwable e) throws Exception {
        String localAuth = PreferenceUtil.getBookAuth(context, "wy_sdk_auth");
        if (!TextUtils.isEmpty(localAuth)) {
            BookAuth bookAuth = new Gson().fromJson(localAuth, BookAuth.class);
            LogUtil.log(logTag, 2, "wybookAuth使用本地数据:" + bookAuth.auth_user);
            return bookAuth;
        } else {
            throw new IllegalStateException(e);
        }

    }

    /**
     * Matches the id against bookid, publish_bookid or pep_bookid and returns the first hit. It
     * returns null for a null id or when nothing matches.
     */
    public static BookListItem findBookById(String bookId) {
        if (bookId == null) {
            return null;
        } else {
            List<BookListItem> itemList = getBookListItemDao()
                    .queryBuilder()
                    .whereOr(BookListItemDao.Properties.Bookid.eq(bookId),
                            BookListItemDao.Properties.Publish_bookid.eq(bookId),
                            BookListItemDao.Properties.Pep_bookid.eq(bookId))
                    .build().list();
            return itemList != null && !itemList.isEmpty() ? itemList.get(0) : null;
        }
    }

    /**
     * An empty product code returns a typeTwo result at once, with no request. Any other code is
     * only checked for emptiness, because the request always sends "waiyan".
     */
    public static Observable<WYCheckResult> checkWaiyanAuth(Context context, String productCode) {
        if (TextUtils.isEmpty(productCode)) {
            WYCheckResult checkResult = new WYCheckResult(CheckType.typeTwo);
            checkResult.message = "无效的产品类型";
            return Observable.just(checkResult);
        }
        Utils.checkSdkState();
        Observable<BookAuth> observable;
        // The memory cache is used without checking its error_code again; it can only hold a
        // record that had code 0.
        if (cachedAuth != null) {
            LogUtil.log(logTag, 2, "wybookAuth使用内存数据:" + cachedAuth);
            observable = Observable.just(cachedAuth);
        } else {
            LogUtil.log(logTag, 2, "wybookAuth获取网络数据：" + "waiyan");
            String deviceId1 = PreferenceUtil.getDeviceId2(context);
            String deviceId2 = PreferenceUtil.getDeviceId2(context);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // Seconds since the epoch. Setting the time zone does not change getTimeInMillis, so
            // 12345678 ms gives "12345".
            String timesstring = String.valueOf(calendar.getTimeInMillis() / 1000L);
            List<String> list = new ArrayList<>();
            list.add(deviceId1);
            list.add("waiyan");
            list.add(deviceId2);
            list.add(timesstring);
            list.add(PreferenceUtil.getDeviceId2(context));
            // The signature is SHA-1 over the five values sorted and joined, so the order of the
            // add calls does not matter. The third device id goes into the signature but is not
            // sent as a parameter.
            Collections.sort(list);
            StringBuilder builder = new StringBuilder();

            for (String s : list) {
                builder.append(s);
            }

            String sign = HashUtils.sha1(builder.toString());
            // If the request fails, loadLocalAuth returns the saved JSON in its place; with
            // nothing saved, the stream fails with an IllegalStateException that wraps the cause.
            observable = ApiHandler.getBaseApi().bookAuth("waiyan", deviceId1, deviceId2, timesstring, sign)
                    .onErrorReturn((e)->loadLocalAuth(context, e));
        }
        // The result is mapped on the main thread, and singleOrError makes the stream fail unless
        // exactly one result arrives.
        return observable.observeOn(AndroidSchedulers.mainThread()).flatMap((result)-> {
            LogUtil.log(logTag, 2, "wybookauth:" + result);
            WYCheckResult checkResult;
            // Code 1001 becomes a login-required result, and 0 is cached in memory and in
            // preferences. Any other code carries errmsg back and leaves both caches untouched.
            if (result.error_code == 1001) {
                checkResult = new WYCheckResult(CheckEvent.RESULT_LOGIN);
                return Observable.just(checkResult);
            } else if (result.error_code == 0) {
                cachedAuth = result;
                PreferenceUtil.setBookAuth(context, "wy_sdk_auth", new Gson().toJson(result));
                checkResult = new WYCheckResult(result);
                return Observable.just(checkResult);
            } else {
                checkResult = new WYCheckResult(result.errmsg);
                return Observable.just(checkResult);
            }
        }).singleOrError().toObservable();
    }

    /**
     * A null bookid is sent as an empty string. order_state is added only for charged books, so
     * free books get just book_id and book_charge.
     */
    public static HashMap<String, Object> buildBookTrackParams(BookListItem book) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book.bookid == null ? "" : book.bookid);
        if (book.charge) {
            params.put("order_state", book.getIsOrdered() ? "已订购" : "未订购");
            params.put("book_charge", "收费");
        } else {
            params.put("book_charge", "免费");
        }
        return params;
    }

    public void handlePaySuccess(final Activity activity, final String sdkId, final String bookId, final String source, final String adCode) {
        // Cancels a timer from an earlier call, so only the latest payment runs the delayed
        // update.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        final BookListItem bookFromNetwork = findBookById(bookId);
        // The UI event fires at once, and only for a stored book that is not yet ordered; an
        // unknown id skips it.
        if (null != bookFromNetwork && !bookFromNetwork.isOrdered) {
            EventBus.getDefault().post(new PaySuccessUIEvent(bookFromNetwork.bookid, source));
        }
        // After 2000 ms the book is read again on the main thread, so it sees any write made in
        // the meantime.
        Observable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                BookSdkManager.this.timerDisposable = d;
            }

            @Override
            public void onNext(Object o) {
                // If the book is no longer stored when the timer fires, nothing is saved or
                // posted.
                BookListItem book = findBookById(bookId);
                if (book != null) {
                    book.setSdk_id(sdkId);
                    book.isOrdered = true;
                    LogUtil.log(logTag, 2, "updateBook:" + book);
                    // Looks up the stored add_time again by bookid, so insertOrReplace keeps the
                    // original add time.
                    BookListItem bookItem = findBookById(book.bookid);
                    if (bookItem != null) {
                        book.add_time = bookItem.add_time;
                    }

                    BookSdkManager.getBookListItemDao().insertOrReplace(book);
                    EventBus.getDefault().post(new PaySuccessEvent(book.bookid, source));

                    PayResultUtil.notifyPaySuccess(activity);
                    Utils.checkSdkState();
                    boolean isRenjio = false;
                    // The two engine checks only add a log line for the waiyan engine; the book
                    // has already been saved and the events posted.
                    if (!TextUtils.isEmpty(book.book_version)) {
                        isRenjio = TextUtils.equals(book.book_version, BookOpenEngineBean.EngineType.ENGINE_SDK_RENJIAO.getName());
                    }

                    if (!isRenjio) {
                        boolean isWaiyan = false;
                        if (!TextUtils.isEmpty(book.book_version)) {
                            isWaiyan = TextUtils.equals(book.book_version, BookOpenEngineBean.EngineType.ENGINE_SDK_WAIYAN.getName());
                        }

                        if (isWaiyan) {
                            LogUtil.log(logTag, 2, "notifyWY:" + bookId);
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
