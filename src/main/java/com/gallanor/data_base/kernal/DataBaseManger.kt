/*
 * Stores and reads the app's local records through DAOs of the GallanorDataBase singleton: print
 * and scan file records, devices keyed by uid and mac, Lambic print jobs, failed print jobs, and
 * marketing and BaPing entries. Each DAO is created on first use. Most methods that take a uid,
 * did or mac check it first and return false, null or an empty list when it is null or empty. Rows
 * are then mapped to or from the entity objects held inside them, and a write counts as successful
 * when the DAO returns a positive number. Lambic and failed jobs are read within a time window
 * that ends at the current time.
 */
package com.gallanor.data_base.kernal

import android.content.Context
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.service.component.DataBaseService
import com.gallanor.comres.device.DeviceOwner
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.device.PrinterSet
import com.gallanor.comres.entity.FileRecord
import com.gallanor.comres.entity.baping.BapEntity
import com.gallanor.comres.entity.marketing.MktEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.type.RecordFileType
import com.gallanor.data_base.dao.BaPingDao
import com.gallanor.data_base.dao.DeviceDao
import com.gallanor.data_base.dao.MarketingDao
import com.gallanor.data_base.table.BaPingData
import com.gallanor.data_base.table.CommonDevice
import com.gallanor.data_base.table.CommonFileRecord
import com.gallanor.data_base.table.FailedPrintJob
import com.gallanor.data_base.table.LambicPrintJob
import com.gallanor.data_base.table.MarketingData
import com.gallanor.log.LogUtils
import java.io.File
import kotlin.io.extension

object DataBaseManger : DataBaseService {

    private const val TAG = "DataBaseManger"

