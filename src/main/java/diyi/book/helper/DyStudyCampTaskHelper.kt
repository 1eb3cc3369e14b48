/*
 * Tracks study-camp tasks on a click-read book page. It saves each user action as a behavior
 * record in a local greenDAO table, adds earned energy to the progress items from the book's
 * initialization data, and drives the title bar's task-guide Lottie animation and progress bar
 * through the controller. saveBehaviorRecord stores an action, updateChapterProgress adds its
 * energy and shows feedback, and updateChapterGuide checks the matching item's completion flag,
 * may report it to the server and queue reward dialogs, and later advances the guide. The shared
 * state is the private current task: either a guide from the current page's list, or one of three
 * synthetic behaviors (click_xiaohu, behind_task, all_task_completed) once no listed task remains.
 * showFirstTaskGuide or a later advance sets that task; until one does, actions are handled as
 * off-sequence. The page-lookup methods read the same records back to find the first page where a
 * behavior is done or still open.
 */
package diyi.book.helper

import android.text.TextUtils
import com.brirafen.common.bean.StudyCampTaskDialogInfo
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.tools.extension.isNotNullAndNotEmpty
import com.brirafen.tools.utils.CommonLogger
import com.jalrorix.tools.HandlerUtils
import com.jalrorix.greendao.entity.BehaviorRecordEntity
import com.jalrorix.greendao.DaoManager
import com.jalrorix.util.Utils
import diyi.book.DialogTaskManager
import diyi.book.bean.PagesDTO
import diyi.book.bean.Progress
import diyi.book.bean.StudyCampTaskGuideInfo
import diyi.book.bean.StudyCampTaskProgressInfo
import diyi.book.controller.DyBaseClickReadController
import diyi.book.controller.DyMagicClickReadController
import diyi.book.greendao.gen.BehaviorRecordEntityDao

/**
 * 学习营相关的业务逻辑
 *
 * @param mController 点读控制器
 */
class DyStudyCampTaskHelper(val mController: DyBaseClickReadController) {

    /**
     * The task behavior strings below are compared against the behavior fields of records, page
     * guides and progress items everywhere in this class, so changing one stops data carrying the
     * old string from matching. taskBehaviorNameList holds the seven real task behaviors and none
     * of the three synthetic guide behaviors; it is a var, so callers can replace it through the
     * static accessor.
     */
    companion object {

        /**
         * 学习营的任务行为名称
         */
        @JvmStatic
        var taskBehaviorNameList: List<String> = mutableListOf(
            TASK_CLICK_READ,
            TASK_FOLLOW,
            TASK_TRACK_RECITE,
            TASK_PUNCH_EXERCISE,
            TASK_MAGIC_CLASS,
            TASK_PRACTICE,
            TASK_PRONOUNCE_EXERCISE
        )

        /**
         * Holds two of the seven behaviors from the list above, the video and punch-in ones;
         * unlike that list it is a read-only val exposed as a plain static field.
         */
        @JvmField
        val taskBehaviorList: List<String> = mutableListOf(
            TASK_MAGIC_CLASS,
            TASK_PUNCH_EXERCISE,
        )

        // 背诵
        const val TASK_TRACK_RECITE = "track_recite"

        // 练习
        const val TASK_PRACTICE = "practice"

        // 跟读
        const val TASK_FOLLOW = "follow"

        // 点读
        const val TASK_CLICK_READ = "click_read"

        // 发音练习
        const val TASK_PRONOUNCE_EXERCISE = "pronounce_exercise"

        // 主观打卡
        const val TASK_PUNCH_EXERCISE = "punch_exercise"

        // 课本魔法课
        const val TASK_MAGIC_CLASS = "magic_class"

        /** 点呼呼的任务引导 */
        const val TASK_CLICK_XIAOHU = "click_xiaohu"

        /** 超前任务 */
        const val TASK_BEHIND = "behind_task"

        /** 全部任务完成 */
        const val TASK_ALL_COMPLETES = "all_task_completed"


        // lottie 文件资源路径
        // 进度条动画
        const val HOST_LOTTIE_TIPS = "study_camp_lottie_tips"

        // 过渡动画总文件夹
        const val HOST_LOTTIE_TRANSITION = "study_camp_lottie_transition"

        ////////////////////////// 小任务动画 //////////////////////////
        const val PATH_RECITE_ENERGY = "/recite_energy/"

        /**
         * Folder used for the behind_task synthetic guide in getTaskGuideLottieResource.
         */
        const val PATH_BEHIND_TASK_ENERGY = "/behind_task_energy/"

        /**
         * Folder used for the click_xiaohu synthetic guide in getTaskGuideLottieResource.
         */
        const val PATH_AHEAD_TASK_ENERGY = "/click_xiaohu_task_energy/"

        const val PATH_CLICK_READ_ENERGY = "/click_read_energy/"

        const val PATH_FOLLOW_ENERGY = "/follow_energy/"

        const val PATH_PRONOUNCE_EXERCISE_ENERGY = "/pronounce_exercise_energy/"

        const val PATH_PUNCH_EXERCISE_ENERGY = "/punch_exercise_energy/"

        // 全部完成
        const val PATH_ALL_TASK_COMPLETE_ENERGY = "/all_task_complete_energy/"

        const val PATH_PRACTICE_ENERGY = "/practice_energy/"

        const val PATH_MAGIC_CLASS_ENERGY = "/magic_class_energy/"

        // lottie 信息
        const val LOTTIE_DATA_JSON = "data.json"
        /**
         * Every path constant starts and ends with a slash, so host + path + this name joins with
         * no extra separators, e.g. study_camp_lottie_tips/recite_energy/images.
         */
        const val LOTTIE_IMAGE_FOLDER = "images"

        /**
         * 文字对应中文名称
         */
        fun behaviorLabel(behavior: String?) = when (behavior) {
            // Only the seven real behaviors get a label; the synthetic guide behaviors, null and
            // any unknown string fall to the empty label.
            TASK_TRACK_RECITE -> "背诵"
            TASK_PRACTICE -> "练习"
            TASK_FOLLOW -> "跟读"
            TASK_CLICK_READ -> "点读"
            TASK_PRONOUNCE_EXERCISE -> "发音练习"
            TASK_MAGIC_CLASS -> "视频"
            TASK_PUNCH_EXERCISE -> "打卡"
            else -> ""
        }

    }

    /** 当前期望进行的任务 */
    private var mCurrentTaskInfo: StudyCampTaskGuideInfo? = null

    /** 任务能量数值 */
    var practiceEnergy = 0

