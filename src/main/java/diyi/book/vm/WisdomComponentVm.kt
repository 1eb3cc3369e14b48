/*
 * Wraps the book-reading endpoints for screens. Most public methods start one request through the
 * base class's load and pass its outcome to a NetJavaListener or to plain lambdas through the
 * private send helper. A request is either a call on the lazily built apiHandler or a suspend
 * function wrapped in request. send picks one of two forms of Deferred.result so that a method
 * passing no error handler keeps the base class's default error path; such methods never call the
 * listener's onError. Some success paths reshape the response, taking its data field or parsing it
 * with Gson, before the listener sees it.
 */
package diyi.book.vm

import android.text.TextUtils

import com.brirafen.common.bean.StudyCampTaskDialogInfo
import com.brirafen.common.bean.UserClickReadCountInfo
import com.brirafen.common.common.ResourceConfigReportUrls
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.common.vm.BaseGlobalLoadModel
import com.brirafen.lib_net.model.BookApiBaseModel
import com.brirafen.lib_net.model.CommonBaseModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jalrorix.commonlib.model.StudyTimeBea
import com.jalrorix.greendao.entity.ReciteInfo

import com.brirafen.common.api.ApiHandler
import diyi.book.api.BookApiService
import diyi.book.bean.AnalysisNodeInfo
import diyi.book.bean.ControllerDotStatusRes
import diyi.book.bean.MarkNoteRequestData
import diyi.book.bean.MarkNoteResponeData
import diyi.book.bean.NoteNodeInfo
import diyi.book.bean.PageReportTimeBean
import diyi.book.bean.StudyCampTaskInfo
import diyi.book.bean.TongjiEditTagBean
import diyi.book.bean.VideoInteractRes
import diyi.book.bean.VideoInteractValidRes

import io.reactivex.Observable
import kotlinx.coroutines.Deferred
import com.brirafen.lib_net.exception.ResultException

class WisdomComponentVm : BaseGlobalLoadModel() {
    /**
     * Built on first access and then shared by every method that calls the service. Kotlin's lazy
     * delegate synchronizes that first creation by default, so concurrent first calls get one
     * instance.
     */
    internal val apiHandler: BookApiService by lazy { ApiHandler.getBaseApi(BookApiService::class.java) }

    fun dashboardIsDyStaffVM(
        netJavaListener: NetJavaListener<JsonObject>
    ) {
        // No error handler is given, so a failure takes the base class's default path and
        // netJavaListener.onError is never called. The false argument keeps the loading indicator
        // hidden, as in most methods here.
        send(
            load { apiHandler.isStaff() },
            { netJavaListener.onSuccess(it) }, null, null, false
        )
    }

