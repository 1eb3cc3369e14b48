package com.jalrorix.commonlib.activity

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.brirafen.core_evaluation.engine.EvalEngine
import com.jalrorix.commonlib.event.ImageSelectResultEvent
import com.jalrorix.commonlib.fragment.ActionExecutorFragment
import java.io.File

/**
 * Base of the book screens that offer the shared functions: toasts and progress dialogs, running
 * a bridge command from native code, recording, video play, the QR scanner and the status bar.
 */
abstract class AbsFunctionActivity : AbsFoundationActivity() {
    /** Play video events of a page's video: the url, the event, whether it ended, its data. */
    interface VideoPlayCallback {
        fun onResult(videoUrl: String, event: String, finished: Boolean, data: String)
    }

    interface ScanCallback {
        fun onResult(res: String, format: String)
    }

    /** While true the screen ignores back presses (an animation or upload is running). */
    var needBanClick = false
    var isStopped = false
        private set
    private var progressDialog: ProgressDialog? = null
    private var determinateDialog: ProgressDialog? = null
    private var recorder: MediaRecorder? = null
    private var scanCallback: ScanCallback? = null
    /** The speech-evaluation engine of the page's scoring, made by initEngineNoUI. */
    var engine: EvalEngine? = null
        private set

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onDestroy() {
        hideProgress()
        hideDeterminateProgress()
        releaseRecorder()
        engine?.cancelEval()
        super.onDestroy()
    }

    fun toast(text: String?) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun showProgress(text: String?) {
        if (isFinishing) return
        val dialog = progressDialog ?: ProgressDialog(this).also { progressDialog = it }
        dialog.setMessage(text)
        dialog.setCancelable(false)
        dialog.show()
    }

    fun updateProgress(text: String?) {
        progressDialog?.setMessage(text)
    }

    fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun showDeterminateProgress(title: String?, message: String?, cancelText: String?, cancelListener: View.OnClickListener?) {
        if (isFinishing) return
        hideDeterminateProgress()
        val dialog = ProgressDialog(this)
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.max = 100
        dialog.setCancelable(false)
        dialog.setButton(ProgressDialog.BUTTON_NEGATIVE, cancelText) { d, _ ->
            d.dismiss()
            cancelListener?.onClick(null)
        }
        dialog.show()
        determinateDialog = dialog
    }

    fun updateDeterminateProgress(message: String?, percent: Int) {
        determinateDialog?.setMessage(message)
        determinateDialog?.progress = percent
    }

    fun hideDeterminateProgress() {
        determinateDialog?.dismiss()
        determinateDialog = null
    }

    /** Tells the user of an error; with finish the screen closes once it is read. */
    fun showErrorDialog(message: String?, finish: Boolean) {
        if (isFinishing) return
        AlertDialog.Builder(this).setMessage(message).setCancelable(false)
            .setPositiveButton("确定") { _, _ -> if (finish) finish() }.show()
    }

    /** Runs a bridge command ({"command": ...}) from native code, as a page would send it. */
    fun handleJsonMessage(message: String) {
        ActionExecutorFragment.ensureAdded(this)
        ActionExecutorFragment.findExecutor(this).handleAction(message)
    }

