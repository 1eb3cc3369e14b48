/*
 * Provider contract over three stores grouped by comment: user data, cache and marketing. The user
 * store keys devices by uid and mac and keeps print and scan records and two job lists. The cache
 * is cleared per uid. The marketing store holds bap and mkt entities. Inserts and updates report a
 * Boolean, as do device, bap and mkt deletes; record and job deletes return nothing.
 */
package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.device.DeviceOwner
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.device.PrinterSet
import com.gallanor.comres.entity.FileRecord
import com.gallanor.comres.entity.baping.BapEntity
import com.gallanor.comres.entity.marketing.MktEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity

/**
 * 数据库服务.
 */
interface DataBaseService: IProvider {

    //UserDB Start
    fun insertDevice(uid: String?,uid_mi: String?, gallanorDevice: GallanorDevice?):Boolean
    /**
     * Returns every device stored under the uid.
     */
    fun queryDevice(uid: String?):List<GallanorDevice>
    /**
     * Overload narrowing to one device by mac; null when none matches.
     */
    fun queryDevice(uid: String?, mac: String?): GallanorDevice?
    fun updatePrinterSet(uid: String?,mac: String?,printerSet: PrinterSet?= null,owner: DeviceOwner?= null):Boolean
    /**
     * Reads back the PrinterSet that updatePrinterSet stores; nullable.
     */
    fun queryDeviceSet(uid: String?, mac: String?): PrinterSet?
    fun deleteDevice(uid: String?, mac: String?): Boolean
    /**
     * fileName defaults to null but precedes filePath. Skipping it therefore requires passing
     * filePath by name.
     */
    fun insertPrintRecord(
        uid: String?,
        did: String?,
        fileName: String? = null,
        filePath: String?
    ):Boolean
    /**
     * Same signature and default rule as insertPrintRecord, for scan records.
     */
    fun insertScanRecord(
        uid: String?,
        did: String?,
        fileName: String? = null,
        filePath: String?
    ):Boolean
    /**
     * Print and scan records are queried separately by uid and device id.
     */
    fun queryPrintRecord(uid: String?, did: String?):List<FileRecord>
    fun queryScanRecord(uid: String?, did: String?):List<FileRecord>
    /**
     * One delete by Long key serves both record kinds.
     */
    fun deleteRecord(key:Long)
    /**
     * Insert takes only a device id, while the query below also takes a uid.
     */
    fun insertLambicJob(did: String?, printJobMiPrintEntity: PrintJobMiPrintEntity):Boolean
    /**
     * Updates address a stored job by its Long key, not by device.
     */
    fun updateLambicJob(key:Long, printJobMiPrintEntity: PrintJobMiPrintEntity):Boolean
    /**
     * time defaults to 86400000L when omitted; queryFailedJob uses the same default.
     */
    fun queryLambicJob(uid: String?, did: String?, time: Long = 86400000L):List<PrintJobMiPrintEntity>
    fun deleteLambicJob(key:Long)
    /**
     * Failed jobs form a separate list from lambic jobs, with an optional file path.
     */
    fun saveFailedJob(did: String?,printJobMiPrintEntity: PrintJobMiPrintEntity, filePath: String? = null): Boolean
    fun queryFailedJob(uid: String?,did: String?,time: Long = 86400000L):List<PrintJobMiPrintEntity>
    /**
     * Deletes a failed job by key.
     */
    fun deleteFailedJob(key:Long)
    //UserDB End

    //CacheDB Start
    fun clearCache(uid:String)
    //CacheDB End

    //MktDB Start
    fun insertBap(bap: BapEntity):Boolean
    /**
     * Bap and mkt entities share parallel insert, update, query and delete methods.
     */
    fun updateBap(bap: BapEntity):Boolean
    fun queryAllBap():List<BapEntity>
    /**
     * Lookup by String id; null when absent.
     */
    fun queryBap(id: String):BapEntity?
    fun deleteBap(bap: BapEntity):Boolean

    fun insertMkt(mkt: MktEntity):Boolean
    fun updateMkt(mkt: MktEntity):Boolean
    fun queryAllMkt():List<MktEntity>
    /**
     * Same nullable lookup by id for marketing entities.
     */
    fun queryMkt(id: String):MktEntity?
    fun deleteMKt(mkt: MktEntity):Boolean

    //MktDB End
}