    fun getEnergyInfoVM(
        bookid: String,
        netJavaListener: NetJavaListener<JsonObject>
    ) {
        send(
            load {
                apiHandler.getUserBookDailyEnergy(bookid)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) }, null, false
        )
    }

    //Summary: 批改结果获取
    fun followEvalGetResultVM(
        map: MutableMap<String, Any?>,
        netJavaListener: NetJavaListener<JsonObject>
    ) {
        send(
            load {
                apiHandler.getFollowEvalResult(map)
            },
            { netJavaListener.onSuccess(it) }, null, null, false
        )
    }

    //Summary: 诵读评测批改结果获取
    fun bookReciteEvalGetResultVM(map: MutableMap<String, Any?>): Observable<JsonObject> {
        // Unlike the other methods, this one returns the stream instead of sending it. Any error
        // is replaced by one empty JsonObject and the stream then completes, so a subscriber can
        // only spot a failure as an object with no members.
        return apiHandler.getReciteResult(map).onErrorReturnItem(JsonObject())
    }

    //    跟读评测结果上报
    fun followEvalReportVM(
        map: MutableMap<String, Any?>,
        netJavaListener: NetJavaListener<JsonObject>
    ) {
        send(
            load {
                apiHandler.reportFollowEval(map)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) }, null, false
        )
    }

    //   诵读评测结果上报
    fun bookReciteEvalReportVM(
        map: MutableMap<String, Any?>,
        netJavaListener: NetJavaListener<JsonObject>
    ) {
        send(
            load {
                apiHandler.reportReciteRecordList(map)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) }, null, false
        )
    }

    //    用户交互接口获取视频时间点
    fun interactGetVideoVM(
        map: MutableMap<String, Any?>,
        netJavaListener: NetJavaListener<VideoInteractRes>
    ) {
        // The listener gets only the data field of the response, each question marked with the
        // asked video's id. Any other field of the response object is not passed on.
        send(
            load {
                apiHandler.getVideoInteract(map)
            },
            InteractVideoSuccessHandler(netJavaListener, map),
            { netJavaListener.onError(it) }, null, false
        )
    }

    //    验证答案
    fun interactValidVM(
        map: MutableMap<String, Any?>,
        netJavaListener: NetJavaListener<VideoInteractValidRes>
    ) {
        // Only the response's data field reaches the listener, not the object that wraps it.
        send(
            load {
                apiHandler.getNodeVideoInteractInfo(map)
            },
            { netJavaListener.onSuccess(it.data) },
            { netJavaListener.onError(it) }, null, false
        )
    }

    //guaguapage
    //    用户刮开含有答案的卡片，进行上报
    fun qlibGuaguaKaReportVM(
        answerNodeId: String,
        netJavaListener: NetJavaListener<CommonBaseModel<Any>>
    ) {
        send(
            load {
                apiHandler.postOpenAnswerRecord(answerNodeId)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) }, null, false
        )
    }

    fun interactionLike(
        interactionNodeId: String,
        netJavaListener: NetJavaListener<CommonBaseModel<Any>>
    ) {
        send(
            load {
                apiHandler.likeInteraction(interactionNodeId)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) },
            null, false
        )
    }

    fun interactReportVM(
        map: MutableMap<String, Any?>,
        netJavaListener: NetJavaListener<CommonBaseModel<Any>>
    ) {
        send(
            load {
                apiHandler.reportInteraction(map)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) },
            null, false
        )
    }

    //-------------------诵读上报-----------------------------------
    fun reciteReportData(
        evalInfo: ReciteInfo,
        successListener: (JsonObject?) -> Unit,
        errorListener: () -> Unit
    ) {
        // errorListener takes no argument, so the ResultException is dropped. Because this error
        // lambda is non-null, the base class's default error handling is replaced, not kept.
        send(
            load {
                apiHandler.reportReciteEval(evalInfo)
            },
            { successListener(it) },
            { errorListener() },
            null, false
        )
    }

    //    上报页面学习行为数据
    fun bookPageRecordReportVM(
        map: MutableMap<String, Any?>,
        netJavaListener: NetJavaListener<JsonObject>
    ) {
        send(
            load {
                apiHandler.reportUserBookpageRecord(map)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) },
            null, false
        )
    }

    fun qlibClearAnswerBookVM(
        bookid: String,
        netJavaListener: NetJavaListener<CommonBaseModel<Any>>
    ) {
        send(
            load {
                apiHandler.deleteBookPractice(bookid)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) },
            null, false
        )

    }

    fun qlibClearAnswerCurrentPagePracticDeleteVM(
        analysis_node_ids: String,
        netJavaListener: NetJavaListener<CommonBaseModel<Any>>
    ) {
        send(
            load {
                apiHandler.deletePractice(analysis_node_ids)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) },
            null, false
        )
    }

    fun practiceEvalReportVM(
        map: MutableMap<String, Any?>,
        netJavaListener: NetJavaListener<JsonObject>
    ) {
        // Like dashboardIsDyStaffVM, this passes only a success handler, so errors never reach
        // netJavaListener.
        send(
            load {
                apiHandler.reportPracticeEval(map)
            },
            { netJavaListener.onSuccess(it) }, null, null, false
        )
    }

    fun hasAnswerPasswordVM(netJavaListener: NetJavaListener<JsonObject>) {
        send(
            load {
                apiHandler.hasAnswerPassword()
            },
            { netJavaListener.onSuccess(it) }, null, null, false
        )
    }

    fun ss() {}


    fun sendMarkNoteData(
        data: MarkNoteRequestData,
        netJavaListener: NetJavaListener<BookApiBaseModel<MarkNoteResponeData>>
    ) {
        // showLoading is left out, so send's default of true shows the loading indicator for this
        // call. complete becomes a no-op.
        send(
            load {
                apiHandler.massOperateStudyNotes(data)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) }
        )
    }

    fun getNoteNodeInfo(
        url: String,
        netJavaListener: NetJavaListener<NoteNodeInfo>
    ) {
        // request only hands back its block, so load receives the suspend call unchanged. On
        // success Gson parses only the data member. If the response has no data member, get
        // returns null and Gson returns null, so the listener receives null instead of an error.
        send(
            load(request {
                noteNodeInfoRequest(url)
            } ),
            { netJavaListener.onSuccess(Gson().fromJson(it.get("data"), NoteNodeInfo::class.java)) },
            { netJavaListener.onError(it) }
        )
    }


    fun getAnalysisNodeInfo(
        url: String,
        netJavaListener: NetJavaListener<AnalysisNodeInfo>
    ) {
        // Same flow as getNoteNodeInfo: the data member is parsed into AnalysisNodeInfo, a missing
        // data member gives the listener null, and the loading indicator is shown.
        send(
          load(
              request {
                  getAnalysisNodeInfoJson(url)
              }
          ),
            { netJavaListener.onSuccess(Gson().fromJson(it.get("data"), AnalysisNodeInfo::class.java)) },
            { netJavaListener.onError(it) }
        )
    }

    fun getPrevOrNext(
        url: String,
        netJavaListener: NetJavaListener<StudyCampTaskInfo>
    ) {
        // Same flow again, with the data member parsed into StudyCampTaskInfo.
        send(
            load(request {
                prevOrNextRequest(url)
            }),
            { netJavaListener.onSuccess(Gson().fromJson(it.get("data"), StudyCampTaskInfo::class.java)) },
            { netJavaListener.onError(it) }
        )
    }

    fun sendTongjiDataVm(
        bean: TongjiEditTagBean,
        netJavaListener: NetJavaListener<BookApiBaseModel<Any>>
    ) {
        send(
            load {
                apiHandler.reportExerciseStatistic(bean)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) }, null, false
        )
    }

    fun getStudyTaskData(
        bookId: String,
        section_id: String?,
        camp_product_id: Int,
        netJavaListener: NetJavaListener<StudyCampTaskInfo>
    ) {
        send(
            load(request {
                // A null section_id is sent as an empty string. The view model itself is passed as
                // the last argument, since this inside a plain lambda refers to the enclosing
                // instance.
                studyTaskDataRequest(bookId, section_id.orEmpty(), camp_product_id, this)
            }),
            { netJavaListener.onSuccess(it.data) },
            { netJavaListener.onError(it) }
        )
    }



    fun postPageTimeReport(
        reportMap: MutableMap<Int, PageReportTimeBean>,
        netJavaListener: NetJavaListener<JsonObject>
    ) {
        // TextUtils.isEmpty is true for a null or zero-length URL. With no page-duration report
        // URL configured, the method returns before any request, and neither listener callback
        // runs.
        if (TextUtils.isEmpty(ResourceConfigReportUrls.pageDurationReportUrl)) {
            return
        }
        // Only the map's values are kept, in the order the map iterates them; the Int keys are
        // dropped. For a map of 3 to A and 7 to B, the list becomes [A, B].
        val list = mutableListOf<PageReportTimeBean>()
        val entrys = reportMap.entries
        for (item in entrys) {
            list.add(item.value)
        }
        // With an empty map the method also returns without a callback, so a request with an empty
        // data list is never sent.
        if (list.isEmpty()) {
            return
        }
        // The body has the single key data. With the example above it is data mapped to [A, B].
        val params: MutableMap<String, List<*>> = linkedMapOf()
        params["data"] = list


        // The postPageTimeReport called inside request takes one argument and so is a different
        // function from this two-argument method; this is not recursion. showLoading keeps its
        // default, so the indicator is shown.
        send(
            load(request { postPageTimeReport(params) }),
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) }
        )
    }


    fun postUserClickReadCount(
        clickReadInfo: UserClickReadCountInfo,
        netJavaListener: NetJavaListener<UserClickReadCountInfo>

    ) {
        // On success the listener gets back the clickReadInfo it sent, not anything from the
        // server. The empty error lambda is non-null, so failures are dropped silently and do not
        // reach the base class's default handling.
        send(
            load { apiHandler.postClickRead(clickReadInfo) },
            { netJavaListener.onSuccess(clickReadInfo) },
            { }
        )

    }

    fun dyBookUpdateVideoTimeVm(map: Map<String, Any?>) {
        // The call is fire-and-forget: success does nothing and errors take the base default path,
        // with no listener to inform.
        send(
            load { apiHandler.reportUserVideoDuration(map) },
            { }, null, null, false
        )
    }

    //    获取新6to1交互点数据
    fun get6to1DataVm(
        bookid: String,
        page_no: Int,
        section_id: String?,
        netJavaListener: NetJavaListener<BookApiBaseModel<ControllerDotStatusRes>>
    ) {
        // section_id is passed on as given, null included. getStudyTaskData and campTaskCompleted
        // instead turn null into an empty string.
        send(
            load {
                apiHandler.getSuperNodeData(bookid, page_no, section_id)
            },
            { netJavaListener.onSuccess(it) },
            { netJavaListener.onError(it) }, null, false
        )
    }

