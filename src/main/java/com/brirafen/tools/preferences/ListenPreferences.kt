/*
 * Keeps listening-task records in the MMKV instance with ID listen_book; unlike BookPreferences,
 * kv here is a getter that calls mmkvWithID on every access.
 */
package com.brirafen.tools.preferences

import com.tencent.mmkv.MMKV

/**
 * 听说预置配置
 *
 */
object ListenPreferences : BasePreference() {


    override val kv: MMKV
        get() = MMKV.mmkvWithID("listen_book")


    /**
     * <h1>用户上报音频时长任务</h1>
     */
    var userAudioDurationReportFinishStringSetMMKV: Set<String> by preference(mutableSetOf<String>())

    /**
     * <h1>用户上报阅读完成任务</h1>
     */
    var reportReadSectionFinishStringSetMMKV: Set<String> by preference(hashSetOf<String>())


}
