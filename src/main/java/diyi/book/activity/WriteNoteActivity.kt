/*
 * Lets the user write a short note of at most 200 characters, either creating a new one tied to a
 * book page and OCR areas or editing an existing one, chosen by whether the mark id extra is -1.
 * initData reads the launch extras and fills the input, the listeners keep the send button and
 * counter in step with the text, and setResultData builds a MarkNoteRequestData for the view model
 * or posts a draft event. When the view model reports success, initObserver posts a
 * NoteCreateUpdateEvent on EventBus and closes the screen. While the input has focus, a global
 * layout listener on the decor view lifts the root layout above the soft keyboard.
 */
package diyi.book.activity

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.brirafen.common.base.BaseBindingActivity
import com.brirafen.common.listener.SimpleTextWatcher
import com.quavatec.os.app.baselib.base.DataStatus
import com.brirafen.tools.utils.Android8Utils
import com.brirafen.tools.utils.nodouble.NoDoubleClickUtilsKt
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorix.tools.ThinkingAnalyticsHelper
import diyi.book.R
import diyi.book.bean.ImageOCRInfo
import diyi.book.bean.MarkNoteRequestData
import diyi.book.bean.MarkNoteRequestData.CreatData
import diyi.book.bean.MarkNoteRequestData.CreatItemData
import diyi.book.bean.MarkNoteRequestData.MarkNoteLocation
import diyi.book.databinding.ActivityWriteNoteLayoutBinding
import diyi.book.event.NoteCreateUpdateEvent
import diyi.book.vm.WriteNoteVm
import jalrorix.booksdk.ClickSoundPlayer
import jalrorix.booksdk.view.ClickReadTabView
import org.greenrobot.eventbus.EventBus

class WriteNoteActivity : BaseBindingActivity<ActivityWriteNoteLayoutBinding, WriteNoteVm>() {

    /**
     * Quoted text from the launch intent; if present it is shown under a prefix on the reference
     * label.
     */
    private var yinyongText: String? = null

    @JvmField
    var contentText: String? = null

    @JvmField
    var markID: Long? = null
    private var bookID: String? = null
    private var sectionID = 0
    private var pageID: Int? = null
    /**
     * OCR words and locations parsed from the area-rect JSON extra; they become the area_info of a
     * newly created note.
     */
    private var imageOCRInfoList: List<ImageOCRInfo>? = null
    /**
     * The last request built by setResultData, kept so the success observer can attach it to the
     * posted event.
     */
    private var mCreateMarkNoteRequestData: MarkNoteRequestData? = null
    /**
     * Captured in initView and used to measure the visible window frame for keyboard detection.
     */
    private var mDecorView: View? = null

    companion object {
        const val PAGE_NAME = "Thinking_page_name"
        const val UNIT_SECOND = "unitSecond"
        const val NOTE_AREA_RECT = "note_area_rect"
        const val YINYONG_TEXT = "yinyong_text"
        const val CONTENT_TEXT = "content_text"
        const val MARK_ID = "mark_id"
        const val PAGE_ID = "page_id"
        const val BOOK_ID = "book_id"
        const val SECTION_ID = "section_id"
        /**
         * Character cap enforced by the text watcher and shown on the counter.
         */
        const val MAX_LENGTH = 200
    }

    private var pageName: String? = ""

    private var unitSecond: String? = ""
    override fun initData(savedInstanceState: Bundle?) {
        yinyongText = intent.getStringExtra(YINYONG_TEXT)
        contentText = intent.getStringExtra(CONTENT_TEXT)
        pageName = intent.getStringExtra(PAGE_NAME)
        unitSecond = intent.getStringExtra(UNIT_SECOND)
        markID = intent.getLongExtra(MARK_ID, -1)
        pageID = intent.getIntExtra(PAGE_ID, -1)
        bookID = intent.getStringExtra(BOOK_ID)
        // A missing extra gives 0, but a present string that is not a valid integer makes toInt
        // throw.
        sectionID = intent.getStringExtra(SECTION_ID)?.toInt() ?: 0
        //区域编辑
        val readBoundsString = intent.getStringExtra(NOTE_AREA_RECT)
        // Gson returns null for a null JSON string, so with no area extra the list stays null and
        // the created note gets an empty area_info.
        imageOCRInfoList =
            Gson().fromJson<ArrayList<ImageOCRInfo>>(readBoundsString, object :
                TypeToken<ArrayList<ImageOCRInfo>>() {}.type)

        binding.referenceTxt.text =
            if (yinyongText.isNullOrEmpty()) "" else "引用: $yinyongText"
        // The send icon starts disabled for empty text; otherwise the input is prefilled, the
        // cursor goes to the end and the counter shows the current length.
        if (contentText.isNullOrEmpty()) {
            binding.sendIdeaBtn.setImageResource(R.mipmap.idea_btn_send_disable)
        } else {
            binding.sendIdeaBtn.setImageResource(R.mipmap.idea_btn_send)
            binding.inputIdea.setText(contentText)
            binding.inputIdea.setSelection(contentText!!.length)
            binding.maxLength.text = contentText!!.length.toString()
        }
    }

