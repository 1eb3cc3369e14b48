/*
 * Keeps a learner's energy tally for one book in memory and reports the energy earned to the
 * server. Control points on a page feed addEnergy, which caps the amount by the day's remaining
 * allowance and by the point's task credit. It then updates the shared EnergyInfo counters through
 * updateEnergy and posts the amount; other activities go through addEnergy(type) or
 * postOtherPageEnergy. postEnergy builds a PostEnergyBean in prepareRequestData, which first
 * drains the queue of nodes that failed before, and sendEnergyData refills that queue from network
 * errors or the server's fail list. Per-point totals in controlInfoEnergyMap are seeded by
 * getEnergyDataUpdatePageSuperNode; without that, a point counts from zero.
 */
package core.book.energy

import android.content.Context
import android.text.TextUtils

import com.brirafen.common.nonView.AbstractNetListener
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.StringUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.brirafen.lib_net.model.CommonBaseModel
import com.jalrorix.util.Utils
import com.jalrorix.commonlib.model.EnergyInfo
import com.jalrorix.util.PreferenceUtil

import core.book.bean.ControllerEnergyStatusRes
import core.book.bean.PostEnergyBean
import core.book.bean.PostEnergyBean.NodeEnergy
import core.book.bean.PostEnergyRespones
import core.book.event.DyListenBookEnergyUpdateEvent
import core.book.vm.BookCoreComponentVm

import diyi.book.bean.AbsTrack
import diyi.book.bean.PagesDTO
import diyi.book.bean.PagesDTO.AnswerInfoBean
import diyi.book.bean.PagesDTO.ControlInfoBean
import diyi.book.callback.EnergyCallBack

import kotlin.jvm.JvmOverloads
import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus

/**
 * Not thread-confined by itself: network callbacks write controlInfoEnergyMap, mapDataSuperNode
 * and faile_node_energies, so callers should use one instance from the thread those callbacks run
 * on.
 */
class DyEnergyHelper(context: Context, bookid: String) {
    var analysisClickCount = 0
    var answerClickCount = 0
    /**
     * Raw click counter for click reading; the CLICK_READ_TYPE branch of addEnergy turns every
     * CLICK_GET_ENERGY_COUNT clicks into one energy point and keeps the remainder.
     */
    var clickCount = 0
    /**
     * Energy already earned per interaction id, used by addEnergy to keep each control point under
     * its task credit; keys come from the server's type_score map and from the related interaction
     * id of a control point.
     */
    var controlInfoEnergyMap: HashMap<String, Int> = hashMapOf()
    /**
     * Snapshot of today_get_energy taken the first time it is read while still zero; a later
     * non-zero value is never overwritten.
     */
    var currentOriginalTotalEnergy = 0
    /**
     * Shared counters and daily limits; most methods dereference it with !!, so it must stay
     * non-null after construction.
     */
    var energyInfo: EnergyInfo? = null

    /**
     * Nodes that failed to report; prepareRequestData moves all of them into the next request and
     * clears the list, and sendEnergyData adds them back on failure.
     */
    var faile_node_energies = mutableListOf<NodeEnergy>()
    var isLoginChanged: Boolean = false
    /**
     * Once set by postOtherPageEnergy it stays set, and every later request takes its section and
     * page ids from it unless a credit control point overrides them.
     */
    var otherPagesDTO: PagesDTO? = null
    var playRecords: HashMap<String, Long> = hashMapOf()

    private var bookid: String? = bookid
    private var mContext: Context? = null
    /**
     * Behavior of the most recent add or post; isWhiteList and updateEnergy decide whether the
     * daily cap applies from this value, so it has to be assigned before those run.
     */
    private var mCurrentUserBehavior: String? = null
    private val mClickReadCountList = mutableListOf<String>()
    /**
     * Keys of the form bookId_pageId_sectionId whose per-point energy was already fetched, so each
     * page and section is requested at most once while the request keeps succeeding.
     */
    private val mapDataSuperNode = mutableListOf<String>() //已加载过的 bookId_pageId_sectionId

    var clickStudyTimeStart: Long

    /**
     * The energyInfo field is still null when this block runs, so a fresh EnergyInfo is created
     * and the total snapshot is reset to zero here.
     */
    init {
        mContext = context
        clickStudyTimeStart = System.currentTimeMillis()
        if (energyInfo == null) {
            energyInfo = EnergyInfo()
            currentOriginalTotalEnergy = 0
        }
    }

