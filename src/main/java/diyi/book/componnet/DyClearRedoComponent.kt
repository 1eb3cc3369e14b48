/*
 * Shows a clear-and-redo button on a page only when it has finished exercises, and keeps the list
 * of their ids. isShowResult rebuilds that list each time the page is evaluated. The button's
 * click reads it through getAnalysisInfoId, so the ids sent are those from the most recent
 * evaluation. A tap shows a loading dialog and asks the controller's view model to delete the
 * page's answers by id. On success it hides the button, refreshes the page and posts a refresh
 * event. The button is evaluated again on every page change, and its top margin depends on whether
 * the book-resource-location component is active.
 */
package diyi.book.componnet

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.brirafen.common.dialog.ClearRedoLoadingGifDialog
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.jalrorix.tools.ThinkingAnalyticsHelper
import com.jalrorix.util.Utils
import diyi.book.R
import diyi.book.bean.ANSWER_INFO_BEAN_STYLE_GUAGUA
import diyi.book.bean.PagesDTO
import diyi.book.bean.VIEW_INVALIDATE
import jalrorix.booksdk.event.NewClickRefreshEvent
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap

/**
 * 清除重做
 */
class DyClearRedoComponent(context: Context) : DyBaseComponent(context) {

    /**
     * These are ids of finished items from the latest evaluation. They are cleared only after the
     * book-state check, so for the excluded states the list keeps the previous page's ids.
     */
    var analysisIdList: MutableList<Long> = ArrayList()

    /**
     * The view is assigned in initView, and every method here touches it, so calling any of them
     * before initView throws.
     */
    lateinit var clearRecordAnswerLayout: View


    override fun getLayoutId(): Int {
        return R.layout.dy_component_clear_redo_layout
    }

    override fun initView(view: View) {
        clearRecordAnswerLayout = view
    }

    private fun trackEvent(btnName: String) {
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["page"] = mController.enginTypeName
        paramsMap["button"] = btnName
        ThinkingAnalyticsHelper.setup()
    }


    /**
     * The ids are joined with commas and the trailing comma is dropped. For example, [12, 40]
     * becomes "12,40", and an empty list gives an empty string.
     */
    private fun getAnalysisInfoId(): String {
        val sb = StringBuilder()
        for (id in analysisIdList) {
            sb.append(id).append(",")
        }
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }

    /**
     * 是否做了题目，如果做了就显示清除重做，没做不显示
     */
    private fun isShowResult(bookPage: PagesDTO): Boolean {
        var isShowClearRedo = false

        // For these three book states the button never shows, and the id list is left untouched.
        if (mController.bookState == 8 || mController.bookState == 5 || mController.bookState == 2) {
            return false
        }
        analysisIdList.clear()
        val analysisInfo = bookPage.analysis_info
        if (analysisInfo != null && analysisInfo.isNotEmpty()) {
            // Each finished analysis item shows the button and adds its id. Null and unfinished
            // items are skipped.
            for (info in analysisInfo) {
                if (info != null && info.isFinish) {
                    isShowClearRedo = true
                    analysisIdList.add(info.analysis_id)
                }
            }
        }
        val answerInfo = bookPage.answer_info
        if (answerInfo != null && answerInfo.isNotEmpty()) {
            for (bean in answerInfo) {
                if (bean != null) {
                    if (bean.isFinish) {
                        // Finished scratch-card answers neither show the button nor add an id. Ids
                        // already collected from analysis_info are not added twice.
                        if (bean.style != ANSWER_INFO_BEAN_STYLE_GUAGUA) {
                            if (!analysisIdList.contains(bean.analysis_id)) {
                                analysisIdList.add(bean.analysis_id)
                            }
                            isShowClearRedo = true
                        }
                    }
                }
            }
        }
        return isShowClearRedo
    }

    fun showClearRecordAnswerView(bookPage: PagesDTO) {
        if (isShowResult(bookPage)) {
            if (mController.bookState == 8) {
                return
            }
            clearRecordAnswerLayout.letVisible()
            // The listener is replaced on each call and captures this bookPage, so a tap clears
            // and refreshes the page last shown. The ids are read when the tap happens, not when
            // the listener is set.
            clearRecordAnswerLayout.findViewById<ImageView>(R.id.clearRecordAnswerId)
                .setOnClickListener {
                    trackEvent("清除重做")

                    val dialog = ClearRedoLoadingGifDialog.showLoadingGifDialog(
                        mController.activity,
                        true,
                        null
                    )
                    mController.wisdomComponentVm.qlibClearAnswerCurrentPagePracticDeleteVM(
                        getAnalysisInfoId(),
                        object : NetJavaListener<CommonBaseModel<Any>> {
                            // The dialog is dismissed before the view refreshes, and the event
                            // carries the controller's current position.
                            override fun onSuccess(bean: CommonBaseModel<Any>) {
                                Utils.showToast(mContext, "本页答题记录已清除，请重新尝试做题")
                                dialog.dismiss()
                                clearRecordAnswerLayout.visibility = View.GONE
                                mController.refreshPage(
                                    bookPage
                                )
                                EventBus.getDefault()
                                    .post(NewClickRefreshEvent(mController.currentPosition, VIEW_INVALIDATE))
                            }

                            // On failure the button stays visible, so the user can try again.
                            override fun onError(throwable: Throwable) {
                                dialog.dismiss()
                                Utils.showToast(mContext, "清除失败，请稍后再试")
                            }
                        })
                }

            settingBookResourceLocation(mController.isBookResourceLocationComponent())
        } else {
            clearRecordAnswerLayout.letGone()
        }
    }

    /**
     * Only an alpha of exactly 1 shows the button, even if the page has no finished exercises; any
     * other value hides it.
     */
    fun setAlpha(alpha: Float) {
        if (alpha == 1f) {
            clearRecordAnswerLayout.letVisible()
        } else {
            clearRecordAnswerLayout.letGone()
        }
    }

    /**
     * The margin is 140dp when show is true and 100dp otherwise. Nothing happens unless the root
     * layout is a ConstraintLayout.
     */
    fun settingBookResourceLocation(show: Boolean) {
        if (clearRecordAnswerLayout is ConstraintLayout) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(clearRecordAnswerLayout as ConstraintLayout?)
            if (show) {
                constraintSet.setMargin(
                    R.id.clearRecordAnswerId,
                    ConstraintSet.TOP,
                    DensityUtils.dp2px(mController.activity, 140f).toInt()
                )
            } else {
                constraintSet.setMargin(
                    R.id.clearRecordAnswerId,
                    ConstraintSet.TOP,
                    DensityUtils.dp2px(mController.activity, 100f).toInt()
                )
            }
            constraintSet.applyTo(clearRecordAnswerLayout as ConstraintLayout?)
        }
    }

    override fun onPageChanged(position: Int, isManualControl: Boolean) {
        super.onPageChanged(position, isManualControl)
        // The button is evaluated again against the controller's current page, which is not
        // necessarily the one at the given position.
        showClearRecordAnswerView(mController.currentPage)
    }
}
