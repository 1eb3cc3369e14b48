/*
 * Shows a camp progress bar with a moving marker and a text label, which can slide in from above.
 * initView caches the views, applies any starting Progress and sets the top spacer margin.
 * progressUpdate turns current and total into a per-mille value and animates the bar and marker
 * toward it. showBookResComponent animates the layout's Y between an off-screen position and 0.
 * currentShow and initHide only set flags, so they must be called before
 * showBookResComponent(true) for its alpha handling to use them.
 */
package diyi.book.componnet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.utils.getScreenHeight
import com.brirafen.tools.utils.getScreenWidth
import com.jalrorix.util.Utils
import diyi.book.R
import diyi.book.bean.Progress

class DyCampProgressComponent(val context: Context, val progress: Progress? ) : DyBaseComponent(context){

    override fun getLayoutId(): Int = R.layout.dy_camp_progress_component_layout

    private var clLayout: ConstraintLayout? = null
    private var progressBar: ProgressBar ? = null
    private  var progressIndexView: View?=null
    private  var progressInfoView: TextView?=null
    private var topSpace : View?= null
    var showStatus = false
    /**
     * Title height defaults to 71 dp until notifyTitleHeight gives another value.
     */
    private var topHeight = DensityUtils.dp2px(context, 71.0f).toInt()
    private var initHide = false


    override fun initView(view: View?) {
        clLayout = view?.findViewById(R.id.clLayout)
        progressBar = view?.findViewById(R.id.progressBar)
        progressIndexView = view?.findViewById(R.id.progressIndexView)
        progressInfoView = view?.findViewById(R.id.progressInfoView)
        topSpace = view?.findViewById(R.id.topSpace)


        progress?.run {
            progressUpdate(current,total,unit)
        }

        notifyTitleHeight(topHeight)
    }

    /**
     * The height is stored even before the views exist, and initView later applies the stored
     * value through this same method.
     */
    fun notifyTitleHeight(height:Int){
        topHeight = height
        if (topSpace != null) {
            var layoutParams = topSpace!!.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = topHeight
            topSpace?.layoutParams = layoutParams
        }
    }

    // 进度按千分比计算（0~1000）
    fun progressUpdate(current:Int, total:Int, unit:String?){
        // A total of zero or less leaves the bar and text unchanged and also avoids dividing by
        // zero.
        if (total <= 0){
            return
        }
        // Integer division, so current 3 and total 7 give 3000 / 7 = 428. A current above total
        // gives a value over 1000.
        val top = current * 1000 / total

        // The animation starts from the bar's present progress, or from 0 when there is no bar.
        progressAnimation(progressBar?.progress ?:0 , top)

        // At or above 1000 the text shows a completed form for the units g and 次, and any other
        // unit clears it. Below 1000 it shows, for example, "3/7g".
        if (top >= 1000){
            if ("g" == unit){
                progressInfoView?.run { text = "获得"+current+"g" }
            }else if ("次" == unit){
                progressInfoView?.run { text = "完成"+current+"次" }
            }else{
                progressInfoView?.run { text = "" }
            }
        }else{
            progressInfoView?.run { text = "$current/$total${unit ?:""}" }
        }

    }

    private fun  progressAnimation(progress:Int,end:Int){

        val screenWidth = context.getScreenWidth()
        val screenHeight = context.getScreenHeight()
        // The shorter screen side is used, so the marker's track is the same in portrait and
        // landscape.
        val pWidth = if (screenWidth > screenHeight ) screenHeight else screenWidth
        var animation = ValueAnimator.ofInt(progress, end).setDuration(300)
        animation.addUpdateListener {
            var mValue = animation.animatedValue as Int
            progressBar?.progress = mValue as  Int
            // The marker's margin is the progress fraction of pWidth minus 19.5 dp, kept between 0
            // and pWidth minus 39 dp. With pWidth 1080 px, value 500 and density 3, this gives 540
            // − 58.5 = 481.5, stored as 481.
            var margin = (mValue/1000f)*pWidth - DensityUtils.dp2px(context, 19.5f)
            if (margin< 0){
                margin = 0.0f
            }else if(margin>pWidth- DensityUtils.dp2px(context, 39f) ){
                margin = pWidth- DensityUtils.dp2px(context, 39f)
            }
            var layoutParams = progressIndexView?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = margin.toInt()
            progressIndexView?.layoutParams = layoutParams
        }
        animation.start()
    }

    fun showBookResComponent(show: Boolean) {

        val fullHeight = DensityUtils.dp2px(context, 156.0f).toInt()
        // The layout slides between −height and 0, where height is 156 dp minus the status bar
        // height.
        val height = fullHeight - Utils.getStatusBarHeight(mContext)
        // ratio is 156 dp over the screen height. With ratio 0.2, showing waits 400 ms and then
        // runs for 100 ms, while hiding runs for 100 ms at once.
        val ratio = fullHeight * 1f/Utils.getScreenSize(mContext)[1]
        val yLongAnimationTime = (ratio*500).toInt()
        val yShortAnimationTime = ((1.0f-ratio)*500).toInt()
        var mLongAnimation: ObjectAnimator
        if (show) {
            //只有在初始化的时候调用时view隐藏或者显示才会为true
            if (initHide && showStatus){
                clLayout?.run { postDelayed({ viewVisible() },600) }
                initHide = false
            }else if (showStatus){
                viewVisible()
            }
            mLongAnimation = ObjectAnimator.ofFloat(clLayout, View.Y,
                -height.toFloat(), 0f
            )
            mLongAnimation.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {}
            })
            mLongAnimation.setStartDelay(yShortAnimationTime.toLong())
            mLongAnimation.setDuration(yLongAnimationTime.toLong())
        } else {
            mLongAnimation = ObjectAnimator.ofFloat(clLayout, View.Y,
                0f, -height.toFloat()
            )
            mLongAnimation.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {}
            })
            mLongAnimation.setStartDelay(0)
            mLongAnimation.setDuration(yLongAnimationTime.toLong())
        }
        mLongAnimation.start()
    }

    //记录当前显示状态
    fun currentShow(hide : Boolean){
        // The argument is stored as showStatus, and true lets showBookResComponent(true) set alpha
        // back to 1.
        showStatus = hide
    }
    //标记初始化时隐藏
    fun initHide(){
        initHide = true
    }

    //隐藏view
    fun viewInVisible(){
        // Only alpha changes, so the layout keeps its size, position and any running slide
        // animation.
        clLayout?.run { alpha = 0f }
    }
    //显示view
    fun viewVisible(){
        clLayout?.run { alpha = 1f }
    }


}
