/*
 * Drives the add-device screen. It finds nearby devices over Bluetooth LE and local network
 * service discovery, asks the server whether a picked device already has an owner, and requests
 * use rights or automatic sharing. No method returns its result directly; each posts into a
 * MutableLiveData field from background callbacks through postValue, and the screen observes those
 * fields. Discovery starts only once supportProducts holds entries, and stopDiscover undoes it
 * only while scanning is set. The Bluetooth state receiver is paired the same way:
 * observeBluetoothState registers it, and cancelBluetoothObserve removes it, guarded by
 * hasRegisterBle.
 */
package com.gallanor.connectdevice.jiyin.vm

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.plugin.model.PluginItemModel
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.jiyin.entity.ApplyShareBean
import com.gallanor.connectdevice.jiyin.entity.AutoShareResult
import com.gallanor.connectdevice.jiyin.entity.HasKeyBean
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.app.application
import com.gallanor.foundation.getStrings
import com.gallanor.hiotservice.api.HiotDeviceManager
import com.gallanor.hiotservice.ble.BleScanCallback
import com.gallanor.hiotservice.netconfig.NetWorkConfigManager
import com.gallanor.hiotservice.socket.WlanDiscoverCallback
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback

class ConnectDeviceViewModel : BaseViewModel() {

    /**
     * Receives the HasKeyBean from checkDeviceOwner only when the server replied with code 0 and a
     * non-null result; on any failure a toast is shown and nothing is posted here.
     */
    val checkBindResult = MutableLiveData<HasKeyBean>()

    /**
     * Tracks whether bluetoothReceiver is registered, so cancelBluetoothObserve unregisters it
     * only then; Android throws when unregistering a receiver that is not registered.
     */
    private var hasRegisterBle = false

    enum class BleState {
        //空闲
        STATE_IDLE,

        //正在搜索
        STATE_SEARCHING,

        //蓝牙被关闭
        STATE_BLUETOOTH_DISABLED,

        //超时
        TIME_OUT
    }

    /**
     * Carries the raw BluetoothAdapter.EXTRA_STATE value posted by bluetoothReceiver, such as
     * BluetoothAdapter.STATE_ON or STATE_OFF, not a BleState ordinal.
     */
    val bleState = MutableLiveData<Int>()

    //是否是支持的设备品类打印机
    var supportCertainProduct = false;

    //已支持的设备模型集合
    var supportModels: ArrayList<PluginItemModel> = ArrayList()
    /**
     * Product identifiers passed to both the BLE scan and the socket discovery as filters; while
     * this list is empty, startDiscover starts nothing and leaves scanning false.
     */
    var supportProducts: ArrayList<String> = ArrayList()

    //已经添加过的设备
    val addedDevice = ArrayList<String>()

    /**
     * Linear search that returns the first model whose pid matches, or null when none does; with
     * duplicate pids the earlier entry wins.
     */
    fun findModelByPid(pid: String): PluginItemModel? {
        for (model in supportModels) {
            if (model.pid == pid) {
                return model
            }
        }
        return null
    }

    //取mac后四位
    fun getMacAfterFour(mac: String): String? {
        if (mac.isEmpty()) {
            LogUtils.d(getTAG(), "getMacAfterFour: mac is empty")
            return null
        }
        // Colons are stripped before taking the tail, so "AA:BB:CC:DD:EE:FF" becomes
        // "AABBCCDDEEFF" and yields "EEFF"; the stripped string needs at least four characters,
        // since substring throws on a negative start index.
        val noColonMac = mac.replace(":", "")
        var lastCharacters = noColonMac.substring(noColonMac.length - 4);
        return lastCharacters
    }

