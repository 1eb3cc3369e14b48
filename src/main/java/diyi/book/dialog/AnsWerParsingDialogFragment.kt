package diyi.book.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.brirafen.common.base.dialog.BaseDialogFragment
import com.jalrorix.util.CookieUtils
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.network.HttpConfig

import diyi.book.R
import diyi.book.databinding.DialogAnswerParsingBinding

import extra.com.google.android.exoplayer2.exoplayer2.ExoPlayerFactory
import extra.com.google.android.exoplayer2.exoplayer2.DefaultLoadControl
import extra.com.google.android.exoplayer2.exoplayer2.DefaultRenderersFactory
import extra.com.google.android.exoplayer2.exoplayer2.rtnew
import extra.com.google.android.exoplayer2.exoplayer2.trackselection.DefaultTrackSelector
import extra.com.google.android.exoplayer2.exoplayer2.extractor.DefaultExtractorsFactory
import extra.com.google.android.exoplayer2.exoplayer2.source.ExtractorMediaSource
import extra.com.google.android.exoplayer2.exoplayer2.upstream.DefaultBandwidthMeter
import extra.com.google.android.exoplayer2.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * 答案解析
 */
class AnsWerParsingDialogFragment : BaseDialogFragment<DialogAnswerParsingBinding>() {
    /**
     * Only used as the URL the session cookie is synced against; the page actually shown comes
     * from the "webUrl" argument.
     */
    private val webUrl: String = "https://front-test.example/analysis?analysis_id=58"
    /**
     * Created in initializePlayer, released and set to null in onDestroy, so the null-safe calls
     * elsewhere do nothing once the fragment is destroyed.
     */
    private var player: rtnew? = null
    /**
     * playbackPosition, currentWindow and playWhenReady are read by initializePlayer but never
     * assigned in this class, so the player always starts paused at window 0, position 0.
     */
    private var playbackPosition: Long = 0
    private var currentWindow = 0
    private var playWhenReady = false

    /**
     * Sets up the web view, syncs the session cookie, loads the page, builds and prepares the
     * player, and wires the buttons; called once from onViewCreated, when the binding exists.
     */
    private fun bindingViewModel() {
        binding?.answerWebview?.clearCache(true)
        binding?.answerWebview?.webViewClient = AnalysisWebViewClient()
        binding?.answerWebview?.isVerticalScrollBarEnabled = false
        binding?.answerWebview?.setOnLongClickListener(View.OnLongClickListener { true })

        WebView.setWebContentsDebuggingEnabled(true)
        // The !! throws if the binding or web view is null, so this method must run only after the
        // view is created.
        val webSettings = binding?.answerWebview?.settings!!
        webSettings.domStorageEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = false
        webSettings.userAgentString = HttpConfig.getInstance().userAgent
        webSettings.javaScriptEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.savePassword = false
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(binding?.answerWebview, true)

        // The cookie is written before loadUrl below so that the first page request already
        // carries the session id.
        CookieUtils.syncCookie(
            lifecycleActivity,
            webUrl, "sessionid=" + PreferenceUtil.getSessionId(lifecycleActivity)
        )

        // If no "webUrl" argument was given, the web view stays blank.
        if (arguments?.getString("webUrl") != null) {
            binding?.answerWebview?.loadUrl(arguments?.getString("webUrl")!!)
        }

        // Must come before prepare below, because this is where player is created and attached to
        // the video view.
        initializePlayer()
        val dataSourceFactory = DefaultDataSourceFactory(
            lifecycleActivity,
            HttpConfig.getInstance().userAgent,
            DefaultBandwidthMeter()
        )

        // Without a "videoUrl" argument the player is never prepared, so the play button only
        // flips playWhenReady and shows nothing.
        if (arguments?.getString("videoUrl") != null) {
            val mediaSource = ExtractorMediaSource(
                Uri.parse(arguments?.getString("videoUrl")),
                dataSourceFactory,
                DefaultExtractorsFactory()
            )
            player?.prepare(mediaSource)
        }
        binding?.ibPlay?.setOnClickListener {
            updatePausePlay()
        }
        binding?.videoPlayer?.controller?.setPlayButtonVisibility(View.GONE)
        binding?.videoPlayer?.controller?.setFullScreenViewVisibility(View.GONE)
        binding?.ibClose?.setOnClickListener {
            dismiss()
        }
        // Returning false lets the player view still handle the touch itself; the play button's
        // visibility follows whether the controller was visible when the touch arrived.
        binding?.videoPlayer?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (binding?.videoPlayer?.controller?.isControllerVisible!!) {
                    binding?.ibPlay?.visibility = View.VISIBLE
                } else {
                    binding?.ibPlay?.visibility = View.GONE
                }
                return false
            }
        })
    }

    private fun initializePlayer() {
        player = ExoPlayerFactory.newSimpleInstance(
            DefaultRenderersFactory(lifecycleActivity),
            DefaultTrackSelector(), DefaultLoadControl()
        )
        binding?.videoPlayer?.player = player
        player?.playWhenReady = playWhenReady
        player?.seekTo(currentWindow, playbackPosition)
    }

    /**
     * Toggles playback: if playWhenReady is true, it becomes false and the play icon is shown;
     * otherwise it becomes true and the pause icon is shown. If player is null, the else branch
     * runs and only the icon changes.
     */
    private fun updatePausePlay() {
        if (player != null && player?.playWhenReady!!) {
            player?.playWhenReady = false
            binding?.ibPlay?.setBackgroundResource(R.drawable.ic_dialog_answer_btn_play)
        } else {
            player?.playWhenReady = true
            binding?.ibPlay?.setBackgroundResource(R.drawable.ic_dialog_answer_btn_pause)
        }
    }

    /**
     * setStyle's first parameter expects one of the STYLE_ constants, so lint is silenced for
     * passing a style resource; the URLs travel as arguments and are read back in
     * bindingViewModel.
     */
    @SuppressLint("WrongConstant")
    fun newInstance(
        webUrl: String,
        videoUrl: String
    ): AnsWerParsingDialogFragment? {
        val args = Bundle()
        args.putString("webUrl", webUrl)
        args.putString("videoUrl", videoUrl)
        val fragment = AnsWerParsingDialogFragment()
        fragment.setStyle(R.style.MyDialogStyle, R.style.MyDialogStyle)
        fragment.setArguments(args)
        return fragment
    }

    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            // Playback stops before release, and the field is cleared so updatePausePlay cannot
            // reach a released player.
            player?.playWhenReady = false
            player?.release()
            player = null
        }
    }

    /**
     * 设置弹窗尺寸样式
     */
    override fun onStart() {
        super.onStart()
        // The dialog is pinned to the bottom, full width and 70% of the screen height, e.g. a 2000
        // px tall display gives 1400 px.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = FrameLayout.LayoutParams.MATCH_PARENT
        lp?.height = (context?.resources?.displayMetrics?.heightPixels!! * 0.7).toInt()
        window?.setWindowAnimations(R.style.AnimBottom) //添加动画
        window?.setDimAmount(0.6f)
        // The changed attributes object is assigned back to the window so that the new gravity and
        // size take effect.
        window?.attributes = lp
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingViewModel()
    }

    /**
     * Opens every link inside the same web view; returning true stops the system from handing the
     * URL to another app.
     */
    class AnalysisWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }
    }
}
