/*
 * Shows a multiple-choice question over a video and reacts to the user's picks. showView fills a
 * horizontal RecyclerView with the options, and every click runs handleChoice. handleChoice waits
 * until the number of selected options matches the number of configured answers, then checks them.
 * A correct answer launches one rocket animation per chosen option, and the last rocket shows the
 * result dialog; a wrong answer opens the dialog at once. When the dialog's callback runs, it
 * hides the view and reports the answer through mBlock; mChild carries the question from showView
 * to energyReport and to the last rocket's end.
 */
package diyi.book.videoQuestion.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import diyi.book.componnet.DyDirectoryAbstractComponent.SimpleAnimationListener
import android.animation.AnimatorListenerAdapter
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.getScreenHeight
import com.brirafen.tools.utils.getScreenWidth
import diyi.book.R
import diyi.book.bean.Content
import diyi.book.bean.InteractChild
import diyi.book.bean.UserChoiceBean
import diyi.book.databinding.VideoQuestionChoiceQuestionViewLayoutBinding
import diyi.book.databinding.VideoQuestionChoiceRocketLaunchLayoutBinding
import diyi.book.databinding.VideoQuestionChoiceRocketLaunchSmokeLayoutBinding
import diyi.book.videoQuestion.adapter.VideoChoiceAdapter
import diyi.book.videoQuestion.decoration.VideoLRItemDecoration
import diyi.book.videoQuestion.helper.VideoQuestionHelper

/**
 * @description : 视频选择题
 */
class ChoiceQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseQuestionView(context, attrs, defStyleAttr) {

    private val binding: VideoQuestionChoiceQuestionViewLayoutBinding

    /**
     * Set in showView; energyReport and the final rocket animation read it, so those paths do
     * nothing useful before showView has run.
     */
    private var mChild: InteractChild? = null

    /**
     * Kept so handleChoice can lock clicks after a correct answer and hideRecycleViewItemAnim can
     * reattach it.
     */
    private var adapter: VideoChoiceAdapter? = null

    init {
        // Inflated with attachToParent true, so the layout's views become direct children of this
        // view.
        binding = VideoQuestionChoiceQuestionViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        setBottomImageViewBackground(binding.bottomBackground)
    }

    override fun hideView() {
        CommonLogger.functionEnter("hideView", "ChoiceQuestionView")
        VideoQuestionHelper.hideVideoQuestionView(mParentView)
    }

    override fun showView(child: InteractChild) {
        CommonLogger.functionEnter(
            "showView",
            "child：$child",
            "ChoiceQuestionView"
        )
        mChild = child
        val contentList = child.interact_content_list ?: return
        val interactAnswer = child.interact_answer

        // More than two options get the narrow gap (dp25), otherwise the wide gap (dp75);
        // rocketLaunchAnim repeats the same rule, so the rockets line up over their items.
        val itemDecoration = if (contentList.size > 2) VideoLRItemDecoration(dp25.toInt())
        else VideoLRItemDecoration(dp75.toInt())
        binding.choiceRecycleView.addItemDecoration(itemDecoration)
        binding.choiceRecycleView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The click arguments are ignored: every click re-reads each option's status flag rather
        // than tracking the clicked item.
        adapter = VideoChoiceAdapter(contentList, child.interact_type) { _, _ ->
            handleChoice(child, contentList, interactAnswer)
        }
        binding.choiceRecycleView.adapter = adapter
    }

    /**
     * 处理选择逻辑
     *
     * @param child             InteractChild
     * @param contentList       可以选择得资源
     * @param interactAnswer    设置得答案
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleChoice(child: InteractChild, contentList: List<Content>, interactAnswer: String?) {
        // With no configured answer, clicks never resolve the question.
        interactAnswer ?: return
        // For example, "A,C" becomes ["A","C"]; split does not trim, so "A, C" yields " C", which
        // will not match "C".
        val splitList = interactAnswer.split(",")
        val userChoiceList = findUserChoice(contentList)
        // Waits for enough selections: with two answers and one option selected it returns and
        // nothing happens yet.
        if (splitList.size != userChoiceList.size) return

        // 当回答全部选中且正确得答案才正确
        if (choiceIsCorrect(splitList, userChoiceList)) {
            CommonLogger.ifExecute("回答正确", "size:${userChoiceList.size}", "ChoiceQuestionView")
            contentList.forEach {
                // Marks exactly the selected options to be hidden, so their items disappear while
                // their rockets fly.
                it.needHide = it.status
            }
            adapter?.canClick = false
            adapter?.notifyDataSetChanged()

            // Only the last rocket gets isLast = true, so the result dialog is opened once.
            userChoiceList.forEachIndexed { index, userChoiceBean ->
                rocketLaunchAnim(contentList.size > 2, userChoiceBean, index == userChoiceList.size - 1)
            }
        } else {
            CommonLogger.elseExecute("回答错误", "ChoiceQuestionView")
            showDialog(false, child)
        }
    }

    /**
     * 选择结果
     *
     * @param correct 是否正确
     */
    private fun showDialog(correct: Boolean, child: InteractChild) {
        // Both branches reach here, so the options and background are hidden whether the answer
        // was right or wrong.
        hideBackgroundAlpha(binding.bottomBackground)
        hideRecycleViewItemAnim()
        // The energy report happens only for a correct answer, when one more unit would not pass
        // the maximum and the video supports energy; with mBlock null, both comparisons fail and
        // nothing is reported.
        if (correct && mBlock?.checkEnergyReachedMax(1) == false
            && mBlock?.hasEnergyVideoIdEnergySupport() == true
        ) {
            energyReport()
        }
        // The lambda logs the dialog being hidden, then closes the question and records the result
        // on child before reporting it.
        binding.resultDialog.showChoiceResultDialog(correct, child, mBlock, {
            CommonLogger.commonLogger("隐藏选择结果弹框", "ChoiceQuestionView")
            hideView()
            // Rebuilt from the options' current status flags, for example "A,C".
            child.userContent = findUserChoiceContent(child.interact_content_list)
            child.isCorrect = if (correct) 1 else 0
            userAnswerReport(child)
        })
    }

