/*
 * Builds the QR content strings that QrCodeParser reads back. The two JiYin builders produce
 * invitation and transfer links for parseResultJiYin. The others start from APP_DOWNLOAD_URL, so
 * they pass parseResultXiaoMi's prefix check, and getBaseStringBuilder supplies the shared action
 * prefix. Values are appended without URL encoding.
 */
package com.gallanor.common.qrcode

object QrCodeUtils {

    fun createJiYinShareDeviceCode(did: String?, uid: String?): String {
        val url: StringBuilder =
            StringBuilder(QrCodeParser.APP_DOWNLOAD_URL_JIYIN)
        // Here share_time is in milliseconds and expires_time is 86400000 ms (24 h). The transfer
        // code below uses seconds, so a reader must pick the unit by action.
        url.append("?action=invitation").append("&did=").append(did).append("&uid=").append(uid)
            .append("&share_time=").append(System.currentTimeMillis())
            .append("&expires_time=86400000") //24小时过期
        return url.toString()
    }

    fun createJiYinTransferDeviceCode(uid: String, did: String, code: String): String {
        val url: StringBuilder =
            StringBuilder(QrCodeParser.APP_DOWNLOAD_URL_JIYIN)
        // Seconds, to match the 1800 s (30 min) expiry below.
        val timeMillis: Long = System.currentTimeMillis()/1000
        url.append("?action=transfer").append("&did=").append(did).append("&code=")
            .append(code).append("&uid=").append(uid).append("&share_time=")
            .append(timeMillis).append("&expires_time=1800") //30分钟过期
        return url.toString()
    }

    /**
     * ===============================打印机二维码===========================================
     */
    fun getDeviceCodeContent(model: String?, sn: String?): String {
        val url: StringBuilder =
            StringBuilder(QrCodeParser.APP_DOWNLOAD_URL)
        // Having no action key is what makes parseResultXiaoMi treat this as a printer code
        // through its model key.
        url.append("?model=").append(model)
            .append("&sn=").append(sn)
        return url.toString()
    }

    /**
     * Produces "<APP_DOWNLOAD_URL>?action=<action>", so every parameter added later must start
     * with '&'.
     */
    private fun getBaseStringBuilder(action: String): StringBuilder {
        val url: StringBuilder =
            StringBuilder(QrCodeParser.APP_DOWNLOAD_URL)
        url.append("?")
            .append(QrCodeParser.QRCODE_CONTENT_ACTION)
            .append("=")
            .append(action)
        return url
    }

    /**
     * ===============================邀请码===========================================
     */
    fun getInviteCodeContent(invitationCode: String?): String {
        // For example, "ab12" yields "<APP_DOWNLOAD_URL>?action=invitation&invcode=ab12", which
        // the parser routes to checkInviteCode.
        val url = getBaseStringBuilder("invitation")
        url.append("&")
            .append(QrCodeParser.QRCODE_CONTENT_INVCODE)
            .append("=")
            .append(invitationCode)
        return url.toString()
    }

    /**
     * 移交管理员二维码链接生成
     */
    fun getTransferAdminCodeContent(eid: String?, verifycode: String?): String {
        // The parser lowercases the content when reading it back, so mixed-case eid or verifycode
        // values reach onTransferCode in lowercase.
        val url = getBaseStringBuilder("transfer")
        url.append("&")
            .append(QrCodeParser.QRCODE_CONTENT_EID).append("=")
            .append(eid)
            .append("&")
            .append(QrCodeParser.QRCODE_CONTENT_VERIFY_CODE)
            .append("=")
            .append(verifycode)
        return url.toString()
    }
}
