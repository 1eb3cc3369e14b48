/*
 * Shows a panel listing study camp tasks for the current book section and lets the reader move
 * between task periods or jump to a task's page. initView finds the views and keeps the root
 * hidden, then asks the controller's view model for task data through taskListener. A successful
 * response reveals the panel with an animation and bindData fills the titles, the previous/next
 * buttons and the list, while an error removes the component from the controller. Previous/next
 * clicks send stored URLs through the same listener, so each response re-binds the open panel in
 * place. Tapping a task removes the panel and asks the controller to jump to a page chosen by the
 * task helper.
 */
package diyi.book.componnet

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.brirafen.common.base.adapter.listener.OnItemClickListener
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.extension.showShotToast
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.view.view.MaxHeightRecyclerView
import com.jalrorix.commonlib.event.ActionEvent
import com.jalrorix.tools.ThinkingAnalyticsHelper

import diyi.book.R
import diyi.book.adapter.StudyCampTaskAdapter
import diyi.book.bean.StudyCampTaskInfo
import diyi.book.bean.StudyCampTaskItemEntity
import diyi.book.helper.DyStudyCampTaskHelper

import org.greenrobot.eventbus.EventBus

class DyStudyCampTaskComponent(val context: Context) : DyBaseComponent(context),View.OnClickListener {

    private var mRootView: View? = null
    private var taskParentView: ConstraintLayout? = null
    private var allTask: View? = null
    private var taskRecycleView: MaxHeightRecyclerView? = null
    private var campTitle: TextView? = null
    private var subTitle: TextView? = null
    private var prevBtn: TextView? = null
    private var prevBtnBg: ImageView? = null
    private var nextBtn: TextView? = null
    private var nextBtnBg: ImageView? = null
    private var closeIcon: ImageView? = null
    private var shadowBg: View? = null
    private var mTaskAdapter : StudyCampTaskAdapter? = null
    private var emptyView: ConstraintLayout? = null

    /**
     * URL for the previous period; set only when has_left is true and cleared to null otherwise,
     * so a click on a disabled button sends no request.
     */
    private var mLeftUrl: String? = null
    private var mRightUrl: String? = null

    private fun initListener() {
        shadowBg?.setOnClickListener(this)
        closeIcon?.setOnClickListener(this)
        prevBtn?.setOnClickListener(this)
        prevBtnBg?.setOnClickListener(this)
        nextBtn?.setOnClickListener(this)
        nextBtnBg?.setOnClickListener(this)
    }

    /**
     * Called from showRootView only when the root was not already visible, so the entry animation
     * runs once per panel.
     */
    fun show() {
        showComponentAnim(taskParentView)
    }

