/*
 * Kotlin object whose @JvmStatic functions let Java screens build NiceDialog dialogs. The button
 * dialogs forward to the shared library's DialogUtil and wrap each label and listener in its
 * Action. The web dialogs share webDialog, which sizes a frame and puts an AbsWebViewFragment in
 * it as a child of the dialog. The tip dialogs share showTipDialog, and LoadingDialog is a
 * BaseNiceDialog whose fields are read when its view is built.
 */
package com.jalrorix.commonlib.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.brirafen.common.dialog.DialogUtil.Action as BriAction
import com.jalrorix.commonlib.fragment.AbsWebViewFragment
import com.jalrorix.commonlib.listener.DialogShowListener
import com.jalrorix.commonlib.model.MemberAlertDialogData
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.NiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder
import diyi.book.R

/** The book screens' dialogs: button dialogs, the membership offer and a web page in a dialog. */
object DialogUtil {
    /** What a dialog button does. */
    class Action {
        @JvmField
        var listener: View.OnClickListener? = null
    }

    /**
     * Two buttons: every argument goes straight to the library's matching overload.
     */
    @JvmStatic
    fun showButtonDialog(
        activity: AppCompatActivity, title: String?, content: CharSequence?,
        action1: String?, listener1: View.OnClickListener?,
        action2: String?, listener2: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ): BaseNiceDialog? = com.brirafen.common.dialog.DialogUtil.showButtonDialog(
        activity, title, content, action1, listener1, action2, listener2, cancelListener
    )

    /** One button. */
    @JvmStatic
    fun showButtonDialog(
        activity: AppCompatActivity, title: String?, content: CharSequence?,
        action: String?, listener: View.OnClickListener?, cancelListener: View.OnClickListener?
    ): BaseNiceDialog? = com.brirafen.common.dialog.DialogUtil.showButtonDialog(
        activity, title, 0, content, 0, BriAction(action, listener), null, null, cancelListener, Gravity.CENTER
    )

    /** Three buttons. */
    @JvmStatic
    fun showButtonDialog(
        activity: AppCompatActivity, title: String?, content: CharSequence?,
        action1: String?, listener1: View.OnClickListener?,
        action2: String?, listener2: View.OnClickListener?,
        action3: String?, listener3: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ): BaseNiceDialog? = com.brirafen.common.dialog.DialogUtil.showButtonDialog(
        activity, title, 0, content, 0, BriAction(action1, listener1), BriAction(action2, listener2),
        BriAction(action3, listener3), cancelListener, Gravity.CENTER
    )

    /** Offers the membership; taking it runs the action. */
    @JvmStatic
    fun showMemberDialog(activity: AppCompatActivity, data: MemberAlertDialogData, action: Action): BaseNiceDialog? =
        showButtonDialog(activity, data.title, data.content, "取消", null, data.button ?: "开通会员", action.listener, null)

