/*
 * Sends listening and reading reports to ListenBookApi endpoints fetched from
 * ApiHandler.getBaseApi, each inside load, with its outcome routed through result. The batch
 * methods take a prebuilt JsonObject and forward the raw response or error to a NetJavaListener,
 * logging the error message first. The single reports differ: one only logs, one reports a
 * timestamp, and one takes a plain Kotlin callback. The methods share no state and need no call
 * order.
 */
package com.melvonix.listenbook.vm

import com.brirafen.common.api.ApiHandler
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.common.vm.BaseGlobalLoadModel
import com.brirafen.tools.utils.CommonLogger
import com.melvonix.listenbook.api.ListenBookApi
import com.google.gson.JsonObject
import com.jalrorix.commonlib.model.ReadDurationReportInfo
import com.jalrorix.commonlib.model.ReadRateReportInfo

/**
 * Each method wraps one ListenBookApi call in load and passes result a success handler, then (mostly) a
 * failure handler.
 */
class ListenBookControlVm : BaseGlobalLoadModel() {
    /**
     * 阅读时长数据批量上报
     */
    fun readDurationReportMassVm(map: JsonObject, param: NetJavaListener<Any>) {
        load {
                ApiHandler.getBaseApi(ListenBookApi::class.java).reportReadDurationJson(map)
            }.result(
            {
                val data = it?.data
                // The listener gets the whole response object `it`, not the extracted `data`, so
                // callers must unwrap it themselves.
                param.onSuccess(it)
            },
            {
                CommonLogger.ifExecute(it.message.toString())
                param.onError(it)
            }
        )
    }

    /**
     * 阅读时长数据上报
     */
    fun readDurationReportVm(map: ReadDurationReportInfo) {
        // There is no callback here, so the caller never learns whether the report succeeded; a
        // failure only leaves a log line.
        load {
                ApiHandler.getBaseApi(ListenBookApi::class.java).reportReadDuration(map)
            }.result(
            {
                it?.data
            },
            {
                CommonLogger.ifExecute(it.message.toString())
            }
        )
    }

    /**
     * 阅读进度数据批量上报
     */
    fun readRateMassReportVm(map: JsonObject, param: NetJavaListener<Any>) {
        load {
                ApiHandler.getBaseApi(ListenBookApi::class.java).reportReadRateMass(map)
            }.result(
            {
                val data = it?.data
                param.onSuccess(it)
            },
            {
                CommonLogger.ifExecute(it.message.toString())
                param.onError(it)
            }
        )
    }

    /**
     * 阅读进度数据上报
     */
    fun readRateReportVm(map: ReadRateReportInfo, netJavaListener: NetJavaListener<Long>) {
        load {
                ApiHandler.getBaseApi(ListenBookApi::class.java).reportReadRate(map)
            }.result(
            {
                // The listener gets the local clock time when the success handler runs, not
                // anything from the response; a success handled at 1700000000000 ms passes that
                // number.
                netJavaListener.onSuccess(System.currentTimeMillis())
            },
            {
                // Unlike the batch methods, the error goes to the listener without being logged
                // first.
                netJavaListener.onError(it)
            }
        )
    }

    /**
     * 听书记录上报
     * @param map 上报内容map
     * @param onSuccess 上报成功回调
     */
    fun reportListenTimeVm(map: Map<String, Any?>,onSuccess: () -> Unit) {
        // Only a success handler is passed, so onSuccess runs on success alone, and this code
        // gives the caller no failure path.
        load {
                ApiHandler.getBaseApi(ListenBookApi::class.java).reportUserAudioDuration(map)
            }.result(
            {
                CommonLogger.commonLogger("上报完成")
                onSuccess()
            }
        )
    }


    /**
     * 上报进度
     * @param map 上报内容map
     */
    fun reportReadSectionSuspendVM(map: HashMap<String, Any>,netJavaListener: NetJavaListener<JsonObject>) {
        load {
                ApiHandler.getBaseApi(ListenBookApi::class.java).reportReadSection(map)
            }.result(
            {
                // The response is handed over whole, typed as the listener's JsonObject parameter.
                netJavaListener.onSuccess(it)
            },
            {
                netJavaListener.onError(it)
            }
        )
    }

    /**
     * 批量上报音频时长数据
     */
    fun userAudioDurationMassReportVm(map: JsonObject, param: NetJavaListener<Any>) {
        // This follows the same path as the other two batch reports: the listener gets the full
        // response on success, and on failure the error is logged and then forwarded.
        load {
                ApiHandler.getBaseApi(ListenBookApi::class.java).reportUserAudioDurationMass(map)
            }.result(
            {
                val data = it?.data
                param.onSuccess(it)
            },
            {
                CommonLogger.ifExecute(it.message.toString())
                param.onError(it)
            },
        )
    }
}
