/*
 * A singleton that runs practice questions on book pages: tap-to-pick and drag questions, judging
 * the picks, feedback tips, refresh events, fly-away animations, energy, drawing the option boxes,
 * and reporting results. A tap goes to handleUserClickPractice, which collects picks on the first
 * target node and judges them once the pick count matches the correct count. It then shows
 * feedback and reports the result, and any failed report is stored in the local database and sent
 * again with the next report. The drag path splits the same work over the dragHandle… methods. The
 * shared state is currentAnswerInfoBean, written on each tap and read later by
 * dragHandleUserClickPracticeTipAfter, plus the two mark bitmaps decoded once at start-up.
 */
package core.book.helper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel
import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.isNotNullAndNotEmpty
import com.brirafen.tools.extension.toSafeInt
import com.jalrorix.commonlib.model.BindPracticeFeedbackInfo
import com.jalrorix.commonlib.model.BindPracticeFeedbackItem
import com.jalrorix.greendao.DaoManager
import com.jalrorix.greendao.entity.BehaviorRecordEntity
import com.jalrorix.greendao.entity.PracticeReportInfo
import android.animation.AnimatorListenerAdapter
import com.jalrorix.util.Utils

import core.book.controller.CoreBookDyBaseClickReadController
import core.book.makepaper.event.MakePaperRefreshEvent
import core.book.view.PracticeFeedbackView
import core.book.vm.BookCoreComponentVm

import diyi.book.R
import diyi.book.bean.ANSWER_INFO_BEAN_STYLE_DRAG
import diyi.book.bean.CALL_BACK_CORRECT
import diyi.book.bean.CALL_BACK_DEFAULT
import diyi.book.bean.CALL_BACK_WRONG
import diyi.book.bean.ANSWER_INFO_BEAN_STYLE_GUAGUA
import diyi.book.bean.ANSWER_INFO_BEAN_STYLE_TRANSPARENT
import diyi.book.bean.EVENT_REFRESH_UPDATE_GUAGUAKA
import diyi.book.bean.FROM_BOOK
import diyi.book.bean.PagesDTO.AnalysisInfoBean
import diyi.book.bean.PagesDTO.AnswerInfoBean
import diyi.book.bean.REPLY_NOT
import diyi.book.bean.REPLY_RIGHT
import diyi.book.bean.REPLY_SELECTED
import diyi.book.bean.REPLY_WRONG
import diyi.book.bean.VIEW_INVALIDATE
import diyi.book.controller.DyMagicClickReadController
import diyi.book.greendao.gen.PracticeReportInfoDao

import kotlin.math.min

import jalrorix.booksdk.ClickSoundPlayer
import jalrorix.booksdk.event.NewClickRefreshEvent

import org.greenrobot.eventbus.EventBus

/**
 * 随书练习的工具类
 */
object DyPracticeHelper {

    /**
     * Created on first use, the first time realReportPractice sends records; it is used for
     * nothing else here.
     */
    private val wisdomComponentVm: BookCoreComponentVm by lazy { BookCoreComponentVm() }

    /**
     * 答题时的颜色背景 顺序：第一：黄色，第二：绿色，第三：红色，第四：蓝色
     */
    private val answerRectColors = mutableListOf(
        "#FFB92A" to "#F38200",
        "#91CC00" to "#479504",
        "#FE6D48" to "#B91012",
        "#40BEF9" to "#0981E9"
    )

    //对号的图片
    private var answerRightBmp: Bitmap? = null

    //错号的图片
    private var answerWrongBmp: Bitmap? = null

    /**
     * 练习题点击后保存当前的对象
     * 一次只允许一个
     */
    var currentAnswerInfoBean: AnswerInfoBean? = null

    /**
     * Read again on every access; it supplies resources for the bitmaps, the context for new
     * ImageViews and dp conversion.
     */
    private val context: Context
        get() = ActivityUtil.application

    /**
     * Runs once, when the object is first touched. If a decode returns null, that mark is never
     * drawn, because drawFeedbackImage skips a null bitmap.
     */
    init {
        answerRightBmp =
            BitmapFactory.decodeResource(context.resources, R.drawable.answer_right)
        answerWrongBmp =
            BitmapFactory.decodeResource(context.resources, R.drawable.answer_wrong)
    }