    /**
     * Replaces the empty EnergyInfo from init with the given one; because init left
     * currentOriginalTotalEnergy at zero, the snapshot is taken from today_get_energy here.
     */
    constructor(context: Context, bookid: String, energyInfo: EnergyInfo?) : this(context, bookid) {
        if (energyInfo != null) {
            this.energyInfo = energyInfo
            if (currentOriginalTotalEnergy == 0) {
                currentOriginalTotalEnergy = energyInfo.today_get_energy
            }
        }
    }

    /**
     * The string constants are the user_behavior values written into reported nodes and matched
     * against behavior_white_list and energy_show_list entries.
     */
    companion object {
        private const val TAG = "NewClickReadEnergyHelper"
        const val PRE_STUDY_INTERACT_ENERGY = "interact_energy" // 预习互动能量
        const val PRE_STUDY_ACQUIRED_ENERGY = "acquired_energy" // 预习获得能量

        const val SELECT_QUESTION = "SELECT_QUESTION" // 闯关练习点击选择题答案
        const val WQ_NOTE_TYPE = "note" // 单词大本营，做笔记
        const val REPEAT_TYPE = "repeat" // 语音复读

        const val STUDY_CUOTIBEN_TYPE = "error_collect" // 错题本
        const val STUDY_PRINT_TYPE = "print_qlity" // 课堂重点
        const val STUDY_PRINT_POST_TYPE = "print_qlity_post" // 课堂习题

        const val CLICK_READ_TYPE = "click_read" // 点读
        const val STUDY_VIDEO_TYPE = "magic_class" // 微课
        const val STUDY_PLAN_TYPE = "create_plan" // 学习计划
        const val STUDY_WEIKE_PRICTICE = "magic_class_prictice"//微课辅导练习

        const val DAKA_TYPE = "punch_exercise" // 打卡练习

        const val FOLLOW_PUNCH = "follow_punch"  //跟读答案打卡

        const val STUDY_FOLLOW_TYPE = "follow" // 课本跟读
        const val RECITE_CLICK_TYPE = "recite_click" //  跟读点读
        const val STUDY_RECITE_TYPE = "recite" // 背诵/跟读
        const val STUDY_ANSWERT_TYPE = "look_answer" // 查看答案
        const val STUDY_ANALYSIS_TYPE = "question_analysis" // 题目解读
        const val EVERY_MIN_TYPE = "duration_add_1" // 每分钟增加一点能量

        const val STUDY_TIME_TYPE = "study_duration" // 总共学习时长
        const val STUDY_TIME_3 = "study_time_3" // 学习时长
        const val STUDY_TIME_20 = "study_time_20" // 学习时长
        const val CLICK_TIME_3_ENERGY = 5
        const val CLICK_TIME_20_ENERGY = 10

        const val DURATION_3_TYPE = "duration_3" // 学习时长 限时卡片
        const val DURATION_20_TYPE = "duration_20" // 学习时长 限时卡片

        const val CLICK_GET_ENERGY = 1 // 能量
        const val CLICK_GET_ENERGY_COUNT = 5 // 点五次就算作一次点读
        const val WQ_STUDY_TYPE = "WQ_STUDY_TYPE"
        const val AUDIO_PLAY_TYPE = "audio_play"
        const val PRONOUNCE_EXERCISE_TYPE = "pronounce_exercise" //记语文记单词跟读PK用户行为
        const val HAPPY_REMEBER_CHINESE = "remeber_chinese" //记语文
        const val HAPPY_REMEBER_CHINESE_PK = "remeber_chinese_pk" //记语文PK
        const val RECITE_WORD = "recite_word"  //天天背单词
        const val RECITE_WORD_PK = "recite_word_pk"  //天天背单词PK
        const val RECITE_PUNCH = "recite_punch"  //摸读打卡
        const val SELECT_QUESTION_ENERGY_NUM = 1  //闯关答题增加的能量值
        const val KEGUANTI = "practice"  //题库练习
        const val KOUSUAN = "oral_travel"  //口算大闯关
        const val KOUSUAN_PK = "oral_travel_pk"  //口算大闯关PK
        const val TRACK_RECITE = "track_recite"  //跟读本地赋分
        const val TIKU_LIANXI = "shumei_pk"  //数学题库
        const val TONGBUKEKELIAN = "sync_prictice"  //同步课课练

        /**
         * Maps a control point's control type, and for two types its content type, to a behavior
         * constant. A null content type becomes an empty string so contains can run; a null or
         * unlisted control type gives an empty string. Example: control type "题库练习" with content
         * containing "英语课课练" gives TONGBUKEKELIAN, any other content gives KEGUANTI.
         */
        fun getUserBehavior(controlType: String?, contentType: String?): String {
            var contentType = contentType
            if (contentType == null) {
                contentType = ""
            }
            CommonLogger.functionEnter("getUserBehavior", "control_type:$controlType", "content_type:$contentType")
            var userBehavior = ""
            if (controlType != null) {
                userBehavior = when (controlType) {
                    "记语文" -> HAPPY_REMEBER_CHINESE
                    "天天背单词" -> RECITE_WORD
                    "口算大闯关" -> KOUSUAN
                    "语音测评库" -> PRONOUNCE_EXERCISE_TYPE
                    "音频播放学分" -> AUDIO_PLAY_TYPE

                    "音频播放" -> AUDIO_PLAY_TYPE

                    "微课练习" -> if (contentType.contains("小鱼数媒")) TIKU_LIANXI else STUDY_WEIKE_PRICTICE

                    "口算大闯关PK" -> KOUSUAN_PK
                    "天天背单词PK" -> RECITE_WORD_PK
                    "记语文PK" -> HAPPY_REMEBER_CHINESE_PK

                    "嵌入视频" -> STUDY_VIDEO_TYPE

                    "朗读评测" -> STUDY_RECITE_TYPE
                    "遮罩背诵" -> STUDY_RECITE_TYPE

                    "题库练习" -> if (contentType.contains("英语课课练")) TONGBUKEKELIAN else KEGUANTI

                    else -> ""
                }
            }
            CommonLogger.functionExecute("getUserBehavior", "user_behavior:$userBehavior")
            return userBehavior
        }
    }