    override fun userAnswerReport(child: InteractChild) {
        CommonLogger.functionEnter("userAnswerReport", "InteractChild：$child", "ChoiceQuestionView")
        mBlock?.postRequestVideoInteractReport(child, null)
    }

    override fun energyReport() {
        CommonLogger.functionEnter("energyReport", "ChoiceQuestionView")
        mBlock?.interactEnergyReport(mChild?.videoId, 1)
    }

    /**
     * 判断回答的是否正确
     */
    private fun choiceIsCorrect(splitList: List<String>, userChoiceList: List<UserChoiceBean>): Boolean {
        // Example: answers ["A","C"] with selections ["A","B"] gives false because "B" is not an
        // answer.
        var isCorrect = true
        userChoiceList.forEach {
            if (!splitList.contains(it.content)) isCorrect = false
        }
        return isCorrect
    }

    /**
     * 判断状态为显示得选项
     *
     * @param contentList   所有得选项
     * @return 回答的问题，次序也是与数据源的位置一一对应
     */
    private fun findUserChoice(contentList: List<Content>): List<UserChoiceBean> {
        // Each entry keeps its position in contentList, which rocketLaunchAnim uses to place the
        // rocket over that item.
        val userContent: MutableList<UserChoiceBean> = mutableListOf()
        contentList.forEachIndexed { index, content ->
            if (content.status) {
                userContent.add(UserChoiceBean(content.content, index))
            }
        }
        return userContent
    }

    /**
     * 根据ui得状态查找回答的内容
     *
     * @return 回答的问题内容
     */
    private fun findUserChoiceContent(contentList: List<Content>?): String {
        val content = StringBuilder()
        contentList?.forEach {
            if (it.status) {
                content.append(it.content)
                content.append(",")
            }
        }
        // Drops the trailing separator; when nothing is selected, or the list is null, the result
        // is an empty string.
        if (content.endsWith(",")) content.deleteCharAt(content.length - 1)
        return content.toString()
    }

    private fun hideRecycleViewItemAnim() {
        val layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.recycle_view_item_anim_exit_comb
        )