    /**
     * Each tap toggles one option: a first tap adds it to the picks and a second tap removes it.
     * Judging happens only when the pick count equals the correct count. Example with 2 correct
     * options: the first tap leaves 1 pick, so the option becomes REPLY_SELECTED and the callback
     * gets CALL_BACK_DEFAULT. The second tap makes 2 picks, so both are judged, the sound plays,
     * feedback shows and a report is sent. currentAnswerInfoBean is stored before the finished
     * check, so taps on finished questions still update it.
     */
    @JvmStatic
    fun handleUserClickPractice(
        bookId: String,
        page_id: Int,
        position_id: Int,
        answerInfo: AnswerInfoBean,
        analysisInfo: AnalysisInfoBean?,
        mPracticeFeedbackView: PracticeFeedbackView?,
        from: String,
        callback: (Int) -> Unit
    ) {
        // Read later by dragHandleUserClickPracticeTipAfter, so the option stored there is always
        // the one from the latest call.
        currentAnswerInfoBean = answerInfo
        val analysisNode = answerInfo.analysisNode
        //已完成的练习题，不再处理点击
        if (analysisNode?.isFinish == true) {
            // Returns without calling the callback, so a finished question gives the caller no
            // result code.
            return
        }
        // Only the first target node is used, and targetNodes must hold at least one entry when it
        // is not null. A null analysis node or null target list makes the tap do nothing, not even
        // a callback.
        analysisNode?.targetNodes?.get(0)?.let { target ->
            val chooseAnswer = target.userSelectNodes
            // Membership in the pick list decides whether this tap selects or deselects.
            if (!chooseAnswer.contains(answerInfo)) {
                chooseAnswer.add(answerInfo)
                val correctNodes = target.correctNodes
                val selectNodeSize = chooseAnswer.size
                //选择的数量与正确答案数量一致时，判断对错并显示答题的反馈
                if (correctNodes != null && selectNodeSize == correctNodes.size) {
                    var isAnswerRight = true
                    chooseAnswer.forEach {
                        // showType codes also pick the box colour in drawOptionBackground:
                        // REPLY_NOT is index 0, REPLY_RIGHT index 1, REPLY_WRONG index 2, and
                        // REPLY_SELECTED (picked but not yet judged) index 3.
                        if (correctNodes.contains(it)) {
                            //选对
                            it.showType = REPLY_RIGHT
                        } else {
                            //选错
                            it.showType = REPLY_WRONG
                            isAnswerRight = false
                        }
                    }
                    // Set on a wrong answer too, so the crosses are drawn until
                    // handleWrongAnimation clears the flag.
                    analysisNode.drawFeedback = true
                    //全部的选项都是正确的情况
                    if (isAnswerRight) {
                        // A wrong answer leaves isFinish false, and the picks stay in place until
                        // handleWrongAnimation clears them.
                        analysisNode.isFinish = true
                    }

                    // The callback runs before the feedback view and the report, so the caller
                    // gets the result code first.
                    if (isAnswerRight) {
                        ClickSoundPlayer.getInstance().playClickIfEnabled("practice_correct.mp3")
                        // CALL_BACK_DEFAULT means nothing was judged (a pick below the needed
                        // count, or a deselect).
                        callback.invoke(CALL_BACK_CORRECT)
                    } else {
                        ClickSoundPlayer.getInstance().playClickIfEnabled("practice_wrong.mp3")
                        callback.invoke(CALL_BACK_WRONG)
                    }
                    //弹出答题的反馈
                    showPracticeFeedbackDialog(
                        isAnswerRight,
                        analysisNode.analysis_id,
                        position_id,
                        chooseAnswer,
                        mPracticeFeedbackView
                    )
                    //上报答题的情况
                    reportPracticeInfo(
                        bookId, page_id, isAnswerRight, analysisNode.analysis_id.toInt(),
                        target.answer_id.toInt(), chooseAnswer, from
                    )
                } else {
                    // The callback runs before showType changes to REPLY_SELECTED, so anything it
                    // triggers still sees the earlier showType.
                    callback.invoke(CALL_BACK_DEFAULT)
                    //已选中，尚未判断对错
                    answerInfo.showType = REPLY_SELECTED
                }
            } else {
                //恢复为未选中
                answerInfo.showType = REPLY_NOT
                // 移出选择显示取消选中,不计入对错
                chooseAnswer.remove(answerInfo)
                // A deselect is never judged or reported, even when the remaining pick count would
                // match the correct count.
                callback.invoke(CALL_BACK_DEFAULT)
            }
        }
    }

