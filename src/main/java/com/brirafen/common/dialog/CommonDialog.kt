/*
 * Builds and shows a dialog with a title, a message, two buttons and an optional close icon. The
 * caller's lambda first fills in a CommonListenerBuilder. The convert listener then binds the
 * texts and wires each button and the icon to close the dialog and run its matching action. Width
 * comes from an integer resource, the animation style is applied, and touches outside the dialog
 * do not close it.
 */
package com.brirafen.common.dialog

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder
import diyi.book.R
import android.widget.ImageView
import android.widget.TextView

/**
 * @ClassName CommonDialog
 * @Description:显示按钮的类型的弹窗
 */
object CommonDialog {
    /**
     * @Description: 显示Lr的弹框的对话框
     */
    fun showLRButtonDialog(
        activity: AppCompatActivity?,
        title: String?,
        content: String,
        leftBtnTxt: String,
        rightBtnTxt: String,
        showCloseIcon: Boolean = true,
        listener: ((CommonListenerBuilder) -> Unit)?
    ) {
        // Each action defaults to an empty lambda, so a null listener, or an action left unset,
        // gives a button that only closes the dialog.
        val lis = CommonListenerBuilder()
        // This runs before the dialog is built, so the actions set here are the ones the click
        // handlers call later.
        listener?.invoke(lis)

        val dialog = DYNiceDialog.newInstance()
            .setLayoutId(R.layout.common_show_lr_dialog_layout)
            .setConvertListener(object : ViewConvertListener() {
                @SuppressLint("SetTextI18n")
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val titleView = holder.getView<TextView>(R.id.title)
                    val contentView = holder.getView<TextView>(R.id.content)
                    val leftBtn = holder.getView<TextView>(R.id.leftBtn)
                    val rightBtn = holder.getView<TextView>(R.id.rightBtn)
                    val closeIcon = holder.getView<ImageView>(R.id.dialogCloseIcon)
                    // The icon's click runs otherAction, which is separate from the two button
                    // actions; when the icon is hidden, otherAction cannot be triggered.
                    if (showCloseIcon) {
                        closeIcon?.letVisible()
                        closeIcon.setOnClickListener {
                            dialog.dismissAllowingStateLoss()
                            lis.otherAction()
                        }
                    } else {
                        closeIcon?.letGone()
                    }

                    // title is nullable, and a null title leaves the title view empty.
                    titleView.text = title
                    contentView.text = content
                    leftBtn.text = leftBtnTxt
                    rightBtn.text = rightBtnTxt

                    // Each handler closes the dialog first and then runs its action, and
                    // dismissAllowingStateLoss does not fail when the state has already been
                    // saved.
                    leftBtn.setOnClickListener {
                        dialog.dismissAllowingStateLoss();
                        lis.leftBtnAction()
                    }
                    rightBtn.setOnClickListener {
                        dialog.dismissAllowingStateLoss();
                        lis.rightBtnAction()
                    }
                }
            })
            .setOutCancel(false)
        // The width is read from the application's resources rather than from activity, because
        // activity may be null.
        dialog.setWidth(
            ActivityUtil.application.resources.getInteger(R.integer.common_dialog_width)
        )
            .setAnimStyle(R.style.DialogEnterExitAnimation)
            .show(activity?.supportFragmentManager)

    }


}
