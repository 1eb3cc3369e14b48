/*
 * Turns scanned QR text into a key/value map and dispatches the result to a QrCodeCallBack. The
 * content is lowercased before parsing, so keys and values reach callbacks in lowercase.
 * parseResultJiYin needs only an action key and hands device sharing or transfer data straight to
 * the callback. parseResultXiaoMi first requires the APP_DOWNLOAD_URL prefix, then handles
 * printer, transfer and invitation codes. Invitation codes go through checkInviteCode, which
 * chains up to three EnterpriseManager requests, and the final callback fires from inside those
 * response handlers.
 */
package com.gallanor.common.qrcode

import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity
import com.gallanor.communication.entity.enterprise.JoinHistoryEntity
import com.gallanor.communication.entity.enterprise.StatusEntity
import com.gallanor.communication.utils.http.EnterpriseManager
import com.gallanor.htnetwork.callback.HtCallback
import com.gallanor.htnetwork.entity.ResultListEntity
import com.gallanor.log.LogUtils
import java.net.URLDecoder
import java.util.Locale

/**
 * 二维码解析器
 */
object QrCodeParser {

    /**
     * parseResultXiaoMi compares lowercased content against this prefix, so it must stay all
     * lowercase for any code to match.
     */
    val APP_DOWNLOAD_URL: String = "https://qrcode.example/launch.html"

    /**
     * QrCodeUtils builds device share and transfer codes from this prefix; parseResultJiYin does
     * not check any prefix.
     */
    val APP_DOWNLOAD_URL_JIYIN : String = "https://qrcode.example/launch.html"

    //通用数据key
    val QRCODE_CONTENT_ACTION: String = "action"
    /**
     * Keys are looked up in a map built from lowercased content, so every key constant here must
     * be lowercase.
     */
    val QRCODE_CONTENT_INVCODE: String = "invcode"

    //移交码数据key
    val QRCODE_CONTENT_EID = "eid"
    val QRCODE_CONTENT_VERIFY_CODE = "verifycode"
    //打印机二维码数据key
    val QRCODE_CONTENT_MODEL = "model"

    val QRCODE_CONTENT_SN = "sn"

