/*
 * Fetches the lyrics of the current track and keeps the line matching playback time highlighted
 * and scrolled into view. showLyric requests the JSON at the track's lrc_url. Only a response
 * whose retcode is "SUCC" is parsed and handed to initLyricLayout, which builds a new adapter.
 * Until that happens, updateLyricLayout does nothing because the adapter is null. The adapter and
 * lyricPosition are the shared state between the two steps, and lyricPosition records which row is
 * currently highlighted.
 */
package com.melvonix.listenbook.lyric

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.common.api.CoreCommonVm
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.tools.utils.GsonUtil
import com.melvonix.listenbook.ListenBookController
import com.melvonix.listenbook.model.LyricDataInfo
import com.melvonix.listenbook.model.LyricInfo
import com.google.gson.JsonObject
import com.jalrorix.tools.CenterLayoutManager
import com.jalrorix.tools.StringCheckUtils

class BookListenLyricHelper(val context: Context) {
    private var lyricAdapter: BookListenLyricAdapter? = null
    private var lyricPosition = -1

    /**
     * A null LyricInfo leaves the previous adapter in place.
     */
    private fun initLyricLayout(lyricRL: RecyclerView, lyricInfo: LyricInfo?) {

        lyricInfo?.apply {

            lyricRL.layoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL)
            // This inserts an empty entry at both ends of the parsed list itself, so real lines
            // sit at indices 1 through n.
            this.data.add(0, LyricDataInfo())
            this.data.add(LyricDataInfo())

            // The reset is needed because an index into the old list means nothing for the new
            // adapter.
            lyricPosition = -1
            lyricAdapter = BookListenLyricAdapter(this.data)
            lyricRL.adapter = lyricAdapter
        }
    }


    /**
     * cdLayout(true) is called before the request is sent, so it signals only that an lrc_url
     * exists, not that lyrics loaded. Errors are ignored, so a failed fetch leaves no adapter.
     */
    fun showLyric(lyricRL: RecyclerView, lyricText: TextView, cdLayout: (Boolean) -> Unit) {
        if (ListenBookController.getCurrentPlayListenBookInfoList() != null &&
                ListenBookController.getCurrentPlayListenBookInfoList()?.trackInfoBean != null &&
                StringCheckUtils.isNotEmpty(ListenBookController.getCurrentPlayListenBookInfoList()?.trackInfoBean?.lrc_url)
        ) {
            cdLayout(true)
            lyricText.text = ListenBookController.getCurrentPlayListenBookInfoList()?.audioName
            CoreCommonVm().commonJsonGetVM(ListenBookController.getCurrentPlayListenBookInfoList()?.trackInfoBean?.lrc_url!!, object : NetJavaListener<JsonObject> {
                override fun onSuccess(jsonObject: JsonObject) {
                    // Responses without retcode, or with any other value, leave the lyrics
                    // unchanged.
                    if (jsonObject.has("retcode")) {
                        val retcode = jsonObject.get("retcode").asString
                        if (TextUtils.equals(retcode, "SUCC")) {
                            initLyricLayout(lyricRL, GsonUtil.parseJsonObject(jsonObject, LyricInfo::class.java))
                        }
                    }
                }

                override fun onError(throwable: Throwable?) {
                }
            })

        } else {
            cdLayout(false)
        }
    }


    /**
     * Milliseconds are truncated to whole seconds, so 12500 becomes 12. A line matches when begin
     * < time <= end: with begin 10 and end 15, times 12 and 15 match but 10 does not.
     */
    fun updateLyricLayout(lyricRL: RecyclerView, currentTime: Long) {
        val time = currentTime / 1000

        val mAdapter = lyricAdapter
        if (mAdapter != null) {
            val dataList = mAdapter.data

            if (dataList != null) {
                var curPosition = -1
                val size = dataList.size
                // Every row's state is rewritten on each call. If ranges overlap, all matching
                // rows are flagged, but curPosition keeps the last one.
                for (i in 0 until size) {
                    val lyricDataInfo = dataList[i]
                    if (time > lyricDataInfo.begin && time <= lyricDataInfo.end) {
                        lyricDataInfo.state = true
                        curPosition = i
                    } else {
                        lyricDataInfo.state = false
                    }
                }

                // When no line matches, no row is redrawn and lyricPosition keeps its old value.
                if (curPosition >= 0) {
                    // 先更新旧的那一行，再更新当前要展示的那一行
                    if (lyricPosition != curPosition) {
                        if (lyricPosition != -1) {
                            dataList[lyricPosition].state = false

                        }
                        dataList[curPosition].state = true

                        // The old row is redrawn with the payload to drop its highlight, then the
                        // list scrolls, then the new row is restyled.
                        mAdapter.notifyItemChanged(lyricPosition, BookListenLyricAdapter.UPDATE_STATE)
                        lyricRL.layoutManager?.smoothScrollToPosition(lyricRL, RecyclerView.State(), curPosition)
                        mAdapter.notifyItemChanged(curPosition, BookListenLyricAdapter.UPDATE_STATE)


                        lyricPosition = curPosition
                    }
                }
            }
        }
    }

}
