/*
 * Composes a clock-in post in one of three modes read from the intent's kind: text only (0),
 * images (1, the default) or video (2). Intent extras fill a ClockInRequestModel. A draft saved as
 * JSON in shared preferences, keyed by book, node and user, is restored over that model. The draft
 * is rewritten on pause, back, cancel or a failed upload, and it is cleared once the view model
 * reports success. Picked images are compressed into an external cache folder, uploaded to OSS on
 * a worker thread and matched back by MD5 before the view model submits; videos are compressed
 * with simulated progress and then handed to ClockINVideoHelper. The emoji grid and the soft
 * keyboard share one toggle whose state lives in the emoji icon's tag.
 */
package diyi.book.clockIN

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.brirafen.lib_tga.TgaHelper
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.KeyboardUtil
import com.quavatec.os.app.baselib.utils.ViewUtils
import com.google.gson.Gson
import com.jalrorix.commonlib.activity.NewBaseActivity
import com.jalrorix.commonlib.model.ClockInRequestModel
import com.jalrorix.commonlib.model.DyEmojiModel
import com.jalrorix.tools.EmojiManager
import com.jalrorix.tools.PermissionHelper
import com.jalrorix.tools.StorageAdapterUtil
import com.jalrorix.util.LogUtil
import com.jalrorix.util.HashUtils
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils

import core.easyPhotos.models.album.entity.Photo
import core.easyPhotos.EasyPhotos
import core.easyPhotos.callback.SelectCallback
import core.easyPhotos.engine.GlideEngine
import core.easyPhotos.models.album.AlbumModel
import core.easyPhotos.result.Result
import core.easyPhotos.setting.Setting
import core.easyPhotos.ui.PreviewActivity
import core.easyPhotos.utils.media.DurationUtils
import core.silicompressor.SilicompressorUtils
import core.silicompressor.videocompression.MediaController

import diyi.book.R
import diyi.book.adapter.DragAdapter
import diyi.book.adapter.EmojiAdapter
import diyi.book.databinding.ActivityClockInactivityBinding
import diyi.book.helper.LuBanHelper
import diyi.book.listener.EmojiSelectListener
import diyi.book.listener.OssSendListener
import diyi.book.vm.ClockInVM

import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CountDownLatch

import kotlin.concurrent.thread
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import jalrorix.commonlib.model.OssModuleUploadRefactorBaseModel

/**
 *@description :打卡
 */
