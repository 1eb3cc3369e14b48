/*
 * A bottom popup for writing a comment or a reply, where the user can switch between the soft
 * keyboard and an emoji grid. onCreate binds the views and registers the popup with
 * SoftKeyBoardListener. It then restores earlier text and either opens the emoji panel or focuses
 * the edit text after a delay. Sending goes through the onSendCommentText callback, which marks
 * the send and closes the popup by calling SendSucceedListener.sendSucceed. When the keyboard
 * hides with unsent text, that text is wrapped in a JSON command and handed to onSaveLastString.
 * Two companion fields hold the current text and the sent flag, shared by every instance.
 */
package com.valletix.jalrorix.ui.marketVideo.userMarketing.pop

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.tools.utils.KeyboardUtil
import com.brirafen.view.view.text.ExpressionEditText
import com.quavatec.os.app.baselib.utils.ViewUtils
import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import com.jalrorix.commonlib.SoftKeyBoardListener
import com.jalrorix.commonlib.model.DyEmojiModel
import com.jalrorix.commonlib.model.MarketResponseCommentItem
import com.jalrorix.tools.EmojiManager
import com.jalrorix.util.Utils
import diyi.book.R
import diyi.book.adapter.EmojiAdapter
import diyi.book.listener.EmojiSelectListener
import java.util.HashMap

