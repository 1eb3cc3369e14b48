/*
 * Builds a title, message and two-button dialog fragment. showDialog stores the texts and
 * callbacks in fields before the fragment is shown, and onCreateView inflates the layout and calls
 * initView to apply them. A text left null or empty hides its view, and the layout then adjusts
 * margins to compensate. A button click dismisses first and then calls the ok or cancel callback,
 * while the separate dismiss callback fires from onDismiss.
 */
package com.garrora.monkey.lib_sdk.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.common.ui.fragment.OffsetDialogFragment
import com.garrora.monkey.lib_sdk.common.utils.DensityUtil
import com.garrora.monkey.lib_sdk.utils.DeviceUtil

/**
 * 可以单独调用 [showDialog] 显示对话框
 */
class CustomDialog(var resourceId: Int = R.layout.common_dialog_normal) : OffsetDialogFragment() {

    /**
     * These settings are filled by showDialog before any view exists, and initView reads them only
     * once the layout has been inflated.
     */
    private var title: String? = null
    private var headerType: String? = null
    private var content: String? = null
    private var leftBtn: String? = null
    private var rightBtn: String? = null
    private var conTentGravity: Int? = null
    private var cancelListener: (() -> Unit)? = null
    private var okListener: (() -> Unit)? = null
    /**
     * Set through setOnDismissListener and called from onDismiss, so it runs for any dismissal,
     * not only after a button click.
     */
    private var dismissListener: (() -> Unit)? = null


    /**
     * View references bound in initView; they stay null until onCreateView has run.
     */
    private var titleTV: TextView? = null
    private var messageTV: TextView? = null
    private var ivHeader: ImageView? = null
    private var positiveBtn: TextView? = null
    private var negativeBtn: TextView? = null

    companion object {

        const val HEADER_SCANNER = "scanner"
        const val HEADER_UNRECOGNIZE = "unrecognize"
        const val HEADER_EXCEPTION = "exception"
        const val HEADER_RECOGNIZING = "recognizing"
        const val HEADER_WARNING = "warning"

        /**
         * Builds the dialog and shows it when a fragment manager is given; with a null manager it
         * returns the configured but unshown fragment. A null resourceId falls back to the default
         * layout, and a null isCancelable becomes true.
         */
        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager?,
            headerType: String? = null,
            isCancelable: Boolean? = true,
            title: String? = "温馨提示",
            content: String? = null,
            leftBtn: String? = null,
            rightBtn: String? = null,
            resourceId: Int? = null,
            gravity: Int? = null,
            okListener: (() -> Unit)? = null,
            cancelListener: (() -> Unit)? = null,
        ): CustomDialog {

            val fragment = CustomDialog(resourceId ?: R.layout.common_dialog_normal).apply {
                this.title = title
                this.headerType = headerType
                this.content = content
                this.leftBtn = leftBtn
                this.rightBtn = rightBtn
                this.conTentGravity = gravity
                this.isCancelable = isCancelable ?: true
                this.cancelListener = cancelListener
                this.okListener = okListener

                // The style is set before show because DialogFragment applies it when the dialog
                // is created.
                setStyle(STYLE_NO_TITLE, R.style.dialog_default_style)
            }
            if (fragmentManager != null) {
                fragment.show(fragmentManager, null)
            }
            return fragment
        }
    }

    private fun initView(view: View) {
        titleTV = view.findViewById(R.id.custom_dialog_title)
        messageTV = view.findViewById(R.id.custom_dialog_message)
        ivHeader = view.findViewById(R.id.custom_dialog_header)
        positiveBtn = view.findViewById(R.id.custom_dialog_ok)
        negativeBtn = view.findViewById(R.id.custom_dialog_cancel)

        // The right text goes to the positive button and the left text to the negative one, and
        // each missing text hides its view.
        setTextAndVisibility(titleTV, title)
        setTextAndVisibility(messageTV, content)
        setTextAndVisibility(positiveBtn, rightBtn)
        setTextAndVisibility(negativeBtn, leftBtn)

        // Dismisses before invoking the callback, so the callback runs while the dialog is already
        // closing.
        positiveBtn?.setOnClickListener {
            dismiss()
            okListener?.invoke()
        }

        negativeBtn?.setOnClickListener {
            dismiss()
            cancelListener?.invoke()
        }

        setHeaderImage()

        //布局调整1，隐藏了标题
        if (titleTV?.visibility == View.GONE) {
            setViewTopBottom(10, 30, messageTV)
        }
        //布局调整2，隐藏了内容
        if (messageTV?.visibility == View.GONE) {
            setViewTopBottom(10, 30, titleTV)
        }

        //布局调整3，当取消按钮隐藏时，居中，宽度变长
        if (negativeBtn?.visibility == View.GONE && positiveBtn?.visibility == View.VISIBLE) {
            val layoutParams = positiveBtn?.layoutParams
            if (layoutParams is MarginLayoutParams) {
                layoutParams.leftMargin = DensityUtil.dp2px(40f)
                layoutParams.rightMargin = DensityUtil.dp2px(40f)
                positiveBtn?.layoutParams = layoutParams
            }
        }

        // Only non-negative gravity values are applied; for example, 17 is set on the message,
        // while null or -1 keeps the layout's own gravity.
        if (conTentGravity != null && (conTentGravity ?: -1) > -1) {
            messageTV?.gravity = conTentGravity!!
        }
    }

    private fun setHeaderImage() {
    }

    // 设置是否显示，并且设置文字
    private fun setTextAndVisibility(tv: TextView?, text: String?) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the view; the text is still
        // assigned afterwards.
        if (TextUtils.isEmpty(text)) {
            tv?.visibility = View.GONE
        } else {
            tv?.visibility = View.VISIBLE
        }
        tv?.text = text
    }

    /**
     * Converts the dp values to pixels for the current context; a view without margin layout
     * params is left unchanged.
     */
    private fun setViewTopBottom(top: Int, bottom: Int, view: View?) {
        if (view == null) {
            return
        }

        val lp = view.layoutParams
        if (lp is MarginLayoutParams) {
            lp.topMargin = DeviceUtil.dip2px(context, top.toFloat())
            lp.bottomMargin = DeviceUtil.dip2px(context, bottom.toFloat())
            view.layoutParams = lp
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflates the chosen layout without attaching it, then binds and fills the views before
        // returning it.
        val v = inflater.inflate(resourceId, container, false)
        initView(v)
        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling, whichever way the dialog closes.
        dismissListener?.invoke()
    }

    /**
     * Replaces any earlier dismiss callback; passing null or no argument clears it.
     */
    fun setOnDismissListener(dismissListener: (() -> Unit)? = null) {
        this.dismissListener = dismissListener
    }
}
