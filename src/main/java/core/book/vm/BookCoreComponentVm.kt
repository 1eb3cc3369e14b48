/*
 * Sends book-reader and energy requests to the server and hands each outcome to a caller-supplied
 * NetJavaListener. Each method gets a service from ApiHandler.getBaseApi, using ApiBookCore or
 * ApiEnergyCore, and wraps the call in load. It then gives result a success lambda and, in most
 * methods, an error lambda. The class holds no state of its own, so the methods can be called in
 * any order. Two methods skip the listener on some outcomes, and one takes no listener at all.
 */
package core.book.vm

import com.brirafen.common.api.ApiHandler
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.common.vm.BaseGlobalLoadModel
import com.brirafen.lib_net.model.CommonBaseModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jalrorix.commonlib.model.ClickStudy
import com.jalrorix.commonlib.model.RecodeBookOpenModel
import core.book.api.ApiBookCore
import core.book.api.ApiEnergyCore
import core.book.bean.ControllerEnergyStatusRes

/**
 * Relies on the inherited load and result for every request it makes.
 */
class BookCoreComponentVm : BaseGlobalLoadModel() {
    /*阅读时长上报 异步*/
    fun readDurationReportVM(
        field: Map<String, Any>,
        netJavaListener: NetJavaListener<JsonObject>,
    ) = load { ApiHandler.getBaseApi(ApiBookCore::class.java).readDurationReport(field) }.result({
        // Only this method has an expression body, so it returns whatever result yields instead of
        // Unit.
        netJavaListener.onSuccess(it)
    }, {
        // Failures go to the listener's onError, which is the same pattern every method here
        // follows unless stated otherwise.
        netJavaListener.onError(it)
    })

    /*PostClickStudy 提交用户电子书点读行为信息*/
    fun postClickStudyVm(
        map: Map<String, String>,
        netJavaListener: NetJavaListener<ClickStudy>,
    ) {
        // The listener is typed ClickStudy, so postClickStudy's success value must be that type
        // for this to compile.
        load { ApiHandler.getBaseApi(ApiBookCore::class.java).postClickStudy(map) }.result({
            netJavaListener.onSuccess(it)
        }, {
            netJavaListener.onError(it)
        })
    }

    /*引擎打开记录上报 异步请求*/
    fun reportOpenBookVM(
        field: Map<String, Any>,
        netJavaListener: NetJavaListener<JsonObject>,
    ) {
        load { ApiHandler.getBaseApi(ApiBookCore::class.java).reportOpenBook(field) }.result({
            netJavaListener.onSuccess(it)
        }, {
            netJavaListener.onError(it)
        })
    }

    /*获取页面数字信息 异步*/
    fun getPageDigitalInfoVM(
        bookid: String?,
        page_no: Int,
        update_time: String?,
        has_like: String?,
        netJavaListener: NetJavaListener<JsonObject>,
    ) {
        // The nullable bookid, update_time and has_like are passed through unchanged, in the order
        // they are declared.
        load {
            ApiHandler.getBaseApi(ApiBookCore::class.java)
                .getPageDigitalInfo(bookid, page_no, update_time, has_like)
        }.result({
            netJavaListener.onSuccess(it)
        }, {
            netJavaListener.onError(it)
        })
    }

    /*上传数字信息 异步，只回调成功*/
    fun postDigitalInfoVM(
        map: Map<String, String>,
        netJavaListener: NetJavaListener<JsonObject>,
    ) {
        // Only a success lambda is given, so this method never calls onError. A caller that waits
        // for either callback gets nothing after a failure.
        load { ApiHandler.getBaseApi(ApiBookCore::class.java).postDigitalInfo(map) }.result({
            netJavaListener.onSuccess(it)
        })
    }

