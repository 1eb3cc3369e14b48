/*
 * Fetches a book's engine setup from the sdk_initialize endpoint, caches it, and uses it either to
 * open a click-read page or to hand the data back to a caller. getNetObservable sends the request
 * and writes the response to a cache file when it carries engine_info.validtime. On any error it
 * falls back to getCacheObservable, which serves that file only while the stored time has not
 * passed. getBookEngineData turns the JSON into a BookInitializeBean and saves the book record
 * through BookSdkManager; onlyOpenBook runs that work on the io scheduler, handles results on the
 * main thread, and launches DyComponentClickReadActivity, returns data through the callback, or
 * retries after a token error. openWebMapUrlPage refreshes the access token before asking for a
 * map URL, and openExistBook finishes the activities above the top click-read page and posts a
 * page-jump event when the book is already open on top.
 */
package jalrorix.booksdk.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.brirafen.common.api.ApiHandler
import com.brirafen.lib_net.model.CommonBaseModel
import com.brirafen.tools.app.AppUtil
import com.brirafen.tools.utils.GsonUtil
import com.brirafen.tools.utils.LOG
import com.brirafen.tools.utils.StringUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalrorix.greendao.entity.BookListItem
import com.brirafen.tools.app.ActivityUtil
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.tools.MapUrlCache
import com.jalrorix.tools.TrackMapHelper
import com.jalrorix.util.FileUtil
import com.jalrorix.util.LogUtil
import com.jalrorix.util.NetworkUtil
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils
import com.jalrorix.util.network.HostManager
import core.book.api.ApiBookCore
import diyi.book.bean.MapUrlInfo
import diyi.book.views.DyComponentClickReadActivity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.FileReader
import java.io.FileWriter
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import jalrorix.booksdk.BookSdkManager
import jalrorix.booksdk.ClickTrackUtil
import jalrorix.booksdk.bean.BookEngineParam
import jalrorix.booksdk.bean.BookInitializeBean
import jalrorix.booksdk.bean.BookOpenEngineBean
import jalrorix.booksdk.bean.BookOpenResult
import jalrorix.booksdk.event.DyJumpBookPageEvent
import jalrorix.booksdk.sdk.token.SDKTokenUtil
import jalrorix.sdk.PageLifeListener
import jalrorix.sdk.ReportHelper
import jalrorix.sdk.SDKController
import org.greenrobot.eventbus.EventBus

object SdkBookOpenController {

    const val TAG = "SdkBookOpenController"

    const val PAGE_TYPE_MEDAL_PAGE_TYPE = 1//奖牌页地址

    const val PAGE_TYPE_LEARNING_REPORT_PAGE_TYPE = 2//学习报告页地址

    /**
     * Listeners keyed as "bookId_pageType", built in openWebMapUrlPage; a repeated key replaces
     * the earlier listener in place, and nothing in this object removes entries.
     */
    var map: MutableMap<String, PageLifeListener?> =  LinkedHashMap<String, PageLifeListener?>()