    /**
     * 保存行为记录
     *
     * @param recordEntity
     */
    fun saveBehaviorRecord(recordEntity: BehaviorRecordEntity) {
        // Overwrites whatever section_topic_id the caller set with the current page's first guide
        // topic, or "-1" when there is none. The record is therefore keyed to the page shown now.
        // The lookup below matches on every key field, including plan and logged-in user, and
        // expects at most one row.
        recordEntity.setSection_topic_id(getSectionTopicId())
        CommonLogger.commonLogger("saveBehaviorRecord", "plan_id:${getPlanID()}")
        val behaviorRecordEntity = getBehaviorRecordDao().queryBuilder()
            .where(
                BehaviorRecordEntityDao.Properties.Plan_id.eq(getPlanID()),
                BehaviorRecordEntityDao.Properties.User_id.eq(Utils.getLoginUserId(mController.context)),
                BehaviorRecordEntityDao.Properties.Book_id.eq(recordEntity.book_id),
                BehaviorRecordEntityDao.Properties.Section_id.eq(recordEntity.section_id),
                BehaviorRecordEntityDao.Properties.Page_id.eq(recordEntity.page_id),
                BehaviorRecordEntityDao.Properties.Behavior.eq(recordEntity.behavior),
                BehaviorRecordEntityDao.Properties.Behavior_id.eq(recordEntity.behavior_id),
                BehaviorRecordEntityDao.Properties.Section_topic_id.eq(recordEntity.section_topic_id),
            ).build().unique()
        CommonLogger.commonLogger("saveBehaviorRecord", "tempEntity：$behaviorRecordEntity")
        // A new key combination is inserted with plan and user stamped. A repeat of the same
        // combination is written again only for the video behavior; for every other behavior a
        // duplicate action leaves the table unchanged.
        if (behaviorRecordEntity == null) {
            CommonLogger.commonLogger("saveBehaviorRecord", "保存")
            recordEntity.plan_id = getPlanID()
            recordEntity.user_id = Utils.getLoginUserId(mController.context)
            getBehaviorRecordDao().insertOrReplace(recordEntity)
        } else {
            if (TextUtils.equals(recordEntity.behavior, TASK_MAGIC_CLASS)) {
                CommonLogger.commonLogger("saveBehaviorRecord", "视频观看保存")
                // Video energy accumulates across views: an existing row with energyNum 3 plus a
                // new watch worth 2 is rewritten with 5.
                val newEnergyNum = behaviorRecordEntity.energyNum + recordEntity.energyNum

                // The loaded row gets the incoming key fields, which already equal the queried
                // ones, and is passed back to insertOrReplace. Reusing the loaded entity makes the
                // write target that same row.
                behaviorRecordEntity.plan_id = getPlanID()
                behaviorRecordEntity.user_id = Utils.getLoginUserId(mController.context)
                behaviorRecordEntity.book_id = recordEntity.book_id
                behaviorRecordEntity.page_id = recordEntity.page_id
                behaviorRecordEntity.section_id = recordEntity.section_id
                behaviorRecordEntity.behavior = recordEntity.behavior
                behaviorRecordEntity.behavior_id = recordEntity.behavior_id
                behaviorRecordEntity.section_topic_id = recordEntity.section_topic_id
                behaviorRecordEntity.energyNum = newEnergyNum

                getBehaviorRecordDao().insertOrReplace(behaviorRecordEntity)
            }
        }
    }

    /**
     * 当前存在任务时需要弹出引导的动画
     */
    fun showFirstTaskGuide(): Pair<String, String>? {
        // Returns the (json path, image folder) pair for the guide animation when a page opens. It
        // returns null when the page has no guide list or every listed guide is already clicked.
        // In that null case and in both empty-list cases it releases the controller's resources,
        // the same call handleProgressByBehavior uses when no progress item matches.
        val taskList = getCurrentTaskList()
        // 先处理是首页的逻辑
        taskList?.let { list ->
            // 1.当前服务器没有返回任何具体任务了，但是该任务是首页，显示预习超前的动画（也就是全部任务达成后的动画）
            if (list.size == 0 && mController.currentPage.sectionId == null) {
                // The synthetic guide picked in either empty-list branch is not stored as the
                // current task. That field keeps whatever value it had before, so later calls do
                // not enter synthetic-guide mode from here.
                val taskInfo = getPrefaceCustomBehaviorGuide()
                mController.releaseResources()
                return getTaskGuideLottieResource(true, taskInfo.behavior)
            } else if (list.size == 0 && mController.currentPage.sectionId != null) {
                // 2.服务器返回任务是空，不是首页，显示自定义行为的动画
                val taskInfo = getCustomBehaviorGuide()
                mController.releaseResources()
                return getTaskGuideLottieResource(true, taskInfo.behavior)
            } else {
                // 3.服务器返回任务中显示未完成的时候
                for (tempTaskInfo in list) {
                    // Scans in list order and takes the first unclicked guide as the current task,
                    // then draws its progress bar. For example, guides [click_read clicked,
                    // follow, practice] select follow.
                    if (!tempTaskInfo.clicked) { // 第一个没完成的（执行动画）
                        mCurrentTaskInfo = tempTaskInfo
                        handleProgressByBehavior()
                        return getTaskGuideLottieResource(
                            true,
                            mCurrentTaskInfo?.behavior
                        )
                    }
                }
            }
        }
        // 奇怪的情况
        mController.releaseResources()
        return null
    }

    /**
     * 根据行为更新学习营的进度
     */
    fun updateChapterProgress(recordEntity: BehaviorRecordEntity) {
        // Gets the progress items for the record's section, keyed by the section id as a string.
        // It adds the record's energy to the first item with the same behavior and
        // section_topic_id and returns; later items are not touched. No initialization data, no
        // section entry or no match means nothing changes.
        CommonLogger.functionEnter(
            "updateChapterProgress",
            "recordEntity:${recordEntity.behavior}"
        )
        val behaviorList =
            mController.activity.getBookInitializeBean()?.convertTasks()
                ?.get(recordEntity.section_id.toString())
        behaviorList?.let {
            for (item in behaviorList) {
                if (TextUtils.equals(
                        item.behavior,
                        recordEntity.behavior
                    ) && TextUtils.equals(item.section_topic_id, recordEntity.section_topic_id)
                ) {
                    // For example, current_process 4 plus energyNum 2 becomes 6, and any feedback
                    // then shows 6 of total_process in the item's unit.
                    item.current_process += recordEntity.energyNum
                    val behavior = recordEntity.behavior
                    // Feedback appears only when the record's behavior is the one the guide points
                    // at, or while a synthetic guide is showing. Energy from other behaviors is
                    // still added, just without feedback.
                    if (TextUtils.equals(
                            behavior,
                            mCurrentTaskInfo?.behavior
                        ) || isOtherTaskGuide()
                    ) {
                        mController.showFeedback(
                            item.current_process,
                            item.total_process,
                            item.unit
                        )
                    }
                    return
                }
            }
        }
    }

