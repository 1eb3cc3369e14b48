/*
 * Routes the DataBaseService interface to DataBaseManger. Each override passes its arguments
 * unchanged to the manager call of the same name and returns that call's result, adding no checks,
 * caching or threading of its own. Null handling, conflict behaviour and which rows match are all
 * decided inside DataBaseManger. Because init does nothing, the service holds no state beyond a
 * log tag and needs no particular call order.
 */
package com.gallanor.data_base

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.DataBaseService
import com.gallanor.comres.device.DeviceOwner
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.device.PrinterSet
import com.gallanor.comres.entity.FileRecord
import com.gallanor.comres.entity.baping.BapEntity
import com.gallanor.comres.entity.marketing.MktEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.data_base.kernal.DataBaseManger

/**
 * ARouter registers this class under the path, so callers that resolve DataBaseService through
 * that path receive an instance of it rather than constructing one.
 */
@Route(path = "/data_base/DataBaseService")
class DataBaseServiceImpl : DataBaseService {
    private val TAG = "DataBaseServiceImpl"
    /**
     * Empty: the context is ignored and nothing is prepared, so the other methods can be called
     * without any setup step.
     */
    override fun init(context: Context?) {

    }

    /**
     * Returns every device stored for uid; the overload below narrows the lookup to one mac and
     * may yield null when nothing matches.
     */
    override fun queryDevice(uid: String?): List<GallanorDevice> {
        return DataBaseManger.queryDevice(uid)
    }

    override fun queryDevice(uid: String?, mac: String?): GallanorDevice? {
        return DataBaseManger.queryDevice(uid,mac);
    }

    override fun clearCache(uid: String) {
        DataBaseManger.clearCache(uid)
    }

    override fun deleteBap(bap: BapEntity): Boolean {
        return DataBaseManger.deleteBap(bap)
    }

    override fun deleteDevice(uid: String?, mac: String?): Boolean {
        return DataBaseManger.deleteDevice(uid,mac)
    }

    /**
     * Deletes by row key and reports nothing back, unlike the entity-based deletes, so a missing
     * key is not visible to the caller here.
     */
    override fun deleteFailedJob(key: Long) {
        DataBaseManger.deleteFailedJob(key)
    }

    override fun deleteLambicJob(key: Long) {
        DataBaseManger.deleteLambicJob(key)
    }

    override fun deleteMKt(mkt: MktEntity): Boolean {
        return DataBaseManger.deleteMKt(mkt)
    }

    override fun deleteRecord(key: Long) {
        DataBaseManger.deleteRecord(key)
    }

    override fun insertBap(bap: BapEntity): Boolean {
        return DataBaseManger.insertBap(bap)
    }

    override fun insertDevice(uid: String?, uid_mi: String?, gallanorDevice: GallanorDevice?): Boolean {
        return DataBaseManger.insertDevice(uid,uid_mi, gallanorDevice)
    }

    override fun insertLambicJob(did: String?, printJobMiPrintEntity: PrintJobMiPrintEntity): Boolean {
        return DataBaseManger.insertLambicJob(did,printJobMiPrintEntity)
    }

    override fun insertMkt(mkt: MktEntity): Boolean {
        return DataBaseManger.insertMkt(mkt)
    }

    /**
     * Print and scan records take the same four arguments but go to separate DataBaseManger calls,
     * so the method chosen, not the arguments, decides which kind of record is stored.
     */
    override fun insertPrintRecord(uid: String?,did: String?,  fileName: String?, filePath: String?): Boolean {
        return DataBaseManger.insertPrintRecord(uid,did,fileName, filePath)
    }

    override fun insertScanRecord(uid: String?, did: String?,fileName: String?, filePath: String?): Boolean {
        return DataBaseManger.insertScanRecord(uid,did, fileName, filePath)
    }

    override fun queryAllBap(): List<BapEntity> {
        return DataBaseManger.queryAllBap()
    }

    override fun queryAllMkt(): List<MktEntity> {
        return DataBaseManger.queryAllMkt()
    }

    override fun queryBap(id: String): BapEntity? {
        return DataBaseManger.queryBap(id)
    }

    override fun queryDeviceSet(uid: String?, mac: String?): PrinterSet? {
        return  DataBaseManger.queryDeviceSet(uid,mac);
    }

    override fun queryFailedJob(uid: String?,did: String?, time: Long): List<PrintJobMiPrintEntity> {
        return DataBaseManger.queryFailedJob(uid,did,time)
    }

    override fun queryLambicJob(uid: String?, did: String?, time: Long): List<PrintJobMiPrintEntity> {
        return DataBaseManger.queryLambicJob(uid,did,time);
    }

    override fun queryMkt(id: String): MktEntity? {
        return DataBaseManger.queryMkt(id)
    }

    override fun queryPrintRecord(uid: String?, did: String?): List<FileRecord> {
        return DataBaseManger.queryPrintRecord(uid,did)
    }

    override fun queryScanRecord(uid: String?, did: String?): List<FileRecord> {
        return DataBaseManger.queryScanRecord(uid,did)
    }

    /**
     * Unlike the failed-job query, saving takes no uid, only the device id, the job and a file
     * path.
     */
    override fun saveFailedJob( did: String?, printJobMiPrintEntity: PrintJobMiPrintEntity, filePath: String?): Boolean {
        return DataBaseManger.saveFailedJob(did,printJobMiPrintEntity,filePath)
    }

    override fun updateBap(bap: BapEntity): Boolean {
        return DataBaseManger.updateBap(bap)
    }

    override fun updateLambicJob(key: Long, printJobMiPrintEntity: PrintJobMiPrintEntity): Boolean {
        return DataBaseManger.updateLambicJob(key,printJobMiPrintEntity);
    }

    override fun updateMkt(mkt: MktEntity): Boolean {
        return DataBaseManger.updateMkt(mkt)
    }

    /**
     * Settings and owner are passed together to one DataBaseManger call keyed by uid and mac.
     */
    override fun updatePrinterSet(uid:String?,mac:String?,printerSet: PrinterSet?,owner:DeviceOwner?):Boolean{
        return DataBaseManger.updatePrinterSet(uid,mac,printerSet,owner);
    }

}
