/*
 * Turns a book id and engine parameters into an opened book screen, or into a result for the
 * caller. It requests engine init data from the server and caches the response to a file along
 * with its server valid time. If the request fails, the cached copy is used while it is unexpired.
 * The response is parsed into BookInitializeBean, saved to the local book record, and routed by
 * engine type into an intent, an auth check or an external app launch. The outcome reaches an
 * OpenCallback on the main thread, and openBookAndNotify also tracks opened books and can play a
 * cover animation before starting the activity.
 */
package jalrorix.booksdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brirafen.common.event.ToastEvent;
import com.brirafen.tools.utils.GsonUtil;
import com.brirafen.tools.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brirafen.common.api.ApiHandler;
import com.jalrorix.commonlib.event.ActionEvent;
import com.jalrorix.commonlib.event.DeeplinkJumpClickreadResultBean;
import com.jalrorix.commonlib.model.SysConfig;
import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.entity.BookAlertInfo;
import com.jalrorix.greendao.entity.BookListItem;
import com.jalrorix.tools.ActivityTracker;
import com.jalrorix.tools.Navigator;
import jalrorix.sdk.ReportHelper;
import com.jalrorix.util.FileUtil;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.NetworkUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;
import com.jalrorix.util.network.HostManager;

import diyi.book.R;
import diyi.book.greendao.gen.BookAlertInfoDao;
import diyi.book.views.DyComponentClickReadActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jalrorix.booksdk.BookSdkManager;
import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.sdk.EngineTypeSupport.EngineTypeAdapter;
import jalrorix.booksdk.bean.BookEngineParam;
import jalrorix.booksdk.bean.BookInitializeBean;
import jalrorix.booksdk.bean.BookOpenEngineBean;
import jalrorix.booksdk.bean.BookOpenResult;
import jalrorix.booksdk.bean.CheckEvent;
import jalrorix.booksdk.bean.MultiOpenBookInfo;
import jalrorix.booksdk.bean.RJCheckResult;
import jalrorix.booksdk.bean.WYCheckResult;
import jalrorix.booksdk.event.BookCloseEvent;
import jalrorix.booksdk.event.DyJumpBookPageEvent;
import jalrorix.booksdk.view.OpenBookView;
import jalrorix.booksdk.view.OpenMagicBookAnimationHelper;

import org.greenrobot.eventbus.EventBus;

public class BookOpenController {

    /**
     * Delivers each item of the open pipeline to the callback on the main thread. The
     * only-get-data check comes first, so a BookOpenResult requested as data is returned
     * untouched. A WYCheckResult either posts its init data as a sticky event, sends the user to
     * login and closes the book, or fails with the WAIYAN engine type. Any other type is
     * serialized with the engine-type-aware Gson into a failure report; if serialization throws,
     * the report carries an empty body.
     */
    private void handleOpenResult(BookEngineParam bookEngineParam, OpenCallback openCallback, Context context, Object str) throws Exception {
        if (bookEngineParam.isOnlyGetData() && (str instanceof BookOpenResult) && openCallback != null) {
            LogUtil.log("BookOpenController", Log.VERBOSE, "只获取引擎数据，直接将数据返回");
            openCallback.onSuccess((BookOpenResult) str);
        } else if (str instanceof RJCheckResult) {
        } else if (str instanceof WYCheckResult) {
            // The result code, bookAuth and message come from the auth check, and
            // bookInitializeBean was attached by attachWyCheckResult before this point.
            CheckEvent result = (CheckEvent) str;
            if (result.result == CheckEvent.RESULT_OK) {
                LogUtil.log("BookOpenController", Log.VERBOSE, "WY auth onSuccess " + result.bookAuth);
                // Sticky, so a subscriber that registers after this post still receives the init
                // data.
                EventBus.getDefault().postSticky(result.bookInitializeBean);
            } else if (result.result == CheckEvent.RESULT_LOGIN) {
                Navigator.toLogin(null, null, "true");
                EventBus.getDefault().post(new BookCloseEvent(null, 0));
            } else {
                EventBus.getDefault().post(new DeeplinkJumpClickreadResultBean("打开书本失败:" + result.message));
                if (openCallback != null) {
                    openCallback.onFail(new BookOpenResult(new Throwable(result.message), BookOpenEngineBean.EngineType.ENGINE_SDK_WAIYAN));
                }
            }
        } else if (str instanceof BookOpenResult) {
            if (openCallback != null) {
                openCallback.onSuccess((BookOpenResult) str);
            }
        } else {
            String content = "";
            try {
                content = createGson().toJson(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reportOpenFailure(context, bookEngineParam.getBookId(), "", "", "未知错误:" + content, bookEngineParam.isDownloadBook(), "");
            LogUtil.error("BookOpenController", null, "打开书本未知错误：" + content);
            if (openCallback != null) {
                openCallback.onFail(new BookOpenResult(new Throwable("未知错误")));
            }
        }
    }

    /**
     * 是否为 V2 或 cube 系列引擎
     *
     * @param engineType 书本引擎
     * @return true 或 false
     */
    public static boolean isV2OrCubeEngine(BookOpenEngineBean.EngineType engineType) {
        // Treats the V2 engines, their experience variants, SHUMEI and every cube family as one
        // group. routeEngineData uses it so that switching between two members counts as the same
        // page, and the share-animation paths only animate members. Example: V2_PRO against
        // CUBE_LESSON is true on both sides, so no jump is forced.
        if (engineType == BookOpenEngineBean.EngineType.ENGINE_V2_BASE
                || engineType == BookOpenEngineBean.EngineType.ENGINE_V2_BASE_EXP
                || engineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO
                || engineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP
                || engineType == BookOpenEngineBean.EngineType.ENGINE_SHUMEI
                //cube
                || engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LESSON
                || engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK
                || engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN
                || BookOpenEngineBean.isCubeReadVersion(engineType)
                || BookOpenEngineBean.isCubeCampVersion(engineType)
                || BookOpenEngineBean.isCubeMaterialsVersion(engineType)
                || BookOpenEngineBean.isCubeMagicVersion(engineType)
        ) {
            return true;
        }
        return false;
    }

    /**
     * Registers EngineTypeAdapter so EngineType values are read and written through that adapter
     * rather than Gson's default enum mapping. It is used to parse the init data and to serialize
     * unknown results.
     */
    private static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BookOpenEngineBean.EngineType.class, new EngineTypeAdapter());
        return gsonBuilder.create();
    }

