/*
 * Overlays a web-based practice feedback page hosted in a PracticeFeedbackFragment, which loads
 * url. At construction the view makes itself invisible and commits the fragment into its inner
 * frame, so context must be an AppCompatActivity. show posts a JSON bind message to the page and
 * then reveals the view above its siblings. Either hide or the page's close callback makes the
 * view invisible again.
 */
package core.book.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.brirafen.tools.extension.letInvisible
import com.brirafen.tools.extension.letVisible
import com.google.gson.Gson
import com.jalrorix.commonlib.model.BindPracticeFeedbackInfo
import com.jalrorix.util.CommonLogger

import core.book.fragment.PracticeFeedbackFragment
import core.book.listener.PracticeFeedbackDialogListener

import diyi.book.R

/**
 * @desc 练习反馈
 * @function
 *
 *      bindPracticeFeedbackData--显示时向H5发送绑定数据
 */

class PracticeFeedbackView @JvmOverloads constructor(
    val url: String = "",
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    private var mFragment: PracticeFeedbackFragment? = null
    private var rootView: ConstraintLayout? = null
    private var mFrameLayout: FrameLayout? = null
    /**
     * The layout is attached to this view, the inner views are looked up, and the overlay starts
     * invisible until show is called.
     */
    init {
        this.let {
            LayoutInflater.from(this.context).inflate(R.layout.view_practice_feedback_layout,this,true).apply {
                this@PracticeFeedbackView.rootView = findViewById(R.id.rootView)
                this@PracticeFeedbackView.mFrameLayout = findViewById(R.id.mFrameLayout)
            }
            this.letInvisible()
            inertWebFragment()
        }
    }

    @SuppressLint("CommitTransaction")
    private fun inertWebFragment(){
        // A non-AppCompatActivity context makes this cast throw during construction.
        val context = context as AppCompatActivity
        // If mFrameLayout is missing, no fragment is created, and show then sends no message.
        mFrameLayout?.let {
            mFragment = PracticeFeedbackFragment().apply {
                feedbackDialog = object : PracticeFeedbackDialogListener {
                    override fun closePracticeFeedbackDialog() {
                        this@PracticeFeedbackView.hide()
                    }
                }
            }
            setBackgroundColor(Color.TRANSPARENT)
            mFragment?.apply {
                showType = 2
                setup()
                loadUrl(this@PracticeFeedbackView.url)
            }
            // The frame's id is used as the container, so that id must resolve to this frame in
            // the activity. commitAllowingStateLoss avoids an exception when the commit happens
            // after the activity has saved its state.
            context.supportFragmentManager.beginTransaction().replace(it.id,mFragment!!,PracticeFeedbackFragment::class.java.simpleName).commitAllowingStateLoss()
        }
    }

    fun show(info: BindPracticeFeedbackInfo){
        // A repeated show while the view is visible is ignored, so the page gets no duplicate bind
        // message.
        if (this.visibility ==  VISIBLE) return

        mFragment?.apply {
            CommonLogger.functionEnter("===>bindPracticeFeedbackData")
            // The page receives an object with keys command "message", message
            // "bind_practice_feedback_data" and data holding info serialized by Gson.
            val data = hashMapOf<String,Any>()
            data["command"] = "message"
            data["message"] = "bind_practice_feedback_data"
            data["data"] = info
            sendMessage(Gson().toJson(data))
        }
        bringToFront()
        this.letVisible()
    }

    fun hide(){
        this.letInvisible()
    }

    /**
     * Both touch methods return false, so children still get all touches. Touches that no child
     * handles pass on to views beneath this overlay.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }


}