    /**
     * 获取url地址上面参数
     *
     * @param url
     * @return
     */
    fun getParameter(url: String): Map<String, String> {
        // Later duplicates of a key overwrite earlier ones.
        val map: MutableMap<String, String> = HashMap()
        try {
            var url = url
            // The whole string is decoded before it is split, so an encoded & or = inside a value
            // splits like a literal one. A malformed % escape throws here, and the caller gets an
            // empty map.
            url =  URLDecoder.decode(url, "utf-8")
            // Without a '?', no parameters are parsed and the map stays empty.
            val index = url.indexOf('?')
            if (index != -1) {
                val cutUrl = url.substring(index + 1)
                val split =  cutUrl.split("&").toTypedArray()
                for (str in split) {
                    // A pair with no '=' makes indexOf return -1, and substring(0, -1) throws. The
                    // catch then returns only the pairs parsed so far, so "u?x=1&y&z=2" gives
                    // {x=1}.
                    val head =
                        str.substring(0, str.indexOf("="))
                    // Only the first '=' separates key from value, so "k=a=b" maps k to "a=b".
                    val end = str.substring(str.indexOf("=") + 1)
                    map[head] = end
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    fun parseResultJiYin(_content:String, callBack: QrCodeCallBack){

        // 解析二维码方法
        val getParameter = getParameter(_content.lowercase(Locale.getDefault()))
        getParameter.forEach({ t, u -> LogUtils.d("parseResultJiYin",t+","+u) })
        // A code without an action key is reported as unsupported content, and parsing stops.
        val action: String = getParameter.get(QRCODE_CONTENT_ACTION)
            ?: run {
                //无效二维码
                callBack.onUnSupportContent()
                return
            }
        // Each of these may be null; they are passed on unchecked.
        val did = getParameter.get("did")
        val uid = getParameter.get("uid")
        var share_time = getParameter.get("share_time")
        val expires_time = getParameter.get("expires_time")
        val jymitiCode = getParameter.get("code")
        // Comparing against lowercase literals works because the content was lowercased above.
        if (action == "invitation") {
            callBack.shareDevice(uid,did)
        } else if (action == "transfer") {
            callBack.transferDevice(did,jymitiCode,share_time,expires_time,uid)
        } else {
            callBack.onUnSupportAction()
        }
    }

    /**
     * 扫码逻辑解析
     * @param _content 扫码内容
     * @param callBack 扫码结果
     */
    fun parseResultXiaoMi(
        _content: String,
        callBack: QrCodeCallBack
    ) {
        //无效二维码
        if (!_content.lowercase(Locale.getDefault()).startsWith(APP_DOWNLOAD_URL)) {
            // Rejects anything that does not start with the download URL prefix once lowercased,
            // before any parameters are read.
            callBack.onUnSupportContent()
            return
        }
        // 解析二维码方法
        val getParameter: Map<String, String> =
            QrCodeParser.getParameter(_content.lowercase(Locale.getDefault()))
        // With no action key, a code that has a model key is treated as a printer (sn may be
        // null). Without either key, the method returns with no callback at all.
        val action: String = getParameter.get(QRCODE_CONTENT_ACTION)
            ?: run {
                //添加打印机
                if (getParameter.containsKey(QRCODE_CONTENT_MODEL)) {
                    callBack.scanQrCodePrint(
                        getParameter[QRCODE_CONTENT_MODEL],
                        getParameter[QRCODE_CONTENT_SN])
                }
                return
            }
        // Invitation needs invcode, and transfer needs both eid and verifycode. Any other action
        // or missing key falls to onUnSupportAction.
        if (action == "invitation" && getParameter.containsKey(QRCODE_CONTENT_INVCODE)) {
            //邀请码请求查询当前邀请码是否可用
            checkInviteCode(getParameter[QRCODE_CONTENT_INVCODE],callBack)
        } else if (action == "transfer" && getParameter.containsKey(QRCODE_CONTENT_EID) && getParameter.containsKey(
                QRCODE_CONTENT_VERIFY_CODE)) {
            //移交码直接交给回调处理
            callBack.onTransferCode(getParameter[QRCODE_CONTENT_EID],getParameter[QRCODE_CONTENT_VERIFY_CODE])
        } else {
            //查询不支持
            callBack.onUnSupportAction()
        }
    }

    /**
     * 邀请码校验
     */
    fun checkInviteCode(inviteCode: String?, callBack: QrCodeCallBack) {
        // Looks up the enterprise for the invite code, then the caller's apply status, and for
        // status 2 the caller's applications.
        EnterpriseManager.getEnterpriseByInvitation(
            "",
            inviteCode,
            object : HtCallback<EnterpriseInfoEntity>() {
                override fun onFailure(code: Int, error: String?) {
                    LogUtils.d(code.toString() + error)
                    //邀请码错误
                    if (code == 40001) {
                        callBack.onInvitationCodeError()
                    } else {
                        callBack.onHttpFailed(code, error)
                    }
                }

                override fun onResult(enterpriseInfoEntity: EnterpriseInfoEntity?) {
                    // A null enterprise ends the chain silently, so no callback fires.
                    if (null == enterpriseInfoEntity)return
                    LogUtils.d(enterpriseInfoEntity)
                    EnterpriseManager.getApplyStatus(
                        enterpriseInfoEntity.id, object : HtCallback<StatusEntity?>() {
                            override fun onResult(memberRecordEntity: StatusEntity?) {
                                val status = memberRecordEntity?.status ?: return
                                // Status 0 means pending, 1 means joined, 2 triggers the
                                // application lookup below, and any other value counts as a usable
                                // invite code, e.g. status 3 calls onInvitationCode.
                                when(status){
                                    0->{
                                        callBack.onHasRequested()
                                    }
                                    1->{
                                        callBack.onHasJoined()
                                    }
                                    2 -> {
                                        // Passes the status as the string "2" and calls
                                        // onHasRefuse once for each application whose
                                        // enterprise_id matches this enterprise, so zero matches
                                        // produce no callback and several produce several.
                                        EnterpriseManager.getMyApplications(status.toString(),object : HtCallback<ResultListEntity<JoinHistoryEntity?>?>(){
                                            override fun onResult(result: ResultListEntity<JoinHistoryEntity?>?) {
                                                if(null == result)return
                                                for (joinHistoryEntity in result.list) {
                                                    if (enterpriseInfoEntity.id.equals(joinHistoryEntity?.enterprise_id)){
                                                        callBack.onHasRefuse(joinHistoryEntity?.id)
                                                    }
                                                }
                                            }

                                            override fun onFailure( code: Int, error: String?) {
                                                callBack.onHttpFailed(code, error)
                                            }
                                        })
                                    }
                                    else -> {
                                        //可用邀请码
                                        callBack.onInvitationCode(enterpriseInfoEntity)
                                    }
                                }
                            }

                            override fun onFailure( code: Int, error: String?) {
                                LogUtils.d(code.toString() + error)
                                callBack.onHttpFailed(code, error)
                            }
                        })
                }
            })
    }
}
