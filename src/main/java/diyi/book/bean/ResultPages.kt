/*
 * Holds one page of exercise data and regroups it for display. upDateLevel empties or creates the
 * five mutable lists and refills them from exercises. handlePracticeData then links each answer
 * entry to the analysis entry whose answer_ids contain it. It only reads analysisInfo and
 * answerInfo, so it has something to link only once those lists are filled, for example by calling
 * upDateLevel first. The has checks and getAllTrackInfo read the same lists.
 */
package diyi.book.bean

import com.brirafen.tools.utils.CommonLogger

/**
 * desc 考试练习数据
 */
data class ResultPages(
    val img: String,
    val exercises: List<ResultPagesDetail>? = null,
    val page_id: Int = 0,
    var analysisInfo: MutableList<MakePaperAnalysisInfo>? = null,
    var controlInfo: MutableList<MakePaperControlInfo>? = null,
    var trackInfo: MutableList<MakePaperTrackInfo>? = null,
    var hiddenTrackInfo: MutableList<MakePaperTrackInfo>? = null,
    var answerInfo: MutableList<MakePaperAnswerInfo>? = null,
) {

    fun hasHiddenClickTrack(): Boolean {
        // A null list and an empty list both give false.
        return hiddenTrackInfo?.isNotEmpty() == true
    }

    fun hasTrackInfo(): Boolean {
        return trackInfo?.isNotEmpty() == true
    }

    fun hasControlInfo(): Boolean {
        return controlInfo?.isNotEmpty() == true
    }

    fun hasAnalysisInfo(): Boolean {
        return analysisInfo?.isNotEmpty() == true
    }

    fun hasAnswerInfo(): Boolean {
        return answerInfo?.isNotEmpty() == true
    }

    fun getAllTrackInfo(): List<MakePaperTrackInfo> {
        // Visible tracks come first, then hidden ones. A null list adds nothing, so two nulls give
        // an empty list.
        val listTrack = ArrayList<MakePaperTrackInfo>()
        trackInfo?.apply {
            listTrack.addAll(this)
        }
        hiddenTrackInfo?.apply {
            listTrack.addAll(this)
        }
        return listTrack
    }

    /**
     * 组合显示练习答案
     */
    fun handlePracticeData() {
        CommonLogger.functionEnter("==handlePracticeData==")
        // 组合正确答案和选项
        analysisInfo?.forEach { node ->
            val answerNodes = ArrayList<MakePaperAnswerInfo>()
            // Kind 0 entries are correct answers. Kinds 1 and 2 are gathered apart, and any other
            // kind is linked to the node but added to no list.
            val correctNodes = ArrayList<MakePaperAnswerInfo>()
            val targetNodes = ArrayList<MakePaperAnswerInfo>()
            val chooseNodes = ArrayList<MakePaperAnswerInfo>()
            val answerIds = node.answer_ids
            answerInfo?.apply {
                for (info in this) {
                    if (answerIds.contains(info.answer_id)) {
                        // If an answer id appears in several analysis entries, the last one wins.
                        info.analysisNode = node
                        when (info.kind) {
                            0 -> {
                                correctNodes.add(info)
                                info.showShade = true
                            }

                            1 -> {
                                info.showType = REPLY_NOT
                                targetNodes.add(info)
                            }

                            2 -> {
                                info.showType = REPLY_NOT
                                chooseNodes.add(info)
                            }
                        }
                    }
                }
            }
            // Kind 1 entries stay ahead of kind 2 entries in answerNodes.
            answerNodes.addAll(targetNodes)
            answerNodes.addAll(chooseNodes)
            // The links cross: kind 0 entries get the kind 1 list as correctNodes, and kind 1 or 2
            // entries get the kind 0 list as targetNodes. For example, with ids [3,4], answer 3 of
            // kind 0 and answer 4 of kind 1, 3.correctNodes=[4], 4.targetNodes=[3],
            // node.answerNodes=[4] and node.targetNodes=[3].
            correctNodes.forEach {
                it.correctNodes = targetNodes
            }
            answerNodes.forEach {
                it.targetNodes = correctNodes
            }
            node.answerNodes = answerNodes
            node.targetNodes = correctNodes
        }
    }

    /**
     *  重组数据
     */
    fun upDateLevel() {
        CommonLogger.functionEnter("==upDateLevel==")
        // clear returns Unit, not null, so run only executes when the list is null, and an
        // existing list object is kept.
        trackInfo?.clear() ?: run {
            trackInfo = ArrayList()
        }
        controlInfo?.clear() ?: run {
            controlInfo = ArrayList()
        }
        analysisInfo?.clear() ?: run {
            analysisInfo = ArrayList()
        }
        hiddenTrackInfo?.clear() ?: run {
            hiddenTrackInfo = ArrayList()
        }
        answerInfo?.clear() ?: run {
            answerInfo = ArrayList()
        }
        // The lists were cleared first, so a repeat call adds no duplicates. Null exercises leaves
        // all five lists empty.
        if (exercises != null) {
            for (info in exercises) {
                val trackList = info.track_info
                trackList?.apply {
                    for (track in this) {
                        // This writes category_lesson onto the exercise's own track objects, not
                        // copies.
                        track.category_lesson = info.category_lesson
                    }
                    trackInfo?.addAll(this)
                }
                val controlList = info.control_info
                controlList?.apply {
                    for (track in this) {
                        track.category_lesson = info.category_lesson
                    }
                    controlInfo?.addAll(this)
                }

                info.analysis_info?.apply {
                    // Each exercise has one analysis object, so it uses add. Hidden tracks and
                    // answers get no category_lesson.
                    analysisInfo?.add(this)
                }

                info.hidden_track_info?.apply {
                    hiddenTrackInfo?.addAll(this)
                }

                info.answer_info?.let {
                    answerInfo?.addAll(it)
                }

            }
        }
    }

}
