/*
 * Shows recognized questions in a bottom sliding card, one pager page per question, with a
 * horizontal tab strip and on-demand loading of similar questions. The init block runs initView,
 * which sets up the sliding panel, the pager and its adapter, the tab adapter and the page-change
 * callback. Each page selection records currentPosition, logs an event, tells the listener and
 * calls getSimilarDataIfNeed. For "Similar"-type questions not yet cached, getSimilarDataIfNeed
 * fetches similar questions, which are merged into similarList and pushed to the pager adapter.
 * addData, clear and removeData edit mList and then notify both adapters, and detachView
 * unregisters the callback and clears pending requests.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview

import android.content.Context
import android.util.ArrayMap
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.SensorsHelper
import com.garrora.monkey.lib_sdk.arouter.CorrectionRouter
import com.garrora.monkey.lib_sdk.common.customview.loading.BaseCustomView
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity
import com.garrora.monkey.lib_sdk.common.retrofit.RetrofitManager
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback
import com.garrora.monkey.lib_sdk.module.correction.api.CorrectionServiceApi
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyzeEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.QuestionEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.QuestionType
import com.garrora.monkey.lib_sdk.module.correction.entity.SimilarEntity
import com.garrora.monkey.lib_sdk.module.correction.ui.adapter.ErrorPagerAdapter
import com.garrora.monkey.lib_sdk.module.correction.ui.adapter.ErrorTabNavigatorAdapter
import com.garrora.monkey.lib_sdk.utils.CommonUtils
import com.garrora.monkey.lib_sdk.utils.DeviceUtil
import com.garrora.monkey.lib_sdk.utils.StringUtil
import org.json.JSONObject
import java.util.HashMap

/**
 * mList is handed to both adapters in initView, and every list change made in this class is
 * followed by notifyDataSetChanged on both of them.
 */
