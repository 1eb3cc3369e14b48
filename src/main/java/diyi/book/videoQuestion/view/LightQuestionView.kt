/*
 * Shows a row of answer choices over a video question and, once one is tapped, plays a launch
 * animation, then a result list with a countdown, before reporting the answer. showView stores the
 * question and fills the horizontal choice list. A tap goes to handleLightSelected, whose
 * animations end in showResult. showResult hides the choices and starts a three-second timer, and
 * the timer's exit animation calls lightCompleted. lightCompleted cancels the timer, hides the
 * whole view and reports mChild with the chosen text as userContent.
 */
package diyi.book.videoQuestion.view

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import diyi.book.componnet.DyDirectoryAbstractComponent.SimpleAnimationListener
import android.animation.AnimatorListenerAdapter
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.getScreenHeight
import com.brirafen.tools.utils.getScreenWidth
import diyi.book.R
import diyi.book.bean.Content
import diyi.book.bean.InteractChild
import diyi.book.databinding.VideoQuestionChoiceRocketLaunchSmokeLayoutBinding
import diyi.book.databinding.VideoQuestionLightIcebergLaunchAnimLayoutBinding
import diyi.book.databinding.VideoQuestionLightQuestionViewLayoutBinding
import diyi.book.videoQuestion.adapter.LightChoiceAdapter
import diyi.book.videoQuestion.adapter.LightResultAdapter
import diyi.book.videoQuestion.decoration.VideoLRItemDecoration
import diyi.book.videoQuestion.decoration.VideoTBItemDecoration
import diyi.book.videoQuestion.helper.VideoQuestionHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *
 * 轻交互
 */
class LightQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseQuestionView(context, attrs, defStyleAttr) {


    //倒计时观察者
    private var disposable: Disposable? = null

    // 交互选项适配器
    private var adapter: LightChoiceAdapter? = null

    //答案适配器
    private var resultAdapter: LightResultAdapter? = null


    //ViewBinding
    private var _binding: VideoQuestionLightQuestionViewLayoutBinding? = null
    /**
     * Throws if read while _binding is null; the init block assigns it before any other member
     * uses it.
     */
    private val binding get() = _binding!!

    //互动题目对象
    private var mChild: InteractChild? = null

    init {
        _binding = VideoQuestionLightQuestionViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        //添加背景
        setBottomImageViewBackground(binding.bottomBackground)
    }


