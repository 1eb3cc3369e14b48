/*
 * Runs the phone-side Wi-Fi setup of a device through PrinterConfigurationDeux and shows progress
 * and the result page. onCreate reads the network extras and starts a run. startSetup arms a
 * 120-second timeout, counts the attempt, animates progress, asks for product info and starts the
 * configuration. Library callbacks move the bar to 60 and 98, or end in handleSuccess or
 * handleFailure. Those set configurationState, which showResultPage turns into a success or
 * failure activity. printerConfig, timeoutTimer, retryCount and macAddress are shared between the
 * callbacks, the timer thread and the lifecycle methods.
 */
package com.gallanor.hcd.activity;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.HcdFunctionAgent;
import com.gallanor.hcd.R;
import com.gallanor.hcd.activity.state.ConnectDeviceFailedActivity;
import com.gallanor.hcd.activity.state.WifiConfigurationConnectionLostActivity;
import com.gallanor.hcd.activity.state.WifiConfigurationSuccessActivity;
import com.gallanor.hcd.callback.ProductInfoCallback;
import com.gallanor.hcd.entity.HcdWifiInfo;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.hpbase.utils.HpSsidUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.hcd.ConstantHcd;
import com.gallanor.mires.widget.ConfigurationProgressView;
import com.hp.sdd.wifisetup.PrinterInfo;
import com.hp.sdd.wifisetup.awc.PrinterConfigurationCallback;
import com.hp.sdd.wifisetup.awc.PrinterConfigurationDeux;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/hcd/activity/WifiConfigurationActivity")
public class WifiConfigurationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Animation lengths passed to animateProgress: the long one for the 0→30 and →60 stages, the
     * short one for the final →98 stage.
     */
    private static final int ANIMATION_DURATION_MS = 10_000;
    private static final int ANIMATION_DURATION_SHORT_MS = 5_000;

    private ConfigurationProgressView progressView;
    private ValueAnimator progressAnimator;

    public enum ConfigurationState {
        CONFIG_START,
        CONFIG_SUCCESS,
        CONFIG_FAILED,
        CONFIG_FAILED_BAD_PASSWORD,
        CONFIG_RETRY_FAILED,
        CONFIG_FAILED_TIMEOUT
    }

    private static final String LOG_TAG = "WifiConfigurationActivi";
    private static final int PROGRESS_TIMEOUT_MS = 10_000;

    private Timer timeoutTimer;
    private TimerTask timeoutTask;

    /**
     * Incremented by each startSetup and reset only in handleRetryFailure once it reaches 3. So
     * the first and second failed attempts give CONFIG_FAILED, and the third gives
     * CONFIG_RETRY_FAILED and restarts the count at 0.
     */
    private int retryCount;
    /**
     * Second element of the pair from WifiConfigManager.getCurrentSsid, handed to
     * NetworkConfigInfo as the address of the device being configured.
     */
    private String printerAddress;
    private String networkPassword;
    private String encryptionType;
    private String ssid;
    private int unusedCounter;

    // MAC address reported by the product info callback
    private String macAddress = "";
    // Serial number reported by the product info callback
    private String serialNumber = "";

    /**
     * Non-null only while a run is active; stopSetup stops it and clears it, so later stops do
     * nothing.
     */
    private PrinterConfigurationDeux printerConfig = null;

    /**
     * Read by showResultPage, which opens no page while this is CONFIG_START; each startSetup puts
     * it back to CONFIG_START.
     */
    private ConfigurationState configurationState = ConfigurationState.CONFIG_START;

    /**
     * Only the IP-verification success leads to a success result. Three failure events go to
     * handleFailure. The configure and verify successes only advance the progress bar, and the
     * other events are only logged.
     */
    private final PrinterConfigurationCallback printerConfigurationCallback = new PrinterConfigurationCallback() {


        @Override
        public void doConfigurePrinterSuccess(PrinterInfo printerInfo) {
            LogUtils.e(LOG_TAG, "WifiConfigurationStep:doConfigurePrinterSuccess:" + printerInfo.toString());
            // Animates from the currently shown value up to 60 over 10 seconds.
            animateProgress(ANIMATION_DURATION_MS, 60, null);
        }

        @Override
        public void doPrinterVerifyConnectionOnGoing(int count) {
            LogUtils.e(LOG_TAG, "WifiConfigurationStep:doPrinterVerifyConnectionOnGoing:" + count);
        }

        @Override
        public void doPrinterVerifyConnectionKickedOut() {
            LogUtils.e(LOG_TAG, "WifiConfigurationStep:doPrinterVerifyConnectionKickedOut");
        }

        @Override
        public void doPrinterVerifyConnectionSuccess(PrinterInfo printerInfo) {
            LogUtils.e(LOG_TAG, "WifiConfigurationStep:doPrinterVerifyConnectionSuccess:" + printerInfo.toString());
            // Reaching 98 rather than 100 leaves the bar short of complete until the IP check
            // reports in.
            animateProgress(ANIMATION_DURATION_SHORT_MS, 98, null);
        }

        @Override
        public void doPrinterVerifyConnectionFailure(PrinterInfo printerInfo) {
            LogUtils.e(LOG_TAG, "WifiConfigurationStep:doPrinterVerifyConnectionFailure:" + printerInfo.toString());
            handleFailure(printerInfo);
        }

        @Override
        public void doPrinterVerifyConnectionIpSuccess(PrinterInfo printerInfo) {
            LogUtils.e(LOG_TAG, "WifiConfigurationStep:doPrinterVerifyConnectionIpSuccess:" + printerInfo.toString());
            // The single path that can end in CONFIG_SUCCESS; the device is recorded with the IP
            // address reported here.
            handleSuccess(printerInfo);
        }

        @Override
        public void doPrinterVerifyConnectionIpFailure(PrinterInfo printerInfo) {
            LogUtils.e(LOG_TAG, "WifiConfigurationStep:doPrinterVerifyConnectionIpFailure:" + printerInfo.toString());
            handleFailure(printerInfo);
        }

        @Override
        public void doConfigurePrinterFailure(PrinterInfo printerInfo) {
            LogUtils.e(LOG_TAG, "WifiConfigurationStep:doConfigurePrinterFailure:" + printerInfo.toString());
            handleFailure(printerInfo);
        }

        // Cancellation is only logged: state, timer and progress are left unchanged.
        @Override
        public void doConfigurePrinterCancelled(PrinterInfo printerInfo) {
            LogUtils.e(LOG_TAG, "WifiConfigurationStep:doConfigurePrinterCancelled:" + printerInfo.toString());
        }

        @Override
        public void doRetryPrinterConfiguration(int count) {
            LogUtils.e(LOG_TAG, "WifiConfigurationStep:doRetryPrinterConfiguration count:" + count);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hcd_activity_wifi_configuration);

        // Order matters: the extras must be read and progressView found before startSetup, which
        // uses both.
        readIntentExtras();
        initTitleBar();
        initView();
        startSetup();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // readIntentExtras is not called here, so the restarted run reuses the ssid, password and
        // encryption values read in onCreate.
        startSetup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the state is CONFIG_START nothing opens. Once a result state has been set, every
        // return to this activity launches the matching result page again.
        showResultPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeoutTimer is always assigned by startSetup during onCreate, so it is set by the time
        // this runs.
        timeoutTimer.cancel();
    }

    /**
     * The query answers asynchronously. handleSuccess depends on macAddress having arrived before
     * the IP success callback, and treats an empty value as a failure.
     */
    private void fetchProductInfo() {
        HcdFunctionAgent.createFunctionPvd().queryProductInfo(new ProductInfoCallback() {
            @Override
            public void onModelNameReceived(String mac) {
                // The value delivered here is what the code stores as macAddress. It is later used
                // to create the device and to open the connection-lost page.
                macAddress = mac;
            }

            @Override
            public void onSerialNumberReceived(String sn) {
                serialNumber = sn;
            }

            @Override
            public void onFirmwareVersionReceived(String error) {
                // These two callbacks only log; a missing value leaves the field at its empty
                // default.
                LogUtils.e(LOG_TAG, "WifiConfiguration->getProductInfo:onFailedSn:" + error);
            }

            @Override
            public void onIconUrlReceived(String error) {
                LogUtils.e(LOG_TAG, "WifiConfiguration->getProductInfo:onFailedMac:" + error);
            }
        });
    }

    private void handleSuccess(PrinterInfo printerInfo) {
        // Cancelling first keeps the 120-second task from later reporting a failure for a run that
        // succeeded.
        timeoutTimer.cancel();
        if (!TextUtils.isEmpty(macAddress)) {
            // The device is built from the product-info values, the reported IP, the fixed 631 and
            // the target ssid. It is then saved and made the controller's current device before
            // the success page opens.
            GallanorDevice device = HcdController.getInstance().createDevice(macAddress, printerInfo.ipAddress, 631,
                    serialNumber, ssid);
            MiDeviceDbManager.saveOrUpdate(device);
            HcdController.getInstance().setDevice(device);
            configurationState = ConfigurationState.CONFIG_SUCCESS;
            showResultPage();
        } else {
            LogUtils.e(LOG_TAG, "WifiConfiguration->获取mac地址失败");
            handleFailure(printerInfo);
        }
    }

    /**
     * 配网失败的处理
     * <p>
     * 密码错误直接提示；超时时若手机已不在设备热点且不在目标wifi上，跳转连接丢失页面，否则走重试流程
     */
    private void handleFailure(PrinterInfo printerInfo) {
        LogUtils.e(LOG_TAG, "WifiConfiguration->handleFailure:" + printerInfo);
        // The timer is cancelled and the configuration stopped before the problem is classified,
        // so no later callback or timeout acts on this run.
        timeoutTimer.cancel();

        stopSetup();

        PrinterInfo.PrinterSetupWifiProblem problem = printerInfo.printerSetupWifiProblem;
        if (problem == PrinterInfo.PrinterSetupWifiProblem.PRINTER_CONFIGURE_FAILED_SSID_SET_BAD_PASSWORD
                || problem == PrinterInfo.PrinterSetupWifiProblem.PRINTER_CONNECT_TO_SSID_FAILED_BAD_PASSWORD) {
            configurationState = ConfigurationState.CONFIG_FAILED_BAD_PASSWORD;
            showResultPage();
        } else if (problem == PrinterInfo.PrinterSetupWifiProblem.PRINTER_CONNECT_TO_SSID_FAILED_TIMEOUT ||
                problem == PrinterInfo.PrinterSetupWifiProblem.PRINTER_CONNECTED_GET_IP_FAILED_TIMEOUT) {
            String connectSsid = WifiStateUtil.getCurrentSsid();
            LogUtils.e(LOG_TAG, "WifiConfiguration->timeout->connectSsid :" + connectSsid + "  mac: " + macAddress);
            // The connection-lost page is chosen only when the phone is on neither the device
            // hotspot nor the target network and a MAC is known. For example, a phone that fell
            // back to some third network is sent there, while one still on the target ssid goes
            // through the retry path.
            if (!WifiStateUtil.isDeviceSsid(connectSsid) && !connectSsid.equals(ssid) && !TextUtils.isEmpty(macAddress)) {
                startActivity(WifiConfigurationConnectionLostActivity.newIntent(this, macAddress));
            } else {
                handleRetryFailure();
            }
        } else {
            handleRetryFailure();
        }
    }

    private void handleRetryFailure() {
        // retryCount already includes the current attempt, because startSetup increments it before
        // configuring.
        if (retryCount < 3) {
            configurationState = ConfigurationState.CONFIG_FAILED;
        } else {
            retryCount = 0;
            configurationState = ConfigurationState.CONFIG_RETRY_FAILED;
        }
        showResultPage();
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        // The keys must match those written by createConfigurationIntent.
        networkPassword = intent.getStringExtra("mNetworkPassword");
        ssid = intent.getStringExtra("ssidAscii");
        encryptionType = intent.getStringExtra("encryptionType");
    }

    private void initView() {
        progressView = (ConfigurationProgressView) findViewById(R.id.progress_view);
    }

    /**
     * CONFIG_START and CONFIG_FAILED_TIMEOUT fall to the default and open nothing. A bad password
     * opens the failure page in manual mode, a plain failure uses ConstantHcd.currentMode, and
     * exhausted retries use auto mode.
     */
    private void showResultPage() {
        switch (configurationState) {
            case CONFIG_SUCCESS:
                startActivity(WifiConfigurationSuccessActivity.newIntent(this));
                break;
            case CONFIG_FAILED_BAD_PASSWORD:
                startActivity(ConnectDeviceFailedActivity.createIntent(this, ConstantHcd.modeManual));
                break;
            case CONFIG_FAILED:
                startActivity(ConnectDeviceFailedActivity.createIntent(this, ConstantHcd.currentMode));
                break;
            case CONFIG_RETRY_FAILED:
                startActivity(ConnectDeviceFailedActivity.createIntent(this, ConstantHcd.modeAuto));
                break;
            default:
                break;
        }
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.hcd_set_up_new_device_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        showStopSetupDialog();
    }

    private void showStopSetupDialog() {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.xh_app_dialog_title_default));
        builder.setTitle(getString(R.string.stop_add_device)).setText(getString(R.string.stop_add_device_description));
        builder.setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        builder.setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The running configuration is stopped before finishing, so no callback arrives
                // for a closed activity.
                stopSetup();
                finish();
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.show();
    }

    private void startSetup() {
        configurationState = ConfigurationState.CONFIG_START;

        startTimeoutTimer();
        // Counted at the start, so handleRetryFailure sees 1 on the first attempt.
        retryCount++;

        printerAddress = WifiConfigManager.getCurrentSsid(this).second;

        // The bar is reset to 0 and then animated toward 30 over 10 seconds while the device is
        // configured.
        progressView.setProgress(0);
        animateProgress(ANIMATION_DURATION_MS, 30, null);

        fetchProductInfo();
        startConfiguration();
    }

    /**
     * Any running animation is cancelled so that two animators do not set the bar at once. Each
     * new one starts from the value on screen, so a stage that arrives early continues smoothly.
     * For example, at 45 a configure success animates 45→60 with a decelerating curve.
     */
    private void animateProgress(final int durationMs, final int progress, final AnimatorListenerAdapter animatorListener) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(progressView.getProgress(), progress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                progressView.setProgress(value);
            }
        });

        if (animatorListener != null) {
            progressAnimator.addListener(animatorListener);
        }

        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setDuration(durationMs);
        progressAnimator.start();
    }

    private void startTimeoutTimer() {
        timeoutTimer = new Timer();
        // Runs on the Timer's own thread after the delay. It stops the configuration and reports a
        // failure through the retry-count logic.
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                stopSetup();
                handleRetryFailure();
            }
        };
        // 120 seconds
        timeoutTimer.schedule(timeoutTask, 120_000L);
    }

    private void startConfiguration() {
        // Normalises the encryption type. "WPA2-PSK" becomes "wpa2-psk", which contains "wpa" and
        // becomes "wpa". "WEP" just becomes "wep", and null is left as null.
        if (encryptionType != null) {
            encryptionType = encryptionType.toLowerCase(Locale.US);
            if (encryptionType.contains("wpa")) {
                encryptionType = "wpa";
            }
        }
        LogUtils.e(LOG_TAG, "WifiConfigurationInfo->ssidAscii = " + ssid + " mNetworkPassword = ******" + " encryptionType = " + encryptionType);

        // The controller's default Wi-Fi info gets the ssid converted by asciiToSsid, while
        // NetworkConfigInfo below is given the ssid string exactly as received.
        final String ssidAscii = HpSsidUtils.asciiToSsid(ssid);
        HcdWifiInfo wifiInfo = new HcdWifiInfo(ssidAscii, networkPassword, encryptionType);
        //设置配网默认的wifi信息
        HcdController.getInstance().setWifiInfo(wifiInfo);

        final PrinterConfigurationDeux.NetworkConfigInfo networkConfigInfo = new PrinterConfigurationDeux.NetworkConfigInfo(
                ssid, networkPassword, encryptionType, printerAddress);
        // A new configuration object is made for every run and kept in printerConfig so that
        // stopSetup and the failure path can stop it.
        printerConfig = new PrinterConfigurationDeux(this, networkConfigInfo, printerConfigurationCallback);

        // fire it up...
        printerConfig.start();
        LogUtils.e(LOG_TAG, "WifiConfigurationStep:start");
    }

    /**
     * Safe to call repeatedly: after the first call printerConfig is null and nothing further
     * happens.
     */
    public void stopSetup() {
        LogUtils.e(LOG_TAG, "WifiConfiguration->StopSetup entry");
        if (printerConfig != null) {
            LogUtils.e(LOG_TAG, "WifiConfiguration->StopSetup mPC2 != null");
            printerConfig.stop();
            printerConfig = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The title bar's back button leads to the same stop-confirmation dialog as the system
        // back key.
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    /**
     * Builds the launch intent under the same three keys that readIntentExtras reads.
     */
    public static Intent createConfigurationIntent(Context context, String ssidAscii, String networkPassword,
                                                   String encryptionType) {
        Intent intent = new Intent(context, WifiConfigurationActivity.class);
        intent.putExtra("ssidAscii", ssidAscii);
        intent.putExtra("mNetworkPassword", networkPassword);
        intent.putExtra("encryptionType", encryptionType);
        return intent;
    }
}
