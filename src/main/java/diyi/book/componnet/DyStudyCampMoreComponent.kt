/*
 * Shows a floating study-camp button that opens the controller's tutorial when tapped; the host
 * shows and hides it through viewVisible and viewInVisible.
 */
package diyi.book.componnet

import android.content.Context
import android.view.View
import com.brirafen.tools.utils.CommonLogger
import diyi.book.R
import jalrorix.booksdk.view.DirectoryFloatActionButton

/**
 * Desc: 学习营更多
 */

class DyStudyCampMoreComponent(val context: Context) : DyBaseComponent(context) {

    private var studyCampMore: DirectoryFloatActionButton? = null

    override fun getLayoutId(): Int = R.layout.dy_study_camp_task_more_layout

    override fun initView(view: View?) {
        view?.apply {
            studyCampMore = findViewById(R.id.studyCampMore)
            studyCampMore?.apply {
                // Passes false to setViewLeft on the button.
                setViewLeft(false)
            }
            studyCampMore?.setOnClickListener {
                CommonLogger.commonLogger("学习营-点击")
                mController.showTutorial()
            }
        }
    }


    fun viewVisible() {
        studyCampMore?.alpha = 1f
    }

    /**
     * Only the alpha changes; the button's visibility and click listener stay as they were.
     */
    fun viewInVisible() {
        studyCampMore?.alpha = 0f
    }

}
