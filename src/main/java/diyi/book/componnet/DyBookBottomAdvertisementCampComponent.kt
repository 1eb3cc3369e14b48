/*
 * Builds a bottom component on the reading screen for a camp plan bean. initView finds the root
 * view, calls showComponentAnim on it, fills the layout from the bean and reports the bean's
 * browse data through ClickTrackUtil. release calls the base release first and then
 * hideComponentAnim on the same root view.
 */
package diyi.book.componnet

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirafen.tools.extension.letVisible
import com.jalrorix.commonlib.event.ActionEvent
import com.jalrorix.tools.ImageLoader
import diyi.book.R
import diyi.book.bean.PlanInfoBean
import diyi.book.databinding.DyBookBottomAdvertisementCampLayoutBinding
import jalrorix.booksdk.ClickTrackUtil
import org.greenrobot.eventbus.EventBus

/**
 *@describe 阅读底部营期组件
 */
class DyBookBottomAdvertisementCampComponent(val context: Context ,val bean : PlanInfoBean) : DyBaseComponent(context) {

    private var mRootView: ConstraintLayout? = null

    override fun getLayoutId(): Int = R.layout.dy_book_bottom_advertisement_camp_layout


    override fun initView(view: View?) {
        mRootView = view?.findViewById(R.id.rootView)
        showComponentAnim(mRootView)

        fillView()

        ClickTrackUtil.handleJsonEvent(bean.browse)
    }

    override fun release() {
        super.release()
        hideComponentAnim(mRootView)
    }

    private fun fillView(){
        var mLayoutBinding = DyBookBottomAdvertisementCampLayoutBinding.bind(getView())

        // Each tap turns off clicks on the info area for 800 ms so quick repeat taps are dropped.
        // It then passes the bean's action to mController and, only when that action is non-null,
        // posts an ActionEvent holding its string form.
        mLayoutBinding.campInfoLayout?.setOnClickListener {
            mLayoutBinding.campInfoLayout?.run {
                isClickable = false
                postDelayed({
                    isClickable = true
                },800)
            }
            mController.handleAction(bean.action)
            bean.action?.let {
                EventBus.getDefault().post(ActionEvent(it.toString()))
            }
        }

        bean?.run {
            mLayoutBinding.campInfoLayout.letVisible()
            ImageLoader.loadSimple(context,bean.icon,mLayoutBinding.campInfoLabel)
            mLayoutBinding.campInfoTitle.text = title ?:""
            // A null start_end_display still leaves the label prefix with an empty value after it.
            mLayoutBinding.campInfoTime.text = "活动时间："+(start_end_display ?:"")
        }
    }

}