    /**
     * Does nothing when analysisInfo is null. It leaves isFinish, currentAnswerInfoBean and the
     * reports untouched, so only the displayed state is reset.
     */
    @JvmStatic
    fun handleWrongAnimation(analysisInfo: AnalysisInfoBean?) {
        analysisInfo?.drawFeedback = false
        // Clears the picks of the first target node and puts every option back to REPLY_NOT, so the
        // question can be answered again. drawFeedback false hides the marks.
        analysisInfo?.targetNodes?.get(0)?.userSelectNodes?.clear()
        //所有选项恢复为未选中
        analysisInfo?.answerNodes?.forEach {
            it.showType = REPLY_NOT
        }
    }

    /**
     * Has an effect only when the container is a CoreBookDyBaseClickReadController. Any other
     * FrameLayout is ignored.
     */
    @JvmStatic
    fun dragHandleUserClickPracticeEnergy(
        isCorrect: Boolean,
        currentPosition: Int,
        mController: FrameLayout,
        targetNode: AnswerInfoBean?
    ) {
        // The invalidate event carries a null payload and is posted whether the drag was right or
        // wrong.
        if (mController is CoreBookDyBaseClickReadController) {
            //刷新点读区域
            EventBus.getDefault().post(
                NewClickRefreshEvent(
                    currentPosition,
                    VIEW_INVALIDATE,
                    null
                )
            )
            if (isCorrect) {
                if (mController is DyMagicClickReadController) {
                    // When isCorrect is true, targetNode must be non-null with at least one target
                    // node, because the cast and index 0 do not check. The energy step is 1.
                    mController.energyHelper.postEnergy(
                        (targetNode as AnswerInfoBean).targetNodes[0],
                        1, false,"SELECT_QUESTION")
                    // The behaviour row uses the first target node's answer id and a count of 1,
                    // with the section id made an int through toSafeInt.
                    mController.recordBehavior(
                        BehaviorRecordEntity.createInstance(
                            mController.bookId,
                            mController.currentPage.sectionId.toSafeInt(),
                            mController.currentPage.id,
                            "practice",
                            targetNode.targetNodes[0].answer_id.toInt(), 1
                        )
                    )
                }
            }
        }
    }

    /**
     * For a drag, correctness comes from dragIsCorrect: the dragged option is right when its id is
     * in the target's correct_obj_ids. A right drag shows the target's tip and a wrong drag shows
     * the dragged option's tip, so the list holds at most one item.
     */
    @JvmStatic
    fun dragHandleUserClickPracticeTip(
        position_id: Int,
        currentDragTargetNode: AnswerInfoBean,
        currentDragOptionalNode: AnswerInfoBean?,
        mPracticeFeedbackView: PracticeFeedbackView?
    ) {
        val analysisNode = currentDragTargetNode.analysisNode
        val isAnswerRight = dragIsCorrect(currentDragTargetNode, currentDragOptionalNode)
        val chooseAnswer = ArrayList<AnswerInfoBean>()
        chooseAnswer.add(currentDragTargetNode)
        // Fails when no option was dragged, even though dragIsCorrect itself accepts null, so
        // callers must pass a dropped option.
        chooseAnswer.add(currentDragOptionalNode!!)
        val analysis_id = analysisNode.analysis_id
        val postFeedbackItems: MutableList<BindPracticeFeedbackItem> = ArrayList()
        if (isAnswerRight) {
            val tip = currentDragTargetNode.tips_content
            if (!tip.isNullOrEmpty()) {
                postFeedbackItems.add(
                    BindPracticeFeedbackItem(
                        null,
                        currentDragTargetNode.answer_id.toString(),
                        tip
                    )
                )
            }
        } else {
            val tip = currentDragOptionalNode.tips_content
            if (!tip.isNullOrEmpty()) {
                postFeedbackItems.add(
                    BindPracticeFeedbackItem(
                        null,
                        currentDragOptionalNode.answer_id.toString(),
                        tip
                    )
                )
            }
        }
        val postfeedbackInfo =
            BindPracticeFeedbackInfo(
                isAnswerRight,
                analysis_id,
                position_id,
                postFeedbackItems
            )
        //答对的情况下，所有正确选项的tip都为空的话，就应该直接关闭答题反馈的dialog
        if ((isAnswerRight && postFeedbackItems.size > 0) || !isAnswerRight) {
            // This branch also runs for a wrong drag whose option has no tip, which shows the view
            // with an empty item list.
            mPracticeFeedbackView?.show(postfeedbackInfo)
        } else {
            // Both events carry the same feedback info and position: one is a NewClickRefreshEvent
            // and the other a MakePaperRefreshEvent.
            EventBus.getDefault().post(
                NewClickRefreshEvent(
                    position_id,
                    "practice_feedback_dialog_close",
                    postfeedbackInfo
                )
            )
            EventBus.getDefault().post(
                MakePaperRefreshEvent(
                    position_id,
                    "mp_practice_feedback_dialog_close",
                    postfeedbackInfo
                )
            )
        }
    }