    /**
     * 根据用户行为，执行小任务的判断逻辑，来判断完成未完成
     *
     * @param recordEntity 用户行为记录，比如进阶练习根据点击反馈完成情况，判断是否被完成
     */
    fun updateChapterGuide(recordEntity: BehaviorRecordEntity) {
        // Uses the same first-match lookup as updateChapterProgress. A completed item not yet
        // reported goes to the server through campTaskCompleted with the current page's cycle id.
        // Every other match, whether complete and reported or still incomplete, goes straight to
        // the delayed guide change. If there is no match, nothing happens.
        CommonLogger.functionEnter("updateChapterGuide", "recordEntity:${recordEntity.behavior}")
        val behaviorList =
            mController.activity.getBookInitializeBean()?.convertTasks()
                ?.get(recordEntity.section_id.toString())
        behaviorList?.let {
            for (item in behaviorList) {
                if (TextUtils.equals(
                        item.behavior,
                        recordEntity.behavior
                    ) && TextUtils.equals(item.section_topic_id, recordEntity.section_topic_id)
                ) {
                    if (item.isCompleted && !item.isHasReport) {
                        CommonLogger.commonLogger("request campTaskCompleted")
                        // 如果完成了，看看有没有上报过
                        mController.wisdomComponentVm.campTaskCompleted(
                            recordEntity.behavior,
                            recordEntity.book_id,
                            recordEntity.section_id.toString(),
                            recordEntity.page_id,
                            getCurrentCycleTaskID(),
                            object : NetJavaListener<StudyCampTaskDialogInfo> {
                                // Only a non-null reply marks the item reported and processes the
                                // reward dialogs; a null reply ends here with no guide change at
                                // all.
                                override fun onSuccess(taskDialogInfo: StudyCampTaskDialogInfo?) {
                                    if (taskDialogInfo != null) {
                                        CommonLogger.commonLogger("completed success")
                                        chapterBehaviorCompleted(
                                            recordEntity.section_id.toString(),
                                            recordEntity.behavior,
                                            recordEntity.section_topic_id
                                        )?.apply {
                                            // The item is fetched again through
                                            // chapterBehaviorCompleted when the reply arrives; if
                                            // that lookup now finds nothing, the flag is simply
                                            // not set.
                                            this.isReport = true
                                        }
                                        // 处理完成协议返回的信息
                                        checkDialogLogic(
                                            taskDialogInfo,
                                            recordEntity
                                        )
                                    }
                                }

                                // The error path uses the default 2000 ms delay, since no dialog
                                // will be shown.
                                override fun onError(throwable: Throwable?) {
                                    CommonLogger.commonLogger("completed error")
                                    // 这里即使报了错，也要换动画
                                    delayChangeTaskGuideStatus(recordEntity)
                                }
                            })
                    } else {
                        delayChangeTaskGuideStatus(recordEntity)
                    }
                    return
                }
            }
        }
    }

    /**
     * 处理完成协议返回的信息
     *
     * @param taskDialogInfo
     */
    private fun checkDialogLogic(
        taskDialogInfo: StudyCampTaskDialogInfo,
        recordEntity: BehaviorRecordEntity,
    ) {
        // Queues one dialog per reward entry with DialogTaskManager. The guide change then waits
        // for a dismissal that reports dialog type 0 and runs 1000 ms after it, instead of after
        // the default 2000. A null or empty reward list changes the guide after the default delay.
        val dialogList = taskDialogInfo.reward_list
        if (dialogList.isNotNullAndNotEmpty()) {
            dialogList?.forEach { dialogInfo ->
                DialogTaskManager.addDialog(
                    mController.activity,
                    dialogInfo,
                    mController.bookId,
                    object : DialogTaskManager.DismissListener {
                        // A null type or any type other than 0 leaves the guide alone, so this
                        // path advances only through a type-0 dismissal. Several type-0 dismissals
                        // each schedule their own change.
                        override fun onDismiss(dialogType: Int?) {
                            if (dialogType == null)
                                return
                            if (dialogType == 0) {
                                CommonLogger.commonLogger(
                                    "checkDialogLogic",
                                    "onDismiss", "dialogType:$dialogType"
                                )
                                delayChangeTaskGuideStatus(recordEntity, delay = 1000)
                            }
                        }
                    }
                )
                // alert_type only chooses a log message here; it affects neither which dialog is
                // queued nor how the guide changes.
                when (dialogInfo.alert_type) {
                    0 -> {
                        CommonLogger.commonLogger("checkDialogLogic", "任务完成")
                    }
                    1 -> {
                        CommonLogger.commonLogger("checkDialogLogic", "章节任务完成")
                    }
                    2 -> {
                        CommonLogger.commonLogger("checkDialogLogic", "全部任务完成")
                    }
                    3 -> {
                        CommonLogger.commonLogger("checkDialogLogic", "打卡成功完成")
                    }
                }
            }
        } else {
            delayChangeTaskGuideStatus(recordEntity)
        }
    }


    /**
     * 任务完成，任务或者弹窗完成后调
     * @param recordEntity
     */
    private fun delayChangeTaskGuideStatus(
        recordEntity: BehaviorRecordEntity,
        delay: Long = 2000
    ) {
        // Posts the work through HandlerUtils after the delay, so it reads the controller's
        // current page as it is when the post runs, not when it was scheduled. Non-video records
        // go straight to changeTaskGuideStatus.
        CommonLogger.functionEnter("delayChangeTaskGuideStatus", "delay:$delay")
        // 延迟 delay 毫秒后切换任务提示
        HandlerUtils.postDelayed({
            // 视频只观看部分时不足以完成任务，这里需要检查学分
            if (TextUtils.equals(recordEntity.behavior, TASK_MAGIC_CLASS)) {
                CommonLogger.ifExecute("delayChangeTaskGuideStatus", "观看视频")
                // For video, the guide changes only if some embedded-video control on the current
                // page has a saved record whose energy reaches that control's once-score.
                // Otherwise, and also when the page has no control info, the post does nothing.
                if (mController.currentPage.hasControllInfo()) {
                    // Reads records from the database by book, section, behavior and topic, so the
                    // video energy accumulated by saveBehaviorRecord is what gets compared.
                    val behaviorList = queryBehaviorRecord(
                        recordEntity.book_id,
                        recordEntity.section_id,
                        recordEntity.behavior,
                        recordEntity.section_topic_id,
                    )
                    mController.currentPage.control_info?.let {
                        for (controlBean in it) {
                            if (controlBean.getDetail("控制类型") == "嵌入视频") {
                                // The id and score details are parsed with toInt, so each
                                // embedded-video control must carry numeric strings there or the
                                // posted task throws.
                                val controlId = controlBean.getDetail("关联交互点id").toInt()
                                val onceScore = controlBean.getDetail("单次学分").toInt()
                                if (behaviorRecordContains(
                                        behaviorList,
                                        controlId,
                                        true,
                                        onceScore
                                    )
                                ) {
                                    CommonLogger.functionExecute(
                                        "delayChangeTaskGuideStatus",
                                        "changeTaskGuideStatus"
                                    )
                                    changeTaskGuideStatus(recordEntity)
                                    return@postDelayed
                                }
                            }
                        }
                    }
                    return@postDelayed
                }
            } else {
                CommonLogger.elseExecute("delayChangeTaskGuideStatus", "changeTaskGuideStatus")
                changeTaskGuideStatus(recordEntity)
            }
        }, delay)
    }

