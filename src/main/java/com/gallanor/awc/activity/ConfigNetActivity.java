/*
 * Runs the printer Wi-Fi setup screen. It takes the target network's SSID, password and encryption
 * type from the launching intent, hands them to a PrinterConfigurationDeux session, and turns the
 * session's callbacks into analytics events and one of four page states. Showing CONFIG_STATE is
 * what starts a session, so both initView and the retry button begin configuration through
 * showPage. Each callback passes through handleData to updateSetupState, which reports the state,
 * shows a bad-password or generic error page on failure, and on IP success shows the success page
 * and calls bindPrinter. bindPrinter derives a MAC address from the printer's Bonjour domain name,
 * stores the device and a network log, and opens BindDeviceActivity; onResume repeats that step if
 * the launch did not happen while the screen was started.
 */
package com.gallanor.awc.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.GingerAwcController;
import com.gallanor.awc.R;
import com.gallanor.awc.utils.WifiStateUtil;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.collect.utils.UsageEventId;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.foundation.utils.PhoneUtils;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.Common;
import com.gallanor.mibase.utils.WifiUtil;
import com.gallanor.network.base.Callback;
import com.hp.sdd.wifisetup.PrinterInfo;
import com.hp.sdd.wifisetup.awc.PrinterConfigurationCallback;
import com.hp.sdd.wifisetup.awc.PrinterConfigurationDeux;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class ConfigNetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code used when the disconnect dialog opens the system Wi-Fi settings screen.
     */
    private static final int WIFI_SETTINGS_REQUEST_CODE = 0x3E9;
    private TextView subtitleView;
    private TextView descriptionView;
    private TextView footMessageView;
    private TextView footButtonView;
    private FrameLayout wifiLayout;
    private ImageView errorImageView;
    private ImageView progressImageView;

    /**
     * Filled by fetchProductConfig when a product-config request succeeds; it stays null if every
     * attempt fails, and bindPrinter then uses an empty serial number.
     */
    private HpProductConfigEntity productConfig;

    /**
     * Replaced by loadConnectedSsid when the current SSID can be read; otherwise it keeps its
     * previous value, which starts as the empty string.
     */
    private String connectedSsid = "";
    /**
     * Overwritten from the intent, so it is null if the extra is absent; startConfiguration
     * normalizes it before building each session.
     */
    private String encryptionType = "";
    private String ssidAscii = "";
    /**
     * Passed only into the session config; the setup log line prints a fixed mask in its place.
     */
    private String networkPassword;
    /**
     * Last PrinterInfo received from a callback; updateSetupState, reportSetupState, bindPrinter
     * and saveNetworkLog all read this field.
     */
    private PrinterInfo printerInfo;
    /**
     * Current page, assigned only in showPage; onClick and onResume branch on it.
     */
    private PageState pageState;
    /**
     * The running session, or null when none is running; stopSetup stops it and clears the
     * reference.
     */
    private PrinterConfigurationDeux printerConfigurator = null;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Counts failed product-config requests over the whole activity and is never reset, so all
     * fetches share one retry limit.
     */
    private int retryCount;
    /**
     * True when bindPrinter launched BindDeviceActivity while the activity was at least STARTED;
     * onResume then skips binding again.
     */
    private boolean deviceBound;
    /**
     * Maps each session callback to a SetupState and a stop flag through handleData; the
     * cancellation, kick-out, progress and retry callbacks only log and leave the page unchanged.
     */
    private final PrinterConfigurationCallback configCallback = new PrinterConfigurationCallback() {
        @Override
        public void doConfigurePrinterFailure(PrinterInfo printerInfo) {
            LogUtils.e("doConfigurePrinterFailure");
            handleData("doConfigurePrinterFailure printerInfo: ",
                    printerInfo, SetupState.NETWORK_CREDENTIALS_SENT_FAILURE, true);
        }

        @Override
        public void doConfigurePrinterSuccess(PrinterInfo printerInfo) {
            LogUtils.e("doConfigurePrinterSuccess");
            handleData("doConfigurePrinterSuccess printerInfo: ",
                    printerInfo,SetupState.NETWORK_CREDENTIALS_SENT_SUCCESS, false);
        }

        @Override
        public void doConfigurePrinterCancelled(PrinterInfo printerInfo) {
            LogUtils.e("doConfigurePrinterCancelled");
        }

        @Override
        public void doPrinterVerifyConnectionFailure(PrinterInfo printerInfo) {
            LogUtils.e("doPrinterVerifyConnectionFailure");
            handleData("doPrinterVerifyConnectionFailure printerInfo: ",
                    printerInfo, SetupState.PRINTER_ON_NETWORK_FAILURE, true);
        }

        @Override
        public void doPrinterVerifyConnectionIpFailure(PrinterInfo printerInfo) {
            LogUtils.e("doPrinterVerifyConnectionIpFailure");
            handleData("doPrinterVerifyConnectionIpFailure printerInfo: ",
                    printerInfo, SetupState.IP_ADDRESS_OBTAINED_FAILURE, true);
        }

        @Override
        public void doPrinterVerifyConnectionIpSuccess(PrinterInfo printerInfo) {
            LogUtils.e("doPrinterVerifyConnectionIpSuccess");
            handleData("doPrinterVerifyConnectionIpSuccess printerInfo: ",
                    printerInfo, SetupState.IP_ADDRESS_OBTAINED_SUCCESS, true);
        }

        @Override
        public void doPrinterVerifyConnectionKickedOut() {
            LogUtils.e("doPrinterVerifyConnectionKickedOut");
            Timber.d("doPrinterVerifyConnectionKickedOut ");
        }

        @Override
        public void doPrinterVerifyConnectionOnGoing(int count) {
            LogUtils.e("doPrinterVerifyConnectionOnGoing");
            Timber.d("doPrinterVerifyConnectionOnGoing ");
        }

        @Override
        public void doPrinterVerifyConnectionSuccess(PrinterInfo printerInfo) {
            LogUtils.e("doPrinterVerifyConnectionSuccess");
            handleData("doPrinterVerifyConnectionSuccess printerInfo: ",
                    printerInfo, SetupState.PRINTER_ON_NETWORK_SUCCESS, false);
        }

        @Override
        public void doRetryPrinterConfiguration(int count) {
            LogUtils.e("doRetryPrinterConfiguration");
            Timber.d("doRetryPrinterConfiguration count %s ",count);
        }
    };

    /**
     * Only IP_ADDRESS_OBTAINED_SUCCESS leads to the success page, binding and the success
     * analytics event; the three failure values pick an error page, and the remaining values are
     * only reported.
     */
    public enum SetupState {
        // started the setup session
        SETUP_STARTED,
        // sent the network credentials successfully
        NETWORK_CREDENTIALS_SENT_SUCCESS,
        // sent the network credentials failed
        NETWORK_CREDENTIALS_SENT_FAILURE,
        // printer connected to network
        PRINTER_ON_NETWORK_SUCCESS,
        // printer not connected to network
        PRINTER_ON_NETWORK_FAILURE,
        // received the printer ip address
        IP_ADDRESS_OBTAINED_SUCCESS,
        // received the printer ip address failed
        IP_ADDRESS_OBTAINED_FAILURE
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_net);

        // 从意图中读取信息 处理数据
        readIntentExtras();

        // 标题栏配置
        initTitleBar();

        // 初始化View
        initView();


        // Created after initView, which has already called startConfiguration; bindPrinter and
        // saveNetworkLog read it once the session succeeds.
        sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
    }

    /**
     * Builds and starts a fresh session from the current fields without stopping an existing one;
     * both callers reach it before any session exists or after the previous one was stopped by a
     * failure or final success.
     */
    private void startConfiguration() {
        loadConnectedSsid();
        // Sent before the session exists; reportSetupState ignores SETUP_STARTED, so this step
        // only logs.
        updateSetupState(SetupState.SETUP_STARTED);
        if (encryptionType != null) {
            // Lower-cases with a fixed locale and collapses any WPA variant, e.g. "WPA2-PSK"
            // becomes "wpa2-psk" and then "wpa", while "WEP" becomes "wep". A null value is passed
            // on unchanged.
            encryptionType = encryptionType.toLowerCase(Locale.US);
            if (encryptionType.contains("wpa")) {
                encryptionType = "wpa";
            }
        }
        LogUtils.e("ssidAscii = " + ssidAscii + " mNetworkPassword = ******" + " encryptionType = " + encryptionType + " mConnectedSsid = " + connectedSsid);
        // The session reports back through configCallback, and handleData stops it on failure or
        // on the final IP success.
        printerConfigurator = new PrinterConfigurationDeux(this,
                new PrinterConfigurationDeux.NetworkConfigInfo(ssidAscii, networkPassword, encryptionType, connectedSsid),
                configCallback);

        printerConfigurator.start();
    }

    private void loadConnectedSsid() {
        // May return null, in which case the previous connectedSsid is kept.
        Pair<Boolean, String> currentSsidPair = WifiConfigManager.getCurrentSsid(this);
        if (currentSsidPair != null) {
            connectedSsid = currentSsidPair.second;
        }
    }

    /**
     * 保存回调的打印机信息并更新配网状态，需要时停止配网
     */
    private void handleData(String msg, PrinterInfo printerInfo, SetupState setupState, boolean isStop) {
        // Stored before updateSetupState, which reads the field to choose the error page and to
        // fill the report.
        this.printerInfo = printerInfo;
        LogUtils.e("handleData message = "+printerInfo.toString());
        updateSetupState(setupState);
        // The failure callbacks and the final IP success stop the session. Intermediate success
        // callbacks leave it running, so later stages can still report.
        if (isStop) {
            stopSetup();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra leaves the field null, replacing the empty-string default.
        networkPassword = intent.getStringExtra("mNetworkPassword");
        ssidAscii = intent.getStringExtra("ssidAscii");
        encryptionType = intent.getStringExtra("encryptionType");
    }

    private void initTitleBar() {
        View titleBar = findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.printer_connected_to_wifi_title);
        View titleReturn = findViewById(R.id.title_bar_return);
        // Together with the empty onBackPressed this leaves no back action; the screen is left
        // only through finish, the dialog, or a started activity.
        titleReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        subtitleView = findViewById(R.id.tv_subtitle);
        descriptionView = findViewById(R.id.tv_description);
        footMessageView = findViewById(R.id.tv_foot_msg);
        // Underlines the reset link text and smooths its edges.
        footMessageView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        footMessageView.getPaint().setAntiAlias(true);
        footMessageView.setOnClickListener(this);

        footButtonView = findViewById(R.id.tv_foot_button);
        footButtonView.setOnClickListener(this);

        wifiLayout = findViewById(R.id.fl_wifi_layout);
        errorImageView = findViewById(R.id.iv_config_error);
        progressImageView = findViewById(R.id.iv_progress);
        // Spins the progress image around its centre once per second; a repeat count of -1 repeats
        // it without end.
        RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        rotate.setRepeatCount(-1);
        rotate.setFillAfter(true);
        rotate.setStartOffset(10);
        progressImageView.setAnimation(rotate);
        // Showing CONFIG_STATE here starts the first setup session, so every view must already be
        // bound before this call.
        showPage(PageState.CONFIG_STATE);
        // Runs alongside the session; its result is used only later, for the serial number in
        // bindPrinter.
        fetchProductConfig();
    }

    private void fetchProductConfig() {
        // Product config is always requested from this fixed address, not from the printer IP that
        // the session reports.
        String printerIP = "192.168.223.1";
        HpInterfaceUtils.getProductConfig(printerIP, new Callback<HpProductConfigEntity>() {
            @Override
            public void onSuccess(HpProductConfigEntity result) {
                LogUtils.e("HpProductConfigEntity:" + result);
                productConfig = result;
            }

            @Override
            public void onFailed(String error) {
                // Each failure retries by calling fetchProductConfig again: failures one to five
                // retry, and the sixth (count 6 > 5) gives up, so at most six requests are made in
                // total.
                retryCount++;
                if (retryCount > 5) {
                    return;
                }
                fetchProductConfig();
            }
        });
    }

    /**
     * stop workflow setup
     */
    public void stopSetup() {
        Timber.d("StopSetup entry");
        // The null check makes repeated calls harmless, e.g. a failure callback followed later by
        // onDestroy.
        if (printerConfigurator != null) {
            Timber.d("StopSetup mPC2 != null");
            printerConfigurator.stop();
            printerConfigurator = null;
        }
    }

    private void saveNetworkLog(String mac) {
        // Read on the calling thread before the background task starts; the task pings it only
        // when it is non-null.
        String printerIp = printerInfo.ipAddress;
        // Pings, log assembly and the preference write run on a pool thread rather than the UI
        // thread.
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder netInfo = new StringBuilder();
                netInfo.append("  手机信息 --》").append(Build.MODEL).
                        append("  手机当前网络信息--》").append(WifiUtil.getInstance(ConfigNetActivity.this).getWifiInfo(ConfigNetActivity.this)).
                        append("手机当前IP地址--》").append(WifiUtil.getInstance(ConfigNetActivity.this).getLocalIpAddress(ConfigNetActivity.this));
                // The printer is pinged five times and the gateway three times below, each only
                // when its address is known.
                if (printerIp != null) {
                    StringBuffer printContent = new StringBuffer();
                    printContent.append("开始ping打印机ip :");
                    WifiUtil.getInstance(ConfigNetActivity.this).pingHost(printerIp, 5, printContent, "打印机 ");
                }
                String gatewayIp = WifiUtil.getInstance(ConfigNetActivity.this).getGatewayIp();
                if (gatewayIp != null) {
                    StringBuffer gatewayContent = new StringBuffer();
                    gatewayContent.append("开始ping网关ip :");
                    WifiUtil.getInstance(ConfigNetActivity.this).pingHost(gatewayIp, 3, gatewayContent, "网关IP ");
                }
                netInfo.append("网关IP --》").append(gatewayIp);
                // Millisecond-precision timestamp placed at the start of the stored log text.
                String time = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss:SSS").format(new Date());
                Common.logNetworkInfo(ConfigNetActivity.this, printerInfo.ipAddress);
                String configNetInfo = "  配网信息-->" + time + "  ssid:" + ssidAscii + "  printerInfo:" + printerInfo.toString() + netInfo.toString();
                LogUtils.e(configNetInfo);
                // Keyed by the lower-cased MAC, the same form bindPrinter uses for the Wi-Fi reset
                // flag.
                sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_CONFIG_NET_INFO + mac.toLowerCase(),
                        configNetInfo);
            }
        });
    }

    private void bindPrinter() {
        PrinterInfo printerInfo = this.printerInfo;
        String bonjourDomainName = printerInfo.bonjourDomainName;
        // Names shorter than 14 characters cannot yield 12 MAC digits, so the generic error page
        // is shown instead.
        if (bonjourDomainName.length() >= 14) {
            // Takes characters 2 to 13, joins them in pairs with colons, drops the trailing colon
            // and upper-cases, e.g. "xx0a1b2c3d4e5f" gives "0a1b2c3d4e5f", then
            // "0a:1b:2c:3d:4e:5f:", and finally "0A:1B:2C:3D:4E:5F".
            String macDigits = bonjourDomainName.substring(2, 14);
            StringBuilder mac = new StringBuilder();
            int i = 0;
            // With 12 digits, i takes 0, 2, ..., 10, giving six pairs.
            while (i < macDigits.length() - 1) {
                String pair = macDigits.substring(i, i + 2);
                mac.append(pair).append(":");
                i += 2;
            }
            String macAddress = mac.substring(0, mac.length() - 1).toUpperCase();
            saveNetworkLog(macAddress);
            PluginItemModel model = RouterUtil.getPluginService().findPluginByModel("gallanor.printer.ginger");
            // Uses the product-config serial number when fetchProductConfig succeeded and that
            // number is non-empty, otherwise an empty string.
            String serialNum = (productConfig != null && !TextUtils.isEmpty(productConfig.getSerialNum()))
                    ? productConfig.getSerialNum()
                    : "";
            // Builds the device from the plugin model with the derived MAC, the printer IP, port
            // 631 and the target SSID, then saves or updates it.
            GallanorDevice device = HpDeviceManager.getInstance().createDevice(model.getModel(), model.getDeviceName(), macAddress, printerInfo.ipAddress, 631, serialNum, ssidAscii);
            MiDeviceDbManager.saveOrUpdate(device);
            // Flags this MAC under the Wi-Fi reset key, using the lower-cased address.
            sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_WIFI_RESET + macAddress.toLowerCase(), true);

            MobclickAgentUtils.logTapEvent(this, "GINGER_RESULT_AWCSETUPSESSION_CONFIGSUCCESSFLAG");

            // 完成wifi配网 跳转到绑定设备页面
            Intent intentNext = new Intent(ConfigNetActivity.this, BindDeviceActivity.class);
            intentNext.putExtra("intent_key_device", device);
            intentNext.putExtra("mac", macAddress);
            intentNext.putExtra("ssidAscii", ssidAscii);
            intentNext.putExtra("ip", this.printerInfo.ipAddress);
            // A start from the background may be blocked; then onResume binds again.
            deviceBound = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
            startActivity(intentNext);
        } else {
            // Reached after updateSetupState has already shown the success page, so a short domain
            // name replaces it with the generic error page.
            showPage(PageState.OTHER_ERROR);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page-tracking span that onResume opens.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_CONNECT_RESULT");
    }

    @Override
    protected void onDestroy() {
        // Stops any running session before the activity is torn down.
        stopSetup();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a successful setup, bindPrinter runs here only if it has not already opened
        // BindDeviceActivity while this screen was shown.
        if (pageState == PageState.SUCCESS_STATE && !deviceBound) {
            LogUtils.d("onResume:bindPrinter");
            bindPrinter();
        }
        // The SSID is read at each resume, and startConfiguration reads it again before building
        // each session.
        loadConnectedSsid();
        // Paired with endPage in onPause.
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_CONNECT_RESULT");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The underlined reset link is visible only on the two error pages and opens
        // ResetWifiActivity.
        if (id == R.id.tv_foot_msg) {
            MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_RESET_PRINTER");
            startActivity(new Intent(this, ResetWifiActivity.class));

        } else if (id == R.id.tv_foot_button) {
            // The foot button's action depends on the page: on the bad-password page it finishes
            // this screen, and on the generic error page it retries.
            switch (pageState) {
                case BAD_PASSWORD_ERROR:
                    MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_CHANGENET_NAME_PWD");
                    finish();
                    break;
                case OTHER_ERROR:
                    // Retries only when isMiSetupConnected reports true, and showing CONFIG_STATE
                    // starts a new session; otherwise the disconnect dialog is shown.
                    if (WifiStateUtil.isMiSetupConnected()) {
                        showPage(PageState.CONFIG_STATE);
                    } else {
                        showDisconnectDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Back does nothing on this screen, whatever the page state.
     */
    @Override
    public void onBackPressed() {
    }

    private void showDisconnectDialog() {
        // The dialog cannot be dismissed by touch or back, so the user must either go home through
        // GingerAwcController or open the system Wi-Fi settings.
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.install_disconnect_txt))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setNegative(getString(R.string.button_back), view -> GingerAwcController.getInstance().notifyBackHome(ConfigNetActivity.this))
                .setPositive(getString(R.string.hcd_go_to_system_set), view -> {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(intent, WIFI_SETTINGS_REQUEST_CODE);
                })
                .show();
    }

    private void showPage(PageState state) {
        // Recorded before the views change, so onClick and onResume always act on the page last
        // shown.
        pageState = state;
        switch (state) {
            case CONFIG_STATE:
                wifiLayout.setVisibility(View.VISIBLE);
                errorImageView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                footMessageView.setVisibility(View.GONE);
                footButtonView.setVisibility(View.GONE);
                subtitleView.setText(R.string.install_set_tips_txt);
                // Every entry into CONFIG_STATE, whether initial or a retry, starts a new session.
                startConfiguration();
                break;
            case SUCCESS_STATE:
                wifiLayout.setVisibility(View.GONE);
                // The error image view also carries the success icon.
                errorImageView.setVisibility(View.VISIBLE);
                errorImageView.setImageResource(R.mipmap.ic_bind_success);
                descriptionView.setVisibility(View.GONE);
                footMessageView.setVisibility(View.GONE);
                footButtonView.setVisibility(View.GONE);
                subtitleView.setText(getString(R.string.hcd_connect_device_success_txt));
                break;
            case OTHER_ERROR:
                wifiLayout.setVisibility(View.GONE);
                errorImageView.setVisibility(View.VISIBLE);
                errorImageView.setImageResource(R.mipmap.ic_bind_failure);
                descriptionView.setVisibility(View.GONE);
                footMessageView.setVisibility(View.VISIBLE);
                footButtonView.setVisibility(View.VISIBLE);
                subtitleView.setText(R.string.install_set_fail_sub);
                footMessageView.setText(R.string.button_install_reset);
                footButtonView.setText(R.string.button_install_set_retry);
                break;
            // Same layout as OTHER_ERROR, but with the password subtitle and an adjust button that
            // finishes the screen.
            case BAD_PASSWORD_ERROR:
                wifiLayout.setVisibility(View.GONE);
                errorImageView.setVisibility(View.VISIBLE);
                errorImageView.setImageResource(R.mipmap.ic_bind_failure);
                descriptionView.setVisibility(View.GONE);
                footMessageView.setVisibility(View.VISIBLE);
                footButtonView.setVisibility(View.VISIBLE);
                subtitleView.setText(R.string.install_fail_password_sub);
                footMessageView.setText(R.string.button_install_reset);
                footButtonView.setText(R.string.button_install_set_adjest);
                break;
            default:
                break;
        }
    }

    private void updateSetupState(SetupState setupState) {
        // Local copy read in the failure branch; failure states arrive only through handleData,
        // which has just set the field.
        PrinterInfo printerInfo = this.printerInfo;
        LogUtils.e("setupState = " + setupState);
        if (this.printerInfo != null) {
            LogUtils.e("printerInfo = " + this.printerInfo.toString());
        }
        // Reported before any page change, so analytics sees every state, including the
        // intermediate successes.
        reportSetupState(setupState);
        switch (setupState) {
            case SETUP_STARTED:
                break;
            case NETWORK_CREDENTIALS_SENT_SUCCESS:
                break;
            case NETWORK_CREDENTIALS_SENT_FAILURE:
            case PRINTER_ON_NETWORK_FAILURE:
            case IP_ADDRESS_OBTAINED_FAILURE:
                // Either bad-password problem code, from setting the SSID or from joining the
                // network, gives the password page; any other problem gives the generic error
                // page.
                if (printerInfo.printerSetupWifiProblem == PrinterInfo.PrinterSetupWifiProblem.PRINTER_CONFIGURE_FAILED_SSID_SET_BAD_PASSWORD
                        || printerInfo.printerSetupWifiProblem == PrinterInfo.PrinterSetupWifiProblem.PRINTER_CONNECT_TO_SSID_FAILED_BAD_PASSWORD) {
                    showPage(PageState.BAD_PASSWORD_ERROR);
                } else {
                    showPage(PageState.OTHER_ERROR);
                }
                break;
            case PRINTER_ON_NETWORK_SUCCESS:
                break;
            case IP_ADDRESS_OBTAINED_SUCCESS:
                // 配网成功
                showPage(PageState.SUCCESS_STATE);
                // Runs before the session is stopped, because handleData calls stopSetup only
                // after this method returns.
                bindPrinter();
                break;
            default:
                break;
        }
    }

    private void reportSetupState(SetupState setupSate) {
        // Start events are not reported.
        if (SetupState.SETUP_STARTED == setupSate) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Empty or null values are sent as the text "null".
        params.put("SSID", TextUtils.isEmpty(connectedSsid) ? "null" : connectedSsid);
        params.put("encryptionType", TextUtils.isEmpty(encryptionType) ? "null" : encryptionType);
        params.put("ssidAscii", TextUtils.isEmpty(ssidAscii) ? "null" : ssidAscii);

        if (printerInfo != null) {
            Map<String, String> printInfoMap = new HashMap<>();
            printInfoMap.put("printInfo_Address", TextUtils.isEmpty(printerInfo.ipAddress) ? "null" : printerInfo.ipAddress);
            printInfoMap.put("printInfo_DomainName", TextUtils.isEmpty(printerInfo.bonjourDomainName) ? "null" : printerInfo.bonjourDomainName);
            printInfoMap.put("printInfo_Problem", printerInfo.printerSetupWifiProblem.toString());
            // Printer details are nested as a JSON string built with Gson.
            params.put("printInfo", new Gson().toJson(printInfoMap));
        } else {
            params.put("printInfo", "null");
        }
        // The SetupState itself is sent as the error code, success states included.
        params.put("errorCode", setupSate);
        params.put("timeStamp", System.currentTimeMillis());
        params.put("uuid", PhoneUtils.getDeviceId());
        // Only IP success counts as a success event; every other reported state, including the
        // intermediate successes, is logged as a failure event.
        if (SetupState.IP_ADDRESS_OBTAINED_SUCCESS == setupSate) {
            MobclickAgentUtils.logUsageEventWithParams(this, UsageEventId.awcResultSuccess, params);
        } else {
            MobclickAgentUtils.logUsageEventWithParams(this, UsageEventId.awcResultFail, params);
        }
    }

    /**
     * Screen states chosen by showPage; entering CONFIG_STATE also starts a session.
     */
    public enum PageState {
        CONFIG_STATE,
        SUCCESS_STATE,
        BAD_PASSWORD_ERROR,
        OTHER_ERROR
    }
}
