/*
 * Runs the listen-book detail and get6to1Data requests through load and posts the outcomes into
 * StateLiveData objects the caller passes in. For the detail call, the study counts in the
 * response are first copied onto the chapter entries held by ListenBookController or by the
 * current item, and only then is the detail posted. Which counts map is used, and how entries are
 * matched to it, depends on ListenBookController.isListenBookSection, which is read both in the
 * caller and inside updateReadCounts.
 */
package com.melvonix.listenbook.vm

import com.brirafen.common.api.ApiHandler
import com.brirafen.common.vm.BaseViewModel
import com.brirafen.common.vm.StateLiveData
import com.brirafen.tools.utils.CommonLogger
import com.melvonix.listenbook.ListenBookController
import com.melvonix.listenbook.api.ListenBookApi
import com.melvonix.listenbook.model.DailySelectionItem
import com.melvonix.listenbook.model.ListenBookDetailInfo
import com.google.gson.JsonObject
import core.book.bean.ControllerEnergyStatusRes
import com.brirafen.tools.utils.hasText
import diyi.book.bean.ListenBookInfo

class ListenBookViewModel : BaseViewModel() {
    fun getListenBookDetail(
        currentPlayBookItem: DailySelectionItem?,
        bookId: String?,
        listenBookDetailLiveData: StateLiveData<ListenBookDetailInfo?>
    ) {
        load {
            CommonLogger.functionEnter("getListenBookDetail", "bookId:$bookId")
            ApiHandler.getBaseApi(ListenBookApi::class.java).getListenDetail(bookId)
        }.result(
            {
                // A null response or a false isSuccess posts an error with a fixed message, while
                // a success with null data posts nothing.
                if (it?.isSuccess == true) {
                    it.data?.let { it1 ->
                        if (ListenBookController.isListenBookSection) {
                            // Section mode takes counts from chapters_info keyed by section id;
                            // otherwise it takes them from audio_interaction_info keyed by control
                            // id.
                            updateReadCounts(currentPlayBookItem, it1.chapters_info)
                        } else {
                            updateReadCounts(currentPlayBookItem, it1.audio_interaction_info)
                        }
                        // Posting after the counts are written means observers read entries that
                        // are already updated.
                        listenBookDetailLiveData.setSuccess(it1)
                    }
                } else {
                    listenBookDetailLiveData.setError(Throwable("数据异常"))
                }
            }, {
                CommonLogger.ifExecute(it.message.toString())
                listenBookDetailLiveData.setError(it)
            },
            showLoading = true
        )
    }

    /** The energy the current item's control point has earned, posted to the given live data. */
    fun get6to1DataVm(
        bookid: String,
        pageNo: Int,
        sectionId: String,
        liveData: StateLiveData<ControllerEnergyStatusRes?>
    ) {
        // The request and both handlers share liveData, and the request does nothing until load
        // invokes it.
        load(Get6to1DataRequest(bookid, pageNo, sectionId))
            .result(Get6to1DataSuccessHandler(liveData), Get6to1DataErrorHandler(liveData))
    }

    companion object {
        // Copies the study counts from the response into the matching chapter entries.
        fun updateReadCounts(item: DailySelectionItem?, json: JsonObject) {
            if (ListenBookController.isListenBookSection) {
                // When the item is the book the controller holds, the controller's chapter list is
                // updated; otherwise the item's own list is used, and a null item updates nothing.
                val bookList: List<ListenBookInfo>? =
                    if (item?.bookid == ListenBookController.bookId) {
                        ListenBookController.bookChapterList
                    } else {
                        item?.listenBookInfoList?.bookList
                    }
                bookList?.forEach {
                    // Entries are matched on sectionId as a string, so sectionId 12 reads
                    // json["12"]["study_num"]; entries with no key keep their old readCount.
                    if (json.has(it.sectionId.toString())) {
                        val studyNum: String =
                            json.get(it.sectionId.toString()).asJsonObject.get("study_num").asString
                        it.readCount = studyNum
                    }
                }
            } else {
                // This mode always walks the controller's list and ignores item.
                val bookList: List<ListenBookInfo>? = ListenBookController.bookChapterList
                bookList?.forEach {
                    // Every entry is overwritten, and a missing bean, a controlId failing hasText,
                    // an absent key or a non-object value all give an empty string, clearing any
                    // earlier count.
                    val studyNum: String = if (it.controlInfoEnergyBean != null) {
                        if (it.controlInfoEnergyBean?.controlId.hasText()) {
                            if (json.has(it.controlInfoEnergyBean?.controlId)) {
                                if (json.get(it.controlInfoEnergyBean?.controlId) is JsonObject) {
                                    json.get(it.controlInfoEnergyBean?.controlId).asJsonObject.get("study_num").asString
                                } else {
                                    ""
                                }
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                    it.readCount = studyNum
                }
            }
        }
    }
}
