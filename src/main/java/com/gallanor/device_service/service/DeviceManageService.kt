/*
 * Keeps one selected printer device in sync with the server and runs the matching background
 * service for it. A client binds, gets the single binder and must call init(); nothing starts
 * before that. From then on the device list is fetched every 30 seconds, and the results update
 * ModuleConfig.currentDevice and ModuleConfig.deviceList and post sticky LiveDataBus events. The
 * binder's own observer of REFRESH_HOME_DEVICE compares the device id with lastDeviceEntity and,
 * on a change, stops any child service and binds LocalDeviceService or MiOTManageService by IoT
 * type. Logout or service destruction stops the child services and the polling.
 */
package com.gallanor.device_service.service

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleService
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.entity.DeviceListEntity
import com.gallanor.common_config.entity.MiDeviceEntity
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.util.DialogUtils
import com.gallanor.device_service.utils.DeviceListUtil
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.log.LogUtils
import com.gallanor.network.base.Callback
import com.gallanor.print_queue.service.LocalDeviceService
import com.gallanor.print_queue.service.MiOTManageService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceManageService : LifecycleService() {
    private var deviceManageServiceBinder: DeviceManageServiceBinder? = null
    val TAG = "DeviceManageService"
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        // Creates the binder lazily under a class-level lock and returns that same instance to
        // every later bind, so all clients share one binder state.
        synchronized(DeviceManageService::class.java) {
            if (deviceManageServiceBinder == null) {
                deviceManageServiceBinder = DeviceManageServiceBinder()
            }

        }
        return deviceManageServiceBinder

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Holds the connection, intent and binder of whichever child service is running, plus the
     * polling job. At most one child service is bound at a time, because intiService always calls
     * stopService first.
     */
    inner class DeviceManageServiceBinder : Binder() {
        private var lambicServiceConnection: ServiceConnection? = null
        private var miOTManageServiceConnection: ServiceConnection? = null
        private var lambicServiceIntent: Intent? = null
        private var miOTManageServiceIntent: Intent? = null
        /**
         * Both child binders are set only in onServiceConnected, so they stay null between
         * bindService and the connection callback.
         */
        var localDeviceServiceBinder: LocalDeviceService.LocalDeviceServiceBinder? = null
        var miOTManageServiceBinder: MiOTManageService.MiOTManageServiceBinder? = null
        private var pollingDeviceListJob: Job? = null
        /**
         * Device id the child service was last started for; null means the next
         * REFRESH_HOME_DEVICE delivery restarts the child service even if the id is unchanged.
         */
        private var lastDeviceEntity: MiDeviceEntity? = null

        init {
            // Registered once, when the single binder is built; on service destruction it tears
            // down child services and cancels polling.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stopService()
                    pollingDeviceList(false)
                }
            })
        }
        /**
         * Observers are registered before refreshCurrentDevice posts, so the posted current device
         * reaches the observer and starts the child service; polling then starts.
         */
        fun init() {
            initObeserve()
            refreshCurrentDevice()
            pollingDeviceList()
        }

        /**
         * Every step is guarded by let, so calling this when nothing is bound does nothing. Child
         * polling is stopped before unbinding.
         */
        fun stopService() {
            LogUtils.e(TAG, "stopService")

            localDeviceServiceBinder?.let {
                it.stopPolling()
                localDeviceServiceBinder = null
            }
            lambicServiceConnection?.let {
                unbindService(it)
                lambicServiceConnection = null
            }

            lambicServiceIntent?.let {
                stopService(it)
            }

            miOTManageServiceBinder?.let {
                it.stopPolling()
                miOTManageServiceBinder = null
            }
            miOTManageServiceConnection?.let {
                unbindService(it)
                miOTManageServiceConnection = null
            }

            miOTManageServiceIntent?.let {
                stopService(it)
            }

        }

        /**
         * 刷新设备
         */
        private fun refreshCurrentDevice() {
            // Posted as sticky data, so observers that register later still get the latest value.
            LogUtils.d(TAG, "refreshCurrentDevice = ${ModuleConfig.currentDevice}")
            LiveDataBus.with("REFRESH_HOME_DEVICE")

                .postStickData(ModuleConfig.currentDevice)
        }

        fun refreshDeviceList(miDeviceEntities: List<MiDeviceEntity>?) {
            LiveDataBus.with("REFRESH_HOME_DEVICE_LIST")
                .postStickData(miDeviceEntities)
        }

        /**
         * With needNotify false only the stored device changes; no event is posted and no child
         * service is restarted.
         */
        fun saveCurrentDevice(miDeviceEntity: MiDeviceEntity?, needNotify: Boolean = true) {
            ModuleConfig.currentDevice = miDeviceEntity
            if (needNotify)
                refreshCurrentDevice()
        }


        fun saveDeviceList(miDeviceEntities: List<MiDeviceEntity>) {
            ModuleConfig.deviceList = miDeviceEntities

            refreshDeviceList(miDeviceEntities)

        }


        private fun initObeserve() {
            // The payload is ignored; the observer reads ModuleConfig.currentDevice directly.
            LiveDataBus.with("REFRESH_HOME_DEVICE").observeStick(
                this@DeviceManageService,
                { miDeviceEntity ->
                    if (ModuleConfig.currentDevice == null) {

                        LogUtils.w(TAG, "当前没有设备")
                        lastDeviceEntity = null
                        // Clearing lastDeviceEntity here means a device coming back later, even
                        // with the same id, starts its service again.
                        stopService()

                        return@observeStick
                    }
                    LogUtils.d(TAG, "当前有设备${ModuleConfig.currentDevice}")
                    // Only device ids are compared, case-sensitively. Example: last "A", current
                    // "A" returns early; current "B" rebinds. Changes to other fields of device
                    // "A" post an event but do not rebind.
                    if (ModuleConfig.currentDevice?.getDeviceId().equals(
                            lastDeviceEntity?.getDeviceId(), false
                        )
                    ) {
                        LogUtils.e(TAG, "当前设备没有变更，不进行服务重新初始化")
                        return@observeStick
                    }
                    lastDeviceEntity = ModuleConfig.currentDevice

                    intiService(ModuleConfig.currentDevice!!)
                },
                true
            )
            // Non-sticky. After logout, polling stays off until init() is called again, since only
            // init starts it, and the current device is cleared without posting.
            LiveDataBus.with<Boolean>("EVENT_USER_LOGOUT").observe(this@DeviceManageService, {
                if (it) {
                    LogUtils.e(TAG, "接收到用户登出，停止设备服务轮询")
                    stopService()
                    pollingDeviceList(false)
                    ModuleConfig.currentDevice = null
                    lastDeviceEntity = null
                }

            })
        }

        private fun intiService(miDeviceEntity: MiDeviceEntity) {
            LogUtils.e(TAG, "当前设备变更 重新启动服务 miDeviceEntity = $miDeviceEntity")
            stopService()
            // LOCAL binds LocalDeviceService; MIOT and HIOT both bind MiOTManageService; any other
            // type is only logged, leaving no child service, since stopService already ran.
            if (miDeviceEntity.getIotType() == MiDeviceEntity.IOT_TYPE_LOCAL) {

                lambicServiceIntent = Intent(this@DeviceManageService, LocalDeviceService::class.java)
                lambicServiceConnection = object : ServiceConnection {
                    override fun onServiceDisconnected(name: ComponentName) {
                        LogUtils.d(TAG, "onServiceDisconnected name = $name")
                    }

                    override fun onServiceConnected(name: ComponentName, service: IBinder) {
                        LogUtils.d(TAG, "onServiceConnected name = $name")
                        localDeviceServiceBinder =
                            service as LocalDeviceService.LocalDeviceServiceBinder
                        localDeviceServiceBinder!!.init()
                    }
                }
                bindService(lambicServiceIntent!!, lambicServiceConnection!!, BIND_AUTO_CREATE)

            } else if (miDeviceEntity.getIotType() == MiDeviceEntity.IOT_TYPE_MIOT || miDeviceEntity.getIotType() == MiDeviceEntity.IOT_TYPE_HIOT) {
                miOTManageServiceIntent =
                    Intent(this@DeviceManageService, MiOTManageService::class.java)
                miOTManageServiceConnection = object : ServiceConnection {
                    override fun onServiceDisconnected(name: ComponentName) {
                        LogUtils.d(TAG, "onServiceDisconnected name = $name")
                    }

                    override fun onServiceConnected(name: ComponentName, service: IBinder) {
                        LogUtils.d(TAG, "onServiceConnected name = $name")
                        miOTManageServiceBinder =
                            service as MiOTManageService.MiOTManageServiceBinder
                        miOTManageServiceBinder!!.init()
                    }
                }
                bindService(
                    miOTManageServiceIntent!!,
                    miOTManageServiceConnection!!,
                    BIND_AUTO_CREATE
                )
            } else {
                LogUtils.e(TAG, "当前设备的IotType类型出错误 miDeviceEntity = $miDeviceEntity")
            }
        }

        /**
         * 轮询设备列表数据
         */
        private fun pollingDeviceList(start: Boolean = true) {
            LogUtils.e(TAG, "pollingDeviceList()  start:$start")
            if (start) {
                // An active job is kept, so repeated starts never create a second loop.
                if (pollingDeviceListJob?.isActive == true) return
                // Resetting this forces the next device event to reinitialize the child service.
                lastDeviceEntity = null
                pollingDeviceListJob?.cancel()
                if (pollingDeviceListJob == null || pollingDeviceListJob?.isCancelled == true)
                    // The job runs in its own IO scope, not the service lifecycle. Only
                    // pollingDeviceList(false) cancels it, also called when the service is destroyed.
                    pollingDeviceListJob = CoroutineScope(Dispatchers.IO).launch {
                        while (true) {
                            LogUtils.d(TAG, "当前设备为 = ${ModuleConfig.currentDevice}")
                            // getAllDeviceList returns as soon as the request is issued, so
                            // requests go out about every 30 s no matter how long responses take;
                            // the first runs immediately.
                            getAllDeviceList()
                            delay(30000)
                        }
                    }
            } else {
                pollingDeviceListJob?.cancel()
                pollingDeviceListJob = null
            }

        }

        /**
         * 设备变更时保存设备并弹出刷新提示
         */
        fun showDeviceDialog(
            deviceEntity: MiDeviceEntity?,
            deviceListEntity: DeviceListEntity
        ) {

            // A result where either the IoT or the local list query was not done never changes the
            // current device.
            if (!deviceListEntity.isQueryIotDeviceList() || !deviceListEntity.isQueryLocalDeviceList()) {
                return
            }
            // A null miHomeService counts as no alert, so the device is left unchanged.
            if (RouterUtil.miHomeService?.shouldAlertDeviceChange() != true) {
                return
            }
            saveCurrentDevice(deviceEntity, true)

            // The top activity must be a FragmentActivity, or the cast throws.
            DialogUtils.showPrinterRefresh(ActivityStack.getCurrentActivity() as FragmentActivity)
        }

        /**
         * 获取设备列表数据
         */
        fun getAllDeviceList() {

            DeviceListUtil.getAllDeviceList(object : Callback<DeviceListEntity>() {
                override fun onSuccess(p0: DeviceListEntity) {
                    LogUtils.w(TAG, "getAllDeviceList onSuccess p0 = $p0")
                    // An empty or null list with a current device selected may clear it, through
                    // showDeviceDialog with null.
                    if (p0.getList().isNullOrEmpty()) {
                        if (ModuleConfig.currentDevice != null) {
                            showDeviceDialog(null, p0)
                        }
                    } else {

                        p0.getList()?.let {
                            for (index in p0.getList().indices) {
                                LogUtils.d(
                                    TAG,
                                    "当前用户的第${index}台设备 = ${p0.getList()[index]}"
                                )

                            }
                        }
                        // Decides the current device. Found by id: it is saved again, notifying
                        // only in the local hostname case. Not found: showDeviceDialog may switch
                        // to the first entry. None selected: the first entry is saved and
                        // notified.
                        if (ModuleConfig.currentDevice != null) {
                            var selectedCurrentDevice = false

                            for (miDeviceEntity in p0.getList()) {
                                if (miDeviceEntity.getDeviceId() == ModuleConfig.currentDevice!!.getDeviceId()) {
                                    selectedCurrentDevice = true
                                    LogUtils.w(
                                        TAG,
                                        "currentDevice = ${ModuleConfig.currentDevice} miDeviceEntity = $miDeviceEntity"
                                    )

                                    // Notifies only for a local device whose new hostname is
                                    // non-empty and differs, case-sensitively, from the stored
                                    // one. Example: stored "h1", polled "h2" posts; polled "" or
                                    // "h1" saves silently.
                                    if (miDeviceEntity.getIotType() == MiDeviceEntity.IOT_TYPE_LOCAL
                                        && !miDeviceEntity.getGallanorDevice()?.hostName
                                            .isNullOrEmpty() &&
                                        miDeviceEntity.getGallanorDevice()?.hostName
                                            .equals(
                                                ModuleConfig.currentDevice!!
                                                    .getGallanorDevice()?.hostName,
                                                false
                                            ).not()
                                    ) {

                                        saveCurrentDevice(miDeviceEntity, true)
                                    } else {
                                        saveCurrentDevice(miDeviceEntity, false)
                                    }
                                    // Stops at the first entry with a matching id.
                                    break
                                }
                            }
                            if (!selectedCurrentDevice) {
                                showDeviceDialog(p0.getList()[0], p0)
                            }
                        } else {
                            // Unlike showDeviceDialog, this skips the query-completeness and alert
                            // checks and always notifies.
                            saveCurrentDevice(p0.getList()[0])

                        }

                    }
                    // The new list is stored only when both queries ran; otherwise the cached list
                    // is posted again so the list event still fires.
                    if (p0.isQueryIotDeviceList() && p0.isQueryLocalDeviceList()) {
                        saveDeviceList(p0.getList())
                    } else {
                        refreshDeviceList(ModuleConfig.deviceList)
                    }
                }

                override fun onFailed(s: String?) {
                    LogUtils.e(TAG, "getAllDeviceList failed s = $s")
                    // A failed request re-posts the cached list and leaves the current device
                    // unchanged.
                    refreshDeviceList(ModuleConfig.deviceList)
                }
            })
        }


    }
}