    override fun initListener() {
        binding.inputIdea.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                "==hasFocus===$hasFocus"
                // The layout listener is attached only while the input is focused, so layout
                // passes without the keyboard do not move the root view.
                if (hasFocus) {
                    addDecorViewObserver()
                } else {
                    removeDecorViewObserver()
                }
            }
        binding.inputIdea.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val length = s.length
                "==length==$length"
                if (length == 0) {
                    binding.sendIdeaBtn.setImageResource(R.mipmap.idea_btn_send_disable)
                } else {
                    binding.sendIdeaBtn.setImageResource(R.mipmap.idea_btn_send)
                    // Truncating with setText fires this watcher again with exactly 200
                    // characters, which passes this check, so it does not loop; pasting 250
                    // characters leaves the first 200 with the cursor at 200.
                    if (length > MAX_LENGTH) {
                        binding.inputIdea.setText(
                            s.toString().substring(0, MAX_LENGTH)
                        )
                        binding.inputIdea.setSelection(MAX_LENGTH)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                val temp = s.toString()
                val length = temp.length
                // The counter is capped at 200 because this callback can see the over-long text
                // before the truncated text replaces it.
                if (length > MAX_LENGTH) {
                    binding.maxLength.text =
                        MAX_LENGTH.toString()
                } else {
                    binding.maxLength.text =
                        length.toString()
                }
            }
        })
        // Leaving through back or the background calls setResultData(false): in edit mode that
        // does nothing, in create mode it posts the typed text as a draft.
        binding.back.setOnTouchListener(object : ClickReadTabView.OnTouchSimpleListener() {
            override fun onClick() {
                ClickSoundPlayer.getInstance()
                    .playClickIfEnabled("1_按钮点击、开关音效.mp3")
                setResultData(false)
                finish()
            }
        })
        binding.bgView.setOnClickListener(View.OnClickListener { view: View? ->
            setResultData(false)
            finish()
        })
        binding.sendIdeaBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val sendIdeaBtn = v
                // Clicks on the button are blocked for 800 ms so that a quick second tap does not
                // send the request twice.
                sendIdeaBtn.isClickable = false
                sendIdeaBtn.postDelayed({ sendIdeaBtn.isClickable = true }, 800)
                trackEvent("提交笔记")
                if (contentText != null) {
                    // With prefilled text, changed text is always sent; unchanged text just closes
                    // the screen when editing, but in create mode it is still sent.
                    if ("${binding.inputIdea.text}" != contentText) {
                        setResultData()
                    } else {
                        if (markID == null || markID != -1L) {
                            finish()
                        } else {
                            setResultData()
                        }
                    }
                } else {
                    // Without prefilled text, an empty input sends nothing and the screen stays
                    // open.
                    if (binding.inputIdea.text.isNotEmpty()) {
                        setResultData()
                    }
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        mDecorView = window.decorView
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResultData(false)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and only on API 26 for translucent or floating themes, so the
        // orientation is adjusted before the base activity is created.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O //8.0.0
            && Android8Utils.isTranslucentOrFloating(this)
        ) { // 透明或浮动主题的 Activity 在 8.0 上修正屏幕方向
            Android8Utils.fixOrientation(this)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * 键盘弹出时按键盘高度抬高根布局
     * */
    private val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val rect = Rect();
            mDecorView?.getWindowVisibleDisplayFrame(rect);
            // Keyboard height is the decor height minus the bottom of the visible frame, and it
            // counts as a keyboard only above 15% of the height. For a 2000 px decor, a bottom of
            // 1200 gives 800 > 300, so the margin becomes 800, while a bottom of 1900 gives 100
            // and resets the margin to 0.
            val screenHeight = mDecorView?.getHeight() ?: 0;
            var keyboardHeight = screenHeight - rect.bottom;
            if (keyboardHeight > screenHeight * 0.15f){
                keyboardHeight = filterPhone(keyboardHeight);
                updateRootViewPosition(keyboardHeight);
            }else{
                updateRootViewPosition(0);
            }
        }
    }

    /**
     * On one specific device brand and model the measured height is reduced by 25dp; all other
     * devices keep the measured value.
     */
    private fun filterPhone(keyboardHeight: Int): Int {
        return if (TextUtils.equals(Build.BRAND, "Xiaomi") && TextUtils.equals(
                Build.MODEL,
                "MI 8"
            )
        ) {
            keyboardHeight - resources.getDimensionPixelSize(R.dimen.dp_25);
        } else keyboardHeight;
    }

    /**
     * Posts the draft with id -1 and the save source only when the input has text, but it clears
     * the stored edit note in both cases.
     */
    private fun notUpdateSaveNote(mCreateMarkNoteRequestData: MarkNoteRequestData) {
        if (binding.inputIdea.text?.toString()?.isNotEmpty() == true) {
            EventBus.getDefault().post(
                NoteCreateUpdateEvent(
                    -1,
                    mCreateMarkNoteRequestData,
                    MarkNoteRequestData.is_save
                )
            )
        }
        RouterWriteNoteSave.clearEditNote()
    }

    private fun removeDecorViewObserver() {
        mDecorView?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private fun addDecorViewObserver() {
        mDecorView?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * isCreate true sends a create or update request to the view model, and false only posts a
     * create-mode draft. Any call that isFastDoubleClick rejects is dropped entirely.
     */
    private fun setResultData(isCreate: Boolean = true) {
        if (NoDoubleClickUtilsKt.isFastDoubleClick()) {
            return
        }
        // Edit mode: an update request carries only the note id and the new text, with no page or
        // area data.
        if (markID == null || markID != -1L) {
            if (!isCreate) {
                return
            }
            mCreateMarkNoteRequestData = MarkNoteRequestData();
            val update = MarkNoteRequestData.EditNote();
            markID?.let { update.id = it.toLong() }
            update.user_note = binding.inputIdea.text?.toString()
            mCreateMarkNoteRequestData = MarkNoteRequestData();
            mCreateMarkNoteRequestData!!.update = ArrayList();
            mCreateMarkNoteRequestData!!.update.add(update)
            viewModel.createUserNote(
                mCreateMarkNoteRequestData!!,
                MarkNoteRequestData.is_update
            );
        } else {

            // Create mode: one item with kind 1 and style 3, holding the text and every OCR area,
            // wrapped in page data whose page id falls back to 0 when null.
            val pageData = CreatData()
            val itemData = CreatItemData()
            itemData.kind = 1
            itemData.style = 3
            itemData.user_note = binding.inputIdea.text?.toString()
            itemData.area_info = ArrayList()
            imageOCRInfoList?.forEach {
                itemData.area_info.add(MarkNoteLocation(it.words, it.location))
            }

            pageData.create_note_info = ArrayList()
            pageData.create_note_info.add(itemData)
            pageData.page_id = if (pageID == null) 0 else pageID!!
            pageData.section_id = sectionID
            pageData.bookid = bookID

            mCreateMarkNoteRequestData = MarkNoteRequestData()
            mCreateMarkNoteRequestData?.create = pageData
            if (isCreate) {
                viewModel.createUserNote(
                    mCreateMarkNoteRequestData!!,
                    MarkNoteRequestData.is_create
                )
            }else{
                notUpdateSaveNote(mCreateMarkNoteRequestData!!)
            }

        }

    }

    /**
     * Fills a map with the button, page name and chapter name taken from the intent extras.
     */
    fun trackEvent(button: String?) {
        val trackEventMap = ThinkingAnalyticsHelper.createMap()
        trackEventMap["button"] = button
        trackEventMap["page"] = pageName
        trackEventMap["chapter_name"] = unitSecond
        ThinkingAnalyticsHelper.setup()
    }

    /** 更新根布局位置 */
    private fun updateRootViewPosition(keyboardHeight: Int) {
        val layoutParams = binding.rootView.layoutParams
        // The cast assumes the root view's parent gives it margin layout params; other params
        // types would throw ClassCastException here.
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.bottomMargin = keyboardHeight
        binding.rootView.layoutParams = marginLayoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the layout listener in case the activity is destroyed while the input still has
        // focus.
        removeDecorViewObserver()
    }

    override fun initObserver() {
        // Only SUCCESS with non-null data is handled: it posts the create event with the server's
        // id, or the update event with markID, and then finishes. Other statuses keep the screen
        // open so the user can retry.
        viewModel.getCreateUserNoteLiveData().observe(this){
            when(it.status){
                DataStatus.SUCCESS -> {
                    val data = it.data
                    if (data != null) {
                        if (mCreateMarkNoteRequestData!=null){
                            //新增
                            if(data.source == MarkNoteRequestData.is_create){
                                EventBus.getDefault().post(
                                    NoteCreateUpdateEvent(data.id,
                                        mCreateMarkNoteRequestData!!, MarkNoteRequestData.is_create)
                                );
                            }else{
                                //修改
                                markID?.let { id ->
                                    EventBus.getDefault().post(NoteCreateUpdateEvent(id, mCreateMarkNoteRequestData!!, MarkNoteRequestData.is_update))
                                };
                            }
                        }
                        finish();
                    }
                }

                else -> {}
            }

        }
    }



}