    fun showDeviceBondMsg(onPositive: () -> Unit) {
        LogUtils.d(getTAG(), "showDeviceBondMsg: ")
        // The top activity of ActivityStack must be a FragmentActivity, or the cast throws. The
        // dialog is not cancelable, so the user has to pick cancel or apply, and only apply runs
        // onPositive.
        CircleDialog.Builder(ActivityStack.getCurrentActivity() as FragmentActivity)
            .setTitle(getStrings(R.string.device_has_owner))
            .setCancelable(false)
            .setText(getStrings(R.string.has_owner_need_apply))
            .setNegative(getStrings(R.string.button_cancel), null)
            .setPositive(
                getStrings(R.string.add_device_apply),
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onPositive.invoke()
                    }
                })
            .show()
    }

    fun showRepeatAddMsg() {
        LogUtils.d(getTAG(), "showRepeatAddMsg: ")
        // Needs the same FragmentActivity on top as showDeviceBondMsg; this dialog only informs
        // and has a single button with no action.
        CircleDialog.Builder(ActivityStack.getCurrentActivity() as FragmentActivity)
            .setTitle(getStrings(R.string.tip_title))
            .setText(getStrings(R.string.device_has_already_added))
            .setPositive(getStrings(R.string.xh_app_dialog_button_ok), null)
            .show()
    }

    /**
     * Fed by both BLE scan hits and resolved network services, so one device may arrive twice
     * through different transports. postValue keeps only the latest value when several are posted
     * before the main thread runs, so observers can miss devices in between.
     */
    val scanDevice = MutableLiveData<GallanorDevice>()
    /**
     * Posted only when a network service is lost; the BLE callback here has no loss event.
     */
    val lostDevice = MutableLiveData<GallanorDevice>()
    val autoShareResult = MutableLiveData<AutoShareResult>()
    val apply2UseResult = MutableLiveData<Int>()

    /**
     * Becomes true only when startDiscover actually starts the scans; stopDiscover does nothing
     * while it is false.
     */
    var scanning = false

    /**
     * Kept in fields so the scan callbacks stay referenced while discovery runs; stopDiscover
     * clears both.
     */
    private var bleCallback: BleScanCallback? = null
    private var mdnsCallback: WlanDiscoverCallback? = null

    //申请使用权限，结果码通过 apply2UseResult 返回，-1 表示异常
    fun applicationRightOfUse(mac: String?, uid: String?) {

        // A missing argument is reported as -1 at once, the same code used for a request failure,
        // so observers cannot tell the two cases apart.
        if (mac == null || uid == null) {
            apply2UseResult.postValue(-1)
            return
        }

        HiotDeviceManager.setDeviceAlias(
            mac,
            uid,
            object : IotCallback<HtResponseEntity<ApplyShareBean>>() {
                override fun onSuccess(response: HtResponseEntity<ApplyShareBean>?) {
                    LogUtils.d(getTAG(), "applicationRightOfUse onSuccess: code = ${response?.code}")
                    // Posts the server code unchanged, which is null when the response is null; a
                    // transport failure posts -1 instead.
                    apply2UseResult.postValue(response?.code)
                }

                override fun onFailure(code: Int, error: String) {
                    apply2UseResult.postValue(-1)
                }

            })
    }

    //获取判断 是否被绑定 结果
    fun checkDeviceOwner(did: String?) {
        // A null id returns silently, posting nothing and showing no toast.
        if (null == did) {
            LogUtils.d(getTAG(), "点击的设备mac为空")
            return
        }

        //请求服务器 判断 设备具有拥有者，需要申请访问权限
        HiotDeviceManager.getDeviceHistory(
            did,
            object : IotCallback<HtResponseEntity<HasKeyBean>>() {
                override fun onSuccess(t: HtResponseEntity<HasKeyBean>?) {
                    // Success needs both code 0 and a result. Any other reply is sent into
                    // onFailure, with -1 and an empty message filled in when they are absent, so
                    // server errors and transport errors are handled in one place.
                    if (t?.code == 0 && t?.result != null) {
                        checkBindResult.postValue(t?.result)
                    } else {
                        onFailure(t?.code ?: -1, t?.message ?: "")
                    }
                }

                override fun onFailure(htCode: Int, error: String) {
                    LogUtils.d(
                        getTAG(),
                        "checkDeviceExistOwner onFailure: error = ${error} , code = ${htCode}"
                    )

                    // A code of -1 or an empty message shows the generic network-disconnected
                    // text; otherwise the server message itself is shown.
                    GallanorToast.toast(
                        if (error.isEmpty() || htCode == -1) getStrings(R.string.net_disconnect_txt) else error
                    )
                }
            })
    }

    //自动添加设备
    fun autoAddDevice(did: String?) {

        // did is passed on even when null. Observers get a value only for code 0 with a non-null
        // result; every other outcome, including a transport failure, posts null, so observers
        // must treat null as failure.
        HiotDeviceManager.queryOtaProgress(
            did,
            object : IotCallback<HtResponseEntity<AutoShareResult>>() {
                override fun onFailure(htCode: Int, error: String) {
                    LogUtils.d(
                        getTAG(),
                        "applicationAddDevice onFailure: error = ${error} , code = ${htCode}"
                    )
                    autoShareResult.postValue(null)
                }

                override fun onSuccess(response: HtResponseEntity<AutoShareResult>?) {
                    LogUtils.d(getTAG(), "applicationAddDevice onSuccess: code = ${response?.code}")
                    if (response?.code == 0 && response?.result != null) {
                        autoShareResult.postValue(response?.result)
                        return
                    }
                    autoShareResult.postValue(null)
                }
            })
    }

    /**
     * 开启监听蓝牙状态广播
     */
    @Synchronized
    fun observeBluetoothState() {
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // This method and cancelBluetoothObserve are both synchronized on the view model, so the
        // flag and the actual registration change together.
        application.registerReceiver(bluetoothReceiver, filter)
        hasRegisterBle = true
    }


    @Synchronized
    fun cancelBluetoothObserve() {
        if (hasRegisterBle) {
            application.unregisterReceiver(bluetoothReceiver)
            hasRegisterBle = false
        }
    }

    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            action?.let {
                LogUtils.d(getTAG(), "observeBluetoothState : action = $action")
                if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    // Falls back to 0 when the intent has no state extra; the value is posted
                    // unchanged and reaches observers on the main thread.
                    val state: Int = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        0
                    )
                    bleState.postValue(state)
                }
            }
        }
    }

    fun openBluetoothSetting() {
        LogUtils.d(getTAG(), "openBluetoothSetting: ")
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        // Only opens the system Bluetooth settings. Any resulting adapter change comes back
        // through bluetoothReceiver, and only while it is registered.
        ActivityStack.gotoActivity(intent)
    }

    fun startDiscover() {
        // Both callbacks are rebuilt on every call and replace any earlier ones; of the BLE
        // events, only onScanning forwards data, and the others just log.
        bleCallback = object : BleScanCallback {
            override fun onScanStarted(success: Boolean) {
                LogUtils.d(getTAG(), "BleScanCallback onScanStarted: success = $success")
            }

            override fun onScanning(gallanorDevice: GallanorDevice) {
                scanDevice.postValue(gallanorDevice)
            }

            override fun onScanFinished(scanResultList: MutableList<GallanorDevice>) {
                LogUtils.d(getTAG(), "BleScanCallback onScanFinished: finish = ${scanResultList.size}")
            }
        }

        mdnsCallback = object : WlanDiscoverCallback {
            override fun onServiceLost(service: GallanorDevice) {
                LogUtils.d(getTAG(), "onServiceLost: ")
                lostDevice.postValue(service)
            }

            override fun onDiscoveryStarted() {
                LogUtils.d(getTAG(), "onDiscoveryStarted: ")
            }

            override fun onDiscoveryStopped(serviceType: String) {
                LogUtils.d(getTAG(), "onDiscoveryStopped: ")
            }

            override fun onResolveFailed(serviceInfo: GallanorDevice, errorCode: Int) {
                LogUtils.d(getTAG(), "onResolveFailed: errorCode = ${errorCode}")
            }

            override fun onServiceFound(service: GallanorDevice) {
                LogUtils.d(getTAG(), "onServiceFound: ")
            }

            override fun onServiceResolved(serviceInfo: GallanorDevice) {
                LogUtils.e(getTAG(), "onServiceResolved: serviceInfo = ${serviceInfo}")
                serviceInfo.let {
                    // onServiceFound only logs, so a network device reaches scanDevice only after
                    // its resolution succeeds.
                    scanDevice.postValue(serviceInfo)
                }
            }

            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                LogUtils.d(getTAG(), "onStartDiscoveryFailed: errorCode = ${errorCode}")
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                LogUtils.d(getTAG(), "onStopDiscoveryFailed: errorCode = ${errorCode}")
            }
        }

        // Both discoveries receive the same product identifiers, with a separate array built for
        // each call.
        if (supportProducts.size > 0) {
            scanning = true

            NetWorkConfigManager.getInstance()
                .startBleScanForTime(
                    0,
                    supportProducts.toTypedArray<String>(),
                    bleCallback
                )

            NetWorkConfigManager.getInstance()
                .startSocketDiscover(
                    supportProducts.toTypedArray<String>(),
                    mdnsCallback
                );
        }
    }


    fun stopDiscover() {
        // Acts only after startDiscover set scanning. It clears the callbacks and resets the flag,
        // so a later startDiscover begins fresh.
        if (scanning) {
            NetWorkConfigManager.getInstance().stopWlanDiscover();
            NetWorkConfigManager.getInstance()
                .stopSocketDiscover();
            bleCallback = null
            mdnsCallback = null
            scanning = false
        }
    }
}