class DyInputPop(
    val mContext: AppCompatActivity,
    var replayWho: MarketResponseCommentItem?,
    var contentReplay: String?,
    val onSendCommentText: (String?, MarketResponseCommentItem?, SendSucceedListener?) -> Unit,
    val onSaveLastString: ((String?) -> Unit)?,
    private val expression: Boolean = false,
    var saveString: String? = null
) : BottomPopupView(mContext), SoftKeyBoardListener.OnSoftKeyBoardChangeListener, EmojiSelectListener {
    /**
     * Handed to onSendCommentText; calling sendSucceed sets isSendComment and dismisses the popup,
     * so a later keyBoardHide does not save the sent text.
     */
    interface SendSucceedListener {
        fun sendSucceed()
    }

    var myEmojiAdapter: EmojiAdapter? = null
    var mSoftKeyBoardListener: SoftKeyBoardListener? = null
    var emojiRecycle: RecyclerView? = null
    var deleteEmoji: ImageView? = null
    var et_comment: ExpressionEditText? = null
    var iv_expression: ImageView? = null
    var tv_send: TextView? = null
    var root_layout: ConstraintLayout? = null

    /**
     * Dispatches a synthetic soft-keyboard backspace so the edit text deletes as it would for a
     * keyboard press, rather than editing the text directly; an empty field is left alone.
     */
    private fun deleteEmoji() {
        if (!TextUtils.isEmpty(et_comment?.text)) {
            val event = KeyEvent(
                0,
                0,
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL,
                0,
                0,
                0,
                0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
            et_comment?.dispatchKeyEvent(event)
        }
    }

    /**
     * 表情按钮操作
     */
    private fun emojiClick() {
        // A tag of true means this click should open the emoji panel. The tag starts true in
        // onCreate, keyBoardShow resets it to true, and the end of this method flips it.
        if (iv_expression?.tag == true) {
            //隐藏键盘，显示表情
            KeyboardUtil.hideSoftKeyBoard(mContext)
            iv_expression?.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.mipmap.comment_ic_keyboard
                )
            )
            // The adapter and grid are created lazily on the first opening of the panel, with 13
            // columns on tablets and 7 otherwise.
            if (myEmojiAdapter == null) {
                myEmojiAdapter = EmojiAdapter()
                emojiRecycle?.layoutManager =
                    GridLayoutManager(mContext, if (Utils.isTablet(mContext)) 13 else 7)
                emojiRecycle?.adapter = myEmojiAdapter
            }
            emojiRecycle?.let { ViewUtils.visible(it) }
            ViewUtils.visible(deleteEmoji)
            // Emojis are reloaded on every opening, with this popup as the listener so that a
            // selection reaches onEmojiItemSelect.
            myEmojiAdapter?.setEmojis(EmojiManager.getInstance().loadEmojis(mContext), this)
        } else {
            //隐藏表情，显示键盘
            et_comment?.let { KeyboardUtil.showSoftKeyBoard(mContext, it) }
            ViewUtils.gone(emojiRecycle)
            ViewUtils.gone(deleteEmoji)
            iv_expression?.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.user_marketing_comment_ic_emo
                )
            )
        }
        // Flips the mode: a tag of true becomes false, and any other value (false or null) becomes
        // true.
        if (iv_expression != null) {
            iv_expression!!.tag = iv_expression!!.tag != true
        }
    }

    /**
     * Waits 500 ms on the edit text's message queue before showing the keyboard and giving the
     * field focus.
     */
    private fun setEditTextFocus() {
        et_comment?.postDelayed({
            et_comment?.let { KeyboardUtil.showSoftKeyBoard(mContext, it) }
            //焦点用于弹出键盘
            et_comment?.isFocusable = true
            et_comment?.isFocusableInTouchMode = true
            et_comment?.requestFocus()
        }, 500)
    }

    /**
     * Runs when SoftKeyBoardListener reports a hidden keyboard, and also from
     * DyInputPopCallback.onDismiss with height 0. saveString is always updated. Only unsent,
     * non-empty text is passed on: for example, "hi" becomes a JSON object with command
     * "input_commend_to_h5" and reply_content "hi", and key order may vary because the map is a
     * HashMap.
     */
    override fun keyBoardHide(height: Int) {
        saveString = et_comment?.text.toString()
        if (!TextUtils.isEmpty(saveString) && !isSendComment) {
            val map: MutableMap<String, String> = HashMap()
            map["command"] = "input_commend_to_h5"
            val sendCommentText: String = saveString!!
            map["reply_content"] = sendCommentText
            if (onSaveLastString != null) {
                val tojson = Gson().toJson(map)
                onSaveLastString.invoke(tojson)
            }
        }
    }

    /**
     * Returns the popup to keyboard mode: the tag is set to true so the next emoji click opens the
     * panel, the panel and delete button are hidden, and the emoji icon is restored.
     */
    override fun keyBoardShow(height: Int) {
        iv_expression?.tag = true
        emojiRecycle?.visibility = GONE
        ViewUtils.gone(deleteEmoji)
        iv_expression?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.user_marketing_comment_ic_emo
            )
        )
        root_layout?.requestLayout()
    }

    /**
     * The keyboard listener is registered before the views are bound. saveString is applied after
     * contentReplay, so it wins when both are given. Each setText also fires afterTextChanged,
     * which updates sendCommentText.
     */
    override fun onCreate() {
        super.onCreate()
        mSoftKeyBoardListener = SoftKeyBoardListener(mContext)
        //监听键盘的弹出和收起
        mSoftKeyBoardListener!!.setOnSoftKeyBoardChangeListener(this)
        et_comment = findViewById(R.id.et_comment)
        iv_expression = findViewById(R.id.iv_expression)
        tv_send = findViewById(R.id.tv_send)
        deleteEmoji = findViewById(R.id.deleteEmoji)
        emojiRecycle = findViewById(R.id.emojiRecycle)
        root_layout = findViewById(R.id.root_layout)
        // A local copy is needed because the property is a var and cannot be smart-cast.
        val contentReplay = contentReplay
        if (contentReplay != null) {
            sendCommentText = contentReplay
            et_comment?.setText(contentReplay)
        }
        iv_expression?.tag = true
        iv_expression?.setOnClickListener { emojiClick() }
        // Resets the shared flag, because the companion keeps its value from a previous popup.
        isSendComment = false
        tv_send?.setOnClickListener {
            // Only an empty field is rejected, so text made only of whitespace still reaches
            // onSendCommentText.
            val sTrim = et_comment?.text.toString()
            if (TextUtils.isEmpty(sTrim)) {
                Utils.showToast(mContext, "输入内容为空，无法提交！")
                return@setOnClickListener
            }
            onSendCommentText.invoke(sTrim, replayWho, object : SendSucceedListener {
                override fun sendSucceed() {
                    isSendComment = true
                    dismiss()
                }
            })
        }
        deleteEmoji?.setOnClickListener { deleteEmoji() }
        // Shows the send button only for non-empty text, and copies the text into the shared
        // sendCommentText.
        et_comment?.addTextChangedListener(object : TextWatcher {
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
                if (s.isNotEmpty()) {
                    tv_send?.visibility = View.VISIBLE
                    sendCommentText = et_comment?.text.toString()
                } else {
                    tv_send?.visibility = View.GONE
                    // An empty field hides the send button and clears the shared text.
                    sendCommentText = ""
                }
            }
        })
        et_comment?.setMaxLimit(50)
        // When replying, the hint names the target's user_name, or shows the prefix alone if the
        // name is null; otherwise it shows the generic comment hint.
        if (replayWho != null) {
            if (et_comment != null) {
                et_comment!!.hint = "回复 " + (if (replayWho!!.user_name != null) replayWho!!.user_name else "")
            }
        } else {
            et_comment?.hint = "发表评论："
        }
        if (saveString != null) {
            et_comment?.setText(saveString)
        }
        // With expression set, emojiClick opens the panel because the tag is true. The edit text
        // is then made unfocusable so it cannot call up the keyboard, and setEditTextFocus is
        // skipped.
        if (expression) {
            emojiClick()
            KeyboardUtil.hideSoftKeyBoard(mContext)
            iv_expression?.requestFocus()
            iv_expression?.isFocusableInTouchMode = true
            iv_expression?.isFocusable = true
            et_comment?.isFocusable = false
            et_comment?.isFocusableInTouchMode = false
        } else {
            setEditTextFocus()
        }
    }

    /**
     * Inserts the item's name at the cursor; for example, with the cursor at 2 in "hello", the
     * name goes between "he" and "llo".
     */
    override fun onEmojiItemSelect(position: Int, item: DyEmojiModel?) {
        val start = et_comment?.selectionStart ?: 0
        et_comment?.text!!.insert(start, item!!.name)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dy_dialog_pop_user_marketing_input
    }

    /**
     * State shared by all DyInputPop instances. sendCommentText mirrors the current field text,
     * and isSendComment stops keyBoardHide from saving text after a successful send.
     */
    companion object {
        var sendCommentText: String = ""
        var isSendComment = false
    }
}
