/*
 * Receives the outcomes of QrCodeParser's scan parsing and invite-code checks. Only
 * scanQrCodePrint, onUnSupportContent, onHttpFailed and onUnSupportAction must be implemented; the
 * rest have empty default bodies, so an implementer overrides only the results it handles.
 */
package com.gallanor.common.qrcode

import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity

/**
 * 二维码扫码结果回调
 */
interface QrCodeCallBack {
    /**
     * 扫码发现是打印机
     */
    fun scanQrCodePrint(model: String?, sn: String?)

    /**
     * 内容错误
     */
    fun onUnSupportContent()

    /**
     * 查询失败
     */
    fun onHttpFailed(errorCode: Int, msg: String?)

    /**
     * 无效action
     */
    fun onUnSupportAction()

    /**
     * 获取邀请码信息
     */
    fun onInvitationCode(entity: EnterpriseInfoEntity?){}

    /**
     * 邀请码错误
     */
    fun onInvitationCodeError(){}

    /**
     * 已经申请加入，在审核中
     */
    fun onHasRequested(){}

    /**
     * 已经加入企业
     */
    fun onHasJoined(){}

    /**
     * 已经被拒绝过加入企业
     */
    fun onHasRefuse(id:String?){}

    /**
     * 获取移交码信息
     */
    fun onTransferCode(eid:String?,verifyCode:String?){}


    /**
     * Called by parseResultJiYin for the invitation action; values arrive lowercased because the
     * parser lowercases the whole content, and either may be null if its key is absent.
     */
    fun shareDevice(uid: String?,did: String?){

    }
    /**
     * Called by parseResultJiYin for the transfer action, with values read from the did, code,
     * share_time, expires_time and uid keys.
     */
    fun transferDevice(
        did: String?,
        code:String?,
        share_time: String?,
        expires_time: String?,
        uid: String?
    ){

    }

}