    /**
     * 改变任务引导动画
     *
     * @param recordEntity
     */
    private fun changeTaskGuideStatus(recordEntity: BehaviorRecordEntity) {
        // 如果存在跳跳的其他的行为，那么弹出去的是自定义行为
        // 在这个场景下，一直显示的是依次轮换跳跳的样式，不更新进度条
        if (isOtherTaskGuide()) {
            // In synthetic-guide mode an action never advances the sequence. The synthetic guide
            // is recomputed, and the animation is swapped only when its behavior differs, e.g.
            // behind_task turning into all_task_completed once the cycle completes. The current
            // task field is not updated here, and mController must be a DyMagicClickReadController
            // for the cast.
            val customBehaviorGuide = getCustomBehaviorGuide()
            if (!TextUtils.equals(customBehaviorGuide.behavior, mCurrentTaskInfo?.behavior)) {
                // 跳跳的状态需要更新
                val lottieResource = getTaskGuideLottieResource(true, customBehaviorGuide.behavior)
                (mController as DyMagicClickReadController).titleProComponent.changeStudyCampLottie(
                    lottieResource
                )
            }
            // 这里是跳跳，不需要做任何的处理
            return
        }
        // An action whose behavior equals the current guide's and whose behavior_id equals the
        // guide's node_id marks that guide clicked and advances to the next one.
        if (TextUtils.equals(recordEntity.behavior, mCurrentTaskInfo?.behavior) && (TextUtils.equals(
                recordEntity.behavior,
                mCurrentTaskInfo?.behavior
            ) && recordEntity.behavior_id == mCurrentTaskInfo?.node_id)
        ) {
            mCurrentTaskInfo?.clicked = true
            queryNextTaskAndChangeLottie()
        } else { // 先判断是不是洗牌，用户乱来的行为，只消除
            // Any other action marks only the first guide on this page with the same behavior and
            // node id, then hands over to handleShuffleClick. If no guide matches, nothing
            // changes.
            getCurrentTaskList()?.let { taskList ->
                taskList.forEach { taskGuideInfo ->
                    if (TextUtils.equals(
                            taskGuideInfo.behavior,
                            recordEntity.behavior
                        ) && taskGuideInfo.node_id == recordEntity.behavior_id
                    ) {
                        taskGuideInfo.clicked = true
                        handleShuffleClick(recordEntity)
                        return
                    }
                }
            }
        }

    }

    /**
     * 点击了乱来的地方，给一个消除的逻辑
     */
    private fun handleShuffleClick(recordEntity: BehaviorRecordEntity) {
        // An off-sequence action of another behavior only marks that behavior's guides clicked
        // once its progress item is complete; the animation is untouched. An action of the current
        // behavior on a different node also advances the guide when that behavior's progress is
        // complete, since all its guides, including the current one, are then marked clicked.
        val behavior = recordEntity.behavior
        if (!TextUtils.equals(behavior, mCurrentTaskInfo?.behavior)) {
            // 用户的行为不是当前正在执行的行为，直接更新进度
            handleBehaviorCompleted(recordEntity)
        } else {
            if (recordEntity.behavior_id == mCurrentTaskInfo?.node_id) {
                // 不用去处理这个动画，用户点击的就是当前的动画
                return
            }
            // 用户已经异常点击了，但是有可能不是它
            if (handleBehaviorCompleted(recordEntity)) {
                queryNextTaskAndChangeLottie()
            }
        }
    }

    /**
     * 查询是不是拥有完成当前任务的能力
     */
    private fun behaviorRecordContains(
        behaviorRecordList: List<BehaviorRecordEntity>,
        control_id: Int,
        isVideo: Boolean = false,
        onceScore: Int = -1
    ): Boolean {
        // Returns true on the first record whose behavior_id equals control_id. For video that
        // record must also have energyNum at least onceScore: onceScore 10 rejects a record with 7
        // and accepts one with 12. Without isVideo the default onceScore of -1 is never read. An
        // empty list gives false.
        for (behaviorRecord in behaviorRecordList) {
            if (behaviorRecord.behavior_id == control_id) {
                if (!isVideo) {
                    // 一般情况
                    return true
                } else {
                    // 视频的情况
                    if (behaviorRecord.energyNum >= onceScore) {
                        // 视频得到的分数达到单次学分才满充能
                        return true
                    }
                }
            }
        }
        // 没有匹配到对应的控件
        return false
    }

    /**
     * 队列中的下一个，然后通过这个进行动画切换
     */
    private fun queryNextTaskAndChangeLottie() {
        CommonLogger.commonLogger(
            "changeTaskGuideStatus",
            "mCurrentTaskInfo:${mCurrentTaskInfo?.behavior}"
        )
        // If the controller is already released the switch runs now. Otherwise onRelease is called
        // first and the switch is posted 600 ms later on the controller's handler; when that
        // handler is null, nothing is posted.
        if (mController.isReleased) {
            queryNextTaskAndChangeLottieExec()
        } else {
            mController.onRelease()
            // 延时执行任务切换
            mController.handler?.postDelayed(
                {
                    queryNextTaskAndChangeLottieExec()
                },
                600
            );
        }
    }

    /**
     * 切换下一个任务的提示动画，如果右边的下一个已经完成了，继续向右查找
     */
    private fun queryNextTaskAndChangeLottieExec() {
        // The next task is computed from the current one before anything changes. In
        // synthetic-guide mode the new animation replaces the old one directly; otherwise
        // changeTaskLottie plays the old behavior's transition first, or does nothing when the
        // behavior stays the same.
        val nextTask = getCurrentPageNextTask(mCurrentTaskInfo)
        CommonLogger.commonLogger(
            "queryNextTaskAndChangeLottieExec", "nextTask:${nextTask?.behavior}"
        )
        // 是不是从跳跳要过去其他的动画
        if (isOtherTaskGuide()) {
            changeOtherTaskLottie(nextTask?.behavior)
        } else {
            changeTaskLottie(mCurrentTaskInfo?.behavior, nextTask?.behavior)
        }
        // needChangeProgress must be taken before the current task is overwritten: follow to
        // another follow guide keeps the bar, while follow to practice redraws it. The later
        // isOtherTaskGuide call sees the new task, so moving into a synthetic guide never redraws
        // the progress bar.
        val needChangeProgress = !TextUtils.equals(
            mCurrentTaskInfo?.behavior,
            nextTask?.behavior
        )
        mCurrentTaskInfo = nextTask
        if (!isOtherTaskGuide() && needChangeProgress) {
            handleProgressByBehavior()
        }
    }

    /**
     * 查询当前页的下一个任务
     */
    private fun getCurrentPageNextTask(currentTask: StudyCampTaskGuideInfo?): StudyCampTaskGuideInfo? {
        // 1.找到当前页的任务列表位置，得到下一个进行中的任务（返回需要执行动画的任务）
        val currentTaskList = getCurrentTaskList()
        // A task not found in the list, such as a null current task, gives indexOf -1, so the scan
        // starts at index 0. A null page list returns null.
        currentTaskList?.let { list ->
            val currentIndex = list.indexOf(currentTask)
            CommonLogger.commonLogger("currentIndex:$currentIndex")
            // When the current task is last, e.g. index 2 in a three-item list, the result is a
            // synthetic guide from getCustomBehaviorGuide.
            if (currentIndex + 1 >= list.size) {
                // 2.当前进行中任务已经达到了当前的最右位置，替换跳跳的动画
                return getCustomBehaviorGuide()
            } else {
                // 3.找到右边未完成的进行中任务
                var tempIndex = currentIndex + 1
                // Worked scan with list [A, B clicked, C, D] and current A: B is skipped as
                // clicked, then C is checked. C is returned if its progress item exists and is
                // incomplete; otherwise D is tried. Running past the end yields a synthetic guide.
                while (tempIndex < list.size) {
                    val tempTask = list[tempIndex]
                    if (tempTask.clicked) { // 如果任务是已经点过的，都不用换动画了，可以去向右再移动一位
                        tempIndex++
                    } else {
                        // 去查看这个任务对应的理论分数和实际分数来做下一个任务的判断
                        val chapterBehavior = chapterBehaviorCompleted(
                            tempTask.section_id.orEmpty(),
                            tempTask.behavior,
                            tempTask.section_topic_id,
                        )
                        if (chapterBehavior != null) {
                            if (!chapterBehavior.isCompleted) {
                                //这个行为还未完成
                                return tempTask
                            } else {
                                //这个行为已经完成
                                tempIndex++
                            }
                        } else {
                            // 没有对应的进度信息，继续向右查找
                            tempIndex++
                        }
                    }
                }
                // 查询到末尾的情况
                return getCustomBehaviorGuide()
            }
        }
        return null
    }

