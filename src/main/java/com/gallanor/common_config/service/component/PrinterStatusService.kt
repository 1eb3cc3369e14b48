/*
 * Contract for reading and changing printer state over two protocols: HP or MIoT status entities
 * are mapped into one PrinterStatusHTEntity, which then feeds the display text and the status
 * type. Printer settings and info are fetched or set by host, with results delivered
 * asynchronously through a Callback.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.PrinterStatusHTEntity
import com.gallanor.comres.entity.PrinterStatusType
import com.gallanor.comres.entity.hp.ConsumableStatus
import com.gallanor.comres.entity.hp.HpProductConfigEntity
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.comres.entity.hp.HpSuppliesEntity
import com.gallanor.comres.entity.hp.HpUpgradeEntity
import com.gallanor.comres.entity.hp.HpWifiDirectEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.network.base.Callback

interface PrinterStatusService : IProvider {
    /**
     * Takes a nullable HP status and returns a non-null unified entity.
     */
    fun handleHpStatus(hpStatusEntity: HpStatusEntity?): PrinterStatusHTEntity
    /**
     * Same as handleHpStatus, but for the MIoT status entity.
     */
    fun handleMiotStatus(printerStatusEntity: PrinterStatusEntity?): PrinterStatusHTEntity
    /**
     * Takes both nullable status entities and iotType, plus an int status code instead of a
     * unified entity.
     */
    fun getShowText(
        iotType: Int,
        printerStatusEntity: PrinterStatusEntity?,
        hpStatusEntity: HpStatusEntity?,
        showedStatus: Int
    ): String

    /**
     * Overload taking the unified entity, for example the result of handleHpStatus or
     * handleMiotStatus.
     */
    fun getShowText(
        iotType: Int,
        printerStatusEntity: PrinterStatusEntity?,
        hpStatusEntity: HpStatusEntity?,
        printerStatusHTEntity: PrinterStatusHTEntity
    ): String

    /**
     * Maps a unified entity to a status type, given iotType.
     */
    fun currentPrintStatusType(
        iotType: Int,
        printerStatusHTEntity: PrinterStatusHTEntity
    ): PrinterStatusType

    /**
     * get printer upgrade info
     */
    fun getUpgrade(host: String, callback: Callback<HpUpgradeEntity>)

    /**
     * get printer product config info
     */
    fun getProductConfig(host: String, callback: Callback<HpProductConfigEntity>)

    /**
     * 获取耗材状态
     */
    fun getCartridgeStatus(host: String, callback: Callback<ConsumableStatus>)

    /**
     * get printer supplies info
     */
    fun getSupplies(host: String, callback: Callback<HpSuppliesEntity>)

    /**
     * set printer config ipv4 config
     */
    fun setIpv4(host: String, callback: Callback<String>)

    /**
     * get printer wifi direct password
     */
    fun getWifiDirectPw(host: String, callback: Callback<HpWifiDirectEntity>)

    /**
     * gingerModifyWifiDirectPw
     */
    fun gingerModifyWifiDirectPw(
        host: String,
        ssidAsicc: String,
        password: String,
        oldPw: String,
        callback: Callback<String>
    )

    /**
     * 设置小纸张
     */
    fun setSmallPaper(host: String, callback: Callback<String>)

    /**
     * 安静打印模式
     */
    fun chageQuietPrintMode(isClose: Boolean, host: String, callback: Callback<String>)
}