    /**
     * Starts the exit animation and then detaches this component from the controller.
     */
    fun hide() {
        hideComponentAnim(taskParentView)
        mController.removeComponent(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_study_camp_task_layout
    }

    private fun setMaxHeight() {

    }


    private fun updateContainerLayout() {

    }

    /**
     * findView must run first: it stores the views the listeners and bindData use and hides the
     * root until the first response arrives.
     */
    override fun initView(rootView: View?) {
        findView(rootView)
        requestData()
        setMaxHeight()
        initListener()
        updateContainerLayout()
    }

    /**
     * Each button and its background image share one action, so either area of the control
     * triggers the same request.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.prevBtn, R.id.prevBtnBg -> {
                getPrevOrNextData(mLeftUrl)
            }
            R.id.nextBtn, R.id.nextBtnBg -> {
                getPrevOrNextData(mRightUrl)
            }
            R.id.shadowBg , R.id.closeIcon -> {
                hide()
            }
            else -> {

            }
        }
    }

    /**
     * A null URL means the direction was disabled in the last bind, so nothing is requested;
     * otherwise the shared taskListener re-binds this panel with the new period's data.
     */
    private fun getPrevOrNextData(url: String?) {
        if (url != null) {
            mController.getWisdomComponentVm()
                .getPrevOrNext(url, taskListener)
        }
    }

    /**
     * The root is hidden before lookup so the panel stays invisible while loading and is shown
     * only by a successful response.
     */
    private fun findView(contentView: View?) {
        mRootView = contentView
        hideRootView()
        if (contentView != null) {
            taskParentView = contentView.findViewById(R.id.taskParentView)
            taskRecycleView = contentView.findViewById(R.id.taskRecycleView)
            campTitle = contentView.findViewById(R.id.campTitle)
            allTask = contentView.findViewById(R.id.allTask)
            subTitle = contentView.findViewById(R.id.subTitle)
            prevBtn = contentView.findViewById(R.id.prevBtn)
            prevBtnBg = contentView.findViewById(R.id.prevBtnBg)
            nextBtn = contentView.findViewById(R.id.nextBtn)
            nextBtnBg = contentView.findViewById(R.id.nextBtnBg)
            closeIcon = contentView.findViewById(R.id.closeIcon)
            shadowBg = contentView.findViewById(R.id.shadowBg)
            emptyView = contentView.findViewById(R.id.emptyView)
        }
    }

    /**
     * Loading is shown before the request; both listener callbacks hide it.
     */
    private fun requestData() {
        mController.showLoading("")
        mController.getWisdomComponentVm().getStudyTaskData(mController.bookId, mController.getCurrentPage().sectionId, mController.getCampProductId(), taskListener)
    }

    /**
     * Shared by the initial request and every previous/next request.
     */
    private val taskListener = object : NetJavaListener<StudyCampTaskInfo> {
        override fun onError(throwable: Throwable?) {
            mController.hideLoading()
            CommonLogger.commonLogger("taskListener","onError",  throwable?.message.toString())
            // Any failure, including one on a previous/next request, removes the whole panel.
            mController.removeComponent(this@DyStudyCampTaskComponent)
        }

        override fun onSuccess(companyInfo: StudyCampTaskInfo?) {
            mController.hideLoading()
            // A null body only hides loading, so on the first request the panel stays hidden.
            if(companyInfo != null){
                showRootView()
                bindData(companyInfo)
            }
        }
    }

    /**
     * Click handlers are reassigned on every bind so they capture the latest response's
     * all_task_action.
     */
    private fun bindData(companyInfo: StudyCampTaskInfo) {

        allTask?.setOnClickListener {
            // Posts the action as an ActionEvent on the default EventBus; with a null action the
            // tap does nothing.
            companyInfo.all_task_action?.let { (EventBus.getDefault()).post(ActionEvent(it.toString())) }
        }

        campTitle?.let {
            it.text = companyInfo.task_name
        }

        campTitle?.setOnClickListener {
            companyInfo.all_task_action?.let { action -> (EventBus.getDefault()).post(ActionEvent(action.toString())) }
        }

        subTitle?.let {
            it.text = companyInfo.task_cycle_date_display
        }

        prevBtn?.let {
            it.text = companyInfo.left_btn_txt
        }

        nextBtn?.let {
            it.text = companyInfo.right_btn_txt
        }

        // Comparing with true treats a null has_left as false, so the button is disabled and its
        // URL cleared.
        if(companyInfo.has_left == true){
            mLeftUrl = companyInfo.left_url
            prevBtn?.setTextColor(Color.parseColor("#0F8630"))
            prevBtnBg?.setImageResource(R.drawable.study_camp_task_enable_left_bg)
            prevBtn?.isEnabled = true
        }else {
            mLeftUrl = null
            prevBtn?.setTextColor(Color.parseColor("#999999"))
            prevBtnBg?.setImageResource(R.drawable.study_camp_task_unable_left_bg)
            prevBtn?.isEnabled = false
        }

        if(companyInfo.has_right == true){
            mRightUrl = companyInfo.right_url
            nextBtn?.setTextColor(Color.parseColor("#0F8630"))
            nextBtnBg?.setImageResource(R.drawable.study_camp_task_enable_right_bg)
            nextBtn?.isEnabled = true
        }else {
            mRightUrl = null
            nextBtn?.setTextColor(Color.parseColor("#999999"))
            nextBtnBg?.setImageResource(R.drawable.study_camp_task_unable_right_bg)
            nextBtn?.isEnabled = false
        }


        // Both a null and an empty task list fall through to the empty view.
        companyInfo.task_data_list?.let {

            if(it.size > 0){
                taskRecycleView?.letVisible()
                emptyView?.letGone()
                // The layout manager, adapter and item listener are created only once; later pages
                // just swap the data through setList.
                if(mTaskAdapter == null){
                    taskRecycleView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    mTaskAdapter = StudyCampTaskAdapter(it)
                    mTaskAdapter?. onItemClick(object : OnItemClickListener<StudyCampTaskItemEntity> {
                        override fun onItemClick(bean: StudyCampTaskItemEntity?, position: Int) {
                            ///单项操作
                            mController.removeComponent(this@DyStudyCampTaskComponent)
                            handleTaskItemClick(bean)
                        }
                    })
                    taskRecycleView?.adapter = mTaskAdapter
                }else{
                    mTaskAdapter?.setList(it)
                }

                // Joins section names with a fullwidth comma and no trailing separator:
                // ["A","B","C"] becomes "A，B，C"; a null or empty list gives "".
                val sb = StringBuilder()
                companyInfo.section_names?.let {
                    for (i in it.indices) {
                        if(i == it.size - 1){
                            sb.append(it[i])
                        }else{
                            sb.append(it[i]).append("，")
                        }
                    }
                }

                // Entry tracking fires only when the list has tasks, once per successful bind
                // including previous/next pages.
                enterEventTrack("任务列表", sb.toString(), mController.bookId)
            }else {
                taskRecycleView?.letGone()
                emptyView?.letVisible()
            }
        }?: run {
            taskRecycleView?.letGone()
            emptyView?.letVisible()
        }
    }

    /**
     * A null item is ignored. Statuses 0 and 1 search with the flag false first, status 2 with
     * true first, and any other status only shows a toast.
     */
    private fun handleTaskItemClick(bean: StudyCampTaskItemEntity?) {
        if(bean != null){
            when (bean.status) {
                // 去完成，去补卡
                0, 1 -> {
                    var pageIndex = mController.getStudyCampTaskHelper().findFirstNotOrCompletePage(bean.section_id, bean.behavior, false, bean.target_page_ids, bean.section_topic_id)
                    CommonLogger.commonLogger("点击 去完成，去补卡", "pageIndex_false:"+pageIndex)
                    // 未找到页面时换另一种方式再查找
                    if(pageIndex == -1){
                        pageIndex = mController.getStudyCampTaskHelper().findFirstNotOrCompletePage(bean.section_id, bean.behavior, true, bean.target_page_ids, bean.section_topic_id)
                    }

                    CommonLogger.commonLogger("点击 去完成，去补卡", "pageIndex_true:"+pageIndex)
                    mController.jumpToPage(pageIndex, false)

                    //任务列表，任务去完成、补卡点击
                    clickEventTrack("任务列表", DyStudyCampTaskHelper.behaviorLabel(bean.behavior))
                }

                2 -> {
                    var pageIndex = mController.getStudyCampTaskHelper().findFirstNotOrCompletePage(bean.section_id, bean.behavior, true, bean.target_page_ids, bean.section_topic_id)
                    // Same fallback as above in reverse order: the search with the flag false runs
                    // only when the search with true returns -1.
                    if(pageIndex == -1){
                        pageIndex = mController.getStudyCampTaskHelper().findFirstNotOrCompletePage(bean.section_id, bean.behavior, false, bean.target_page_ids, bean.section_topic_id)
                    }

                    CommonLogger.commonLogger("点击 已完成", "pageIndex:"+pageIndex)
                    mController.jumpToPage(pageIndex, false)
                }
                //未开始
                else -> {
                    CommonLogger.commonLogger("点击 未开始")
                    // Toast text: the task has not started yet; please continue studying once it
                    // starts.
                    context.showShotToast("任务暂未开始，请开始后继续学习")
                }
            }
        }
    }

    private fun hideRootView() {
        mRootView?.letGone()
    }

    /**
     * The visibility check makes the reveal happen only on the first successful load;
     * previous/next rebinds find the root already visible and skip the animation.
     */
    private fun showRootView() {
        mRootView?.let {
            if(it.visibility != View.VISIBLE){
                it.letVisible()
                show()
            }
        }
    }

    companion object {
        private const val TAG = "DyStudyCampTaskComponent"
    }

    /**
     * 任务列表页
     *
     * @param page         页面标识
     * @param chapterName  章节名称
     * @param book_id      书籍id
     */
    private fun enterEventTrack(page:String, chapterName: String, book_id: String) {
        // Collects page, chapter name and book id in insertion order under the keys page,
        // chapter_name and book_id.
        val params = LinkedHashMap<String, String>()
        params["page"] = page
        params["chapter_name"] = chapterName
        params["book_id"] = book_id
        ThinkingAnalyticsHelper.setup()
    }

    /***
     * 点击坐标
     * @param page 页面标识
     * @param button  坐标标识
     */
    private fun clickEventTrack(page:String, button: String) {
        // Collects the page and button labels in insertion order under the keys page and button.
        val params = LinkedHashMap<String, String>()
        params["page"] = page
        params["button"] = button
        ThinkingAnalyticsHelper.setup()
    }
}
