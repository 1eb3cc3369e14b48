/*
 * Shows an image banner at the bottom of the reading screen, built from a resource-location bean.
 * DensityUtils.isPad selects the pad layout in getLayoutId and the pad image URL in initView, so
 * both come from the same check. Tapping the image passes bean.action to mController, and tapping
 * the close icon asks mController to remove this component. Both listeners lock their view for 800
 * ms after a tap. initView reports browse tracking once, and release runs hideComponentAnim after
 * super.release.
 */
package diyi.book.componnet

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.expandTouchArea
import com.jalrorix.tools.ImageLoader
import com.brirafen.view.image.RoundImageView
import diyi.book.R
import diyi.book.bean.DyBookResourceLocationBean
import jalrorix.booksdk.ClickTrackUtil

class DyBookBottomAdvertisementComponent(val context: Context , val bean : DyBookResourceLocationBean) : DyBaseComponent(context) {

    private var mRootView: ConstraintLayout? = null

    override fun getLayoutId(): Int {
            return if (DensityUtils.isPad(context)) R.layout.dy_book_bottom_advertisement_layout_pad else R.layout.dy_book_bottom_advertisement_layout
        }


    override fun initView(view: View?) {
        mRootView = view?.findViewById(R.id.rootView)
        showComponentAnim(mRootView)

        val imageResource: RoundImageView? = view?.findViewById<RoundImageView>(R.id.imageResource)
        val closeIcon: ImageView? = view?.findViewById<ImageView>(R.id.closeIcon)
        // Widens the close icon's touch area by 10 dp in pixels.
        closeIcon?.expandTouchArea(
            DensityUtils.dp2px(context, 10.0f).toInt()
        )

        imageResource?.let {
            ImageLoader.loadSimple(context, if(DensityUtils.isPad(context)) bean.pad_img_url else bean.img_url, it)
        }
        imageResource?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Clicks stay off until the delayed task turns them back on, so taps within 800 ms
                // start only one action.
                imageResource.isClickable = false
                imageResource.postDelayed({
                    imageResource.isClickable = true
                },800)
                mController.handleAction(bean.action)
            }

        })
        closeIcon?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                closeIcon.isClickable = false
                closeIcon.postDelayed({
                    closeIcon.isClickable = true
                },800)
                // this@ names the component itself rather than the anonymous listener.
                mController.removeComponent(this@DyBookBottomAdvertisementComponent)
            }

        })

        ClickTrackUtil.handleJsonEvent(bean.browse)
    }

    override fun release() {
        super.release()
        hideComponentAnim(mRootView)
    }
}
