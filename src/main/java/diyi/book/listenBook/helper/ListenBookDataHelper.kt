/*
 * Loads a listen-book's sections by book id and reports them, with the SDK open result, through
 * one stored callback. bookIdSectionList stores the callback and builds an open-book JSON request.
 * openDyBook turns that request into engine parameters and asks the SDK to open the book. The SDK
 * result starts a content fetch on an IO thread, handled on the main thread. If that fetch fails
 * with the fixed decryption-failure message, dyInitNewBookNoJiaMi fetches the plain JSON instead.
 * Both paths end in dyOpenListenBook, which picks the starting section in ListenBookController and
 * calls onSuccess.
 */
package diyi.book.listenBook.helper

import android.app.Activity
import android.text.TextUtils

import com.brirafen.common.bean.BookInitializeInfo
import com.brirafen.common.bean.OpenBookAction
import com.melvonix.listenbook.ListenBookController
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jalrorix.commonlib.activity.AbsFoundationActivity
import com.brirafen.common.api.ApiHandler
import com.jalrorix.greendao.entity.BookListItem
import com.jalrorix.tools.JsonUtils
import com.jalrorix.util.CommonLogger
import com.jalrorix.util.LogUtil
import com.jalrorix.util.PreferenceUtil

import diyi.book.bean.DYBookBuyType
import diyi.book.bean.DyNewBook
import diyi.book.bean.ListenBookInfoList
import diyi.book.helper.DecryptCachesBookHelper

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers

import jalrorix.booksdk.BookSdkManager
import jalrorix.booksdk.bean.BookEngineParam
import jalrorix.booksdk.bean.BookInitializeBean
import jalrorix.booksdk.bean.BookOpenEngineBean
import jalrorix.booksdk.bean.BookOpenResult
import jalrorix.booksdk.sdk.BookOpenController

/**
 * 有声绘本或者新课程 默认段落获取数据，返回跳转参数
 */
class ListenBookDataHelper {

    /**
     * Receives every asynchronous outcome. bookIdSectionList replaces it on each call, so a later
     * call on the same instance redirects results still pending from an earlier one. Paths that
     * stop early call neither method: a missing engine bean, a non-SUCC retcode, or a fetch error
     * other than the decryption one.
     */
    private var loadListenBookResultDataCallback: ListenBookDataCallback? = null

    companion object {
        const val ERROR_OPEN_BOOK = "ERROR_OPEN_BOOK"
    }