    /**
     * 处理轻交互题目选择
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleLightSelected(
        contentList: MutableList<Content>,
        item: Content,
        position: Int
    ) {
        // Marks the picked choice as hidden and blocks further clicks before rebinding every item,
        // so only one choice can be launched per question.
        contentList[position].needHide = true
        adapter?.canClick = false
        adapter?.notifyDataSetChanged()

        val width = resources.getDimension(R.dimen.dp_96)
        val start = binding.lightRecycleView.left
        // Uses the same more-than-two threshold that showView uses to pick its decoration. The
        // start x is position times (item width plus gap), plus half a gap, plus the list's left
        // edge; position 2 with a 25dp gap gives 192 + 50 + 12.5 = 254.5dp from the list's left.
        val space = if (contentList.size>2) dp25 else dp75
        //计算出发点
        val startX = (width*position) + (space*position) + (space/2f) + start

        // The smoke is moved to the start x with a left margin and loaded from bundled assets; it
        // only plays once the squash animation starts.
        val smokeView = VideoQuestionChoiceRocketLaunchSmokeLayoutBinding.inflate(LayoutInflater.from(context))
        binding.icebergLaunch.addView(smokeView.root)
        val ll = smokeView.smokeLottie.layoutParams as ConstraintLayout.LayoutParams
        ll.leftMargin = startX.toInt()
        smokeView.smokeLottie.layoutParams = ll
        smokeView.smokeLottie.setAnimation("video_question/rocket_lanuch/smoke/data.json")
        smokeView.smokeLottie.setImageAssetsFolder("video_question/rocket_lanuch/smoke/images")

        val launchView = VideoQuestionLightIcebergLaunchAnimLayoutBinding.inflate(LayoutInflater.from(context))
        binding.icebergLaunch.addView(launchView.root)
        launchView.lightTxt.text = item.content
        //添加发射源
        val layoutParams = launchView.icebergParent.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = ll.leftMargin
        launchView.icebergParent.layoutParams = layoutParams

        //终点
        val screenWidth = context.getScreenWidth()
        val screenHeight = context.getScreenHeight()
        // The target is fixed relative to the screen: 120dp left of the right edge and 54dp down
        // from the top.
        val endX = screenWidth- resources.getDimension(R.dimen.dp_120).toInt()
        val endY = resources.getDimension(R.dimen.dp_54).toInt()

        val endPoint = Point(  endX, endY)
        // This is posted so it runs after layout, when icebergParent has a measured width and
        // height for the start point, pivot and translations.
        launchView.icebergParent.post {
        // The start point is the iceberg's centre, with its vertical position taken as if it
        // rested on the bottom edge of the screen.
        val startPoint = Point(  (startX + launchView.icebergParent.width/2).toInt(), screenHeight - launchView.icebergParent.height/2)


        val dX = endPoint.x - startPoint.x
        // Adding a quarter turn to atan2 makes 0 degrees mean straight up: a target directly above
        // gives atan2 of -90 degrees plus 90, so 0; a target level to the right gives 0 plus 90,
        // so 90 degrees clockwise.
        val dY = endPoint.y - startPoint.y

        // 计算旋转角度
        val angle = Math.toDegrees(Math.atan2(dY.toDouble(), dX.toDouble()) + Math.PI / 2).toFloat()


        //发射动画执行前的动画,压扁
        val scaleAnim = ScaleAnimation(1f,1f,1f,0.92f,launchView.icebergParent.width.toFloat(),0f).apply {
            // The squash keeps the width, shrinks the height to 92% around an absolute pivot at
            // the iceberg's top right, and lasts 300 ms before the flight begins.
            duration = 300
            setAnimationListener(object : SimpleAnimationListener(){
                override fun onAnimationStart(animation: Animation?) {
                    smokeView.smokeLottie.playAnimation()
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The flight moves the whole launch layout by the start-to-target distance
                    // while turning the iceberg toward the target and fading it out, all within
                    // 500 ms.
                    val transleX = ObjectAnimator.ofFloat(launchView.root, TRANSLATION_X, 0f, endX-startX-launchView.icebergParent.width/2)
                    val transleY = ObjectAnimator.ofFloat(launchView.root, TRANSLATION_Y, 0f, -(screenHeight - endY.toFloat()) + launchView.icebergParent.height)
                    val rotate = ObjectAnimator.ofFloat(launchView.icebergParent, ROTATION, 0f, angle)
                    val alphaHide = ObjectAnimator.ofFloat(launchView.icebergParent, ALPHA, 1f, 0f)
                    AnimatorSet().apply {
                        playTogether(transleX,transleY,rotate,alphaHide)
                        duration = 500
                        addListener(object : AnimatorListenerAdapter(){
                            override fun onAnimationEnd(animation: Animator?) {
                                CommonLogger.functionEnter("动画执行结束","LightQuestionView")
                                // Clearing and hiding the launch container drops both the smoke
                                // and iceberg views when the flight ends, and only then is the
                                // result list shown.
                                binding.icebergLaunch.removeAllViews()
                                binding.icebergLaunch.letGone()
                                showResult(contentList,position)
                            }
                        })
                    }.start()
                }
            })
        }

        launchView.icebergParent.startAnimation(scaleAnim)
        }
    }


    /**
     * 隐藏底部轻交互选项
     */
    private fun hideBottomLightChoice(){
        //首先隐藏底部背景
        val bg = binding.bottomBackground
        // The background fade starts here and is started again when the list's exit animation
        // begins.
        hideBackgroundAlpha(bg)

        //隐藏轻交互
        val recycle = binding.lightRecycleView
        hideRecycleViewItemAnim(recycle, start = {
            val bg = binding.bottomBackground
            hideBackgroundAlpha(bg)
        })

    }