    /**
     * Each DAO is fetched on first access, not when the object loads. The last three use lazy's
     * default mode, which is also SYNCHRONIZED, so every DAO is created at most once, even across
     * threads.
     */
    private val failedPrintJobDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GallanorDataBase.getInstance().failedPrintJobDao() }
    private val lambicJobDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GallanorDataBase.getInstance().lambicJobDao() }
    private val fileRecordDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GallanorDataBase.getInstance().fileRecordDao() }
    private val deviceDao: DeviceDao by lazy { GallanorDataBase.getInstance().gallanorDeviceDao() }
    private val mktDao: MarketingDao by lazy { GallanorDataBase.getInstance().mktDao() }
    private val bapDao: BaPingDao by lazy { GallanorDataBase.getInstance().bapDao() }
    /**
     * Empty body, as is clearCache: neither one touches the DAOs or any stored rows.
     */
    override fun init(context: Context?) {
    }

    override fun clearCache(uid: String) {
    }

    /**
     * Requires a non-empty uid, did and filePath, and a file that exists at filePath. A null
     * fileName falls back to the file's own name. Returns true only when the insert yields a
     * positive value.
     */
    private fun insertFileRecord(uid: String?, did: String?, fileName: String?, filePath: String?, record_type: RecordFileType): Boolean {
        if (uid.isNullOrEmpty() || did.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            return false
        }

        val file = File(filePath)
        if (!file.exists()) {
            return false
        }

        // For example, with fileName null and filePath "/sdcard/a/doc.pdf", the row stores the
        // name "doc.pdf" and the extension "pdf". A file name with no dot gives an empty
        // extension.
        val database_file_name = fileName ?: file.name
        val extension = file.extension
        // Size and time are taken when the record is inserted, so later changes to the file are
        // not reflected in the row.
        val fileSize = file.length()
        val time = System.currentTimeMillis()
        val commonFileRecord = CommonFileRecord(0, filePath, uid, did, database_file_name, extension, fileSize, time, record_type)
        val record = fileRecordDao.insert(commonFileRecord)
        return record > 0
    }

    /**
     * The print and scan variants differ only in the RecordFileType stored, which is the value
     * queryFileRecord filters on.
     */
    override fun insertPrintRecord(uid: String?, did: String?, fileName: String?, filePath: String?): Boolean {
        return insertFileRecord(uid, did, fileName, filePath, RecordFileType.PRINT_FILE)
    }

    override fun insertScanRecord(uid: String?, did: String?, fileName: String?, filePath: String?): Boolean {
        return insertFileRecord(uid, did, fileName, filePath, RecordFileType.SCAN_FILE)
    }

    /**
     * Rows are copied into FileRecord objects in the order the DAO returns them. The row key is
     * carried along so the caller can pass it to deleteRecord.
     */
    private fun queryFileRecord(uid: String?, did: String?, type: RecordFileType): List<FileRecord> {
        if (uid.isNullOrEmpty() || did.isNullOrEmpty()) {
            LogUtils.e(TAG, "queryDBRecord uid or did is null")
            return emptyList()
        }
        val commonFileRecords = fileRecordDao.getRecord(uid, did, type)
        val fileRecordList = ArrayList<FileRecord>()

        commonFileRecords.forEach {
            fileRecordList.add(FileRecord(it.filePath, it.fileName, it.fileType, it.fileSize, it.insertTime, it.key))
        }
        return fileRecordList
    }

    override fun queryScanRecord(uid: String?, did: String?): List<FileRecord> {
        return queryFileRecord(uid, did, RecordFileType.SCAN_FILE)
    }

    override fun queryPrintRecord(uid: String?, did: String?): List<FileRecord> {
        return queryFileRecord(uid, did, RecordFileType.PRINT_FILE)
    }

    /**
     * Deletes by key alone; no uid or did is checked.
     */
    override fun deleteRecord(key: Long) {
        fileRecordDao.delete(key)
    }


    /**
     * Works as an upsert on uid plus mac. It reuses the existing row object when there is one, so
     * columns this method does not set, such as printerSet and owner, keep their stored values on
     * update. A new CommonDevice starts from its defaults.
     */
    override fun insertDevice(uid: String?, uid_mi: String?, gallanorDevice: GallanorDevice?): Boolean {
        if (uid.isNullOrEmpty() || gallanorDevice == null || gallanorDevice.mac.isEmpty()) {
            LogUtils.e(TAG, "insertDevice ->  uid or device is null")
            return false
        }
        // A device with a pid of 0 or an empty model is rejected even when the uid is valid.
        if (gallanorDevice.mac.isEmpty() || gallanorDevice.pid == 0 || gallanorDevice.model.isEmpty()) {
            LogUtils.e(TAG, "insertDevice  ->  gallanorDevice's params is null  -> uid:${uid}  mac:${gallanorDevice.mac}  pid:${gallanorDevice.pid}  model:${gallanorDevice.model}")
            return false
        }
        val deviceFromDB = deviceDao.queryDevice(uid, gallanorDevice.mac)
        val tempDeviceData = deviceFromDB ?: CommonDevice()

        tempDeviceData.also {
            it.uid = uid
            it.uid_mi = uid_mi
            it.mac = gallanorDevice.mac
            it.pid = gallanorDevice.pid
            it.model = gallanorDevice.model
            it.gallanorDevice = gallanorDevice
            it.updateTime = System.currentTimeMillis()
        }
        // Chooses insert or update depending on whether the earlier lookup found a row. Either
        // way, a positive return value from that DAO call is reported as success.
        val result = if (deviceFromDB == null) {
            deviceDao.insert(tempDeviceData).also { tempResult ->
                LogUtils.d(TAG, "插入新设备:${gallanorDevice.mac}   result:$tempResult")
            }
        } else {
            deviceDao.update(tempDeviceData).also { tempResult ->
                LogUtils.d(TAG, "更新设备:${gallanorDevice.mac}   result:$tempResult")
            }
        }
        return result.toLong() > 0L
    }

    override fun queryDevice(uid: String?, mac: String?): GallanorDevice? {

        if (uid.isNullOrEmpty() || mac.isNullOrEmpty()) {
            LogUtils.e(TAG, "deleteDevice uid or mac is null")
            return null
        }

        val device = deviceDao.queryDevice(uid, mac)


        // Returns the stored GallanorDevice object, not one rebuilt from the uid, mac, pid and model
        // columns.
        return device?.gallanorDevice
    }

    /**
     * Only changes a device that is already stored; it never creates one. A null printerSet or
     * owner is written as given, which replaces the stored value.
     */
    override fun updatePrinterSet(uid: String?, mac: String?, printerSet: PrinterSet?, owner: DeviceOwner?): Boolean {
        if (uid.isNullOrEmpty() || mac.isNullOrEmpty()) {
            LogUtils.e(TAG, "updatePrinterSet uid or sth. is null")
            return false
        }
        val deviceData = deviceDao.queryDevice(uid, mac)

        if (deviceData == null) {
            LogUtils.e(TAG, "updatePrinterSet mac:${mac} device is null")
            return false
        }

        deviceData.also { tempDeviceData ->
            tempDeviceData.printerSet = printerSet
            tempDeviceData.owner = owner
            tempDeviceData.updateTime = System.currentTimeMillis()
        }

        val result = deviceDao.update(deviceData)
        LogUtils.d(TAG, "更新设备:${deviceData.mac}   result:$result")
        return result > 0
    }


    /**
     * Returns true only when the DAO reports that at least one row was removed for this uid and
     * mac pair.
     */
    override fun deleteDevice(uid: String?, mac: String?): Boolean {
        if (uid.isNullOrEmpty() || mac.isNullOrEmpty()) {
            LogUtils.e(TAG, "deleteDevice uid or mac is null")
            return false
        }
        val result = deviceDao.delete(uid, mac)
        return result > 0
    }

    /**
     * Returns null both for bad input and when no device row matches.
     */
    override fun queryDeviceSet(uid: String?, mac: String?): PrinterSet? {
        if (uid.isNullOrEmpty() || mac.isNullOrEmpty()) {
            LogUtils.e(TAG, "deleteDevice uid or mac is null")
            return null
        }
        return deviceDao.queryDevice(uid, mac)?.printerSet
    }

    /**
     * Lists every device row stored for the uid and returns the GallanorDevice object held in each
     * row, in DAO order.
     */
    override fun queryDevice(uid: String?): List<GallanorDevice> {
        if (uid.isNullOrEmpty()) {
            LogUtils.e(TAG, "queryDevice uid is null")
            return emptyList()
        }

        val temp = deviceDao.getMyDevice(uid)

        val myDevice = ArrayList<GallanorDevice>()

        temp.forEach {
            myDevice.add(it.gallanorDevice)
        }

        return myDevice
    }

    override fun insertLambicJob(did: String?, printJobMiPrintEntity: PrintJobMiPrintEntity): Boolean {

        // The job's own user_account takes precedence. ModuleConfig.uid is used only when
        // user_account is null, so an empty user_account fails the check below instead of falling
        // back.
        val uid = printJobMiPrintEntity.user_account ?: ModuleConfig.uid

        if (uid.isNullOrEmpty() || did.isNullOrEmpty()) {
            LogUtils.w(TAG, "插入数据库失败 uid:$uid  did:$did")
            return false
        }

        // The file path is also kept in its own column. queryLambicJob copies it back into the
        // entity when reading.
        val localFilePath = printJobMiPrintEntity.localFilePath
        val time = System.currentTimeMillis()
        val lpj = LambicPrintJob(0, uid, did, printJobMiPrintEntity, localFilePath, time)
        val id = lambicJobDao.insert(lpj)
        LogUtils.d(TAG, "saveLambicJob ->  id:$id    job:$lpj")
        return id > 0
    }

    /**
     * Also refreshes the stored time, which moves the job's position in queryLambicJob's window
     * and so delays its removal. Returns false when no row has this key.
     */
    override fun updateLambicJob(key: Long, printJobMiPrintEntity: PrintJobMiPrintEntity): Boolean {
        val jobByKey = lambicJobDao.getJobByKey(key) ?: return false
        jobByKey.jobEntity = printJobMiPrintEntity
        jobByKey.time = System.currentTimeMillis()
        val update = lambicJobDao.update(jobByKey)
        LogUtils.w(TAG, "更新Lambic任务状态：$update  --  $jobByKey")
        return update > 0
    }

    override fun queryLambicJob(uid: String?, did: String?, time: Long): List<PrintJobMiPrintEntity> {
        if (did.isNullOrEmpty() || uid.isNullOrEmpty()) {
            LogUtils.e(TAG, "queryLambicJob()  did or uid is null")
            return emptyList()
        }

        // Read before the clock: a job saved while this runs is then no newer than the window's end.
        val items = lambicJobDao.getAllById(uid, did)
        // The window is the last `time` milliseconds. For example, with time 86,400,000 and a
        // clock of 1,000,000,000, startTime is 913,600,000, so a job saved at 900,000,000 falls
        // outside it. The clock is read twice, so endTime can be a little later than startTime
        // plus time.
        val startTime = System.currentTimeMillis() - time
        val endTime = System.currentTimeMillis()

        val jobList = ArrayList<PrintJobMiPrintEntity>()
        items.forEach {

            // A row outside the window is deleted as it is found, including a row whose time is
            // after endTime. This makes the query write to the database as well as read from it.
            if (it.time in startTime..endTime) {
                // Path and key are written into the returned entity so the caller can later update
                // or delete the job through dbKey.
                it.jobEntity.localFilePath = it.filePath
                it.jobEntity.dbKey = it.key

                jobList.add(it.jobEntity)
            } else {
                LogUtils.w(TAG, "Lambic过期任务删除：${it.key}")
                deleteLambicJob(it.key)
            }
        }


        return jobList
    }

    override fun deleteLambicJob(key: Long) {
        LogUtils.w(TAG, "删除Lambic任务：$key")
        lambicJobDao.delete(key)
    }

    /**
     * Two columns are always written as "" and false, whatever the entity holds.
     */
    override fun insertMkt(mkt: MktEntity): Boolean {
        val mktData = MarketingData(mkt.id, mkt.md5, mkt.playCount.toInt(), mkt.startTime, mkt.endTime, "", false, mkt)
        val result = mktDao.insert(mktData)
        LogUtils.d("DataBaseManger", "插入新推送:${mkt.description}   result:$result")
        return result > 0
    }

    /**
     * Returns the entity stored in the row, or null when no row has this id.
     */
    override fun queryMkt(id: String): MktEntity? {
        val mkt = mktDao.queryMkt(id)

        LogUtils.d("DataBaseManger", "查询指定推送:${mkt?.mtkEntity}")

        return mkt?.mtkEntity
    }

    /**
     * Builds a complete new row from the entity, so the update also resets the "" and false
     * columns to those values.
     */
    override fun updateMkt(mkt: MktEntity): Boolean {
        val mktData = MarketingData(mkt.id, mkt.md5, mkt.playCount.toInt(), mkt.startTime, mkt.endTime, "", false, mkt)
        val result = mktDao.update(mktData)
        LogUtils.d("DataBaseManger", "更新推送:${mkt.description}   result:$result")
        return result > 0
    }

    /**
     * Returns the stored entities of all rows in DAO order; an empty table gives an empty list.
     */
    override fun queryAllMkt(): List<MktEntity> {
        val all = mktDao.getAllMarketingData()
        val mktEntities = ArrayList<MktEntity>()
        all.forEach {
            mktEntities.add(it.mtkEntity)
        }
        LogUtils.d("DataBaseManger", "查询所有推送:${mktEntities}")

        return mktEntities
    }

    /**
     * Only the entity's id is used to select the row to delete.
     */
    override fun deleteMKt(mkt: MktEntity): Boolean {
        val result = mktDao.delete(mkt.id)
        LogUtils.d("DataBaseManger", "删除推送:${mkt.description}   result:$result")
        return result > 0
    }

    /**
     * Maps the daily work count and the work start and end times into their own columns, alongside
     * the entity. As with marketing rows, the two trailing columns are always "" and false.
     */
    override fun insertBap(bap: BapEntity): Boolean {
        val bapData = BaPingData(bap.id, bap.md5, bap.workTimesPerDay, bap.workStartTime, bap.workEndTime, "", false, bap)
        val result = bapDao.insert(bapData)
        LogUtils.d("DataBaseManger", "插入新霸屏:${bap.title}   result:$result")
        return result > 0
    }

    /**
     * Rebuilds the whole row from the entity, like updateMkt.
     */
    override fun updateBap(bap: BapEntity): Boolean {
        val bapData = BaPingData(bap.id, bap.md5, bap.workTimesPerDay, bap.workStartTime, bap.workEndTime, "", false, bap)
        val update = bapDao.update(bapData)
        LogUtils.d("DataBaseManger", "更新霸屏:${bap.title}   result:$update")
        return update > 0
    }

    /**
     * Returns null when no row has this id.
     */
    override fun queryBap(id: String): BapEntity? {
        val fromBa = bapDao.query(id)
        LogUtils.d("DataBaseManger", "查询指定霸屏:${fromBa?.bapEntity}")
        return fromBa?.bapEntity
    }

    /**
     * Collects the stored BapEntity from every row, in DAO order.
     */
    override fun queryAllBap(): List<BapEntity> {
        val all = bapDao.getAll()
        val mktEntities = ArrayList<BapEntity>()
        all.forEach {
            mktEntities.add(it.bapEntity)
        }

        LogUtils.d("DataBaseManger", "查询所有霸屏:${mktEntities}")
        return mktEntities
    }

    /**
     * Deletes by the entity's id only.
     */
    override fun deleteBap(bap: BapEntity): Boolean {
        val result = bapDao.delete(bap.id)
        LogUtils.d("DataBaseManger", "删除霸屏:${bap.title}   result:$result")
        return result > 0
    }

    /**
     * Unlike queryLambicJob, the time window is passed to the DAO, and rows outside it are left in
     * place rather than deleted.
     */
    override fun queryFailedJob(uid: String?, did: String?, time: Long): List<PrintJobMiPrintEntity> {


        if (did.isNullOrEmpty() || uid.isNullOrEmpty()) {
            LogUtils.e(TAG, "queryFailedJob()  did or uid is null")
            return emptyList()
        }

        val startTime = System.currentTimeMillis() - time
        val endTime = System.currentTimeMillis()
        LogUtils.w("startTime = $startTime endTime = $endTime uid = $uid did = $did time = $time")

        val jobList = ArrayList<PrintJobMiPrintEntity>()

        val items = failedPrintJobDao.get24HourJobByDid(uid, did, startTime, endTime)
        items.forEach {
            LogUtils.d("DataBaseManger", "queryFailedJob:$it")
            // The entity is updated in place with the row's path and key before it is returned, so
            // the caller can delete it later through deleteFailedJob.
            val data = it.jobEntity
            data.localFilePath = it.filePath
            data.dbKey = it.key
            jobList.add(data)
        }
        return jobList
    }

    override fun saveFailedJob(did: String?, printJobMiPrintEntity: PrintJobMiPrintEntity, filePath: String?): Boolean {
        // Throws a NullPointerException when ModuleConfig.uid is null. The did is stored as given,
        // even when it is null.
        val uid = ModuleConfig.uid!!
        // A non-null filePath argument takes precedence over the path already held in the entity.
        val localFilePath = filePath ?: printJobMiPrintEntity.localFilePath
        val time = System.currentTimeMillis()
        val failedPrintJob = FailedPrintJob(0, uid, did, printJobMiPrintEntity, localFilePath, time)
        LogUtils.d("DataBaseManger", "saveFailedJob:$failedPrintJob")
        val id = failedPrintJobDao.insert(failedPrintJob)
        return id > 0
    }

    /**
     * Deletes by row key alone, using the dbKey that queryFailedJob put into the entity.
     */
    override fun deleteFailedJob(key: Long) {
        LogUtils.w(TAG, "删除iOT本地失败任务：$key")
        failedPrintJobDao.delete(key)
    }
}
