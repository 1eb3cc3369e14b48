/*
 * Hosts a web page fragment and answers the commands that page sends over a JavaScript bridge.
 * Each method tagged @JSCommand receives either parsed JSON or a model object, and replies in one
 * of three ways: by returning a JSON string, by calling a JSCallback, or by posting a message
 * through the fragment. EventBus subscribers relay app-wide events back to the page in the same
 * way. The activity also owns native resources the page drives: an audio player tied to a
 * lock-screen notification, a SoundPool and a pool of MediaPlayers for effect and background
 * sound, a speech evaluation engine, a recorder, and a sliding popup overlay. Lifecycle callbacks
 * pause and resume background music and time study sessions, and onDestroy frees all of these
 * through release().
 */
package com.valletix.jalrorix.web

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.SoundPool
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.airbnb.lottie.LottieAnimationView
import com.brirafen.common.api.ApiHandler
import com.brirafen.common.bean.BookInitializeInfo
import com.brirafen.common.bean.OpenBookAction
import com.brirafen.common.event.CampLikeFromWebEvent
import com.brirafen.common.event.SyncCampItemDataEvent
import com.brirafen.core_evaluation.InitEvaluationHelper
import com.brirafen.core_evaluation.NewEvaluationMediator
import com.brirafen.core_evaluation.bean.EvalResult
import com.brirafen.core_evaluation.chivox.EvaluationUpdateMonitor
import com.brirafen.core_evaluation.chivox.EvaluationUtil
import com.brirafen.core_evaluation.engine.EvalEngine
import com.brirafen.tools.extension.toSafeInt
import com.brirafen.tools.utils.GsonUtil
import com.melvonix.listenbook.ListenBookController
import com.example.exoaudioplayer.aduio.base.AudioPlayer
import com.example.exoaudioplayer.aduio.base.AudioPlayerFactory
import com.example.exoaudioplayer.aduio.base.PlayerCallback
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.valletix.jalrorix.cache.CacheManager
import com.valletix.jalrorix.download.Downloader
import com.valletix.jalrorix.model.DownloadStatus
import com.valletix.jalrorix.ui.marketVideo.userMarketing.pop.DyInputPop
import com.valletix.jalrorix.ui.marketVideo.userMarketing.pop.DyInputPopCallback
import com.lame.SimpleLame
import com.lxj.xpopup.XPopup
import com.jalrorix.commonlib.activity.AbsFoundationActivity
import com.jalrorix.commonlib.activity.AbsFunctionActivity
import com.jalrorix.commonlib.audioplay.AudioNotification
import com.jalrorix.commonlib.audioplay.AudioPlayReceiver
import com.jalrorix.commonlib.dialog.DialogUtil
import com.jalrorix.commonlib.event.AreaChooseEvent
import com.jalrorix.commonlib.event.ChangeWebTitleEvent
import com.jalrorix.commonlib.event.ClickReadEvent
import com.jalrorix.commonlib.event.CloseViewEvent
import com.jalrorix.commonlib.event.CloseViewPopEvent
import com.jalrorix.commonlib.event.DyRefreshEventBuyMenberOpen
import com.jalrorix.commonlib.event.EvalEvent
import com.jalrorix.commonlib.event.FinishEvent
import com.jalrorix.commonlib.event.GradeChangeEvent
import com.jalrorix.commonlib.event.HideLoading
import com.jalrorix.commonlib.event.ImageSelectResultEvent
import com.jalrorix.commonlib.event.MedalEvent
import com.jalrorix.commonlib.event.MessageEvent
import com.jalrorix.commonlib.event.RefreshEvent
import com.jalrorix.commonlib.event.RemoveDialogEvent
import com.jalrorix.commonlib.event.VideoRecordEvent
import com.jalrorix.commonlib.fragment.AbsFragment
import com.jalrorix.commonlib.fragment.AbsWebViewFragment
import com.jalrorix.commonlib.fragment.FragmentMenuListener
import com.jalrorix.commonlib.jsbridge.JSCallback
import com.jalrorix.commonlib.jsbridge.JSCommand
import com.jalrorix.commonlib.jsbridge.JSMessage
import com.jalrorix.commonlib.listener.DialogShowListener
import com.jalrorix.commonlib.lockscreen.AudioPlayEvent
import com.jalrorix.commonlib.model.ClockInRequestModel
import com.jalrorix.commonlib.model.CmdAddBook
import com.jalrorix.commonlib.model.CmdAppDownload
import com.jalrorix.commonlib.model.CmdAudioScore
import com.jalrorix.commonlib.model.CmdBgMusic
import com.jalrorix.commonlib.model.CmdClickRead
import com.jalrorix.commonlib.model.CmdDownload
import com.jalrorix.commonlib.model.CmdDownloadPkg
import com.jalrorix.commonlib.model.CmdIM
import com.jalrorix.commonlib.model.CmdMedia
import com.jalrorix.commonlib.model.CmdPaySuccess
import com.jalrorix.commonlib.model.CmdPlayAudio
import com.jalrorix.commonlib.model.CmdRecord
import com.jalrorix.commonlib.model.CmdViewPhoto
import com.jalrorix.commonlib.model.CmdWorkUpload
import com.jalrorix.commonlib.model.MarketResponseCommentItem
import com.jalrorix.commonlib.model.MemberAlertDialogData
import com.jalrorix.commonlib.model.StudyRecord
import com.jalrorix.commonlib.model.SysConfig
import com.jalrorix.commonlib.view.CustomWebView
import com.jalrorix.greendao.entity.BookListItem
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.tools.DeviceUtil
import com.jalrorix.tools.JsonUtils
import com.jalrorix.tools.AppStoreLauncher
import com.jalrorix.tools.MediaPlayerPool
import com.jalrorix.tools.PermissionUtil
import com.jalrorix.tools.Navigator
import com.jalrorix.tools.StudyTimeManager
import com.jalrorix.tools.StudyTimeUtil
import com.jalrorix.util.CommonLogger
import com.jalrorix.util.FileUtil
import com.jalrorix.util.LogUtil
import com.jalrorix.util.HashUtils
import com.jalrorix.util.NetworkUtil
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.Utils
import com.jalrorix.util.event.HandleActionsEventShareMiniProgram
import com.jalrorix.util.network.HostManager
import com.othershe.nicedialog.BaseNiceDialog

import core.oss.refactor.OssUploadRefactorUtil

import diyi.book.TimerComponentActivity
import diyi.book.bean.CMDExercese
import diyi.book.bean.DYBookBuyType
import diyi.book.bean.DyNewBook
import diyi.book.bean.ListenBookInfoList
import diyi.book.bean.PostCartoonPunchEnergyInfo
import diyi.book.clockIN.ClockINActivity
import diyi.book.event.CartoonPunchEnergyEvent
import diyi.book.event.ClosePopupMaterialsEvent
import diyi.book.event.TakeNotesGuideEvent
import diyi.book.greendao.gen.BookListItemDao
import diyi.book.helper.DecryptCachesBookHelper

import extra.com.google.android.exoplayer2.exoplayer2.ExoPlaybackException

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DefaultSubscriber

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.concurrent.TimeUnit

import jalrorix.booksdk.BookSdkManager
import jalrorix.booksdk.LoginHelper
import jalrorix.booksdk.bean.BookEngineParam
import jalrorix.booksdk.bean.BookInitializeBean
import jalrorix.booksdk.bean.BookOpenEngineBean
import jalrorix.booksdk.bean.BookOpenResult
import jalrorix.booksdk.event.DownloadEvent
import jalrorix.booksdk.event.DyJumpBookPageEvent
import jalrorix.booksdk.sdk.BookOpenController
import jalrorix.commonlib.event.OssEvent
import jalrorix.commonlib.model.OssToken
import jalrorix.sdk.DySdkManager
import jalrorix.sdk.SDKController
import jalrorix.sdk.bean.OpenBookParams

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Declared abstract, so only subclasses are started. Subclasses supply the page by calling
 * setFragment and may override the open hooks (openSettingView, gotoVideoMarketActivity,
 * gotoQuickEnter, videoCheck, gotoListenDetails and the others) that are left empty here.
 */
abstract class SimpleWebViewActivity : AbsFunctionActivity() {
    companion object {
        private val TAG = "SimpleWebViewActivity"
        private const val COMMAND_SIGNCALENDAR = "signcalendar"
        /**
         * Message codes handled by the Handler.Callback below. MSG_STOP_RECORD is posted with a
         * delay by startMp3 so that a recording stops on its own at its maximum length.
         */
        private const val MSG_STOP_RECORD = 1
        private const val MSG_FINISH = 2
        private const val MSG_VIEW_CLICK = 3
        private val COMMAND_COMMAND = "command"
        /**
         * Lives in the companion object, so the openpopup throttle is shared by every instance of
         * every subclass in the process, not kept per screen.
         */
        private var lastClickTime = 0L
        @JvmStatic
        fun hidePhoneNo(num: String): String {
            val length = num.length
            val sb = StringBuffer()
            for (i in 0 until length) {
                // The range 3 until length-4 is empty whenever length is 7 or less, so short input
                // falls through to the else branch for every character.
                if (i in 3 until length - 4) {
                    sb.append("*")
                } else {
                    sb.append(num[i])
                }
            }
            return sb.toString()
        }

        /**
         * 打电话
         */
        @JvmStatic
        fun dial(ctx: Context, tel: String): Boolean {
            val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (tm.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                val intent = Intent()
                // NEW_TASK is required when ctx is not an Activity, since a plain Context can only
                // start activities into a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:$tel")
                ctx.startActivity(intent)
                return true
            }
            return false
        }

        const val ACTION_WX_AUTH_RESULT = "jalrorix.action.wx_auth_result"
        const val ACTION_WX_PAY_RESULT = "jalrorix.action.wx_pay_result"
    }

    /**
     * The web page fragment attached by setFragment. Most replies to the page go through it with
     * !!, so any command or event that arrives before setFragment has run throws a
     * NullPointerException.
     */
    private var fragment: AbsWebViewFragment? = null
    /**
     * The fragment that last sent playaudio. The player callback reports play, pause, stop and
     * error states to it, and the lock-screen controls act on its playlist.
     */
    internal var audioFragment: AbsFragment? = null
    private var logFragment: AbsFragment? = null
    private var recordFragment: AbsFragment? = null
    private var replyFragment: AbsFragment? = null
    private var replyMsg: JsonObject? = null
    internal var audioFileUploadHelper: FileUploadHelper? = null
    private var workUploadCallback: JSCallback? = null

    /**
     * Created in onCreate. release() and stopRecord both use it, so neither may run before
     * onCreate.
     */
    private lateinit var mHandler: Handler
    private var imLogining = false
    private var postCompleteIds: MutableList<String> = ArrayList()
    /**
     * Creation time in milliseconds. onBackControl refuses to finish during the first second after
     * this time.
     */
    private var createTime: Long = 0
    private var needClose: Boolean = false
    private var clickTime: Long = 0
    private var disposable: Disposable? = null
    private var downLoadDisposable: Disposable? = null
    private var uploadDisposable: Disposable? = null

    private var uploadImgTime: Long = 0
    /**
     * Root view of the overlay built by onAppPopup. It is non-null while a popup is attached, and
     * removePopView clears it only when the slide-out animation ends.
     */
    var mPopView: View? = null
    /**
     * Stays false while a popup is sliding in. popWindoslazyTime sets it true one second later;
     * until then, back presses and dismiss taps leave the popup in place.
     */
    protected var mPopViewRemoveEnable = false
    private var activityid: String? = null
    private var mp3Path: String? = null
    /**
     * Tap coordinates taken from ClickReadEvent. onPause resets both to zero, and supportAnimation
     * reports true while either one is non-zero.
     */
    var clickX: Int = 0
    var clickY: Int = 0
    private var viewClick: Boolean = false
    private var paused: Boolean = false
    private var downY: Float = 0f
    private var ignoreResult = false
    private var photoFile: File? = null
    private var lottView: LottieAnimationView? = null

    private var eBookClickTime: Long = 0
    /**
     * Last playback position, in milliseconds, that was pushed to the page. playUpdate compares
     * against it so the page is updated at most once per 100 ms of movement.
     */
    private var currentPlayTime: Long = 0
    //是否处于用户中心点击勋章进入详情页面
    private var isUserPageFrom = false

    /**
     * Both flags block a new screenshot while one is in progress. The doFinally step in
     * innerScreenShot clears isScreenCutting.
     */
    private var isScreenCutting = false
    private var isScreenUploading = false
    //记录上次失败toast时间 5s内只执行首次
    private var lastScreenShotTipToastTime: Long = 0
    // 封面bitmap
    internal var mBitmapCover: Bitmap? = null

    /**
     * Evaluation type chosen from the score's coreType in onShowAudioScore. onStartAudioScore
     * applies it through setEvalType just before the engine starts.
     */
    var coreType: String? = null
    internal var imageYanzhengdialog: BaseNiceDialog? = null
    var webViewDialog: BaseNiceDialog? = null

    /**
     * True while the user drags the seek bar, so that playUpdate does not move the thumb out from
     * under the user's finger.
     */
    private var isTracking = false
    private var is4GDownloadAllowed = false

    private var asyncTask: AsyncTask<*, *, *>? = null

    private var needGotoSign = false // 去签到标识
    // 音频模式
    private enum class AudioMode {
        NORMAL,
        REPEAT,
        CONTINUE,
    }

    /**
     * Obtained from AudioPlayerFactory in onCreate and set to null by release(). The command
     * handlers call it through !!, so audio commands that arrive after onDestroy throw.
     */
    private var exoAudioPlayer: AudioPlayer? = null
    private var mLockScreenService: Intent? = null
    internal var mAudioPlayReceiver: AudioPlayReceiver? = null
    /**
     * Maps the sound ids used by the page to SoundPool stream ids. SparseIntArray.get returns 0
     * for a missing key.
     */
    private val musicId = SparseIntArray()
    private var mSeekBar: SeekBar? = null
    private var mTvCurrentTime: TextView? = null
    private var mTvDurationTime: TextView? = null
    private var mPrevBtn: ImageButton? = null
    private var mNextBtn: ImageButton? = null
    private var mModeBtn: ImageButton? = null
    private var mSimplePlayPauseBtn: ImageButton? = null
    private var mPlayPauseBtn: ImageButton? = null
    private var params: String? = null
    private var contentType: String? = null
    private var strings: Array<String>? = null
    /**
     * Index of the current item, passed to switchAudio by the previous and next controls and by
     * continue mode.
     */
    private var mCurrentIndex: Int = 0
    /**
     * Updated in playStateChange only while mAudioPlayReceiver is registered. onPause reads it to
     * decide whether to pause the player.
     */
    private var mIsPlaying: Boolean = false
    private var mIsFirstPlay: Boolean = true
    /**
     * Player state from the previous callback. It lets "stop" be sent once when state 4 is first
     * reached, not on every repeat of that state.
     */
    private var currentPlayerState: Int = 0
    private var mAudioLayout: View? = null// 音频播放控制布局
    private var wishLayout: RelativeLayout? = null
    private var mTotalTime: String? = null
    private var mCurrentTime: String? = null
    private var mMode: String? = null
    private var mp3File: File? = null
    internal var bookListItemnew: BookListItem? = null
    internal var bookListItemold: BookListItem? = null
    internal var mPreviousEnabled: Boolean = false
    internal var mNextEnabled: Boolean = false
    private var isCommiting: Boolean = false
    private var bookId: String? = null
    /**
     * Elapsed-realtime timestamp of the last seek the user made. Seeks within 500 ms of it are
     * ignored.
     */
    private var mLastSeekEventTime: Long = 0
    /**
     * The card frame inside the popup. onUpdatePopHeight animates its height, and the slide-in
     * animation makes it visible.
     */
    private var mFrameLayout: FrameLayout? = null
    private var audioMode = AudioMode.NORMAL
    private var mediaPlayerPool: MediaPlayerPool? = null
    /**
     * The last background track's local path, loop count and volume. onPause stops the track
     * without clearing these, so onResume can start it again.
     */
    private var mCurrentBgMusic : String? =null
    private var mCurrentLoop : Int = 0
    private var mCurrentVolume : Float = 0F
    /**
     * The URL the page asked to play, kept even when a local copy is what actually plays. It is
     * the key used in every state notification sent back to the page.
     */
    private var mCurrentUrl: String? = null // 当前播放的音频文件地址
    private var startStudyTime: Long = 0
    /**
     * Study category sent by report_study_time. While it is empty, onResume and onStop do no study
     * timing at all.
     */
    private var type: String? = null
    private var doAnimation = false
    /**
     * Per-package download tasks, keyed by package name. pausePackage cancels a task and removes
     * its entry.
     */
    private var downloadTask: MutableMap<String, AsyncTask<*, *, *>> = HashMap()
    private var downloadProgress: MutableMap<String, Int> = HashMap()
    /**
     * Chooses the result_type of a cancelled evaluation: "cancel" when true, "extinterrupt" when
     * false.
     */
    internal var userCanceled = true
    internal var lastLoginStatus = 0L

    //评测
    private var evaluationText: String? = null
    /**
     * Created by correctSoundInit2. correctSoundStart does nothing until it exists, and release()
     * frees its engine.
     */
    private var evaluationMediator: NewEvaluationMediator? = null
    /**
     * Most recent result from the correct_sound engine. correctSoundReport sends its local path,
     * and does nothing while it is null.
     */
    private var evalResult: EvalResult? = null

    private var uploadProgress = 0

    /**
     * Returning true marks a message as handled. Unknown codes return false, which lets the
     * Handler fall back to its own handleMessage.
     */
    private val callback = Handler.Callback { message ->
        when (message.what) {
            MSG_STOP_RECORD -> {
                stopRecord()
                true
            }
            MSG_FINISH -> {
                finish()
                true
            }
            MSG_VIEW_CLICK -> {
                viewClick = false
                true
            }
            else -> false
        }
    }

    /**
     * Turns engine events from the correct_sound flow into JSON messages for the page. Every
     * branch posts through fragment!!, so the page fragment must be attached before the engine is
     * started.
     */
    private val evaluationUpdateMonitorCallback: EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback = object : EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback() {

        override fun onInitResult(success: Boolean, code: Int, message: String) {
            val map = mutableMapOf<String, Any?>()
            map["command"] = "correct_sound_init_result"
            map["success"] = success
            map["msg"] = message
            fragment!!.postMessage(Gson().toJson(map))
        }

        // Only stores the result; nothing is posted here. The page later asks for it with
        // correct_sound_report. A null result clears any earlier one.
        override fun onResult(result: Any?) {
            evalResult = if (result != null)
                result as EvalResult?
            else
                null
        }

        // The result's toString() is parsed and cast to JsonObject, so it must be a JSON object
        // string. Anything else throws during the cast.
        override fun onResultEngine(result: Any?) {
            if (result != null) {
                val map = mutableMapOf<String, Any>()
                map["command"] = "correct_sound_result"
                map["success"] = true
                map["msg"] = "获取评测结果成功"
                map["eval_result"] = JsonParser.parseString(result.toString()) as JsonObject
                fragment!!.postMessage(Gson().toJson(map))
            } else {
                val map = mutableMapOf<String, Any>()
                map["command"] = "correct_sound_result"
                map["success"] = false
                map["msg"] = "获取评测结果失败"
                fragment!!.postMessage(Gson().toJson(map))
            }
        }

        // Engine errors, timeouts and cancellations all post the same failure message, so the page
        // cannot tell them apart from the message alone.
        override fun onEvalErr(code: Int, statusMsg: String) {
            val map = mutableMapOf<String, Any>()
            map["command"] = "correct_sound_result"
            map["success"] = false
            map["msg"] = "获取评测结果失败"
            fragment!!.postMessage(Gson().toJson(map))
        }

        override fun onEvalTimeout() {
            val map = mutableMapOf<String, Any>()
            map["command"] = "correct_sound_result"
            map["success"] = false
            map["msg"] = "获取评测结果失败"
            fragment!!.postMessage(Gson().toJson(map))
        }

        override fun onRecordStop() {

        }

        override fun onCanceled() {
            val map = mutableMapOf<String, Any>()
            map["command"] = "correct_sound_result"
            map["success"] = false
            map["msg"] = "获取评测结果失败"
            fragment!!.postMessage(Gson().toJson(map))
        }
    }

