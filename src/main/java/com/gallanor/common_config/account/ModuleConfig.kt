/*
 * Holds process-wide account and device settings for business modules. For some values, appType
 * decides whether they come from init or are read live from AccountManager. The current device and
 * device list live in fields and are mirrored to the USER MMKV store on every assignment. init and
 * refreshDevice reload both from that store. Changes to the list through deleteDeivceFromLocal
 * post the resulting current device on the REFRESH_HOME_DEVICE channel.
 */
package com.gallanor.common_config.account

import com.gallanor.common_config.entity.MiDeviceEntity
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.DeviceType
import com.gallanor.comres.type.getDeviceType
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.foundation.other.MMKV_TYPE
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.htnetwork.entity.AuthEntity
import com.gallanor.log.LogUtils

/**
 * 业务模块配置信息
 */
object ModuleConfig {

    @JvmStatic
    var authInfo: AuthEntity? = null
        get() {
            // For JiYin the value stored by init is returned. For XiaoMi a new AuthEntity is built
            // from AccountManager on every read. Any other type yields null.
            return when(appType) {
                AppType.JiYin -> {
                    field
                }
                AppType.XiaoMi -> {
                    getXiaomiAuthInfo()
                }
                else -> null
            }
        }

    val TAG = "ModuleConfig"

    @JvmStatic
    @Volatile
    var appType: AppType = AppType.XiaoMi

    @JvmStatic
    @Volatile
    var uid: String? = ""
        get() {
            return when(appType) {
                AppType.JiYin -> {
                    field
                }
                AppType.XiaoMi -> {
                    // Under XiaoMi the stored field is ignored, so assigning uid only matters for
                    // other app types.
                    if (AccountManager.getUserInfo() == null) "" else AccountManager.getUserInfo().id
                }
                else -> field
            }
        }

    // 只有当前设备的信息生效，存入的值不会被读取
    @JvmStatic
    @Volatile
    var deviceId: String? = ""
        get() {
            return currentDevice?.deviceId ?: ""
        }

    @JvmStatic
    @Volatile
    var deviceModel: String? = ""
        get() {
            return currentDevice?.deviceModel ?: ""
        }

    @JvmStatic
    @Volatile
    var pkey: String? = ""
        get() {
            return currentDevice?.gallanorDevice?.product_key ?: ""
        }

    @JvmStatic
    var currentDevice: MiDeviceEntity? = MMKVUtil.get(MMKV_TYPE.USER).decodeParcelable("KEY_CURRENT_DEVICE", MiDeviceEntity::class.java).also {
        LogUtils.d(TAG,"获取到的当前设备为 ${it}")
    }
        set(value) {
            LogUtils.d(TAG, "更新了当前设备 $value" )
            // Every assignment, null included, goes to MMKV before the field changes, so storage
            // and memory stay in step.
            MMKVUtil.get(MMKV_TYPE.USER).encode("KEY_CURRENT_DEVICE", value)
            field = value
        }

    @JvmStatic
    var deviceList: List<MiDeviceEntity>? = MMKVUtil.get(MMKV_TYPE.USER).decodeParcelableList("KEY_CURRENT_DEVICE_LIST", MiDeviceEntity::class.java).also { devices ->
        LogUtils.e(TAG, "从存储中恢复的设备列表")
        devices?.run {
            // On an empty list the range 0..-1 is empty, so nothing is logged.
            for (i in 0 .. (devices.size-1)) {
                 LogUtils.e(TAG, "恢复的第${i}个设备为${devices[i]}" )
            }
        }
    }
        set(value) {
            LogUtils.w(TAG, "开始保存设备列表" )
            value?.run {
                for (i in 0 .. (value.size-1)) {
                     LogUtils.d(TAG, "保存的第${i}个设备为${value[i].toString()}" )
                }
            }
            MMKVUtil.get(MMKV_TYPE.USER).encode("KEY_CURRENT_DEVICE_LIST", value)
            field = value
        }

