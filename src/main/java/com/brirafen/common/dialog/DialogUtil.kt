/*
 * Builds modal dialogs from layout resources. showButtonDialog fills a title, a content view with
 * clickable links, up to three buttons and an optional close icon, and showEdit33cc66Dialog fills
 * a text field with confirm and cancel buttons. Each public method creates the dialog with
 * DYNiceDialog.newInstance(), fills the views in a ViewConvertListener when convertView is called,
 * and shows the dialog on the activity's supportFragmentManager. Buttons are described by Action
 * objects, and traversalButton binds them to the children of a button bar.
 */
package com.brirafen.common.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.brirafen.tools.utils.KeyboardUtil
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder
import diyi.book.R

object DialogUtil {
    /**
     * Describes one dialog button. A zero bgColor, textColor or bgResId keeps the layout's own
     * value, because each is compared with Color.TRANSPARENT, which is 0.
     */
    class Action {
        var action: String? = null
        var listener: View.OnClickListener? = null
        var bgColor = 0
        var textColor = 0
        var bgResId = 0
        constructor()
        constructor(action: String?, listener: View.OnClickListener?) {
            this.action = action
            this.listener = listener
        }

        constructor(
            action: String?, listener: View.OnClickListener?, backgroundColor: Int,
            textColor: Int
        ) {
            this.action = action
            this.listener = listener
            this.bgColor = backgroundColor
            this.textColor = textColor
        }
    }

    /**
     * Two-button shortcut: both strings become Actions with default colours, with no third action
     * and no title or content colour override.
     */
    fun showButtonDialog(
        activity: AppCompatActivity, title: String?, content: CharSequence?,
        action1: String?, listener1: View.OnClickListener?,
        action2: String?, listener2: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ): BaseNiceDialog? {
        return showButtonDialog(
            activity, title, 0, content, 0,
            Action(action1, listener1), Action(action2, listener2),
            null, cancelListener, Gravity.CENTER
        )
    }