    /** Dark status-bar icons for a light page top, light ones otherwise. */
    fun setDarkStatusIcon(dark: Boolean) {
        val decor = window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    fun setOrientation(portrait: Boolean) {
        setOrientation(if (portrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    fun setOrientation(orientation: Int) {
        if (requestedOrientation != orientation) requestedOrientation = orientation
    }

    open fun onImageSelectResult(event: ImageSelectResultEvent) {
    }

    open fun vibrator() {
        vibrator(100L)
    }

    open fun vibrator(duration: Long) {
        (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(duration)
    }

    /** Plays a page's video in the video player; the page hears that it started. */
    fun onVideoPlay(url: String, title: String?, autoPlay: Boolean, seekTime: Int, duration: Int, size: Int, heartsGot: Int,
                    notifyUrl: String?, interrupt: String?, harmonyUrl: String?, callback: VideoPlayCallback?) {
        if (openVideo(url)) callback?.onResult(url, "play", false, "")
    }

    fun onPortraitVideoPlay(url: String, autoPlay: Boolean, playEndClosed: Boolean, seekSaveMemory: Boolean) {
        openVideo(url)
    }

    private fun openVideo(url: String): Boolean = try {
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"))
        true
    } catch (e: ActivityNotFoundException) {
        toast("没有可以播放视频的应用")
        false
    }

    /** Opens the code scanner; type 1 is a QR code. Its answer goes to the callback. */
    fun onStartScanner(callback: ScanCallback, type: Int) {
        scanCallback = callback
        val intent = Intent("com.google.zxing.client.android.SCAN")
            .putExtra("SCAN_MODE", if (type == 1) "QR_CODE_MODE" else "PRODUCT_MODE")
        try {
            startActivityForResult(intent, REQUEST_SCAN)
        } catch (e: ActivityNotFoundException) {
            scanCallback = null
            toast("没有可以扫码的应用")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCAN) {
            val callback = scanCallback
            scanCallback = null
            val res = data?.getStringExtra("SCAN_RESULT")
            if (resultCode == RESULT_OK && callback != null && res != null) {
                callback.onResult(res, data.getStringExtra("SCAN_RESULT_FORMAT") ?: "")
            }
        }
    }

    /** Readies recording; the listener is not used by the pages' recorder. */
    fun initAudioUtil(listener: Any?) {
        releaseRecorder()
    }

    /** Reads a moment of microphone input: the bytes read, 0 or less when the microphone is taken or not allowed. */
    fun testAudio(): Int {
        val size = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        if (size <= 0) return size
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        } catch (e: SecurityException) {
            return -1
        }
        try {
            if (record.state != AudioRecord.STATE_INITIALIZED) return -1
            record.startRecording()
            return record.read(ByteArray(size), 0, size)
        } finally {
            record.release()
        }
    }

    /** Records the microphone into file (AAC); append is not supported by the recorder and starts anew. */
    fun startMp3(file: File, append: Boolean) {
        releaseRecorder()
        val r = MediaRecorder()
        r.setAudioSource(MediaRecorder.AudioSource.MIC)
        r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        r.setOutputFile(file.absolutePath)
        try {
            r.prepare()
            r.start()
        } catch (e: Exception) {
            r.release()
            throw e
        }
        recorder = r
    }

    fun stopAudioRecord() {
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
            // Stopped before any data came: the file stays empty.
        }
        releaseRecorder()
    }

    fun releaseRecorder() {
        recorder?.release()
        recorder = null
    }

    /** Readies the evaluation engine (engineType "offline_xs" when none) for evalType; the listener hears its events. */
    fun initEngineNoUI(evalType: String?, engineType: String?, userId: String?, listener: EvalEngine.EvalListener, showUI: Boolean) {
        engine?.cancelEval()
        engine = EvalEngine(if (engineType.isNullOrEmpty()) "offline_xs" else engineType).also {
            it.initEngine(this, evalType, userId, listener)
        }
    }

    fun setEvalType(evalType: String) {
        engine?.setEvalType(evalType)
    }

    /** Starts recording the reader for text, stopping by itself after the time the text needs. */
    fun startEngine(text: String?, type: String?) {
        engine?.startEval(text, null, calTimeOutMillis(text, type), type)
    }

    fun stopEngine() {
        engine?.stopEval()
    }

    /** Stops without a result (the engine reports onCanceled). */
    fun cancelEngine() {
        engine?.cancelEval()
    }

    /** Time to read content aloud: 1 s a word (a character for Chinese) plus 2.5 s, at least 5 s, at most 60 s. */
    fun calTimeOutMillis(content: String?, type: String?): Long {
        if (content.isNullOrBlank()) return 5000L
        val units = if (type != null && type.contains("cn")) content.count { !it.isWhitespace() }
        else content.trim().split(Regex("\\s+")).size
        return (units * 1000L + 2500L).coerceIn(5000L, 60000L)
    }

    companion object {
        private const val REQUEST_SCAN = 0x5c4
    }
}