    /**
     * Runs after a drag's feedback and depends on currentAnswerInfoBean, which was last set by
     * handleUserClickPractice or by outside code through the public field. Nothing happens when
     * that field or its analysis node is null.
     */
    @JvmStatic
    fun dragHandleUserClickPracticeTipAfter(
        isCorrect: Boolean,
        mController: FrameLayout
    ) {
        if (mController is CoreBookDyBaseClickReadController) {
            if (isCorrect) {
                currentAnswerInfoBean?.analysisNode?.allNodes?.forEach { target ->

                    if (dragIsCorrectIds(
                            DyDragHelper.getCorrectObjIdList(target.correct_obj_ids),
                            currentAnswerInfoBean?.answer_id.toString()
                        )
                    ) {
                        completeAnmation(mController, target)
                        // A non-local return out of the inline forEach, so only the first matching
                        // target is completed and the method then ends.
                        return
                    }
                }
            } else {
                // On a wrong drag the whole analysis node goes to the wrong collection. This
                // happens only if it is marked is_collect and its id is not already among the
                // controller's collected ids, which stops a question being added twice.
                currentAnswerInfoBean?.analysisNode?.let { target ->
                    if (!mController.getBaseCollectionAnalysisIds().contains(target.analysis_id)
                        && target.is_collect
                    ) {
                        mController.collectionWrong(target, true)
                    }
                }
            }
        }
    }

    /**
     * Only the dragged option is sent as the chosen answer, and the target's answer_id is sent as
     * the target id. The from argument decides whether bookIdOrPaperKey is treated as a book id or
     * a paper key.
     */
    @JvmStatic
    fun dragHandleUserClickPracticeReport(
        bookIdOrPaperKey: String,
        page_id: Int,
        currentDragTargetNode: AnswerInfoBean,
        currentDragOptionalNode: AnswerInfoBean,
        from: String
    ) {
        val analysisNode =
            currentDragTargetNode.analysisNode
        val isAnswerRight = dragIsCorrect(currentDragTargetNode, currentDragOptionalNode)
        val chooseAnswer = ArrayList<AnswerInfoBean>()
        chooseAnswer.add(currentDragOptionalNode)
        //上报答题的情况
        reportPracticeInfo(
            bookIdOrPaperKey,
            page_id,
            isAnswerRight,
            analysisNode.analysis_id.toInt(),
            currentDragTargetNode.answer_id.toInt(),
            chooseAnswer,
            from
        )
    }