    /**
     * Progress item carried by the upload stream. In uploadAudioScore, phase 0 is shown as
     * transcoding and any other phase as uploading.
     */
    internal class UploadProgress {
        /** 上传百分比 */
        var percent: Int = 0
        /** 上传阶段 */
        var phase = 1
    }

    /**
     * The handler is built before anything can post a delayed message, and the shared audio player
     * is set up before any command can reach it. The sound pool created at the end allows 3
     * simultaneous streams.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mHandler = Handler(callback)
        initExoAudioPlayer()

        createTime = System.currentTimeMillis()

        val intent = intent
        // keep_light set to any non-zero value keeps the screen on. lightness is a percentage
        // turned into a window brightness: for example, 60 becomes 0.6.
        val keepLight = intent.getIntExtra("keep_light", 0)
        val lightness = intent.getIntExtra("lightness", 0)
        if (keepLight != 0) {
            val win = window
            win.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        if (lightness != 0) {
            val window = window
            val layoutParams = window.attributes
            layoutParams.screenBrightness = lightness / 100f
            window.attributes = layoutParams
        }
        intent.getIntExtra("notify_id", -1)
        intent.getStringExtra("messageid")

        // 音乐播放相关变量
        this.soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 0)
        this.mediaPlayerPool = MediaPlayerPool()
    }

    private var soundPool: SoundPool? = null

    /**
     * Reports whether a read-click tap position was recorded, meaning either coordinate is
     * non-zero.
     */
    private fun supportAnimation(): Boolean {
        return clickX != 0 || clickY != 0
    }

    /**
     * Steps back through the web view's history when it can, but only for pages whose URL does not
     * contain the host string checked here. Otherwise it finishes the activity, except during the
     * first second after creation.
     */
    fun onBackControl() {
        val fragment = this.fragment
        if (fragment != null && fragment.contentView != null && fragment.contentView is CustomWebView) {
            val webView = fragment.contentView as CustomWebView
            // Pages on the matched host never step back through history; they go straight to the
            // finish branch.
            if (!TextUtils.isEmpty(webView.getUrl()) && !webView.getUrl().contains("app.example")) {
                if(webView.canGoBack()){
                    webView.goBack()
                    return
                }
            }
            // The 1000 ms guard ignores a back event that lands right after the screen opened.
            if (!isFinishing && System.currentTimeMillis() - createTime > 1000) {
                finish()
            }
        } else if (!isFinishing) {
            finish()
        }
    }

    /**
     * Handles back in order: a blocked state from the base class first, then a removable popup,
     * then the page fragment's own back handling. The system default runs only when no fragment is
     * attached.
     */
    override fun onBackPressed() {
        if (needBanClick) return
        // 先判断是否可以消耗弹窗
        if (removePopView()) return
        val fragment = this.fragment
        if (fragment != null) {
            fragment.onBackPress()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Stops background music without clearing mCurrentBgMusic (the false argument), so
        // onResume can start the same track again.
        if (mCurrentBgMusic != null) {
            onStopPlayBgMusic(mCurrentBgMusic!!, false)
        }
        clickX = 0
        clickY = 0
        // Pauses only when mIsPlaying is set, and that flag is updated only while the notification
        // receiver is registered.
        if (exoAudioPlayer != null && mIsPlaying) {
            exoAudioPlayer!!.pause()
        }
    }

    /**
     * Restarts remembered background music, and restarts the study clock whenever a study type has
     * been reported.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        if (mCurrentBgMusic != null) {
            onPlayBgMusic(mCurrentBgMusic!!, mCurrentLoop, mCurrentVolume)
        }
        if (!TextUtils.isEmpty(type)) {
            startStudyTime = System.currentTimeMillis()
        }
    }

    /**
     * Records the time spent since the last resume under the reported study type, split by
     * calendar day. For example, a session from 23:59:00 to 00:01:00 gives 60 s to the earlier day
     * and 60 s to today. Totals are added to the per-user map in preferences, and then
     * StudyTimeManager reports them.
     */
    override fun onStop() {
        super.onStop()
        if (!TextUtils.isEmpty(type)) {
            var duration = System.currentTimeMillis() - startStudyTime
            // Sessions of 3 seconds or less are dropped completely.
            if (duration > 3000) { // 允许上报最短学习时长限制
                val engine = StudyTimeManager.getInstance()
                val type = this.type
                // Only the StudyTimeManager.TYPE_STUDY category is stored and reported.
                if (TextUtils.equals(type, StudyTimeManager.TYPE_STUDY)) {
                    // 大于限制才上报
                    if (duration < 3000) {
                        LogUtil.log(null, Log.VERBOSE, "学习时长少于3s不上报：$duration")
                        return
                    }
                    val uid = Utils.getUserId()
                    var records: LinkedHashMap<String, String>? = PreferenceUtil.getStudyTime(this, uid + type)
                    val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)

                    val begin = System.currentTimeMillis() - duration
                    val beginDate = sdf.format(Date(begin))
                    val today = sdf.format(Date(System.currentTimeMillis()))
                    val list = mutableListOf<StudyRecord>()
                    // 跨天了，过天处理
                    if (!TextUtils.equals(beginDate, today)) {
                        // Midnight today is found by zeroing the hour, minute and second fields.
                        // The part before midnight goes to the begin day, and only the rest counts
                        // toward today.
                        val zero = Calendar.getInstance()
                        zero.timeInMillis = System.currentTimeMillis()
                        zero[Calendar.HOUR_OF_DAY] = 0
                        zero[Calendar.MINUTE] = 0
                        zero[Calendar.SECOND] = 0
                        // For example, begin at 23:59:00 gives pastDuration = 60000 ms. A value of
                        // zero or less stops the method without saving anything.
                        val pastDuration = zero.timeInMillis - begin
                        LogUtil.log(null, Log.VERBOSE, "学习时长上报 pastDuration:$pastDuration")
                        if (pastDuration <= 0) {
                            return
                        }
                        val pastRecord = StudyRecord()
                        pastRecord.day = beginDate
                        pastRecord.duration = pastDuration / 1000
                        list.add(pastRecord)
                        duration -= pastDuration
                        if (duration <= 0) {
                            LogUtil.log(null, Log.VERBOSE, "学习时长上报 duration数据异常:$duration")
                            return
                        }
                    }
                    val todayRecord = StudyRecord()
                    todayRecord.day = today
                    todayRecord.duration = duration / 1000
                    //上报学习时长不能大于当前时点
                    val current = Calendar.getInstance()[Calendar.HOUR_OF_DAY] * 3600L + Calendar.getInstance()[Calendar.MINUTE] * 60 + Calendar.getInstance()[Calendar.SECOND]
                    // The today share is capped at the seconds elapsed since midnight. At 00:01:00
                    // that cap is 60, so today can never be credited with more time than has
                    // passed.
                    if (todayRecord.duration > current) {
                        LogUtil.log(null, Log.VERBOSE, "学习时长上报大于当前时刻点")
                        todayRecord.duration = current
                    }
                    list.add(todayRecord)
                    if (records == null) {
                        records = LinkedHashMap()
                    }
                    // 本地保存记录
                    for (record in list) {
                        // Adds to any total already stored for that day; values are kept as
                        // decimal strings of seconds.
                        if (records.containsKey(record.day)) {
                            records[record.day] = (records[record.day]!!.toLong() + record.duration).toString()
                        } else {
                            records[record.day] = record.duration.toString()
                        }

                    }
                    PreferenceUtil.setStudyTime(this, uid + type, records)
                    engine.reportStudyRecord(this, type)
                }
            }

        }
    }

    /**
     * release() runs after super.onDestroy, so every resource below is freed last.
     */
    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    private fun release() {
        hideProgress()
        // Dropping all pending messages stops a delayed MSG_STOP_RECORD or MSG_FINISH from firing
        // on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        unRegisterGyReceiver()
        // Uses soundPool!! and mediaPlayerPool!!, which onCreate sets, so release() depends on
        // onCreate having completed.
        soundPool!!.release()
        // Each pooled MediaPlayer is released, but the map entries stay in place; the pool is not
        // reused after this.
        for (sound in mediaPlayerPool!!.players.values) {
            sound.player.release()
        }
        AudioNotification.cancel(this)
        val mAudioPlayReceiver = this.mAudioPlayReceiver
        if (mAudioPlayReceiver != null) {
            unregisterReceiver(mAudioPlayReceiver)
        }
        val mLockScreenService = this.mLockScreenService
        if (mLockScreenService != null) {
            stopService(mLockScreenService)
        }
        val disposable = this.disposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        val downLoadDisposable = this.downLoadDisposable
        if (downLoadDisposable != null && !downLoadDisposable.isDisposed) {
            downLoadDisposable.dispose()
        }
        cancelUpload()
        val exoAudioPlayer = this.exoAudioPlayer
        if (exoAudioPlayer != null) {
            // The player is shared through the factory's getInstance, so the callback is detached
            // after release to stop it reaching this destroyed activity.
            exoAudioPlayer.releasePlayer()
            exoAudioPlayer.setPlayerCallBack(null)
            this.exoAudioPlayer = null
        }
        val evaluationMediator = this.evaluationMediator
        if (evaluationMediator != null) {
            evaluationMediator.releaseEngine()
            this.evaluationMediator = null
        }
    }

    /**
     * Disposes the upload subscription. It is also wired to the cancel button of the upload
     * progress dialog.
     */
    private fun cancelUpload() {
        val uploadDisposable = this.uploadDisposable
        if (uploadDisposable != null && !uploadDisposable.isDisposed) {
            uploadDisposable.dispose()
        }
    }

    /**
     * Adds a temporary close icon to the popup root and removes it once the popup's page finishes
     * loading. The one-element array lets the load listener, which is set before the icon exists,
     * see it later. The listener is installed even when the popup root is not a ConstraintLayout.
     */
    private fun closedAppPopFragment(fragment: AbsWebViewFragment?) {
        if (fragment == null) return
        val imageViewCloseIcon = arrayOfNulls<ImageView>(1)
        fragment.pageLoadListener = object : AbsWebViewFragment.PageLoadListener {
            override fun onPageFinished() {
                val popView = mPopView
                if (popView != null && popView is ConstraintLayout && imageViewCloseIcon[0] != null) {
                    popView.removeView(imageViewCloseIcon[0])
                }
            }

            override fun onPageLoadError() {

            }
        }
        // Without a ConstraintLayout root no icon is added, and the load listener then has nothing
        // to remove.
        if (mPopView == null || mPopView !is ConstraintLayout) return
        val parentLayout = mPopView as ConstraintLayout?
        imageViewCloseIcon[0] = ImageView(mPopView!!.context)

        // The icon is two thirds of 60 dp, placed half of 60 dp from the top and a quarter of 60
        // dp from the left. At 3 px per dp that gives 180 px, so the icon is 120 px with margins
        // of 90 and 45.
        val dp60px = Utils.dp2px(mPopView!!.context, 60f)
        val dp40px = dp60px * 2 / 3
        val params = ConstraintLayout.LayoutParams(dp40px, dp40px)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.topMargin = dp60px / 2
        params.leftMargin = dp60px / 4
        // A tap on the icon goes through the same removal path as a back press, so it also
        // respects mPopViewRemoveEnable.
        imageViewCloseIcon[0]!!.setOnClickListener { view -> closedAppPopFragmentClick(view) }
        parentLayout!!.addView(imageViewCloseIcon[0], params)
    }

    private fun closedAppPopFragmentClick(view: View) {
        removePopView()
    }

