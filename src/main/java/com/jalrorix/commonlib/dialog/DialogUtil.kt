package com.jalrorix.commonlib.dialog

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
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

    @JvmStatic
    fun showButtonDialog(
        activity: AppCompatActivity, title: String?, content: CharSequence?,
        action1: String?, listener1: View.OnClickListener?,
        action2: String?, listener2: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ): BaseNiceDialog? = com.brirafen.common.dialog.DialogUtil.showButtonDialog(
        activity, title, content, action1, listener1, action2, listener2, cancelListener
    )

    /** Offers the membership; taking it runs the action. */
    @JvmStatic
    fun showMemberDialog(activity: AppCompatActivity, data: MemberAlertDialogData, action: Action): BaseNiceDialog? =
        showButtonDialog(activity, data.title, data.content, "取消", null, data.button ?: "开通会员", action.listener, null)

    /** Shows the page at url in a dialog, on a dimmed background unless opacity is false. */
    @JvmStatic
    fun showWebViewDialog(activity: FragmentActivity?, url: String?, opacity: Boolean, listener: DialogShowListener?) {
        if (activity == null || url.isNullOrEmpty()) return
        val dialog = NiceDialog().setLayoutId(R.layout.dialog_webview).setConvertListener(object : ViewConvertListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                val frame = holder.getView<FrameLayout>(R.id.frame)
                frame.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                frame.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                if (!opacity) holder.getView<View>(R.id.web_view_bg).setBackgroundColor(Color.TRANSPARENT)
                holder.getView<View>(R.id.iv_close).setOnClickListener { dialog.dismissAllowingStateLoss() }
                val fragment = AbsWebViewFragment()
                fragment.showType = 2
                fragment.setup()
                fragment.setUrl(url)
                fragment.closeListener = com.jalrorix.commonlib.fragment.AbsFragment.CloseListener { dialog.dismissAllowingStateLoss() }
                dialog.childFragmentManager.beginTransaction().replace(R.id.frame, fragment).commitAllowingStateLoss()
            }
        })
        dialog.setDimAmount(if (opacity) 0.5f else 0f).setWidth(-1).setHeight(-1)
        dialog.show(activity.supportFragmentManager)
        listener?.onShow(dialog)
    }
}