    /**
     * 更新进度条进度
     */
    private fun handleProgressByBehavior() {
        // Keys on the page's section id and shows the first progress item matching the current
        // task's behavior and topic. Without initialization data it returns without releasing
        // anything; with data but no matching item it releases the controller's resources.
        val sectionId = mController.currentPage.sectionId
        CommonLogger.functionEnter("handleProgressByBehavior", "sectionId:$sectionId")
        val bookInitializeBean = mController.activity.getBookInitializeBean() ?: return
        val behaviorList = bookInitializeBean.convertTasks()?.get(sectionId)
        var findTask = false
        behaviorList?.let {
            for (item in behaviorList) {
                if (TextUtils.equals(
                        item.behavior,
                        mCurrentTaskInfo?.behavior
                    ) && TextUtils.equals(item.section_topic_id, mCurrentTaskInfo?.section_topic_id)
                ) {
                    CommonLogger.commonLogger(
                        "handleProgressByBehavior",
                        "current_process:${item.current_process}",
                        "total_process:${item.total_process}",
                        "unit:${item.unit}"
                    )
                    mController.showProgress(
                        Progress(
                            item.current_process,
                            item.total_process,
                            item.unit
                        )
                    )
                    findTask = true
                    break
                }
            }
        }
        // 没有找到，需要隐藏任务进度条
        if (!findTask) {
            mController.releaseResources()
        }
    }

    /**
     * 处理 behavior 更新的任务状态
     *
     * @param recordEntity
     */
    private fun handleBehaviorCompleted(recordEntity: BehaviorRecordEntity): Boolean {
        // When the progress item for the record's section, behavior and topic is complete, every
        // guide on the current page with that behavior is marked clicked, whatever its node or
        // topic, and true is returned. For example, a completed practice item marks both practice
        // guides on a page that has two. An incomplete or missing item returns false and marks
        // nothing.
        val behaviorList =
            chapterBehaviorCompleted(
                recordEntity.section_id.toString(),
                recordEntity.behavior,
                recordEntity.section_topic_id
            )
        // 如果是完成任务的逻辑，那么更新任务状态
        if (behaviorList != null && behaviorList.isCompleted) {
            // 过一遍所有的，并且全部更新为实际完成的状态
            getCurrentTaskList()?.forEach { task ->
                if (TextUtils.equals(
                        task.behavior,
                        recordEntity.behavior
                    )
                ) {
                    task.clicked = true
                }
            }
            return true
        }
        return false
    }

    /**
     * 查询章节中对应行为的任务进度信息
     *
     * @param section_id
     * @param behavior
     * @param section_topic_id
     */
    private fun chapterBehaviorCompleted(
        section_id: String,
        behavior: String?,
        section_topic_id: String?,
    ): StudyCampTaskProgressInfo? {
        // Returns the first progress item in the section whose behavior and section_topic_id both
        // equal the arguments, or null when the initialization data, the section key or a match is
        // absent; callers read isCompleted from it themselves. TextUtils.equals treats two nulls
        // as equal, so a null behavior matches an item whose behavior is null.
        val behaviorList =
            mController.activity.getBookInitializeBean()?.convertTasks()?.get(section_id)
        if (behaviorList != null) {
            for (bean in behaviorList) {
                if (TextUtils.equals(
                        bean.behavior,
                        behavior
                    ) && TextUtils.equals(bean.section_topic_id, section_topic_id)
                ) {
                    return bean
                }
            }
        }
        return null
    }


    /**
     * 切换到下一个行为的提示动画
     *
     * @param nextBehavior
     */
    private fun changeOtherTaskLottie(nextBehavior: String?) {
        // Shows the target's tips animation at once with no transition step; it is called when the
        // current task is synthetic. mController must be a DyMagicClickReadController, as the cast
        // throws otherwise.
        val nextLottie = getTaskGuideLottieResource(true, nextBehavior)
        (mController as DyMagicClickReadController).titleProComponent.changeStudyCampLottie(
            nextLottie
        )
    }


    /**
     * 切换任务动画
     */
    private fun changeTaskLottie(oldBehavior: String?, currentBehavior: String?) {
        // If the behavior is the same, the running animation already fits, so nothing is swapped.
        // Otherwise the old behavior's transition animation plays and the new behavior's tips
        // animation replaces it 450 ms later. For example, follow to practice shows
        // study_camp_lottie_transition/follow_energy/data.json, then
        // study_camp_lottie_tips/practice_energy/data.json.
        if (TextUtils.equals(oldBehavior, currentBehavior)) {
            return
        }
        // 先把当前任务切换为过渡动画
        val lastLottie = getTaskGuideLottieResource(false, oldBehavior)
        val nextLottie = getTaskGuideLottieResource(true, currentBehavior)
        (mController as DyMagicClickReadController).titleProComponent.changeStudyCampLottie(
            lastLottie
        )
        // 最后切换为真实的下一个进度圈动画
        HandlerUtils.postDelayed({
            // The cast a few lines above has already narrowed mController, which is why this call
            // needs no cast of its own.
            mController.titleProComponent.changeStudyCampLottie(nextLottie)
        }, 450)
    }


    /**
     * 判断当前的behavior是否已经无任务可继续做了
     *
     * @return
     */
    private fun isOtherTaskGuide(): Boolean {
        // True only for the three synthetic behaviors. A null current task gives false, so before
        // any guide is chosen actions go through the regular-sequence branches.
        return mCurrentTaskInfo?.behavior == TASK_CLICK_XIAOHU
                || mCurrentTaskInfo?.behavior == TASK_BEHIND
                || mCurrentTaskInfo?.behavior == TASK_ALL_COMPLETES
    }

    //////////////////// 数据库兼容性保存  ////////////////////


    /**
     * 用新的 section_topic_id 替换原有记录
     */
    private fun updateChangedEntity(entity: BehaviorRecordEntity, latestSectionTopicId: String) {
        // Rewrites the record by deleting the loaded row first and then inserting a fresh entity
        // with the same field values and the new topic id. The loaded entity is not updated in
        // place.
        CommonLogger.commonLogger(
            "updateChangedEntity",
            "entity.pageId:${entity.page_id}",
            "entity.behavior:${entity.behavior}",
            "entity.behavior_id:${entity.behavior_id}",
            "entity.section_topic_id:${entity.section_topic_id}",
            "latestSectionTopicId:$latestSectionTopicId"
        )
        // 复制原来的记录
        val newEntity = BehaviorRecordEntity().apply {
            this.plan_id = entity.plan_id
            this.user_id = entity.user_id
            this.book_id = entity.book_id
            this.page_id = entity.page_id
            this.section_id = entity.section_id
            this.behavior = entity.behavior
            this.behavior_id = entity.behavior_id
            this.section_topic_id = latestSectionTopicId
            this.energyNum = entity.energyNum
        }
        getBehaviorRecordDao().delete(entity)
        getBehaviorRecordDao().insertOrReplace(newEntity)
    }