class CorrectErrorView @JvmOverloads constructor(
    var context: Context,
    var imageUrl: String,
    private var mList: MutableList<QuestionEntity>? = ArrayList(),
    var currentPosition: Int = 0,
    var isSample: Boolean = false,
    var correctionEntity: CorrectionEntity? = null,
    var cardStatusChangedListener: OnCardStatusChangedListener? = null
) :
    BaseCustomView(context) {

    companion object {
        /**
         * Lives in the companion object, so every instance shares it. Only the panel-state
         * callback writes it: 2 when the panel is EXPANDED, 1 for any other state.
         */
        var slidingLayoutType: Int? = 1
            private set
    }

    private var slidingLayout: SlidingUpPanelLayout? = null
    private var mViewPager: ViewPager2? = null
    private var tabRecyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var errorNavigatorAdapter: ErrorTabNavigatorAdapter? = null
    private var mAdapter: ErrorPagerAdapter? = null


    private var correctionServiceApi: CorrectionServiceApi? = null
    /**
     * Similar questions keyed by ques_id. It stays null until the first successful non-empty fetch
     * and is also the cache that getSimilarDataIfNeed checks before requesting.
     */
    private var similarList: HashMap<String, SimilarEntity>? = null

    override fun hide() {
        super.hide()
    }


    /**
     * 请求题目的相似题
     */
    private fun getSimilarData(questionId: String, question: String, cutUrl: String) {
        // The request body maps the question id to its text, e.g. {"q1":"text"}. Errors are
        // ignored, and an empty result leaves the cache untouched, so the next selection of that
        // page asks again.
        val questionJson = JSONObject()
        questionJson.put(questionId, question)
        correctionServiceApi?.getSimilar(cutUrl, questionJson.toString(), questionId,
            object : HttpCallback<HashMap<String, SimilarEntity>> {
                override fun onSuccess(result: ResultEntity<HashMap<String, SimilarEntity>>) {
                    val data = result.data
                    if (data != null && data.size > 0) {
                        setSimilarList(data)
                    }
                }

                override fun onError(msg: String, code: Int, trace_id: String) {
                }
            })
    }

    private fun initBottomBtn() {
        findView<View>(R.id.llRetakePhoto).setOnClickListener {
            SensorsHelper.onCommonEvent("copr_AnotherResultClick")
            //重拍
            CorrectionRouter.actionTakePhoto(mContext)
        }
    }

    override fun getRootViewLayoutId(): Int {
        return R.layout.correction_error_card
    }

    private fun initView() {
        // The class name serves as the request tag, and detachView passes the same string to
        // RetrofitManager.clearDisposable to drop pending calls.
        correctionServiceApi = CorrectionServiceApi(CorrectErrorView::class.java.name)
        mRootView.findViewById<View>(R.id.bg).visibility = View.GONE
        val baseHeight =
            context.resources.getDimension(R.dimen.correction_error_dialog_height)

        val screenH = DeviceUtil.getScreenH(context)
        slidingLayout = mRootView.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)

        val statusH = DeviceUtil.getStatusBarHeight(mContext)

        // The border sits baseHeight above the screen bottom, shifted down by the status bar. For
        // example, screen 2000, base 800 and status bar 60 give borderY 1260.
        slidingLayout?.borderY = screenH - baseHeight + statusH
        slidingLayout?.isEnableTopView(true)
        slidingLayout?.setOnSlideHideListener(object : SlidingUpPanelLayout.OnSlideHideListener {
            override fun beginHide() {
                cardStatusChangedListener?.onHide()
            }

            override fun beginHideScroll(y: Int) {
                cardStatusChangedListener?.beginHideScroll(y)
            }

            // Once the slide-to-hide finishes, the card goes through the same hide path as an
            // explicit show(false).
            override fun onHide() {
                show(false)
            }
        })

        slidingLayout?.addPanelSlideListener(object :
            SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View?, slideOffset: Float) {
            }

            override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                slidingLayoutType = if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    2
                } else {
                    1
                }

                // Only a full collapse triggers setCenter. Dragging and other intermediate states
                // do not.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    cardStatusChangedListener?.setCenter()
                }
            }
        })

        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        mViewPager = mRootView.findViewById<ViewPager2>(R.id.view_pager)

        mAdapter =
            ErrorPagerAdapter(
                context,
                mList,
                isSample,
                correctionEntity,
                cardStatusChangedListener
            )
        mViewPager?.let {
            it.apply {

                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

                // pageChangeCallback must already be initialized here. That holds only because its
                // declaration comes before the init block in the class body.
                registerOnPageChangeCallback(pageChangeCallback)
                adapter = mAdapter
                setCurrentItem(currentPosition, false)

            }
        }

        tabRecyclerView = mRootView.findViewById<RecyclerView>(R.id.tabRecyclerView)
        tabRecyclerView?.layoutManager = layoutManager
        errorNavigatorAdapter =
            ErrorTabNavigatorAdapter(mContext, mViewPager, tabRecyclerView, mList)
        tabRecyclerView?.adapter = errorNavigatorAdapter
        // The tab strip is told the starting page, because the tab adapter does not read
        // currentPosition itself.
        errorNavigatorAdapter?.setPageSelected(currentPosition)

        // Tapping the handle toggles between COLLAPSED and EXPANDED. Any other panel state is left
        // as it is.
        mRootView.findViewById<View>(R.id.line).setOnClickListener {
            val currentState = slidingLayout?.panelState
            // 根据当前状态进行切换
            if (currentState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slidingLayout?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            } else if (currentState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingLayout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        }
        initBottomBtn()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val map = ArrayMap<String, Any?>()
            map["picurl"] = imageUrl
            // traceid carries the question id of the newly selected page.
            map["traceid"] = mList?.get(position)?.ques_id
            SensorsHelper.onCommonEvent("copr_PhotoSearchResult", map)

            // This must be set before getSimilarDataIfNeed runs, because that method reads
            // currentPosition rather than the position argument.
            currentPosition = position

            cardStatusChangedListener?.onChanged(mList?.get(currentPosition), position)
            getSimilarDataIfNeed()
        }

    }

    /**
     * This block runs in declaration order, after pageChangeCallback has been initialized. Moving
     * it above that property would register an uninitialized callback.
     */
    init {
        initView()
    }

    /**
     * 追加数据
     */
    fun addData(list: List<QuestionEntity>?) {
        // A null or empty list returns early, which makes the non-null assertion below hold.
        if (CommonUtils.isEmpty(list)) {
            return
        }
        mList?.addAll(list!!)
        mAdapter?.notifyDataSetChanged()
        errorNavigatorAdapter?.notifyDataSetChanged()
    }

    fun clear() {
        mList?.clear()
        mAdapter?.notifyDataSetChanged()
        errorNavigatorAdapter?.notifyDataSetChanged()
    }

    /**
     * For each id, only the first entry with a matching ques_id is removed, and ids with no match
     * are skipped. The break stops the scan, so the index loop never continues over a list it just
     * shrank. For example, [a, b, a] with ids [a] becomes [b, a].
     */
    fun removeData(id: List<String>) {
        // Nothing is removed before initView has created the adapter, or when either list is
        // empty.
        if (mAdapter == null || CommonUtils.isEmpty(mList) || CommonUtils.isEmpty(id)) {
            return
        }
        for (queId in id) {
            mList?.let {
                for (index in it.indices) {
                    val questionEntity = it[index]
                    if (questionEntity.ques_id == queId) {
                        mList?.remove(questionEntity)
                        break
                    }
                }

            }
        }
        mAdapter?.notifyDataSetChanged()
        errorNavigatorAdapter?.notifyDataSetChanged()
    }

    /**
     * Wraps the single entity's id in a list and reuses the list-based removal.
     */
    fun removeData(entity: QuestionEntity) {
        val queIds = ArrayList<String>()
        queIds.add(entity.ques_id)
        removeData(queIds)
    }

    /**
     * The callback is unregistered and tagged requests are cleared before the base class detaches,
     * so no page event or network result reaches a detached view.
     */
    override fun detachView() {
        if (mViewPager != null) {
            mViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        RetrofitManager.clearDisposable(CorrectErrorView::class.java.name)
        super.detachView()
    }

    /**
     * Acts only on the current page's question, and only when its correct_type is the Similar type
     * and no entry for its ques_id is cached yet. The crop URL is built from the correction image
     * and the question's box, left_x, top_y, width and height.
     */
    fun getSimilarDataIfNeed() {
        val questionEntity = mList?.get(currentPosition)
        if (questionEntity != null && questionEntity.correct_type == QuestionType.Similar.type) {
            if (similarList == null || similarList!![questionEntity.ques_id] == null) {
                val cutUrl = StringUtil.getSubImageFromOss(
                    correctionEntity?.imgUrl,
                    questionEntity.left_x,
                    questionEntity.top_y,
                    questionEntity.question_width,
                    questionEntity.question_height
                )
                getSimilarData(
                    questionEntity.ques_id,
                    questionEntity.question_context,
                    cutUrl
                )
            }
        }
    }

    fun setCurrentItem(position: Int) {

        // Re-selecting the page already shown calls the callback directly, so the event, listener
        // notification and similar-question check still run without a page change.
        if (this.currentPosition == position) {
            pageChangeCallback.onPageSelected(position)
        } else {
            mViewPager?.setCurrentItem(position, false)
        }
    }

    //题目解析
    fun setAnalyzeList(analyzeList: HashMap<String, AnalyzeEntity>?) {
        mAdapter?.setAnalyzeData(analyzeList)
    }

    // 题目相似题目
    fun setSimilarList(analyzeList: HashMap<String, SimilarEntity>?) {
        // The first call adopts the passed map as the cache. Later calls copy entries in,
        // replacing any existing value under the same ques_id. The adapter always receives the
        // whole cache.
        if (this.similarList == null) {
            this.similarList = analyzeList
        } else {
            if (analyzeList != null) {
                for ((key, value) in analyzeList) {
                    similarList?.put(key, value)
                }
            }
        }
        mAdapter?.setSimilarData(this.similarList)
    }

    fun show(isShow: Boolean) {

        mRootView?.let {
            // Hiding notifies the listener and collapses the panel before the root is set to GONE,
            // so the card reappears collapsed.
            if (!isShow) {
                cardStatusChangedListener?.onHide()
                if (slidingLayout?.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingLayout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }
            it.visibility = if (isShow) {
                View.VISIBLE
            } else {
                View.GONE
            }

        }

    }


    /**
     * In this class, onChanged fires on page selection, onHide when hiding, beginHideScroll during
     * a slide-to-hide, and setCenter on collapse. The listener is also passed to
     * ErrorPagerAdapter.
     */
    interface OnCardStatusChangedListener {
        fun onChanged(questionEntity: QuestionEntity?, position: Int)
        fun onHide()
        fun beginHideScroll(y: Int)
        fun changeQuestionToServer(
            question_detail: String?, mark: Int, trace_id: String?
        )

        fun setCenter()
        fun onQuestionStatusChange(changeCont: Int)

    }
}
