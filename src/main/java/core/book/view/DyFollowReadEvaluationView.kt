/*
 * Shows the follow-read evaluation prompt: a panel of text content, a progress icon, a recording
 * countdown and two looping voice animations. The init block inflates the layout and looks up
 * every child view once, so the public methods assume those lookups succeeded. The hosting screen
 * drives the states in order: setEvaluationContent fills the text, showCountDownView slides in and
 * plays both animations and starts the recording countdown display, and hide stops the countdown
 * and cancels the animations. Taps on the progress icon go to one registered listener, and
 * getEvaluationRect reports that icon's on-screen bounds.
 */
package core.book.view

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.jalrorix.commonlib.view.WaveRecordingView

import diyi.book.R

/**
 *
 * @ClassName:      DyFollowReadEvaluationView
 * @Description:     跟读评测-录音话筒提示
 */
class DyFollowReadEvaluationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var  rootEvaluationView: View? = null

    var ivProgress: AppCompatImageView? = null

    var tvContent: AppCompatTextView? = null

    var recordingView: WaveRecordingView? = null

    var contentGroup: View? = null
    private var bgContentBottom: View? = null

    var countdownText: TextView? = null
    var lottieView: LottieAnimationView? = null
    var lottieViewRight: LottieAnimationView? = null
    var tvTitle: TextView? = null
    private var tvLoading: TextView? = null
    private var clickListener: OnEvaluationProgressIconClickListener? = null

    var quitImg: View? = null
    var quitTxt: View? = null

    /**
     * inflate is given this view as parent, so the layout's children are attached here and root is
     * this view; initView must run here because every other method dereferences the fields it
     * fills.
     */
    init {
        val root = inflate(context, R.layout.dy_follow_read_evaluation_view, this)
        root.setBackgroundColor(Color.TRANSPARENT)
        initView(root)
    }

    /**
     * The !! calls throw during construction if the layout lacks those ids. Both animations load
     * the same asset and loop until hide cancels them.
     */
    private fun initView(root: View) {
        rootEvaluationView = root.findViewById(R.id.root)
        ivProgress = root.findViewById(R.id.follow_read_iv_evaluation_progress)
        lottieView = root.findViewById(R.id.follow_read_lottie_view)
        lottieViewRight = root.findViewById(R.id.follow_read_lottie_view_right)
        recordingView = root.findViewById(R.id.follow_read_evaluation_recording)
        tvContent = root.findViewById(R.id.follow_read_evaluation_tv_content)
        contentGroup = root.findViewById(R.id.follow_read_evaluation_content_group)
        bgContentBottom = root.findViewById(R.id.follow_read_bg_content_bottom)
        countdownText = root.findViewById(R.id.follow_read_evaluation_countdown_text)
        tvTitle = root.findViewById(R.id.follow_read_evaluation_bottom_tv_title)
        tvLoading = root.findViewById(R.id.tv_follow_read_evaluation_loading)
        // The listener is read at click time, so a listener set later through
        // setOnEvaluationProgressIconClickListener still takes effect, and a null listener makes
        // the tap do nothing.
        ivProgress!!.setOnClickListener {
            clickListener?.onClick()
        }
        lottieView!!.apply {
            setAnimation("voice_lottie.json")
            setRenderMode(RenderMode.HARDWARE)
            loop(true)
        }
        lottieViewRight!!.apply {
            setAnimation("voice_lottie.json")
            setRenderMode(RenderMode.HARDWARE)
            loop(true)
        }
        // This lets long content scroll inside tvContent, whose height can be capped through
        // setMaxHeight.
        tvContent!!.movementMethod = ScrollingMovementMethod()

        quitImg = root.findViewById<View>(R.id.quit_img)
        quitTxt = root.findViewById<View?>(R.id.quit_txt)
    }

    /**
     * 获取评估图标的坐标信息
     * @return RectF? 没有获取到会返回null
     * 调用这个方法前，请保证页面加载完毕
     */
    fun getEvaluationRect(): RectF? {
        // This returns null only when ivProgress is null. Before layout the measured size is 0,
        // which gives a zero-size rect rather than null. For example, an icon at (100, 200)
        // measuring 48x48 gives RectF(100, 200, 148, 248).
        val width = ivProgress?.measuredWidth?:return null
        val height = ivProgress?.measuredHeight?:return null
        val location = IntArray(2)
        ivProgress?.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + width).toFloat(),
            (location[1] + height).toFloat()
        )
    }

    /**
     * 隐藏正在评测的内容布局
     */
    fun hide() {
        // The countdown is stopped and the animations are cancelled as well as hidden, so that
        // looping playback does not keep running while the view is gone.
        visibility = GONE
        recordingView!!.stopCountDown()
        lottieView!!.visibility = GONE
        lottieViewRight!!.visibility = GONE
        lottieView!!.cancelAnimation()
        lottieViewRight!!.cancelAnimation()
    }

    fun setEvaluationContent(content: String?) {
        // Null or empty content only hides the text view, and the previous text stays set.
        if (content.isNullOrEmpty()) {
            tvContent!!.visibility = GONE
            return
        }
        tvContent!!.text = content
        tvContent!!.visibility = View.VISIBLE
        // This resets any scroll offset left over from earlier long content.
        tvContent!!.scrollTo(0, 0)
    }

    fun showCountDownView() {
        lottieView!!.visibility = View.VISIBLE
        lottieView!!.playAnimation()
        lottieViewRight!!.visibility = View.VISIBLE
        lottieViewRight!!.playAnimation()
        lottieView!!.apply {
            // Each animation starts shifted by its own width, left one to the right and right one
            // to the left, and slides back over 100 ms. If width is still 0 before layout, there
            // is no visible slide.
            translationX = width.toFloat()
            animate().translationX(0f).setDuration(100).start()
        }
        lottieViewRight!!.apply {
            translationX = -width.toFloat()
            animate().translationX(0f).setDuration(100).start()
        }
        recordingView!!.showCountDown()
    }

    fun setEvaluationLoadingShowing(showing:Boolean){
        tvLoading!!.visibility = if (showing) View.VISIBLE else View.GONE
    }

    fun setMaxHeight(maxHeight:Int){
        tvContent!!.maxHeight = maxHeight
    }

    fun setOnEvaluationProgressIconClickListener(clickListener: OnEvaluationProgressIconClickListener?){
        this.clickListener = clickListener
    }

    fun startCountDown(duration:Long){
        recordingView!!.startCountDown(duration)
    }

    interface OnEvaluationProgressIconClickListener{
        fun onClick()
    }

}