    /**
     * Fetches the JSON at jsonurl on an IO thread and handles the reply on the main thread. Only a
     * reply whose retcode is SUCC is parsed into DyNewBook. A missing or different retcode, or a
     * null parse, ends the flow with no callback.
     */
    internal fun dyInitNewBookNoJiaMi(
        activity: Activity,
        jsonurl: String,
        isExpModel: Boolean,
        bookListItem: BookListItem,
        isCubeLesson: Boolean,
        result: BookOpenResult?,
        sectionId: Int
    ) {
        ApiHandler.baseApi
            .commonJsonGet(jsonurl)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : DefaultObserver<JsonObject>() {
                override fun onComplete() {
                }

                override fun onNext(t: JsonObject) {
                    if (t.has("retcode")) {
                        val retcode = t.get("retcode").asString
                        if (TextUtils.equals(retcode, "SUCC")) {
                            val newBook = Gson().fromJson(t, DyNewBook::class.java)
                            if (newBook != null) {
                                // The list item's id is what dyOpenListenBook uses for the SDK
                                // lookup, the last-read preference and the result list.
                                newBook.bookid = bookListItem.bookid
                                newBook.prepareData(null, true, isExpModel, isCubeLesson)
                                dyOpenListenBook(activity, newBook, result, sectionId)
                            }
                        }
                    }
                }

                // Network and parse errors go to the stored callback, which in bookIdSectionList
                // only logs them.
                override fun onError(e: Throwable) {
                    loadListenBookResultDataCallback?.onError(e)
                }
            })
    }

    /**
     * Picks the starting index in ListenBookController in this order: the requested sectionId in
     * dyListenBookSectionsList, then the saved last-read id there, then a mapping through
     * dyBookSections, else 0. It then applies init info and passes a ListenBookInfoList to
     * onSuccess. Example: listen ids [5, 7, 9] with sectionId 7 give index 1; sectionId 3 with
     * last-read 9 give index 2.
     */
    private fun dyOpenListenBook(activity: Activity, newBook: DyNewBook, result: BookOpenResult?, sectionId: Int) {
        var list: ListenBookInfoList? = null
        BookSdkManager.getInstance()
        // When the SDK store has no such book, the name and icon in the result become empty
        // strings.
        val book = BookSdkManager.findBookById(newBook.bookid)
        var content_id = ""
        if (newBook.data != null) {
            content_id = newBook.data.content_id.toString()
        }
        val lastReadSectionId = PreferenceUtil.getBookLastReadSectionId(activity, newBook.bookid)
        val bookList = newBook.dyListenBookSectionsList
        // With a null or empty listen list no index is set, so the controller keeps its previous
        // index.
        if (bookList != null && bookList.size > 0) {
            var isFindIndex = false
            for (i in bookList.indices) {
                if (sectionId == bookList[i].sectionId) {
                    isFindIndex = true
                    ListenBookController.setCurrentIndex(i)
                    break
                }
            }
            if (!isFindIndex) {
                for (i in bookList.indices) {
                    if (lastReadSectionId == bookList[i].sectionId) {
                        isFindIndex = true
                        ListenBookController.setCurrentIndex(i)
                        break
                    }
                }
            }
            // Neither id is in the listen list, so both are looked up in the full section list,
            // which can hold sections without audio. From the found position the scan moves to the
            // first section with a non-empty mp3Url and maps its id back into the listen list.
            // Example: full ids [3, 4, 5], where 4 has no audio and 5 does, sectionId 4, and
            // listen ids [9, 5] give index 1.
            val dyBookSections = newBook.dyBookSections
            if (!isFindIndex) {
                var index = dyBookSections.indexOfFirst {
                    it.id == sectionId
                }
                if (index == -1) {
                    index = dyBookSections.indexOfFirst {
                        it.id == lastReadSectionId
                    }
                }
                if (index == -1) {
                    ListenBookController.setCurrentIndex(0)
                } else {
                    if (index < dyBookSections.size) {
                        for (i in index until dyBookSections.size) {
                            if (!TextUtils.isEmpty(dyBookSections[i].mp3Url)) {
                                val id = dyBookSections[i].id
                                for (j in bookList.indices) {
                                    if (id != null && id == bookList[j].sectionId) {
                                        isFindIndex = true
                                        ListenBookController.setCurrentIndex(j)
                                        break
                                    }
                                }
                                // The scan stops at the first section with audio even if its id is
                                // not in the listen list; the check below then sets 0.
                                break
                            }
                        }
                    }
                    if (!isFindIndex) {
                        ListenBookController.setCurrentIndex(0)
                    }
                }
            }
        }
        // Init info is set only when the SDK result exists and getBookInitializeInfo accepts its
        // engine type; otherwise the controller's previous info stays.
        result?.let {
            val bookInitializeInfo = getBookInitializeInfo(it.initBean)
            if (bookInitializeInfo != null) {
                ListenBookController.setBookInitInfo(bookInitializeInfo)
            }
        }
        if (book != null) {
            list = ListenBookInfoList(newBook.bookid, book.bookname, book.icon, content_id, null)
        } else {
            list = ListenBookInfoList(newBook.bookid, "", "", content_id, null)
        }
        val items = newBook.dyListenBookSectionsList
        // bookList is assigned only when the listen list has entries; otherwise it keeps what the
        // constructor set.
        if (null != items && items.size > 0) {
            list.bookList = newBook.dyListenBookSectionsList
        }
        loadListenBookResultDataCallback?.onSuccess(result, newBook, list)
    }

    /**
     * Runs as the SDK open callback. It builds a BookListItem from the engine parameters and
     * engine bean, then loads the book through DecryptCachesBookHelper on an IO thread and
     * continues on the main thread. A null result or engine bean ends the flow silently.
     */
    private fun dyOpenListenBookOnlyGetBookData(
        activity: Activity,
        engineParam: BookEngineParam,
        result: BookOpenResult?
    ) {
        if (result != null && result.engineBean != null) {
            val engineBean = result.engineBean
            val book = BookListItem()
            book.bookid = engineParam.bookId
            book.bookname = engineParam.bookName
            book.cube_json_url = engineBean.jsonurl
            book.cube_info_url = engineBean.cube_info_url
            book.jsonurl = engineBean.jsonurl
            DecryptCachesBookHelper.getInstance()
                .getNewBook(book, engineBean.jsonurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<DyNewBook> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: DyNewBook) {
                        t.bookid = book.bookid
                        // Here the listen-support check sets the cube flag, while the fallback
                        // below ORs the cube lesson, read and camp checks. The experience flag is
                        // true when dyBuyEngin equals the TYPE_DY_EXP value.
                        val isCubeLessonVersion =
                            BookOpenEngineBean.isSupportListen(engineBean.engineType)
                        t.prepareData(
                            null,
                            true,
                            engineBean.dyBuyEngin == DYBookBuyType.TYPE_DY_EXP.value,
                            isCubeLessonVersion
                        )
                        dyOpenListenBook(activity, t, result, engineParam.sectionId)
                    }

                    override fun onError(e: Throwable) {
                        LogUtil.error(null, e, e.message)
                        // Only the fixed decryption-failure message switches to the plain JSON
                        // load; any other error is logged and ends the flow without a callback.
                        if (!TextUtils.isEmpty(e.message) && e.message == "解密失败") {
                            val isCubeLesson =
                                BookOpenEngineBean.isCubeLessonVersion(engineBean.engineType) || BookOpenEngineBean.isCubeReadVersion(
                                    engineBean.engineType
                                ) || BookOpenEngineBean.isCubeCampVersion(engineBean.engineType)
                            dyInitNewBookNoJiaMi(
                                activity,
                                engineBean.jsonurl,
                                engineBean.dyBuyEngin == DYBookBuyType.TYPE_DY_EXP.value,
                                book,
                                isCubeLesson,
                                result,
                                engineParam.sectionId
                            )
                        }
                    }
                })
        }
    }


    /**
     * Returns init info only for cube lesson, read or camp engine types; other types and a null
     * bean give null. The buy action is stored as JSON, or as an empty string when the order chain
     * yields null. An exception is reported to the stored callback and returns null, so
     * dyOpenListenBook still calls onSuccess afterwards.
     */
    private fun getBookInitializeInfo(bookInitializeBean: BookInitializeBean?): BookInitializeInfo? {
        try {
            bookInitializeBean?.let {
                if (bookInitializeBean.engine_info.engineType == jalrorix.booksdk.bean.BookOpenEngineBean.EngineType.ENGINE_CUBE_LESSON || BookOpenEngineBean.isCubeReadVersion(
                        it.engine_info.engineType
                    ) || BookOpenEngineBean.isCubeCampVersion(it.engine_info.engineType)
                ) {
                    var bookInitializeInfo = BookInitializeInfo()
                    val dyBuyAction = it.current_init_info?.order_info?.dy_buy_action
                    if (dyBuyAction != null) {
                        val json = JsonUtils.toJson2(dyBuyAction)
                        bookInitializeInfo.dyBuyAction = json
                    } else {
                        bookInitializeInfo.dyBuyAction = ""
                    }
                    it.engine_info?.let { engineInfo ->
                        bookInitializeInfo.engineType = engineInfo.engineType.value
                        bookInitializeInfo.dyBuyEngine = engineInfo.dyBuyEngin
                    }
                    it.user_info?.let { userInfo ->
                        bookInitializeInfo.is_vip = userInfo.is_vip
                    }
                    return bookInitializeInfo
                }
                return null
            }
        } catch (e: Exception) {
            CommonLogger.commonLogger(e.toString())
            loadListenBookResultDataCallback?.onError(e)
        }
        return null
    }

    /**
     * 打开绘本
     */
    private fun openDyBook(activity: AbsFoundationActivity, jsonObject: JsonObject?) {
        // A null or JSON-null request, like one without a book id below, returns with no callback.
        if (jsonObject == null || jsonObject.isJsonNull) {
            return
        }
        try {
            val openBookAction: OpenBookAction =
                Gson().fromJson(jsonObject, object : TypeToken<OpenBookAction>() {}.type)
            if (TextUtils.isEmpty(openBookAction.bookid)) {
                return
            }
            val engineParam = BookEngineParam(openBookAction.bookid)
            engineParam.isPureAudioBook = openBookAction.is_pure_audio_book
            engineParam.isQrcode =
                jsonObject.has("from") && "scan" == jsonObject["from"].asString
            engineParam.pageId = openBookAction.page_id
            engineParam.showAnswer = openBookAction.show_answer
            engineParam.camp_product_id = openBookAction.camp_product_id
            engineParam.from_listen_book_detail = openBookAction.from_listen_book_detail
            engineParam.modeType = openBookAction.mode_type
            engineParam.fromVideoPageExp = openBookAction.from_video_page_exp
            engineParam.sectionId = openBookAction.section_id
            /**
             * 不展示loading 故 showLoadingOpenBook=false
             */
            engineParam.showLoadingOpenBook = false
            // bookIdSectionList always sends is_pure_audio_book true, so its requests also mark
            // the book for download.
            if (engineParam.isPureAudioBook) {
                engineParam.setDownloadBook(true)
            }
            // The SDK hands its open result, possibly null, to this lambda, which continues the
            // load.
            BookOpenController.getInstance().openBookAndNotify(activity, engineParam) { result ->
                dyOpenListenBookOnlyGetBookData(activity, engineParam, result)
            }

        } catch (e: Exception) {
            LogUtil.error("openDyBook", null, e.toString())
            loadListenBookResultDataCallback?.onError(e)
        }
    }

    /**
     * 根据绘本id 获取默认段落数据
     */
    fun bookIdSectionList(
        activity: AbsFoundationActivity,
        bookId: String,
        result: (bookOpenResult: BookOpenResult?, book: DyNewBook?, listenBookInfoList: ListenBookInfoList?) -> Unit
    ) {
        // Successes reach the caller's lambda, but errors are only logged, so the caller gets no
        // signal on failure.
        loadListenBookResultDataCallback = object : ListenBookDataCallback {
            override fun onSuccess(
                bookOpenResult: BookOpenResult?,
                book: DyNewBook?,
                listenBookInfoList: ListenBookInfoList?
            ) {
                result(bookOpenResult, book, listenBookInfoList)
            }

            override fun onError(exception: Throwable) {
                com.brirafen.tools.utils.CommonLogger.exceptionCatch(
                    "bookIdSectionList",
                    exception.message ?: ""
                )
            }
        }
        // Only the book id and two flags are sent. section_id is absent, so the index choice rests
        // on its parsed default and the last-read section.
        val bookBean = JsonObject()
        bookBean.addProperty("bookid", bookId)
        bookBean.addProperty("is_pure_audio_book", true)
        bookBean.addProperty("from_listen_book_detail", true)
        openDyBook(activity, bookBean)
    }
}
