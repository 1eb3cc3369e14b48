/*
 * Runs Wi-Fi provisioning for a printer. It reads a device wrapper and optional Wi-Fi credentials
 * from the launching intent, starts NetWorkConfigManager with them, and maps each step callback to
 * a row state in the step list and a percentage animation. Success and error handlers are posted
 * to the main dispatcher through lifecycleScope, so UI updates run on the main thread whatever
 * thread the callback uses. Each completed step adds setupLength percent, and each animation picks
 * up where the previous one stopped. After the fourth step the animation runs to 100, remembered
 * Wi-Fi is saved, and the device setup screen opens; any failure shows a retry layer that restarts
 * the whole sequence.
 */
package com.gallanor.connectdevice.jiyin.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Html
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.connectdevice.R
import com.gallanor.connectdevice.common.ConfigurationStep
import com.gallanor.connectdevice.databinding.ActivityWifiConfigurationJiyinBinding
import com.gallanor.connectdevice.jiyin.PrinterWrapper
import com.gallanor.connectdevice.jiyin.adapter.ConfigurationStepAdapter
import com.gallanor.connectdevice.jiyin.vm.WifiConfigViewModel
import com.gallanor.connectdevice.xiaomi.entity.WifiEntity
import com.gallanor.connectdevice.xiaomi.helper.WifiHistoryHelper
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.thread.mainThread
import com.gallanor.foundation.view.click
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.toVisible
import com.gallanor.hiotservice.netconfig.NetWorkConfigCallBack
import com.gallanor.hiotservice.netconfig.NetWorkConfigManager
import com.gallanor.log.LogUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WifiConfigurationActivity : BaseComponentActivity(R.layout.activity_wifi_configuration_jiyin) {

    private val bining by ActivityViewBinding(ActivityWifiConfigurationJiyinBinding::class.java, this)
    private val viewModel: WifiConfigViewModel by viewModels()

    /**
     * Percent added per step. Step n ends its animation at setupLength*(n+1): 24, 48, 72, 96, and
     * the last step goes to 100.
     */
    private val setupLength = 24
    /**
     * Animation durations by index. Index 0 is used for the first run from reset, and index n
     * after step n succeeds. So step 2 animates for 30000 ms and step 4 for 1000 ms.
     */
    private val setupDurationList = listOf(3000L, 3000L, 30000L, 2000L, 1000L)
    /**
     * One-based position of the row currently marked SetupDoing.
     */
    private var prepareStep = 1
    /**
     * Percent currently shown. The animator's update listener writes it, and startProgressAnim
     * reads it as the next start value.
     */
    private var startProgress = 0
    /**
     * Target of the most recently started animation. It is not reset between runs.
     */
    private var lastEndProgress = 0
    private var mProgressAnim: ValueAnimator? = null


    /**
     * Lazy, so viewModel.steps is read on first use. setState on adapter data changes the same
     * step objects, which show after notifyDataSetChanged.
     */
    private val configAdapter by lazy {
        ConfigurationStepAdapter(
            R.layout.item_wifi_configuration_step,
            viewModel.steps
        )
    }

    private var animationDrawable: AnimationDrawable? = null

    private var mDevice: PrinterWrapper? = null
    private var mWifi: WifiEntity? = null
    /**
     * Set by the new-device callback and passed to SetDeviceActivity. It stays null until that
     * callback fires.
     */
    var completeDevice: GallanorDevice? = null


    companion object {
        private const val EXTRA_DEVICE = "device"
        private const val EXTRA_WIFI = "wifi"

        /**
         * Step constants are one-based, so the matching row is at index constant-1.
         */
        const val WifiConfigSetup_1 = 1

        const val WifiConfigSetup_2 = 2

        const val WifiConfigSetup_3 = 3

        const val WifiConfigSetup_4 = 4

        /**
         * Row states passed to ConfigurationStep.setState.
         */
        const val SetupPrepare = 1
        const val SetupDoing = 2
        const val SetupDone = 3
        /**
         * A null device is silently ignored. A null wifiEntity is still sent and later becomes
         * empty SSID and password strings.
         */
        @JvmStatic
        fun open(device: PrinterWrapper?, wifiEntity: WifiEntity?) {
            if (device == null) {
                return
            }
            val intent = Intent(ActivityStack.getCurrentActivity(), WifiConfigurationActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            intent.putExtra(EXTRA_WIFI, wifiEntity)
            ActivityStack.gotoActivity(intent)
        }
    }

    override suspend fun initData(savedInstanceState: Bundle?) {
        initView()
        // Views are bound before the extras are read, because initData attaches the adapter to the
        // RecyclerView from the binding.
        initData()
        // initData finishes the screen when the wrapper lacks a device or model: nothing is configured then.
        if (isFinishing) {
            return
        }
        startNetworkConfiguration()
    }

    private fun initView() {
        initStatusBar(true)
        bining.connectWifiToolbar.run {
            titleBarReturn.click {
                onBackPressed()
            }
            titleBarTitle.text = getString(R.string.add_device_title)
        }
        val tvManualAdd: TextView = bining.lltLayerFailure.tvManualAdd
        // Wraps the label in <u> so Html.fromHtml renders it underlined.
        tvManualAdd.text = Html.fromHtml(String.format(
            "<u>%s</u>",
            getString(R.string.manually_add)
        ))
        bining.lltLayerSuccess.btnSuccessNext.click {
            SetDeviceActivity.openSetDevice(completeDevice)
        }
        // Retry hides the failure layer and reruns the full sequence, which resets row states
        // before restarting the manager.
        bining.lltLayerFailure.btnAgain.click {
            bining.lltLayerFailure.root.toGone()
            bining.lltLayerFlow.toVisible()
            startNetworkConfiguration()
        }
        bining.lltLayerFailure.tvManualAdd.click {
            // If pid is null, toString passes the text "null".
            DeviceResetActivity.start(mDevice?.device?.pid.toString(), mDevice?.device?.model)
        }
    }

    private fun resetNetworkConfiguration() {
        LogUtils.d(TAG, "resetNetworkConfiguration: ")
        bining.lltLayerFlow.toVisible()
        bining.lltLayerSuccess.root.toGone()
        bining.lltLayerFailure.root.toGone()
        startProgress = 0
        prepareStep = 1
        // Only the first row starts as SetupDoing, since prepareStep was just set to 1; all other
        // rows become SetupPrepare.
        viewModel.steps.forEachIndexed { index, configurationStep ->
            if (index == prepareStep-1){
                configurationStep.setState(SetupDoing)
            }else {
                configurationStep.setState(SetupPrepare)
            }
        }
        configAdapter.notifyDataSetChanged()

        // The cast throws ClassCastException if the progress image holds a different drawable
        // type.
        animationDrawable = (bining.ivProgressBar.drawable as AnimationDrawable).also { drawable ->
            drawable.start()
        }
        // The first animation goes toward 24 over 3000 ms while the manager works on step 1.
        startProgressAnim(setupDurationList[prepareStep-1], setupLength, null )
    }

    private fun startNetworkConfiguration() {
        resetNetworkConfiguration()
        // The !! relies on initData having finished the screen when the device is null;
        // initData(Bundle) returns before this call in that case.
        NetWorkConfigManager.getInstance().startConfigNetwork(
            mDevice!!.device,
            mWifi?.ssid ?: "",
            mWifi?.password ?: "",
            object : NetWorkConfigCallBack{

                // Callbacks are declared out of order; this one maps to step 3.
                override fun HTDistributionNetworkStepBindDevice(isSuccess: Boolean) {
                    LogUtils.d(TAG, "setup3 设备连接网络 HTDistributionNetworkStepBindDevice: isSuccess = $isSuccess")
                    if (isSuccess){
                        onNetworkConfigurationStepSuccess(WifiConfigSetup_3)
                    }else {
                        onNetworkConfigurationError()
                    }
                }

                override fun HTDistributionNetworkStepConnected(isSuccess: Boolean) {
                    LogUtils.d(TAG, "setup1 第一步连接设备 HTDistributionNetworkStepConnected: isSuccess = $isSuccess")
                    if (isSuccess){
                        onNetworkConfigurationStepSuccess(WifiConfigSetup_1)
                    }else {
                        onNetworkConfigurationError()
                    }
                }

                // This callback has no failure flag. It always records the device and completes
                // step 4.
                override fun HTDistributionNetworkStepGetNewDevice(gallanorDevice: GallanorDevice) {
                    LogUtils.d(TAG, "HTDistributionNetworkStepGetNewDevice: printerDevice = ${gallanorDevice.did}")
                    completeDevice = gallanorDevice
                    onNetworkConfigurationStepSuccess(WifiConfigSetup_4)
                }

                override fun HTDistributionNetworkStepHardware(isSuccess: Boolean) {
                    LogUtils.d(TAG, "setup2 设备信息传输 HTDistributionNetworkStepHardware: isSuccess = $isSuccess")
                    if (isSuccess){
                        onNetworkConfigurationStepSuccess(WifiConfigSetup_2)
                    }else {
                        onNetworkConfigurationError()
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    LogUtils.d(TAG, "onError: errorCode = $errorCode, errorMessage = $errorMessage")
                    onNetworkConfigurationError()
                }
            }
        )
    }
    /*
    * Cancels any running progress animation and continues from where the last one ended.
    * */
    @Synchronized
    private fun startProgressAnim(duration: Long, endProgress: Int, endListener: AnimatorListenerAdapter? ) {
        // Cancelling stops the old update listener, so startProgress keeps the last value it
        // showed.
        mProgressAnim?.cancel()
        // If the previous animation was cut short, the display jumps to its target first. Example:
        // 24→48 cancelled at 40 means the next call animates 48→72.
        if (startProgress < lastEndProgress) {
            startProgress = lastEndProgress
        }
        lastEndProgress = endProgress

        mProgressAnim = ValueAnimator.ofInt(startProgress, endProgress).apply {
            addUpdateListener {
                startProgress = it.animatedValue as Int
                bining.tvProgress.text = "${startProgress}%"
            }
            // Only the final step passes a listener, so its end triggers saving Wi-Fi and
            // navigation.
            endListener?.let { addListener(it) }
            interpolator = DecelerateInterpolator()
            setDuration(duration)
        }.also {
            it.start()
        }
    }

    /**
     * Stops the spinner frames and the manager. Called on cancel-confirm and on destroy so
     * configuration does not outlive the screen.
     */
    private fun stopNetworkConfiguration() {
        LogUtils.d(TAG, "stopNetworkConfiguration: ")
        animationDrawable?.stop()
        animationDrawable = null
        bining.ivProgressBar.clearAnimation()

        NetWorkConfigManager.getInstance().stop()
    }

    override fun onBackPressed() {
        LogUtils.d(TAG, "onBackPressed: ")
        // On the failure layer, back closes at once; on the success layer it does nothing; during
        // the flow it asks for confirmation first.
        if (bining.lltLayerFailure.root.isVisible) {
            LogUtils.d(TAG, "onBackPressed: lltLayerFailure is shown")
            finish()
        }
        else if (bining.lltLayerSuccess.root.isVisible) {
            LogUtils.d(TAG, "onBackPressed: lltLayerSuccess is shown")
            // 点击组网成功后，再次点击返回键，不处理
        }
        else {
            // stopNetworkConfiguration and finish run only if the dialog invokes the callback.
            viewModel.showCancelDialog {
                stopNetworkConfiguration()
                finish()
            }
        }
    }

    override fun onDestroy() {
        LogUtils.d(TAG, "onDestroy: ")
        // Runs before super.onDestroy so the manager is stopped while the activity is still valid.
        stopNetworkConfiguration()
        super.onDestroy()
    }

    private fun initData() {
        // finish() does not return here, so execution continues. The caller checks isFinishing
        // before starting configuration.
        mDevice = intent.getParcelableExtra(EXTRA_DEVICE)
        mWifi = intent.getSerializableExtra(EXTRA_WIFI) as WifiEntity?
        mDevice?.run {
            // The screen closes when the wrapper, its modelObj or its device is null.
            if (modelObj == null) {
                LogUtils.e(TAG, "initView: mDevice is error")
                finish()
            } else if (device == null) {
                LogUtils.e(TAG, "initView: mDevice is error")
                finish()
            }
        } ?: kotlin.run {
            LogUtils.e(TAG, "initView: mDevice is error")
            finish()
        }
        LogUtils.d(TAG, "initExtra: mDevice = $mDevice, mWifi = $mWifi")
        // The list is attached even when finishing, so configAdapter is created either way.
        bining.rcvConfigurationStep.run {
            layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            adapter = configAdapter
        }
    }

    /**
     * Switches to the failure layer and stops the manager. Both the callbacks with a false flag
     * and onError land here.
     */
    private fun onNetworkConfigurationError(): Job = lifecycleScope.launch(Dispatchers.Main) {
        LogUtils.d(TAG, "onNetworkConfigurationError: ")
        bining.lltLayerFlow.toGone()
        bining.lltLayerFailure.root.toVisible()
        NetWorkConfigManager.getInstance().stop()
    }
    /**
     * The step's row becomes SetupDone. Step 4 animates to 100 and finishes the flow; any other
     * step marks the next row SetupDoing and animates toward its target.
     */
    private fun onNetworkConfigurationStepSuccess(stepIndex:Int): Job = lifecycleScope.launch(Dispatchers.Main) {
        LogUtils.d(TAG, "onNetworkConfigurationStepSuccess: stepIndex = $stepIndex")
        // 更新列表状态
        (configAdapter.data[stepIndex - 1] as ConfigurationStep).setState(SetupDone)
        //动画设置
        if (stepIndex == WifiConfigSetup_4){
            // For step 4 this reads index 4, the 1000 ms entry, and the animation runs to 100.
            val wait = setupDurationList[stepIndex]
            startProgressAnim(wait,100, object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Posted to the main thread before touching storage and starting the next
                    // screen.
                    mainThread {
                        LogUtils.d(TAG, "onNetworkConfigurationStepSuccess run: stepIndex = $stepIndex")

                        LogUtils.d(TAG, "onNetworkConfigurationStepSuccess onAnimationEnd")
                        mWifi?.let { wifiEntity ->
                            // Update an existing entry instead of saving the same wifi twice
                            if (wifiEntity.isRemember) {
                                // Looked up by SSID so a known network is updated rather than
                                // stored a second time.
                                val oldWifi = WifiHistoryHelper.findBySsid(this@WifiConfigurationActivity, wifiEntity.ssid)
                                LogUtils.d(TAG, "onNetworkConfigurationStepSuccess run: wifiEntity = $oldWifi")
                                if (oldWifi == null){
                                    WifiHistoryHelper.save(this@WifiConfigurationActivity, wifiEntity)
                                } else {
                                    WifiHistoryHelper.update(this@WifiConfigurationActivity, wifiEntity)
                                }
                            }
                        }
                        // Opens the next screen whether or not Wi-Fi was remembered.
                        SetDeviceActivity.openSetDevice(completeDevice)
                    }
                }
            })
        } else {
            // 开始下一步设置
            prepareStep = stepIndex+1
            (configAdapter.data[prepareStep - 1] as ConfigurationStep).setState(SetupDoing)
            configAdapter.notifyDataSetChanged()
            // Example: stepIndex 2 uses 30000 ms and targets 24*3 = 72.
            val wait = setupDurationList[stepIndex]
            startProgressAnim(wait,setupLength*(stepIndex+1),null)
        }

    }
}