    /**
     * 按页码对应的组合编号更新各章节记录的 section_topic_id
     */
    fun updateSectionDatabase(map: Map<String, Int>, sectionIdList: List<Int>) {
        // Map keys are page ids as strings and values are topic numbers. Each record of each
        // listed section whose page is in the map gets section_topic_id "<sectionId>_<topic>":
        // section 12 with page 305 mapped to 3 gives "12_3". Records whose page is absent, or
        // whose topic id already matches, are left alone. Any exception stops the remaining work
        // but is only logged, and rewrites done before it stay in the table.
        try {
            for (sectionId in sectionIdList) {
                // 查询该章节的所有行为记录
                val recordList = querySectionCompletedRecord(mController.bookId, sectionId)
                recordList.forEach { entity ->
                    val topicId = map[entity.page_id.toString()]
                    val latestSectionTopicId = if (topicId != null) "${sectionId}_$topicId" else null
                    if (latestSectionTopicId != null) {
                        if (!TextUtils.equals(
                                latestSectionTopicId,
                                entity.section_topic_id
                            )
                        ) {
                            // 更新
                            updateChangedEntity(entity, latestSectionTopicId)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CommonLogger.commonLogger("updateSectionDatabase", "异常信息" + e.message)
        }
    }


    /**
     * 查找第一个已完成或未完成该行为的页面位置，return -1 为没找到页码
     *
     * @param section_id  章节id
     * @param behavior
     * @param isComplete true 找第一个已完成的，false 找第一个未完成的
     * @return
     */
    fun findFirstNotOrCompletePage(
        section_id: Int?,
        behavior: String?,
        isComplete: Boolean,
        targetPageIds: String?,
        sectionTopicId: String?,
    ): Int {
        // Returns a page position, or -1 when any input is missing: the section id, the target
        // page list, the page map (present only when the controller is a
        // DyMagicClickReadController) or the behavior.
        if (section_id == null) {
            return -1
        }
        val sectionId: Int = section_id
        // targetPageIds is a comma-separated list such as "101,102". Each entry must parse as Int,
        // and ids with no page in the map are skipped, so the search runs over the remaining pages
        // in the given order.
        val targetPageIdList = targetPageIds?.split(",")
        val claController = mController as? DyMagicClickReadController
        val newBookDataMap = claController?.newBook?.map
        if (!targetPageIdList.isNullOrEmpty() && newBookDataMap != null) {
            val pages: MutableList<PagesDTO> = mutableListOf()
            for (i in targetPageIdList.indices) {
                val page = newBookDataMap[targetPageIdList[i].toInt()]
                if (page != null) {
                    pages.add(page)
                }
            }
            if (behavior != null) {
                val bookId = mController.bookId
                // A null sectionTopicId is queried as "-1", the value saveBehaviorRecord stores
                // when the page's guide list or its first topic is missing, so those records are
                // found.
                val behaviorList =
                    queryBehaviorRecord(bookId, sectionId, behavior, sectionTopicId ?: "-1")
                // 查询对应的页码，是不是已经有了behavior行为
                return selectBehaviorEvent(behavior, isComplete, pages, behaviorList)
            }
        }
        return -1
    }

    /**
     * 查询相应页当前任务的完成状态
     *
     * @param behavior    点读，练习，背诵，跟读
     * @param isComplete  true 找第一个已完成的，false 找第一个未完成的
     * @param pageList    要查找的页面
     * @param behaviorRecordList 当前用户的学习记录
     */
    private fun selectBehaviorEvent(
        behavior: String,
        isComplete: Boolean,
        pageList: List<PagesDTO>,
        behaviorRecordList: List<BehaviorRecordEntity>
    ): Int {
        // Scans pages in list order and each page's controls in order; the returns inside forEach
        // leave selectBehaviorEvent itself because forEach is inline. With isComplete true, the
        // first page holding any recorded control wins. With false, the first page holding any
        // unrecorded control wins, even if its other controls are done. Behaviors with no branch,
        // such as the synthetic ones, give -1.
        CommonLogger.functionEnter(
            "selectBehaviorEvent",
            "isComplete:$isComplete",
            "behavior:${behavior}"
        )
        pageList.forEach { page ->
            when (behavior) {
                TASK_CLICK_READ -> {
                    // 遍历是不是有点读控制
                    if (page.hasClickTrack()) {
                        if (page.track_info != null) {
                            // 遍历所有的track_info，判断是不是记录中存在
                            for (trackInfoBean in page.track_info) {
                                if (isComplete) {
                                    if (behaviorRecordContains(
                                            behaviorRecordList,
                                            trackInfoBean.track_id
                                        )
                                    ) {
                                        CommonLogger.ifExecute("track:${trackInfoBean.track_id}")
                                        return page.pagePosition
                                    }
                                } else {
                                    if (!behaviorRecordContains(
                                            behaviorRecordList,
                                            trackInfoBean.track_id
                                        )
                                    ) {
                                        CommonLogger.elseExecute("track:${trackInfoBean.track_id}")
                                        // 找到一个没有完成的record，那么当前page的点读未完成，返回
                                        return page.pagePosition
                                    }
                                }
                            }
                        }
                    }
                }
                TASK_FOLLOW -> {
                    // 遍历是不是有跟读控制
                    if (page.hasControllInfo()) {
                        page.control_info?.forEach {
                            // Follow, recite, pronunciation and punch-in controls are identified
                            // by the "交互点id" detail. Practice and video controls use "关联交互点id".
                            // The parsed value is compared with each record's behavior_id.
                            if (it.getDetail("控制类型") == "朗读评测") {
                                val controlId = it.getDetail("交互点id").toInt()
                                if (isComplete) {
                                    if (behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.ifExecute("controlId:${controlId}")
                                        return page.pagePosition
                                    }
                                } else {
                                    if (!behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.elseExecute("controlId:${controlId}")
                                        // 找到一个没有完成的record，那么当前page的跟读未完成
                                        return page.pagePosition
                                    }
                                }
                            }
                        }
                    }
                }
                TASK_TRACK_RECITE -> {
                    // 遍历是不是有背诵控制
                    if (page.hasControllInfo()) {
                        page.control_info?.forEach {
                            // Recite controls follow the plain rule: any saved record with the
                            // control id counts as done.
                            if (it.getDetail("控制类型") == "遮盖背诵") {
                                val controlId = it.getDetail("交互点id").toInt()
                                if (isComplete) {
                                    if (behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.ifExecute("controlId:${controlId}")
                                        return page.pagePosition
                                    }
                                } else {
                                    if (!behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.elseExecute("controlId:${controlId}")
                                        // 找到一个没有完成的record，那么当前page的背诵未完成，返回
                                        return page.pagePosition
                                    }
                                }
                            }
                        }
                    }
                }
                TASK_PRACTICE -> {
                    // 题库练习控制
                    if (page.hasControllInfo()) {
                        page.control_info?.forEach {
                            // Practice counts two sources on the same page: 题库练习 controls first,
                            // then answer entries of kind 0. Either one can decide the result.
                            if (it.getDetail("控制类型") == "题库练习") {
                                val controlId = it.getDetail("关联交互点id").toInt()
                                if (isComplete) {
                                    if (behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.ifExecute("controlId:${controlId}")
                                        return page.pagePosition
                                    }
                                } else {
                                    if (!behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.elseExecute("controlId:${controlId}")
                                        // 找到一个没有完成的record，那么当前page的练习未完成，返回
                                        return page.pagePosition
                                    }
                                }
                            }
                        }
                    }

                    // 判断是不是有答题控制
                    if (page.hasAnswerTrank()) {
                        page.answer_info?.forEach {
                            // 只处理 kind 为 0 的答题
                            if (it.kind == 0) {
                                // answer_id is parsed with toInt and compared with record
                                // behavior_id in the same way as the control ids above.
                                val controlId = it.answer_id.toInt()
                                if (isComplete) {
                                    if (behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.ifExecute("answer_info answer_id:${controlId}")
                                        return page.pagePosition
                                    }
                                } else {
                                    if (!behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.elseExecute("answer_info answer_id:${controlId}")
                                        // 找到一个没有完成的record，那么当前page的练习未完成，返回
                                        return page.pagePosition
                                    }
                                }
                            }
                        }
                    }
                }
                TASK_PRONOUNCE_EXERCISE -> {
                    // 遍历是不是有语音测评控制
                    if (page.hasControllInfo()) {
                        page.control_info?.forEach {
                            // Pronunciation controls also follow the plain rule, with no score
                            // threshold.
                            if (it.getDetail("控制类型") == "语音测评库") {
                                val controlId = it.getDetail("交互点id").toInt()
                                if (isComplete) {
                                    if (behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.ifExecute("controlId:${controlId}")
                                        return page.pagePosition
                                    }
                                } else {
                                    if (!behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.elseExecute("controlId:${controlId}")
                                        // 找到一个没有完成的record，那么当前page的发音练习未完成，返回
                                        return page.pagePosition
                                    }
                                }
                            }
                        }
                    }
                }
                TASK_MAGIC_CLASS -> {
                    // 视频控制
                    if (page.hasControllInfo()) {
                        page.control_info?.forEach {
                            if (it.getDetail("控制类型") == "嵌入视频") {
                                // A video control counts as done only when a record's accumulated
                                // energy reaches that control's 单次学分 value;
                                // delayChangeTaskGuideStatus applies the same rule before
                                // advancing the guide.
                                val controlId = it.getDetail("关联交互点id").toInt()
                                val onceScore = it.getDetail("单次学分").toInt()
                                if (isComplete) {
                                    if (behaviorRecordContains(
                                            behaviorRecordList,
                                            controlId,
                                            true,
                                            onceScore
                                        )
                                    ) {
                                        CommonLogger.ifExecute("controlId:${controlId}")
                                        return page.pagePosition
                                    }
                                } else {
                                    if (!behaviorRecordContains(
                                            behaviorRecordList,
                                            controlId,
                                            true,
                                            onceScore
                                        )
                                    ) {
                                        CommonLogger.elseExecute("controlId:${controlId}")
                                        // 找到一个没有完成的record，那么当前page的视频未完成，返回
                                        return page.pagePosition
                                    }
                                }
                            }
                        }
                    }
                }
                TASK_PUNCH_EXERCISE -> {
                    // 遍历是不是有打卡控制
                    if (page.hasControllInfo()) {
                        page.control_info?.forEach {
                            // Punch-in controls follow the plain rule: any saved record with the
                            // control id counts as done.
                            if (it.getDetail("控制类型") == "主观打卡") {
                                val controlId = it.getDetail("交互点id").toInt()
                                if (isComplete) {
                                    if (behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.ifExecute("controlId:${controlId}")
                                        return page.pagePosition
                                    }
                                } else {
                                    if (!behaviorRecordContains(behaviorRecordList, controlId)) {
                                        CommonLogger.elseExecute("controlId:${controlId}")
                                        // 找到一个没有完成的record，那么当前page的打卡未完成，返回
                                        return page.pagePosition
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1
    }

//////////////////////////////// 数据库查询逻辑 ///////////////////////////////////

    /**
     * 查询数据库
     * 跟读：follow
     * 点读：click_read
     * 背诵：track_recite
     * 练习：practice
     *
     * @return
     */
    private fun queryBehaviorRecord(
        bookId: String,
        sectionId: Int,
        behavior: String,
        sectionTopicId: String,
    ): MutableList<BehaviorRecordEntity> {
        // Filters by plan, logged-in user, book, section, topic and behavior, but not by page.
        // Records from every page of the section are returned, and behaviorRecordContains then
        // matches them by control id.
        return getBehaviorRecordDao().queryBuilder()
            .where(
                BehaviorRecordEntityDao.Properties.Plan_id.eq(getPlanID()),
                BehaviorRecordEntityDao.Properties.User_id.eq(Utils.getLoginUserId(mController.context)),
                BehaviorRecordEntityDao.Properties.Book_id.eq(bookId),
                BehaviorRecordEntityDao.Properties.Section_id.eq(sectionId),
                BehaviorRecordEntityDao.Properties.Section_topic_id.eq(sectionTopicId),
                BehaviorRecordEntityDao.Properties.Behavior.eq(behavior)
            ).build().list()
    }


    /**
     * 查询章节的所有行为记录
     *
     * @return
     */
    private fun querySectionCompletedRecord(
        bookId: String,
        sectionId: Int,
    ): MutableList<BehaviorRecordEntity> {
        // Uses the same filters without behavior and topic, so it returns every record of the
        // section for this plan and user, as updateSectionDatabase needs when it changes topics.
        return getBehaviorRecordDao().queryBuilder()
            .where(
                BehaviorRecordEntityDao.Properties.Plan_id.eq(getPlanID()),
                BehaviorRecordEntityDao.Properties.User_id.eq(Utils.getLoginUserId(mController.context)),
                BehaviorRecordEntityDao.Properties.Book_id.eq(bookId),
                BehaviorRecordEntityDao.Properties.Section_id.eq(sectionId),
            ).build().list()
    }


    ////////////////////////////// 公共方法 ///////////////////////////////////

    private fun getBehaviorRecordDao() = DaoManager.getInstance().getDao(
        BehaviorRecordEntityDao::class.java
    )

    /**
     * 获取当前页的 task_info
     */
    private fun getCurrentTaskList(): List<StudyCampTaskGuideInfo>? {
        // Reads the current page's task_info each time it is called, so after a page turn it
        // returns the new page's guides; these guide objects are the ones whose clicked flags the
        // helper sets.
        return mController.currentPage.task_info.task_guide
    }

    /**
     * 获取当前正在完成的轮次 id
     */
    private fun getCurrentCycleTaskID(): Int {
        // The cycle id sent with completion reports and used to filter progress items in
        // checkCycleTaskCompleted.
        return mController.currentPage.task_info.cycle_task_id
    }

    /**
     * 获取当前正在完成的轮次的最后一页
     */
    private fun getCurrentTaskLastPageID(): Int {
        // Compared as a string with the page's stringPageId to decide when click_xiaohu is shown.
        return mController.currentPage.task_info.cycle_task_last_page_id
    }

    /**
     * 获取学习计划 id，没有初始化信息时返回 0
     */
    private fun getPlanID(): Int {
        // Returns 0 without initialization data, so records saved then carry plan 0 and are
        // matched only by queries made under the same condition.
        val bookInitializeBean = mController.activity.getBookInitializeBean() ?: return 0
        return bookInitializeBean.plan_id
    }

    /**
     * 取当前页第一个任务引导的 section_topic_id，没有时返回 "-1"
     * @return sectionTopicId
     */
    private fun getSectionTopicId(): String {
        // Only the first guide's topic is used: guides with topics "12_3" and "12_4" give "12_3".
        // A null or empty list, or a null first topic, gives "-1".
        val taskList = mController.currentPage.task_info.task_guide
        return if (taskList.isNullOrEmpty()) {
            "-1"
        } else {
            taskList[0].section_topic_id ?: "-1"
        }
    }

    /**
     * 首页超前任务完成状态
     */
    private fun getPrefaceCustomBehaviorGuide(): StudyCampTaskGuideInfo {
        // The preface page choice shows all_task_completed when every progress item of every cycle
        // is complete, and behind_task otherwise.
        return if (checkAllCycleTaskCompleted()) {
            StudyCampTaskGuideInfo(TASK_ALL_COMPLETES)
        } else {
            StudyCampTaskGuideInfo(TASK_BEHIND)
        }
    }


    /**
     * 获取其他的行为：点小呼呼，超前任务，全部完成
     */
    private fun getCustomBehaviorGuide(): StudyCampTaskGuideInfo {
        // Order matters, because a completed current cycle wins over being on the cycle's last
        // page. With one item of the cycle still open, the last page shows click_xiaohu and any
        // other page shows behind_task.
        return if (checkCycleTaskCompleted()) {
            StudyCampTaskGuideInfo(TASK_ALL_COMPLETES)
        } else if (TextUtils.equals(
                mController.currentPage.stringPageId,
                getCurrentTaskLastPageID().toString()
            )
        ) {
            StudyCampTaskGuideInfo(TASK_CLICK_XIAOHU)
        } else {
            StudyCampTaskGuideInfo(TASK_BEHIND)
        }
    }

    /**
     * 获取对应的轮次积分完成情况
     */
    private fun checkCycleTaskCompleted(): Boolean {
        // Flattens every section's items and checks only those with the current page's cycle id.
        // No initialization data gives false, while no item of that cycle gives true. For example,
        // items of cycles 1, 1 and 2 with current cycle 1 ignore the cycle-2 item.
        val infoList = mController.activity.getBookInitializeBean()?.convertTasks() ?: return false
        val flattenList: MutableList<StudyCampTaskProgressInfo> = mutableListOf()
        infoList.forEach {
            for (index in it.value.indices) {
                flattenList.add(it.value[index])
            }
        }
        flattenList.filter { it.cycle_task_id == getCurrentCycleTaskID() }.forEach {
            if (!it.isCompleted) return false
        }
        return true
    }


    private fun checkAllCycleTaskCompleted(): Boolean {
        // Works like checkCycleTaskCompleted without the cycle filter; an empty task map gives
        // true, and missing initialization data gives false.
        val infoList = mController.activity.getBookInitializeBean()?.convertTasks() ?: return false
        val flattenList: MutableList<StudyCampTaskProgressInfo> = mutableListOf()
        infoList.forEach {
            for (index in it.value.indices) {
                flattenList.add(it.value[index])
            }
        }
        flattenList.forEach {
            if (!it.isCompleted) return false
        }
        return true
    }

    /**
     * 获取任务引导的 lottie 资源：json 路径和图片文件夹
     */
    private fun getTaskGuideLottieResource(isShow: Boolean, behavior: String?): Pair<String, String> {
        // The pair is (json path, image folder). isShow true picks the tips host and false picks
        // the transition host, so follow with true gives
        // ("study_camp_lottie_tips/follow_energy/data.json",
        // "study_camp_lottie_tips/follow_energy/images"). Any behavior with no branch, including
        // null, returns ("", "").
        var rst = Pair("", "")
        val hostLottie = if (isShow) HOST_LOTTIE_TIPS else HOST_LOTTIE_TRANSITION
        when (behavior) {
            TASK_MAGIC_CLASS -> {
                rst = Pair(
                    hostLottie + PATH_MAGIC_CLASS_ENERGY + LOTTIE_DATA_JSON,
                    hostLottie + PATH_MAGIC_CLASS_ENERGY + LOTTIE_IMAGE_FOLDER
                )
            }
            TASK_PUNCH_EXERCISE -> {
                rst = Pair(
                    hostLottie + PATH_PUNCH_EXERCISE_ENERGY + LOTTIE_DATA_JSON,
                    hostLottie + PATH_PUNCH_EXERCISE_ENERGY + LOTTIE_IMAGE_FOLDER
                )
            }
            TASK_BEHIND -> {
                rst = Pair(
                    hostLottie + PATH_BEHIND_TASK_ENERGY + LOTTIE_DATA_JSON,
                    hostLottie + PATH_BEHIND_TASK_ENERGY + LOTTIE_IMAGE_FOLDER
                )
            }
            // click_xiaohu reads its files from the folder held by PATH_AHEAD_TASK_ENERGY.
            TASK_CLICK_XIAOHU -> {
                rst = Pair(
                    hostLottie + PATH_AHEAD_TASK_ENERGY + LOTTIE_DATA_JSON,
                    hostLottie + PATH_AHEAD_TASK_ENERGY + LOTTIE_IMAGE_FOLDER
                )
            }
            TASK_TRACK_RECITE -> {
                rst = Pair(
                    hostLottie + PATH_RECITE_ENERGY + LOTTIE_DATA_JSON,
                    hostLottie + PATH_RECITE_ENERGY + LOTTIE_IMAGE_FOLDER
                )
            }
            TASK_CLICK_READ -> {
                rst = Pair(
                    hostLottie + PATH_CLICK_READ_ENERGY + LOTTIE_DATA_JSON,
                    hostLottie + PATH_CLICK_READ_ENERGY + LOTTIE_IMAGE_FOLDER
                )
            }
            TASK_ALL_COMPLETES -> {
                rst = Pair(
                    hostLottie + PATH_ALL_TASK_COMPLETE_ENERGY + LOTTIE_DATA_JSON,
                    hostLottie + PATH_ALL_TASK_COMPLETE_ENERGY + LOTTIE_IMAGE_FOLDER
                )
            }
            TASK_FOLLOW -> {
                rst = Pair(
                    hostLottie + PATH_FOLLOW_ENERGY + LOTTIE_DATA_JSON,
                    hostLottie + PATH_FOLLOW_ENERGY + LOTTIE_IMAGE_FOLDER
                )
            }
            TASK_PRACTICE -> {
                rst = Pair(
                    hostLottie + PATH_PRACTICE_ENERGY + LOTTIE_DATA_JSON,
                    hostLottie + PATH_PRACTICE_ENERGY + LOTTIE_IMAGE_FOLDER
                )
            }
            TASK_PRONOUNCE_EXERCISE -> {
                rst = Pair(
                    hostLottie + PATH_PRONOUNCE_EXERCISE_ENERGY + LOTTIE_DATA_JSON,
                    hostLottie + PATH_PRONOUNCE_EXERCISE_ENERGY + LOTTIE_IMAGE_FOLDER
                )
            }
            else -> {
            }
        }
        return rst
    }
}