    /**
     * Sends one error report as a JSON map. Download failures get errcode -1234, the download URL
     * and a click-track event; open failures get errcode 1. Every caller here passes an empty
     * version, publisher and URL, so only the id, status, code and description vary. Example: an
     * offline download reports the download-failed status, errcode -1234 and the
     * network-not-connected description.
     */
    private static void reportOpenFailure(Context context, String bookId, String bookVersion, String bookPublisher, String desc, boolean isDownloadBook, String downloadBookUrl) {
        HashMap map = new HashMap();
        if (isDownloadBook) {
            map.put("status_name", "魔法课本下载失败");
            map.put("errcode", -1234);
            map.put("errorulr", downloadBookUrl);
            ClickTrackUtil.getInstance().trackButtonSimple(context, bookId, "下载书本失败");
        } else {
            map.put("status_name", "魔法课本打开失败");
            map.put("errcode", 1);
        }
        map.put("book_id", bookId);
        map.put("book_version", bookVersion);
        map.put("publisher", bookPublisher);
        map.put("desc", desc);
        ReportHelper.getInstance().reportError(GsonUtil.createGsonString(map));
    }


    /**
     * Fallback source used after the network request fails. The file is read only when its
     * per-book valid time, stored by cacheEngineData, parses and has not yet passed. An expired
     * file, or one that fails to read or parse, is deleted so it is not tried again. One of onNext
     * or onError is sent, then onComplete, which the emitter ignores after an error. Example: with
     * valid time T and now at T+1 ms, the file is deleted and the stream errors.
     */
    private static void loadCachedEngineData(Context context, String url, BookEngineParam param, ObservableEmitter emitter) throws Exception {
        File file = FileUtil.getCacheFile(context, url, Utils.getCacheKey(context));
        JsonObject cache = null;
        if (file.exists()) {
            try {
                String validtime = PreferenceUtil.getStringPref(context, "book_open_valid_time_" + param.getBookId(), "");
                if (!TextUtils.isEmpty(validtime)) {
                    long valid = Utils.parseTime(validtime);
                    // Inclusive bound: a read at exactly the valid time still uses the cache.
                    if (System.currentTimeMillis() <= valid) {
                        LogUtil.log("BookOpenController", Log.VERBOSE, "读取缓存数据: " + url);
                        try (FileReader reader = new FileReader(file)) {
                            cache = JsonParser.parseReader(reader).getAsJsonObject();
                        }
                    } else {
                        LogUtil.log("BookOpenController", Log.VERBOSE, "缓存数据过期不可用: " + url);
                        file.delete();
                    }
                } else {
                    LogUtil.log("BookOpenController", Log.VERBOSE, "validtime 为空");
                }

            } catch (Exception e) {
                LogUtil.error("BookOpenController", e, "读取缓存数据报错");
                if (file.exists()) {
                    LogUtil.error("BookOpenController", null, "清除缓存..." + url);
                    file.delete();
                }
            }
        } else {
            LogUtil.log("BookOpenController", Log.VERBOSE, "无缓存数据: " + url);
        }
        if (cache != null) {
            emitter.onNext(cache);
        } else {
            emitter.onError(new Throwable("缓存数据获取失败"));
        }
        emitter.onComplete();
    }