    // 本地移除设备列表
    @JvmStatic
    @Synchronized
    fun deleteDeivceFromLocal(did:String) {
        deviceList?.forEach {
            LogUtils.d(TAG,"移除前的设备设备 device = ${it}")
        }
        if (!deviceList.isNullOrEmpty()) {
            val list = deviceList as ArrayList<MiDeviceEntity>
            list.removeIf {
                did == it.deviceId
            }
            // The list is edited in place, then reassigned so the setter persists it.
            deviceList = list
        }
        deviceList?.forEach {
            LogUtils.d(TAG,"移除后的设备设备 device = ${it}")
        }
        // The first remaining device becomes current even if the removed one was not current. For
        // example, with [A, B] and B current, removing A leaves B current, and removing B makes A
        // current. An empty list clears the current device.
        if (deviceList.isNullOrEmpty()) {
            currentDevice = null
        } else {
            currentDevice = deviceList!![0]
        }

        // Posts the new current device, possibly null, so the home screen can refresh.
        LiveDataBus.with("REFRESH_HOME_DEVICE").postStickData(currentDevice)

    }

    @JvmStatic
    val uid_mi: String
        get() {
            var retSting = ""
            // Only XiaoMi yields a unionid; every other type gives an empty string.
            when(appType) {
                AppType.JiYin -> retSting = ""
                AppType.XiaoMi -> retSting = if(AccountManager.getUserInfo() == null) "" else AccountManager.getUserInfo().unionid
                else -> retSting = ""
            }
            return retSting
        }

    @JvmStatic
    @Synchronized
    private fun getXiaomiAuthInfo(): AuthEntity? {
        val miUserInfo = AccountManager.getUserInfo()
        return miUserInfo?.let {
            // This inner return exits the function directly. The result is null when no user is
            // signed in.
            return AuthEntity(it.id,it.unionid,miUserInfo.token)
        }
    }

    @JvmStatic
    @Synchronized
    fun init(appType: AppType, uid: String?, authInfo: AuthEntity?): ModuleConfig {
        // authInfo itself is masked in the log.
        LogUtils.i(TAG, "appType = $appType uid = $uid authInfo =${if (authInfo == null) "null" else "***"}")
        this.appType = appType
        this.uid = uid
        this.authInfo = authInfo
        // Device state is reloaded from storage on each init.
        currentDevice = MMKVUtil.get(MMKV_TYPE.USER).decodeParcelable("KEY_CURRENT_DEVICE", MiDeviceEntity::class.java)
        deviceList = MMKVUtil.get(MMKV_TYPE.USER).decodeParcelableList("KEY_CURRENT_DEVICE_LIST", MiDeviceEntity::class.java)
        return ModuleConfig
    }

    @JvmStatic
    fun refreshDevice() {
        // Unlike deleteDeivceFromLocal, this posts before the list is reloaded, and it is not
        // synchronized.
        currentDevice = MMKVUtil.get(MMKV_TYPE.USER).decodeParcelable("KEY_CURRENT_DEVICE", MiDeviceEntity::class.java)
        // 当前设备变化,先去刷新
        LiveDataBus.with("REFRESH_HOME_DEVICE").postStickData(currentDevice)
        deviceList = MMKVUtil.get(MMKV_TYPE.USER).decodeParcelableList("KEY_CURRENT_DEVICE_LIST", MiDeviceEntity::class.java)

    }

    // 增加设备,如果添加的设备已存在,不做替换
    @JvmStatic
    @Synchronized
    fun addDevice(device: MiDeviceEntity) {
        LogUtils.w(TAG, "addDevice $device")
        // Duplicates are detected by deviceId, and the existing entry is kept.
        if (deviceList?.any {
                device.deviceId == it.deviceId
            } == true) {
            LogUtils.w(TAG, "设备已在当前列表中，不需添加")
            return
        }
        if (deviceList == null) {
            deviceList = mutableListOf()
        }
        // plus builds a new list, so the setter persists it. The empty placeholder assigned just
        // above is also saved before being replaced.
        deviceList = deviceList?.plus(device)
    }

    /**
     * The stored values are never read back, because the three getters derive from currentDevice.
     */
    @JvmStatic
    @Synchronized
    fun setDeviceInfo(deviceId: String?, deviceModel: String?, pkey: String?): ModuleConfig {
        this.deviceId = deviceId
        this.deviceModel = deviceModel
        this.pkey = pkey
        return ModuleConfig
    }

    @JvmStatic
    val deviceType: DeviceType?
        get() {
            return getDeviceType(deviceModel)
        }

    val hasDevice: Boolean
        get() {
            // All three inputs come from currentDevice, so with no current device this depends on
            // what getDeviceType returns for an empty model.
            return !deviceId.isNullOrEmpty() || deviceType != null || !deviceModel.isNullOrEmpty()
        }
}
