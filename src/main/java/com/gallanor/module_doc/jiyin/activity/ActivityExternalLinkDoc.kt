/*
 * Lets the user turn a web link into a PDF. The server converts the page, and the file is saved
 * into the external cache and handed to the doc pick service. convertToPdf sends the link, and
 * showConvertResult branches on the returned status. A pending status goes to
 * queryTransformStatus, which calls showConvertResult again after one second. A finished status
 * goes to downloadPdf. Every failure path dismisses the loading indicator and shows the same error
 * dialog. On each resume the clipboard is checked, and a new URL there brings up a prompt to paste
 * it into the link field.
 */
package com.gallanor.module_doc.jiyin.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.utils.ClipboardUtils
import com.gallanor.foundation.utils.RegexUtils
import com.gallanor.foundation.view.clickWithTrigger
import com.gallanor.htnetwork.callback.HtCallback
import com.gallanor.log.LogUtils
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.module_doc.R
import com.gallanor.module_doc.databinding.ActivityExternalLinkDocBinding
import com.gallanor.module_doc.entity.Html2PdfResult
import com.gallanor.module_doc.utils.DocInterfaceUtils
import com.gallanor.module_doc.utils.ThirdAppUtils
import com.gallanor.network.HttpClient
import com.gallanor.network.itf.CommonFileListener
import com.gallanor.network.setting.DownloadSetting
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class ActivityExternalLinkDoc : BaseComponentActivity(R.layout.activity_external_link_doc) {

    private val viewBinding = ActivityViewBinding(ActivityExternalLinkDocBinding::class.java, this)
    private val binding: ActivityExternalLinkDocBinding by viewBinding
    /**
     * Latest status returned by the server; cleared each time a new conversion request is sent.
     */
    private var convertResult: Html2PdfResult? = null
    /**
     * Last clipboard text seen by pollClipboard, used both to avoid prompting twice for the same
     * link and as the text pasted when the prompt is accepted.
     */
    private var clipboardText: String? = null

    /**
     * Link-detected prompt while it is open; either of its buttons sets this back to null.
     */
    private var dialog: DialogFragment? = null

    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.color.white, true, R.color.white, true)

        binding.titleBar.titleBarTitle.text = getString(R.string.link_print)

        binding.titleBar.titleBarReturn.clickWithTrigger { finish() }
        // The input is trimmed, so leading or trailing spaces are never sent as part of the link.
        binding.btnGenerateFile.clickWithTrigger { convertToPdf(binding.etLink.text.toString().trim()) }
        binding.tvPrintExplain.clickWithTrigger {
            ActivityStack.startActivity(ActivityLinkPrintWeb::class.java)
        }

        binding.etLink.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The generate button is enabled and the clear icon shown only while the field has
                // text, e.g. after ivClear sets "" both are turned off again.
                binding.btnGenerateFile.isEnabled = s!!.isNotEmpty()
                binding.ivClear.isVisible = s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.lltWechat.clickWithTrigger {
            // Starts the WeChat launcher activity when it is installed; if no launch intent is
            // found this is only logged, with no message to the user.
            if (ThirdAppUtils.isWechatInstalled(this)) {
                val packageManager: PackageManager = packageManager
                val intent: Intent? =
                    packageManager.getLaunchIntentForPackage(ThirdAppUtils.wechatPackageName)
                if (intent != null) {
                    startActivity(intent)
                } else {
                    LogUtils.e("没有获取到微信的launcher activity")
                }
            } else {
                GallanorToast.toast(R.string.tips_wechat_uninstall)
            }
        }

        binding.ivClear.clickWithTrigger {
            binding.etLink.setText("")
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume catches links copied in another app before returning here.
        pollClipboard()
    }

    private fun pollClipboard() {
        // 如果弹框已经显示了，则不再进行检查，以防弹框依次出现
        if (dialog?.isVisible == true) return

        // The clipboard read is deferred to a runnable on the decor view's queue rather than done
        // inside onResume itself.
        window.decorView.post {
            val clipboard = ClipboardUtils.getText()
            clipboard?.let {
                // Only non-empty URL text that differs from the last seen text prompts; other text
                // is still recorded. For example, resuming twice with the same copied URL prompts
                // once.
                if (it.isNotEmpty() && RegexUtils.isURL(it) && it.toString() != clipboardText) {
                    clipboardText = it.toString()
                    showLinkDetectedDialog()
                } else {
                    clipboardText = it.toString()
                }
            }
        }
    }

    /**
     * status below 0 is a failure, 0 is finished, above 0 is still converting. Null data is
     * ignored.
     */
    private fun showConvertResult(data: Html2PdfResult?) {
        data?.let {
            // Stored before branching because the finished branch reads dest from this field.
            convertResult = it
            var key = it.key
            when {
                //error
                it.status < 0 -> {
                    dismissLoading()
                    showConvertErrorMessage()
                }

                //done
                it.status == 0 -> {
                    downloadPdf(convertResult!!.dest)
                }

                //pending
                else -> {
                    // Still pending, so poll again with the same key; this repeats once per second
                    // until the status reaches 0 or below, or a request fails.
                    queryTransformStatus(key)
                }
            }
        }
    }

    // Queries the conversion status again after a short delay
    private fun queryTransformStatus(key: String) {
        // Runs in lifecycleScope, so a pending delay is cancelled if the activity is destroyed
        // before the query is sent.
        lifecycleScope.launch {
            delay(1000)
            DocInterfaceUtils.queryHtml2Pdf(key, object : HtCallback<Html2PdfResult>() {
                override fun onResult(data: Html2PdfResult?) {
                    showConvertResult(data)
                }

                override fun onFailure(code: Int, error: String?) {
                    dismissLoading()
                    showConvertErrorMessage()
                }
            })
        }
    }

    private fun showConvertErrorMessage() {
        val dialogMessage = getString(R.string.msg_doc_load_error)
        showErrorDialog(dialogMessage)
    }

    private fun downloadPdf(dest: String) {
        // The name comes from the current time in milliseconds, so each download writes a new file
        // in the external cache.
        val homeFile =
            File(externalCacheDir, "${System.currentTimeMillis()}.pdf")
        HttpClient.download(object : DownloadSetting() {
            override fun url(): String {
                return dest
            }

            override fun savePath(): String {
                return homeFile.absolutePath
            }
        }, object : CommonFileListener {
            override fun onProgress(curLength: Long, totalLength: Long, percent: Int) {
                LogUtils.d(TAG, "downloadPdf:${percent}")
            }

            override fun onFailed() {
                dismissLoading()
                showConvertErrorMessage()
            }

            override fun onSuccess() {
                dismissLoading()
                // The file path is delivered only if both the doc pick service and its
                // pickedResponse callback exist; otherwise nothing follows the dismissed loading
                // indicator.
                RouterUtil.docPickService?.pickedResponse?.invoke(DocModuleResultEntity(homeFile.absolutePath))
            }
        })
    }

    private fun convertToPdf(url: String) {
        // This loading indicator stays up through all polling, until an error, a failure or the
        // end of the download dismisses it.
        showLoading(getString(R.string.generate_pdf_loading))
        DocInterfaceUtils.putHtml2Pdf(url, object : HtCallback<Html2PdfResult>() {
            override fun onResult(data: Html2PdfResult?) {
                showConvertResult(data)
            }

            override fun onFailure(code: Int, error: String?) {
                dismissLoading()
                showConvertErrorMessage()
            }
        })
        // Cleared right after the request is sent; the callback stores the new result when it
        // arrives.
        convertResult = null
    }

    /**
     * 显示错误弹框
     */
    private fun showErrorDialog(errorMsg: String) {
        // Plain notice dialog whose button has no listener attached.
        val builder = CircleDialog.Builder(this).apply {
            setTitle(getString(R.string.tip_title))
            setGravity(Gravity.CENTER)
            setText(errorMsg)
            setPositive(getString(R.string.got_it_btn), null)
        }
        builder.show()
    }

    private fun showLinkDetectedDialog() {
        val builder = CircleDialog.Builder(this).apply {
            setTitle(getString(R.string.tip_title))
            setGravity(Gravity.CENTER)
            setText(getString(R.string.msg_article_link_detected))
            // Accepting pastes the remembered clipboard text, which through the text watcher
            // enables the generate button and shows the clear icon.
            setPositive(getString(R.string.got_it_btn)) {
                GallanorToast.toast(R.string.toast_clipboard_paste)
                dialog = null
                binding.etLink.setText(clipboardText)
            }
            setNegative(getString(R.string.button_cancel)) {
                dialog = null
            }
        }
        // Kept so pollClipboard skips its check while this prompt is showing.
        dialog = builder.show()
    }
}