    /**
     * Validates the init response and turns it into a BookInitializeBean stream. It accepts a SUCC
     * retcode, or any retcode when a jsonurl was passed in, and builds engine info from the
     * parameters if no data came back. A missing retcode counts as fail. Successful data is
     * written back to the local book record before it is emitted. An interrupt action instead
     * yields an empty stream. Every other case ends in an error, with a login toast first for FAIL
     * plus need_login.
     */
    private ObservableSource parseEngineResponse(BookEngineParam param, Context context, JsonObject json) throws Exception {
        LogUtil.log("BookOpenController", Log.VERBOSE, "openBookEngine请求成功：" + json);
        String result;
        if (json.has("retcode")) {
            result = json.get("retcode").getAsString();
        } else {
            result = "fail";
        }
        LogUtil.log("BookOpenController", Log.VERBOSE, "openBookEngine请求成功：" + "111111111");
        BookInitializeBean res = new BookInitializeBean();
        if ((result.equals("SUCC") || param.getJsonurl() != null)) {
            if (result.equals("SUCC") && json.has("data") && !json.get("data").isJsonNull()) {
                res = createGson().fromJson(json.get("data").getAsJsonObject(), BookInitializeBean.class);
                if (res.interrupt_action != null && res.interrupt_action.isJsonObject()) {
                    EventBus.getDefault().post(new ActionEvent(GsonUtil.createGsonString(res.interrupt_action)));
                    // Completing empty skips routing, so the caller gets only onFinally and the
                    // posted action takes the place of opening the book.
                    return Observable.empty();
                }
            } else if (param.getJsonurl() != null) {
                BookOpenEngineBean engineData = new BookOpenEngineBean();
                engineData.setBookId(param.getBookId());
                engineData.setClickread(true);
                // valueOf needs the upper-cased name of a declared constant. Any other value, or a
                // null engine type, throws, and the stream errors.
                engineData.setEngineType(BookOpenEngineBean.EngineType.valueOf(param.getEngineType().toUpperCase()));
                res.engine_info = engineData;
            }
            // The supplied jsonurl overrides the server value, and V2_PRO, V2_BASE and SHUMEI
            // engines opened this way are marked bought.
            if (param.getJsonurl() != null && res.engine_info != null) {
                LogUtil.log("BookOpenController", Log.VERBOSE, "engineData.setJsonurl : " + param.getJsonurl());
                res.engine_info.setJsonurl(param.getJsonurl());
                if (res.engine_info.getEngineType() == BookOpenEngineBean.EngineType.ENGINE_V2_PRO
                        || res.engine_info.getEngineType() == BookOpenEngineBean.EngineType.ENGINE_V2_BASE
                        || res.engine_info.getEngineType() == BookOpenEngineBean.EngineType.ENGINE_SHUMEI) {
                    res.engine_info.setBuy(true);
                }
            }
            // A SUCC response whose data had no engine_info falls through to the error at the end.
            if (res.engine_info != null) {
                //更新本地书本数据
                try {
                    // Looks up the stored book, or creates one for this id, then copies the engine
                    // fields onto it. The update_bookitem fields, the icon and the title only
                    // overwrite when present, and charge is the inverse of is_free.
                    BookSdkManager.getInstance();
                    BookListItem book = BookSdkManager.findBookById(res.engine_info.getBookId());
                    if (book == null) {
                        book = new BookListItem();
                        book.bookid = res.engine_info.getBookId();
                        LogUtil.log("BookOpenController", Log.VERBOSE, "获取引擎数据完成后，保存书本数据时，书本为空");
                    }
                    book.jsonurl = res.engine_info.getJsonurl();
                    book.downloadurl = res.engine_info.getDownloadurl();
                    book.item_title = res.engine_info.getItem_title();
                    if (res.engine_info.getEngineType() != null) {
                        book.book_version = res.engine_info.getEngineType().getName();
                    }
                    book.publish_bookid = res.engine_info.getPublishBookid();
                    book.order_state = String.valueOf(res.engine_info.getOrder_state());
                    if (res.update_bookitem != null && res.update_bookitem.wxshare != null) {
                        book.wxshare = res.update_bookitem.wxshare;
                    }
                    if (res.update_bookitem != null && res.update_bookitem.grade != null) {
                        book.grade = res.update_bookitem.grade;
                    }
                    book.charge = res.engine_info.isIs_free() ? false : true;
                    if (res.update_bookitem != null && StringUtil.stringIsNotEmpty(res.update_bookitem.icon)) {
                        book.icon = res.update_bookitem.icon;
                    }
                    if (res.engine_info != null && StringUtil.stringIsNotEmpty(res.engine_info.getItem_title())) {
                        book.bookname = res.engine_info.getItem_title();
                    }
                    BookSdkManager.getInstance();
                    BookSdkManager.saveBook(book, res.engine_info.isBuy());
                } catch (Exception e) {
                    // A failed save is only logged; the parsed data is still emitted.
                    e.printStackTrace();
                    LogUtil.error("BookOpenController", e, "请求引擎数据时，保存书本报错");
                }
                return Observable.just(res);
            }
        } else if ("FAIL".equals(result) && json.has("message")
                && "need_login".equals(json.get("message").getAsString())) {
            // Posted to the main looper because this step may run off the main thread, where a
            // Toast cannot be shown directly.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "登录状态失效，需要重新登录", Toast.LENGTH_LONG).show());
        }
        LogUtil.log("BookOpenController", Log.VERBOSE, "openBookEngine数据报错：" + json);
        return Observable.error(new Throwable("openBookEngine数据报错"));

    }

    /**
     * Decides whether the init data becomes a launch through handleEngineData or is handed back as
     * data only. Without onlyGetData, a null current engine always launches. A different engine
     * outside the shared V2/cube group launches when it is bought and not an experience variant,
     * or when the stored remaining count is non-zero. Otherwise, an empty requested engine type
     * returns the data wrapped in BookOpenResult and sets onlyOpenBook, and a non-empty one
     * launches.
     */
    private ObservableSource routeEngineData(Context context, BookEngineParam param, BookInitializeBean engineData) throws Exception {
        BookOpenEngineBean.EngineType engineType = engineData.engine_info.getEngineType();
        // Read on every call, but only consulted when the current and new engines differ.
        int remainings = PreferenceUtil.getIntPref(context, "clickbook_remainings");
        if (!param.isOnlyGetData()) {
            if (param.getCurrentEngineType() == null) {
                LogUtil.log("BookOpenController", Log.VERBOSE, "跳转页面");
                return handleEngineData(context, engineData, param);
            }

            // Example: engine V2_BASE_EXP, current ENGINE_SDK_WAIYAN, not bought, remainings 0.
            // The engines differ and are not both in the V2/cube group, but the experience type
            // and zero remainings block the jump, so control reaches the engine-type check below.
            BookOpenEngineBean.EngineType currentEngineType = param.getCurrentEngineType();
            // 引擎与当前页面不一致时，已购买的非体验引擎或仍有剩余次数才直接跳转
            if (!(engineType == currentEngineType || (isV2OrCubeEngine(engineType) && isV2OrCubeEngine(currentEngineType)))
                    && ((!(engineType == BookOpenEngineBean.EngineType.ENGINE_V2_BASE_EXP || engineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP)
                    && engineData.engine_info.isBuy()) || remainings != 0)) {
                LogUtil.log("BookOpenController", Log.VERBOSE, "跳转页面");
                return handleEngineData(context, engineData, param);
            }
        }
        // Reached for onlyGetData requests and whenever the rule above declines to jump.
        if (TextUtils.isEmpty(param.getEngineType())) {
            LogUtil.log("BookOpenController", Log.VERBOSE, "只获取数据哈哈哈");
            param.setOnlyOpenBook(true);
            return Observable.just(new BookOpenResult(engineData));
        }
        LogUtil.log("BookOpenController", Log.VERBOSE, "跳转页面");

        return handleEngineData(context, engineData, param);
    }

    /**
     * Fills the WY auth result with the init data, publisher book id and book id, so
     * handleOpenResult can post the init data once auth succeeds.
     */
    private static ObservableSource attachWyCheckResult(BookInitializeBean engineData, BookOpenEngineBean engineInfo, WYCheckResult wyCheckResult) throws Exception {
        WYCheckResult info = (WYCheckResult) wyCheckResult;
        info.bookInitializeBean = engineData;
        info.publisher_id = engineInfo.getPublishBookid();
        info.bookId = engineInfo.getBookId();
        return Observable.just(info);
    }