    /**
     * Each item pairs an option's answer id, as a string, with its tip, and options with null or
     * empty tips are skipped. Example: a right answer with picks 12 (tip "a") and 15 (no tip)
     * gives one item, so the view is shown. If neither had a tip, the list would be empty and only
     * the close events would be posted.
     */
    private fun showPracticeFeedbackDialog(
        isAnswerRight: Boolean,
        analysis_id: Long,
        position_id: Int,
        chooseAnswer: MutableList<AnswerInfoBean>,
        mPracticeFeedbackView: PracticeFeedbackView?
    ) {
        val postFeedbackItems: MutableList<BindPracticeFeedbackItem> = ArrayList()
        if (isAnswerRight) {
            chooseAnswer.forEach {
                val tip = it.tips_content
                if (!tip.isNullOrEmpty()) {
                    postFeedbackItems.add(
                        BindPracticeFeedbackItem(
                            null,
                            it.answer_id.toString(),
                            it.tips_content
                        )
                    )
                }
            }
        } else {
            chooseAnswer.forEach {
                val tip = it.tips_content
                // Needs the showType values set in handleUserClickPractice before this call. On a
                // wrong answer it keeps only the tips of options marked REPLY_WRONG.
                if (it.showType == REPLY_WRONG && !tip.isNullOrEmpty()) {
                    postFeedbackItems.add(
                        BindPracticeFeedbackItem(
                            null,
                            it.answer_id.toString(),
                            it.tips_content
                        )
                    )
                }
            }
        }
        val postfeedbackInfo =
            BindPracticeFeedbackInfo(
                isAnswerRight,
                analysis_id,
                position_id,
                postFeedbackItems
            )
        //答对的情况下，所有正确选项的tip都为空的话，就应该直接关闭答题反馈的dialog
        if ((isAnswerRight && postFeedbackItems.size > 0) || !isAnswerRight) {
            // A wrong answer always reaches this branch, even with no tips, so the view opens with
            // an empty list.
            mPracticeFeedbackView?.show(postfeedbackInfo)
        } else {
            // The same two close events as in dragHandleUserClickPracticeTip, for the
            // right-with-no-tips case.
            EventBus.getDefault().post(
                NewClickRefreshEvent(
                    position_id,
                    "practice_feedback_dialog_close",
                    postfeedbackInfo
                )
            )
            EventBus.getDefault().post(
                MakePaperRefreshEvent(
                    position_id,
                    "mp_practice_feedback_dialog_close",
                    postfeedbackInfo
                )
            )
        }
    }