    /**
     * 转换两个总能量总和
     * @param mXueFenControlInfo
     * @param scoreAndTotal 回调：单次学分，任务学分
     */
    private fun controlInfoBeanToEnergyTotal(mXueFenControlInfo: ControlInfoBean?, scoreAndTotal: (scoreTotal: Int, taskTotal: Int) -> Unit) {
        // With no control info the callback is not invoked, so callers keep whatever default they
        // passed in.
        if (mXueFenControlInfo == null) {
            return
        }
        // Defaults used when either detail is missing or not a number: 10 per action and 20 per
        // task.
        var scoreTotal = 10
        var taskTotal = 20
        try {
            // The single-action credit goes into a local first so that a parse failure on either
            // value leaves scoreTotal at its default; if only the task value fails, both stay at
            // 10 and 20.
            val score = Integer.parseInt(mXueFenControlInfo.getDetail("单次学分"))
            taskTotal = Integer.parseInt(mXueFenControlInfo.getDetail("任务学分"))
            scoreTotal = score
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return scoreAndTotal.invoke(scoreTotal, taskTotal)
    }

    private fun getEnergyData(bookid: String, callBack: EnergyCallBack?) {
        CommonLogger.functionEnter("getEnergyData", "bookid:$bookid")
        val mModel = BookCoreComponentVm()
        mModel.getEnergyInfoVM(bookid, object : AbstractNetListener<JsonObject>() {
            override fun onError(throwable: Throwable) {
                CommonLogger.functionExecute("getEnergyData", "throwable: ${throwable.message}")
            }

            override fun onSuccess(json: JsonObject) {
                val model = Gson().fromJson<CommonBaseModel<EnergyInfo>>(json, object : TypeToken<CommonBaseModel<EnergyInfo>>() {}.type)
                if (model == null || !model.isSuccess) {
                    CommonLogger.functionExecute("getEnergyData", "model:$model")
                    return
                }
                CommonLogger.functionExecute("getEnergyData", "success", "model:$model")
                if (callBack == null) {
                    if (currentOriginalTotalEnergy == 0) {
                        val data = model.data
                        if (data != null) {
                            this@DyEnergyHelper.energyInfo = data
                        }
                    }
                    initEnergy()
                }
            }
        })
    }

    
    /**
     * Returns false when no white list was sent, so the daily cap then applies to every behavior.
     */
    private fun isWhiteList(): Boolean {
        val white_list = energyInfo!!.behavior_white_list ?: return false
        return white_list.contains(mCurrentUserBehavior)
    }

    private fun saveEnergyBehavior(postEnergyBean: PostEnergyBean) {
        val nodeEnergy = postEnergyBean.node_energies[0]
        val sectionIdText: String = nodeEnergy.section_id
        val pageIdText: String = nodeEnergy.page_id
        val interactionIdText: String = nodeEnergy.interaction_id
        var section_id = 0
        var page_id = 0
        var interact_id = 0
        try {
            section_id = Integer.parseInt(sectionIdText)
        } catch (e: Exception) {
            e.printStackTrace()
            CommonLogger.exceptionCatch("section_id parseInt")
        }

        try {
            page_id = Integer.parseInt(pageIdText)
        } catch (e: Exception) {
            e.printStackTrace()
            CommonLogger.exceptionCatch("page_id parseInt")
        }
        try {
            interact_id = Integer.parseInt(interactionIdText)
        } catch (e: Exception) {
            e.printStackTrace()
            CommonLogger.exceptionCatch("interaction_id parseInt")
        }

        handlePostEnergyBehind(section_id, page_id, nodeEnergy.user_behavior, interact_id, nodeEnergy.energy)
    }

    /**
     * Adds energy for one control point and reports it. The amount is first cut to the day's
     * remaining allowance, then to what is left of the point's task credit. Example: task credit
     * 20, already earned 18, energy 5, allowance 10: the allowance keeps 5, but 18 + 5 exceeds 20,
     * so 2 is added and the map holds 20. Listeners receive the point's new total and its cap, and
     * a request is sent only when something was added.
     */
    fun addEnergy(mControlInfo: ControlInfoBean?, energy: Int, pageId: Int, sectionId: Int) {
        if (mControlInfo == null) {
            return
        }
        val interactionid: String = mControlInfo.getDetail("关联交互点id")

        //获取该控制点的任务学分上限
        val scoreNum = Ref.IntRef()
        // The callback runs synchronously inside controlInfoBeanToEnergyTotal, so scoreNum holds
        // the task credit before it is read below.
        controlInfoBeanToEnergyTotal(mControlInfo) { _, taskTotal -> scoreNum.element = taskTotal }

        //判断 用户行为
        val userbehavior = DyEnergyHelper.getUserBehavior(mControlInfo.control_type, mControlInfo.getDetail("内容类型"))

        // 该控制点已获得的能量
        val interactionidvalue = if (controlInfoEnergyMap.containsKey(interactionid)) controlInfoEnergyMap[interactionid] else 0
        val clickBeforeEnergy = if (interactionidvalue == null) 0 else interactionidvalue

        // A capped-out behavior adds nothing; a whitelisted one gets -1 from getShengyuEnergy and
        // keeps the full requested amount.
        var realAddedEnergy = if (isgetMaxEnergy(userbehavior)) {
            0
        } else {
            val shengyu = getShengyuEnergy(userbehavior)
            if (shengyu != -1 && energy > shengyu) {
                shengyu
            } else {
                energy
            }
        }
        // Only an already known point is clamped to the task credit; a first entry stores the
        // amount as computed.
        if (controlInfoEnergyMap.containsKey(interactionid)) {
            if (clickBeforeEnergy + realAddedEnergy > scoreNum.element) { // 当前能量最大值不变
                realAddedEnergy = scoreNum.element - clickBeforeEnergy
                controlInfoEnergyMap[interactionid] = scoreNum.element
            } else {
                controlInfoEnergyMap[interactionid] = clickBeforeEnergy + realAddedEnergy
            }
        } else {
            controlInfoEnergyMap[interactionid] = clickBeforeEnergy + realAddedEnergy
        }
        // 对应控制点不超过每日上限
        // 当前总能量值加上要加的能量
        mCurrentUserBehavior = userbehavior
        // mCurrentUserBehavior was set just above because updateEnergy reads it to decide whether
        // the daily cap applies.
        updateEnergy(realAddedEnergy)
        energyInfo?.run {
            todayClassEnergy = energyInfo?.todayClassEnergy?.plus(realAddedEnergy)
        }
        EventBus.getDefault().post(DyListenBookEnergyUpdateEvent(controlInfoEnergyMap[interactionid]
                ?: 0, scoreNum.element))
        if (realAddedEnergy > 0) {
            // pageid and sectionid are written on the control info so prepareRequestData can place
            // the reported node on this page and section.
            mControlInfo.pageid = pageId
            mControlInfo.sectionid = sectionId
            postEnergy(mControlInfo, realAddedEnergy, true, userbehavior)
        }
    }

    /**
     * Calls block right away when this book, page and section were loaded before. Otherwise it
     * fetches the per-point energy, merges type_score into controlInfoEnergyMap (values truncated
     * to Int, later keys overwrite), marks the key as loaded and then calls block. On a network
     * error block is never called and the key stays unloaded, so the next call asks again.
     */
    fun getEnergyDataUpdatePageSuperNode(bookId: String, pageId: Int, sectionId: Int, block: (page_id: Int, sectionid: Int) -> Unit) {
        val key = "${bookId}_${pageId}_${sectionId}"
        if (mapDataSuperNode.contains(key)) {
            block.invoke(pageId, sectionId)
            return
        }
        CommonLogger.functionEnter("getEnergyData", "bookid:$bookid")
        val mModel = BookCoreComponentVm()
        mModel.get6to1DataSuperNode(bookId, pageId, sectionId.toString(), object : AbstractNetListener<ControllerEnergyStatusRes>() {
            override fun onError(throwable: Throwable) {
                CommonLogger.functionExecute("getEnergyData", "throwable: ${throwable.message}")
            }

            override fun onSuccess(model: ControllerEnergyStatusRes) {
                model.type_score?.forEach {
                    controlInfoEnergyMap.put(it.key, it.value.toInt())
                }
                CommonLogger.functionExecute("getEnergyData", "success", "model:$model")
                mapDataSuperNode.add(key)
                block.invoke(pageId, sectionId)
            }
        })
    }

    /**
     *
     * @param behavior
     * @return 如果白名单返回-1
     * 如果 today_get_on_limit_energy 已经大于 today_energies_max 总体上限，返回0
     */
    fun getShengyuEnergy(behavior: String?): Int {
        CommonLogger.functionEnter("isgetMaxEnergy", "behavior:$behavior")
        val white_list = energyInfo!!.behavior_white_list
        if (white_list == null || behavior == null) {
            CommonLogger.functionExecute("isgetMaxEnergy", "retrun last")
            return energyInfo!!.today_energies_max - energyInfo!!.today_get_on_limit_energy
        } else if (!white_list.contains(behavior)) {
            if (energyInfo!!.today_energies_max < energyInfo!!.today_get_on_limit_energy) {
                energyInfo!!.today_get_on_limit_energy = energyInfo!!.today_energies_max
            }
            CommonLogger.ifExecute("isgetMaxEnergy", "today_energies_max:${energyInfo!!.today_energies_max}", "today_get_on_limit_energy:${energyInfo!!.today_get_on_limit_energy}")
            return energyInfo!!.today_energies_max - energyInfo!!.today_get_on_limit_energy
        } else {
            CommonLogger.elseExecute("isgetMaxEnergy", "retrun -1")
            return -1
        }
    }

    /**
     * Takes the total snapshot if none was taken yet; updateEnergy(0) leaves every counter at its
     * current value.
     */
    fun initEnergy() {
        CommonLogger.functionEnter("initEnergy")
        if (currentOriginalTotalEnergy == 0) {
            currentOriginalTotalEnergy = energyInfo!!.today_get_energy
        }
        updateEnergy(0)
    }

    /**
     *
     * @param behavior
     * @return 如果白名单返回false
     * 如果 today_get_on_limit_energy 已经等于 today_energies_max，返回true
     */
    fun isgetMaxEnergy(behavior: String?): Boolean {
        CommonLogger.functionEnter("isgetMaxEnergy", "behavior:$behavior")
        val white_list = energyInfo!!.behavior_white_list
        if (white_list == null || behavior == null) {
            CommonLogger.functionExecute("isgetMaxEnergy", "retrun true")
            return true
        } else if (!white_list.contains(behavior)) {
            if (energyInfo!!.today_energies_max < energyInfo!!.today_get_on_limit_energy) {
                energyInfo!!.today_get_on_limit_energy = energyInfo!!.today_energies_max
            }
            val shengyu = energyInfo!!.today_energies_max - energyInfo!!.today_get_on_limit_energy
            CommonLogger.functionExecute("isgetMaxEnergy", "shengyu:$shengyu")
            return shengyu == 0
        } else {
            CommonLogger.functionExecute("isgetMaxEnergy", "retrun false")
            return false
        }
    }

    @JvmOverloads
    fun postEnergy(controlInfo: AbsTrack?, energyNum: Int, isControllDotBean: Boolean, userBehavior: String, clickControlInfoBean: ControlInfoBean? = null) {
        CommonLogger.functionEnter("postEnergy", "energyNumL$energyNum", "isControllDotBean:$isControllDotBean", "userBehavior:$userBehavior")
        if (energyNum == 0) {
            return
        }

        CommonLogger.functionExecute("postEnergy", "组装参数")
        val nodeEnergy = PostEnergyBean()
        prepareRequestData(nodeEnergy, controlInfo, energyNum, isControllDotBean, userBehavior, clickControlInfoBean)
        sendEnergyData(nodeEnergy)
    }

    /**
     * An empty bean sends no request, which happens only when prepareRequestData added no node and
     * no queued failures.
     */
    private fun sendEnergyData(postEnergyBean: PostEnergyBean) {
        if (postEnergyBean.node_energies.isEmpty()) {
            return
        }
        BookCoreComponentVm().reportEnergyMassVm(postEnergyBean, object : AbstractNetListener<JsonElement>() {
            // Every node of this request, re-sent failures included, goes back into the queue.
            override fun onError(throwable: Throwable) {
                // Sent again with the next report.
                faile_node_energies.addAll(postEnergyBean.node_energies)
            }

            override fun onSuccess(json: JsonElement) {
                val respones = Gson().fromJson(json, PostEnergyRespones::class.java)
                // The nodes whose interaction ids the server lists as failed are sent again with the next report.
                if (respones != null && respones.retcode != "FAIL") {
                    // Nodes are matched by interaction id; a null response or a retcode of FAIL
                    // puts nothing back in the queue.
                    respones.data?.fail_list?.forEach { id -> postEnergyBean.node_energies.filterTo(faile_node_energies) { it.interaction_id == id.toString() } }
                }
            }
        })
    }

    /**
     * Overwrites context, book id, EnergyInfo and page of this helper before posting, so later
     * posts from this instance use them too; the energy is sent with no control point and the
     * given behavior.
     */
    fun postOtherPageEnergy(energyNum: Int, printPagesDTO: PagesDTO?, bookid: String?, mContext: Context?, behavior: String, energyInfo: EnergyInfo?) {
        this.mContext = mContext
        this.bookid = bookid
        this.energyInfo = energyInfo
        this.otherPagesDTO = printPagesDTO
        postEnergy(null, energyNum, false, behavior)
    }

    /**
     * @param isControllDotBean --判断是否学分控制点
     */
    @JvmOverloads
    fun prepareRequestData(postEnergyBean: PostEnergyBean, controlInfo: AbsTrack?, energyNum: Int, isControllDotBean: Boolean, userBehavior: String, clickControlInfoBean: ControlInfoBean? = null) {
        CommonLogger.functionEnter("prepareRequestData")
        // Queued nodes are moved in first, so even when the daily cap stops the new node below,
        // the bean is not empty and sendEnergyData still resends them.
        if (faile_node_energies != null && faile_node_energies.size != 0) {
            postEnergyBean.node_energies.addAll(faile_node_energies)
            faile_node_energies.clear()
        }

        CommonLogger.functionExecute("prepareRequestData", "组装bookid")
        postEnergyBean.bookid = bookid
        val nodeEnergy = NodeEnergy()
        nodeEnergy.generate_time = Utils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")

        if (otherPagesDTO != null) {
            nodeEnergy.section_id = otherPagesDTO!!.sectionId
            nodeEnergy.page_id = otherPagesDTO!!.id.toString() + ""
            CommonLogger.functionExecute("prepareRequestData", otherPagesDTO.toString())
        }

        //如果controlinfo有值按照控制点流程
        if (controlInfo is ControlInfoBean) {
            val mControlInfo = controlInfo as ControlInfoBean?

            // 单次学分
            nodeEnergy.once_credit = StringUtil.controlBeanInt(mControlInfo!!.getDetail("单次学分"))
            // 任务学分
            nodeEnergy.accumulated_credit = StringUtil.controlBeanInt(mControlInfo.getDetail("任务学分"))
            CommonLogger.functionExecute("prepareRequestData", "controlInfo != null")
            // 单次学分
            nodeEnergy.once_credit = StringUtil.controlBeanInt(mControlInfo.getDetail("单次学分"))
            // 任务学分
            nodeEnergy.accumulated_credit = StringUtil.controlBeanInt(mControlInfo.getDetail("任务学分"))


            // 能量上报类型
            nodeEnergy.energy_kind = mControlInfo.getDetail("能量上报类型")
            if (isControllDotBean) {//学分控制点
                CommonLogger.functionExecute("prepareRequestData", "学分控制点")
                // 交互点id
                nodeEnergy.interaction_id = mControlInfo.getDetail("交互点id")
                nodeEnergy.obj_kind = mControlInfo.getDetail("控制类型")
                nodeEnergy.user_behavior = getUserBehavior(mControlInfo.control_type, mControlInfo.getDetail("内容类型"))
                CommonLogger.functionExecute("prepareRequestData", "nodeEnergy.user_behavior：" + nodeEnergy.user_behavior)
                CommonLogger.functionExecute("prepareRequestData", "userBehavior:" + userBehavior)
                // The passed behavior is a fallback for control types getUserBehavior does not
                // know, since those map to an empty string.
                if (TextUtils.isEmpty(nodeEnergy.user_behavior) && !TextUtils.isEmpty(userBehavior)) {
                    nodeEnergy.user_behavior = userBehavior
                }
                CommonLogger.functionExecute("prepareRequestData", "page_id:" + nodeEnergy.page_id, "section_id:" + nodeEnergy.section_id)

                if (mControlInfo.sectionid != -1) {
                    nodeEnergy.section_id = mControlInfo.sectionid.toString() + ""
                }

                if (mControlInfo.pageid != -1) {
                    nodeEnergy.page_id = mControlInfo.pageid.toString() + ""
                    CommonLogger.functionExecute("prepareRequestData", "page_id:" + nodeEnergy.page_id, "section_id:" + nodeEnergy.section_id)
                }

            } else {//普通控制点
                // 关联交互点id
                CommonLogger.functionExecute("prepareRequestData", "普通控制点")
                nodeEnergy.user_behavior = getUserBehavior(mControlInfo.control_type, mControlInfo.getDetail("内容类型"))
                nodeEnergy.interaction_id = mControlInfo.getDetail("关联交互点id")
                nodeEnergy.obj_kind = mControlInfo.getDetail("控制类型")
            }

        } else if (controlInfo is AnswerInfoBean) {
            //闯关练习
            if (SELECT_QUESTION == userBehavior) {
                mCurrentUserBehavior = KEGUANTI
            }
            nodeEnergy.user_behavior = KEGUANTI//闯关练习
            nodeEnergy.interaction_id = controlInfo!!.answer_id.toString() + ""
            nodeEnergy.accumulated_credit = 0
            nodeEnergy.once_credit = nodeEnergy.accumulated_credit
            // 能量上报类型
            nodeEnergy.energy_kind = "闯关练习"
            nodeEnergy.obj_kind = "闯关练习"
            nodeEnergy.obj_type = "AnswerNode"

        } else {
            CommonLogger.functionExecute("prepareRequestData", "组装userBehavior")
            nodeEnergy.user_behavior = userBehavior
        }
        // A behavior outside the white list is cut to the remaining allowance. Example: max 50,
        // earned 48, energyNum 5 gives a node of 2; with nothing left no node is added. A null
        // behavior skips the check.
        mCurrentUserBehavior = nodeEnergy.user_behavior
        var energyNumValue = energyNum
        if (mCurrentUserBehavior != null) {
            if (!isWhiteList()) {
                val shengyu = energyInfo!!.today_energies_max - energyInfo!!.today_get_on_limit_energy
                CommonLogger.functionExecute("prepareRequestData", "shengyu:$shengyu")
                if (shengyu == 0) {
                    return
                }
                if (energyNumValue > shengyu) {
                    energyNumValue = shengyu
                }
            }
        } else {
            CommonLogger.functionExecute("prepareRequestData", "mCurrentUserBehavior==null")
        }

        nodeEnergy.energy = energyNumValue
        postEnergyBean.node_energies.add(nodeEnergy)
        // The display list is raised by the amount actually put in the node, after the cap.
        upDataEnergyInfoShowList(nodeEnergy.energy, nodeEnergy.user_behavior)
    }

    /**
     * Adds the amount to every display entry whose behavior list contains this behavior; entries
     * are changed in place on the shared EnergyInfo.
     */
    fun upDataEnergyInfoShowList(energyNum: Int, userBehevior: String?) {
        if (userBehevior == null || energyInfo == null) {
            return
        }
        if (energyInfo!!.energy_show_list == null) {
            return
        }
        for (bean in energyInfo!!.energy_show_list) {
            for (behavior in bean.user_behavior) {
                if (userBehevior == behavior) {
                    bean.energy = bean.energy + energyNum
                }
            }
        }
    }

    /**
     * todayEnergy and totalEnergy always take the full amount. For a non-whitelisted behavior the
     * daily-cap counter takes only what fits. Example: max 50, earned 47, energyNum 5: todayEnergy
     * and totalEnergy rise by 5, the cap counter reaches 50, today_get_energy rises by 3. When the
     * cap is already reached it returns before today_get_energy changes.
     */
    fun updateEnergy(energyNum: Int) {
        var energyNum = energyNum
        CommonLogger.functionEnter("updateEnergy")
        energyInfo!!.todayEnergy = energyInfo!!.todayEnergy + energyNum
        energyInfo!!.totalEnergy = energyInfo!!.totalEnergy + energyNum

        if (mCurrentUserBehavior != null) {
            if (!isWhiteList()) {
                val shengyu = energyInfo!!.today_energies_max - energyInfo!!.today_get_on_limit_energy
                CommonLogger.ifExecute("updateEnergy", "shengyu:$shengyu")
                if (shengyu == 0) {
                    return
                }
                if (energyNum > shengyu) {//剩余的不足加分了
                    energyNum = shengyu
                }
                energyInfo!!.today_get_on_limit_energy = energyInfo!!.today_get_on_limit_energy + energyNum
                if (energyInfo!!.today_get_on_limit_energy > energyInfo!!.today_energies_max) {
                    energyInfo!!.today_get_on_limit_energy = energyInfo!!.today_energies_max
                }
            }
        }
        val add = energyInfo!!.today_get_energy + energyNum
        energyInfo!!.today_get_energy = add
    }

    /**
     * Passes -1 as the amount; the click-read, recite, plan, note and recite-click branches ignore
     * it and use their own values.
     */
    fun addEnergy(type: String) {
        CommonLogger.functionEnter("addEnergy", "type:$type")
        addEnergy(type, -1)
    }

    /**
     * Each branch sets mCurrentUserBehavior before posting so the cap checks in prepareRequestData
     * and updateEnergy use that behavior. A type not listed here does nothing.
     */
    fun addEnergy(type: String, energyNum: Int) {
        CommonLogger.functionEnter("addEnergy", "type:$type", "energyNum:$energyNum")
        when (type) {
            FOLLOW_PUNCH// 跟读答案打卡
            -> {
                mCurrentUserBehavior = FOLLOW_PUNCH
                postEnergy(null, energyNum, false, FOLLOW_PUNCH, null)
                updateEnergy(energyNum)
            }
            STUDY_RECITE_TYPE// 背诵
            -> {
                mCurrentUserBehavior = STUDY_RECITE_TYPE
                postEnergy(null, CLICK_GET_ENERGY, false, STUDY_RECITE_TYPE)
                updateEnergy(CLICK_GET_ENERGY)
            }
            STUDY_PLAN_TYPE// 学习计划
            -> {
                mCurrentUserBehavior = STUDY_PLAN_TYPE
                // The plan reward is only posted; the local counters are not updated here.
                postEnergy(null, 5, false, STUDY_PLAN_TYPE)
            }
            
            WQ_NOTE_TYPE -> {
                mCurrentUserBehavior = WQ_NOTE_TYPE
                postEnergy(null, CLICK_GET_ENERGY, false, WQ_NOTE_TYPE)
                updateEnergy(CLICK_GET_ENERGY)
            }
            // Reported as STUDY_RECITE_TYPE, not as its own type, and without a local counter
            // update.
            RECITE_CLICK_TYPE// 跟读点读
            -> {
                mCurrentUserBehavior = STUDY_RECITE_TYPE
                postEnergy(null, CLICK_GET_ENERGY, false, STUDY_RECITE_TYPE)
            }
            RECITE_PUNCH// 摸读打卡
            -> {
                mCurrentUserBehavior = RECITE_PUNCH
                postEnergy(null, energyNum, false, RECITE_PUNCH, null)
                updateEnergy(energyNum)
            }

            CLICK_READ_TYPE// 点读
            -> {
                mCurrentUserBehavior = CLICK_READ_TYPE
                // Example: 12 clicks post 2 and add 2 locally, leaving clickCount at 2; fewer than
                // 5 clicks post 0, which postEnergy drops without a request.
                postEnergy(null, clickCount / CLICK_GET_ENERGY_COUNT, false, CLICK_READ_TYPE)
                updateEnergy(clickCount / CLICK_GET_ENERGY_COUNT)
                clickCount %= CLICK_GET_ENERGY_COUNT
            }
            STUDY_ANALYSIS_TYPE// 题目解读
            -> analysisClickCount++
        }
    }

    private fun nodeEnergySettingProp(controlInfo: ControlInfoBean, nodeEnergy: NodeEnergy) {

        // 交互点id
        nodeEnergy.interaction_id = controlInfo.getDetail("交互点id")
    }

    private fun studyTimeOrNullType(behavior: String?): Boolean {
        return if (behavior != null && TextUtils.equals(behavior, STUDY_TIME_TYPE)) {
            true
        } else false
    }

    /**
     * 处理postEnergy 之后的事情
     */
    fun handlePostEnergyBehind(section_id: Int, page_id: Int, behavior: String, behaviorId: Int, energyNum: Int) {}

    /**
     * Reads the FOCUS_MODE boolean preference through mContext, false when it was never stored.
     */
    fun isFocusModel(): Boolean {
        return PreferenceUtil.getBooleanPref(mContext, "FOCUS_MODE", false)
    }


}