    /**
     * Saves the raw response for offline fallback, but only when data.engine_info.validtime
     * exists. That string is stored under a per-book preference key that loadCachedEngineData
     * checks before reading. The whole response, not just data, goes to a file named from the URL
     * and the cache key. Failures are only logged, and the response is returned unchanged either
     * way, so caching never breaks the request.
     */
    private static JsonObject cacheEngineData(Context context, BookEngineParam bookEngineParam, String url, JsonObject json) throws Exception {
        try {
            if (json.has("data") && json.get("data").isJsonObject()
                    && json.get("data").getAsJsonObject().has("engine_info")
                    && json.get("data").getAsJsonObject().get("engine_info").isJsonObject()
                    && json.get("data").getAsJsonObject().get("engine_info").getAsJsonObject().has("validtime")) {
                String validtime = json.get("data").getAsJsonObject().get("engine_info").getAsJsonObject().get("validtime").getAsString();
                PreferenceUtil.setStringPref(context, "book_open_valid_time_" + bookEngineParam.getBookId(), validtime);
                File file = FileUtil.getCacheFile(context, url, Utils.getCacheKey(context));
                FileWriter fileWriter = new FileWriter(file);
                fileWriter.write(new Gson().toJson(json));
                fileWriter.close();
            } else {
                LogUtil.error("BookOpenController", null, "没有有效时间则不保存缓存");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("BookOpenController", e, "保存缓存数据报错：" + url);
        }
        return json;
    }

    /**
     * Builds the stream of parsed init data, and the order of steps matters. Caching runs only on
     * a real response, and the load-error toast fires only for request failures. onErrorResumeNext
     * then swaps in the cached file before parsing, so cached and fresh data take the same parse
     * path. Errors raised while parsing come after the fallback and are not replaced by the cache.
     */
    private Observable<BookInitializeBean> requestEngineInfo(Context context, BookEngineParam bookEngineParam) {
        // Example: book 42 with engine engine_v2_pro requests
        // /appnative/openbook/initialize?book_id=42&engine_type=engine_v2_pro on the base host,
        // and the same URL keys the cache file.
        String url = HostManager.getBaseUrl() + "/appnative/openbook/initialize?book_id=" + bookEngineParam.getBookId() + "&engine_type=" + bookEngineParam.getEngineType();
        String ua = "com.tencent.mm";
        Utils.isAppInstalled(context, ua);

        return ApiHandler.getBaseApi().commonJsonGet(url)
                .map(json -> cacheEngineData(context, bookEngineParam, url, json))
                .doOnError(throwable -> showLoadError(context, throwable))
                .onErrorResumeNext(Observable.create(emitter -> loadCachedEngineData(context, url, bookEngineParam, emitter)))
                .flatMap(json -> parseEngineResponse(bookEngineParam, context, json));
    }


    /**
     * Runs onPreEvent when the chain is subscribed, on the thread that called startOpenBook,
     * before the request is scheduled.
     */
    private static void runPreEventCallback(OpenCallback openCallback, Disposable disposable) throws Exception {
        if (openCallback != null) {
            openCallback.onPreEvent();
        }
    }

    /**
     * Runs onFinally after the success or error handler has returned, or on disposal, so it
     * follows every other callback.
     */
    private static void runFinallyCallback(OpenCallback openCallback) throws Exception {
        if (openCallback != null) {
            openCallback.onFinally();
        }
    }

    /**
     * Maps engine data to a result for its engine type. Null data or a null engine_info is an
     * error. A null engine type, a banned camp, and the Jalrorix app branch complete empty, so the
     * caller gets only onFinally.
     */
    private static Observable handleEngineData(Context context, BookInitializeBean engineData, BookEngineParam param) {
        if (engineData == null) {
            LogUtil.log("BookOpenController", Log.VERBOSE, "handleEngineData data is null！！");
            return Observable.error(new Throwable("handleEngineData data is null"));
        }
        BookOpenEngineBean engine_info = engineData.engine_info;
        if (engine_info == null) {
            LogUtil.log("BookOpenController", Log.VERBOSE, "engine_info is null！！");
            return Observable.error(new Throwable("engine_info is null"));
        }

        if (engine_info.getEngineType() == null) {
            return Observable.empty();
        }

        LogUtil.log("BookOpenController", Log.VERBOSE, "打开书本引擎类型：" + engine_info.getEngineType().name());


        // Only cube camp engines are checked here; the optional tip is posted as a toast event
        // before the stream completes empty.
        if ((BookOpenEngineBean.isCubeCampVersion(engine_info.getEngineType())
                && engine_info.getBanOpenCamp() == 1)) {
            if (StringUtil.stringIsNotEmpty(engine_info.getOpenCampBanTips())) {
                EventBus.getDefault().post(new ToastEvent(engine_info.getOpenCampBanTips()));
            }

            LogUtil.log("BookOpenController", Log.VERBOSE, "打卡营已经结束"
                    + " getEngineType" + engine_info.getEngineType().name()
                    + " open_camp = " + engine_info.getBanOpenCamp());

            return Observable.empty();
        }

        BookOpenResult chainObj;

        // Each case returns its own stream, except the external-app case, which breaks out to the
        // empty stream at the end.
        switch (engine_info.getEngineType()) {
            case ENGINE_SDK_WAIYAN:
                // WAIYAN: an unbought book opened outside only-open mode becomes a pre-order
                // result instead of opening. openBookAndNotify sets onlyOpenBook, so its requests
                // always get past this point.
                boolean disbuy = !engine_info.isBuy() && !param.isOnlyOpenBook();
                if (disbuy) {
                    Observable disObservable;
                    if (TextUtils.isEmpty(engine_info.getDetailUrl())) {
                        String detailUrl = HostManager.getBaseUrl() + "/book/detail?bookid=" + engine_info.getBookId();
                        if (!TextUtils.isEmpty(param.getParams())) {
                            detailUrl += "&" + param.getParams();
                        }
                        String cUrlParam = PreferenceUtil.popClickReadUrlParam(context);
                        if (!TextUtils.isEmpty(cUrlParam)) {
                            detailUrl += "&" + cUrlParam;
                        }
                        chainObj = new BookOpenResult(engine_info.getEngineType());
                        chainObj.setPreOrder(true);
                        disObservable = Observable.just(chainObj);
                    } else {
                        String detailUrl = engine_info.getDetailUrl();
                        chainObj = new BookOpenResult(engine_info.getEngineType());
                        chainObj.setPreOrder(true);
                        disObservable = Observable.just(chainObj);
                    }
                    if (disObservable != null) {
                        return disObservable;
                    }
                }
                // Alert info from the parameters is inserted or replaced in the database under the
                // book id, if it parses as BookAlertInfo. A parse failure is logged and skipped.
                JsonElement alert_info = param.getAlert_info();
                String bookid = engine_info.getBookId();
                if (alert_info != null) {
                    BookAlertInfo alertInfo = null;
                    try {
                        alertInfo = new Gson().fromJson(alert_info.toString(), BookAlertInfo.class);
                    } catch (IllegalStateException | JsonParseException e) {
                        LogUtil.error("BookOpenController", e, "Failed to fromJson alertInfo");
                    }
                    if (alertInfo != null) {
                        alertInfo.bookid = bookid;
                        LogUtil.log("BookOpenController", Log.DEBUG, "onOpenBook: " + alertInfo);
                        BookSdkManager.getInstance();
                        DaoManager.getInstance().getDao(BookAlertInfoDao.class).insertOrReplace(alertInfo);
                    }
                }
                BookSdkManager.getInstance();
                // The auth result goes through attachWyCheckResult, so handleOpenResult sees a
                // WYCheckResult with the init data attached.
                return BookSdkManager.checkWaiyanAuth(context, param.getProductType()).flatMap(o -> attachWyCheckResult(engineData, engine_info, (WYCheckResult) o));
            // Opens the separate Jalrorix app through its scheme, with the URL-encoded JSON
            // command. If the app is not installed, the download page for the logged-in grade is
            // opened; with no grade, grade is empty.
            case ENGINE_JALRORIX:
                String bookId = param.getBookId();
                try {
                    JsonObject command = new JsonObject();
                    command.addProperty("command", "app_action");
                    command.addProperty("name", "openbook");
                    command.addProperty("bookid", bookId);
                    LogUtil.log("jinxintechnamibox------------->", Log.VERBOSE, URLEncoder.encode(command.toString(), "UTF-8"));
                    if (Utils.isAppInstalled(context, "com.valletix.jalrorix")) {
                        Uri uri = Uri.parse("jinxintechnamibox://" + URLEncoder.encode(command.toString(), "UTF-8"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK allows starting from a non-activity context, and setPackage
                        // keeps the scheme from resolving to any other app.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.valletix.jalrorix");
                        context.startActivity(intent);
                    } else {
                        SysConfig.GradeItem loginGradeItem = ActivityTracker.getGradeItem(context);
                        String grade = loginGradeItem == null ? "" : loginGradeItem.key;
                        String url = HostManager.getBaseUrl() + "/dy/jalrorix_download?_app_template=fullscreen&grade=" + grade;
                        Navigator.openUrl(url);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;

            case ENGINE_CUBE_LISTEN:
            case ENGINE_CUBE_EBOOK: {
                boolean cubeListen = "engine_cube_listen".equals(engine_info.getEngineType().getValue());
                // Builds, but does not start, an intent for DyComponentClickReadActivity from the
                // application context; the caller starts it from the BookOpenResult. The whole
                // init data travels as JSON in init_info. dy_buy_engine falls back to
                // engine_v2_pro when unset, and book_id and book_grade_code are only set when
                // update_bookitem is present.
                Intent cubeIntent = new Intent(ActivityTracker.getApplication(), DyComponentClickReadActivity.class);
                if (engineData.update_bookitem != null) {
                    cubeIntent.putExtra("book_id", engineData.update_bookitem.bookid);
                }
                cubeIntent.putExtra("checkBook", false);
                cubeIntent.putExtra("engine_type", engine_info.getEngineType());
                cubeIntent.putExtra("init_info", new Gson().toJson(engineData));
                cubeIntent.putExtra("is_buy", engine_info.isBuy() ? 1 : 0);
                cubeIntent.putExtra("is_free", engineData.engine_info.isIs_free());
                cubeIntent.putExtra("jsonurl", engine_info.getJsonurl());
                cubeIntent.putExtra("page_id", param.getPageId());
                cubeIntent.putExtra("show_answer", param.getShowAnswer());
                cubeIntent.putExtra("cub_info_url", engine_info.getCube_info_url());


                cubeIntent.putExtra("book_name", engine_info.getItem_title());
                cubeIntent.putExtra("scan_qrcode", param.isQrcode());
                cubeIntent.putExtra("dy_buy_engine", engine_info.getDyBuyEngin() == null ? "engine_v2_pro" : engine_info.getDyBuyEngin());
                if (engineData.update_bookitem != null) {
                    cubeIntent.putExtra("book_grade_code", engineData.update_bookitem.getSelfGradeFromBook());
                }
                cubeIntent.putExtra("category_lesstion", engine_info.getCategory_lesson());
                cubeIntent.putExtra("section_id", param.sectionId);
                chainObj = new BookOpenResult(cubeIntent, engine_info.getEngineType());
                return Observable.just(chainObj);
            }
            case ENGINE_CUBE_MAGIC:
            case ENGINE_CUBE_MATERIALS:
            case ENGINE_CUBE_CAMP:
            case ENGINE_CUBE_READING:
            case ENGINE_CUBE_LESSON: {

                // Same intent as the listen and ebook group, plus the camp ban page, camp product
                // id, mode type and video-page flag, but without cub_info_url. The engine bean is
                // also attached, so openBookAndNotify can read is_pure_audio_book from it.
                Intent cubeMaicBookIntent = new Intent(ActivityTracker.getApplication(),
                        DyComponentClickReadActivity.class);
                if (engineData.update_bookitem != null) {
                    cubeMaicBookIntent.putExtra("book_id", engineData.update_bookitem.bookid);
                }
                cubeMaicBookIntent.putExtra("checkBook", false);
                cubeMaicBookIntent.putExtra("engine_type", engine_info.getEngineType());

                cubeMaicBookIntent.putExtra("ARG_CAMP_BAN_PAGEID", engine_info.getOpenCampBanPageId());

                cubeMaicBookIntent.putExtra("init_info", new Gson().toJson(engineData));
                cubeMaicBookIntent.putExtra("is_buy", engine_info.isBuy() ? 1 : 0);
                cubeMaicBookIntent.putExtra("is_free", engineData.engine_info.isIs_free());
                cubeMaicBookIntent.putExtra("jsonurl", engine_info.getJsonurl());
                cubeMaicBookIntent.putExtra("page_id", param.getPageId());
                cubeMaicBookIntent.putExtra("show_answer", param.getShowAnswer());
                cubeMaicBookIntent.putExtra("book_name", engine_info.getItem_title());
                cubeMaicBookIntent.putExtra("scan_qrcode", param.isQrcode());
                cubeMaicBookIntent.putExtra("dy_buy_engine", engine_info.getDyBuyEngin() == null ?
                        "engine_v2_pro" :
                        engine_info.getDyBuyEngin());
                cubeMaicBookIntent.putExtra("camp_product_id", param.camp_product_id);

                // 书本分类
                cubeMaicBookIntent.putExtra("category_lesstion", engine_info.getCategory_lesson());
                cubeMaicBookIntent.putExtra("mode_type", param.modeType);
                cubeMaicBookIntent.putExtra("from_video_page_exp", param.fromVideoPageExp);
                cubeMaicBookIntent.putExtra("section_id", param.sectionId);
                chainObj = new BookOpenResult(cubeMaicBookIntent, engine_info.getEngineType());
                chainObj.setEngineBean(engine_info);
                return Observable.just(chainObj);
            }
            // Any engine type without a case here fails the open, which reaches handleOpenError
            // and the failure report.
            default:
                LogUtil.log("BookOpenController", Log.VERBOSE, "未知的引擎类型：" + engine_info.getEngineType());
                return Observable.error(new Throwable("未知的引擎类型："+engine_info.getEngineType()));
        }
        return Observable.empty();
    }


    /**
     * Runs from doOnError on the request thread, so the toast is posted to the main looper. The
     * error still continues on to the cache fallback.
     */
    private void showLoadError(Context context, Throwable throwable) throws Exception {
        // 显示错误信息
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                Utils.showToast(context, "数据加载失败，请检查网络");
            }
        });
        LogUtil.error("BookOpenController", throwable, "获取打开书本引擎数据报错");
    }


    /**
     * Terminal error handler on the main thread: it reports the message as an interface failure,
     * then passes the throwable to onFail. It covers request errors with no usable cache, parse
     * errors and routing errors.
     */
    private void handleOpenError(Context context, BookEngineParam bookEngineParam, OpenCallback openCallback, Throwable throwable) throws Exception {
        LogUtil.error("BookOpenController", null, throwable.getMessage());
        reportOpenFailure(context, bookEngineParam.getBookId(), "", "", "接口报错:" + throwable.getMessage(), bookEngineParam.isDownloadBook(), "");
        LogUtil.error("BookOpenController", throwable, "fail");
        if (openCallback != null) {
            openCallback.onFail(new BookOpenResult(throwable));
        }
    }

    /**
     * Shared pipeline for openBook and openBookAndNotify. With no network, only download requests
     * are stopped up front, with a toast, a report and no callbacks at all; other requests
     * continue and may be served from the cache. subscribeOn moves the request to the IO
     * scheduler, and observeOn brings every result, error and finally callback back to the main
     * thread. The subscription is not kept, so callers cannot cancel it.
     */
    private void startOpenBook(Context context, BookEngineParam param, OpenCallback openCallback) {
        LogUtil.log("BookOpenController", Log.VERBOSE, "打开书本引擎url:" + HostManager.getBaseUrl() + "/appnative/openbook/engine?book_id=" + param.getBookId() + "&engine_type=" + param.getEngineType());
        if (!NetworkUtil.isNetworkAvailable(context) && param.isDownloadBook()) {
            Utils.showToast(context, "当前没有网络，无法下载");
            reportOpenFailure(context, param.getBookId(), "", "", "网络未连接", param.isDownloadBook(), "");
            return;
        }
        requestEngineInfo(context, param)
                .<Object>flatMap(engineData -> (ObservableSource<Object>) routeEngineData(context, param, engineData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> runPreEventCallback(openCallback, disposable))
                .doFinally(() -> runFinallyCallback(openCallback))
                .subscribe(o -> handleOpenResult(param, openCallback, context, o),
                        throwable -> handleOpenError(context, param, openCallback, throwable))
                .isDisposed();
    }

    /**
     * Opens a book for navigation rather than for data, using openedBookIds and openedBooks.
     * Reopening the last opened book sends no request: it finishes the pages stacked above the
     * nearest book page and posts a page-jump event. A book opened earlier has its old pages
     * finished and its id removed before the request. Results start the book activity, optionally
     * after a cover animation, while pure-audio results go to the listener instead.
     */
    public final void openBookAndNotify(Context context, BookEngineParam param, OpenSuccessListener listener) {
        if (openedBookIds.size() > 0 && openedBookIds.get(openedBookIds.size() - 1).equals(param.getBookId())) {  // 同一本书
            List<WeakReference<Activity>> activities = new ArrayList<>();
            // Scans from the top of the tracked stack and stops at the first
            // DyComponentClickReadActivity, so only pages above it are collected; cleared
            // references are skipped. Finishing happens after the scan.
            for (int i = ActivityTracker.getActivities().size() - 1; i >= 0; i--) {    // 除去课本页，其他页面都结束掉
                WeakReference<Activity> weakReference = (WeakReference<Activity>) ActivityTracker.getActivities().get(i);
                if (weakReference == null || weakReference.get() == null) {

                } else if (weakReference.get().getClass().getSimpleName().equals("DyComponentClickReadActivity")) {
                    break;
                } else {
                    activities.add(weakReference);
                }
            }

            for (WeakReference<Activity> weakReference : activities) {
                if (!(weakReference == null || weakReference.get() == null)) {
                    weakReference.get().finish();
                }
            }

            DyJumpBookPageEvent event = new DyJumpBookPageEvent();
            event.bookid = param.getBookId();
            // The page id defaults to -1 when it is missing or not a number, since parseInt throws
            // NumberFormatException in both cases.
            int page_id = -1;
            try {
                page_id = Integer.parseInt(param.getPageId());
            } catch (NumberFormatException e) {
                LogUtil.error("onlyOpenBook", null, e.toString());
            }
            event.page_id = page_id;
            EventBus.getDefault().post(event);
            return;
        }

        // An id at index 0 sets topBookClosed on the shared instance. remove drops the first
        // matching id, and every OpenedBook with that id has its activity finished.
        if (openedBookIds.contains(param.getBookId())) {    // 已打开过的书本，先关闭其旧页面
            if (openedBookIds.indexOf(param.getBookId()) == 0) {
                getInstance().topBookClosed = true;
            }
            openedBookIds.remove(param.getBookId());
            for (OpenedBook item : openedBooks) {
                if (item.bookId.equals(param.getBookId())) {
                    item.activity.finish();
                }
            }
        }
        // Set before the request, so an unbought WAIYAN book is not turned into a pre-order
        // result.
        param.setOnlyOpenBook(true);
        startOpenBook(context, param, new EmptyBookOpenListener() {
            @Override
            public void onFail(BookOpenResult result) {
                super.onFail(result);
                if (result == null) {
                    return;
                }
                // handleOpenError and the WY failure path both supply a throwable, so its message
                // is forwarded as a deeplink result event.
                String errorMsg = result.getThrowable().getMessage();
                EventBus.getDefault().post(new DeeplinkJumpClickreadResultBean("接口调用报错：" + errorMsg));
            }

            @Override
            public void onSuccess(BookOpenResult result) {
                super.onSuccess(result);
                // Pure-audio books go to the listener instead of opening. That happens either when
                // the engine bean says pure audio and the request is not from the listen detail
                // page, or when the request comes from that page and is flagged pure audio. Both
                // cases need an engine bean, which only the cube lesson-family results set in this
                // class.
                if (!param.from_listen_book_detail && result.getEngineBean() != null && result.getEngineBean().is_pure_audio_book && listener != null) {
                    listener.onSuccess(result);
                    return;
                }
                if (param.isPureAudioBook && param.from_listen_book_detail && result.getEngineBean() != null && listener != null) {
                    listener.onSuccess(result);
                    return;
                }
                // Results without an intent open nothing.
                if (result.getPostcard() == null) {
                    return;
                }

                // Adopts the animation helper's globally shared view when it belongs to this book.
                if (OpenMagicBookAnimationHelper.shareView != null && OpenMagicBookAnimationHelper.shareView.get() != null && OpenMagicBookAnimationHelper.shareId.equals(param.getBookId()))
                    param.setShareView(OpenMagicBookAnimationHelper.shareView.get());

                // The cover bitmap is chosen in this order: the passed bitmap, the passed view's
                // bitmap drawable, the helper's shared ImageView, the saved cover file scaled to
                // 56 by 80 dp, then the default book image at the same size. The activity starts
                // for result only after the animation ends.
                if (param.isShareAnim() && isV2OrCubeEngine(result.getEngineType()) && param.getShareView() != null) {
                    View sView = null;
                    Bitmap sbitmap = null;

                    sView = (View) param.getShareView().get();
                    if (param.getShareBitmap() != null) {
                        sbitmap = (Bitmap) param.getShareBitmap().get();
                    }

                    if (sbitmap == null) {
                        if (sView instanceof ImageView) {
                            ImageView imageView = (ImageView) sView;
                            Drawable drawable = imageView.getDrawable();
                            if (drawable instanceof BitmapDrawable) {
                                sbitmap = ((BitmapDrawable) drawable).getBitmap();

                            }
                        } else {
                            if (OpenMagicBookAnimationHelper.shareView != null && OpenMagicBookAnimationHelper.shareView.get() instanceof ImageView) {
                                sView = OpenMagicBookAnimationHelper.shareView.get();
                                ImageView imageView = (ImageView) OpenMagicBookAnimationHelper.shareView.get();
                                Drawable drawable = imageView.getDrawable();
                                if (drawable instanceof BitmapDrawable) {
                                    sbitmap = ((BitmapDrawable) drawable).getBitmap();
                                }
                            }
                        }
                    }

                    if (sbitmap == null) {
                        File file = getCoverFile(param.getBookId());
                        if (file.exists()) {
                            Bitmap sourceBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            sbitmap = Bitmap.createScaledBitmap(sourceBitmap, Utils.dp2px(ActivityTracker.getApplication(), 56f), Utils.dp2px(ActivityTracker.getApplication(), 80f), false);
                        }
                    }

                    if (sbitmap == null) {
                        Bitmap sourceBitmap = BitmapFactory.decodeResource(ActivityTracker.getApplication().getResources(), R.drawable.book_default_bg);
                        sbitmap = Bitmap.createScaledBitmap(sourceBitmap, Utils.dp2px(ActivityTracker.getApplication(), 56f), Utils.dp2px(ActivityTracker.getApplication(), 80f), false);
                    }
                    if(sView!=null && sbitmap!=null){
                        View finalSView = sView;
                        Bitmap finalSbitmap = sbitmap;
                        View finalSView1 = sView;
                        OpenMagicBookAnimationHelper.openMagicBook(ActivityTracker.getTopActivity(), param.getBookId(), finalSView, finalSbitmap, () -> {
                            LogUtil.log("BookOpenController", Log.VERBOSE, "打开课本动画执行完毕，开始打开课本");
                            Intent postcard = result.getPostcard();
                            postcard.putExtra("removeAnim", true);
                            ActivityTracker.getTopActivity().startActivityForResult(postcard, OpenMagicBookAnimationHelper.OpenBookAnimRequestCode);
                        });
                        // The helper's shared view and bitmap are cleared one second later, so a
                        // later open does not reuse them.
                        finalSView1.postDelayed(() -> {
                            OpenMagicBookAnimationHelper.shareView = null;
                            OpenMagicBookAnimationHelper.shareBitmap = null;
                        }, 1000);
                        return;
                    }
                }

                // Second animation path, for click-read results: the passed view and bitmap must
                // both still be live, and there are no fallbacks.
                if (param.isShareAnim() && isV2OrCubeEngine(result.getEngineType()) && result.isClickRead()) {
                    if (OpenMagicBookAnimationHelper.shareView != null || (param.getShareView() != null && param.getShareView().get() != null)) {
                        View sView = param.getShareView() != null ? (View) param.getShareView().get() : null;
                        Bitmap sbitmap = param.getShareBitmap() != null ? (Bitmap) param.getShareBitmap().get() : null;
                        if(sView!=null && sbitmap!=null){
                            OpenMagicBookAnimationHelper.openMagicBook(ActivityTracker.getTopActivity(), param.getBookId(), sView, sbitmap, () -> {
                                LogUtil.log("BookOpenController", Log.VERBOSE, "打开课本动画执行完毕，开始打开课本");
                                Intent postcard = result.getPostcard();
                                postcard.putExtra("removeAnim", true);
                                ActivityTracker.getTopActivity().startActivityForResult(postcard, OpenMagicBookAnimationHelper.OpenBookAnimRequestCode);
                            });
                            return;
                        }
                    }
                }

                // Without animation, the open-animation info is reset and the intent is started
                // with removeAnim. The back-animation flag decides whether it starts for result
                // from the top activity with the second request code, or plainly from the given
                // context.
                if (param.isIsbackAnimashow()) {
                    // 保存回显动画信息
                    BookOpenController.getInstance().setMultiOpenBookInfo(false, null, null, null, 0, 0, "");
                    Intent postcard = result.getPostcard();
                    postcard.putExtra("removeAnim", true);
                    ActivityTracker.getTopActivity().startActivityForResult(postcard, OpenMagicBookAnimationHelper.OpenBookAnimRequestCode2);
                } else {
                    // 保存回显动画信息
                    BookOpenController.getInstance().setMultiOpenBookInfo(false, null, null, null, 0, 0, "");
                    Intent postcard = result.getPostcard();
                    postcard.putExtra("removeAnim", true);
                    context.startActivity(postcard);
                }
            }
        });
    }

    /**
     * Receives the pure-audio results that openBookAndNotify hands over instead of opening a page.
     */
    public interface OpenSuccessListener {
        void onSuccess(BookOpenResult result);
    }


    // 维护两个列表，openedBookIds openedBooks
    public ArrayList<String> openedBookIds = new ArrayList<>();
    /**
     * Pairs of book id and activity; openBookAndNotify finishes every activity whose id matches a
     * book being reopened. The same method reads openedBookIds: its last id marks the same-book
     * case, and index 0 sets topBookClosed.
     */
    public ArrayList<OpenedBook> openedBooks = new ArrayList<>();
    /**
     * Set when the book at index 0 of openedBookIds is reopened; nothing in this class clears it.
     */
    public boolean topBookClosed;

    /**
     * Links an opened book id to the activity that shows it.
     */
    public static final class OpenedBook {
        String bookId;
        Activity activity;

        public OpenedBook(String bookId, Activity activity) {
            this.bookId = bookId;
            this.activity = activity;
        }
    }

    /**
     * Replaced as a whole by setMultiOpenBookInfo; openBookAndNotify resets it to a non-animated,
     * empty state before each plain launch.
     */
    public MultiOpenBookInfo openBookInfo;

    private static BookOpenController instance;

    /**
     * Lazily creates one shared controller under the class lock; openBookAndNotify writes
     * topBookClosed through it.
     */
    public static BookOpenController getInstance() {
        if (instance == null) {
            synchronized (BookOpenController.class) {
                if (instance == null) {
                    instance = new BookOpenController();
                }
            }
        }
        return instance;
    }

    /**
     * Example: book id 42 maps to 42_cover.png in the app's book directory; the cover animation
     * uses this file when no bitmap is available.
     */
    public static File getCoverFile(String bookId) {
        return new File(FileUtil.getBookDir(ActivityTracker.getApplication()), bookId + "_cover.png");
    }

    public final void setMultiOpenBookInfo(boolean isAnim, OpenBookView openBookView,
                                     Bitmap enterAnimCover, Bitmap cover, float top, float width, String bookid) {
        openBookInfo = new MultiOpenBookInfo(isAnim, openBookView, enterAnimCover,
                cover, top, width, bookid);
    }

    /**
     * Plain entry point: unlike openBookAndNotify, it leaves onlyOpenBook as given, does not touch
     * the opened-book lists, and leaves launching to the callback.
     */
    public final void openBook(Context context, BookEngineParam param, OpenCallback listener) {
        startOpenBook(context, param, listener);
    }

    /**
     * Callbacks run in this order: onPreEvent at subscription, then onSuccess or onFail on the
     * main thread, then onFinally. An empty result, such as an interrupt action or a banned camp,
     * goes straight to onFinally.
     */
    public interface OpenCallback {
        void onPreEvent();

        void onSuccess(BookOpenResult result);


        void onFail(BookOpenResult result);


        void onFinally();
    }

    /**
     * No-op base, so callers override only the callbacks they need.
     */
    public static class EmptyBookOpenListener implements OpenCallback {

        @Override
        public void onPreEvent() {

        }


        @Override
        public void onSuccess(BookOpenResult result) {

        }

        @Override
        public void onFail(BookOpenResult result) {

        }

        @Override
        public void onFinally() {

        }
    }

}
