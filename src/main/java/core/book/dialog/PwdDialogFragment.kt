/*
 * Runs a parent password dialog with five screens chosen by the integer type: 1 sets a four-digit
 * password, 2 confirms it, 3 checks an existing one, 4 takes a six-digit SMS code and 5 asks
 * before sending that code. initView wires the input box and buttons, which move between screens
 * by changing type and calling showView directly or at the end of a slide animation. Entered
 * digits are held in fields and passed as maps to PwdDialogVm. Three LiveData observers handle the
 * server replies, then either call the PwdCallback and dismiss or clear the input and show a
 * toast. A one-minute RxJava countdown controls the resend button.
 */
package core.book.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.brirafen.common.base.dialog.BaseDialogFragment
import com.quavatec.os.app.baselib.base.DataStatus
import com.brirafen.tools.extension.DensityUtils
import com.google.gson.JsonObject
import com.jalrorix.commonlib.dialog.JalrorixNiceDialog
import com.jalrorix.commonlib.model.LoginResult
import com.jalrorix.tools.ImageLoader
import com.jalrorix.tools.StringUtil
import com.jalrorix.util.CommonLogger
import com.jalrorix.util.LogUtil
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils
import com.jalrorix.util.network.HostManager
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder
import core.book.vm.PwdDialogVm
import diyi.book.R
import diyi.book.databinding.DialogEditPwdBinding
import diyi.book.helper.SeeAnswerHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PwdDialogFragment : BaseDialogFragment<DialogEditPwdBinding>() {

    /**
     * Stores type and bookId in the arguments bundle, which initView reads back. The lint
     * suppression covers passing a style resource as the first setStyle argument.
     */
    @SuppressLint("WrongConstant")
    fun newInstance(type: Int, bookId: String): PwdDialogFragment? {
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("bookId", bookId)
        val fragment = PwdDialogFragment()
        fragment.setStyle(R.style.PwdDialogStyle, R.style.MyDialogStyle)
        fragment.arguments = bundle
        return fragment
    }


    /**
     * Digits from screen 1 or screen 3; also sent with the SMS code when a password is reset.
     */
    private var passwordStr: String? = null
    /**
     * Digits from screen 2, compared with passwordStr before anything is sent.
     */
    private var againPasswordStr: String? = null
    private var mListener: PwdCallback? = null
    /**
     * Current screen, 1 to 5. The input listener, the confirm button and showView all branch on
     * it, so change it before starting an animation that ends in showView.
     */
    private var type = 0
    /**
     * Counts password mismatches on screen 2; after the second mismatch the dialog returns to
     * screen 1 and the count goes back to zero.
     */
    private var errorNum = 0
    /**
     * SMS code typed on screen 4. Whether it is empty decides between setting a password and
     * resetting one with a code.
     */
    private var code: String? = null
    private var imageDialog: BaseNiceDialog? = null
    /**
     * Subscription that getVerifyCode cancels if it is still active.
     */
    private var disposable: Disposable? = null
    /**
     * Countdown subscription from startTimer; stopTimer disposes it and clears the field.
     */
    private var timerSubscribe: Disposable? = null
    private var bookId = ""


    private var pwdDialogVm: PwdDialogVm? = null

    /**
     * Sends only the keys that are non-null. On screen 4 passwordStr is cleared first, so only the
     * code is sent. After a new password is confirmed, both code and password are sent.
     * resetAnswerPasswordStateLiveData tells the two cases apart.
     */
    private fun requestSendVerifyCode() {
        val map: MutableMap<String, Any> = HashMap()
        code?.let { map.put("code", it) }
        passwordStr?.let { map.put("password", it) }

        pwdDialogVm?.resetAnswerPasswordVM(map)
    }

    /**
     * Used for screen 3 and any other type that has no branch of its own. It assumes passwordStr
     * was filled by the input listener, which is true once four digits have enabled the confirm
     * button.
     */
    private fun requestGetPwd() {
        val map: MutableMap<String, Any> = HashMap()
        map["password"] = passwordStr!!
        pwdDialogVm?.verifyAnswerPasswordVM(map)
    }

    /**
     * Sends the first-time password, which screen 2 has already found equal to againPasswordStr.
     * The reply goes to setAnswerPasswordStateLiveData.
     */
    @SuppressLint("CheckResult")
    private fun requestSetPwd() {
        val map: MutableMap<String, Any> = HashMap()
        map["password"] = passwordStr!!

        pwdDialogVm?.setAnswerPasswordVM(map)

    }

    /**
     * Disposes the held subscription if it is still active. The captcha text is not read here.
     */
    private fun getVerifyCode(imgcaptcha: String) {
        val disposable = disposable
        if (null != disposable) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    /**
     * A non-SUCC retcode only shows the server message and then continues. The BREAK and
     * SMS_IP_MAXTIMES messages show a fixed toast and also continue. An image-captcha error
     * returns early after reopening the captcha dialog, so the screen change and the timer are
     * skipped.
     */
    private fun handleCaptchaResult(result: LoginResult) {
        LogUtil.log(null, 2, "handleResult: $result")
        if ("SUCC" != result.retcode) {
            Utils.showToast(activity, result.message)
        } else if ("BREAK" == result.msg) {
            Utils.showToast(activity, "验证码错误或已过期，请重试")

        } else if ("IMGCAPTCHA_ERROR" == result.msg) {
            if ("NEED" == result.img_code) {
                showImageCodeDialog()
                return
            } else {
                Utils.showToast(activity, "图片验证码输入错误")
                showImageCodeDialog()
                return
            }
        } else if ("SMS_IP_MAXTIMES" == result.msg) {
            Utils.showToast(activity, "操作已达上限，请联系客服")
        }
        // After a successful send from screen 5, the dialog slides to screen 4 to take the code.
        // In every case that did not return above, the input is cleared and the countdown starts.
        if (type == 5) {
            type = 4
            leftOutRightInAnimation()
        }
        binding?.inputPwd?.clearInput()
        startTimer()
    }

    /**
     * Clears the field only when a dialog exists, so a second call does nothing.
     */
    private fun hideImageCodeDialog() {
        imageDialog?.apply {
            this.dismissAllowingStateLoss()
            imageDialog = null
        }

    }

    /**
     * Closes any earlier captcha dialog first, so at most one is held in imageDialog.
     */
    private fun showImageCodeDialog() {
        hideImageCodeDialog()
        imageDialog = JalrorixNiceDialog.newInstance()
            .setLayoutId(R.layout.layout_login_image_dialog)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val editText = holder.getView<EditText>(R.id.edit)
                    val btnSure = holder.getView<View>(R.id.btn1)
                    editText.requestFocus()
                    // Shows the keyboard together with the focused captcha field.
                    imageDialog?.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable) {
                            // The sure button becomes usable once at least four characters are
                            // entered, and its background follows the enabled state.
                            btnSure.isEnabled = s.length >= 4
                            btnSure.background =
                                if (btnSure.isEnabled) ContextCompat.getDrawable(
                                    btnSure.context,
                                    R.drawable.bg_dialog_btn_right
                                ) else ContextCompat.getDrawable(
                                    btnSure.context,
                                    R.drawable.bg_dialog_btn_disable
                                )
                        }
                    })
                    val ivCode = holder.getView<ImageView>(R.id.image_code)
                    // The captcha image comes from the current base host, so it follows any host
                    // switch made in HostManager.
                    val url = "${HostManager.getBaseUrl()}/auth/check_codeimage/"
                    ImageLoader.loadWithPlaceholders(
                        activity,
                        url,
                        0,
                        0,
                        true,
                        2,
                        ivCode
                    )
                    btnSure.setOnClickListener {
                        val pic = editText.text.toString()
                        // The dialog closes before the typed text is passed on. The text is read
                        // into pic first so the value is kept.
                        hideImageCodeDialog()
                        getVerifyCode(pic)
                    }
                    val btnCancel = holder.getView<View>(R.id.btn2)
                    btnCancel.setOnClickListener {
                        hideImageCodeDialog()
                    }
                }
            })
            .setOutCancel(false)
            .setWidth(resources.getInteger(R.integer.dialog_width))
            .setAnimStyle(R.style.DialogEnterExitAnimation)
            .show(activity?.supportFragmentManager)
    }

    /**
     * Slides the content from 0 to 80% of the screen width and back in 450 ms, then redraws for
     * the current type. The slide needs a context, because width is only set when context is
     * non-null.
     */
    private fun rightOutLeftInAnimation() {
        //设置动画
        var width: Float? = null
        context?.let {
            width = (it.resources.displayMetrics.widthPixels * 0.8).toFloat()
        }
        binding!!.contentView.also {
            val animator = ObjectAnimator.ofFloat(
                it, "translationX", 0f, width!!, 0f)
            animator.duration = 450
            animator.start()
            // The listener is added after start, which still works because the end callback runs
            // on a later frame. The new screen's text therefore appears only when the slide
            // finishes.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    showView(type)
                }
            })
        }
    }


    /**
     * The content starts offset by 80% of the screen width, for example 864 px on a 1080 px
     * screen, and slides to 0 in 450 ms. The screen for the type set before the call is shown when
     * it stops.
     */
    private fun leftOutRightInAnimation() {
        //设置动画
        var width: Float? = null
        context?.let {
            width = (it.resources.displayMetrics.widthPixels * 0.8).toFloat()
        }
        binding!!.contentView.also {
            val animator = ObjectAnimator.ofFloat(
                it, "translationX", width!!, 0f)
            animator.duration = 450
            animator.start()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    showView(type)
                }
            })
        }
    }


    /**
     * Cancelling and dismissing both hide the keyboard and stop the countdown, so no ticks touch
     * the binding after the dialog is gone.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        hideSoftInput()
        stopTimer()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideSoftInput()
        stopTimer()
    }

    /**
     * The field is cleared only when the subscription was still active, so after one stop a second
     * call does nothing.
     */
    fun stopTimer() {
        if (timerSubscribe != null) {
            if (!timerSubscribe!!.isDisposed) {
                timerSubscribe!!.dispose()
                timerSubscribe = null
            }
        }
    }

    /**
     * Disables the resend button and replaces any running countdown, so sending again restarts at
     * 60 seconds.
     */
    private fun startTimer() {
        binding!!.btnSendCode.visibility = View.VISIBLE
        binding!!.btnSendCode.isEnabled = false
        if (null != timerSubscribe) {
            if (!timerSubscribe!!.isDisposed) {
                timerSubscribe!!.dispose()
            }
        }
        // interval emits 0, 1, 2, … starting one second after subscribing. Tick 15 shows
        // "45s后重新发送". Tick 60 arrives after 61 seconds and re-enables the button.
        timerSubscribe = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The tick is skipped only when the fragment has no dialog object.
                if (dialog?.let { d -> d.isShowing } == null) {
                    return@subscribe
                }
                if (it?.toInt() == 60) {
                    binding!!.btnSendCode.text = "重新发送验证码"
                    binding!!.btnSendCode.isEnabled = true
                    binding!!.btnSendCode.setTextColor(Color.parseColor("#33CC66"))
                    // Ends the countdown at tick 60, so the green resend text stays on the button.
                    stopTimer()
                } else {
                    if (binding!!.btnSendCode.visibility != View.VISIBLE) {
                        binding!!.btnSendCode.visibility = View.VISIBLE
                    }
                    binding!!.btnSendCode.text = "${60 - it.toInt()}s后重新发送"
                    binding!!.btnSendCode.setTextColor(Color.parseColor("#333333"))
                }
            }
    }

    /**
     * Must run after pwdDialogVm is created. The observers use this fragment as lifecycle owner
     * and are registered once from onViewCreated.
     */
    private fun initLiveData() {

        pwdDialogVm?.let {

            it.setAnswerPasswordStateLiveData.observe(this, Observer {
                when (it.status) {
                    DataStatus.SUCCESS -> {
                        // A reply without retcode, or with null data, is treated as a server
                        // failure.
                        val data = it.data as JsonObject?
                        if (data?.has("retcode") == true) {
                            val retcode = data["retcode"].asString ?: ""
                            if ("SUCC" == retcode) {

                                // Records that this user has a password, under a key built from
                                // the user id, and saves it with a synchronous commit before the
                                // dialog closes.
                                val pref: SharedPreferences?
                                pref = PreferenceManager.getDefaultSharedPreferences(activity)
                                pref
                                    .edit()
                                    .putBoolean(Utils.getUserId() + "_isSetAnswerPwd", true)
                                    .commit()

                                // Setting the password also counts as opening the answers for this
                                // book.
                                SeeAnswerHelper.saveSeeAnswerTime(
                                    Utils.getUserId(),
                                    bookId
                                )
                                Utils.showToast(activity, "设置密码成功")
                                mListener?.onSuccess()
                                hideSoftInput()
                                dismiss()
                            } else {

                                // On a non-SUCC retcode the digits are cleared and the server
                                // message is shown.
                                binding?.inputPwd?.clearInput()

                                data["message"].also {
                                    Utils.showToast(activity, it.asString)
                                }
                            }
                        }else{
                            Utils.showToast(activity, "请求服务器异常或失败，请稍后重试！")
                        }
                    }
                    DataStatus.ERROR -> {
                        it.error?.printStackTrace()
                        Utils.showToast(activity, "请求服务器异常或失败，请稍后重试！")
                    }
                    else -> {}
                }
            })

            // Handles both uses of requestSendVerifyCode. The code-only check moves to screen 1 to
            // pick a new password, while code plus password completes the reset.
            it.resetAnswerPasswordStateLiveData.observe(this, Observer {
                when (it.status) {
                    DataStatus.SUCCESS -> {
                        val data = it.data as JsonObject?
                        if (dialog?.isShowing != null) {

                            if (data?.has("retcode") == true) {
                                val retcode = data["retcode"].asString
                                if ("SUCC" == retcode) {
                                    //修改密码Type
                                    if (TextUtils.isEmpty(code) || TextUtils.isEmpty(passwordStr)) {
                                        stopTimer()
                                        type = 1
                                        showView(type)

                                    } else {
                                        // The dialog is closed only when a listener is set,
                                        // because hiding and dismissing sit inside the let.
                                        mListener?.let { listener ->
                                            listener.onSuccess()
                                            hideSoftInput()
                                            dismiss()
                                        }
                                    }
                                } else {
                                    binding?.inputPwd?.clearInput()
                                    // Shows the server message, or a fixed text when the reply has
                                    // no message.
                                    val element = data["message"]
                                    element?.run {
                                        Utils.showToast(activity, asString)
                                    } ?: Utils.showToast(activity, "验证码输入错误, 请重新尝试")
                                }
                            } else {
                                binding?.inputPwd?.clearInput()
                                Utils.showToast(activity, "验证码失效或验证码输入错误！")
                            }
                        }
                    }
                    DataStatus.ERROR -> {
                        it.error?.printStackTrace()
                        if (dialog?.isShowing != null) {

                            binding?.inputPwd?.clearInput()
                            Utils.showToast(activity, "验证码失效或验证码输入错误！")
                        }
                    }
                    else -> {}
                }
            })

            // Reply to requestGetPwd. Success needs both retcode SUCC and a data.result boolean
            // that is true.
            it.verifyAnswerPasswordStateLiveData.observe(this, Observer {

                when (it.status) {
                    DataStatus.SUCCESS -> {
                        val data = it.data as JsonObject?
                        if (data?.has("retcode") == true) {
                            val retcode = data["retcode"].asString
                            if ("SUCC" == retcode) {
                                if (data["data"].asJsonObject["result"].asBoolean) {
                                    val user = Utils.getUserId()
                                    // A correct password records the viewing time for this user
                                    // and book before the callback runs.
                                    SeeAnswerHelper.saveSeeAnswerTime(user, bookId)
                                    mListener?.let { listener ->
                                        listener.onSuccess()
                                        hideSoftInput()
                                        dismiss()
                                    }
                                } else {
                                    // A wrong password and a non-SUCC retcode both clear the boxes
                                    // and show the same toast.
                                    binding?.inputPwd?.clearInput()
                                    Utils.showToast(activity, "密码错误")
                                }
                            } else {
                                binding?.inputPwd?.clearInput()
                                Utils.showToast(activity, "密码错误")
                            }

                        } else {
                            Utils.showToast(activity, "请求服务器异常或失败，请稍后重试！")
                        }
                    }
                    DataStatus.ERROR -> {
                        it.error?.printStackTrace()

                        Utils.showToast(activity, "请求服务器异常或失败，请稍后重试！")
                    }
                    else -> {}
                }

            })

        }

    }


    /**
     * Runs each time the dialog starts. It centres the window at 80% of the screen width, for
     * example 864 px on 1080 px, dims behind it at 0.6 and removes the window background so the
     * layout's own shape shows. Touches outside do not close it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            this.setCanceledOnTouchOutside(false)
            val window = this.window
            val lp = window?.attributes
            lp?.gravity = Gravity.CENTER
            lp?.width = (this@PwdDialogFragment.context?.resources?.displayMetrics!!.widthPixels * 0.8).toInt()
            window?.setDimAmount(0.6f)
            window?.attributes = lp
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before initLiveData, which does nothing while pwdDialogVm is null.
        pwdDialogVm = ViewModelProvider(this).get(PwdDialogVm::class.java)

        initLiveData()
        initView()
    }

    fun initView() {
        bookId = arguments?.getString("bookId", "") ?: ""
        // Defaults to screen 1 when the type argument is missing.
        type = arguments!!.getInt("type", 1)
        binding!!.btnConfirm.isEnabled = false
        binding!!.inputPwd.requestFocus()
        // Opens the keyboard after 300 ms. imm is set only here, so hideSoftInput does nothing
        // before this runs.
        binding!!.inputPwd.postDelayed(Runnable {
            val manager: Any? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (manager is InputMethodManager) {
                imm = manager
                imm?.showSoftInput(binding?.inputPwd, InputMethodManager.SHOW_FORCED)
            }
        }, 300)
        showView(type)

        binding!!.inputPwd.setBoxRadius(16f)

        binding!!.ibClose.setOnClickListener {
            hideSoftInput()
            dismiss()
            mListener?.onClose()
        }

        // Stores the digits in the field that matches the current screen. Screen 4 submits on its
        // own at six digits, so it needs no confirm button.
        binding!!.inputPwd.setTextLenChangeListener { text, textLen ->
            when (type) {
                1 -> {
                    passwordStr = text.toString()
                }
                2 -> {
                    againPasswordStr = text.toString()
                }
                3 -> {
                    passwordStr = text.toString()
                }
                4 -> {
                    code = text.toString()
                    if (textLen == 6) {
                        // Clears any earlier password so the first reset call sends the code
                        // alone.
                        passwordStr = null
                        requestSendVerifyCode()
                    }
                }
            }

            CommonLogger.commonLogger("setTextLenChangeListener", "输入密码", "type:${type}", "len:$textLen")


            // The confirm button is enabled only at exactly four digits. Screen 4 hides that
            // button anyway.
            if (textLen == 4) {
                binding?.btnConfirm?.isEnabled = true
                binding?.btnConfirm?.setBackgroundResource(R.drawable.bg_shape_green_corner)
            } else {
                binding?.btnConfirm?.isEnabled = false
                binding?.btnConfirm?.setBackgroundResource(R.drawable.bg_shape_half_green_corner)
            }
        }


        binding!!.btnConfirm.setOnClickListener {
            CommonLogger.commonLogger("点击确认按钮", "type:${type}")
            // Screen 1 moves to 2. Screen 2 compares the two entries. Screen 5 goes through
            // getVerifyCode. Every other type, 3 in practice, checks the password.
            when (type) {
                1 -> {
                    type = 2
                    leftOutRightInAnimation()
                }
                2 -> {
                    if (passwordStr != againPasswordStr) {
                        Utils.showToast(activity, "两次密码输入不一致")
                        binding?.inputPwd?.clearInput()
                        errorNum++
                        if (errorNum == 2) {
                            type = 1
                            rightOutLeftInAnimation()
                            errorNum = 0
                        }
                    } else {
                        // No code means a first-time setup. A stored code means this confirmation
                        // ends a reset, so the code and the new password go through
                        // requestSendVerifyCode.
                        if (TextUtils.isEmpty(code)) {
                            requestSetPwd()
                        } else {
                            requestSendVerifyCode()
                        }
                    }
                }
                5 -> {

                    getVerifyCode("")
                }
                else -> {
                    requestGetPwd()
                }
            }
        }

        // Forgot-password switches to screen 5 and slides it in.
        binding!!.btnForgetPwd.setOnClickListener {
            type = 5
            leftOutRightInAnimation()
            CommonLogger.commonLogger("点击忘记密码")
        }

        binding!!.btnConfirmSendCode.setOnClickListener {
            getVerifyCode("")
            CommonLogger.commonLogger("点击确认发送验证码按钮")
        }
        binding!!.btnSendCode.setOnClickListener {
            getVerifyCode("")
            CommonLogger.commonLogger("点击发送验证码按钮")
        }


    }

    /**
     * Input method manager captured in initView and used by hideSoftInput.
     */
    private var imm: InputMethodManager? = null
    /**
     * Only updates views for the given screen. It does not change the type field, so callers set
     * that first. A value outside 1 to 5 changes nothing.
     */
    fun showView(type: Int) {
        when (type) {
            1 -> {
                CommonLogger.commonLogger("showView", "type:${type}", "第一次设置密码")
                showType1()
            }
            2 -> {
                CommonLogger.commonLogger("showView", "type:${type}", "确认密码")
                showType2()
            }
            3 -> {
                CommonLogger.commonLogger("showView", "type:${type}", "每次查看密码")
                showType3()
            }
            4 -> {
                CommonLogger.commonLogger("showView", "type:${type}", "忘记密码-输入验证码码")
                showType4()
            }
            5 -> {
                //发送验证码
                CommonLogger.commonLogger("showView", "type:${type}", "发送验证码确认")
                showType5()
            }
        }
    }

    /**
     * Four dot-masked boxes, taller on tablets. Only the confirm button is shown, and the previous
     * input is cleared.
     */
    fun showType1(){

        binding!!.also {
            it.inputPwd.setIsDot(true)
            it.inputPwd.setBoxCount(4)
            it.inputPwd.setBoxMarge(20f)
            context?.run {
                if (DensityUtils.isPad(this)) {
                    //平板
                    it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_166dp))
                } else {
                    //手机
                    it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_106dp))
                }
            }?: run {
                // With no context attached, the phone height is used.
                it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_106dp))
            }

            it.inputPwd.clearInput()
            it.tvPwdTitleInfo.text = "设置查看答案密码"
            it.btnConfirm.text = "确认"
            it.tvPwdInfo.text = "四位数字访问密码，请家长设置，妥善保管"
            it.btnForgetPwd.visibility = View.GONE
            it.btnSendCode.visibility = View.GONE
            it.btnConfirm.visibility = View.VISIBLE

        }
    }

    /**
     * Same layout as screen 1. It does not call setIsDot, so the mask setting carries over from
     * the previous screen.
     */
    fun showType2(){
        binding!!.also {
            it.inputPwd.setBoxCount(4)
            it.inputPwd.setBoxMarge(20f)

            context?.run {
                if (DensityUtils.isPad(this)) {
                    //平板
                    it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_166dp))
                } else {
                    //手机
                    it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_106dp))
                }
            }?: run {
                it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_106dp))
            }
            it.inputPwd.clearInput()
            it.tvPwdTitleInfo.text = "确认密码"
            it.btnConfirm.text = "确认"
            it.tvPwdInfo.text = "四位数字访问密码，请家长设置，妥善保管"
            it.btnForgetPwd.visibility = View.GONE
            it.btnSendCode.visibility = View.GONE
            it.btnConfirm.visibility = View.VISIBLE
        }
    }

    /**
     * Entry screen for an existing password. The forgot-password link is shown only here.
     */
    fun showType3(){
        binding!!.also {

            it.inputPwd.setBoxCount(4)
            it.inputPwd.setBoxMarge(20f)


            context?.run {
                if (DensityUtils.isPad(this)) {
                    //平板
                    it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_166dp))
                } else {
                    //手机
                    it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_106dp))
                }
            }?: run {
                it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_106dp))
            }

            it.inputPwd.clearInput()
            it.tvPwdTitleInfo.text = "输入查看答案密码"
            it.btnConfirm.text = "进入家长模式"
            it.tvPwdInfo.text = "四位数字访问密码"
            it.btnForgetPwd.visibility = View.VISIBLE
            it.btnConfirm.visibility = View.VISIBLE
            it.btnSendCode.visibility = View.GONE
        }

    }

    /**
     * Switches to six plain boxes for the SMS code, with a larger font and height on tablets.
     * Confirm is hidden because six digits submit on their own, and the resend button keeps its
     * space while invisible until startTimer shows it.
     */
    fun showType4(){
        binding!!.also {
            it.inputPwd.requestFocus()
            it.inputPwd.setIsDot(false)

            context?.run {
                if (DensityUtils.isPad(this)) {
                    it.inputPwd.setTextPaintSize(124f)
                    it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_126dp))
                } else {
                    it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_76dp))
                }
            }?: run {
                it.inputPwd.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_76dp))
            }

            it.inputPwd.visibility = View.VISIBLE
            it.inputPwd.setBoxCount(6)
            it.inputPwd.setBoxMarge(10f)
            it.inputPwd.clearInput()
            it.tvPwdTitleInfo.text = "输入短信验证码"

            var userPhone = PreferenceUtil.getUserPhone(context)
            // Masks the number when it is longer than seven characters: 12345678901 becomes
            // 123****8901. Shorter values are shown unchanged.
            if (StringUtil.isNotEmpty(userPhone) && userPhone.length > 7) {
                val head = userPhone.substring(0, 3)
                val end = userPhone.substring(7, userPhone.length)
                userPhone = "$head****$end"
            }
            it.tvPwdInfo.text = "验证码已发送至+86 $userPhone"
            it.btnConfirm.visibility = View.GONE
            it.btnSendCode.visibility = View.INVISIBLE
            it.tvVerifyPhone.visibility = View.GONE
            it.btnForgetPwd.visibility = View.GONE
            it.btnConfirmSendCode.visibility = View.GONE
        }

    }
    /**
     * Confirmation screen before a code is sent. The input box is hidden and only the send-code
     * button acts.
     */
    fun showType5(){
        binding!!.also {
            it.tvPwdTitleInfo.text = "请获取手机验证码"
            it.tvPwdInfo.text = "需账号获取验证码后重置密码"
            var userPhone = PreferenceUtil.getUserPhone(context)
            // Masks the stored phone number the same way as screen 4, and shows eleven asterisks
            // when none is stored.
            userPhone = if (StringUtil.isNotEmpty(userPhone)) {
                val head = userPhone.substring(0, 3)
                val end = userPhone.substring(7, userPhone.length)
                "$head****$end"
            } else {
                "***********"
            }

            it.tvVerifyPhone.text = "$userPhone"

            it.inputPwd.visibility = View.GONE
            it.btnConfirm.visibility = View.GONE
            it.btnConfirmSendCode.visibility = View.VISIBLE
            it.tvVerifyPhone.visibility = View.VISIBLE
            it.btnSendCode.visibility = View.GONE
            it.btnForgetPwd.visibility = View.GONE
        }

    }

    /**
     * Has no effect until the delayed runnable in initView has set imm.
     */
    private fun hideSoftInput() {
        imm?.hideSoftInputFromWindow(binding?.inputPwd?.windowToken, 0)
    }

    /**
     * The listener must be set for success paths that dismiss through mListener?.let to close the
     * dialog.
     */
    fun setCallBackListener(listener: PwdCallback) {
        this.mListener = listener
    }

    /**
     * onClose runs after the close button dismisses the dialog. onSuccess runs after a password is
     * set, verified or reset.
     */
    interface PwdCallback {
        fun onClose()

        //成功
        fun onSuccess()
    }


}