    /** Shows the page at url in a dialog, on a dimmed background unless opacity is false. */
    @JvmStatic
    fun showWebViewDialog(activity: FragmentActivity?, url: String?, opacity: Boolean, listener: DialogShowListener?) {
        // Does nothing without an activity or a URL; the page then fills the screen.
        if (activity == null || url.isNullOrEmpty()) return
        val dialog = webDialog(url, opacity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show(activity.supportFragmentManager)
        // The listener receives the dialog right after show is called.
        listener?.onShow(dialog)
    }

    /** A book page's web popup of width x height px (-1: the whole screen). */
    @JvmStatic
    fun showNewBookWebViewDialog(activity: FragmentActivity, url: String?, width: Float, height: Float): BaseNiceDialog? {
        if (url.isNullOrEmpty()) return null
        // A positive size in px is cut to whole pixels, and anything else means the whole screen.
        // For example, width 320.7 gives 320, while -1 or 0 gives MATCH_PARENT.
        val size = { px: Float -> if (px > 0) px.toInt() else ViewGroup.LayoutParams.MATCH_PARENT }
        // These popups are always dimmed, since opacity is true.
        return webDialog(url, true, size(width), size(height)).show(activity.supportFragmentManager)
    }

    /**
     * Builds but does not show the dialog; the fragment and sizes are set in convertView, which
     * runs when the dialog's view is created.
     */
    private fun webDialog(url: String, opacity: Boolean, width: Int, height: Int): BaseNiceDialog =
        NiceDialog().setLayoutId(R.layout.dialog_webview).setConvertListener(object : ViewConvertListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                val frame = holder.getView<FrameLayout>(R.id.frame)
                // The frame hosting the page takes the requested size, in px or MATCH_PARENT.
                frame.layoutParams.width = width
                frame.layoutParams.height = height
                // Without opacity the backdrop turns transparent, and with dim 0 below the page
                // floats over an unshaded screen.
                if (!opacity) holder.getView<View>(R.id.web_view_bg).setBackgroundColor(Color.TRANSPARENT)
                holder.getView<View>(R.id.iv_close).setOnClickListener { dialog.dismissAllowingStateLoss() }
                val fragment = AbsWebViewFragment()
                fragment.showType = 2
                // The fragment is configured before it is attached, so the URL is set before its
                // onViewCreated calls loadData.
                fragment.setup()
                fragment.setUrl(url)
                // The page's own close request dismisses the dialog, like the close button does.
                fragment.closeListener = com.jalrorix.commonlib.fragment.AbsFragment.CloseListener { dialog.dismissAllowingStateLoss() }
                // Added through the dialog's child fragment manager, so the page goes away with
                // the dialog; commitAllowingStateLoss does not throw if the state was already
                // saved.
                dialog.childFragmentManager.beginTransaction().replace(R.id.frame, fragment).commitAllowingStateLoss()
            }
        }).setDimAmount(if (opacity) 0.5f else 0f).setWidth(-1).setHeight(-1)

    /** The score-rule tips of recite, follow-read and follow-read scoring: "知道了" runs the action. */
    @JvmStatic
    fun showReciteTipDialog(activity: AppCompatActivity?, action: Action?): BaseNiceDialog =
        showTipDialog(activity, R.layout.dialog_with_recite_tip, action)

    /**
     * Same handling as the recite tip, with the follow-read layout.
     */
    @JvmStatic
    fun showFollowTipDialog(activity: AppCompatActivity?, action: Action?): BaseNiceDialog =
        showTipDialog(activity, R.layout.dialog_with_follow_tip, action)

    @JvmStatic
    fun showTrackFollowEvalTipDialog(activity: AppCompatActivity?, action: Action?): BaseNiceDialog =
        showTipDialog(activity, R.layout.dialog_with_track_follow_eval_tip, action)

    /**
     * Each tip layout must hold btnHorizontal2 and dialog_close.
     */
    private fun showTipDialog(activity: AppCompatActivity?, layoutId: Int, action: Action?): BaseNiceDialog {
        val dialog = NiceDialog().setLayoutId(layoutId).setConvertListener(object : ViewConvertListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                val ok = holder.getView<TextView>(R.id.btnHorizontal2)
                ok.text = "知道了"
                // The action, if any, runs before the dialog closes; the close icon only closes
                // it.
                ok.setOnClickListener { action?.listener?.onClick(it); dialog.dismissAllowingStateLoss() }
                holder.getView<View>(R.id.dialog_close).setOnClickListener { dialog.dismissAllowingStateLoss() }
            }
        })
        // Without an activity the dialog is built but never shown, and it is still returned.
        if (activity != null) dialog.show(activity.supportFragmentManager)
        return dialog
    }

    /** The loading layer: a spinner and its text; a cancelable one has a close button. */
    class LoadingDialog : BaseNiceDialog() {
        /**
         * text, closable and cancelListener must be set before show, because convertView reads
         * them when the view is built.
         */
        var text: String? = null
        var closable = false
        var cancelListener: View.OnClickListener? = null

        override fun intLayoutId(): Int = R.layout.dialog_simple_loading

        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
            holder.getView<TextView>(R.id.text).text = text
            val close = holder.getView<View>(R.id.close)
            // The close button is gone unless closable, so a non-cancelable loading is closed only
            // by the caller.
            close.visibility = if (closable) View.VISIBLE else View.GONE
            close.setOnClickListener { cancelListener?.onClick(it); dismissAllowingStateLoss() }
        }
    }

    @JvmStatic
    fun showLoadingDialog(activity: FragmentActivity, text: String?, cancelable: Boolean, listener: View.OnClickListener?): LoadingDialog {
        val dialog = LoadingDialog()
        dialog.text = text
        dialog.closable = cancelable
        dialog.cancelListener = listener
        // cancelable drives both the close button and setOutCancel, so the two agree.
        dialog.setOutCancel(cancelable)
        dialog.show(activity.supportFragmentManager)
        // Returned so the caller can dismiss it later.
        return dialog
    }
}