    /**
     * Only actions with non-empty text get buttons, in the order action1, action2, action3.
     * Exactly two buttons go in the horizontal bar, and any other count (zero, one or three) goes
     * in the vertical bar. A zero titleTextColor or contentTextColor keeps the layout's colour.
     */
    fun showButtonDialog(
        activity: AppCompatActivity, title: String?,
        titleTextColor: Int, content: CharSequence?, contentTextColor: Int,
        action1: Action, action2: Action?, action3: Action?,
        cancelListener: View.OnClickListener?, contentGravity: Int
    ): BaseNiceDialog? {

        return DYNiceDialog.newInstance()
            .setLayoutId(R.layout.common_dialog_with_button)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseNiceDialog
                ) {
                    val titleView = holder.getView<TextView>(R.id.title)
                    val contentView = holder.getView<TextView>(R.id.content)
                    // LinkMovementMethod makes ClickableSpans in the content respond to taps, and
                    // the transparent highlight hides the colour a pressed link would otherwise
                    // get.
                    contentView.highlightColor = Color.TRANSPARENT
                    contentView.movementMethod = LinkMovementMethod.getInstance()
                    val buttonBarHorizontal =
                        holder.getView<LinearLayout>(R.id.horizontalBtnLayout)
                    val buttonBarVertival =
                        holder.getView<LinearLayout>(R.id.verticalBtnLayout)
                    val closeBtn =
                        holder.getView<ImageView>(R.id.dialog_close)
                    // Collects the actions that will get buttons. noListener becomes true as soon
                    // as any collected action has a null listener.
                    val actions: MutableList<Action> = ArrayList()
                    var noListener = false
                    if (action1 != null && !TextUtils.isEmpty(
                            action1.action
                        )
                    ) {
                        actions.add(action1)
                        if (action1.listener == null) {
                            noListener = true
                        }
                    }
                    if (action2 != null && !TextUtils.isEmpty(
                            action2.action
                        )
                    ) {
                        actions.add(action2)
                        if (!noListener && action2.listener == null) {
                            noListener = true
                        }
                    }
                    if (action3 != null && !TextUtils.isEmpty(
                            action3.action
                        )
                    ) {
                        actions.add(action3)
                        if (!noListener && action3.listener == null) {
                            noListener = true
                        }
                    }
                    // When cancelListener is null and there are two or more buttons, the close
                    // icon reuses the first button's listener if every button has one, and gets an
                    // empty listener otherwise. With fewer than two buttons, the icon shows only
                    // if a button lacks a listener. For example, a single "OK" action with a
                    // listener hides the icon, while the same action without a listener shows it.
                    if (closeBtn != null) {
                        var newCancelListener = cancelListener
                        if (newCancelListener == null) {
                            if (actions.size >= 2) {
                                if (!noListener) {
                                    newCancelListener = actions[0].listener
                                } else {
                                    newCancelListener = convertCancelListener(null)
                                }
                            }
                        }
                        if (noListener || newCancelListener != null) {
                            closeBtn.visibility = View.VISIBLE
                            // The value is copied to a val so the click lambda captures a fixed
                            // listener rather than the var.
                            val tempListener = newCancelListener
                            closeBtn.setOnClickListener {
                                // Dismisses the dialog first, then runs the listener, if any, with
                                // the icon as the clicked view.
                                dialog.dismissAllowingStateLoss()
                                tempListener?.onClick(it)
                            }
                        } else {
                            closeBtn.visibility = View.GONE
                        }
                    }
                    // Example: "Cancel" and "OK" sit side by side, but adding a third action moves
                    // all three into the vertical bar.
                    when (actions.size) {
                        2 -> {
                            buttonBarHorizontal.visibility = View.VISIBLE
                            buttonBarVertival.visibility = View.GONE
                            traversalButton(dialog, buttonBarHorizontal, actions)
                        }

                        else -> {
                            buttonBarHorizontal.visibility = View.GONE
                            buttonBarVertival.visibility = View.VISIBLE
                            traversalButton(dialog, buttonBarVertival, actions)
                        }
                    }

                    titleView.text = title
                    contentView.text = content

                    if (contentTextColor != Color.TRANSPARENT) {
                        contentView.setTextColor(contentTextColor)
                    }
                    if (titleTextColor != Color.TRANSPARENT) {
                        titleView.setTextColor(titleTextColor)
                    }
                }
            })
            .setOutCancel(false)
            .setWidth(activity.resources.getInteger(R.integer.dialog_width))
            .setAnimStyle(R.style.DialogEnterExitAnimation)
            .show(activity.supportFragmentManager)


    }

    /**
     * Binds actions[i] to the i-th child of the bar, so the bar needs at least actions.size
     * children and each of them must be a Button. A non-zero bgColor recolours the button's
     * existing GradientDrawable. A non-zero bgResId then replaces the background, so the colour
     * only shows when no resource id is given.
     */
    private fun traversalButton(
        dialog: BaseNiceDialog,
        verticalBtnLayout: LinearLayout,
        actions: List<Action>
    ) {

        for (i in actions.indices) {
            val button = verticalBtnLayout.getChildAt(i) as Button
            button.text = actions[i].action
            button.visibility = View.VISIBLE
            val bgColor = actions[i].bgColor
            if (bgColor != Color.TRANSPARENT) {
                val drawable = button.background as GradientDrawable
                drawable.setColor(bgColor)
            }
            val txtColot = actions[i].textColor
            if (txtColot != Color.TRANSPARENT) {
                button.setTextColor(txtColot)
            }
            val bgResId = actions[i].bgResId

            if (bgResId != Color.TRANSPARENT) {
                button.background = ContextCompat.getDrawable(button.context, bgResId)
            }
            if (i == 0) {
                button.requestFocus()
            }
            // Every button dismisses the dialog before calling its action's listener, so a null
            // listener just closes the dialog.
            button.setOnClickListener(View.OnClickListener { v: View? ->
                dialog.dismissAllowingStateLoss()
                if (actions[i].listener != null) {
                    actions[i].listener!!.onClick(v)
                }
            })
        }
    }

    /**
     * Returns the given listener, or for null a listener that does nothing, so the close icon
     * still has a listener to run.
     */
    private fun convertCancelListener(listener: View.OnClickListener?): View.OnClickListener {
        var result = listener
        if (result == null) {
            result = View.OnClickListener { }
        }
        return result
    }

    fun showEdit33cc66Dialog(
        activity: AppCompatActivity, title: String?, hint: String?, editText: String,
        ems: Int, action1: String?, listener1: ConfirmListener?,
        action2: String?, listener2: ConfirmListener
    ) {
        DYNiceDialog.newInstance()
            .setLayoutId(R.layout.dialog_with_edit_33cc66)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseNiceDialog
                ) {
                    val titleTv = holder.getView<TextView>(R.id.title)
                    val contentEdit = holder.getView<EditText>(R.id.content)
                    val confirmBtn = holder.getView<TextView>(R.id.btn1)
                    val cancelBtn = holder.getView<TextView>(R.id.btn2)
                    titleTv.text = title
                    // ems sets both the field's width in ems and, through the LengthFilter, its
                    // maximum number of characters, so ems = 10 allows ten characters.
                    contentEdit.maxEms = ems
                    contentEdit.setEms(ems)
                    contentEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(ems))
                    if (!TextUtils.isEmpty(hint)) {
                        contentEdit.hint = hint
                    }
                    // An empty hint or text leaves the layout's own. Otherwise the field is
                    // pre-filled with the cursor after the last character.
                    if (!TextUtils.isEmpty(editText)) {
                        contentEdit.setText(editText)
                        contentEdit.setSelection(editText.length)
                    }
                    // Opens the soft keyboard for the field 150 ms later, through the dialog's
                    // hosting activity.
                    contentEdit.postDelayed({
                        KeyboardUtil.showSoftKeyBoard(
                            dialog.activity,
                            contentEdit
                        )
                    }, 150)
                    confirmBtn.text = action1
                    cancelBtn.text = action2
                    // Confirm closes the dialog at once when listener1 is null. Otherwise it
                    // closes only when onConfirm returns true.
                    confirmBtn.setOnClickListener(View.OnClickListener {
                        if (listener1 != null) {
                            val checkRes =
                                listener1.onConfirm()
                            if (!checkRes) {
                                return@OnClickListener
                            }


                        }
                        dialog.dismissAllowingStateLoss()
                    })
                    // listener2 is required here and decides the same way whether cancel closes
                    // the dialog.
                    cancelBtn.setOnClickListener(View.OnClickListener {
                        val checkRes = listener2.onConfirm()
                        if (!checkRes) {
                            return@OnClickListener
                        }
                        dialog.dismissAllowingStateLoss()
                    })
                }
            })
            .setOutCancel(false)
            .setWidth(activity.resources.getInteger(R.integer.dialog_width))
            .setAnimStyle(R.style.DialogEnterExitAnimation)
            .show(activity.supportFragmentManager)
    }

    /**
     * Return true to let the dialog close, or false to keep it open, for example after input fails
     * a check.
     */
    interface ConfirmListener {
        fun onConfirm(): Boolean
    }


}
