/*
 * Shows a help screen for a device error alert passed in the launching intent: a title, a
 * description and, for some device types, a help video. initData stores the alert on the view
 * model before building the view, because the content lookup works from it. Buttons are configured
 * by app type. Text and video are chosen first by device type and then by alert code, and an
 * unmatched device type or code closes the screen. The video player is released whenever the
 * activity stops.
 */
package com.gallanor.print_error.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import cn.jzvd.JZVideoPlayerStandard
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.util.setAppToolbar
import com.gallanor.common_config.util.setBottomButton
import com.gallanor.common_config.util.setToolBarIcon
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.DeviceType
import com.gallanor.foundation.view.clickWithInterval
import com.gallanor.foundation.view.setOnIntervalClick
import com.gallanor.foundation.view.visibilityGone
import com.gallanor.foundation.view.visibilityVisible
import com.gallanor.print_error.R
import com.gallanor.print_error.databinding.PrintFlowActivityErrorVideoMiprintBinding
import com.gallanor.print_error.vm.ErrorPageViewModel
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class ErrorVideoActivity: BaseComponentActivity(R.layout.print_flow_activity_error_video_miprint) {
    /**
     * Holds the alert read from the intent. updateErrorContent reads its code, and the right-hand
     * button asks the view model to recover the device.
     */
    private val viewModel: ErrorPageViewModel by viewModels()

    private val binding: PrintFlowActivityErrorVideoMiprintBinding by ActivityViewBinding(
        PrintFlowActivityErrorVideoMiprintBinding::class.java, this
    )

    /**
     * These lazy views resolve through binding on first use, so the first access happens inside
     * initView.
     */
    private val videoPlayer: JZVideoPlayerStandard by lazy {
        binding.jzVideoplayer43
    }

    private val errorContent: TextView by lazy {
        binding.errorHelpContent
    }

    private val errorTitle: TextView by lazy {
        binding.errorHelpTitle
    }

    override suspend fun initData(savedInstanceState: Bundle?) {
        // This must run before initView. If the extra is missing, alertEntity is null and its code
        // reads as null, so every device branch that checks codes falls through to finish().
        viewModel.alertEntity = intent.getParcelableExtra("INTENT_KEY_ERROR_ALERT")
        initView()
    }

    private fun initView() {
        initStatusBar(true)
        setAppToolbar(binding.errorVideoToolbar.root)
        setBottomButton(binding.errorVideoButton.root)
        binding.errorVideoToolbar.apply {
            this.titleBarTitle.text = getString(R.string.help_video_title)
            this.ivReturn.setToolBarIcon()
            // The toolbar's return control only finishes the activity; it does not recover the
            // device.
            setOnIntervalClick(this.titleBarReturn) {
                finish()
            }
        }

        // All three labels are set for every app type, but only the two handled app types attach
        // click handlers or change visibility. Any other app type keeps the layout's default
        // buttons without handlers.
        binding.errorVideoButton.apply {
            this.btnAllText.text = getString(R.string.button_ok)
            this.btnLeftText.text = getString(R.string.button_no_processing)
            this.btnRightText.text = getString(R.string.button_processed)
            // This is computed once, before the when. Only the second app type branch reads its
            // knowButtonVisibility.
            val errorPageInfo = viewModel.buildErrorPageInfo()
            when(ModuleConfig.appType) {
                // This app type offers only the single full-width button, which just closes the
                // screen.
                AppType.XiaoMi -> {
                    this.btnAll.clickWithInterval {
                        finish()
                    }
                    this.btnAll.setBackgroundResource(R.drawable.selector_bg_button_blue)
                    this.btnLeft.visibilityGone()
                    this.btnRight.visibilityGone()
                    this.btnAll.visibilityVisible()
                }
                AppType.JiYin -> {
                    this.btnAll.clickWithInterval {
                        finish()
                    }
                    this.btnLeft.clickWithInterval {
                        finish()
                    }
                    // The loading state is shown first, then the view model is asked to recover
                    // the device. Unlike the other two buttons, this one does not finish the
                    // activity.
                    this.btnRight.clickWithInterval {
                        showLoading()
                        viewModel.recoverDevice()
                    }
                    this.btnAll.setBackgroundResource(R.drawable.jiyin_common_button_primary)
                    // When the page info hides the acknowledge button, the left (close) and right
                    // (recover) pair takes its place. Any other visibility value shows the single
                    // button and hides the pair.
                    if(errorPageInfo.knowButtonVisibility == View.GONE) {
                        this.btnAll.visibilityGone()
                        this.btnLeft.visibilityVisible()
                        this.btnRight.visibilityVisible()
                    }else{
                        this.btnLeft.visibilityGone()
                        this.btnRight.visibilityGone()
                        this.btnAll.visibilityVisible()
                    }
                }
                else -> {
                }
            }
        }
        // Together these two lines give the player a 4:3 width-to-height ratio.
        videoPlayer.widthRatio = 4
        videoPlayer.heightRatio = 3
        updateErrorContent()
    }

    /**
     * Title, body and video are picked by device type, then by alert code, and the first matching
     * branch wins. For example, on LAGER a code of 5405 misses 5401 and 5402, falls in 5403..5409,
     * and gets the text and video shared by that whole range.
     */
    private fun updateErrorContent(){
        when(ModuleConfig.deviceType){
            DeviceType.LAGER -> {
                when (viewModel.alertEntity?.code) {
                    2401 -> {
                        errorTitle.text = getString(R.string.error_video_title_lager_2401)
                        errorContent.text = getString(R.string.error_video_content_larger_2401)
                        // setUp receives the video address. In every branch of this method the
                        // second argument is 0 and the third is an empty string.
                        videoPlayer.setUp("https://cdn.help-video.example/static/lager/video/\u672a\u5b89\u88c5\u7852\u9f13.mp4", 0, "")
                    }

                    2402 -> {
                        errorTitle.text = getString(R.string.error_video_title_lager_2402)
                        errorContent.text = getString(R.string.error_video_content_lager_2402)
                        videoPlayer.setUp("https://cdn.help-video.example/static/lager/video/\u7852\u9f13\u4e0d\u517c\u5bb9.mp4", 0, "")
                    }

                    5401 -> {
                        errorTitle.text = getString(R.string.error_video_title_lager_5401)
                        errorContent.text = getString(R.string.error_video_content_lager_5401)
                        videoPlayer.setUp("https://cdn.help-video.example/static/lager/video/\u7f3a\u7eb8.mp4", 0, "")
                    }

                    5402 -> {
                        errorTitle.text = getString(R.string.error_video_title_lager_5402)
                        errorContent.text = getString(R.string.error_video_content_lager_5402)
                        videoPlayer.setUp("https://cdn.help-video.example/static/lager/video/\u524d\u65b9\u5361\u7eb8.mp4", 0, "")
                    }

                    in 5403..5409 -> {
                        errorTitle.text = getString(R.string.error_video_title_lager_5403_5409)
                        errorContent.text = getString(R.string.error_video_content_lager_5403_5409)
                        videoPlayer.setUp("https://cdn.help-video.example/static/lager/video/\u540e\u65b9\u5361\u7eb8.mp4", 0, "")
                    }

                    else -> {
                        // Any other LAGER code, including a null one, closes the screen instead of
                        // showing a page without text.
                        finish()
                    }
                }
            }
            DeviceType.LAMBIC -> {
                when (viewModel.alertEntity?.code) {
                    2401 -> {
                        errorTitle.text = getString(R.string.error_video_title_lambic_2401)
                        errorContent.text = getString(R.string.error_video_content_lambic_2401)
                        videoPlayer.setUp("https://cdn.help-video.example/static/lambic/video/\u5b89\u88c5\u7852\u9f13.mp4", 0, "")
                    }

                    2407 -> {
                        errorTitle.text = getString(R.string.error_video_title_lambic_2407)
                        errorContent.text = getString(R.string.error_video_content_lambic_2407)
                        videoPlayer.setUp("https://cdn.help-video.example/static/lambic/video/\u7852\u9f13\u4e0d\u517c\u5bb9.mp4", 0, "")
                    }
                    // Code 2004 reuses the 2407 title and body strings but plays a different
                    // video.
                    2004 -> {
                        errorTitle.text = getString(R.string.error_video_title_lambic_2407)
                        errorContent.text = getString(R.string.error_video_content_lambic_2407)
                        videoPlayer.setUp("https://cdn.help-video.example/static/lambic/video/\u66f4\u6362\u7852\u9f13.mp4", 0, "")
                    }

                    5401 -> {
                        errorTitle.text = getString(R.string.error_video_title_lambic_5401)
                        errorContent.text = getString(R.string.error_video_content_lambic_5401)
                        videoPlayer.setUp("https://cdn.help-video.example/static/lambic/video/\u5b89\u88c5\u7eb8\u5f20.mp4", 0, "")
                    }

                    5403 -> {
                        errorTitle.text = getString(R.string.error_video_title_lambic_5403)
                        errorContent.text = getString(R.string.error_video_content_lambic_5403)
                        videoPlayer.setUp("https://cdn.help-video.example/static/lambic/video/\u5361\u7eb8.mp4", 0, "")
                    }

                    else -> {
                        // Unlisted LAMBIC codes, and a null code, also close the screen.
                        finish()
                    }
                }
            }

            DeviceType.MARTELL -> {
                when (viewModel.alertEntity?.code) {
                    // Both 2401 and 2402 show the same strings on MARTELL.
                    2401, 2402 -> {
                        errorTitle.text = getString(R.string.error_video_title_martell_2401_2402)
                        errorContent.text = getString(R.string.error_video_content_martell_2401_2402)
                        videoPlayer.setUp("", 0, "")
                    }

                    5401 -> {
                        errorTitle.text = getString(R.string.error_video_title_martell_5401)
                        errorContent.text = getString(R.string.error_video_content_martell_5401)
                        videoPlayer.setUp("", 0, "")
                    }

                    5402 -> {
                        errorTitle.text = getString(R.string.error_video_title_martell_5402)
                        errorContent.text = getString(R.string.error_video_content_martell_5402)
                        videoPlayer.setUp("", 0, "")
                    }

                    in 5403..5409, -3 -> {
                        errorTitle.text = getString(R.string.error_video_title_martell_5403_5409)
                        errorContent.text = getString(R.string.error_video_content_martell_5403_5409)
                        videoPlayer.setUp("", 0, "")
                    }

                    else -> {
                        // As with the other code-checked devices, an unmatched or null MARTELL
                        // code finishes the activity.
                        finish()
                    }
                }
            }

            DeviceType.APRICOT -> {
                // APRICOT hides the player, title and body without looking at the alert code. No
                // code closes the screen for this device type, so only the buttons remain visible.
                videoPlayer.visibilityGone()
                errorTitle.visibilityGone()
                errorContent.visibilityGone()
            }
            else -> {
                // Any device type not listed above closes the screen regardless of the alert.
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The player is released each time the activity stops. initView is reached only from
        // initData, so this class does not set the video up again after a release.
        videoPlayer.release()
    }
}
