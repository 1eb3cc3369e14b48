/*
 * Shows a 160dp square loading dialog with a rotating icon, a message and an optional button,
 * styled by ModuleConfig.appType. Message, button text and listener are stored in fields, and
 * show() reapplies them, because the views exist only after onCreate, which the first show()
 * triggers. If the owning context is a LifecycleOwner, an observer dismisses the dialog when the
 * owner is destroyed and blocks later show() calls until the owner resumes again. The setters
 * return the dialog so calls can be chained before show().
 */
package com.gallanor.common_config.widget

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.gallanor.common_config.R
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.comres.type.AppType

class LoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialog) {


    /**
     * Kept so that initLifeObserver can test whether the creating context is a LifecycleOwner.
     */
    private val ownerContext: Context = context

    private var icon: ImageView? = null
    private var messageTextView: TextView? = null

    /**
     * These fields hold the caller's settings until show(), because setButton and setMessage only
     * reach views that onCreate has already found.
     */
    private var button: TextView? = null
    private var messageVisible: Int = View.VISIBLE
    private var messageStr = ""
    private var buttonTxt = ""
    private var listener: View.OnClickListener? = null


    /**
     * 防止Activity退出时dialog出现异常，如窗口泄漏
     */
    @Volatile
    private var destory: Boolean = false

    /**
     * The observer is added from onCreate, so a dialog that is never shown never observes the
     * owner; a context that is not a LifecycleOwner gets no observer.
     */
    private fun initLifeObserver() {
        if (ownerContext is LifecycleOwner) (ownerContext as LifecycleOwner).lifecycle.addObserver(object :
            DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
                // Lets show() work again when the owner returns to the resumed state.
                destory = false
            }

            override fun onPause(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Blocks any later show() and closes the dialog while the owner's window is going
                // away.
                destory = true
                dismiss()
            }
        })
    }

    /**
     * Sizes use Resources.getSystem() metrics, not the context's; at a density of 2.0, 160dp
     * becomes 320px.
     */
    private fun initView() {
        window?.apply {
            setLayout(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    160f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    160f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )//dialog 的大小
            setGravity(Gravity.CENTER)//居中显示
            setWindowAnimations(R.style.DialogAnimation)
            setBackgroundDrawableResource(R.color.transparent)//取消白色背景
        }
        // The icon's layout params are forced to 40dp square whatever size the layout sets.
        icon = (findViewById<ImageView>(R.id.dialog_icon)).apply {
            layoutParams.width = TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            layoutParams.height = TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40f,
                    Resources.getSystem().displayMetrics
                ).toInt()
        }

        messageTextView = findViewById(R.id.dialog_message)

        button = findViewById(R.id.dialog_button)

        findViewById<View>(R.id.dialog_load_layout).apply {
            // Each branch picks a background, a spinner icon and a text size in sp; the else
            // branch shares one branch's background but uses a different icon resource.
            when (ModuleConfig.appType) {
                AppType.JiYin -> {
                    background = AppCompatResources.getDrawable(this@LoadingDialog.context, R.drawable.loading_back_jiyin)
                    icon?.setImageResource(R.drawable.jiyin_icon_loading)
                    messageTextView?.setTextSize(13f)
                }
                AppType.XiaoMi -> {
                    background = AppCompatResources.getDrawable(this@LoadingDialog.context, R.drawable.loading_back_mi)
                    icon?.setImageResource(R.drawable.mi_ic_dialog_loading)
                    messageTextView?.setTextSize(14f)

                }
                AppType.JiYinPhoto -> {
                    background = AppCompatResources.getDrawable(this@LoadingDialog.context, R.drawable.loading_back_jiyin)
                    icon?.setImageResource(R.drawable.jiyin_icon_loading)
                    messageTextView?.setTextSize(14f)
                }
                else -> {
                    background = AppCompatResources.getDrawable(this@LoadingDialog.context, R.drawable.loading_back_mi)
                    icon?.setImageResource(R.drawable.mi_icon_dialog_loading)
                    messageTextView?.setTextSize(13f)
                }
            }
        }
        (messageTextView?.layoutParams as LinearLayout.LayoutParams).setMargins(
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
            0
        )
    }

    /**
     * Created lazily at the first show() and reused, so every show restarts the same animation:
     * one turn per 1000ms about the icon's center.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF,  //确定x轴坐标的伸缩类型
            0.5f,//x轴旋转中心位置 取值是：自身显示宽度的一半位置
            Animation.RELATIVE_TO_SELF,  //确定y轴坐标的伸缩类型
            0.5f)//y轴旋转中心位置 取值是：自身显示高度的一半位置
            .apply {
                duration = 1000//设置动画执行的时间，旋转一圈的时间
                interpolator = LinearInterpolator()//设定插值器
                repeatCount = ObjectAnimator.INFINITE//设置重复执行动画，无限播放
                repeatMode = ObjectAnimator.INFINITE//重新开始
            }
    }

    /**
     * Clearing the animation stops the rotation; the lifecycle observer and callers both reach
     * this path.
     */
    override fun dismiss() {
        super.dismiss()
        icon?.clearAnimation()
    }

    /**
     * The content view must be set before initView, because the findViewById calls there would
     * otherwise return null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_load_dialog)
        initLifeObserver()
        initView()
    }

    /**
     * Before onCreate the button is still null, so only the stored values take effect, and show()
     * applies them later.
     */
    fun setButton(
        btn: String,
        listener: View.OnClickListener?
    ): LoadingDialog{
        buttonTxt = btn
        this.listener = listener
        button?.apply {
            text = btn
            visibility = View.VISIBLE
            setOnClickListener(listener)
        }
        return this
    }

    /**
     * If set before the first show(), the text is applied by show() instead of here.
     */
    fun setMessage(message: String): LoadingDialog {
        messageStr = message
        messageTextView?.text = message
        return this
    }

    override fun show() {
        // After the owner has been destroyed, the call is ignored, so no window is attached to a
        // dying activity.
        if (destory) return
        super.show()
        icon?.startAnimation(rotateAnimation)
        // An empty message falls back to the default loading string, so a message cleared to ""
        // shows the default text.
        if (messageStr.isNotEmpty())
            messageTextView?.text = messageStr
        else
            messageTextView?.text = context.getString(R.string.toast_loading)
        messageTextView?.visibility = messageVisible
        // With no button text, the button is hidden with GONE, so it takes no space in the layout.
        if (buttonTxt.isNotEmpty()) {
            button?.apply {
                text = buttonTxt
                visibility = View.VISIBLE
                setOnClickListener(listener)
            }
        } else {
            button?.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Stored only; the value takes effect at the next show(), which applies it to the message
     * view.
     */
    fun setMessageVisible(visible: Int) {
        messageVisible = visible
    }
}
