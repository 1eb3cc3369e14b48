/*
 * Plays a closing animation that shrinks a cached screenshot into a control on the page. close
 * checks that a target control and the cached image exist. closeAnimation then overlays an
 * ImageView on the activity's content root and uses ChangeBounds to shrink it to a 1x1 point at
 * the control's center, removing the view when the transition ends. The object also holds request
 * code constants and a mutable addEnergy value.
 */
package diyi.book.helper

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.jalrorix.tools.ImageLoader
import diyi.book.bean.PagesDTO
import java.io.File

object DyWebViewScaleCloseHelper {

    var addEnergy: Int = 0
    const val REQUEST_CODE = 1110
    const val REQUEST_CODE_CORRECT_SOUND = 1111
    const val REQUEST_CODE_EXERCISE = 1112

    private fun closeAnimation(
        activity: Activity,
        endControlInfo: PagesDTO.ControlInfoBean,
        file: File
    ) {
        val container = activity.findViewById<ViewGroup>(android.R.id.content)
        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        container.addView(imageView)
        ImageLoader.loadWithOptions(activity, file, null, null, true, 2, imageView)
        // The target is the control's track center in content coordinates: globalRect.left 100,
        // trackRect.left 20, width 40 gives endX = 100 + 20 + 20 = 140.
        val endX = (endControlInfo.globalRect.left + endControlInfo.trackRect.left + endControlInfo.trackRect.width() / 2f).toInt()
        val endY = (endControlInfo.globalRect.top + endControlInfo.trackRect.top + endControlInfo.trackRect.height() / 2f).toInt()
        // Posting waits until the view has been added and laid out at its default full-container
        // size, so the transition has start bounds to animate from.
        imageView.post {
            val set = TransitionSet().apply {
                addTransition(ChangeBounds().setDuration(700)
                    .addTarget(imageView)
                    .addListener(object: TransitionListenerAdapter() {
                        override fun onTransitionEnd(transition: Transition) {
                            container.removeView(imageView)
                        }
                    })
                )
            }
            // The delayed transition must begin before the layout params change, or the new size
            // and position would apply at once without animation.
            TransitionManager.beginDelayedTransition(
                imageView.parent as ViewGroup, set)
            (imageView.layoutParams as FrameLayout.LayoutParams).apply {
                width = 1
                height = 1
                topMargin = endY
                leftMargin = endX
            }.also { reLayoutParams ->
                imageView.layoutParams = reLayoutParams
            }
        }
    }

    fun close(activity: Activity, endControlInfo: PagesDTO.ControlInfoBean?) {
        if (endControlInfo == null) {
            return
        }
        // The image must already be in the cache directory under this name; without it, or without
        // a target control, nothing is shown.
        val file = File(activity.cacheDir, "web_view_scale_close.png")
        if (!file.exists()) {
            return
        }
        closeAnimation(activity, endControlInfo, file)
    }

}