class ClockINActivity : NewBaseActivity<ClockInVM, ActivityClockInactivityBinding>(),
    View.OnClickListener, EmojiSelectListener {
    /**
     * Holds the image grid's photos and paths; it is created in initView, so the many non-null
     * assertions on it assume initView ran before any image event arrives.
     */
    var mAdapter: DragAdapter? = null
    /**
     * Created on the first switch to the emoji panel and reused after that.
     */
    var myEmojiAdapter: EmojiAdapter? = null

    /**
     * Height in pixels of the screen area hidden below the visible window frame, as measured on
     * the last layout pass; each new pass is compared with it to detect the keyboard opening or
     * closing.
     */
    var recordVisibleRec = 0

    /**
     * 控制键盘
     */
    private fun controlKeyboardLayout(root: View, scrollToView: View) {
        // Runs on every layout pass of root. Only a change of more than 200 px in the hidden
        // bottom height counts as the keyboard appearing or disappearing, so smaller layout
        // jitters are ignored.
        root.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val rect = Rect()
                    root.getWindowVisibleDisplayFrame(rect)
                    // Height covered below the visible frame; e.g. a root view 2400 px tall with
                    // the frame bottom at 1500 gives 900, which counts as the keyboard being
                    // shown.
                    val visibleRect: Int = root.rootView.height - rect.bottom
                    if (abs(visibleRect - recordVisibleRec) > 200) {
                        if (visibleRect > 200) {
                            val scrollToViewLoc = IntArray(2)
                            scrollToView.getLocationInWindow(scrollToViewLoc)
                            // How far spaceView's bottom falls below the visible frame; e.g. a top
                            // at 1400 with height 200 and a frame bottom of 1500 gives 100, so
                            // bgView moves up 100 px. A negative value means the view is already
                            // visible, so it is clamped to 0.
                            var scrollHeight =
                                scrollToViewLoc[1] + scrollToView.height - rect.bottom
                            scrollHeight = if (scrollHeight < 0) 0 else scrollHeight
                            mViewBinding.bgView.translationY = -scrollHeight.toFloat()

                            // Opening the keyboard closes the emoji panel and resets the toggle to
                            // its show-emoji state, so the next tap on the icon opens the panel
                            // again.
                            ViewUtils.gone(mViewBinding.emojiRecycle)
                            ViewUtils.gone(mViewBinding.deleteEmoji)
                            mViewBinding.emoIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@ClockINActivity,
                                    R.drawable.ic_add_emo
                                )
                            )
                            mViewBinding.emoIcon.tag = true
                        } else {
                            // Keyboard gone: the upward shift is undone.
                            mViewBinding.bgView.translationY = 0f
                        }
                    }
                    // Updated on every pass, not only after large changes, so the next pass
                    // compares against the current height.
                    recordVisibleRec = visibleRect
                }
            })
    }

    /**
     * 删除emoji
     */
    private fun deleteEmoji() {
        // Sends a synthetic Delete key press to the edit text, so it removes text before the
        // cursor as the keyboard's delete key would; nothing is sent when the field is empty.
        if (!TextUtils.isEmpty(mViewBinding.contentEdt.text)) {
            val event = KeyEvent(
                0,
                0,
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL,
                0,
                0,
                0,
                0,
                KeyEvent.KEYCODE_ENDCALL
            )
            mViewBinding.contentEdt.dispatchKeyEvent(event)
        }
    }

    /**
     * emoji键盘UI切换
     */
    private fun emojiClick() {
        // A tag of true means the panel is hidden and a tap should open it; false means the panel
        // is open and a tap returns to the system keyboard. The tag is flipped at the end in both
        // branches.
        if (mViewBinding.emoIcon.tag == true) {
            //隐藏系统键盘
            KeyboardUtil.hideSoftKeyBoard(this)
            mViewBinding.emoIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.comment_ic_keyboard
                )
            )
            //展示emoji键盘
            if (myEmojiAdapter == null) {
                myEmojiAdapter = EmojiAdapter()
                mViewBinding.emojiRecycle.layoutManager =
                    GridLayoutManager(this, if (Utils.isTablet(this)) 13 else 7)
                mViewBinding.emojiRecycle.adapter = myEmojiAdapter
            }
            ViewUtils.visible(mViewBinding.emojiRecycle)
            ViewUtils.visible(mViewBinding.deleteEmoji)
            // Emojis are reloaded on every opening; this activity is passed in as the selection
            // listener, so picks arrive in onEmojiItemSelect.
            myEmojiAdapter?.setEmojis(EmojiManager.getInstance().loadEmojis(this), this)
        } else {
            KeyboardUtil.showSoftKeyBoard(this, mViewBinding.contentEdt)
            ViewUtils.gone(mViewBinding.emojiRecycle)
            ViewUtils.gone(mViewBinding.deleteEmoji)
            mViewBinding.emoIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this@ClockINActivity,
                    R.drawable.ic_add_emo
                )
            )
        }
        // Any value other than true, including a missing tag, becomes true; true becomes false.
        mViewBinding.emoIcon.tag = mViewBinding.emoIcon.tag != true
    }

    /**
     * 已经压缩成功生成的本地路径数据
     */
    private fun getAlreadyZipData() {
        // This clears Localeimg_list and rebuilds it from the adapter. Each path is swapped for its
        // compressed copy when the zip cache holds a file with the same name. Adapter order is
        // kept.
        model.Localeimg_list.clear()
        // Cache copies are matched by the last path segment only; e.g. /sdcard/DCIM/a.jpg is
        // looked up as file_zip_cache/a.jpg.
        for (path in mAdapter!!.imagePaths) {
            val fileNames = path.split("/")
            val fileName = fileNames[fileNames.size - 1]
            val alreadyZipFile = File(getPhotoZipPath(this), fileName)
            if (!alreadyZipFile.exists()) {
                model.Localeimg_list.add(path)
            } else {
                model.Localeimg_list.add(alreadyZipFile.absolutePath)
            }
        }
    }

    /**
     * 恢复上次保存的打卡数据
     */
    private fun onReonSavePhotoInstanceState() {
        Setting.imageEngine = GlideEngine.getInstance()
        // Draft JSON written by onSavePhotoInstanceState; it is null when no draft is stored for
        // this book, node and user.
        val string =
            PreferenceUtil.getInstance(this).getSharedPrefs(clockInKeySp)
                .getString("clock_in_save_string", null)
        if (string != null) {
            val model = Gson().fromJson(string, ClockInRequestModel::class.java)
            // Gson leaves the field null when the JSON lacks it, so a fresh VideoModel is put in
            // its place before the video helper reads it.
            if (model.videoModel == null) {
                model.videoModel = ClockInRequestModel.VideoModel()
            }
            // Restored image paths reach the grid only in image mode; they may already point at
            // compressed copies taken from the cache folder.
            if (!model.Localeimg_list.isNullOrEmpty() && kind == 1) {
                val photoList = arrayListOf<Photo>()
                for (s in model.Localeimg_list) {
                    val photo = Photo()
                    photo.path = s
                    photo.type = "img"
                    photoList.add(photo)
                }
                ViewUtils.visible(mViewBinding.mRecycleView)
                mAdapter!!.setPhotos(photoList)
            }
            if (!model.content.isNullOrEmpty()) {
                mViewBinding.contentEdt.setText(model.content)
            }
            // The send button gets its active background when the restored draft already meets the
            // mode's requirement: text for kind 0, a video accepted by the helper for kind 2, and,
            // for images, whenever the adapter exists.
            if (kind == 0) {
                if (!model.content.isNullOrEmpty()) {
                    mViewBinding.sendTv.setBackgroundResource(R.drawable.bg_good_order_item_3)
                }
            } else if (isVideo()) {
                clockINVideoHelper?.saveModelLoadUI(model.videoModel)
                if (clockINVideoHelper?.requestVideoTypeRestrictions() == true) {
                    mViewBinding.sendTv.setBackgroundResource(R.drawable.bg_good_order_item_3)
                }
            } else {
                mAdapter?.let {
                    mViewBinding.sendTv.setBackgroundResource(R.drawable.bg_good_order_item_3)
                }
            }
            // The draft replaces the model as a whole. The intent's identifiers are then written
            // back over it, so a saved copy cannot override the current page, node, book, section
            // or kind.
            this.model = model
            this.model.page_id = intent.getIntExtra(INTENT_PAGEID, 0)
            this.model.interaction_node_id = intent.getIntExtra(INTENT_CONTROLLID, 0)
            // Book id and section sub name must be present in the intent; a missing extra throws
            // here, as it does in initData.
            this.model.bookid = intent.getStringExtra(INTENT_BOOKID)!!
            this.model.section_id = intent.getIntExtra(INTENT_SECTION_ID, 0)
            this.model.section_name = intent.getStringExtra(INTENT_SECTION_NAME)
            this.model.section_sub_name = intent.getStringExtra(INTENT_SECTION_SUB_NAME)!!
            this.model.kind = intent.getIntExtra(INTENT_KIND, 1)
        }
    }

    /**
     * Name of the shared-preferences file that holds the draft; e.g. book "b12", node 7 and user
     * "u3" give "b12_7dyu3". It reads model, so it is only meaningful after initData has filled
     * bookid and interaction_node_id.
     */
    private val clockInKeySp: String
        get() = model.bookid + "_" + model.interaction_node_id + "dy" + Utils.getUserId()

    /**
     * 上次保存的需要上传的数据备份
     * */
    fun onSavePhotoInstanceState() {
        // The current text is copied into the model first, so the JSON carries it along with the
        // image paths and the video state.
        model.content = mViewBinding.contentEdt.text.toString()
        val string = Gson().toJson(model)
        PreferenceUtil.getInstance(this).getSharedPrefs(clockInKeySp).edit()
            .putString("clock_in_save_string", string).apply()
    }

    private fun ondelSavePhotoInstanceState() {
        // Clears the whole draft file and sets isDel, so that onPause stops saving a draft again
        // for a post that was already accepted.
        PreferenceUtil.getInstance(this).getSharedPrefs(clockInKeySp).edit().clear().apply()
        isDel = true
    }

    companion object {
        const val INTENT_PAGEID = "pageid"
        const val INTENT_CONTROLLID = "controllid"
        const val INTENT_BOOKID = "bookid"
        const val INTENT_SECTION_ID = "section_id"
        const val INTENT_SECTION_NAME = "section_name"
        const val INTENT_SECTION_SUB_NAME = "section_sub_name"
        const val INTENT_KIND = "kind"
    }

    /**
     * Becomes true only after a successful submission; onPause checks it.
     */
    var isDel = false

    private fun sendData() {
        // Validation depends on the mode: text is required only for kind 0, at least one image for
        // kind 1, and an accepted video for kind 2.
        if (kind == 0) {
            if (mViewBinding.contentEdt.text!!.isEmpty()) {
                toast("内容不能为空")
                return
            }
        } else if (!isVideo()) {
            if (mAdapter == null) {
                toast("图片不能为空")
                return
            }
            if (mAdapter!!.imagePaths.isEmpty()) {
                toast("图片不能为空")
                return
            }
            if (mAdapter!!.imagePaths.size == 0) {
                toast("图片不能为空")
                return
            }
        } else {
            // Only an explicit false blocks sending; if the helper is null, the check passes.
            if (clockINVideoHelper?.requestVideoTypeRestrictions() == false) {
                toast("请上传视频")
                return
            }
        }

        mViewModel.showLoading()
        model.content = mViewBinding.contentEdt.text.toString()
        // Rebuilds the path list from the adapter, so the order and any compressed copies are
        // current before the upload.
        if (kind != 0 && !isVideo()) {
            getAlreadyZipData()
        }
        // With no local image paths the model is submitted directly; otherwise the images are
        // uploaded first and the submission happens after that.
        if (model.Localeimg_list.isNullOrEmpty()) {
            mViewModel.sendDaka(model)
        } else {
            sendImgToOss(model)
        }
    }

    /** 上传图片到OSS后提交打卡 */
    private fun sendImgToOss(data: ClockInRequestModel) {
        // Snapshot of the paths, so the worker thread iterates over a fixed list even if
        // Localeimg_list is rebuilt on the main thread in the meantime.
        val localImgs = ArrayList(data.Localeimg_list)
        thread {
            // One count per image. Both the success and the error callback count down, so await
            // returns once every upload has finished, whatever the outcome.
            val stopSignal = CountDownLatch(localImgs.size)
            data.img_listoss.clear()
            for (img in localImgs) {
                // Each upload is given HashUtils.md5 of the local path value, which lets the
                // returned URLs be matched back to their images below.
                LuBanHelper.ossSendImage(
                    img,
                    this,
                    object : OssSendListener {
                        override fun ossSendSuccess(ossUploadBaseModel: OssModuleUploadRefactorBaseModel) {
                            data.img_listoss.add(ossUploadBaseModel.netUrl)
                            stopSignal.countDown()
                        }

                        override fun ossSendError() {
                            stopSignal.countDown()
                        }
                    },
                    HashUtils.md5(img), true
                )
            }

            stopSignal.await()
            // Submission needs every upload to succeed. Callbacks finish in any order, so img_list
            // is rebuilt in local order by finding the URL that contains each image's MD5; e.g.
            // local [a, b] with returned [urlB, urlA] yields [urlA, urlB].
            if (data.img_listoss.size == localImgs.size) {
                data.img_list.clear()
                for (localImg in localImgs) {
                    val md5 = HashUtils.md5(localImg)
                    for (networks in data.img_listoss) {
                        if (networks.contains(md5)) {
                            data.img_list.add(networks)
                            break
                        }
                    }
                }
                mViewModel.sendDaka(data)
            } else {
                // If any upload fails, the draft is kept and the user is asked to retry; the toast
                // is posted to the UI thread because this runs on the worker thread.
                hideProgress()
                //上传失败时保存数据
                onSavePhotoInstanceState()
                runOnUiThread {
                    toast("上传出错，请重试")
                }
            }
        }
    }

    /** 视频相关 */

    var clockINVideoHelper: ClockINVideoHelper? = null

    /**
     * Post mode from the intent: 0 is text, 1 is images (the default) and 2 is video. initData
     * sets it before the views are configured.
     */
    var kind = 1

    /**
     * Reports a page-enter event with the exercise, chapter and book; it reads model fields, so
     * the values sent are whatever the model holds when onCreate reaches this call.
     */
    private fun trackEnterEvent() {
        val map = HashMap<String, String>()
        map["page"] = "打卡编辑"
        map["exercise_id"] = model.interaction_node_id.toString()
        map["chapter_name"] = model.section_sub_name
        map["book_id"] = model.bookid
        TgaHelper.trackEvent("nb_app_view_enter", map)
    }

    /**
     * Click event tagged with this page and the given button label.
     */
    fun trackEvent(btnName: String) {
        val map = HashMap<String, String>()
        map["page"] = "打卡编辑"
        map["button"] = btnName
        TgaHelper.trackEvent("nb_app_click", map)
    }

    /** 是否为视频打卡 */
    fun isVideo() = kind == 2

    /**
     * Requests storage and recorder permissions, then opens the picker limited to one video; the
     * chosen path is previewed and passed to upload. The Setting fields are global, and openAmbl
     * sets them again for images, so each picker call configures them afresh.
     */
    fun openAlbumOnlyVideo() {
        PermissionHelper.requestPermissions(this,
            task = {
                val resultPhotos = EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                Setting.fileProviderAuthority = "com.dyedu.hxedu.fileprovider"
                val albumBuilder = resultPhotos.setCount(1)
                Setting.filterTypes = Arrays.asList("video")
                Setting.videoMaxDuration = 301000L
                Setting.s = false
                Setting.w = false
                Setting.q = 0
                albumBuilder.start(object : SelectCallback() {
                    override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                        CommonLogger.commonLogger("EasyPhotos onResult")
                        if (null != photos) {
                            CommonLogger.commonLogger("EasyPhotos onResult photos != null size: " + photos.size)
                        } else {
                            CommonLogger.commonLogger("EasyPhotos onResult photos == null")
                        }
                        // Only the first selection is used, and setCount(1) already limits the
                        // picker to one.
                        if (photos != null && photos.size > 0) {
                            clockINVideoHelper?.preview(photos[0].path)
                            upload(photos[0].path)
                        }
                        // The next-step click is tracked even when no video came back.
                        if (isVideo()) {
                            trackEvent("下一步")
                        }
                    }

                    override fun onCancel() {
                        CommonLogger.commonLogger("EasyPhotos onCancel")
                        if (isVideo()) {
                            trackEvent("取消选择视频")
                        }
                    }
                })
            },
            failed = null,
            permissions = StorageAdapterUtil.getSpecificPermission(
                this,
                hasCamera = false,
                hasRecorder = true
            )
        )

    }

    /**
     * Result of the last compression: null before any attempt, then true or false. onDestroy
     * empties the compressed-video folder only when it is false.
     */
    var compressed: Boolean? = null

    /**
     * Compression runs on IO while a simulated progress ticker on the main thread counts up to 49.
     * When compression ends the ticker is stopped, the bar jumps to 50, and the helper's upload
     * covers the rest. When this is called on the main thread, the lines after launch run before
     * the coroutine body, so the ticker starts first.
     */
    fun upload(videoPath: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // Earlier compressed outputs are removed before a new one is written.
            compressCachedFileClean()
            compressed = withContext(Dispatchers.IO) {
                SilicompressorUtils.clean(this@ClockINActivity)
                SilicompressorUtils.compressVideo(videoPath, "")
            }
            // A cancelled compression stops the ticker and drops the upload.
            if (MediaController.cancelled) {
                handler.removeCallbacksAndMessages(null)
                return@launch
            }
            handler.removeCallbacksAndMessages(null)
            clockINVideoHelper?.progress(50)
            // Falls back to the original file when compression failed or left no output file; e.g.
            // compressed is true but outputFile is missing, and videoPath is still uploaded.
            val compressedVideoPath = if (compressed == true) {
                if (!MediaController.outputFile.path.isNullOrEmpty()
                    && File(MediaController.outputFile.path).exists()
                )
                    MediaController.outputFile.path else videoPath
            } else {
                videoPath
            }
            // The duration is measured on the file that is actually uploaded, which may be the
            // compressed copy.
            clockINVideoHelper?.uploadFile(
                compressedVideoPath,
                DurationUtils.getVideoDuration(compressedVideoPath) / 1000
            )
        }
        handler.removeCallbacksAndMessages(null)
        updateCompressProgress(DurationUtils.getVideoDuration(videoPath))
    }

    /**
     * Main-looper handler used only for the progress ticker; removing all of its callbacks stops
     * the ticker.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Spreads 49 steps over the video's length; e.g. a 10000 ms video gives a 200 ms delay, and
     * progress runs from 1 to 49 over about 9.8 s. It stops before 50 so that the real completion
     * step sets that value. A zero or unknown duration shows no simulated progress.
     */
    private fun updateCompressProgress(videoDuration: Long) {
        if (videoDuration <= 0) {
            return
        }
        var progress = 1
        val delayMillis = videoDuration / 50
        val runnable = object : Runnable {
            override fun run() {
                if (progress < 50) {
                    clockINVideoHelper?.progress(progress++)
                    handler.postDelayed(this, delayMillis)
                }
            }
        }
        handler.postDelayed(runnable, delayMillis)
    }


    /**
     * Deletes every file in the app's external compressedVideo folder. A missing folder makes
     * listFiles return null, and the resulting exception is caught and logged like any other
     * failure.
     */
    fun compressCachedFileClean() {
        try {
            for (f in getExternalFilesDir("compressedVideo")?.listFiles()!!) {
                f.delete()
            }
        } catch (e: Exception) {
            LogUtil.error(null, null, e.toString())
        }
    }

    /**
     * Drag callback wired to mAdapter in initView, so images can be reordered by dragging.
     */
    var callback: ItemTouchHelper.Callback? = null
    var itemTouchHelper: ItemTouchHelper? = null


    /**
     * 图片压缩并缓存本地地址
     */
    fun getImageListData() {
        // When the adapter does not exist yet, the method returns without touching Localeimg_list.
        if (mAdapter == null) {
            return
        }
        // The list is cleared first, so it stays empty when there are no images. While compression
        // runs it also stays empty until the completion callback fills it; sendData rebuilds it
        // synchronously in any case.
        model.Localeimg_list.clear()
        if (mAdapter!!.imagePaths.isEmpty()) {
            return
        }
        val unzipResPath = arrayListOf<String>()
        for (path in mAdapter!!.imagePaths) {
            val fileNames = path.split("/")
            val fileName = fileNames[fileNames.size - 1]
            val alreadyZipFile = File(getPhotoZipPath(this), fileName)
            if (!alreadyZipFile.exists()) {
                unzipResPath.add(path)
            }
        }

        // Only images without a cached copy are compressed; when all are cached, the list is
        // rebuilt at once.
        if (unzipResPath.isNotEmpty()) {
            LuBanHelper.zipAlreadyImage(
                this,
                unzipResPath
            ) {
                getAlreadyZipData()
            }
        } else {
            getAlreadyZipData()
        }
    }

    /**
     * The request being composed: it is filled from the intent, may be replaced as a whole by the
     * restored draft, and is serialized as the draft.
     */
    var model = ClockInRequestModel()


    override fun initData() {
        // kind must be set before the view switch and the draft restore below, because both branch
        // on it.
        kind =
            intent.getIntExtra(INTENT_KIND, 1)
        model.page_id = intent.getIntExtra(INTENT_PAGEID, 0)
        model.interaction_node_id = intent.getIntExtra(INTENT_CONTROLLID, 0)
        model.bookid = intent.getStringExtra(INTENT_BOOKID)!!
        model.section_id = intent.getIntExtra(INTENT_SECTION_ID, 0)
        model.section_name = intent.getStringExtra(INTENT_SECTION_NAME)
        model.section_sub_name = intent.getStringExtra(INTENT_SECTION_SUB_NAME)!!
        model.kind = kind

        when {
            kind == 0 -> {
                ViewUtils.gone(mViewBinding.mRecycleView)
                ViewUtils.gone(mViewBinding.addImgIcon)
            }
            // The helper is created only here, so clockINVideoHelper stays null in the other modes
            // and every use of it is null-safe.
            isVideo() -> {
                ViewUtils.gone(mViewBinding.mRecycleView)
                ViewUtils.gone(mViewBinding.addImgIcon)
                ViewUtils.visible(mViewBinding.clVideo)
                clockINVideoHelper =
                    ClockINVideoHelper(mViewBinding, this, model.interaction_node_id.toString())
            }
        }

        kind.toString()
        // The restore runs last, so drafted values overwrite the intent defaults, and then the
        // intent identifiers are applied again.
        onReonSavePhotoInstanceState()
    }

    override fun initListener() {
        // Helper listeners are attached only in video mode, where the helper exists.
        clockINVideoHelper?.initListener()
        mViewBinding.addImgIcon.setOnClickListener(this)
        mViewBinding.emoIcon.setOnClickListener(this)
        mViewBinding.sendTv.setOnClickListener(this)
        mViewBinding.dismissTv.setOnClickListener(this)
        mViewBinding.deleteEmoji.setOnClickListener(this)
        mViewBinding.contentEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only text mode ties the send button to the text length; the other modes set the
            // active look from images or video elsewhere.
            override fun afterTextChanged(s: Editable?) {
                if (kind == 0) {
                    if (mViewBinding.contentEdt.text!!.length > 0) {
                        mViewBinding.sendTv.setBackgroundResource(R.drawable.bg_good_order_item_3)
                    } else {
                        mViewBinding.sendTv.setBackgroundResource(R.drawable.bg_clickin_send)
                    }
                }
            }
        })
        //换行替换为空格
        mViewBinding.contentEdt.filters =
            arrayOf(InputFilter { source, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
                source?.toString()?.replace("\n", " ")
            })
        // View-model event codes: 1 opens the picker in image mode; 3 is tracked as an image
        // deletion and updates the button and the path list; 2 closes the screen; 5 reloads the
        // grid from Localeimg_list after 500 ms.
        mViewModel.EventLiveData.observe(this) {
            if (it.data is Int && it.data == 1) {
                if (kind == 1) {
                    trackEvent("添加图片")
                    openAmbl()
                }
            } else if (it.data is Int && it.data == 3) {
                trackEvent("删除图片")
                if (kind != 0) {
                    // The send button shows whether any image remains.
                    if (mAdapter!!.imagePaths.size == 0) {
                        mViewBinding.sendTv.setBackgroundResource(R.drawable.bg_clickin_send)
                    } else {
                        mViewBinding.sendTv.setBackgroundResource(R.drawable.bg_good_order_item_3)
                    }
                }
                getImageListData()
            } else if (it.data is Int && it.data == 2) {
                if (isVideo()) {
                    //返回压缩的文件移除
                    compressCachedFileClean()
                }
                finish()
            } else if (it.data is Int && it.data == 5) {
                // With nothing to restore, the grid is left as it is.
                if (model.Localeimg_list.isNullOrEmpty()) {
                    return@observe
                }
                // The rebuild is posted 500 ms later through dismissTv's message queue.
                mViewBinding.dismissTv.postDelayed({
                    val photoList = arrayListOf<Photo>()
                    for (s in model.Localeimg_list) {
                        val photo = Photo()
                        photo.path = s
                        photo.type = "img"
                        photoList.add(photo)
                    }
                    mAdapter!!.setPhotos(photoList)
                }, 500)
            }
        }
        // The grid's photos are copied into the picker's shared Result before the preview opens at
        // the emitted index.
        mViewModel.preViewLiveData.observe(this) {
            Result.clear()
            for (photo in mAdapter!!.photos) {
                Result.addPhoto(photo)
            }
            PreviewActivity.start(this, -1, (it.data as Number).toInt(), false)
        }

        // Applies a drag in the grid to Localeimg_list; a move whose from or to index lies outside
        // the list is ignored. E.g. moving 0 to 2 in [a, b, c] removes a and inserts it at 2,
        // giving [b, c, a].
        mViewModel.changeImgPosLiveData.observe(this) { state ->
            model.Localeimg_list?.let {
                trackEvent("拖动顺序")
                if (state.data!!.fromPosition < it.size && state.data!!.toPosition < it.size) {
                    val oldImgUrl = model.Localeimg_list[state.data!!.fromPosition]
                    model.Localeimg_list.removeAt(state.data!!.fromPosition)
                    model.Localeimg_list.add(state.data!!.toPosition, oldImgUrl)
                }
            }
        }
        mViewModel.netWorkRequestStatus.observe(this) {
            // true deletes the draft; false saves it for another try.
            if (it.data as Boolean) {//成功后删除本地保存的数据
                ondelSavePhotoInstanceState()
            } else {//失败后保存
                onSavePhotoInstanceState()
            }
        }
        // A string error is shown as it is; anything else, including null, shows the fixed
        // content-violation message.
        mViewModel.errorMessageLiveData.observe(this) {
            if (it.data != null) {
                if (it.data is String) {
                    toast(it.data as String)
                } else {
                    toast("您提交的内容涉嫌违法违规，请重新上传")
                }
            } else {
                toast("您提交的内容涉嫌违法违规，请重新上传")
            }
        }
    }

    override fun initView() {
        // Sets up keyboard tracking, the initial tag of the emoji toggle, and the image grid with
        // drag support; mAdapter is created in this method.
        controlKeyboardLayout(mViewBinding.mRootView, mViewBinding.spaceView)
        //给表情图标添加tag，控制切换
        mViewBinding.emoIcon.tag = true
        if (Utils.isTablet(this)) {
            mViewBinding.contentEdt.textSize = 18f
        }

        AlbumModel.getInstance().query(this, null)
        val mLayoutManager = GridLayoutManager(
            this,
            if (Utils.isTablet(this)) 4 else 3
        )
        mViewBinding.mRecycleView.layoutManager = mLayoutManager
        mViewBinding.mRecycleView.itemAnimator = DefaultItemAnimator()
        mViewBinding.mRecycleView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The indexed assignment calls Rect.set(left, top, right, bottom), giving each
                // cell 6 dp above it and 6 dp to its right, with none on the left or bottom.
                outRect[0, Utils.dp2px(this@ClockINActivity, 6f), Utils.dp2px(this@ClockINActivity, 6f)] =
                    0
            }
        })
        // The grid starts empty; photos arrive from the draft restore or the picker.
        mAdapter = DragAdapter(this, ArrayList(), mViewModel)
        mViewBinding.mRecycleView.setAdapter(mAdapter)
        callback = ItemDragTouchHelperCallback(mAdapter)
        itemTouchHelper = ItemTouchHelper(callback!!)
        itemTouchHelper!!.attachToRecyclerView(mViewBinding.mRecycleView)
    }

    /**
     * Back saves the draft before closing.
     */
    override fun onBackPressed() {
        onSavePhotoInstanceState()
        finish()
    }

    /**
     * Handles this screen's buttons, then always forwards the click to the video helper so it can
     * react to its own views.
     */
    override fun onClick(v: View?) {
        if (R.id.sendTv == v?.id) {
            trackEvent("发送")
            sendData()
        } else if (R.id.addImgIcon == v?.id) {
            trackEvent("添加图片")
            openAmbl()
        } else if (R.id.emoIcon == v?.id) {
            emojiClick()
        } else if (R.id.dismissTv == v?.id) {
            trackEvent("取消")
            onSavePhotoInstanceState()
            finish()
        } else if (R.id.deleteEmoji == v?.id) {
            deleteEmoji()
        }
        clockINVideoHelper?.onClick(v)
    }

    private fun openAmbl() {
        PermissionHelper.requestPermissions(this,
            task = {
                val num = if (mAdapter != null) {
                    // At most 9 images in total: the picker allows 9 minus those already shown,
                    // e.g. 4 in the grid leaves 5.
                    9 - mAdapter!!.imagePaths.size
                } else {
                    9
                }
                val resultPhotos = EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                Setting.fileProviderAuthority = "com.dyedu.hxedu.fileprovider"
                val albumBuilder = resultPhotos.setCount(num)
                Setting.s = false
                Setting.w = false
                Setting.q = 0
                Setting.v = false
                albumBuilder.start(object : SelectCallback() {
                    override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                        CommonLogger.commonLogger("EasyPhotos onResult")
                        if (null != photos) {
                            CommonLogger.commonLogger("EasyPhotos onResult photos != null size: " + photos.size)
                            if (kind != 0) {
                                mViewBinding.sendTv.setBackgroundResource(R.drawable.bg_good_order_item_3)
                            }

                            // Existing photos go in front of the new picks in their original
                            // order. The adapter's own list is reversed in place and each item is
                            // then inserted at index 0; e.g. grid [a, b] and picks [c] give [a, b,
                            // c].
                            if (mAdapter != null) {
                                val reverse = mAdapter!!.photos
                                reverse.reverse()
                                reverse.forEach {
                                    photos.add(0, it)
                                }
                            }
                            ViewUtils.visible(mViewBinding.mRecycleView)


                            mAdapter!!.setPhotos(photos)
                            // Starts compression for the new images and rebuilds Localeimg_list.
                            getImageListData()
                        } else {
                            CommonLogger.commonLogger("EasyPhotos onResult photos == null")
                        }
                    }

                    override fun onCancel() {
                        CommonLogger.commonLogger("EasyPhotos onCancel")
                    }
                })
            },
            failed = null,
            permissions = StorageAdapterUtil.getSpecificPermission(
                this,
                hasCamera = true,
                hasRecorder = true
            )
        )


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the tracked model values are whatever had been set by
        // then.
        trackEnterEvent()
    }

    override fun onDestroy() {
        // Releases the video helper, stops the ticker and clears the compressor state; compressed
        // output is deleted only when the last compression failed.
        super.onDestroy()
        clockINVideoHelper?.release()
        handler.removeCallbacksAndMessages(null)
        SilicompressorUtils.clean(this)
        SilicompressorUtils.clear()
        if (compressed == false)
            compressCachedFileClean()
    }

    override fun onEmojiItemSelect(position: Int, item: DyEmojiModel?) {
        // The emoji's name text is inserted at the cursor position rather than appended.
        val startIndex = mViewBinding.contentEdt.selectionStart
        mViewBinding.contentEdt.text!!.insert(startIndex, item!!.name)
    }

    override fun onPause() {
        super.onPause()
        // Every pause saves the draft unless a successful submission has already cleared it.
        if (!isDel)
            onSavePhotoInstanceState()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clock_inactivity
    }

    /**
     * Folder holding compressed image copies, in which getAlreadyZipData and getImageListData look
     * files up by name; getExternalFilesDir returns null when external storage is unavailable.
     */
    private fun getPhotoZipPath(context: Context): File? {
        return context.getExternalFilesDir("file_zip_cache")
    }
}
