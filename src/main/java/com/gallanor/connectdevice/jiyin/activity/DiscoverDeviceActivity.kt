/*
 * Discovers nearby Bluetooth devices, lists them in a two-column grid, and sends a tapped device
 * either to Wi-Fi setup or through an ownership check that ends in binding, automatic sharing or a
 * use request. Setup runs in initData: it fills the view model's supported product and model lists
 * and starts discovery, then builds the views and observers. Scan results arrive as LiveData from
 * ConnectDeviceViewModel, and addedDevice keeps the grid free of duplicate MACs. A Handler-based
 * 30-second timer ends a search that finds nothing. lastBleState both suppresses repeated UI
 * updates and decides whether onResume restarts a scan that onStop stopped.
 */
package com.gallanor.connectdevice.jiyin.activity

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.util.toLog
import com.gallanor.common_config.widget.GridSpaceItemDecoration
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.jiyin.Constant
import com.gallanor.connectdevice.jiyin.PrinterWrapper
import com.gallanor.connectdevice.jiyin.adapter.DiscoverDeviceAdapter
import com.gallanor.connectdevice.jiyin.adapter.ManualDeviceAdapter
import com.gallanor.connectdevice.jiyin.vm.ConnectDeviceViewModel
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.design.DisplayUtils
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.view.click
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.toVisible
import com.gallanor.hiotservice.ble.Config
import com.gallanor.hiotservice.netconfig.NetWorkConfigManager
import com.gallanor.log.LogUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.gallanor.connectdevice.databinding.ActivityDiscoverDeviceJiyinBinding
import com.gallanor.connectdevice.common.ConnectResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscoverDeviceActivity : BaseComponentActivity(R.layout.activity_discover_device_jiyin) {

    companion object {
        const val EXTRA_SUPPORT_PRODUCT = "support_product"

        /**
         * Passes the supported products as a string-array extra; initData reads them back, and a
         * non-empty array limits the screen to those products.
         */
        fun open(supportProducts: Array<String?>) {
            val intent = Intent(ActivityStack.getCurrentActivity(), DiscoverDeviceActivity::class.java
            )
            intent.putExtra(EXTRA_SUPPORT_PRODUCT,supportProducts)
            ActivityStack.gotoActivity(intent)
        }
    }

    /**
     * Holds the last state applied by updateSearchState. stopDiscover leaves it unchanged, so
     * after onStop it still reads, for example, STATE_SEARCHING, and onResume uses that to restart
     * the scan.
     */
    private var lastBleState: ConnectDeviceViewModel.BleState? = null
    /**
     * Holds the grid item picked for the owner check; every bind, share and apply result handler
     * reads its MAC and uid from here.
     */
    @Volatile private var mClickDevice: PrinterWrapper? = null


    var searchAnim: AnimationDrawable? = null
    var searchSmallAnim: AnimationDrawable? = null


    val binding by ActivityViewBinding(ActivityDiscoverDeviceJiyinBinding::class.java, this)
    private val viewModel by viewModels<ConnectDeviceViewModel>()

    /**
     * The timeout in milliseconds for a search that finds no device, armed in startDiscover and
     * cleared by stopDiscover, changeDiscoverLayout and onDestroy.
     */
    private val SEARCH_TIMEOUT = 30000
    private val MSG_TIMEOUT = 1

    private val manualAdapter by lazy {
        ManualDeviceAdapter(R.layout.item_manual_discover_device)
    }


    private val discoverAdapter by lazy {
        DiscoverDeviceAdapter()
    }

    /**
     * 计时控制，默认在Discover期间如果30秒搜索不到设备，则停止Discover
     */
    private val timeoutHandler = object : Handler() {
        // A timeout first stops scanning and then shows TIME_OUT, which onResume does not restart,
        // so the user must tap search again.
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_TIMEOUT) {
                stopDiscover()
                updateSearchState(ConnectDeviceViewModel.BleState.TIME_OUT)
            }
        }
    }


    private var firstOpen = true

    private fun initObserver() {
        viewModel.bleState.observe(this) {
            when (it) {
                // Only these two adapter states are handled; any other value emitted here is
                // ignored.
                BluetoothAdapter.STATE_ON -> startDiscover()

                BluetoothAdapter.STATE_TURNING_OFF -> {
                    updateSearchState(ConnectDeviceViewModel.BleState.STATE_BLUETOOTH_DISABLED)
                    stopDiscover()
                }
            }
        }

        viewModel.scanDevice.observe(this) { device ->
            LogUtils.e("搜索到设备 gallanorDevice$device")
            // A device without a MAC can be neither deduplicated nor removed later, so it is
            // dropped.
            val mac = device.mac ?: run {
                LogUtils.e(TAG, "scan mac is null")
                return@observe
            }

            // 已经存在，不在添加
            if (viewModel.addedDevice.contains(mac)) return@observe


            LogUtils.d(
                TAG, String.format(
                    "BleScanCallback onScanning: device found : name = %s, mac = %s",
                    device.deviceName, device.mac
                )
            )

            // The MAC is recorded before the item is added, so a second report of the same device
            // is skipped by the contains check above.
            viewModel.addedDevice.add(mac)

            discoverAdapter.addData(
                PrinterWrapper(
                    viewModel.findModelByPid("${device.pid}"),
                    null,
                    device,
                    viewModel.getMacAfterFour(mac)
                )
            )
            // The first device found cancels the timeout, so a search that has shown results never
            // switches to TIME_OUT.
            changeDiscoverLayout()

        }


        viewModel.lostDevice.observe(this) { device ->

            val mac = device.mac ?: run {
                LogUtils.e(TAG, "scan mac is null")
                return@observe
            }


            // Removing the MAC lets the same device be added again if a later scan reports it.
            if (viewModel.addedDevice.contains(mac)) {
                viewModel.addedDevice.remove(mac)
            }

            var remove = -1
            // forEachIndexed keeps overwriting remove, so only the last item with this MAC is
            // removed.
            discoverAdapter.data.forEachIndexed { index, printerWrapper ->
                if (printerWrapper.device?.mac == mac) {
                    remove = index
                }
            }

            if (remove != -1) {
                discoverAdapter.removeAt(remove)
            }

        }


        // Loading was shown when the item was tapped, so it is dismissed on every result,
        // including null, which just ends here.
        viewModel.checkBindResult.observe(this) {
            dismissLoading()

            if (it == null) return@observe

            // With a primary key the device already has an owner, and its key code is stored as
            // uid. A key code equal to the current user's uid means the user already owns it.
            // Otherwise a backup key adds the device without asking, and any other key first asks
            // the user to confirm and then sends a use request. Without a primary key the device
            // is unbound and goes straight to Wi-Fi setup.
            if (it.isPrimaryKey()) {
                // 绑定设备

                mClickDevice?.uid = it.getKeyCode()

                if (it.getKeyCode() == ModuleConfig.getUid() ){
                    // 已经拥有设备
                    LogUtils.d(TAG,"已经拥有设备")
                    viewModel.showRepeatAddMsg()
                }else {

                    if (it.isBackupKey()) {
                        LogUtils.d(TAG, "申请使用设备，自动添加设备")
                        showLoading(isEnableAumtoDismiss = false)
                        viewModel.autoAddDevice(mClickDevice?.device?.mac)
                    } else {
                        LogUtils.d(TAG, "申请使用设备,发起申请请求")
                        viewModel.showDeviceBondMsg {
                            showLoading(isEnableAumtoDismiss = false)
                            viewModel.applicationRightOfUse(mClickDevice?.device?.mac,mClickDevice?.uid)
                        }
                    }
                }
            } else {
                // 未绑定设备
                ChooseWifiActivity.start(mClickDevice)
            }
        }

        // A null result means sharing failed. On success, the new device id is posted on the bus
        // under that key before the success screen opens.
        viewModel.autoShareResult.observe(this){
            dismissLoading()
            if (it == null){
                // 分享失败
                ApplyAddResultActivity.openConnectResult(ConnectResult.CONNECT_FAILED,mClickDevice)
            }else{
                // 分享成功
                LiveDataBus.with("REFRESH_HOME_DEVICE_ID").postData(it.device.did)
                ApplyAddResultActivity.openConnectResult(ConnectResult.CONNECT_SUCCESS,null,it.device)

            }

        }

        // Each code listed here shows the repeat-add message instead of a result screen; -1 opens
        // the failure screen and every other value is treated as success.
        viewModel.apply2UseResult.observe(this){
            dismissLoading()

            when(it){
                45004, 45011 -> {
                    viewModel.showRepeatAddMsg()
                }

                -1 -> ApplyAddResultActivity.openConnectResult(
                    ConnectResult.APPLY_FAILED,mClickDevice)
                else -> {
                    // 申请成功
                    ApplyAddResultActivity.openConnectResult(
                        ConnectResult.APPLY_SUCCESS,mClickDevice)
                }
            }

        }

    }

    private fun initView() {
        binding.discoverWifiToolbar.apply {
            titleBarTitle.text = ""
            titleBarReturn.click { finish() }
            titleBarNext.click { Constant.notFindDevice() }
            titleBarNext.toVisible()
            ivNext.setImageResource(R.mipmap.ic_config_network_question)
        }

        binding.tvSearchMsg.click { Constant.notFindDevice() }
        binding.tvTooltip.click { viewModel.openBluetoothSetting() }

        // Grid of found devices: two columns, with 14dp and 10dp spacing passed to the decoration.
        binding.rlvSearchedDevice.apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DisplayUtils.dp2px(context, 14f),
                    DisplayUtils.dp2px(context, 10f)
                )
            )

            // The tap handling depends on connectType: Wi-Fi-setup devices open ChooseWifiActivity
            // at once, owner-check devices first go through checkDeviceOwner, whose answer arrives
            // in checkBindResult, and any other type does nothing.
            discoverAdapter.setOnItemClickListener { _, _, position ->
                val item = discoverAdapter.getItem(position)
                if (item.device?.connectType == Config.CONNECT_TYPE_WIFI_SETUP) {
                    // 进入配网
                    ChooseWifiActivity.start(item)
                } else if (item.device?.connectType == Config.CONNECT_TYPE_OWNER_CHECK) {
                    mClickDevice = item
                    // 判断是否绑定
                    showLoading(isEnableAumtoDismiss = false)
                    viewModel.checkDeviceOwner(mClickDevice?.device?.mac)
                }
            }

            adapter = discoverAdapter

        }


        binding.rlvManualDevice.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpaceItemDecoration(
                    1,
                    DisplayUtils.dp2px(context, 12f),
                    0
                )
            )
            // Manual entries come from the supported-model list; a tap opens the reset guide for
            // that model's pid and model.
            manualAdapter.setOnItemClickListener { _, _, position ->
                manualAdapter.getItem(position).apply {
                    DeviceResetActivity.start(this.pid,this.model)
                }
            }
            adapter = manualAdapter
        }

        // initView runs after the suspending initData, so supportCertainProduct is already set
        // here; with certain products only, the manual list stays hidden.
        if (viewModel.supportCertainProduct){
            binding.lltManualDevice.visibility = View.GONE
        }else{
            binding.lltManualDevice.visibility = View.VISIBLE
        }


    }


    /**
     * 开始搜索ble设备
     */
    @Synchronized
    private fun startDiscover() {
        // 检查蓝牙开关
        if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
            // Each new scan starts from an empty list, so devices found by a previous scan do not
            // stay on screen.
            LogUtils.d(TAG, "startDiscover: 开始扫描ble设备")
            // 清除已搜索设备
            viewModel.addedDevice.clear()
            discoverAdapter.data.clear()
            discoverAdapter.notifyDataSetChanged()
            // 开始搜索设备
            viewModel.observeBluetoothState()
            viewModel.startDiscover()
            updateSearchState(ConnectDeviceViewModel.BleState.STATE_SEARCHING)

            // 计时重置
            timeoutHandler.removeMessages(MSG_TIMEOUT)
            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, SEARCH_TIMEOUT.toLong())
        } else {
            LogUtils.w(TAG, "startDiscover: 蓝牙被禁止")
            updateSearchState(ConnectDeviceViewModel.BleState.STATE_BLUETOOTH_DISABLED)
        }
    }

    /**
     * 停止搜索ble设备
     */
    @Synchronized
    private fun stopDiscover() {
        // Called on onStop, on timeout and when Bluetooth turns off. It stops the scan and the
        // timer but does not change lastBleState.
        LogUtils.d(TAG, "stopDiscover: ")

        // 停止搜索
        viewModel.cancelBluetoothObserve()
        viewModel.stopDiscover()

        // 计时器停止
        timeoutHandler.removeMessages(MSG_TIMEOUT)
    }

    /**
     * Order matters: the private initData fills the support lists and sets supportCertainProduct,
     * which initView reads.
     */
    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(true)
        initData()
        initView()
        initObserver()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Passing null removes every pending message, so a timeout cannot fire after the activity
        // is destroyed.
        timeoutHandler.apply {
            removeCallbacksAndMessages(null) // 清除计时消息
        }
    }

    override fun onResume() {
        super.onResume()

        if (firstOpen) {
            firstOpen = false
        } else {
            // The first resume is skipped because initData already starts discovery. Later resumes
            // restart it from null, idle, searching or Bluetooth-disabled; TIME_OUT is left as it
            // is.
            when (lastBleState) {
                null, ConnectDeviceViewModel.BleState.STATE_IDLE, ConnectDeviceViewModel.BleState.STATE_SEARCHING, ConnectDeviceViewModel.BleState.STATE_BLUETOOTH_DISABLED -> {
                    startDiscover()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Scanning stops whenever the screen is not visible; onResume decides from lastBleState
     * whether to start it again.
     */
    override fun onStop() {
        super.onStop()
        stopDiscover()
    }

    private suspend fun initData() {
        // Products passed in by open; an empty or missing extra means every model from the plugin
        // service is supported.
        intent.getStringArrayExtra(EXTRA_SUPPORT_PRODUCT)?.also {
            viewModel.supportProducts.addAll(it)
        }

        RouterUtil.getPluginService()?.getSupportModel(0, 1)?.apply {
            viewModel.supportModels.addAll(this)
        }

        if (viewModel.supportProducts.isNotEmpty()) {
            LogUtils.e(TAG,"支持指定定设备")
            LogUtils.d(TAG, "initData: supportModes = ${viewModel.supportModels.toLog()}, supportProducts = ${viewModel.supportProducts.toLog()}")
            viewModel.supportCertainProduct = true
        } else {
            LogUtils.e(TAG,"支持全部设备")
            viewModel.supportCertainProduct = false
            // When no certain products are given, the supported product list is filled with the
            // pid of every supported model.
            if (viewModel.supportModels.isNotEmpty()) {
                viewModel.supportModels.forEach {
                    viewModel.supportProducts.add(it.pid)
                }
            }

            LogUtils.d(
                TAG,
                "initData: supportModes = ${viewModel.supportModels.toLog()}, supportProducts = ${viewModel.supportProducts.toLog()}"
            )
        }

        LogUtils.d(TAG, "initData: supportModes = ${viewModel.supportModels.toLog()}, supportProducts = ${viewModel.supportProducts.toLog()}")


        // The network-config manager is set up and scanning starts on the main thread, before
        // initView and initObserver run.
        withContext(Dispatchers.Main){
            NetWorkConfigManager.getInstance().init(application)
            startDiscover()
            // Every supported model is added to the manual list, even when that section stays
            // hidden in certain-product mode.
            manualAdapter.addData(viewModel.supportModels)
        }
    }

    /**
     * Opening needs both image views to hold an AnimationDrawable once the resource is set, or the
     * cast throws. Closing swaps in the static icon and drops both references.
     */
    private suspend fun setAnim(open: Boolean) {
        withContext(Dispatchers.Main) {
            if (open) {
                binding.ivSearching.setImageResource(R.drawable.anim_discover_indicator)
                searchAnim = binding.ivSearching.drawable as AnimationDrawable
                searchAnim!!.start()
                searchSmallAnim = binding.ivSearchingSmall.drawable as AnimationDrawable
                searchSmallAnim!!.start()
            } else {
                binding.ivSearching.setImageResource(R.drawable.icon_discover_disable)
                searchAnim?.stop()
                searchAnim = null
                searchSmallAnim?.stop()
                searchSmallAnim = null
            }
        }
    }


    /**
     * The state check runs inside the coroutine on the main thread. A repeated state, such as
     * STATE_SEARCHING when onResume restarts an active scan, returns before any view or the
     * animation is touched.
     */
    private fun updateSearchState(state: ConnectDeviceViewModel.BleState) =
        lifecycleScope.launch(Dispatchers.Main) {
            LogUtils.d(TAG, "updateSearchState: state = $state")

            if (lastBleState == state) return@launch
            lastBleState = state

            when (state) {
                // Searching hides the action button and the tooltip and shows the compact
                // searching layout.
                ConnectDeviceViewModel.BleState.STATE_SEARCHING -> {
                    binding.tvTooltip.visibility = View.GONE
                    binding.tvSearchMsg.setText(R.string.scan_scanning_txt)
                    binding.tvSearchMsg.setOnClickListener(null)
                    binding.btnOperate.toGone()
                    binding.btnOperate.setOnClickListener(null)
                    binding.lltSearchingWhenMore.visibility = View.GONE
                    binding.lltSearchingWhenLess.visibility = View.VISIBLE
                    setAnim(true)
                }
                // The button and tooltip both lead to the Bluetooth settings; a later STATE_ON
                // from bleState starts discovery again.
                ConnectDeviceViewModel.BleState.STATE_BLUETOOTH_DISABLED -> {

                    binding.tvSearchMsg.setText(R.string.bluetooth_not_turned_on)
                    binding.tvSearchMsg.setOnClickListener(null)
                    binding.btnOperate.setText(R.string.privacy_permission_state_disallow)
                    binding.btnOperate.click { viewModel.openBluetoothSetting() }
                    binding.btnOperate.toVisible()
                    binding.tvTooltip.visibility = View.VISIBLE

                    setAnim(false)
                }
                // The not-found message is underlined through HTML and opens the help flow; the
                // button restarts discovery.
                ConnectDeviceViewModel.BleState.TIME_OUT -> {
                    binding.tvTooltip.toGone()
                    binding.tvSearchMsg.text = Html.fromHtml(
                        String.format(
                            "<u>%s</u>",
                            getString(R.string.txt_tip_not_found_device)
                        )
                    )
                    binding.tvSearchMsg.click { Constant.notFindDevice() }

                    binding.btnOperate.toVisible()
                    binding.btnOperate.setText(R.string.search_again)
                    binding.btnOperate.click { startDiscover() }

                    setAnim(false)

                }
                // Idle only stops the animation and leaves the texts and buttons as they were.
                ConnectDeviceViewModel.BleState.STATE_IDLE -> {
                    setAnim(false)
                }
            }
        }

    /**
     * Runs on every added device: it cancels the timeout and switches from the searching layout to
     * the results layout.
     */
    fun changeDiscoverLayout(){
        lifecycleScope.launch(Dispatchers.Main){
            timeoutHandler.removeMessages(MSG_TIMEOUT)
            binding.lltSearchingWhenLess.visibility = View.GONE
            binding.lltSearchingWhenMore.visibility = View.VISIBLE
            binding.lltSearching.visibility = View.GONE
        }

    }
}
