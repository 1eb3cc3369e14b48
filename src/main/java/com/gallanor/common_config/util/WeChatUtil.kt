/*
 * Wraps the WeChat open SDK behind one singleton: init creates and registers the IWXAPI handle,
 * and the other public calls build an SDK request (login, mini-program launch or share) and pass
 * it to wxApi.sendReq. Any call that reaches wxApi depends on init having run first. Most senders
 * check first whether WeChat is installed and then log, toast or return false, but goTencentDocMP
 * and openWxAuth send without checking. The private helpers supply a random auth state, JPEG
 * thumbnail bytes and transaction ids.
 */
package com.gallanor.common_config.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.annotation.DrawableRes

import com.blankj.utilcode.util.EncodeUtils
import com.gallanor.common_config.R
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.comres.login.WechatShareBean
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.app.application
import com.gallanor.log.LogUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.security.SecureRandom

object WeChatUtil {
    /**
     * Reading this before init assigns it throws UninitializedPropertyAccessException, so init
     * must run before any method that reaches the SDK.
     */
    lateinit var wxApi: IWXAPI
    private var AppId: String? = null
    private val TAG = this::class.java.simpleName
    private val secureRandom = SecureRandom()

    /**
     * Turns 16 random bytes into 32 lowercase hex characters, two per byte; a byte of 10 becomes
     * "0a" and a byte of -1 becomes "ff", because Formatter treats a negative Byte as unsigned.
     */
    private fun newAuthState(): String {
        val bytes = ByteArray(16)
        secureRandom.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun bitmap2ByteArray(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // Quality 10 of 100 trades image detail for a small byte array; the bitmap itself is left
        // unchanged.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream)
        return outputStream.toByteArray()
    }

    /**
     * Only logs when WeChat is missing; unlike openAuth it shows the user nothing.
     */
    fun checkWxInstall(): Boolean {
        if (!wxApi.isWXAppInstalled) {
            LogUtils.d(TAG, getStrings(R.string.wechat_not_install))
            return false
        }
        return true
    }

    /**
     * 跳转小程序
     */
    fun goSmallApp(
        userName: String,
        path: String = "",
        type: Int = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
    ) {
        // When WeChat is missing this returns without sending and without telling the caller,
        // since it returns Unit.
        LogUtils.d(TAG, "appid:$userName,path:$path,type$type")
        if (!wxApi.isWXAppInstalled) {
            LogUtils.d(TAG, getStrings(R.string.wechat_not_install))
            return
        }
        val req = WXLaunchMiniProgram.Req().apply {
            this.userName = userName
            this.path = path
            miniprogramType = type
        }
        wxApi.sendReq(req)
    }

    /**
     * 腾讯文档小程序
     */
    fun goTencentDocMP() {
        // Sends without an install check, unlike goSmallApp. The document URL is URL-encoded so
        // its own ':' and '/' characters stay inside the url query value.
        val req = WXLaunchMiniProgram.Req().apply {
            this.userName = "gh_252c5f06840b"
            this.path = "pages/detail/detail?url=" + URLEncoder.encode("https://docs.qq.com/doc/DVmtlZUVtVGxQZFp3")
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        wxApi.sendReq(req)
    }

    /**
     * Builds the handle from the application context with signature checking on and registers the
     * app id; calling it again replaces wxApi.
     */
    fun init(app_id: String) {
        LogUtils.d(TAG, "app_id:$app_id")
        wxApi = WXAPIFactory.createWXAPI(application, app_id, true)
        wxApi.registerApp(app_id)
        AppId = app_id
    }

    /**
     * The state is a fixed prefix followed by 32 hex characters from newAuthState, so each request
     * carries a different value.
     */
    fun openAuth() {
        if (isInstalled()) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "jiyin-print-" + newAuthState()
            wxApi.sendReq(req)
        } else {
            GallanorToast.toast(application.resources.getString(R.string.tips_wechat_uninstall))
        }
    }

    /**
     * clientId is URL-encoded so characters such as & or = cannot split the path's query string.
     * The state sent here is a fresh value from newAuthState.
     */
    fun openWxAuth(context: Context, clientId: String) {
        // 组装参数
        val req = WXLaunchMiniProgram.Req()
        // 小程序 ID
        req.userName = "gh_252c5f06840b"
        // 跳转路径
        req.path =
            "pages/oauth2/oauth2?client_id=${URLEncoder.encode(clientId)}&state=${URLEncoder.encode(newAuthState())}"
        // 体验版： WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
        // 开发版： WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wxApi.sendReq(req)
    }

    /**
     * Returns false only when WeChat is missing; true means the request was handed to sendReq, not
     * that the share finished.
     */
    fun shareBitmap2WeChat(isTimeline: Boolean, bitmap: Bitmap): Boolean {
        if (!wxApi.isWXAppInstalled) {
            LogUtils.d(TAG, getStrings(R.string.wechat_not_install))
            return false
        }
        // The image object is built from the caller's bitmap before that bitmap may be recycled
        // below.
        val wxImageObject = WXImageObject(
            bitmap
        )
        val mediaMsg = WXMediaMessage().apply {
            mediaObject = wxImageObject
        }

        //设置缩略图
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
        // createScaledBitmap may hand back the same instance, which must stay usable
        if (thumbBmp !== bitmap) {
            bitmap.recycle()
        }
        // The thumbnail goes through bitmap2ByteArray, so it is JPEG at quality 10 and at the
        // source's full width and height.
        mediaMsg.thumbData = bitmap2ByteArray(thumbBmp)
        val req = SendMessageToWX.Req()
        req.transaction = "MUSE"
        req.message = mediaMsg
        // A true value posts to the timeline scene; false sends to a chat session.
        if (isTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        wxApi.sendReq(req)
        return true
    }

    /**
     * 微信小程序分享
     */
    fun shareMiniApp2Message(wechatShareBean: WechatShareBean?) {
        LogUtils.e(TAG, "shareMiniApp2Message$wechatShareBean")
        // A null bean only logs and returns; no request is sent.
        if (wechatShareBean == null) {
            LogUtils.e(TAG, "wechatShareBean is null")
            return
        }
        val miniProgramObj = WXMiniProgramObject().apply {
            webpageUrl = wechatShareBean.params.web_page_url // 低版本微信打开
            miniprogramType = wechatShareBean.params.mini_program_type.toInt()
            userName = wechatShareBean.params.user_name // 拉起的小程序的ID
            path = wechatShareBean.params.path // 拉起小程序的页面路径
        }

        // The cover image arrives as base64 text in hd_image_data and is decoded into raw bytes
        // for thumbData.
        val wxmsg = WXMediaMessage(miniProgramObj).apply {
            title = wechatShareBean.params.title // 小程序消息标题
            description = wechatShareBean.params.description
            // 取得二进制数据
            thumbData = EncodeUtils.base64Decode(wechatShareBean.params.hd_image_data)  // 小程序消息封面图片
        }

        val miniApp = SendMessageToWX.Req().apply {
            // For example, a clock value of 12345 gives the transaction "miniProgram12345".
            transaction = buildTransaction("miniProgram")
            message = wxmsg
            scene = SendMessageToWX.Req.WXSceneSession
        }
        wxApi.sendReq(miniApp)
    }


    fun shareUrl2WeChat(
        url: String,
        isTimeline: Boolean,
        title: String = "",
        subTitle: String = "",
        @DrawableRes drawable: Int,
        context: Context
    ): Boolean {
        // Decodes the drawable resource into a bitmap and delegates to the Bitmap overload, which
        // does the install check.
        val bitmap = BitmapFactory.decodeResource(context.resources, drawable)
        return shareUrl2WeChat(url, isTimeline, title, subTitle, bitmap, context)
    }

    fun shareUrl2WeChat(
        url: String,
        isTimeline: Boolean,
        title: String = "",
        subTitle: String = "",
        bitmap: Bitmap,
        context: Context
    ): Boolean {
        if (!wxApi.isWXAppInstalled) {
            LogUtils.d(TAG, getStrings(R.string.wechat_not_install))
            return false
        }
        val webPageObj = WXWebpageObject().apply {
            webpageUrl = url
        }
        val wxMediaMsg = WXMediaMessage(webPageObj).apply {
            this.title = title
            this.description = subTitle
        }
        // Timeline shares get JPEG bytes at quality 10 from bitmap2ByteArray, while session shares
        // let the SDK's setThumbImage encode the thumbnail.
        if (isTimeline) {
            wxMediaMsg.thumbData = bitmap2ByteArray(bitmap)
        } else {
            wxMediaMsg.setThumbImage(bitmap)
        }

        val webPage = SendMessageToWX.Req().apply {
            transaction = "webpage"
            this.message = wxMediaMsg
            if (isTimeline) {
                scene = SendMessageToWX.Req.WXSceneTimeline
            } else {
                scene = SendMessageToWX.Req.WXSceneSession
            }
        }
        wxApi.sendReq(webPage)
        return true
    }

    /**
     * A null type yields only the current millisecond count; otherwise the type is prefixed, so
     * calls within the same millisecond get equal ids.
     */
    private fun buildTransaction(type: String?): String {
        val currentTimeMillis = System.currentTimeMillis()
        return if (type == null) currentTimeMillis
            .toString() else type + currentTimeMillis
    }

    /**
     * Plain install query without logging; openAuth uses it to choose between sending the request
     * and showing a toast.
     */
    fun isInstalled(): Boolean {
        return wxApi.isWXAppInstalled
    }
}