//    学习埋点

    fun postStudyTimeVm(bean: StudyTimeBea) {
        // Also fire-and-forget, with no loading indicator and no caller callback.
        send(
            load { apiHandler.postUserBookDailyDuration(bean) },
            { }, null, null, false
        )
    }

    /**
     *  体验课任务完成埋点上报
     */
    fun campTaskCompleted(
        behavior: String,
        bookid: String,
        section_id: String?,
        page_id: Int,
        cycle_task_id: Int,
        netJavaListener: NetJavaListener<StudyCampTaskDialogInfo>
    ) {
        send(
            load(request {
                // This call resolves to a five-argument campTaskCompleted, not to the enclosing
                // six-argument method. A null section_id becomes an empty string, and only the
                // response's data field reaches the listener.
                campTaskCompleted(behavior, bookid, section_id.orEmpty(), page_id, cycle_task_id)
            }),
            { netJavaListener.onSuccess(it.data) },
            { netJavaListener.onError(it) }
        )
    }


    /**
     * [Deferred.result] with the request passed first; a null error handler keeps the base
     * class's default (the message goes to the net-error live data), a null complete does nothing.
     */
    /** The request block, as [load] takes it. */
    private fun <T> request(block: suspend () -> T): suspend () -> T = block

    /**
     * Most callers pass false for showLoading. The methods that pass only success and error get
     * true from the default and show the indicator. A null complete is turned into a no-op before
     * result is called.
     */
    private fun <T> send(
        deferred: Deferred<T>,
        success: (T) -> Unit,
        error: ((ResultException) -> Unit)? = null,
        complete: (() -> Unit)? = null,
        showLoading: Boolean = true
    ) {
        // When no error handler is given, error is left out and the remaining arguments are passed
        // by name, so result applies its own default for error. A non-null handler, even an empty
        // one, replaces that default.
        if (error == null) {
            deferred.result(success, complete = complete ?: {}, showLoading = showLoading)
        } else {
            deferred.result(success, error, complete ?: {}, showLoading)
        }
    }
}