    /**
     * Builds a fresh Gson on each call whose EngineType values are read and written through
     * EngineTypeSupport.EngineTypeAdapter.
     */
    private fun getGson(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
            BookOpenEngineBean.EngineType::class.java,
            EngineTypeSupport.EngineTypeAdapter()
        )
        return gsonBuilder.create()
    }

    private fun getNetObservable(
        activity: Context,
        param: BookEngineParam
    ): Observable<JsonObject> {

        // The url built next is never requested; it only names the cache file, so
        // getCacheObservable must derive the same string from base URL, bookId and engineType to
        // find what this path writes.
        HostManager.getInstance()
        // 接口请求地址
        val url = HostManager.getBaseUrl() + "/sdk/sdk_initialize?bookid=" + param.bookId +
                "&engine_type=" + param.engineType
        // The casts make a null bookId or engineType throw here, while the chain is being built,
        // rather than arrive as an onError.
        val objectObservable: Observable<JsonObject> = ApiHandler.getBaseApi(
            ApiBookCore::class.java
        ).sdkInitialize(
            param.bookId as String,
            param.engineType as String,
            PreferenceUtil.getDeviceId2(SDKController.getInstance().context)
        ) // 网络请求
            .map { jsonObject ->
                try {
                    GsonUtil.createGsonString(jsonObject)
                    // 应该是 key 值判断 contains/has -> value - 非空判断
                    if (jsonObject.has("data") &&
                        jsonObject["data"].isJsonObject &&
                        jsonObject["data"].asJsonObject.has("engine_info") &&
                        jsonObject["data"].asJsonObject["engine_info"].isJsonObject &&
                        jsonObject["data"].asJsonObject["engine_info"].asJsonObject.has("validtime")) {
                        // 保存缓存 validtime 字段为有效时间,不设置或者空则不会被缓存
                        val validtime: String = jsonObject["data"].asJsonObject["engine_info"].asJsonObject["validtime"].asString
                        // The valid time is stored per bookId only, while the file name also
                        // depends on engineType; getCacheObservable reads both under these same
                        // keys.
                        PreferenceUtil.setStringPref(activity, "book_open_valid_time_" + param.bookId, validtime)
                        // The app version code is passed along with the URL to pick the file, and
                        // getCacheObservable passes the same pair.
                        val file = FileUtil.getCacheFile(activity, url, Utils.getVersionCode(activity).toString())
                        // use closes the writer even if the write throws; that exception then
                        // lands in the catch below and does not fail the stream.
                        FileWriter(file).use { fw ->
                            fw.write(Gson().toJson(jsonObject))
                        }
                    } else {
                        // Nothing is written or deleted on this path, so a file and valid time
                        // saved by an earlier response stay in place.
                        LogUtil.error(TAG, null, "没有有效时间则不保存缓存")
                    }
                } catch (e: Exception) {
                    // Cache failures are only logged: the map still emits the original jsonObject
                    // unchanged.
                    e.printStackTrace()
                    LogUtil.error(TAG, e, "保存缓存数据报错：$url")
                }
                jsonObject
            }
            .doOnError { e -> LogUtil.error(TAG, e, "获取打开书本引擎数据报错") }
            .onErrorResumeNext(getCacheObservable(activity, url, param))
        // Any network or mapping error is replaced by the cache observable, so the subscriber sees
        // the cache error ("缓存数据获取失败") rather than the network one when no usable cache exists.
        return objectObservable
    }

    private fun handleEngineData(
        context: Context?,
        initializeBean: BookInitializeBean?,
        param: BookEngineParam
    ): Observable<BookOpenResult> {
        if(initializeBean == null)LogUtil.log(TAG, Log.VERBOSE, "handleEngineData data is null！！")
        // engineType in the result is null when either the bean or its engine_info is missing.
        val engineBean = if (initializeBean == null) null else initializeBean.engine_info
        val result = BookOpenResult(engineBean?.engineType)
        result.initBean = initializeBean
        result.engineBean = engineBean
        return Observable.just(result)
    }

    /**
     * Posts bookid and page_type to the map_url endpoint. On success it stores the URL in
     * MapUrlCache and reports true with an empty message; every other outcome reports false with a
     * message. The empty onSubscribe keeps no Disposable, so this request cannot be cancelled from
     * here.
     */
    internal fun openWebMapUrlPageReal(
        bookId: String?,
        pageType:Int,
        pageLifeListener: PageLifeListener?
    ) {
        val postMap: MutableMap<String, Any?> =
            LinkedHashMap<String, Any?>()
        postMap["bookid"] = bookId
        postMap["page_type"] = pageType
        ApiHandler.getBaseApi(ApiBookCore::class.java).sdkMapUrl(postMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CommonBaseModel<MapUrlInfo>> {
                override fun onError(e: Throwable) {
                    LOG.e(e, "onError /sdk/map_url")
                    pageLifeListener?.onCompleteBlock(false, e.message)
                }

                override fun onNext(guideInfo: CommonBaseModel<MapUrlInfo>) {
                    try {
                        // Success needs both a data body and err_code 0; a body with a non-zero
                        // code takes the else branch and reports the server message.
                        if (guideInfo.data != null && guideInfo.err_code == 0) {
                            if (StringUtil.stringIsNotEmpty(guideInfo.data?.url)) {
                                MapUrlCache.cacheMapUrl(guideInfo.data!!.url)
                                pageLifeListener?.onCompleteBlock(true, "")
                            } else {
                                LOG.d("/sdk/map_url " + GsonUtil.createGsonString(guideInfo))
                                // With no URL, the failure message is the whole response
                                // serialized as JSON.
                                pageLifeListener?.onCompleteBlock(false, GsonUtil.createGsonString(guideInfo).toString())
                            }
                        } else {
                            val message = guideInfo.message
                            val retCode: Int = guideInfo.err_code
                            pageLifeListener?.onCompleteBlock(false, message)
                            LOG.d("retCode $retCode message$message onNext /sdk/map_url")
                        }
                    } catch (e: Exception) {
                        // This also catches exceptions thrown by the listener's own success
                        // callback, in which case the listener is then called again with false.
                        LOG.e(e, "onNext /sdk/map_url")
                        e.printStackTrace()
                        pageLifeListener?.onCompleteBlock(false, e.message)
                    }
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })

    }

    // 测试数据
    private fun testData(json: JsonObject): JsonObject {
        // The chained accessors throw if data or engine_info is missing or is not a JSON object.
        val engine_info = json["data"].asJsonObject["engine_info"].asJsonObject
        engine_info.addProperty("engine_type", "engine_cube_reading")
        engine_info.addProperty("current_version", 1)
        return json
    }

    private fun trackOpenFail(
        context: Context?,
        bookId: String?,
        bookVersion: String,
        publisher: String,
        msg: String,
        isDownLoad: Boolean,
        jsonUrl: String
    ) {
        val map = HashMap<String, Any?>()
        // A download failure records errcode -1234, the JSON URL and a click track; an open
        // failure records only errcode 1.
        if (isDownLoad) {
            map["status_name"] = "魔法课本下载失败"
            map["errcode"] = -1234
            map["errorulr"] = jsonUrl
            ClickTrackUtil.getInstance().trackButtonSimple(context, bookId, "下载书本失败")
        } else {
            map["status_name"] = "魔法课本打开失败"
            map["errcode"] = 1
        }
        map["book_id"] = bookId
        map["book_version"] = bookVersion
        map["publisher"] = publisher
        map["desc"] = msg
        TrackMapHelper.getInstance()
    }

    /**
     * Turns the raw response, whether from the network or from the cache fallback, into a
     * BookInitializeBean and saves the book locally whenever engine_info is present. A response
     * without err_code counts as success.
     */
    fun getBookEngineData(activity: Context, param: BookEngineParam): Observable<BookInitializeBean> {
        return getNetObservable(activity, param)
            .flatMap { data ->
                LogUtil.log(TAG, Log.VERBOSE, "openBookEngine请求成功：$data")
                val errorCode = if (data.has("err_code"))  data["err_code"].asInt else 0
                LogUtil.log(TAG, Log.VERBOSE, "openBookEngine请求成功：111111111")
                var initBean: BookInitializeBean? = BookInitializeBean()
                if (errorCode != 0 && param.jsonurl == null) {
                    LogUtil.log(TAG, Log.VERBOSE, "openBookEngine数据报错：$data")
                    val message =
                        if (data.has("message") && !data["message"].isJsonNull) data["message"].asString else ""
                    ReportHelper.getInstance()
                        .reportError("sdk_initialize接口 errorCode:$errorCode message:$message")
                    initBean?.message = message
                    initBean?.errorCode = errorCode
                    return@flatMap Observable.just<BookInitializeBean>(initBean)
                } else {
                    if (errorCode == 0 && data.has("data") && !data["data"].isJsonNull) {
                        // A parsed payload replaces the empty bean made above; that empty bean is
                        // kept only for the jsonurl branch and for a successful response with no
                        // data.
                        initBean = GsonUtil.getGsonBookOpenEngineBean()
                            ?.fromJson(data["data"].asJsonObject, BookInitializeBean::class.java)
                    } else if (param.jsonurl != null) {
                        val engineBean = BookOpenEngineBean()
                        engineBean.bookId = param.bookId
                        engineBean.isClickread = true
                        // The uppercased engineType must match an EngineType constant name, or
                        // valueOf throws and fails the stream; a null engineType throws at the !!
                        // instead. For example, "abc" must exist as ABC.
                        engineBean.engineType = BookOpenEngineBean.EngineType.valueOf(param.engineType!!.uppercase(Locale.getDefault()))
                        initBean!!.engine_info = engineBean
                    }
                    if (initBean != null && initBean.engine_info != null) {
                        try {
                            BookSdkManager.getInstance()
                            // The lookup uses the bookId sent back in engine_info, or param.bookId
                            // on the jsonurl path, not necessarily the id the caller asked for.
                            var updateBook: BookListItem? = BookSdkManager.findBookById(initBean.engine_info.bookId)
                            if (updateBook == null) {
                                //如果本地没有book，需要根据engin_info中的信息创建
                                updateBook = BookListItem()
                                updateBook.bookid = initBean.engine_info.bookId
                                LogUtil.log(TAG, Log.VERBOSE,"获取引擎数据完成后，保存书本数据时，书本为空")
                            }
                            updateBook.jsonurl = initBean.engine_info.jsonurl
                            updateBook.downloadurl = initBean.engine_info.downloadurl
                            updateBook.item_title = initBean.engine_info.item_title
                            // book_version holds the engine type name and is left as it was when
                            // engineType is null.
                            if (initBean.engine_info.engineType != null) updateBook.book_version =
                                initBean.engine_info.engineType.getName()
                            updateBook.publish_bookid = initBean.engine_info.publishBookid
                            updateBook.order_state = initBean.engine_info.order_state.toString()
                            // charge is the inverse of is_free, so a free book is saved with
                            // charge false.
                            updateBook.charge = !initBean.engine_info.isIs_free
                            val item = initBean.update_bookitem
                            // The icon and the name are overwritten only by non-empty values, so
                            // earlier values survive blank fields in the response.
                            if (item != null && StringUtil.stringIsNotEmpty(item.icon)) {
                                updateBook.icon = initBean.update_bookitem.icon
                            }
                            val engineInfo = initBean.engine_info
                            if (engineInfo != null && StringUtil.stringIsNotEmpty(engineInfo.item_title)) {
                                updateBook.bookname = initBean.engine_info.item_title
                            }
                            // 保存书本信息
                            BookSdkManager.getInstance()
                            BookSdkManager.saveBook(updateBook, initBean.engine_info.isBuy)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            LogUtil.error(TAG, exception, "请求引擎数据时，保存书本报错")
                            ReportHelper.getInstance()
                                .reportError("sdk_initialize接口 请求引擎数据时，保存书本报错")
                        }
                    }
                    initBean?.errorCode = errorCode
                    return@flatMap Observable.just<BookInitializeBean>(initBean)
                }
            }
    }

    /** 打开书本 */
    fun onlyOpenBook(activity: Context, param: BookEngineParam, campBanCallback: BookOpenController.OpenCallback?) {
        // Fetches engine data and then either opens the reading page or, when isOnlyGetData is
        // set, hands the result to campBanCallback. A non-zero errorCode goes through SDKTokenUtil
        // and may restart the whole call.
        param.isOnlyOpenBook = true
        // The offline check blocks only downloads. Without a download the request proceeds and may
        // be served from cache. This early return calls neither campBanCallback nor SDKController.
        if (!NetworkUtil.isNetworkAvailable(activity) && param.isDownloadBook) {
            LogUtil.log(TAG, Log.VERBOSE, "当前没有网络，无法下载")
            ReportHelper.getInstance().reportError("当前没有网络，无法下载")
            trackOpenFail(
                activity, param.bookId,
                "", "", "网络未连接", param.isDownloadBook, ""
            )
            return
        }
        getBookEngineData(activity, param)
            .flatMap { bookBean ->
                if (bookBean.errorCode != 0) {
                    return@flatMap Observable.just(BookOpenResult(bookBean))
                }

                val remainings = PreferenceUtil.getIntPref(activity, "clickbook_remainings")
                // A result goes to the page path when data is wanted for opening and either no
                // current engine is set or remainings is non-zero. For example, with isOnlyGetData
                // false, currentEngineType set and remainings 0, it takes the data-only branch.
                return@flatMap if (!param.isOnlyGetData && (param.currentEngineType == null || remainings != 0)) {
                    // 跳转到页面
                    LogUtil.log(TAG, Log.VERBOSE, "跳转页面")
                    handleEngineData(activity, bookBean, param)
                } else {
                    LogUtil.log(TAG, Log.VERBOSE, "只获取数据哈哈哈")
                    param.isOnlyOpenBook = true
                    Observable.just(BookOpenResult(bookBean))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { startAnimator(campBanCallback) }
            .doFinally { stopAnimator(campBanCallback) }
            .subscribe({ data: Any ->
                if (param.isOnlyGetData) {
                    LogUtil.log(TAG, Log.VERBOSE, "只获取引擎数据，直接将数据返回")
                }
                // A non-zero code is handed to SDKTokenUtil.errorMsg. If its callback reports
                // errCode 0, onlyOpenBook runs again with the same param; otherwise the failure
                // goes to the callback or to SDKController, depending on isOnlyGetData.
                if (data is BookOpenResult && data.initBean != null && data.initBean.errorCode != 0) {
                    SDKTokenUtil.errorMsg(data.initBean.errorCode, true) { sdkTokenCallBackModel ->
                        if (sdkTokenCallBackModel.errCode == 0) {
                            onlyOpenBook(activity, param, campBanCallback)
                        } else {
                            // 只获取数据，直接返回
                            if (param.isOnlyGetData) {
                                campBanCallback?.onFail(data)
                            } else {
                                // 失败回调
                                SDKController.getInstance()
                                    .notifyOpenBookFailure(sdkTokenCallBackModel.errCode, sdkTokenCallBackModel.message)
                            }
                        }
                    }
                } else if (data is BookOpenResult && data.initBean != null && data.initBean.errorCode == 0) {
                    // Callers that only want data get the result here; opening the page also
                    // requires a non-empty jsonurl, or it fails with 50003.
                    if (param.isOnlyGetData) {
                        campBanCallback?.onSuccess(data)
                    } else {
                        val engineBean = if (data.initBean == null) null else data.initBean.engine_info
                        if (TextUtils.isEmpty(engineBean?.jsonurl)) {
                            SDKController.getInstance().notifyOpenBookFailure(50003, "书本打开失败_数据异常")
                        } else {
                            // The activity is started from the application context, which Android
                            // allows only with FLAG_ACTIVITY_NEW_TASK, added below.
                            val intent1 = Intent(
                                ActivityUtil.application,
                                DyComponentClickReadActivity::class.java
                            )
                            // book_id comes from update_bookitem, so the extra is null when the
                            // response has no such item.
                            intent1.putExtra("book_id", data.initBean.update_bookitem?.bookid)
                            // checkBook is true only when the caller supplied its own jsonurl.
                            intent1.putExtra("checkBook", !TextUtils.isEmpty(param.jsonurl))
                            intent1.putExtra("engine_type", engineBean?.engineType)
                            intent1.putExtra("init_info", Gson().toJson(data.initBean))
                            intent1.putExtra("is_buy", if (engineBean != null && engineBean.isBuy) 1 else 0)
                            intent1.putExtra("jsonurl", engineBean?.jsonurl)
                            intent1.putExtra("page_id", param.pageId)
                            intent1.putExtra("ARG_CAMP_BAN_PAGEID", engineBean?.openCampBanPageId)
                            intent1.putExtra("section_id", param.sectionId)
                            val parameters = if (param.parameters == null) "" else param.parameters.toString()
                            intent1.putExtra("parameters", parameters)
                            intent1.putExtra("scan_qrcode", param.isQrcode)
                            // When the engine gives no dyBuyEngin value, "engine_v2_pro" is sent.
                            intent1.putExtra("dy_buy_engine", engineBean?.dyBuyEngin ?: "engine_v2_pro")
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ActivityUtil.application.startActivity(intent1)
                        }
                    }
                }
            }, { throwable ->
                LogUtil.error(TAG, null, throwable.message)
                // Unlike the success path, a stream error both calls campBanCallback.onFail and
                // notifies SDKController with 50002.
                ReportHelper.getInstance().reportError("接口报错:" + throwable.message)
                trackOpenFail(
                    activity, param.bookId,
                    "", "", "接口报错:" + throwable.message, param.isDownloadBook, ""
                )
                LogUtil.error(TAG, throwable, "fail")
                campBanCallback?.onFail(BookOpenResult(throwable))
                SDKController.getInstance()
                    .notifyOpenBookFailure(50002, "书本打开失败，" + throwable.message)
            }).isDisposed
    }

    /**
     * doOnSubscribe sits downstream of subscribeOn, so onPreEvent runs on the thread that calls
     * onlyOpenBook, before the request starts.
     */
    private fun startAnimator(campBanCallback: BookOpenController.OpenCallback?) {
        campBanCallback?.onPreEvent()
    }

    /**
     * doFinally sits after observeOn, so onFinally runs once after success or error on the main
     * thread, or when the subscription is disposed.
     */
    private fun stopAnimator(campBanCallback: BookOpenController.OpenCallback?) {
        campBanCallback?.onFinally()
    }

    /**
     * Acts only when bookId is the last entry of openedBookIds and returns false otherwise. It
     * walks ActivityTracker's list from the end and collects activities until it meets the first
     * DyComponentClickReadActivity. For [Main, ClickRead, A, B] it finishes B and A, leaving
     * ClickRead on top to receive the jump event.
     */
    fun openExistBook(bookId: String, pageId: Int): Boolean {
        val openedBookIds: List<String> = BookOpenController.getInstance().openedBookIds
        if (openedBookIds.size > 0 && openedBookIds[openedBookIds.size - 1] == bookId) {
            // 将位于最上面的书本页面销毁
            val activities: MutableList<WeakReference<Activity>> = ArrayList<WeakReference<Activity>>()
            for (i in ActivityTracker.getActivities().size - 1 downTo 0) {
                val activityWeakReference: WeakReference<Activity> = ActivityTracker.getActivities().get(i)
                // Cleared references are skipped, neither collected nor treated as the stopping
                // point.
                if (activityWeakReference != null && activityWeakReference.get() != null) {
                    val activity = activityWeakReference.get()
                    // Matching uses the simple class name string, so this literal must stay equal
                    // to the activity's class name. If no such activity is found, every live
                    // tracked activity is collected.
                    if (activity!!.javaClass.simpleName == "DyComponentClickReadActivity") {
                        break
                    }
                    activities.add(activityWeakReference)
                }
            }

            // Finishing happens in a second pass, after the backward scan of the tracker list has
            // completed.
            for (activityWeakReference in activities) {
                if (activityWeakReference.get() != null) {
                    activityWeakReference.get()?.finish()
                }
            }
            // 书本跳转
            val event = DyJumpBookPageEvent()
            event.bookid = bookId
            event.page_id = pageId
            // The jump to page_id is left to whichever subscriber handles DyJumpBookPageEvent;
            // this method does not wait for it.
            EventBus.getDefault().post(event)
            return true
        }
        return false
    }

    /**
     * The listener is registered and currentOpenWebKey updated before the token refresh, so both
     * hold this request even when the refresh fails.
     */
    fun openWebMapUrlPage(bookId: String?, pageType:Int, pageLifeListener: PageLifeListener?) {
        map[bookId + "_" + pageType] = pageLifeListener
        currentOpenWebKey = bookId + "_" + pageType
        SDKTokenUtil.updateAccessToken(AppUtil.app) {
            sdkTokenCallBackModel ->
            val errorCode: Int  = sdkTokenCallBackModel.errCode
            val message: String  = sdkTokenCallBackModel.message
            if (errorCode == 0) {
                openWebMapUrlPageReal(bookId, pageType, pageLifeListener)
            } else {
                // A token failure reaches the listener as "errCode <code> message <message>" and
                // skips the map_url request.
                pageLifeListener?.onCompleteBlock(false, "errCode $errorCode message $message")
            }
        }
    }

    /**
     * Key of the most recent openWebMapUrlPage call, in the same "bookId_pageType" form as map;
     * empty until the first call.
     */
    var currentOpenWebKey = ""

    /**
     * Emits the cached JSON only when the file exists, the stored valid time is non-empty and the
     * current time has not passed it. Every other case ends in onError.
     */
    private fun getCacheObservable(
        activity: Context,
        url: String,
        param: BookEngineParam
    ): Observable<JsonObject> {
        return Observable.create { e: ObservableEmitter<JsonObject> ->
            var json: JsonObject? = null
            val file = FileUtil.getCacheFile(
                activity, url,
                Utils.getVersionCode(
                    activity
                ).toString()
            )
            if (!file.exists()) {
                LogUtil.log(TAG, Log.VERBOSE, "无缓存数据: $url")
            } else {
                try {
                    // 判断有效时间
                    val validtime: String = PreferenceUtil.getStringPref(activity, "book_open_valid_time_" + param.bookId, "")
                    if (!TextUtils.isEmpty(validtime)) {
                        // Both values are compared as epoch milliseconds, and equality still
                        // counts as valid: a parsed 1000 against a current time of 1000 reads the
                        // file.
                        val a: Long = Utils.parseTime(validtime)
                        val b = System.currentTimeMillis()
                        // 有效
                        if (b <= a) {
                            LogUtil.log(TAG, Log.VERBOSE, "读取缓存数据: $url")
                            json = FileReader(file).use { JsonParser.parseReader(it).asJsonObject }
                        } else {
                            LogUtil.log(TAG, Log.VERBOSE, "缓存数据过期不可用: $url")
                            // Only the file is deleted; the stored valid time stays until a later
                            // response with validtime overwrites it.
                            file.delete()
                        }
                    } else {
                        // With no stored time, the file is kept but not used.
                        LogUtil.log(TAG, Log.VERBOSE, "validtime 为空")
                    }
                } catch (e1: Exception) {
                    LogUtil.error(TAG, e1, "读取缓存数据报错")
                    // Any read, parse or time-parsing error deletes the file, so the next fallback
                    // finds no cache.
                    if (file.exists()) {
                        LogUtil.error(TAG, null, "清除缓存...$url")
                        file.delete()
                    }
                }
            }
            if (json != null) {
                e.onNext(json)
            } else {
                e.onError(Throwable("缓存数据获取失败"))
            }
            // After onError, the emitter ignores this onComplete, so it ends the stream only on
            // the success path.
            e.onComplete()
        }
    }
}