    /*能量获取信息 异步请求*/
    fun getEnergyInfoVM(
        bookid: String,
        netJavaListener: NetJavaListener<JsonObject>,
    ) {
        // Uses ApiEnergyCore instead of ApiBookCore.
        load { ApiHandler.getBaseApi(ApiEnergyCore::class.java).getEnergyInfo(bookid) }.result({
            netJavaListener.onSuccess(it)
        }, {
            netJavaListener.onError(it)
        })
    }

    /*获取 6to1 数据，成功且有数据时才回调*/
    fun get6to1DataSuperNode(
        bookId: String,
        pageId: Int,
        sectionId: String,
        netJavaListener: NetJavaListener<ControllerEnergyStatusRes>,
    ) {
        load {
            ApiHandler.getBaseApi(ApiEnergyCore::class.java)
                .get6to1Data(bookId, pageId, sectionId)
        }.result({
            // The listener fires only when the response reports isSuccess and its data is
            // non-null. A response with isSuccess false or null data calls neither onSuccess nor
            // onError.
            if (it.isSuccess) {
                it.data?.let { data ->
                    netJavaListener.onSuccess(data)
                }
            }
        }, {
            // Only failures routed to result's error lambda reach onError. An unsuccessful
            // response body does not.
            netJavaListener.onError(it)
        })
    }

    /* 打开阅读器，campExperience 为 0 时传空串*/
    fun openBookEngineVM(
        book_id: String?,
        engine_type: String?,
        is_wechat_installed: String?,
        respond_key: String?,
        campExperience: Int,
        netJavaListener: NetJavaListener<JsonObject>,
    ) {
        // The fifth argument comes from campExperience. A value of 0 becomes the empty string, and
        // any other value becomes its decimal text, so 5 gives "5" and -1 gives "-1".
        load {
            ApiHandler.getBaseApi(ApiBookCore::class.java)
                .openBookEngine(
                    book_id, engine_type, is_wechat_installed, respond_key,
                    if (campExperience == 0) "" else "$campExperience"
                )
        }.result({
            netJavaListener.onSuccess(it)
        }, {
            netJavaListener.onError(it)
        })
    }

    /*练习结果上报 异步请求*/
    fun exerciseResultReportVm(
        bean: Any?,
        netJavaListener: NetJavaListener<JsonElement>,
    ) {
        load { ApiHandler.getBaseApi(ApiBookCore::class.java).exerciseResultReport(bean) }.result({
            netJavaListener.onSuccess(it)
        }, {
            netJavaListener.onError(it)
        })
    }

    /*用户练习记录 异步请求*/
    fun userPracticeRecordVM(
        map: MutableMap<String, Any>,
        netJavaListener: NetJavaListener<CommonBaseModel<Any>>,
    ) {
        // The listener receives the whole CommonBaseModel wrapper. It is not unwrapped or checked
        // for isSuccess, unlike in get6to1DataSuperNode.
        load { ApiHandler.getBaseApi(ApiBookCore::class.java).userPracticeRecord(map) }.result({
            netJavaListener.onSuccess(it)
        }, {
            netJavaListener.onError(it)
        })
    }

    /*能量上报 异步请求*/
    fun reportEnergyMassVm(
        body: Any?,
        netJavaListener: NetJavaListener<JsonElement>,
    ) {
        // This energy report goes through ApiBookCore, while getEnergyInfoVM and
        // get6to1DataSuperNode use ApiEnergyCore.
        load { ApiHandler.getBaseApi(ApiBookCore::class.java).reportEnergyMass(body) }.result({
            netJavaListener.onSuccess(it)
        }, {
            netJavaListener.onError(it)
        })
    }

    /*打开书本学习记录上报，不处理结果*/
    fun postStudyOpenBookVM(bean: RecodeBookOpenModel?) {
        // The success lambda is empty and there is no error lambda, so both the response and any
        // failure are dropped here.
        load { ApiHandler.getBaseApi(ApiBookCore::class.java).postStudyOpenBook(bean) }.result({
        })
    }

}