        // The exit animation is applied to each item through the layout animation, not to the list
        // as a whole.
        binding.choiceRecycleView.layoutAnimation = layoutAnimation
        layoutAnimation.animation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationStart(animation: Animation?) {
                hideBackgroundAlpha(binding.bottomBackground)
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Once the exit animation finishes, the list is removed from layout.
                binding.choiceRecycleView.letGone()
            }
        })
        // Setting the adapter again makes the RecyclerView lay its items out anew, so the
        // scheduled layout animation runs on them.
        binding.choiceRecycleView.adapter = adapter
        binding.choiceRecycleView.scheduleLayoutAnimation()
    }

    /**
     * 火箭发射的动画
     * @param than2 选着是否大于2个
     * @param userChoice 用户选择的内容
     */
    private fun rocketLaunchAnim(than2: Boolean, userChoice: UserChoiceBean, isLast: Boolean) {
        // Item width in pixels; together with the gap below, it reproduces the horizontal position
        // of the item at userChoice.index.
        val width = resources.getDimension(R.dimen.dp_92)
        val leftMargin = binding.choiceRecycleView.left
        val recycleViewItemSpace = if (than2) dp25 else dp75

        // xOff = index × (width + gap) + gap / 2 + list left; in dp, index 2 with gaps of 25 gives
        // 2×92 + 2×25 + 12.5 + left = 246.5 + left.
        val xOff = (width * userChoice.index + userChoice.index * recycleViewItemSpace + (recycleViewItemSpace / 2f) + leftMargin)

        val smokeBinding =
            VideoQuestionChoiceRocketLaunchSmokeLayoutBinding.inflate(LayoutInflater.from(context))
        // The smoke and rocket views are added to a shared container, which the last rocket clears
        // when it finishes.
        binding.rocketLaunch.addView(smokeBinding.root)
        val smokeParams = smokeBinding.smokeLottie.layoutParams as ConstraintLayout.LayoutParams
        smokeParams.leftMargin = xOff.toInt()
        smokeBinding.smokeLottie.layoutParams = smokeParams

        smokeBinding.smokeLottie.setAnimation("video_question/rocket_lanuch/smoke/data.json")
        smokeBinding.smokeLottie.setImageAssetsFolder("video_question/rocket_lanuch/smoke/images")

        val launchBinding =
            VideoQuestionChoiceRocketLaunchLayoutBinding.inflate(LayoutInflater.from(context))
        binding.rocketLaunch.addView(launchBinding.root)

        launchBinding.choiceTxt.text = userChoice.content

        val lp = launchBinding.rocketParent.layoutParams as ConstraintLayout.LayoutParams
        lp.leftMargin = xOff.toInt()
        launchBinding.rocketParent.layoutParams = lp

        //设置动画文件
        launchBinding.fireLottie.setAnimation("video_question/rocket_lanuch/fire/data.json")

        // The screen centre is where every rocket ends up.
        val maxWidth = context.getScreenWidth()
        val maxHeight = context.getScreenHeight()
        //中心点
        val center = Point(maxWidth / 2, maxHeight / 2)
        // Posted so the rocket has been laid out and its width and height are real before they are
        // used for the start point and as the scale pivot.
        launchBinding.rocketParent.post {
        //起始点，转圈动画的中心点
        val start = Point((xOff + launchBinding.rocketParent.width / 2).toInt(), maxHeight - launchBinding.rocketParent.height / 2)
        // The direction runs from the rocket's start (bottom of the screen, centred over its item)
        // to the screen centre.
        val dx: Int = center.x - start.x
        val dy: Int = center.y - start.y
        // Adding 90° makes 0 mean straight up: a rocket directly below the centre (dx 0, dy −500)
        // gets 0°, and one with dx 300, dy −300 gets 45° clockwise.
        val angle = Math.toDegrees(Math.atan2(dy.toDouble(), dx.toDouble()) + Math.PI / 2).toFloat()

            //变形
            val anim = ScaleAnimation(
                1.0f, 1.0f, 1.0f, 0.92f,
                launchBinding.rocketParent.width.toFloat(),
                launchBinding.rocketParent.height.toFloat()
            )
            // A 300 ms squash to 92% height, pivoting on the rocket's bottom-right corner, runs
            // before lift-off; smoke and fire start together with it.
            anim.duration = 300

            anim.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation?) {
                    smokeBinding.smokeLottie.playAnimation()
                    launchBinding.fireLottie.playAnimation()
                }

                // The translations move the rocket's centre from its start to the screen centre:
                // up by half the screen minus half the rocket's height, and across by the centre x
                // minus the rocket's centre x.
                override fun onAnimationEnd(animation: Animation?) {
                    //向上移动的动画
                    val translationY = ObjectAnimator.ofFloat(launchBinding.root, View.TRANSLATION_Y,
                        0f, -(maxHeight / 2f) + launchBinding.rocketParent.height / 2)
                    //水平移动到中心的动画
                    val translationX = ObjectAnimator.ofFloat(launchBinding.root, View.TRANSLATION_X,
                        0f, (maxWidth / 2f - xOff - launchBinding.rocketParent.width / 2))
                    //渐隐动画
                    val alpha = ObjectAnimator.ofFloat(launchBinding.rocketParent, View.ALPHA, 1f,  0f)
                    //旋转圈
                    val rotation = ObjectAnimator.ofFloat(launchBinding.rocketParent, View.ROTATION, 0F, angle)

                    // Movement, turning and fading run together for 500 ms, so the rocket is
                    // invisible when it reaches the centre.
                    val set = AnimatorSet()
                    set.playTogether(translationX, translationY, rotation, alpha)
                    set.duration = 500
                    set.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            // Only the last rocket clears and hides the rocket container and opens
                            // the dialog; the others just log.
                            if (isLast) {
                                CommonLogger.ifExecute("最后一个动画结束", "ChoiceQuestionView")
                                binding.rocketLaunch.removeAllViews()
                                binding.rocketLaunch.letGone()
                                // If mChild is null, no dialog is shown, so the answer is never
                                // reported.
                                mChild?.let {
                                    CommonLogger.commonLogger("显示结果弹框", "ChoiceQuestionView")
                                    showDialog(true, it)
                                }
                            } else CommonLogger.elseExecute("动画结束", "ChoiceQuestionView")
                        }
                    })
                    set.start()
                }
            })
            launchBinding.rocketParent.startAnimation(anim)
        }
    }
}