    /*
     *隐藏 RecycleView  Item
     */
    private fun hideRecycleViewItemAnim(recyclerView: RecyclerView,isResult: Boolean = false,start: (()->Unit?)? = null, end: (()->Unit?)? = null){
        val layoutAnim = AnimationUtils.loadLayoutAnimation(context, R.anim.recycle_view_item_anim_exit_comb)
        recyclerView.layoutAnimation = layoutAnim
        layoutAnim.animation.setAnimationListener(object : SimpleAnimationListener(){
            private var ended = false
            override fun onAnimationEnd(animation: Animation?) {
                // The ended flag makes the list be hidden, and end be called, only on the first
                // onAnimationEnd this listener receives.
                if (ended) return
                ended = true
                recyclerView.letGone()
                end?.invoke()
            }

            override fun onAnimationStart(animation: Animation?) {
                start?.invoke()
            }
        })
        // For the result list, text animation is switched off first so that rebinding does not
        // replay it; setting the adapter again lays the items out afresh, so
        // scheduleLayoutAnimation plays the exit on them.
        val adapter = if (isResult){
            resultAdapter?.textAnim = false
            resultAdapter
        }else{
            this.adapter
        }
        recyclerView.adapter = adapter
        recyclerView.scheduleLayoutAnimation()
    }



    /**
     * 轻交互完成，有选择项选择后调用
     */
    fun lightCompleted(contentList: MutableList<Content>, position:Int){
        // Disposing first stops a pending countdown from running this completion a second time;
        // the report takes the text at position, so position must be valid for contentList.
        disposable?.dispose()
        hideView()
        //上传答案
        mChild?.let { child->
            child.userContent = contentList[position].content
            userAnswerReport(child)
        }
    }

    /**
     * 显示结果菜单
     */
    private fun showResult(datas: MutableList<Content>,position: Int){
        CommonLogger.functionEnter("显示轻交互结果菜单","LightQuestionView")

        //隐藏底部菜单选项
        hideBottomLightChoice()

        //显示结果列表
        showResultRecycleView(datas,position)
    }


    private fun showResultRecycleView(datas: MutableList<Content>,position: Int) {
        // Shows the top area and a vertical list built from the same contents, spaced with a 16dp
        // decoration, with text animation on for its first display.
        binding.topLight.letVisible()
        val itemDecoration = VideoTBItemDecoration(dp16.toInt())
        binding.lightResultRecycleView.addItemDecoration(itemDecoration)
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        binding.lightResultRecycleView.layoutManager  = manager
        resultAdapter = LightResultAdapter(datas).apply {
            textAnim = true
        }
        binding.lightResultRecycleView.adapter = resultAdapter

        startCountDown(datas,position)
    }



    /**
     * 倒计时
     */
    private fun startCountDown(contentList: MutableList<Content>,position: Int) {
        // The 3000 ms timer is kept in disposable so lightCompleted can cancel it, and its result
        // arrives on the main thread because it changes views.
        disposable =
            Observable
                .timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    hideRecycleViewItemAnim(binding.lightResultRecycleView,true,end = { lightCompleted(contentList,position) })
                }
    }



    /**
     * 隐藏整个视图
     */
    override fun hideView() {
        CommonLogger.functionEnter("hideView","LightQuestionView")
        VideoQuestionHelper.hideVideoQuestionView(mParentView)
    }

    /**
     * 显示整个视图并添加数据
     */
    override fun showView(child: InteractChild) {
        CommonLogger.functionEnter("showView","child："+child,"LightQuestionView")
        //互动题目对象
        mChild = child

        // A null content list leaves the choice list without an adapter, though mChild is already
        // stored.
        val datas = child.interact_content_list?:return

        // More than two choices get the dp25 gap and fewer get dp75, matching the spacing that
        // handleLightSelected assumes.
        val itemDecoration = if (datas.size> 2){
            VideoLRItemDecoration(dp25.toInt())
        }else{
            VideoLRItemDecoration(dp75.toInt())
        }
        binding.lightRecycleView.addItemDecoration(itemDecoration)
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        binding.lightRecycleView.layoutManager  = manager
        // The click callback asserts that the item is non-null and passes the shared datas list,
        // whose flags handleLightSelected changes.
        adapter = LightChoiceAdapter(datas){ item,position->
            handleLightSelected(datas,item!!,position)
        }
        binding.lightRecycleView.adapter = adapter
    }
    /**
     * 答案上传
     * @param child InteractChild 互动信息对象
     */
    override fun userAnswerReport(child: InteractChild) {
        CommonLogger.functionEnter("userAnswerReport","InteractChild："+child,"LightQuestionView")
        mBlock?.postRequestVideoInteractReport(child,null)
    }



    /**
     * 上报能量
     */
    override fun energyReport() {
    }

}