    /**
     * Returns true at once when a removable popup exists, so the caller treats the back press as
     * consumed while the popup slides out. The root is detached and cleared only when the
     * animation ends. Calling again mid-animation restarts the slide-out.
     */
    private fun removePopView(): Boolean {
        val mPopView = this.mPopView
        if (mPopView != null && mPopViewRemoveEnable) {
            val view = mPopView.findViewById<View>(diyi.book.R.id.app_pop_frame)
            val animation = AnimationUtils.loadAnimation(this, diyi.book.R.anim.push_bottom_out)
            animation.setAnimationListener(object : Animation.AnimationListener {
                // Reads mPopView again at the end of the animation, so a popup that was already
                // cleared by an earlier end is not detached twice.
                override fun onAnimationEnd(animation: Animation) {
                    val popView = this@SimpleWebViewActivity.mPopView
                    if (popView != null) {
                        (popView.parent as? ViewGroup)?.removeView(popView)
                        this@SimpleWebViewActivity.mPopView = null
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationStart(animation: Animation) {}
            })
            view.clearAnimation()
            view.startAnimation(animation)
            return true
        }
        return false
    }

    /**
     * Enables popup removal after the given number of seconds, on the main thread. The
     * subscription is not stored, so nothing cancels it.
     */
    private fun popWindoslazyTime(seconds: Long) {
        Observable.timer(seconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            mPopViewRemoveEnable = true
        }
    }

    /**
     * Stores the play request and splits the book id on underscores; dropLastWhile removes
     * trailing empty pieces. For example, "123_4" gives ["123","4"] and "123_" gives ["123"].
     * freevideo starts the video flow. audiobook, englishbook, lianhuanhua and freeaudio keep
     * bookId. Any other type clears isCommiting and shows a toast.
     */
    private fun commit(bookId: String, contentType: String?, params: String?, force: Boolean) {
        isCommiting = true
        this.params = params
        this.contentType = contentType
        strings = bookId.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if ("freevideo" == contentType) {
            startVideoProcess(bookId)
            return
        }
        if ("audiobook" != contentType && "englishbook" != contentType && "lianhuanhua" != contentType) {
            if ("freeaudio" == contentType) {
                this.bookId = bookId
                return
            }
            isCommiting = false
            toast("不支持的作品类型")
            return
        }
        this.bookId = bookId
    }

    /**
     * The language field "zh" selects the Chinese evaluator; any other value, or no field, selects
     * English. The mediator reports back through evaluationUpdateMonitorCallback.
     */
    private fun correctSoundInit2(jsonObject: JsonObject?) {
        var isEnglish = true
        if (jsonObject != null && jsonObject.has("language")) {
            val language = jsonObject["language"].asString
            if ("zh" == language) {
                isEnglish = false
            }
        }
        evaluationMediator = InitEvaluationHelper(isEnglish).lazyEvaluationMediator(evaluationUpdateMonitorCallback)
    }

    /**
     * Hands a loaded book to ListenBookController and chooses the section to start on. The order
     * is: the requested sectionId in the listen list, then the last-read section, then the first
     * catalog entry with audio at or after either of those. For example, with listen ids
     * [10,12,15] and request 11, if catalog entry 11 has no mp3 and 12 does, index 1 is chosen.
     * Index 0 is the final fallback.
     */
    private fun dyOpenListenBook(activity: Activity, book: DyNewBook, result: BookOpenResult?, sectionId: Int) {
        BookSdkManager.getInstance()
        val item = BookSdkManager.findBookById(book.bookid)
        val data = book.data
        val contentId = if (data != null) data.content_id.toString() else ""
        val list = if (item != null) {
            ListenBookInfoList(book.bookid, item.bookname, item.icon, contentId, null)
        } else {
            ListenBookInfoList(book.bookid, "", "", contentId, null)
        }
        val sections = book.dyListenBookSectionsList
        if (sections != null && sections.size > 0) {
            list.bookList = book.dyListenBookSectionsList
            ListenBookController.setListenBookDataList(list)
        }
        val lastSectionId = PreferenceUtil.getBookLastReadSectionId(activity, book.bookid)
        val listenSections = book.dyListenBookSectionsList
        if (listenSections != null && listenSections.size > 0) {
            // 先按请求的章节定位，再按上次收听的章节定位
            var found = false
            // Exact match on the requested section wins over everything else.
            for (i in listenSections.indices) {
                if (sectionId == listenSections[i].sectionId) {
                    ListenBookController.setCurrentIndex(i)
                    found = true
                    break
                }
            }
            // Falls back to the section saved as last read for this book.
            if (!found) {
                for (i in listenSections.indices) {
                    if (lastSectionId == listenSections[i].sectionId) {
                        ListenBookController.setCurrentIndex(i)
                        found = true
                        break
                    }
                }
            }
            if (!found) {
                // 从目录中找到该章节之后第一个有音频的章节
                val bookSections = book.dyBookSections
                // start is the catalog position of the requested section, or of the last-read one
                // when the requested one is missing; -1 means neither was found.
                var start = -1
                for (i in bookSections.indices) {
                    if (bookSections[i].id == sectionId) {
                        start = i
                        break
                    }
                }
                if (start == -1) {
                    for (i in bookSections.indices) {
                        if (bookSections[i].id == lastSectionId) {
                            start = i
                            break
                        }
                    }
                }
                var located = false
                if (start != -1) {
                    // Only the first catalog entry from start onward that has an mp3Url is
                    // considered. If that entry's id is not in the listen list, located stays
                    // false and index 0 is used.
                    for (i in start until bookSections.size) {
                        if (!TextUtils.isEmpty(bookSections[i].mp3Url)) {
                            val id = bookSections[i].id
                            for (j in listenSections.indices) {
                                if (id == listenSections[j].sectionId) {
                                    ListenBookController.setCurrentIndex(j)
                                    located = true
                                    break
                                }
                            }
                            break
                        }
                    }
                } else {
                    ListenBookController.setCurrentIndex(0)
                }
                if (!located) {
                    ListenBookController.setCurrentIndex(0)
                }
            }
        }
        // Passes init info to the controller only for engine types for which getBookInitializeInfo
        // returns a value.
        if (result != null) {
            val bookInitializeInfo = getBookInitializeInfo(result.initBean)
            if (bookInitializeInfo != null) {
                ListenBookController.setBookInitInfo(bookInitializeInfo)
            }
        }
    }

    /**
     * Second step of loading a book for listening. It builds a BookListItem from the engine data
     * and loads the book through DecryptCachesBookHelper on the io scheduler, then prepares it on
     * the main thread. When the error message is the decrypt-failure text, it retries by fetching
     * plain JSON through dyInitNewBookNoJiaMi. Other errors are only logged.
     */
    private fun dyOpenListenBookOnlyGetBookData(activity: AbsFoundationActivity, param: BookEngineParam, result: BookOpenResult?) {
        if (result != null && result.engineBean != null) {
            val engineBean = result.engineBean
            val item = BookListItem()
            item.bookid = param.bookId
            item.bookname = param.bookName
            item.cube_json_url = engineBean.jsonurl
            item.cube_info_url = engineBean.cube_info_url
            item.jsonurl = engineBean.jsonurl
            // The experience flag is true when dyBuyEngin equals TYPE_DY_EXP, and the cube flag is
            // true for the cube lesson, read or camp engine versions.
            DecryptCachesBookHelper.getInstance().getNewBook(item, engineBean.jsonurl).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Any> {
                        override fun onSuccess(o: Any) {
                            val book = o as DyNewBook?
                            if (book != null) {
                                book.bookid = item.bookid
                                val isCube = BookOpenEngineBean.isCubeLessonVersion(engineBean.engineType)
                                        || BookOpenEngineBean.isCubeReadVersion(engineBean.engineType)
                                        || BookOpenEngineBean.isCubeCampVersion(engineBean.engineType)
                                book.prepareData(null, true, engineBean.dyBuyEngin == DYBookBuyType.TYPE_DY_EXP.value, isCube)
                                dyOpenListenBook(activity, book, result, param.sectionId)
                            }
                        }

                        override fun onError(e: Throwable) {
                            LogUtil.error(null, e, e.message)
                            // Only this exact message starts the plain JSON fallback; every other
                            // failure stops the chain.
                            if (!TextUtils.isEmpty(e.message) && e.message == "解密失败") {
                                val isCube = BookOpenEngineBean.isCubeLessonVersion(engineBean.engineType)
                                        || BookOpenEngineBean.isCubeReadVersion(engineBean.engineType)
                                        || BookOpenEngineBean.isCubeCampVersion(engineBean.engineType)
                                dyInitNewBookNoJiaMi(activity, engineBean.jsonurl,
                                        engineBean.dyBuyEngin == DYBookBuyType.TYPE_DY_EXP.value, item, isCube, result, param.sectionId)
                            }
                        }

                        override fun onSubscribe(d: Disposable) {}
                    })
        }
    }

    /**
     * First step of the chain. It opens the book through BookOpenController in data-only, download
     * mode; on success it passes the result to dyOpenListenBookOnlyGetBookData, which then calls
     * dyOpenListenBook. Failures are ignored.
     */
    private fun dyOpenListenBookOnlyGetEngineData(activity: AbsFoundationActivity, param: BookEngineParam) {
        val bookSdk = BookOpenController.getInstance()
        val engineParam = BookEngineParam(param.bookId).setDownloadBook(true)
        val openCallback = object : BookOpenController.EmptyBookOpenListener() {
            override fun onFail(result: BookOpenResult?) {}

            override fun onSuccess(result: BookOpenResult?) {
                dyOpenListenBookOnlyGetBookData(activity, param, result)
            }
        }
        engineParam?.setOnlyGetData(true)
        bookSdk.openBook(activity, engineParam, openCallback)
    }

    /**
     * Fallback loader. It GETs the book JSON and builds a DyNewBook only when retcode is "SUCC".
     * Other responses and network errors end silently.
     */
    private fun dyInitNewBookNoJiaMi(activity: Activity, url: String, isExperience: Boolean, item: BookListItem,
                                     isCube: Boolean, result: BookOpenResult?, sectionId: Int) {
        ApiHandler.baseApi.commonJsonGet(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : DefaultObserver<Any>() {
                    override fun onNext(o: Any) {
                        val jsonObject = o as JsonObject
                        if (jsonObject.has("retcode") && TextUtils.equals(jsonObject["retcode"].asString, "SUCC")) {
                            val book = Gson().fromJson(jsonObject, DyNewBook::class.java)
                            if (book != null) {
                                book.bookid = item.bookid
                                book.prepareData(null, true, isExperience, isCube)
                                dyOpenListenBook(activity, book, result, sectionId)
                            }
                        }
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {}
                })
    }

    /**
     * Builds BookInitializeInfo only for cube lesson, cube read or cube camp engines and returns
     * null for all others. Any exception while reading the bean, such as a missing engine_info, is
     * logged and also gives null.
     */
    private fun getBookInitializeInfo(bean: BookInitializeBean?): BookInitializeInfo? {
        try {
            // The lesson case is compared to ENGINE_CUBE_LESSON exactly, while the read and camp
            // cases use the version helpers.
            if (bean != null && (bean.engine_info.engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LESSON
                            || BookOpenEngineBean.isCubeReadVersion(bean.engine_info.engineType)
                            || BookOpenEngineBean.isCubeCampVersion(bean.engine_info.engineType))) {
                val info = BookInitializeInfo()
                val orderInfo = bean.current_init_info?.order_info
                val dyBuyAction = orderInfo?.dy_buy_action
                if (dyBuyAction != null) {
                    info.dyBuyAction = JsonUtils.toJson2(dyBuyAction)
                } else {
                    info.dyBuyAction = ""
                }
                val engineInfo = bean.engine_info
                if (engineInfo != null) {
                    info.engineType = engineInfo.engineType.value
                    info.dyBuyEngine = bean.engine_info.dyBuyEngin
                }
                val userInfo = bean.user_info
                if (userInfo != null) {
                    info.is_vip = userInfo.is_vip
                }
                return info
            }
        } catch (e: Exception) {
            CommonLogger.commonLogger(e.toString())
        }
        return null
    }

    private fun getCoverDrawable() {
        if (getFragment() != null) {
            getFragment()!!.webView.evaluateJavascript("document.images[0].src") { }
        }
    }

    /**
     * The file name saved for this package in preferences is resolved inside the public Downloads
     * folder. With no saved name, the result is null.
     */
    private fun getPackageDownloadFile(packageName: String): File? {
        val fileName = PreferenceUtil.getPackageDownloadFile(this, packageName) ?: return null
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
    }

    /**
     * Names the file by the MD5 of the URL, so the same URL always maps to the same file in
     * Downloads.
     */
    private fun getDownloadFile(url: String): File {
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), HashUtils.md5(url))
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity has saved its state,
     * without throwing.
     */
    private fun hideImageCodeDialog() {
        val imageYanzhengdialog = this.imageYanzhengdialog
        if (imageYanzhengdialog != null) {
            imageYanzhengdialog.dismissAllowingStateLoss()
            this.imageYanzhengdialog = null
        }
    }

    /**
     * Runs the login check when needloginalert is the string "true". It returns false on every
     * path, so callers get only that side effect.
     */
    private fun isNeedLoginAlert(@JSMessage jsonObject: JsonObject?): Boolean {
        if (jsonObject == null) {
            return false
        }
        if ("true" == (if (jsonObject.has("needloginalert")) jsonObject["needloginalert"].asString else "")) {
            Utils.checkLogin()
        }
        return false
    }

    /**
     * Replies only when a stored location timestamp is non-zero and no older than 172800000 ms,
     * which is 48 hours. The reply carries null coordinates and no place names. In every other
     * case the page gets no callback.
     */
    @JSCommand(callback = "postcurposition", command = "getcurposition")
    fun onGetLocation(callback: JSCallback) {
        //判断页面是否披销毁
        if (isFinishing) return
        val 上次定位时间=  PreferenceUtil.getBdLocation(this)
        if(上次定位时间!= 0L&& System.currentTimeMillis()- 上次定位时间<= 172800000){
            ///小于等于2天则直接返回数据
            onLocationUpdate(callback, null, null, null, null, null)
        }

    }

    /**
     * latitude and longitude are always added, and addProperty stores a null value as JSON null.
     * Province, city and street are left out when empty.
     */
    private fun onLocationUpdate(callback: JSCallback, latitude: String?, longitude: String?, province: String?, city: String?, street: String?) {
        val `object` = JsonObject()
        `object`.addProperty("latitude", latitude)
        `object`.addProperty("longitude", longitude)
        if (!TextUtils.isEmpty(province)) {
            `object`.addProperty("province", province)
        }
        if (!TextUtils.isEmpty(city)) {
            `object`.addProperty("city", city)
        }
        if (!TextUtils.isEmpty(street)) {
            `object`.addProperty("street", street)
        }
        callback.apply(`object`)
    }

    /**
     * The reply always carries type "get_app_info" plus one property for each requested kind it
     * recognises. Unknown kinds are skipped. "grade" is always an empty string, and the install
     * check tests the package named here.
     */
    @JSCommand(callback = "message", command = "get_app_info")
    fun getDeviceAdConfig(@JSMessage message: JsonObject?, callback: JSCallback) {
        val `object` = JsonObject()
        `object`.addProperty("type", "get_app_info")
        if (message != null && message.has("kinds")) {
            val kinds = message.get("kinds").asJsonArray
            val length = kinds.size()
            (0 until length).forEach { i ->
                val kind = kinds.get(i).asString
                when (kind) {
                    "install_jalrorix" -> `object`.addProperty("install_jalrorix",
                            Utils.isAppInstalled(this@SimpleWebViewActivity, "com.valletix.jalrorix"))
                    "grade" -> `object`.addProperty("grade", "")
                    "new_device" -> `object`.addProperty("new_device", PreferenceUtil.isNewDevice(this@SimpleWebViewActivity))
                }
            }
        }
        callback.apply(`object`)
    }

    /**
     * When login succeeds, sends the new session id to the calling fragment as a get_session
     * message so the page can refresh its session. Exceptions are only printed.
     */
    @JSCommand(command = "webNeedLogin")
    fun goLogin(fragment: AbsFragment) {
        try{
            LoginHelper(object : LoginHelper.LoginCallback {
                override fun onLoginResult(result: Boolean) {
                    if(result){
                        // 刷新H5 获取sessionId
                        val responseMap = mutableMapOf<String,Any?>()
                        responseMap["command"] = "message"
                        responseMap["message"] = "get_session"
                        responseMap["session_id"] = PreferenceUtil.getSessionId(this@SimpleWebViewActivity)
                        val responseJson = Gson().toJson(responseMap)
                        fragment.sendMessage(responseJson)
                    }
                }

                override fun onCancel() {
                    LogUtil.log("devlog", Log.VERBOSE, "取消登录 webNeedLogin")
                }
            })
            val needAlertHashMap = HashMap<String, String>()
            needAlertHashMap["needAlert"] = "true"
            CommonLogger.commonLogger("login","openSYOneKeyLogin")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    @JSCommand(command = "clickread")
    fun CMD_CLICKREAD(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
    }

    @JSCommand(command = "freeaudio")
    fun CMD_FREEAUDIO(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
    }

    /**
     * video_mp4_url must be present; a missing key makes get() return null and asString throw.
     */
    @JSCommand(command = "video_check")
    fun CMD_VIDEO_CHECK(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
        videoCheck(jsonObject.get("video_mp4_url").asString)
    }

    /**
     * Goes through openEBook, which throttles repeat opens to one per second.
     */
    @JSCommand(command = "open_e_book")
    fun CMD_OPEN_E_BOOK(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
        val bookInfo = Gson().fromJson(jsonObject, CmdClickRead::class.java)
        openEBook(bookInfo.bookid, bookInfo.experience, bookInfo.alert_info)
    }

    /**
     * category, id and url are required keys and are handed to goGameDetail.
     */
    @JSCommand(command = "open_game_normal_mode")
    fun onOpenVocab(@JSMessage jsonObject:JsonObject) {
        val category = jsonObject.get("category").asString
        val id = jsonObject.get("id").asString
        val url = jsonObject.get("url").asString
        val needloginalert = if (jsonObject.has("needloginalert")) jsonObject.get("needloginalert").asString else ""

        goGameDetail(category, id, url)
    }

    /**
     * force_enter is optional and defaults to false when absent.
     */
    @JSCommand(command = "open_game_pvp_mode")
    fun onOpenPk(@JSMessage jsonObject:JsonObject) {
        val category = jsonObject.get("category").asString
        val id = jsonObject.get("id").asString
        val url = jsonObject.get("url").asString
        val needloginalert = if (jsonObject.has("needloginalert")) jsonObject.get("needloginalert").asString else ""
        val jumpToReadPeePage = jsonObject.has("force_enter") && jsonObject.get("force_enter").asBoolean
        goPkDetail(category, id, jumpToReadPeePage, url)
    }
    private fun goGameDetail( category: String, voca_bookid: String,url: String) {

    }
    private fun goPkDetail( category: String, polite_bookid: String,
                            jumpToReadPeePage: Boolean, url: String) {
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the fragment can be messaged directly. The
     * event's content is not used; the page only gets the submit command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvalDataCommit(event: EvalEvent?) {
        getFragment()!!.sendMessage("{\"command\" : \"submit_oraltest_result\"}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMedalGot(event: MedalEvent?) {
        getFragment()!!.sendMessage("{\"command\" : \"notify_receive\"}")
    }

    /**
     * Forwards the event's message to the page unchanged, skipping empty ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyPubBtnRefresh(event: VideoRecordEvent?) {
        if (event != null && !TextUtils.isEmpty(event.msg)) {
            getFragment()!!.sendMessage(event.msg)
        }
    }

    /**
     * Closes only when needClose is set on this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finish(event: FinishEvent) {
        if (needClose) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshEvent) {
        val destViewName = event.destViewName
        val url = event.url
        val fragment = this.fragment
        fragment?.refresh(destViewName, url)
    }

    /**
     * When the download reported by the event is for bookListItemnew, deletes the bookListItemold
     * row from the book table. Does nothing until bookListItemnew is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDownloadEvent(event: DownloadEvent?) {
        val bookListItemnew = this.bookListItemnew ?: return
        if (event != null) {
            val downloadInfo = event.downloadInfo
            if (downloadInfo != null && downloadInfo.resourceId == bookListItemnew.bookid) {
                BookSdkManager.getInstance()
                val bookListItemold = this.bookListItemold
                BookSdkManager.getBookListItemDao().delete(bookListItemold)
            }
        }
    }

    /**
     * The data object is turned into PostCartoonPunchEnergyInfo and posted on EventBus for
     * whichever screen draws the energy animation.
     */
    @JSCommand(command = "post_animated_punch_energy")
    fun CMD_POST_ANIMATED_PUNCH_ENERGY(@JSMessage object_: JsonObject) {
        if (object_.has("data")) {
            val energyInfo = GsonUtil.changeGsonToBean(object_.get("data").asJsonObject, PostCartoonPunchEnergyInfo::class.java)
            EventBus.getDefault().post(CartoonPunchEnergyEvent(energyInfo))

        }
    }

    /**
     * Uses record_<activityid>.mp3 in the record folder, so a new recording for the same activity
     * id reuses the same file. A missing file is created empty; if creation fails the result is
     * null. mp3Path is set on both success paths for stopRecord to read.
     */
    protected open fun getMp3File(): File? {
        val path = FileUtil.getRecordDir(this)
        val mp3File = File(path, "record_$activityid.mp3")

        if (!mp3File.exists()) {
            try {
                mp3File.createNewFile()
                mp3Path = mp3File.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

        } else {
            mp3Path = mp3File.absolutePath
        }

        return mp3File
    }

    /**
     * Handles lock-screen and notification commands, but only while the audio fragment has an
     * audioName. Operation 0 plays the previous item, 1 the next, 4 toggles play and pause, 5
     * re-sends the full player state, and 11 cancels the notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioPlayEvent(event: AudioPlayEvent) {
        val audioFragment = this.audioFragment
        if (audioFragment != null && !TextUtils.isEmpty(audioFragment.audioName)) {
            when (event.operation) {
                0 -> playPrevious()
                1 -> playNext()
                4 -> exoAudioPlayer!!.playPause()
                // Re-sends title and cover, the playing flag, and one of two codes each for
                // whether previous and next are enabled, so a freshly shown control can redraw
                // itself.
                5 -> {
                    val audioPlayEvent = AudioPlayEvent(10, 1002)
                    audioPlayEvent.bitmapCover = mBitmapCover
                    audioPlayEvent.audioName = audioFragment.audioName
                    EventBus.getDefault().post(audioPlayEvent)
                    val audioPlayEvent1 = AudioPlayEvent(12, 1002)
                    audioPlayEvent1.isPlaying = mIsPlaying
                    EventBus.getDefault().post(audioPlayEvent1)
                    if (!mPreviousEnabled) {
                        EventBus.getDefault().post(AudioPlayEvent(6, 1002))
                    } else {
                        EventBus.getDefault().post(AudioPlayEvent(8, 1002))
                    }
                    if (!mNextEnabled) {
                        EventBus.getDefault().post(AudioPlayEvent(7, 1002))
                    } else {
                        EventBus.getDefault().post(AudioPlayEvent(9, 1002))
                    }
                }
                11 -> AudioNotification.cancel(this)
            }
        }
    }

    private fun initExoAudioPlayer() {
        AudioPlayerFactory()
        exoAudioPlayer = AudioPlayerFactory.getInstance(applicationContext)
        exoAudioPlayer!!.setPlayerCallBack(object : PlayerCallback() {

            // Tells the page that the current URL failed, but only when a page and a URL are
            // known.
            override fun playError(error: ExoPlaybackException) {
                super.playError(error)
                if (audioFragment != null && mCurrentUrl != null) {
                    audioFragment!!.notifyState(mCurrentUrl, "playerror")
                }
            }

            // Maps player states to page events. State 3 sends "play" when ready and "pause" when
            // not; state 4 sends "stop" once. The same callback also updates the play/pause
            // button, advances in CONTINUE mode, and refreshes the notification.
            override fun playStateChange(ready: Boolean, playState: Int) {
                super.playStateChange(ready, playState)
                val playerIsPlaying = playState == 3 && ready
                if(audioFragment != null && mCurrentUrl!= null){
                    if (playState == 3) {
                        audioFragment!!.notifyState(mCurrentUrl, if (ready) "play" else "pause")
                    } else if (playState == 4) {
                        // Sends "stop" only when the state changes into 4, so repeated callbacks
                        // at 4 do not notify the page twice.
                        if(currentPlayerState !=  playState){
                            audioFragment!!.notifyState(mCurrentUrl, "stop")
                        }

                    }
                }
                // Recorded after the comparison above so that the next callback can detect a
                // change.
                currentPlayerState = playState
                val btn = mSimplePlayPauseBtn
                if (mPlayPauseBtn != null) {
                    mPlayPauseBtn!!.setImageResource(if (playerIsPlaying) diyi.book.R.drawable.ic_player_pause else diyi.book.R.drawable.ic_player_play)
                }
                if (playState == 4 && audioMode === AudioMode.CONTINUE && audioFragment != null) {
                    audioFragment!!.switchAudio(mCurrentIndex, true)
                }

                // The notification and playing flag are updated only while the receiver is
                // registered and the page has given the track a name.
                if (audioFragment != null && !TextUtils.isEmpty(audioFragment!!.audioName) && mAudioPlayReceiver != null) {
                    mIsPlaying = playerIsPlaying
                    EventBus.getDefault().post(AudioPlayEvent(if (playerIsPlaying) 3 else 2, 1002))
                    AudioNotification.show(this@SimpleWebViewActivity, playerIsPlaying, mPreviousEnabled, mNextEnabled, mBitmapCover, audioFragment!!.audioName)
                }

            }

            // Progress is in thousandths of the duration. For example, position 30000 ms of 120000
            // ms gives 250. A duration of zero or less gives 0, which avoids division by zero.
            override fun playUpdate(position: Long, bufferedPosition: Long, duration: Long) {
                val progress = if (duration <= 0) 0 else (position * 1000 / duration).toInt()
                val bufferedProgress = if (duration <= 0) 0 else (bufferedPosition * 1000 / duration).toInt()
                mSeekBar?.secondaryProgress = bufferedProgress

                mCurrentTime = Utils.formatTime(position.toInt())
                mTotalTime = Utils.formatTime(duration.toInt())
                // Sends the position to the page only in clickread or wordread mode, and only
                // after it has moved more than 100 ms from the last value sent.
                if (audioFragment != null && Math.abs(position - currentPlayTime) > 100) { // 每100ms发一次
                    if ("clickread" == mMode || "wordread" == mMode) {
                        currentPlayTime = position
                        audioFragment!!.updateAudioPosition(position, mCurrentUrl)
                    }
                }
                mTvCurrentTime?.text = mCurrentTime
                mTvDurationTime?.text = mTotalTime
                if(mSeekBar != null){
                    if (!isTracking && duration != 0L) {
                        mSeekBar!!.progress = progress
                    }
                }

                // A single event object is reused for every tick, so subscribers should read its
                // fields at once rather than keep the object.
                if(mAudioPlayEvent == null){
                    mAudioPlayEvent = AudioPlayEvent(10, 1002)
                }
                mAudioPlayEvent!!.currentTime =mCurrentTime
                mAudioPlayEvent!!.totalTime =mTotalTime
                mAudioPlayEvent!!.progress = progress
                EventBus.getDefault().post(mAudioPlayEvent)

            }
        })
    }
    /**
     * Turns a finished drag back into a seek. The same thousandths scale as playUpdate is used:
     * duration 120000 ms with progress 250 seeks to 30000 ms.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isTracking = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            isTracking = false
            val current = SystemClock.elapsedRealtime()
            if (current - mLastSeekEventTime > 500) {
                mLastSeekEventTime = current
                // Seeks that come within 500 ms of the previous one are ignored, though isTracking
                // is still reset.
                val position = exoAudioPlayer!!.duration * seekBar.progress / 1000L
                exoAudioPlayer!!.seekTo(position)
            }
        }

    }
    private var mAudioPlayEvent: AudioPlayEvent? = null

    /**
     * Picks the source and starts playback. With no itemid, it uses the cached copy of the URL and
     * deletes that copy if it exists but is empty. With an itemid whose offline package status is
     * "2", it uses that package's file. Otherwise the URL is streamed. Begin and end times are
     * strings of seconds.
     */
    private fun playAudio(audioFragment: AbsFragment, url: String, index: Int, beginTime: String?, endTime: String?, mode: String?, itemid: String?, changetime: String?) {
        this.audioFragment = audioFragment

        var file: File? = null

        if (TextUtils.isEmpty(itemid)) {
            // 直接播放本地或网络音频
            file = FileUtil.getCacheFile(this, url)
            // An empty cache file is deleted so that the exists() check below falls back to the
            // network URL.
            if (file.exists() && FileUtil.isEmptyFile(file)) {
                file.delete()
            }
        } else {
            // 优先播放离线素材包音频
            CacheManager.getInstance()
            if ("2" == CacheManager.getStatus(itemid, changetime)) {
                CacheManager.getInstance()
                val cacheEntity = CacheManager.getCacheEntity(itemid)
                file = if (cacheEntity != null) File(cacheEntity.filePath) else null
            }
        }
        mCurrentUrl = url
        mCurrentIndex = index
        mMode = mode

        // Any mode other than clickread, when present, clears the seek bar and time labels before
        // the new item starts.
        if (!TextUtils.isEmpty(mode) && "clickread" != mode) {
            resetPlayerUI()
        }

        var beginMillis = 0f
        var endMillis = 0f
        if (!TextUtils.isEmpty(beginTime)) {
            beginMillis = beginTime!!.toFloat()
        }

        if (!TextUtils.isEmpty(endTime)) {
            endMillis = endTime!!.toFloat()
        }

        var uri:Uri? = null
        if (file != null && file.exists()) {
            uri = Uri.fromFile(file)
        } else {
            uri = Uri.parse(url)
        }
        // Seconds are scaled to milliseconds: "1.5" becomes 1500. A clip is played only when begin
        // or end is non-zero; when both are zero, the whole file plays.
        if (beginMillis != 0f || endMillis != 0f) {
            exoAudioPlayer!!.play(uri!!, (beginMillis * 1000).toLong(), (endMillis * 1000).toLong())
        } else {
            exoAudioPlayer!!.play(uri!!)
        }
    }

    /**
     * Shows placeholder times until playUpdate sends the first real values.
     */
    private fun resetPlayerUI() {

        if (null != mSeekBar) {
            mSeekBar!!.progress = 0
            mSeekBar!!.secondaryProgress = 0
        }
        mTvCurrentTime?.text = "-:-"
        mTvDurationTime?.text = "-:-"
    }

    /**
     * 切换上一个
     */
    private fun playPrevious() {
        if (audioFragment != null) {
            audioFragment!!.switchAudio(mCurrentIndex, false)
        }
    }

    /**
     * 切换下一个
     */
    private fun playNext() {
        if (audioFragment != null) {
            audioFragment!!.switchAudio(mCurrentIndex, true)
        }
    }

    private fun hideAudioLayout() {
        if (null != mAudioLayout) {
            mAudioLayout!!.visibility = View.GONE
        }
    }

    private fun showAudioLayout() {
        if (null != mAudioLayout) {
            mAudioLayout!!.visibility = View.VISIBLE
        }
    }


    /**
     * The two menu ids checked here open the settings view and return true, marking the click as
     * handled. Any other id returns false so the caller can handle it.
     */
    open fun onMenuClick(menuId: String): Boolean {
        if ("10012" == menuId || "10013" == menuId) {
            openSettingView()
            return true
        }
        return false
    }

    /**
     * 打开设置页面；客户端原生页面
     */
    open fun openSettingView() {

    }


    protected fun cleanWebCache() {
        val fragment = this.fragment
        if (fragment != null) {
            fragment.clearCache()
        }
    }

    /**
     * Asks for storage permissions and saves on grant. No denial action is passed, so the callback
     * is never called when permission is refused.
     */
    private fun requestPermission(callback: JSCallback, bitmap: Bitmap) {
        PermissionUtil.requestPermission(this@SimpleWebViewActivity, PermissionUtil.Action {
            requestPermissionSave(bitmap, callback)
        }, null, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
    }

    /**
     * Compresses and writes on the io scheduler, then reports on the main thread. An error in the
     * stream is reported as a failed save.
     */
    private fun requestPermissionSave(bitmap: Bitmap, callback: JSCallback) {
        Observable.create(ObservableOnSubscribe<Boolean> { e -> e.onNext(saveBitmap(bitmap)) }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DefaultObserver<Boolean>() {
            override fun onNext(success: Boolean) {

                sendImgSaveResult(callback, success)
            }

            override fun onError(e: Throwable) {
                sendImgSaveResult(callback, false)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Writes a full-quality JPEG named by timestamp into a subfolder of the app's external files
     * directory. It then broadcasts a media scan so gallery apps can pick it up. Any exception is
     * logged and returns false.
     */
    private fun saveBitmap(bitmap: Bitmap): Boolean {
        val storePath = File(this@SimpleWebViewActivity.applicationContext.getExternalFilesDir(null), "jalrorix_images")
        if (!storePath.exists()) {
            storePath.mkdirs()
        }
        val appDir = File(storePath, "JPEG_" + Utils.getTimeStamp() + ".jpg")
        try {
            if (!appDir.exists()) {
                appDir.createNewFile()
            }
            val fos = FileOutputStream(appDir)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            val uri = Uri.fromFile(appDir)

            // 通知图库更新
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))

            LogUtil.log("Shelter", Log.VERBOSE, "web命令保存图片成功")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.log("Shelter", Log.VERBOSE, "web命令保存图片失败, " + e.message)
            return false
        }

    }

    protected open fun openCoverActivity(s: String) {

    }

    /**
     * Sends the cover path and status to the page together with a fixed width-to-height ratio.
     */
    private fun sendCartoonPunchVideoCover(path: String?, status: Int) {
        CommonLogger.functionEnter("sendCartoonPunchVideoCover", "path:$path", " status$status")
        val map = HashMap<String, Any?>()
        map["command"] = "message"
        map["message"] = "get_animated_punch_cover"
        map["status"] = status
        map["img_wh_ratio"] = 0.5622
        map["cover_url"] = path
        getFragment()!!.postMessage(Gson().toJson(map))
    }

    /**
     * Shows a toast and also returns the success flag to the page.
     */
    private fun sendImgSaveResult(callback: JSCallback, success: Boolean) {
        toast(if (success) "保存图片成功" else "保存图片失败")
        val `object` = JsonObject()
        `object`.addProperty("success", success)
        callback.apply(`object`)
    }

    /**
     * Shows "image n of total" with the byte counts. For example, index 0 of 3 with 512 KB of 2 MB
     * shows the first image at 25 percent. A size of 0 gives 0 percent, and values outside 0 to
     * 100 are not shown.
     */
    private fun updateUploadProgress(index: Int, total: Int, current: Long, size: Long) {
        val percent = if (size != 0L) (100L * current / size).toInt() else 0
        if (percent in 0..100) {
            updateDeterminateProgress("第" + (index + 1) + "张/共" + total + "张（" + Utils.formatSize(current) + "/"
                    + Utils.formatSize(size) + "）", percent)
        }
    }

    private fun showUploadProgress() {
        showDeterminateProgress("正在上传", "", "取消", View.OnClickListener { cancelUpload() })
    }

    private fun hideUploadProgress() {
        hideDeterminateProgress()
    }

    /**
     * Uploads a recorded answer. The first stage, on io, converts non-mp3 files with LAME into a
     * sibling file named by adding ".mp3" and sets it as the token's upload file. It emits nothing
     * and then completes, which lets concatWith subscribe the OSS upload. Progress events become
     * percentages, and completion reports success to the fragment.
     */
    private fun uploadAudioScore(fragment: AbsFragment, localPath: String, activityId: String?, token: OssToken) {
        val path = Uri.parse(localPath).path
        val file = File(path)
        // A missing or zero-length file skips the upload and asks the user to record again.
        if (file.exists() && file.length() > 0L) {
            showProgress("请稍候...")
            Flowable.create(FlowableOnSubscribe<UploadProgress> { emitter ->
                val sourcePath = Uri.parse(localPath).path!!
                val sourceFile = File(sourcePath)
                // Files already ending in .mp3 are uploaded as they are, without conversion.
                if (sourcePath.endsWith(".mp3")) {
                    token.uploadFile = sourceFile
                } else {
                    sourceFile.length()
                    val mp3 = File("$sourcePath.mp3")
                    token.uploadFile = mp3
                    // 转码为mp3后上传
                    SimpleLame.init(16000, 1, 16000, 128, 5)
                    SimpleLame.convert(sourcePath, mp3.absolutePath, object : SimpleLame.Callback {})
                    SimpleLame.close()
                }
                emitter.onComplete()
            }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
                    .concatWith(OssUploadRefactorUtil.getOssObservable(this, token).map(Function<Any, UploadProgress> { o ->
                        val event = o as OssEvent
                        val progress = UploadProgress()
                        val eventType = event.type
                        // A result event counts as 100 percent, and progress events use
                        // current*100/total. For example, 300 of 1200 bytes gives 25.
                        if (eventType == OssEvent.OssEventType.RESULT) {
                            progress.percent = 100
                        } else if (eventType == OssEvent.OssEventType.PROGRESS) {
                            progress.percent = (event.current * 100L / event.total).toInt()
                        }
                        progress
                    })).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DefaultSubscriber<UploadProgress>() {
                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            hideProgress()
                            showErrorDialog("上传失败，请重试", false)
                            fragment.onAudioUploaded(false, activityId)
                        }

                        override fun onComplete() {
                            hideProgress()
                            val uploaded = File(localPath)
                            // Only a local path ending in .mp3 is deleted after upload.
                            if (localPath.endsWith(".mp3") && uploaded.exists()) {
                                uploaded.delete()
                                LogUtil.log(null, Log.VERBOSE, "mp3 file deleted")
                            }
                            fragment.onAudioUploaded(true, activityId)
                        }

                        override fun onNext(progress: UploadProgress) {
                            if (progress.phase == 0) {
                                updateProgress("正在转码..." + progress.percent + "%")
                                return
                            }
                            updateProgress("正在上传..." + progress.percent + "%")
                        }
                    })
            return
        }
        toast("文件已损坏,请重新录制")
    }

    /**
     * The result goes to the page as the string "true" or "false". workUploadCallback must have
     * been set by worksupload first.
     */
    private fun worksUploadResult(success: Boolean, errorMsg: String?) {
        val `object` = JsonObject()
        `object`.addProperty("result", success.toString())
        `object`.addProperty("errorMsg", errorMsg)
        workUploadCallback!!.apply(`object`)
    }

    /**
     * Finishes only when the event names the view held by this screen's fragment, so other web
     * screens stay open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeView(event: CloseViewEvent) {
        val fragment = this.fragment
        if (fragment != null && fragment.viewName == event.viewName) {
            LogUtil.log(null, Log.VERBOSE, "close view " + fragment.viewName)
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncCampItemDataEvent(event: SyncCampItemDataEvent) {
        val data = mutableMapOf<String,Any?>()
        data["command"] = "message"
        data["message"] = "sync_camp_item_data"
        data["page"] = "punch_video_detail"
        data["data"] = event.data
        data["type"] = event.type
        getFragment()!!.postMessage(Gson().toJson(data))
    }

    @Subscribe
    fun handleReadClickEvent(event: ClickReadEvent) {
        clickX = event.x
        clickY = event.y
    }

    /**
     * Starts the study clock only if it is not already running. Setting a non-empty type turns on
     * the onStop accounting; a missing type stores "" and turns it off.
     */
    @JSCommand(command = "report_study_time")
    fun reportStudyTime(@JSMessage `object`: JsonObject) {
        if (startStudyTime == 0L) {
            startStudyTime = System.currentTimeMillis()
        }
        type = if (`object`.has("type")) `object`["type"].asString else ""
    }

    @JSCommand(command = "query_study_state")
    fun queryStudyState(): String {
        return ""
    }

    /**
     * Runs the login check and then re-dispatches the message under its own name.
     */
    @JSCommand(command = "app_action")
    fun appAction(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
        Utils.checkLogin()
        onAppAction(jsonObject)
    }

    private fun onAppAction(jsonObject: JsonObject) {
        // Copies the name field into "command" and hands the JSON back to handleJsonMessage. For
        // example, {"name":"opentape"} is dispatched as the opentape command.
        jsonObject.addProperty(COMMAND_COMMAND, if (jsonObject.has("name")) jsonObject["name"].asString else "")
        handleJsonMessage(jsonObject.toString())
    }

    @JSCommand(command = "view_photos")
    fun openPhotoView(@JSMessage photo: CmdViewPhoto) {
    }

    /**
     * Shows a confirm dialog with the support hotline; confirming calls callServicePhone.
     */
    @JSCommand(command = "gotoFeedback")
    fun openFeedBack() {
        DialogUtil.showButtonDialog(this, "请拨打客服热线", "电话：021-55501234（9:00-21:00）", "取消", null, "确认拨打", View.OnClickListener { callServicePhone() }, null)
    }

    /**
     * Falls back to a toast on devices without a phone radio, when dial returns false.
     */
    fun callServicePhone() {
        if (!dial(this@SimpleWebViewActivity, "021-55501234")) {
            Utils.showToast(this@SimpleWebViewActivity, "请使用手机拨打")
        }
    }

    @JSCommand(command = "get_new_medal")
    fun getMedal(@JSMessage jsonObject: JsonObject) {
        val message = if (jsonObject.has("message")) jsonObject["message"].asJsonObject else null
        if (message == null) {
            return
        }
        var medalUrlLottie: String? = ""
        var medalUrl: String? = ""
        var medalName: String? = ""
        var medalContent: String? = ""
        var medalType: String? = ""
        var medalGetTime: String? = ""
        var medalShareUrl: String? = ""
        var medalDescription: String? = ""
        var allMedalAction: JsonObject
        var processCount = 0
        var totalCount = 0
        var className: String? = ""
        if (message.has("medal_url_lottie")) {
            medalUrlLottie = message["medal_url_lottie"].asString
        }
        if (message.has("medal_url")) {
            medalUrl = message["medal_url"].asString
        }

        if (message.has("medal_name")) {
            medalName = message["medal_name"].asString
        }
        if (message.has("medal_content")) {
            medalContent = message["medal_content"].asString
        }
        if (message.has("medal_type")) {
            medalType = message["medal_type"].asString
        }

        if (message.has("medal_getTime")) {
            medalGetTime = message["medal_getTime"].asString
        }

        // The key with the dy prefix takes priority over the plain key for the share image.
        if (message.has("dy_download_2code_img")) {
            medalShareUrl = message["dy_download_2code_img"].asString
        } else if (message.has("download_2code_img")) {
            medalShareUrl = message["download_2code_img"].asString
        }
        if (message.has("medal_description")) {
            medalDescription = message["medal_description"].asString
        }
        if (message.has("all_medal_action")) {
            allMedalAction = message["all_medal_action"].asJsonObject
        }
        if (message.has("process_count")) {
            processCount = message["process_count"].asInt
        }

        if (message.has("total_count")) {
            totalCount = message["total_count"].asInt
        }

        if (message.has("class_name")) {
            className = message["class_name"].asString
        }
    }

    /**
     * Posts the dialog id on EventBus so whichever screen owns that dialog can close it.
     */
    @JSCommand(command = "cancel_dialog")
    fun onRemoveDialog(@JSMessage jsonObject: JsonObject) {
        LogUtil.error(null,null,"devlog onRemoveDialog jsonObject = $jsonObject")
        if(jsonObject.has("dialog_id")){
            val dialogId = jsonObject["dialog_id"].asString
            EventBus.getDefault().post(RemoveDialogEvent(dialogId))
        }
    }

    /**
     * Starts the web-audio evaluation engine. Its result map is turned into JSON and sent to the
     * page only when parsing yields an object. The lambda returns null to satisfy the helper's
     * function type.
     */
    @JSCommand(callback = "native_accept_eval_result", command = "init_eval_engine")
    fun initEvalEngine(callback: JSCallback, @JSMessage jsonData: JsonObject) {
        WebAudioHelper.init(this, jsonData) { b: Any ->
            val jsonStr = GsonUtil.createGsonString(b as java.util.HashMap<*, *>)
            val result  : JsonObject? = GsonUtil.parseJsonString(jsonStr,JsonObject::class.java)
            if(result!= null){
                callback.apply(result)
            }
            null
        }
    }

    @JSCommand(command = "start_eval_engine")
    fun startEvalEngine(@JSMessage jsonData: JsonObject) {
        WebAudioHelper.command_start_eval_engine(jsonData, this)
    }

    @JSCommand(command = "end_eval_engine")
    fun endEvalEngine(@JSMessage jsonData: JsonObject) {
        WebAudioHelper.command_end_eval_engine(jsonData)
    }

    @JSCommand(command = "destory_eval_engine")
    fun destroyEvalEngine(@JSMessage jsonData: JsonObject) {
        WebAudioHelper.command_destory_eval_engine(jsonData)
    }

    /**
     * Creates the correct_sound engine at once when the microphone is allowed, or after the user
     * grants it. A refusal sends correct_sound_init_result with success false; a successful start
     * reports through the monitor's onInitResult.
     */
    @JSCommand(command = "correct_sound_init")
    fun correctSoundInit(@JSMessage jsonObject: JsonObject?) {
        if (PermissionUtil.hasPermission(this, "android.permission.RECORD_AUDIO")) {
            correctSoundInit2(jsonObject)
            return
        }
        PermissionUtil.requestPermission(this, PermissionUtil.Action { correctSoundInit2(jsonObject) },
                { dialog: AlertDialog ->
                    val map = mutableMapOf<String, Any>()
                    map["command"] = "correct_sound_init_result"
                    map["success"] = false
                    map["msg"] = "麦克风权限未授权"
                    fragment!!.postMessage(Gson().toJson(map))
                }, "android.permission.RECORD_AUDIO")
    }

    /**
     * Needs a non-empty refText and an engine already created by correct_sound_init; otherwise it
     * returns silently. duration is in seconds and is passed to the engine in milliseconds.
     * mixedType defaults to -1 and coreType to "".
     */
    @JSCommand(command = "correct_sound_start")
    fun correctSoundStart(@JSMessage jsonObject: JsonObject?) {
        if (jsonObject == null) {
            return
        }
        var coreType = ""
        val refText = if (jsonObject.has("refText")) jsonObject["refText"].asString else ""
        if (TextUtils.isEmpty(refText)) {
            return
        }
        val duration = if (jsonObject.has("duration")) jsonObject["duration"].asString.toSafeInt() else 0
        if (evaluationMediator == null) {
            return
        }
        if (jsonObject.has("coreType")) {
            coreType = jsonObject["coreType"].asString
        }
        val mixedType = if (jsonObject.has("mixedType")) jsonObject["mixedType"].asInt else -1
        if (PermissionUtil.hasPermission(this, "android.permission.RECORD_AUDIO")) {
            // The reply gives the engine's maximum duration rounded up to whole seconds. For
            // example, 7300 ms becomes 8.0, a Double, in the JSON.
            evaluationMediator!!.startEvaluation(refText, duration * 1000L, false, true, coreType, mixedType)
            val map = mutableMapOf<String, Any>()
            map["command"] = "correct_sound_duration"
            map["refText"] = refText
            map["duration"] = Math.ceil(evaluationMediator!!.maxEvaluationDuration / 1000.0)
            fragment!!.postMessage(Gson().toJson(map))
            return
        }
        // Without permission it asks first and starts on grant. A refusal gives the page no reply.
        PermissionUtil.requestPermission(this, PermissionUtil.Action { startCorrectSound(refText, duration, coreType, mixedType) },
                { dialog: AlertDialog -> }, "android.permission.RECORD_AUDIO")
    }

    /**
     * Same start-and-reply sequence as correctSoundStart's granted branch, run after a permission
     * grant.
     */
    private fun startCorrectSound(refText: String, duration: Int, coreType: String, mixedType: Int) {
        evaluationMediator!!.startEvaluation(refText, duration * 1000L, false, true, coreType, mixedType)
        val map = mutableMapOf<String, Any>()
        map["command"] = "correct_sound_duration"
        map["refText"] = refText
        map["duration"] = Math.ceil(evaluationMediator!!.maxEvaluationDuration / 1000.0)
        fragment!!.postMessage(Gson().toJson(map))
    }

    /**
     * Ends recording. The score comes back later through evaluationUpdateMonitorCallback.
     */
    @JSCommand(command = "correct_sound_end")
    fun correctSoundEnd() {
        val evaluationMediator = this.evaluationMediator ?: return
        evaluationMediator.stopEvaluation()
    }

    @JSCommand(command = "correct_sound_cancel")
    fun correctSoundCancel() {
        val evaluationMediator = this.evaluationMediator ?: return
        evaluationMediator.releaseEngine()
    }

    /**
     * Copies the local path into audiopath and reports that path as the url. No upload happens
     * here, so url and local_path are equal.
     */
    @JSCommand(command = "correct_sound_report")
    fun correctSoundReport() {
        if (this.evalResult == null) {
            return
        }
        Utils.formatDate(System.currentTimeMillis(), "yyyyMMddHHmmssSSS")
        val evalResult = this.evalResult!!
        evalResult.audiopath = evalResult.localpath
        val map = mutableMapOf<String, Any?>()
        map["command"] = "correct_sound_report_result"
        map["url"] = evalResult.audiopath
        map["local_path"] = evalResult.localpath
        map["success"] = true
        map["msg"] = "上报成功"
        fragment!!.postMessage(Gson().toJson(map))
    }

    /**
     * rate is a required key. While a shot or upload is running, new requests are refused, with at
     * most one toast every 5 s. In canvas mode the fragment's capture mode is toggled and the page
     * reloaded, and the shot is taken 2 s after load finishes. Other pages are captured at once.
     */
    @JSCommand(command = "screenshot")
    fun onScreenShot(appFragment: AbsFragment, wv: WebView?, @JSMessage jsonObject: JsonObject) {
        val rate = jsonObject["rate"].asFloat
        if (jsonObject.has("key")) {
            PreferenceUtil.setPasterKey(appFragment.context, jsonObject["key"].asString)
        }
        val isAddLogo = if (jsonObject.has("is_add_logo") && !jsonObject["is_add_logo"].asBoolean) false else true
        val isCanvas = jsonObject.has("iscanvas") && jsonObject["iscanvas"].asBoolean
        LogUtil.log("SimpleWebViewActivity",Log.VERBOSE,"screenshot iscanvas:$isCanvas")
        // Sets the busy flag before any async work, so that a second request in the meantime is
        // rejected.
        if (isScreenCutting || isScreenUploading) {
            val thisTime = System.currentTimeMillis()
            if (thisTime - lastScreenShotTipToastTime > 5000) {
                lastScreenShotTipToastTime = thisTime
                toast("截屏太频繁了,请稍后再试")
            }
            return
        } else {
            isScreenCutting = true
        }

        if (appFragment is AbsWebViewFragment && wv != null) {
            appFragment.isCanvas = isCanvas
            // The load listener checks isScreenCutting again, so a load that finishes after the
            // shot was abandoned only hides the progress dialog.
            if (isCanvas) {
                val function = object : AbsWebViewFragment.PageLoadListener {
                    override fun onPageFinished() {
                        if (isScreenCutting) {
                            hideProgress()
                            Handler().postDelayed({ innerScreenShot(appFragment, wv, rate, isAddLogo, jsonObject) }, 2000)
                        } else {
                            hideProgress()
                        }
                    }

                    override fun onPageLoadError() {
                        hideProgress()
                    }
                }
                appFragment.pageLoadListener =function
                appFragment.toggleCapture(wv,false)
                showProgress("分享中...")
            } else {
                innerScreenShot(appFragment, wv, rate, isAddLogo, jsonObject)
            }
        }
    }
    /**
     * Runs the capture stream on io and handles its end on the main thread. On success or failure
     * the page receives broadcast_showbutton, and the same message is posted on EventBus. Failures
     * also show a toast.
     */
    private fun innerScreenShot(fragment: AbsFragment, webView: WebView?, rate: Float, isAddLogo: Boolean, jsonObject: JsonObject){
        val fileFlowable = Flowable.create(FlowableOnSubscribe<File>{ emitter ->  }, BackpressureStrategy.BUFFER)
        fileFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs on every ending: it clears the busy flag, hides progress, and
                    // switches canvas capture back on for canvas pages.
                    isScreenCutting = false
                    hideProgress()
                    if (fragment is AbsWebViewFragment) {
                        if (webView != null && fragment.isCanvas) {
                            fragment.toggleCapture(webView,true)
                        }
                    }
                }
                .subscribe(object : DefaultSubscriber<Any?>() {
                    override fun onNext(label : Any?) {
                        val appMessage = mutableMapOf<String,Any>()
                        appMessage["command"] = "message"
                        appMessage["message"] = "broadcast_showbutton"
                        val jsonStr = Gson().toJson(appMessage)
                        getFragment()!!.postMessage(jsonStr)
                        EventBus.getDefault().post(MessageEvent("", jsonStr,"broadcast_showbutton"))
                    }

                    override fun onError(e: Throwable) {
                        LogUtil.error(null,null,"devlog 截屏失败 e= $e")
                        e.printStackTrace()
                        toast("获取截图失败,请稍后重试")
                        isScreenCutting = false

                        val appMessage = mutableMapOf<String,Any>()
                        appMessage["command"] = "message"
                        appMessage["message"] = "broadcast_showbutton"
                        val jsonStr = Gson().toJson(appMessage)
                        getFragment()!!.postMessage(jsonStr)
                        EventBus.getDefault().post(MessageEvent("", jsonStr,"broadcast_showbutton"))
                    }

                    override fun onComplete() {
                        isScreenCutting = false
                    }
                })
    }
    private  var animationEnd = false
    @JSCommand(command = "appanimation")
    fun onOpenGiftTake(@JSMessage jsonObject: JsonObject) {
        LogUtil.error(null, null, "devlog jsonObject = $jsonObject")
    }

    @JSCommand(command = "jump_oral_result")
    fun jumpOralResultPage(@JSMessage jsonObject: JsonObject) {
        val result = if (jsonObject.has("show_more_result")) jsonObject["show_more_result"].asBoolean else false
        val url = if (jsonObject.has("result_url")) jsonObject["result_url"].asString else ""
        Utils.checkLogin()
    }

    @JSCommand(command = "open_social_zone_page")
    fun openCircle(@JSMessage jsonObject: JsonObject) {
        val url = jsonObject["url"].asString
        val from = if (jsonObject.has("from")) jsonObject["from"].asString else null

    }

    /**
     * Loads the book either from book_item_url or from an inline book_item object. A parse failure
     * on the inline path is only printed.
     */
    @JSCommand(command = "open_listen_detail")
    fun openListenDetail(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
        LogUtil.log("CMD_OPEN_LISTEN_DETAIL-------->", Log.VERBOSE,jsonObject.toString())
        // When the URL is present and non-empty it wins over the inline object.
        if(jsonObject.has("book_item_url") && !TextUtils.isEmpty( jsonObject.get("book_item_url").asString)){
            val request = ApiHandler.baseApi.commonJsonGet(jsonObject.get("book_item_url").asString)
            request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({result -> openListenDetailResult(result) },
                            { e -> LogUtil.error(null, e, "加载失败")
                                toast("加载失败，请重试") })
                    .isDisposed
        }else{
            try {
                val item = Gson().fromJson(jsonObject.get("book_item"), BookListItem::class.java)
                gotoListenDetails(item)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }
    /**
     * Accepts only retcode "SUCC". The book is read from "data" first and from "bookitem" second.
     */
    private fun openListenDetailResult( jsonObject: JsonObject) {
        LogUtil.log("devlog",Log.VERBOSE,"获取用户信息成功:$jsonObject")
        if (jsonObject.has("retcode") && TextUtils.equals(jsonObject["retcode"].asString, "SUCC")) {
            if (jsonObject.has("retcode")) {
                val item:BookListItem? = if(jsonObject.has("data")) Gson().fromJson(jsonObject.get("data"), BookListItem::class.java)
                else if (jsonObject.has("bookitem")) Gson().fromJson(jsonObject.get("bookitem"), BookListItem::class.java)
                else null
                if(item!= null){
                    gotoListenDetails(item)
                }
            }
        }
    }

    /**
     * Saves the book while keeping its existing shelf order. Subclasses can override this to open
     * a detail screen.
     */
    open fun gotoListenDetails(item: BookListItem) {
        BookSdkManager.getInstance()
        BookSdkManager.saveBookWithExistingOrder(item)
    }

    @JSCommand(command = "openbindphoneview")
    fun onOpenBindPhone(@JSMessage jsonObject: JsonObject?) {
        val phone = PreferenceUtil.getStringPref(this, "user_phone", "")
        var deviceId = ""
        if (jsonObject != null && jsonObject.has("description")) {
            deviceId = jsonObject["description"].asString
        }

    }

    /**
     * Refreshes the stored password rules; the preference read afterward has no effect on the
     * result.
     */
    @JSCommand(command = "openchangepwdview")
    fun onOpenChangePwd() {
        requestPwdInfo()
        PreferenceUtil.getStringPref(this, "user_phone", "")
    }

    @JSCommand(command = "openchangephoneview")
    fun onOpenChangePhone() {
    }

    /**
     * No observeOn is set, so savePwdInfo runs on the io thread.
     */
    fun requestPwdInfo() {
        ApiHandler.baseApi.requsetPwdInfo().subscribeOn(Schedulers.io())
                .subscribe({ result -> savePwdInfo(result) }, { e -> LogUtil.error(null, e, e.toString()) })
    }

    /**
     * Stores the password length and message from pwd_control for later display. Only a "SUCC"
     * retcode is stored.
     */
    private fun savePwdInfo(result: JsonObject) {
        if (TextUtils.equals(result["retcode"].asString, "SUCC")) {
            val pwdControl = result["pwd_control"].asJsonObject
            val length = pwdControl["length"].asInt
            val message = pwdControl["message"].asString
            PreferenceUtil.setIntPref(this, "pwd_length", length)
            PreferenceUtil.setStringPref(this, "pwd_message", message)
            LogUtil.log(null, Log.VERBOSE, "保存密码提示信息")
        }
    }

    /**
     * Posts the captcha id and code to the given URL. A "SUCC" result closes nothing and shows
     * nothing; any other result or a network error shows "验证失败".
     */
    fun yanZhengImageCode(url: String, code: String, captchaId: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["captcha_id"] = captchaId
        map["code"] = code
        ApiHandler.baseApi.commonFieldPost(url, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : DefaultObserver<Any>() {
                    override fun onNext(o: Any) {
                        val result = o as JsonObject?
                        if (result != null && result.has("retcode") && result["retcode"].asString == "SUCC") {
                            PreferenceUtil.getStringPref(this@SimpleWebViewActivity, "user_phone", "")
                            return
                        }
                        toast("验证失败")
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        toast("验证失败")
                    }
                })
    }

    /**
     * Round-trips each item through Gson into BookListItem, saves it in its existing order, then
     * reloads it and sets status 3. getbook lists statuses 1 to 4, so added books appear there.
     */
    @JSCommand(command = "addbookshelf")
    fun onAddBook(@JSMessage books: CmdAddBook) {
        for (`object` in books.bookitems) {
            val gson = Gson().toJson(`object`)
            BookSdkManager.getInstance()
            val item = Gson().fromJson(gson, BookListItem::class.java)
            LogUtil.log(BookSdkManager.logTag, Log.VERBOSE, "添加书本: " + item.toString())
            BookSdkManager.saveBookWithExistingOrder(item)

            // 更新状态
            LogUtil.log(BookSdkManager.logTag, Log.VERBOSE,
                    "updateBookStatus:$item, status=3")
            val result = BookSdkManager.findBookById(item.bookid)
            if (null != result && !TextUtils.isEmpty(result.bookid)) {
                result.status = 3
                BookSdkManager.getBookListItemDao().update(result)
            }
        }
    }

    /**
     * The dialog's button runs the payload's action through the fragment, but only when action is
     * present and is not JSON null.
     */
    @JSCommand(command = "alert_member")
    fun alertMember(fragment:AbsFragment,@JSMessage object_:JsonObject){
        val data =   Gson().fromJson(object_, MemberAlertDialogData::class.java)
        val action = DialogUtil.Action()
        action.listener = View.OnClickListener {
            val memberAction = data.action
            if(memberAction!= null&& memberAction !is JsonNull){
                fragment.handleAction(memberAction.toString())
            }
        }
        DialogUtil.showMemberDialog(this,data,action)
    }

    /**
     * Opens a web view dialog for a non-empty url and keeps a reference to it in webViewDialog
     * once shown. is_opacity defaults to true.
     */
    @JSCommand(command = "alert_member_webview")
    fun alertMemberWebView(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
        val webViewUrl = if (jsonObject.has("url")) jsonObject["url"].asString else null
        val opacity = if (jsonObject.has("is_opacity")) jsonObject["is_opacity"].asBoolean else true
        if (!TextUtils.isEmpty(webViewUrl)) {
            DialogUtil.showWebViewDialog(fragment.getLifecycleActivity(), webViewUrl, opacity, object : DialogShowListener {
                override fun onShow(webViewDialog: BaseNiceDialog) {
                    this@SimpleWebViewActivity.webViewDialog = webViewDialog
                }
            })
        }
    }

    /**
     * 切换地区
     *
     * @param jsonObject
     */
    @JSCommand(command = "update_selected_area")
    fun areaSelected(@JSMessage jsonObject: JsonObject) {
        if (jsonObject.has("area_data")) {
            val area_data = jsonObject.get("area_data").asJsonObject
            if (area_data.has("tab_item_id") && area_data.has("area_name")) {
                val tavItemId = area_data.get("tab_item_id").asString
                val areaName = area_data.get("area_name").asString
                val areaChooseEvent = AreaChooseEvent(tavItemId, areaName)
                EventBus.getDefault().post(areaChooseEvent)
            }

        }
    }

    /**
     * Returns the offline package status for an item as JSON, using the same
     * CacheManager.getStatus that playAudio checks for "2".
     */
    @JSCommand(command = "check_downloadresoure")
    fun onCheckDownloadResource(@JSMessage media: CmdMedia): String {
        val status = DownloadStatus()
        status.command = "check_downloadresoure_result"
        status.itemid = media.itemid
        status.parentid = media.parentid
        CacheManager.getInstance()
        status.isdownload = CacheManager.getStatus(media.itemid, media.changetime)
        val gson = Gson()
        return gson.toJson(status, DownloadStatus::class.java)
    }

    @JSCommand(command = "checkFace")
    fun onCheckFace(@JSMessage jsonObject: JsonObject) {
        if (jsonObject.get("planId") != null) {
            jsonObject.get("planId").asString
        }
        PermissionUtil.requestPermission(this, PermissionUtil.Action {
            jsonObject.get("recognitionFailTitle").asString
            jsonObject.get("recognitionSuccessTitle").asString
            jsonObject.get("isFrontCamera").asBoolean
        }, null, "android.permission.CAMERA")
    }

    /**
     * Returns -1 when study timing is disabled. Otherwise it returns stored study time in seconds
     * plus the manager's extra duration: 125000 ms stored with 30 extra gives 155.
     */
    @JSCommand(command = "get_study_time")
    fun onGetStudyTime(): String {
        val map : MutableMap<String,Any> = mutableMapOf()
        map["command"] = "get_study_time"
        var studySeconds = -1L
        if(StudyTimeManager.getInstance().enabled){
            studySeconds = StudyTimeUtil.getStudySeconds(this)/1000L
            studySeconds+=StudyTimeManager.getInstance().extraDuration
        }
        map["duration"] = studySeconds
        return Gson().toJson(map)
    }

    /**
     * group_id is required; the unread count is stored per group and per current user.
     */
    @JSCommand(command = "get_grp_unread")
    fun onGetGroupUnread(@JSMessage jsonObject: JsonObject): String {
        val groupId = jsonObject["group_id"].asString
        val map = HashMap<String, Any?>()
        val unread = PreferenceUtil.getUnreadImMsgCount(this, groupId, Utils.getUserId())
        map["command"] = "get_grp_unread"
        map["group_id"] = groupId
        map["unread"] = unread
        return Gson().toJson(map)
    }

    @JSCommand(command = "hideaudioscore")
    fun onHideAudioScore(fragment: AbsFragment) {
        val container = fragment.recordViewContainer
        container?.hideEngineLayout()
    }

    /**
     * With a book id, lets BookSdkManager handle a book purchase. Without one, it treats the
     * payment as a membership: it posts a refresh event and a local broadcast carrying product_id.
     */
    @JSCommand(command = "paysuccess")
    fun onPaySuccess(@JSMessage success: CmdPaySuccess) {
        Objects.toString(success)
        if (!TextUtils.isEmpty(success.bookid)) {
            BookSdkManager.getInstance().handlePaySuccess(this, success.sdkid, success.bookid, success.type, success.product_type)
        } else {
            EventBus.getDefault().post(DyRefreshEventBuyMenberOpen())
            val intent = Intent("jalrorix.action.pay_result")
            intent.putExtra("product_id", success.product_id)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)

        }
    }

    /**
     * Only records whether the page was opened from the medal button on the account page. Other
     * tracking data is ignored.
     */
    @JSCommand(command = "openview")
    fun onOpenView(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
        if (jsonObject.has("tga_event") && !jsonObject.get("tga_event").asJsonObject.isJsonNull
                && jsonObject.get("tga_event").asJsonObject.has("properties")
                && !jsonObject.get("tga_event").asJsonObject.get("properties").asJsonObject.isJsonNull
                && jsonObject.get("tga_event").asJsonObject.get("properties").asJsonObject.has("button")
                && jsonObject.get("tga_event").asJsonObject.get("properties").asJsonObject.has("page")) {

            run {
                val from = jsonObject.get("tga_event").asJsonObject.get("properties").asJsonObject.get("button").asString
                val to = jsonObject.get("tga_event").asJsonObject.get("properties").asJsonObject.get("page").asString
                if ("我的勋章" == from && "账户" == to) {
                    isUserPageFrom = true
                }
            }
        }
    }

    /**
     * Clearing component and selector lets the intent resolve only through a browsable VIEW match
     * for the URL. startActivity throws when no app can open it.
     */
    @JSCommand(command = "openurl")
    fun onOpenUrl(@JSMessage jsonObject: JsonObject) {
        val url = jsonObject["url"].asString
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    @JSCommand(command = "open_punch_list")
    fun gotoPunchVideoList(@JSMessage jsonObject: JsonObject) {
        val activityTitle = jsonObject.get("title").asString
        val bookId = jsonObject.get("bookid").asString
        val sectionId = jsonObject.get("section_id").asInt
        val defaultSort = if (jsonObject.has("default_sort")) jsonObject.get("default_sort").asString else ""

    }

    @JSCommand(command = "open_video_punch_detail")
    fun gotoPunchVideoDetail(@JSMessage jsonObject: JsonObject) {
        val punchId = jsonObject.get("punch_id").asInt
        val sectionId = jsonObject.get("section_id").asInt
        val firstCommentId = if (jsonObject.has("first_comment_id")) jsonObject.get("first_comment_id").asInt else 0

    }
    @JSCommand(command = "open_short_video")
    fun openShort(@JSMessage object_: JsonObject) {

    }

    /**
     * video_id is effectively required; the -1 default marks it as absent and ends the call. The
     * actual navigation is left to gotoVideoMarketActivity in subclasses.
     */
    @JSCommand(command = "play_short_video")
    fun openShortVideoPage(@JSMessage jsonObject: JsonObject) {
        val logger = CommonLogger
        logger.functionEnter("openShortVideoPage")
        val videoId = if (jsonObject.has("video_id")) jsonObject["video_id"].asInt else -1
        val firstCommentId = if (jsonObject.has("first_comment_id")) jsonObject["first_comment_id"].asInt else -1
        if (videoId == -1) {
            logger.ifExecute("openShortVideoPage_没有id")
            return
        }
        if (jsonObject.has("needloginalert")) {
            jsonObject["needloginalert"].asString
        }
        logger.ifExecute("openShortVideoPage_跳转短视频播放页面")
        gotoVideoMarketActivity(videoId, firstCommentId)
    }

    open fun gotoVideoMarketActivity(videoId: Int, firstCommentId: Int) {
    }

    @JSCommand(command = "play_video")
    fun openCommonVideoPage(@JSMessage jsonObject: JsonObject) {
        val videoUrl: String? = if (jsonObject.has("video_url")) jsonObject["video_url"].asString else ""
        if (jsonObject.has("video_img")) {
            jsonObject["video_img"].asString
        }
        if (videoUrl == null) {
            LogUtil.error(null, null, "视频地址为空")
        }
    }

    /**
     * mp4 and title are required keys. Portrait requests go to onPortraitVideoPlay with only
     * autoplay, close-on-end and seek memory. Landscape requests go to onVideoPlay with the full
     * option set and a callback that relays each player event to the fragment.
     */
    @JSCommand(command = "videoplay")
    fun videoPlay(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
        val url = jsonObject["mp4"].asString
        val title = jsonObject["title"].asString
        // duration is parsed as a float and truncated when passed on: 12.9 becomes 12.
        val duration = if (jsonObject.has("duration")) jsonObject["duration"].asFloat else 0f
        val autoPlay = jsonObject.has("auto_play") && jsonObject["auto_play"].asBoolean
        val seekTime = if (jsonObject.has("seektime")) jsonObject["seektime"].asInt else 0
        val size = if (jsonObject.has("size")) jsonObject["size"].asInt else 0
        val heartsGot = if (jsonObject.has("hearts_got")) jsonObject["hearts_got"].asInt else -1
        val notifyUrl = if (jsonObject.has("notify_url")) jsonObject["notify_url"].asString else null
        val interrupt = if (jsonObject.has("interrupt")) jsonObject["interrupt"].asJsonObject.toString() else null
        val harmonyUrl = if (jsonObject.has("harmony_video_list_url")) jsonObject["harmony_video_list_url"].asString else null
        val playEndClosed = jsonObject.has("play_end_closed") && jsonObject["play_end_closed"].asBoolean
        val portrait = jsonObject.has("play_portrait_screen") && jsonObject["play_portrait_screen"].asBoolean
        val seekSaveMemory = jsonObject.has("seek_save_memory") && jsonObject["seek_save_memory"].asBoolean
        if (portrait) {
            onPortraitVideoPlay(url, autoPlay, playEndClosed, seekSaveMemory)
            return
        }
        onVideoPlay(url, title, autoPlay, seekTime, duration.toInt(), size, heartsGot, notifyUrl, interrupt, harmonyUrl,
                object : AbsFunctionActivity.VideoPlayCallback {
                    override fun onResult(videoUrl: String, event: String, finished: Boolean, data: String) {
                        fragment.notifyVideoState(videoUrl, data, event, finished)
                    }
                })
    }

    @JSCommand(command = "dy_order_list")
    fun openOrderList(fragment: AbsFragment, @JSMessage jsonObject: JsonObject?) {
        Utils.checkLogin()
        if (jsonObject != null) {
            if (jsonObject.has("page_index")) {
                jsonObject.get("page_index").asInt
            }
        }
    }

    @JSCommand(command = "openpopup")
    fun openPop(@JSMessage jsonObject: JsonObject) {
        // The throttle uses the companion-level lastClickTime, so a fast second tap on any
        // instance is ignored.
        if (Utils.isFastClick(lastClickTime)) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        Navigator.openUrl(if (jsonObject.has("url")) jsonObject["url"].asString else "")
    }

    @JSCommand(command = "closepopup")
    fun closePop(@JSMessage jsonObject: JsonObject) {
        EventBus.getDefault().post(CloseViewPopEvent())
    }

    @JSCommand(command = "changetitle")
    fun changeWebTitle(@JSMessage jsonObject: JsonObject) {
        EventBus.getDefault().post(ChangeWebTitleEvent(jsonObject))
    }

    @JSCommand(command = "punch_like_notice")
    fun punchLikeNotice(@JSMessage jsonObject: JsonObject) {
        EventBus.getDefault().post(CampLikeFromWebEvent(jsonObject))
    }

    @JSCommand(command = "materials_show_vip")
    fun closePopMaterials(@JSMessage jsonObject: JsonObject) {
        CommonLogger.functionEnter("closePopMaterials", "cmd:materials_show_vip")
        EventBus.getDefault().post(ClosePopupMaterialsEvent())
    }

    /**
     * Only the hideLoading broadcast name is acted on; other names are ignored.
     */
    @JSCommand(command = "broadcast_action")
    fun handleBroadcastAction(@JSMessage jsonObject: JsonObject) {
        if (jsonObject.has("broadcast_name") && TextUtils.equals("hideLoading", jsonObject["broadcast_name"].asString)) {
            EventBus.getDefault().post(HideLoading())
        }
    }

    /**
     * Shows a sliding web overlay sized by fractions of the screen. If the top activity is another
     * kind of FragmentActivity, the url is just opened there through Navigator. topMargin,
     * leftMargin, widthPercent, heightPercent and bgColor are required, and bgColor must parse as
     * a color or parseColor throws.
     */
    @JSCommand(command = "app_popup")
    fun onAppPopup(@JSMessage jsonObject: JsonObject) {
        val topActivity = ActivityTracker.getTopActivity()
        if (topActivity !is SimpleWebViewActivity && topActivity is FragmentActivity) {
            val element = jsonObject.get("url")
            if (element != null) {
                Navigator.openUrl(element.asString)
            }
            return
        }
        // Blocks removal until the slide-in delay has passed, so the opening tap cannot close the
        // popup at once.
        mPopViewRemoveEnable = false
        val content = if (jsonObject.has("content")) jsonObject["content"].asString else null
        val url = if (jsonObject.has("url")) jsonObject["url"].asString else null
        val topMargin = jsonObject["topMargin"].asFloat
        val leftMargin = jsonObject["leftMargin"].asFloat
        val widthPercent = jsonObject["widthPercent"].asFloat
        val heightPercent = jsonObject["heightPercent"].asFloat
        val bgColor = jsonObject["bgColor"].asString
        val radius = Utils.dp2px(this, 20f).toFloat()
        val radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        // 左上、右上、右下、左下四个圆角
        val corners = floatArrayOf(radius, radius, 0f, 0f)
        // dy_corner_radius gives up to four dp values, in the order top-left, top-right,
        // bottom-right, bottom-left; extra values are ignored. Each corner fills an x and y pair
        // in the eight-value radii that GradientDrawable expects. Without the key, the top corners
        // are 20 dp and the bottom corners are square.
        if (jsonObject.has("dy_corner_radius")) {
            val cornerArray = jsonObject.getAsJsonArray("dy_corner_radius")
            if (cornerArray != null) {
                for (i in 0 until cornerArray.size()) {
                    if (i < 4) {
                        corners[i] = Utils.dp2px(this, cornerArray.get(i).asFloat).toFloat()
                    }
                }
            }
            radii[0] = corners[0]
            radii[1] = corners[0]
            radii[2] = corners[1]
            radii[3] = corners[1]
            radii[4] = corners[2]
            radii[5] = corners[2]
            radii[6] = corners[3]
            radii[7] = corners[3]
        }
        val popView = LayoutInflater.from(this).inflate(diyi.book.R.layout.activity_app_popup, null)
        mPopView = popView
        val appPopFrame = diyi.book.R.id.app_pop_frame
        val frameLayout = popView.findViewById<FrameLayout>(appPopFrame)
        mFrameLayout = frameLayout
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor(bgColor))
        drawable.cornerRadii = radii
        frameLayout.background = drawable
        // Top padding equals the top-left radius, so page content does not draw under the rounded
        // corner.
        frameLayout.setPadding(0, radii[0].toInt(), 0, 0)
        popView.findViewById<View>(diyi.book.R.id.view_dismiss).setOnClickListener { removePopView() }
        val layoutParams = frameLayout.layoutParams as ConstraintLayout.LayoutParams
        // Bias spreads the free space, so dividing by it turns a margin fraction of the screen
        // into a bias. With heightPercent 0.6 and topMargin 0.2, free space is 0.4 and the bias is
        // 0.5, which puts the top edge at 0.2 of the parent.
        layoutParams.verticalBias = topMargin / (1f - heightPercent)
        layoutParams.horizontalBias = leftMargin / (1f - widthPercent)
        layoutParams.matchConstraintPercentWidth = widthPercent
        layoutParams.matchConstraintPercentHeight = heightPercent
        frameLayout.layoutParams = layoutParams
        val popFragment = AbsWebViewFragment()
        popFragment.showType = 2
        popFragment.setup()
        if (!TextUtils.isEmpty(url)) {
            popFragment.loadUrl(url)
        } else {
            popFragment.htmlContent = content
        }
        popFragment.closeListener = object : AbsFragment.CloseListener {
            override fun closeSelf() {
                removePopView()
            }
        }
        val showAtTop = if (jsonObject.has("dy_show_at_top")) jsonObject["dy_show_at_top"].asBoolean else false
        // With dy_show_at_top, the overlay and its fragment are attached to the top activity when
        // that activity is also a SimpleWebViewActivity, and that activity's mPopView is set.
        // Otherwise the overlay is attached here.
        if (showAtTop) {
            val currentTop = ActivityTracker.getTopActivity()
            if (currentTop is SimpleWebViewActivity) {
                (currentTop.findViewById<View>(android.R.id.content) as ViewGroup).addView(mPopView)
                // Setting the top activity's field lets its back handling and removePopView find
                // this overlay.
                currentTop.mPopView = mPopView
                val transaction = currentTop.supportFragmentManager.beginTransaction()
                transaction.replace(appPopFrame, popFragment, "")
                transaction.commitAllowingStateLoss()
            }
        } else {
            (findViewById<View>(android.R.id.content) as ViewGroup).addView(mPopView)
            // The local path uses commit(), which throws if this activity has already saved its
            // state; the top-activity path uses commitAllowingStateLoss.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(appPopFrame, popFragment, "")
            transaction.commit()
        }
        // The frame becomes visible when the slide-in ends. Removal is enabled one second after
        // the start, and again one second after the animation ends.
        val animation = AnimationUtils.loadAnimation(this, diyi.book.R.anim.push_bottom_in)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                mFrameLayout!!.visibility = View.VISIBLE
                popWindoslazyTime(1L)
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })
        frameLayout.clearAnimation()
        frameLayout.startAnimation(animation)
        popWindoslazyTime(1L)
        // Adds the temporary close icon, which disappears once the popup page has loaded.
        closedAppPopFragment(popFragment)
    }

    /**
     * Animates the popup frame to a new height over 150 ms. heightPercent defaults to 0.5 and
     * radiusTop to 20, and both are read only when the popup frame exists.
     */
    @JSCommand(command = "update_alert_height")
    fun onUpdatePopHeight(@JSMessage jsonObject: JsonObject?) {
        val frameLayout = mFrameLayout
        if (jsonObject != null && frameLayout != null) {
            val heightPercent = if (jsonObject.has("heightPercent")) jsonObject["heightPercent"].asFloat else 0.5f
            val radiusTop = if (jsonObject.has("radiusTop")) jsonObject["radiusTop"].asInt else 20
            // The first value of getScreenSize divided by heightPercent, plus four times radiusTop
            // in raw pixels. With 1080, 0.5 and 20, that is 2160 + 80 = 2240.
            var height = (Utils.getScreenSize(this)[0] / heightPercent).toInt() + radiusTop * 4
            // Capped at 90 percent of the second screen value. With 2400 the cap is 2160, so 2240
            // becomes 2160.
            if (height > Utils.getScreenSize(this)[1] * 0.9f) {
                height = (Utils.getScreenSize(this)[1] * 0.9f).toInt()
            }
            LogUtil.error(null, null, "devlog height = $height")
            val animator = ValueAnimator.ofInt(frameLayout.height, height)
            animator.addUpdateListener { valueAnimator ->
                mFrameLayout!!.layoutParams.height = valueAnimator.animatedValue as Int
                mFrameLayout!!.requestLayout()
            }
            animator.duration = 150L
            animator.start()
            return
        }
        LogUtil.error(null, null, "devlog mFrameLayout 为空 或者  jsonObject 为空 ")
    }

    private fun onCreateVideoShow(url: String) {
        if (!Utils.isInitialized()) {
            Utils.init()
        }
    }

    private fun handleFirstFrame(url: String) {
        MediaMetadataRetriever()
    }

    private fun startVideoProcess(bookId: String) {
    }

    private fun unRegisterGyReceiver() {
    }

    /**
     * grade_item is saved as the current grade and broadcast. Any parse or cast failure is logged
     * and changes nothing.
     */
    @JSCommand(command = "change_grade")
    fun changeGrade(@JSMessage object_: JsonObject) {
        try {
            val grade = object_.get("grade_item").asJsonObject
            if (grade != null) {
                val item = Gson().fromJson(grade, SysConfig.GradeItem::class.java)
                ActivityTracker.saveGradeItem(this, item)
                EventBus.getDefault().post(GradeChangeEvent(item, false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error("handleJsonMessage---->", null,e.toString())
        }

    }

    /**
     * Acts on the shared player directly: hide and show toggle the control bar, play and pause set
     * playWhenReady, and stop stops playback. Unknown statuses are ignored.
     */
    @JSCommand(command = "playoperate")
    fun playOperate(@JSMessage audioScore: CmdPlayAudio) {
        val playstatus = audioScore.playstatus
        when (playstatus) {
            "hide" -> hideAudioLayout()
            "play" -> exoAudioPlayer!!.setPlayWhenReady(true)
            "show" -> showAudioLayout()
            "stop" -> exoAudioPlayer!!.stop()
            "pause" -> exoAudioPlayer!!.setPlayWhenReady(false)
        }
    }

    /**
     * Empty URLs are ignored. After playback starts, shows the tip if one was given. If the
     * notification receiver is registered and the track has a name, it also refreshes the
     * notification as playing.
     */
    @JSCommand(command = "playaudio")
    fun onPlayAudio(fragment: AbsFragment, @JSMessage audioScore: CmdPlayAudio) {
        if (TextUtils.isEmpty(audioScore.url)) {
            return
        }

        playAudio(fragment, audioScore.url, audioScore.index, audioScore.begintime, audioScore.endtime, audioScore.mode, audioScore.itemid, audioScore.changetime)
        if (audioFragment != null && !TextUtils.isEmpty(audioScore.tipname)) {
            audioFragment!!.showAudioTip(audioScore.tipname)
        }
        if (audioFragment != null && !TextUtils.isEmpty(audioFragment!!.audioName) &&  mAudioPlayReceiver != null) {
            val audioPlayEvent = AudioPlayEvent(10, 1002)
            audioPlayEvent.audioName = audioFragment!!.audioName
            EventBus.getDefault().post(audioPlayEvent)
            AudioNotification.show(this, true, mPreviousEnabled, mNextEnabled, mBitmapCover, audioFragment!!.audioName)
        }
    }

    @JSCommand(command = "mediadownload")
    fun onStartMediaDownload(@JSMessage media: CmdMedia) {

    }

    /**
     * Reuses the cached file unless recache is set. Otherwise it downloads into the same cache
     * path, which playAudio later reads. Results are sent to the fragment as downloadfinish or
     * downloaderror, but only while the activity is not finishing. With no network, it shows a
     * toast instead.
     */
    @JSCommand(command = "download")
    fun download(fragment: AbsFragment, @JSMessage cmd: CmdDownload) {
        if (TextUtils.isEmpty(cmd.url)) {
            return
        }
        val file = FileUtil.getCacheFile(this, cmd.url)
        // An existing file counts as done even without checking its size; playAudio deletes empty
        // cache files on its own.
        if (!cmd.recache && file.exists()) {
            LogUtil.log(TAG, Log.VERBOSE, "[download] cached: $file")
            fragment.notifyState(cmd.url, "downloadfinish")
            return
        }
        if (NetworkUtil.isNetworkAvailable(this)) {
            Downloader.download(this, cmd.url, file.absolutePath, object : Downloader.Callback {
                override fun onComplete(success: Boolean) {
                    if (!isFinishing) {
                        if (success) {
                            LogUtil.log(null, Log.DEBUG, "[download] success")
                            fragment.notifyState(cmd.url, "downloadfinish")
                            return
                        }
                        fragment.notifyState(cmd.url, "downloaderror")
                        LogUtil.error(null, null, "[download] error")
                    }
                }

                override fun onProgress(progress: Long, total: Long) {
                    LogUtil.log(null, Log.DEBUG, "[download] $progress/$total")
                }

                override fun onCancel() {
                    LogUtil.log(null, Log.DEBUG, "[download] canceled")
                }

                override fun onStart() {
                    LogUtil.log(null, Log.DEBUG, "[download] started")
                }
            })
            return
        }
        toast("无网络，无法下载资源")
        LogUtil.error(TAG, null, "[download] no network")
    }

    /**
     * Lists books with status 1 to 4, newest add_time first. An empty result returns "{}", an
     * object, rather than an empty array.
     */
    @JSCommand(command = "getbook")
    fun getDownloadedBooks(): String {
        BookSdkManager.getInstance()
        val downloadedBookItems = BookSdkManager.getBookListItemDao().queryBuilder()
                .where(BookListItemDao.Properties.Status.`in`(1, 2, 3, 4))
                .orderDesc(BookListItemDao.Properties.Add_time).build().list()
        return if (!downloadedBookItems.isEmpty()) {
            Gson().toJson(downloadedBookItems)
        } else "{}"
    }

    /**
     * Reports one state per package: 2 when installed, 3 when a downloaded file exists, 1 with
     * saved progress when a download is recorded, and 0 otherwise. Every queried name is also
     * merged into the saved package_list set.
     */
    @JSCommand(command = "query_apps")
    fun onQueryApps(@JSMessage pkg: CmdDownloadPkg): String {
        val array = JsonArray()
        val newPackages = HashSet<String>()
        val savedPackages = PreferenceUtil.getStringSetPref(this, "package_list")
        for (packageName in pkg.packages) {
            // Names not already in the saved set are collected and merged with the old set before
            // saving, so the set only grows.
            if (savedPackages == null || !savedPackages.contains(packageName)) {
                LogUtil.log(null, Log.VERBOSE, "保存白名单：$packageName")
                newPackages.add(packageName)
            }
            val item = JsonObject()
            if (Utils.isAppInstalled(this, packageName)) {
                PreferenceUtil.setPackageDownloadState(this, packageName, 2)
                item.addProperty("state", 2)
                item.addProperty("progress", 100)
            } else if (getPackageDownloadFile(packageName) != null && getPackageDownloadFile(packageName)!!.exists()) {
                PreferenceUtil.setPackageDownloadState(this, packageName, 3)
                item.addProperty("state", 3)
                item.addProperty("progress", 100)
            } else if (PreferenceUtil.getPackageDownloadState(this, packageName) == 1) {
                val progress = PreferenceUtil.getPackageDownloadProgress(this, packageName)
                item.addProperty("state", 1)
                item.addProperty("progress", progress)
            } else {
                item.addProperty("state", 0)
                item.addProperty("progress", 0)
            }
            item.addProperty("packageName", packageName)
            array.add(item)
        }
        if (savedPackages != null) {
            newPackages.addAll(savedPackages)
        }
        PreferenceUtil.setStringSetPref(this, "package_list", newPackages)
        return array.toString()
    }

    @JSCommand(command = "pausepackage")
    fun pausePackage(@JSMessage pkg: CmdDownloadPkg) {
        if (downloadTask.containsKey(pkg.packageName)) {
            // cancel(true) lets the task be interrupted while running. The entry is removed so a
            // later query does not find a stale task.
            downloadTask[pkg.packageName]!!.cancel(true)
            downloadTask.remove(pkg.packageName)
        }
    }

    /**
     * Posts the "yes" action object when the package checked here is installed and the "no" object
     * when it is not. A missing branch posts nothing.
     */
    @JSCommand(command = "is_jalrorix_installed")
    fun isInstalledJalroRix(@JSMessage jsonObject: JsonObject?) {
        if (jsonObject == null) return
        val isInstalled = Utils.isAppInstalled(this, "com.valletix.jalrorix")
        if (isInstalled) {
            if (jsonObject.has("yes")) {
                val yes = jsonObject.get("yes").asJsonObject
                EventBus.getDefault().post(HandleActionsEventShareMiniProgram(yes))
            }
        } else {
            if (jsonObject.has("no")) {
                val no = jsonObject.get("no").asJsonObject
                EventBus.getDefault().post(HandleActionsEventShareMiniProgram(no))
            }
        }
    }
    @JSCommand(command = "showtips")
    fun showTips(@JSMessage jsonObject: JsonObject) {
        val content = jsonObject["content"].asString
        toast(content)
    }
    /**
     * Converts a repeat count into SoundPool's loop argument. repeats 3 gives loop 2, which plays
     * three times; 0 or less gives -1, which loops until stopped. A soundid of 0 skips playback,
     * and vibration can be requested on its own.
     */
    @JSCommand(command = "play_effect_audio")
    fun playSound(@JSMessage music: CmdBgMusic) {
        var loop = music.repeats
        if (loop > 0) {
            loop -= 1
        } else {
            loop = -1
        }
        val soundId = music.soundid
        if (soundId != 0) {
            onPlaySound(soundId, loop)
        }
        if (music.vibrate) {
            vibrator()
        }
    }

    /**
     * Plays at full left and right volume, priority 0 and normal rate. An id missing from musicId
     * looks up as 0.
     */
    private fun onPlaySound(id: Int, loop: Int) {
            soundPool!!.play(musicId.get(id), 1f, 1f, 0, loop, 1f)
    }
    /**
     * Converts repeats the same way as playSound, then plays from the cache at once if the file is
     * there. Otherwise it downloads first. The local path becomes the pool key, so
     * control_background_audio must send the same url to reach this player.
     */
    @JSCommand(command = "play_background_audio")
    fun downloadAndPlayBgMusic(@JSMessage music: CmdBgMusic) {
        if (TextUtils.isEmpty(music.url)) {
            return
        }

        var loop = music.repeats
        if (loop > 0) {
            loop -= 1
        } else {
            loop = -1
        }
        val audioFile = FileUtil.getCacheFile(this, music.url)
        val localUrl = audioFile.absolutePath
        val volume = music.volume
        if (audioFile.exists()) {
            onPlayBgMusic(localUrl, loop, volume)
            return
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            toast("当前无网络")
            return
        }
        val repeats = loop

        Downloader.download(this, music.url, audioFile.absolutePath, object : Downloader.Callback {
            override fun onStart() {

            }

            override fun onProgress(progress: Long, total: Long) {

            }

            override fun onComplete(success: Boolean) {
                if (isFinishing) {
                    return
                }

                // The download is dropped when it failed or when the base class reports the
                // activity as stopped, so music does not start in the background.
                if (!success || isStopped) {
                    return
                }
                onPlayBgMusic(localUrl, repeats, volume)
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Remembers the track for onResume, then reuses a pooled player when one exists. A new path
     * creates and loads a player. A STOPPED player is prepared again asynchronously, and an IDLE
     * or ERROR player is reloaded. A player already preparing or playing only gets its loop count
     * updated.
     */
    private fun onPlayBgMusic(url: String, repeats: Int, volume: Float) {
        mCurrentBgMusic = url
        mCurrentLoop = repeats
        mCurrentVolume = volume
        if (!mediaPlayerPool!!.players.containsKey(url)) {
            val sound = MediaPlayerPool.PooledPlayer(repeats, volume)
            mediaPlayerPool!!.players[url] = sound
            sound.load(url)
        } else {
            val sound = mediaPlayerPool!!.players[url]
            sound!!.loopCount = repeats
            val state = sound.state
            // onStopPlayBgMusic leaves players in IDLE, so a resume after pause takes the reload
            // branch below rather than this one.
            if (state == MediaPlayerPool.State.STOPPED) { // 暂停后重新预加载
                sound.state = MediaPlayerPool.State.PREPARING
                sound.player.prepareAsync()
            } else if (state == MediaPlayerPool.State.IDLE || state == MediaPlayerPool.State.ERROR) {
                // 释放再加载
                sound.load(url)
            }
        }
    }

    /**
     * Maps the url to the same cache path used as the pool key. "stop" also forgets the track so
     * onResume does not restart it; "volume" sets both channels. Other operations are ignored.
     */
    @JSCommand(command = "control_background_audio")
    fun controlBgMusic(@JSMessage music: CmdBgMusic){
        val audioFile =  FileUtil.getCacheFile(this, music.url)
        if ("stop" == music.operation) {
            onStopPlayBgMusic(audioFile.absolutePath, true)
        } else if ("volume" == music.operation) {
            onSetBgMusicVolume(audioFile.absolutePath, music.volume)
        }
    }
    private fun onSetBgMusicVolume(url: String, volume: Float) {

            if (mediaPlayerPool!!.players.containsKey(url)) {
                mediaPlayerPool!!.players[url]!!.player.setVolume(volume, volume)
            }
    }

    /**
     * Stops only a STARTED player, then resets it to idle. shouldCleanOp is false from onPause,
     * which keeps mCurrentBgMusic so onResume can resume the track.
     */
    private fun onStopPlayBgMusic(url: String, shouldCleanOp: Boolean) {

            if (mediaPlayerPool!!.players.containsKey(url)) {
                val sound = mediaPlayerPool!!.players[url]
                val state = sound!!.state
                if (state == MediaPlayerPool.State.STARTED) {
                    sound.player.stop()
                }
                sound.player.reset()
                sound.state = MediaPlayerPool.State.IDLE
            }

        if (shouldCleanOp) {
            mCurrentBgMusic = null
        }
    }

    /**
     * Does nothing without a network; otherwise it checks login and fetches user info.
     */
    @JSCommand(command = "goto_user_info")
    fun openUserInfo() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            Utils.checkLogin()
            getDiYiUserInfo()
        }
    }

    /**
     * 获取用户信息
     */
    private fun getDiYiUserInfo() {

        run {
            val mImitateObservable = ApiHandler.baseApi.commonJsonGet(HostManager.getBaseUrl() + "/dy/get_userinfo")
            mImitateObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { result -> logUserInfoSuccess(result) },

                            { e -> logUserInfoError(e) })
                    .isDisposed
        }

    }
    private fun logUserInfoSuccess( result:JsonObject ) {
        LogUtil.log(TAG, Log.VERBOSE,"获取用户信息成功:$result")
        if (result.has("retcode")) {
            TextUtils.equals(result.get("retcode").asString, "SUCC")
        }
    }

    private fun logUserInfoError(e: Throwable) {
        Utils.showToast(this, "获取用户信息失败，请重试")
        LogUtil.error(TAG, e,"获取用户信息失败")
    }

    @JSCommand(command = "playcontrol")
    fun onPlayControl(fragment: AbsFragment, @JSMessage jsonObject: CmdPlayAudio) {
        onPlayAudio(fragment, jsonObject)
    }
    @JSCommand(command = "open_exercise_camera")
    fun gotoexercise(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
        Gson().fromJson<CMDExercese>(jsonObject, CMDExercese::class.java)
    }
    /**
     * Passes through handleRequestAction, which may append a grade parameter before fetching the
     * action.
     */
    @JSCommand(command = "request_action")
    fun requestAction(fragment: AbsFragment,@JSMessage jsonObject: JsonObject){
        handleRequestAction(jsonObject)
    }

    private fun handleRequestAction(jsonObject: JsonObject) {
        val read = Gson().fromJson(jsonObject, CmdClickRead::class.java)
        if (read.needgrade) {
            // Appends an empty grade parameter using the right separator: "a/b" becomes
            // "a/b?grade=" and "a/b?x=1" becomes "a/b?x=1&grade=".
            read.url = if (read.url.contains("?")) read.url + "&grade=" else read.url + "?grade="
        }
        onRequestAction(read.url)
    }

    /**
     * Fetches an action description and re-dispatches its command through handleJsonMessage. Only
     * retcode "SUCC" with an action object that has a non-empty command is acted on. Progress
     * hides on completion or error, and errors show a toast.
     */
    open fun onRequestAction(url: String) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            toast("无网络，请检查网络后重试")
            return
        }
        showProgress("正在加载数据...")
        val request = ApiHandler.baseApi.commonJsonGet(url)
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                        hideProgress()
                    }

                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(o: Any) {
                        val responseJsonObject = o as JsonObject
                        LogUtil.log("iconAction--------->",Log.VERBOSE,responseJsonObject.toString())
                        val retcode = if (responseJsonObject.has("retcode")) responseJsonObject["retcode"].asString else ""
                        if (retcode == "SUCC") {
                            val actionJsonObject = if (responseJsonObject.has("action")) responseJsonObject["action"].asJsonObject else null
                            if (actionJsonObject != null) {
                                val command = ((if (actionJsonObject.has("command")) actionJsonObject["command"]?.asString else "") as String)
                                var bookId: String? = null
                                if (actionJsonObject.has("bookid")) bookId = actionJsonObject["bookid"].asString
                                if (!TextUtils.isEmpty(command)) {
                                    // opentape is rewritten as an app_action named opentape. It
                                    // then passes through appAction, which runs the login check
                                    // before dispatching it under its name.
                                    if (command == "opentape") {
                                        actionJsonObject.remove(COMMAND_COMMAND)
                                        actionJsonObject.addProperty(COMMAND_COMMAND, "app_action")
                                        actionJsonObject.addProperty("name", "opentape")
                                    }
                                    handleJsonMessage(actionJsonObject.toString())
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtil.error(null,e,"加载失败")
                        hideProgress()
                        toast("加载失败，请重试")
                    }
                })
    }
    /**
     * Builds the upload result for the page. obj_id is always included. A compressed image is
     * embedded as a base64 JPEG data URI under real_url, and each other field is added only when
     * non-empty.
     */
    private fun onFileUploadByHttp(callback: JSCallback, obj_id: String?, web_url: String?, object_key: String?, img_url_compress: String?, img_name: String?, filesource: String?, take_time: String?, gpsinfo: String?, device: String?) {
        val `object` = JsonObject()
        `object`.addProperty("obj_id", obj_id)
        if (!TextUtils.isEmpty(img_url_compress)) {
            `object`.addProperty("real_url", "data:image/jpg;base64,$img_url_compress")
        }
        if (!TextUtils.isEmpty(web_url)) {
            `object`.addProperty("web_url", web_url)
        }
        if (!TextUtils.isEmpty(object_key)) {
            `object`.addProperty("object_key", object_key)
        }
        if (!TextUtils.isEmpty(img_name)) {
            `object`.addProperty("img_name", img_name)
        }
        if (!TextUtils.isEmpty(filesource)) {
            `object`.addProperty("filesource", filesource)
        }
        if (!TextUtils.isEmpty(take_time)) {
            `object`.addProperty("take_time", take_time)
        }
        if (!TextUtils.isEmpty(gpsinfo)) {
            `object`.addProperty("gpsinfo", gpsinfo)
        }
        if (!TextUtils.isEmpty(device)) {
            `object`.addProperty("device", device)
        }
        callback.apply(`object`)
    }

    /**
     * Returns the MAC address, the device model, the time in epoch seconds, and an MD5 signature
     * over the MAC, the time and a constant salt. A cached value under macAddress is used first.
     * Debug builds throw when privacy consent is missing, so the check fails loudly before any
     * device id is read.
     */
    @JSCommand(callback = "message", command = "query_mac_address")
    fun getMacAddress(callback: JSCallback) {
        val cacheMap = "macAddress"
        var macAddress = PreferenceUtil.getStringPref(this, cacheMap, null)
        if (SDKController.DEBUG) {
            if (!PreferenceUtil.isPrivacyAgreed(this)) {
                throw IllegalStateException("隐私不合规：未同意之前不能获取设备Mac地址，请自查")
            }
        }
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = DeviceUtil.getWlanMacAddress()
        }
        LogUtil.log(TAG, Log.VERBOSE,"获取的mac地址：$macAddress")
        val `object` = JsonObject()
        `object`.addProperty("message", "postmacaddress")
        `object`.addProperty("mac", macAddress)
        `object`.addProperty("model", Build.MODEL)
        val time = System.currentTimeMillis() / 1000
        val sign = HashUtils.md5(macAddress + time + "SIGN_SALT")
        `object`.addProperty("time", time)
        `object`.addProperty("sign", sign)
        callback.apply(`object`)
    }

    /**
     * The scan type defaults to 1. The result text and barcode format go back through the
     * postscanQRCode callback.
     */
    @JSCommand(callback = "postscanQRCode", command = "scanQRCode")
    fun onScanCode(callback: JSCallback, @JSMessage jsonObject: JsonObject) {
        val scanType = if (jsonObject.has("type")) jsonObject["type"].asInt else 1
        onStartScanner(object : AbsFunctionActivity.ScanCallback {
            override fun onResult(res: String, format: String) {
                val result = JsonObject()
                result.addProperty("res", res)
                result.addProperty("format", format)
                callback.apply(result)
            }
        }, scanType)
    }

    @JSCommand(callback = "postscanQRCode", command = "computeruser")
    fun onGoToPc(callback: JSCallback) {
    }

    @JSCommand(callback = "updatecontactsresult", command = "updatecontacts")
    fun onUpdateContact(callback: JSCallback) {
    }

    /**
     * Missing position and size values default to -1, and style defaults to "1". The timer starts
     * from the current top activity for a result, so that activity's onActivityResult receives it,
     * not necessarily this one.
     */
    @JSCommand(command = "open_timer_page")
    fun gotoTimerPage(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
        val duration = if (jsonObject.has("time")) jsonObject["time"].asInt else 0
        val x = if (jsonObject.has("xposition")) jsonObject["xposition"].asInt else -1
        val y = if (jsonObject.has("yposition")) jsonObject["yposition"].asInt else -1
        val wSize = if (jsonObject.has("w_size")) jsonObject["w_size"].asInt else -1
        val hSize = if (jsonObject.has("h_size")) jsonObject["h_size"].asInt else -1
        val controId = if (jsonObject.has("contro_id")) jsonObject["contro_id"].asInt else -1
        val style = if (jsonObject.has("style")) jsonObject["style"].asString else "1"
        val timerJson = if (jsonObject.has("default_gson")) jsonObject["default_gson"].asString else null
        val needLoginAlert:String = (if (jsonObject.has("needloginalert")) jsonObject["needloginalert"].asString else "")
        if ("true" == needLoginAlert) {
            Utils.checkLogin()
        }
        val intent1 = Intent(applicationContext, TimerComponentActivity::class.java)
        intent1.putExtra("intent_time_cout", duration)
        intent1.putExtra("xposition", x)
        intent1.putExtra("yposition", y)
        intent1.putExtra("w_size", wSize)
        intent1.putExtra("h_size", hSize)
        intent1.putExtra("contro_id", controId)
        intent1.putExtra("default_gson", timerJson)
        intent1.putExtra("style", style)
        ActivityTracker.getTopActivity().startActivityForResult(intent1, 9752)
    }

    @JSCommand(command = "open_clock_in")
    fun gotoClockIn(fragment: AbsFragment, @JSMessage jsonObject: JsonObject) {
        gotoClockIn(Gson().fromJson(jsonObject, ClockInRequestModel::class.java))
    }

    /**
     * Copies the model into extras; note that page_id goes under "pageid" and interaction_node_id
     * under "controllid".
     */
    fun gotoClockIn(model: ClockInRequestModel) {
        val intent = Intent(this, ClockINActivity::class.java)
        intent.putExtra("kind", model.kind)
        intent.putExtra("bookid", model.bookid)
        intent.putExtra("pageid", model.page_id)
        intent.putExtra("controllid", model.interaction_node_id)
        intent.putExtra("section_id", model.section_id)
        intent.putExtra("section_name", model.section_name)
        intent.putExtra("section_sub_name", model.section_sub_name)
        startActivity(intent)
    }

    @JSCommand(command = "take_notes_guide")
    fun takeNotesGuide(@JSMessage jsonObject: JsonObject) {
        val bookid = if (jsonObject.has("bookid")) jsonObject.get("bookid").asString else ""
        EventBus.getDefault().post(TakeNotesGuideEvent(bookid))
    }
    @JSCommand(command = "setupOldDevice")
    fun setDeviceOld(@JSMessage jsonObject: JsonObject) {

    }
    @JSCommand(command = "eq_test")
    fun onDetectDevice() {

    }
    @JSCommand(command = "uploaddnsinfo")
    fun onReportDnsInfo() {
    }

    @JSCommand(command = "setting_all")
    fun onOpenSettingAll() {
    }

    @JSCommand(command = "openloginview")
    fun onOpenLogin() {
        Navigator.toLogin(null, null, null)
    }

    @JSCommand(command = "login_im")
    fun onLoginIM() {
        LogUtil.error(null, null, "IM已去除 该命令已失效")
    }

    @JSCommand(command = "del_imfriend")
    fun onDelImFriend(@JSMessage jsonObject: JsonObject) {
        delImFriend(if (jsonObject.has("identifier")) jsonObject["identifier"].asString else null)
    }

    private fun delImFriend(identifier: String?) {
        LogUtil.error(null, null, "devlog IM已去除 该方法已失效 ")
    }

    protected open fun onOpenIM(im: CmdIM) {
        LogUtil.error(null, null, "devlog IM已去除 该方法已失效 ")
    }

    protected open fun onMedalReceive(jsonObject: JsonObject) {
    }

    protected open fun onOpenFile(jsonObject: JsonObject) {
    }

    @JSCommand(command = "uploadlog")
    fun onUploadLog(logFragment: AbsFragment) {
        this.logFragment = logFragment
    }

    /**
     * Only stores the callback; worksUploadResult uses it later to report the outcome.
     */
    @JSCommand(callback = "worksuploadresult", command = "worksupload")
    fun onWorksUpload(workUploadCallback: JSCallback, @JSMessage upload: CmdWorkUpload) {
        this.workUploadCallback = workUploadCallback
    }

    /**
     * The score's parmers field supplies the OSS token used for the upload.
     */
    @JSCommand(command = "audioupload")
    fun onAudioScoreUpload(fragment: AbsFragment, @JSMessage score: CmdAudioScore) {
        uploadAudioScore(fragment, score.localpath, score.activityid, score.parmers)
    }

    /**
     * Shows the scoring UI, wires its start and stop buttons to onStartAudioScore and
     * onStopAudioScore, sets up the record callback, and then initialises the engine. coreType
     * maps as follows: en without sent or word is paragraph; en with sent or word is phrases; cn
     * with word is word_cn; cn with raw content is raw_cn; other cn is phrases_cn. Any other
     * prefix keeps the previous coreType.
     */
    @JSCommand(command = "audioscore")
    fun onShowAudioScore(fragment: AbsFragment, @JSMessage score: CmdAudioScore) {
        audioFileUploadHelper = FileUploadHelper()
        fragment.showAudioScore(score, object : AbsFragment.AudioScoreListener {
            override fun onStartScore() {
                onStartAudioScore(score)
            }

            override fun onStopScore() {
                onStopAudioScore()
            }
        })
        fragment.recordViewContainer?.setRecordCallback(SimpleWebViewActivityRecordCallback(this, fragment, score))
        if (!TextUtils.isEmpty(score.coreType)) {
            if (score.coreType.startsWith("en")) {
                if (!score.coreType.contains("sent") && !score.coreType.contains("word")) {
                    coreType = "paragraph"
                } else {
                    coreType = "phrases"
                }
            } else if (score.coreType.startsWith("cn")) {
                if (score.coreType.contains("word")) {
                    coreType = "word_cn"
                } else if (EvaluationUtil.isRaw(score.content)) {
                    coreType = "raw_cn"
                } else {
                    coreType = "phrases_cn"
                }
            }
        }
        onAudioScoreInit(fragment, score)
    }

    /**
     * Remembers the text being scored; result callbacks copy it into every result they return.
     */
    @JSCommand(command = "audioscoreinit")
    fun onAudioScoreInit(fragment: AbsFragment, @JSMessage score: CmdAudioScore) {
        val coreType = score.coreType
        evaluationText = score.content
        initAudioScore(fragment, score)
    }

    /**
     * Creates the engine with a listener that forwards volume, init, cancel and results to the
     * fragment. The type mapping matches onShowAudioScore except that there is no raw_cn case, and
     * score.type is used when nothing matches. For example, "en.sent.score" becomes phrases.
     */
    private fun initAudioScore(fragment: AbsFragment, score: CmdAudioScore) {
        val listener = object : EvalEngine.EvalListener {
            override fun onVolume(volume: Int) {
                val container = fragment.recordViewContainer
                container?.setVolume(volume)
            }

            override fun onCanceled() {
                val result = EvalResult()
                result.type = score.type
                result.content = evaluationText
                result.enginetype = score.enginetype
                // userCanceled separates a cancel made by the user from one caused by an outside
                // interruption.
                result.result_type = if (userCanceled) "cancel" else "extinterrupt"
                fragment.onEvalResult(result)
            }

            override fun onResult(o: Any) {
                val result = o as EvalResult
                result.type = score.type
                result.content = evaluationText
                result.enginetype = score.enginetype
                fragment.onEvalResult(result)
                // Scores with a version other than 2 also get the raw result JSON posted to the
                // page.
                if (score.version != 2) {
                    fragment.postMessage(Gson().toJson(o))
                }
            }

            override fun onEvalErr(code: Int, message: String) {}

            override fun onEvalTimeout() {}

            override fun onInitResult(success: Boolean, code: Int, message: String) {
                fragment.onEvalInit(success)
            }

            override fun onRecordStop() {}
        }
        val evalType: String? = if (!TextUtils.isEmpty(score.coreType)) {
            if (score.coreType.startsWith("en")) {
                if (!score.coreType.contains("sent") && !score.coreType.contains("word")) "paragraph" else "phrases"
            } else if (score.coreType.startsWith("cn")) {
                if (score.coreType.contains("word")) "word_cn" else "phrases_cn"
            } else {
                null
            }
        } else {
            null
        }
        initEngineNoUI(evalType ?: score.type, score.enginetype, score.userid, listener, false)
    }

    /**
     * After microphone permission is granted, applies the chosen evaluation type, pauses the
     * shared player so it is not recorded, and starts the engine. A refusal does nothing.
     */
    @JSCommand(command = "startaudioscore")
    fun onStartAudioScore(@JSMessage score: CmdAudioScore) {
        evaluationText = score.content
        PermissionUtil.requestPermission(this, PermissionUtil.Action {
            val coreType = this.coreType
            if (coreType != null) {
                setEvalType(coreType)
            }
            exoAudioPlayer!!.setPlayWhenReady(false)
            startEngine(evaluationText, score.type)
        }, null, "android.permission.RECORD_AUDIO")
    }

    @JSCommand(command = "endaudioscore")
    fun onStopAudioScore() {
        stopEngine()
    }

    /**
     * When online, only makes sure microphone permission is requested. When offline, shows one of
     * three offline messages picked at random.
     */
    @JSCommand(command = "open_audio_score")
    fun onOpenAudioScore(@JSMessage score: CmdAudioScore) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            openAudioScore(score.url, score.type, score.enginetype, score.book_id, score.page_no, score.extra,
                    score.pages, score.index, score.score_type)
            return
        }
        val random = Random()
        toast(arrayOf("盒子发现您网络不见啦，快去找找！",
                "您的网络已中断/ 网络已断开，请重新连接",
                "网络有点差哦，建议换个网络环境试一下")[random.nextInt(3)])
    }

    @JSCommand(command = "open_chinese_test")
    fun onOpenChineseTest(@JSMessage score: CmdAudioScore) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            openChineseTest(score.coreType, score.enginetype, score.book_id, score.match_id, score.title, score.index,
                    score.score_type, score.pages)
            return
        }
        val random = Random()
        toast(arrayOf("盒子发现您网络不见啦，快去找找！",
                "您的网络已中断/ 网络已断开，请重新连接",
                "网络有点差哦，建议换个网络环境试一下")[random.nextInt(3)])
    }

    private fun openAudioScore(url: String?, type: String?, engineType: String?, bookId: String?, pageNo: String?, extra: String?,
                               pages: ArrayList<CmdAudioScore.Page>?, index: Int, scoreType: String?) {
        if (!PermissionUtil.hasPermission(this, "android.permission.RECORD_AUDIO")) {
            PermissionUtil.requestPermission(this, PermissionUtil.Action { }, null, "android.permission.RECORD_AUDIO")
        }
    }

    private fun openChineseTest(coreType: String?, engineType: String?, bookId: String?, matchId: String?, title: String?,
                                index: Int, scoreType: String?, pages: ArrayList<CmdAudioScore.Page>?) {
        if (!PermissionUtil.hasPermission(this, "android.permission.RECORD_AUDIO")) {
            PermissionUtil.requestPermission(this, PermissionUtil.Action { }, null, "android.permission.RECORD_AUDIO")
        }
    }

    /**
     * Starts an mp3 recording and returns JSON with errorcode 0 on success or 1 on failure.
     * Without permission it asks and fails at once. A failed or throwing audio test releases the
     * recorder and shows an error dialog. Otherwise it records into the activity's mp3 file and
     * schedules an automatic stop.
     */
    @JSCommand(command = "startrecord")
    fun onStartRecord(recordFragment: AbsFragment, @JSMessage record: CmdRecord): String {
        this.recordFragment = recordFragment
        initAudioUtil(null)
        val map = HashMap<String, Any?>()
        val gson = Gson()
        val hasPermission = PermissionUtil.hasPermission(this, "android.permission.RECORD_AUDIO")
        val errorCode = 1
        if (!hasPermission) {
            PermissionUtil.requestPermission(this, PermissionUtil.Action { }, null, "android.permission.RECORD_AUDIO")
            map["errorcode"] = errorCode
            map["errormsg"] = "请检查是否已开启了录音权限以及录音机是否被占用"
            return gson.toJson(map)
        }
        try {
            // testAudio must return a positive value; zero, a negative value or an exception all
            // count as the recorder being unavailable.
            if (testAudio() <= 0) {
                map["errorcode"] = errorCode
                map["errormsg"] = ""
                releaseRecorder()
                showErrorDialog("请检查是否已开启了录音权限以及录音机是否被占用", false)
                return gson.toJson(map)
            }
        } catch (e: Exception) {
            map["errorcode"] = errorCode
            map["errormsg"] = ""
            releaseRecorder()
            showErrorDialog("请检查是否已开启了录音权限以及录音机是否被占用", false)
            return gson.toJson(map)
        }
        activityid = record.activityid
        val mp3File = getMp3File()
        if (mp3File != null) {
            try {
                startMp3(mp3File, record.maxduration)
                map["errorcode"] = 0
                map["errormsg"] = ""
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                map["errorcode"] = errorCode
                map["errormsg"] = e.message
            }
        } else {
            map["errorcode"] = errorCode
            map["errormsg"] = "无法创建录音文件"
        }
        return gson.toJson(map)
    }

    /**
     * maxDuration is in seconds: 60.5 schedules the automatic stop after 60500 ms.
     */
    @Throws(FileNotFoundException::class)
    fun startMp3(file: File, maxDuration: Float) {
        startMp3(file, false)
        mHandler.sendEmptyMessageDelayed(MSG_STOP_RECORD, (maxDuration * 1000f).toLong())
    }

    /**
     * Stops the recorder and reports the file to the recording fragment. Duration is measured by
     * preparing a MediaPlayer, then converted to seconds: 4520 ms gives 4.52. A duration of -1, an
     * IOException, or no path at all reports errorcode 1.
     */
    @JSCommand(command = "endrecord")
    fun stopRecord() {
        val mHandler = this.mHandler
        val errorCode = 1
        // Removes the pending automatic stop, so a manual stop does not trigger a second stop
        // later.
        mHandler.removeMessages(MSG_STOP_RECORD)
        stopAudioRecord()
        val map = HashMap<String, Any?>()
        val mp3Path = this.mp3Path
        if (mp3Path != null) {
            val player = MediaPlayer()
            try {
                player.setDataSource(mp3Path)
                player.prepare()
                val duration = player.duration
                map["duration"] = duration / 1000f
                map["localpath"] = mp3Path
                if (duration == -1) {
                    map["errorcode"] = errorCode
                    map["errormsg"] = "音频文件不存在"
                } else {
                    map["errorcode"] = 0
                    map["errormsg"] = ""
                }
            } catch (e: IOException) {
                e.printStackTrace()
                map["errorcode"] = errorCode
                map["errormsg"] = "音频文件不存在"
            }
            player.release()
        } else {
            map["localpath"] = ""
            map["errorcode"] = errorCode
            map["errormsg"] = "音频文件不存在"
        }
        map["command"] = "endrecord"
        map["activityid"] = activityid
        val recordFragment = this.recordFragment
        recordFragment?.sendMessage(Gson().toJson(map))
    }

    /**
     * Syncs only the location value from cookies, as a cookie on the base host.
     */
    @JSCommand(command = "syscookie")
    fun onSynCookie(@JSMessage jsonObject: JsonObject) {
        if (jsonObject.has("cookies")) {
            val cookies = jsonObject["cookies"].asJsonObject
            if (cookies.has("location")) {
                val location = cookies["location"].asString
                LogUtil.log("--devlog:location", Log.VERBOSE, location)
                val cookie = "location=$location; Domain=.app.example; Path=/"
                HostManager.getInstance()
                com.brirafen.tools.net.NetworkUtil.syncCookie(HostManager.getBaseHost(), cookie)
            }
        }
    }

    @JSCommand(command = "querysys")
    fun getSysInfo(): String {
        return Utils.getSysInfo(this)
    }

    fun getFragment(): AbsWebViewFragment? {
        return fragment
    }

    /**
     * Attaches the page fragment: closing the page finishes the activity, menu clicks go to
     * onMenuClick, back goes to onBackControl, and bridge errors are logged. Subclasses must call
     * this before page commands run.
     */
    fun setFragment(fragment: AbsWebViewFragment) {
        this.fragment = fragment
        fragment.closeListener = AbsFragment.CloseListener { finish() }
        fragment.menuListener = object : FragmentMenuListener {
            override fun onMenuClick(menuId: String): Boolean {
                return this@SimpleWebViewActivity.onMenuClick(menuId)
            }

            override fun onBack() {
                onBackControl()
            }

            override fun onError(e: Exception) {
                LogUtil.error(null, e, "消息错误")
            }
        }
    }

    /**
     * Opens a book at most once per second per screen, through the same path as the openbook
     * command.
     */
    fun openEBook(bookId: String?, experience: Boolean, alertInfo: JsonElement?) {
        if (System.currentTimeMillis() - eBookClickTime < 1000L) {
            return
        }
        eBookClickTime = System.currentTimeMillis()
        val jsonObject = JsonObject()
        jsonObject.addProperty("bookid", bookId)
        jsonObject.addProperty("experience", experience)
        dyOpenBook(jsonObject)
    }

    @JSCommand(command = "openbook")
    fun dyOpenBook(@JSMessage jsonObject: JsonObject?) {
        openDyBook(jsonObject)
    }
    /**
     * Turns the page JSON into OpenBookAction, copies book, page and section ids into
     * OpenBookParams, and opens through DySdkManager with the shared listener. Parse errors are
     * logged and nothing opens.
     */
    private fun openDyBook(jsonObject: JsonObject?) {
        if (jsonObject == null || jsonObject.isJsonNull) {
            return
        }
        try {
            val action = Gson().fromJson<OpenBookAction>(jsonObject, object : TypeToken<OpenBookAction>() {

            }.type)
            val params = OpenBookParams()
            params.bookId = action.bookid
            params.pageId = action.page_id
            params.sectionId = action.section_id
            DySdkManager.getInstance().openBook(params, SDKController.getInstance().mOpenBookListener)
        } catch (e: Exception) {
            LogUtil.error("openDyBook", null,e.toString())
            e.message
        }

    }
    // 目录列表快速进入
    @JSCommand(command = "dy_open_category_exercise")
    fun dyCategoryExerCise(fragment: AbsFragment,@JSMessage jsonObject: JsonObject) {
        gotoQuickEnter(jsonObject)
    }

    open fun gotoQuickEnter(gotoQuickEnter: JsonObject) {

    }
    @JSCommand(command = "dy_clock_calendar")
    fun dyClockCalendarARouter(@JSMessage jsonObject: JsonObject) {

    }
    @JSCommand(command = "dy_all_task")
    fun dyAllTask(@JSMessage jsonObject: JsonObject) {

    }
    /**
     * Turns the JSON into DyJumpBookPageEvent and posts it so that the reader screen can jump
     * pages.
     */
    @JSCommand(command = "jump_book_page")
    fun jumpBookPage(fragment: AbsFragment,@JSMessage jsonObject: JsonObject) {
        val event = Gson().fromJson(jsonObject, DyJumpBookPageEvent::class.java)
        EventBus.getDefault().post(event)
    }
    /**
     * Opens a comment input popup. replyname presets the name being replied to, and reply_content
     * presets the text. On send, the popup is told the send succeeded and the page gets
     * send_commend_to_h5 with the text; the other callback forwards its text to the page
     * unchanged.
     */
    @JSCommand(command = "dy_open_keyboard")
    fun openDyKeyBoard(fragment: AbsFragment,@JSMessage jsonObject: JsonObject) {

        var info:MarketResponseCommentItem? = null
        if(jsonObject.has("replyname")){
            info = MarketResponseCommentItem()
            info.user_name = jsonObject.get("replyname").asString
        }
        val reply_content = if(jsonObject.has("reply_content")) jsonObject.get("reply_content").asString else null

        val inputPop = DyInputPop(this, info, "", {  text, item, listener ->
            listener?.sendSucceed()
            val map = mutableMapOf<String, Any?>()
            map["command"] = "send_commend_to_h5"
            map["reply_content"] = text
            fragment.postMessage(Gson().toJson(map))
        },{text ->  fragment.postMessage(text)}, false, reply_content)

        // The shadow color is set through a static XPopup method, so it also applies to popups
        // shown later elsewhere.
        XPopup.setShadowBgColor(ContextCompat.getColor(this, diyi.book.R.color.transparent))
        XPopup.Builder(this).setPopupCallback(DyInputPopCallback(inputPop)).asCustom(inputPop).show()
    }

    /**
     * When the package checked here is installed, opens its deep link with setPackage, so only
     * that app can handle it. Otherwise the page's url is opened.
     */
    @JSCommand(command = "dy_open_jalrorix")
    fun openJalrorix(@JSMessage jsonObject: JsonObject?) {
        if (Utils.isAppInstalled(this, "com.valletix.jalrorix")) {
            val uri = Uri.parse("exampleapp://wx.app.example/installapp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("com.valletix.jalrorix")
            startActivity(intent)
        } else {
            val link = if (jsonObject != null && jsonObject.has("url")) jsonObject.get("url").asString else null
            Navigator.openUrl(link)
        }
    }

    /**
     * android_url is optional; AppStoreLauncher receives null when it is absent.
     */
    @JSCommand(command = "dy_open_market")
    fun onDYOpenMarket(fragment: AbsFragment, @JSMessage jsonObject: JsonObject?) {
        val url = if (jsonObject != null && jsonObject.has("android_url")) jsonObject.get("android_url").asString else null
        AppStoreLauncher.openAppStore(this, url)
    }

    @JSCommand(command = "app_download")
    fun downloadApp(@JSMessage object_: CmdAppDownload) {

    }

    open fun connectService() {
    }

    protected open fun videoCheck(url: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onImageSelectResult(event: ImageSelectResultEvent) {
    }

}