    /**
     * 上报答题数据
     */
    private fun reportPracticeInfo(
        bookId: String,
        page_id: Int,
        isAnswerRight: Boolean,
        analysisNode: Int,
        target_answer_id: Int,
        chooseAnswer: MutableList<AnswerInfoBean>,
        from: String
    ) {
        // The new record goes first, and stored failures are appended after it.
        val practiceReportInfoList = ArrayList<PracticeReportInfo>()
        val practiceReportInfo = PracticeReportInfo()
        // FROM_BOOK fills bookid. Any other value puts the same string in paper_key.
        if (from == FROM_BOOK) {
            practiceReportInfo.bookid = bookId
        } else {
            practiceReportInfo.paper_key = bookId
        }
        practiceReportInfo.page_id = page_id
        practiceReportInfo.target_answer_id = target_answer_id
        practiceReportInfo.analysis_node_id = analysisNode
        practiceReportInfo.is_correct = if (isAnswerRight) 1 else 0
        // Unix time in seconds, not milliseconds.
        practiceReportInfo.report_timestamp = System.currentTimeMillis() / 1000
        val answer = StringBuilder()
        // Picks are joined in the order they were made, with no trailing comma: picks 12 then 15
        // give "12,15", and an empty list gives "".
        for (i in chooseAnswer.indices) {
            answer.append(chooseAnswer[i].answer_id)
            if (i != chooseAnswer.size - 1) {
                answer.append(",")
            }
        }
        practiceReportInfo.choose_answer_ids = answer.toString()
        // Stored failures are later found by this user id, so records follow the signed-in user
        // rather than the book.
        practiceReportInfo.user_id = Utils.getUserId()
        practiceReportInfoList.add(practiceReportInfo)
        //上次报送失败的列表
        val practiceList =
            findPracticeFailureFromDB()
        // Every stored row is deleted from the database before sending. Rows for the same analysis
        // node as the new record are also dropped from the list, so only the newest attempt per
        // question is sent. Example: stored nodes 7 and 9 with a new report for node 7 send [new
        // 7, old 9], and both old rows are deleted.
        val iterator = practiceList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.analysis_node_id == analysisNode) {
                iterator.remove()
            }
            deletePractice(next)
        }
        practiceReportInfoList.addAll(practiceList)
        // If this request fails, the whole combined list is written back through
        // savePracticeIntoDB, so nothing is lost between the delete and the send.
        realReportPractice(bookId, from, practiceReportInfoList)
    }

    /**
     * Resends every failed record stored for the current user and does nothing when there are
     * none. The rows are deleted first and are written back only if the request fails again. The
     * request is keyed by the given bookId and from, while each record keeps the bookid or
     * paper_key it was saved with.
     */
    @JvmStatic
    fun findLocalPracticeReportFailure(bookId: String, from: String) {
        val practiceList =
            findPracticeFailureFromDB()
        if (practiceList.isNotNullAndNotEmpty()) {
            practiceList.forEach {
                deletePractice(it)
            }
            realReportPractice(bookId, from, practiceList)
        }

    }

    /**
     * 答题报错是先保存到本地
     */
    private fun savePracticeIntoDB(practiceList: MutableList<PracticeReportInfo>) {
        // Called only from realReportPractice's error callback, with the same list that was sent.
        practiceList.forEach {
            practiceDao.insert(it)
        }
    }

    private fun deletePractice(it: PracticeReportInfo) {
        practiceDao.delete(it)
    }

    /**
     * Filters by the current user id only, so failures from every book and paper come back
     * together.
     */
    private fun findPracticeFailureFromDB(): MutableList<PracticeReportInfo> {
        return practiceDao.queryBuilder()
            .where(PracticeReportInfoDao.Properties.User_id.eq(Utils.getUserId())).build()
            .list()

    }

    /**
     * 上报答题数据，失败时保存到本地
     */
    private fun realReportPractice(
        bookId: String,
        from: String,
        practiceReportInfoList: MutableList<PracticeReportInfo>
    ) {
        // The body has one key, "bookid" or "paper_key", chosen by from, and then "practice_list"
        // with the records.
        val mutableMapOf = mutableMapOf<String, Any>()
        if (from == FROM_BOOK) {
            mutableMapOf["bookid"] = bookId
        } else {
            mutableMapOf["paper_key"] = bookId
        }
        mutableMapOf["practice_list"] = practiceReportInfoList
        wisdomComponentVm.userPracticeRecordVM(
            mutableMapOf,
            object : NetJavaListener<CommonBaseModel<Any>> {
                // Nothing to do on success, because the stored rows were already deleted before
                // the request.
                override fun onSuccess(obj: CommonBaseModel<Any>?) {}

                override fun onError(throwable: Throwable?) {
                    // Writes back every record in the request, both the new one and the resent
                    // ones.
                    savePracticeIntoDB(practiceReportInfoList)
                }
            })
    }

    /**
     * Looked up from DaoManager on every access rather than cached.
     */
    val practiceDao: PracticeReportInfoDao
        get() = DaoManager.getInstance().getDao(PracticeReportInfoDao::class.java) as PracticeReportInfoDao

    /**
     * A null id list counts as not correct.
     */
    @JvmStatic
    private fun dragIsCorrectIds(correctObjIdList: List<String>?, myAnswer: String): Boolean {
        return correctObjIdList?.contains(myAnswer) == true
    }

    /**
     * Returns false when no option was dropped. Otherwise the option's answer_id, as a string,
     * must appear in the ids that DyDragHelper parses from the target's correct_obj_ids, and a
     * null parsed list also gives false.
     */
    @JvmStatic
    private fun dragIsCorrect(
        currentDragTargetNode: AnswerInfoBean,
        currentDragOptionalNode: AnswerInfoBean?
    ): Boolean {
        var isAnswerRight = false
        if (currentDragOptionalNode != null) {
            // 获取正确框的内容
            val correctObjIdList =
                DyDragHelper.getCorrectObjIdList(
                    currentDragTargetNode.correct_obj_ids
                )
            if (correctObjIdList?.contains(currentDragOptionalNode.answer_id.toString()) == true) {
                isAnswerRight = true
            }
        }
        return isAnswerRight
    }

    /**
     * 判断答案框是否超过最大值
     */
    fun limitMaximumHigh(rectF: RectF?, bmpScale: Float): Boolean {
        // A null rect counts as height 0, so the result is false. The 35dp limit is divided by
        // bmpScale to match the rect's units: if 35dp is 70 px and bmpScale is 2, a rect taller
        // than 35 returns true.
        return (rectF?.height()
            ?: 0.0f) > DensityUtils.dp2px(context, 35.0f) / bmpScale
    }

    /**
     * 局部处理动画
     */
    @JvmStatic
    fun handleCorrectAnimation(
        frameLayout: FrameLayout?,
        analysisInfo: AnalysisInfoBean?
    ) {
        // Starts one fly-away view per correct option of the first target node. Completion does
        // not happen here but in the animation listener of the last correct option. With a null
        // analysis, null correctNodes or an empty list, no animation runs and completeAnmation is
        // never reached.
        var targetNode = analysisInfo?.targetNodes?.get(0)
        var correctNodes = targetNode?.correctNodes
        if (targetNode != null && correctNodes != null) {
            correctNodes.forEach {
                addPracticeAnimationView(frameLayout, it, targetNode)
            }
            // Cleared right away, while the animations are still running, not when they end.
            targetNode.showShade = false
        }
    }

    /**
     * With a null frameLayout nothing is added, so the completion step for this option never runs.
     */
    private fun addPracticeAnimationView(
        frameLayout: FrameLayout?,
        correct: AnswerInfoBean,
        targetNode: AnswerInfoBean
    ) {
        if (frameLayout != null) {
            //创建选择题动画
            val lp: FrameLayout.LayoutParams
            // Only the click-read controller offsets the view by the option's global top; other
            // layouts use the track rect alone.
            var globalTrackTop = 0
            if (frameLayout is CoreBookDyBaseClickReadController) {
                globalTrackTop = correct.globalRect.top
            }
            val correctAnswerRect = correct.trackRect
            // The option's scaled bitmap is shown as a copy over the page. It is added to the
            // layout inside apply, before its params are set.
            val mView = ImageView(context).apply {
                id = View.generateViewId()
                setImageBitmap(correct.scaleBitmap)
                frameLayout.addView(this)
            }
            // addView without params gives a FrameLayout its default FrameLayout.LayoutParams,
            // which is why this cast succeeds.
            lp = mView.layoutParams as FrameLayout.LayoutParams
            lp.width = correctAnswerRect.width().toInt()
            lp.height = correctAnswerRect.height().toInt()
            lp.topMargin = (correctAnswerRect.top.toInt() + globalTrackTop)
            lp.leftMargin = correctAnswerRect.left.toInt()
            mView.layoutParams = lp
            val objectRect = targetNode.trackRect
            // Horizontal distance between the two rect centres. Example: a target centre at x 300
            // and an option centre at x 100 give +200, so the copy moves right.
            val xtran = objectRect.right - objectRect.width() / 2 - (correctAnswerRect.right - correctAnswerRect.width() / 2)
            // Vertical distance between the centres, with the same sign rule: a target centre
            // below the option's gives a positive shift.
            val ytran = objectRect.top + objectRect.height() / 2 - (correctAnswerRect.top + correctAnswerRect.height() / 2)
            val a1 = ObjectAnimator.ofFloat(mView, "translationX", 0f, xtran)
            val a2 = ObjectAnimator.ofFloat(mView, "translationY", 0f, ytran)
            // The copy shrinks to nothing and fades out while it moves, so it appears to drop into
            // the target.
            val a3 = ObjectAnimator.ofFloat(mView, "scaleX", 1f, 0f)
            val a4 = ObjectAnimator.ofFloat(mView, "scaleY", 1f, 0f)
            val a5 = ObjectAnimator.ofFloat(mView, "alpha", 1f, 0f)
            val animatorSet = AnimatorSet()
            // All five animators share one accelerating 600 ms timing and start together.
            animatorSet.interpolator = AccelerateInterpolator()
            animatorSet.playTogether(a1, a2, a3, a4, a5)
            animatorSet.duration = 600L
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                // The copy is always taken off its parent at the end. The try/catch keeps an error
                // in completion from escaping the animation callback.
                override fun onAnimationEnd(animation: Animator?) {
                    try {
                        if (mView.parent is FrameLayout) {
                            (mView.parent as FrameLayout).removeView(mView)
                        }
                        // Runs only when the last correct option ends, so once per
                        // targetNode.
                        if (correct === targetNode.correctNodes.last()) {
                            completeAnmation(frameLayout, targetNode)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // Starts right away. A second call for the same question would add another set of
            // views and run completion again.
            animatorSet.start()
        }
    }

    /**
     * 完成动画，处理练习题和拖拽题
     */
    @JvmStatic
    fun completeAnmation(
        mController: FrameLayout,
        targetNode: AnswerInfoBean
    ) {
        // Does nothing for layouts other than the click-read controller. It is reached from the
        // last correct option's animation end, and from dragHandleUserClickPracticeTipAfter for a
        // right drag. It marks the target finished, posts the refresh events, updates only the
        // energy display, and then shows the redo and answer-record component.
        if (mController is CoreBookDyBaseClickReadController) {
            targetNode.isFinish = true
            // 交互框（刮刮卡）刷新
            if (targetNode.kind == 0 && targetNode.style == ANSWER_INFO_BEAN_STYLE_GUAGUA) {
                EventBus.getDefault()
                    .post(
                        NewClickRefreshEvent(
                            mController.getBaseCurrentPosition(),
                            EVENT_REFRESH_UPDATE_GUAGUAKA,
                            targetNode
                        )
                    )
            }
            //所有相关的点读区域刷新
            EventBus.getDefault().post(
                NewClickRefreshEvent(
                    mController.getBaseCurrentPosition(),
                    VIEW_INVALIDATE,
                    targetNode
                )
            )
            // The drag style adds 1 energy. Other styles add one per correct option, so 3 correct
            // options give 3.
            if (targetNode.style == ANSWER_INFO_BEAN_STYLE_DRAG) {
                if(mController is DyMagicClickReadController){
                    mController.energyHelper.updateEnergyOnlyUI(targetNode, 1)
                }
            } else {
                //在计算能量值
                val answerSize = targetNode.correctNodes.size
                if(mController is DyMagicClickReadController){
                    // Example: 3 correct options add 3. An empty correctNodes list adds 0.
                    mController.energyHelper.updateEnergyOnlyUI(targetNode, 1 * answerSize)
                }
            }
            // 查看答题记录
            mController.showRedoAnswerRecordComponent()
        }
    }

    /**
     * 绘制练习题的背景
     */
    @JvmStatic
    fun drawOptionBackground(
        canvas: Canvas?,
        answerPaint: Paint,
        practicePath: Path,
        answerInfo: AnswerInfoBean,
        bmpScale: Float,
        isDrawFeedback: Boolean = false
    ) {
        // Uses originalRect, not trackRect, so the box and marks are drawn in the page's own
        // units, scaled by bmpScale.
        val answerRect = answerInfo.originalRect
        var colors = answerRectColors[0]
        // A showType outside the four codes keeps index 0, the same colours as an unpicked option.
        // Each pair is handed whole to DyBoxHelper.drawBox.
        when (answerInfo.showType) {
            REPLY_NOT -> {
                colors = answerRectColors[0]
            }
            REPLY_RIGHT -> {
                colors = answerRectColors[1]
            }
            REPLY_WRONG -> {
                colors = answerRectColors[2]
            }
            REPLY_SELECTED -> {
                colors = answerRectColors[3]
            }
        }
        // The transparent style draws no box but still gets the tick or cross.
        if (answerInfo.style != ANSWER_INFO_BEAN_STYLE_TRANSPARENT) {
            // The box gets the rect, the colour pair, the shared paint and path, and bmpScale; the
            // paint and path are reused across calls.
            DyBoxHelper.drawBox(
                canvas,
                answerRect, colors, answerPaint, practicePath, bmpScale
            )
        }
        // REPLY_NOT and REPLY_SELECTED get no mark. The other two get one only when isDrawFeedback
        // is true, and its default of false means no marks.
        when (answerInfo.showType) {
            REPLY_RIGHT -> {
                if (isDrawFeedback) {
                    //显示对号
                    drawFeedbackImage(canvas, answerRightBmp, answerRect, bmpScale)
                }
            }
            REPLY_WRONG -> {
                if (isDrawFeedback) {
                    //显示错号
                    drawFeedbackImage(canvas, answerWrongBmp, answerRect, bmpScale)
                }
            }
        }
    }

    /**
     * 绘制答题的结果
     */
    @JvmStatic
    fun drawFeedbackImage(canvas: Canvas?, bitmap: Bitmap?, rectF: RectF, bmpScale: Float) {
        // The mark is a square whose side is the smaller of the rect height and the bitmap height
        // divided by bmpScale, centred on the rect's top-right corner. Example: rect height 40 and
        // a 60 px bitmap at scale 2 give 30, so the square spans right−15 to right+15 and top−15
        // to top+15. A null bitmap or canvas draws nothing.
        bitmap?.let {
            val min =
                min(rectF.height().toInt(), (it.height / bmpScale).toInt())
            val rightPadding = min / 2
            val bitmapRect = RectF(
                rectF.right - rightPadding,
                rectF.top - rightPadding,
                rectF.right - rightPadding + min,
                rectF.top - rightPadding + min
            )
            // A null source rect draws the whole bitmap stretched into the square, whatever its
            // aspect ratio.
            canvas?.drawBitmap(it, null, bitmapRect, null)
        }
    }
}
