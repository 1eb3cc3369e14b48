/*
 * Drives the printer Wi-Fi setup screen. It hands the network name, password and encryption type
 * received in the Intent to a PrinterConfigurationDeux run and shows progress, success or one of
 * two failure pages. Each callback result is stored in printerInfo, reported through
 * trackSetupEvent and mapped to a PageState by handleSetupState. When the printer reports an IP
 * address, bindPrinter builds a MAC from the printer's domain name, stores a device record and a
 * diagnostics log, and opens BindDeviceActivity. A product config fetched in the background
 * supplies the serial number if it arrives before binding.
 */
package com.gallanor.ginger.activity.net;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.common.activity.webView.WebViewActivity;
import com.gallanor.foundation.utils.PhoneUtils;
import com.gallanor.ginger.common.utils.ThreadPoolUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.collect.utils.UsageEventId;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.HpDeviceManager;
import com.gallanor.mibase.manager.MiDeviceDbManager;
import com.gallanor.mibase.utils.Common;
import com.gallanor.mibase.utils.WifiUtil;
import com.gallanor.network.base.Callback;
import com.hp.sdd.wifisetup.PrinterInfo;
import com.hp.sdd.wifisetup.awc.PrinterConfigurationCallback;
import com.hp.sdd.wifisetup.awc.PrinterConfigurationDeux;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Handles its own footer clicks; the PageState stored by showPage decides what the footer button
 * does and whether onResume binds again.
 */
public class ConfigNetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the system Wi-Fi settings screen opened from onClick.
     */
    private static final int REQUEST_CODE_WIFI_SETTINGS = 1001;

    /**
     * UI pages; showPage sets every view's visibility for each one, so adding a constant needs a
     * matching case there.
     */
    public enum PageState {
        CONFIG_STATE,               //配置状态
        SUCCESS_STATE,              //配置成功
        BAD_PASSWORD_ERROR,         //密码错误
        OTHER_ERROR                 //其他错误，一般处理为恢复出厂设置
    }

    /**
     * Setup progress as reported by the configuration callback; handleSetupState only changes the
     * page for SETUP_STARTED-free terminal results, and the other successes are only tracked.
     */
    public enum SetupState {
        SETUP_STARTED,
        NETWORK_CREDENTIALS_SENT_SUCCESS,
        NETWORK_CREDENTIALS_SENT_FAILURE,
        PRINTER_ON_NETWORK_SUCCESS,
        PRINTER_ON_NETWORK_FAILURE,
        IP_ADDRESS_OBTAINED_SUCCESS,
        IP_ADDRESS_OBTAINED_FAILURE
    }

    private TextView subtitleView;
    private TextView descriptionView;
    private TextView footMsgView;
    private TextView footButtonView;
    private FrameLayout wifiLayout;
    private ImageView errorImageView;
    private ImageView progressImageView;

    /**
     * Password from the Intent, passed unchanged to the configurator and never written to the log.
     */
    private String networkPassword;
    /**
     * Network the phone is currently on, refreshed in onResume and shown in the success text.
     */
    private String connectedSsid = "";
    private String encryptionType = "";
    private String ssidAscii = "";
    /**
     * Most recent PrinterInfo from the callback; bindPrinter and the failure branch of
     * handleSetupState read it, so they need at least one callback to have run first.
     */
    private PrinterInfo printerInfo;
    /**
     * Stays null until fetchHpProductConfig succeeds; bindPrinter then falls back to an empty
     * serial number.
     */
    private HpProductConfigEntity hpProductConfig;
    /**
     * Failed product-config fetches so far; it is never reset, so the retry limit applies over the
     * whole life of the activity.
     */
    private int retryCount;
    private PageState pageState;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Current setup run, or null when none is active; stopSetup keeps at most one alive.
     */
    private PrinterConfigurationDeux printerConfigurator = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_net);

        // Must run before initView, because initView shows CONFIG_STATE, which immediately starts
        // configuration with these values.
        readIntentExtras();
        setupTitleBar();
        initView();
        // Only read later by bindPrinter and uploadNetworkLog, which run after a configuration
        // callback, so creating it after initView still precedes its first use.
        sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_CONNECT_RESULT");
    }

    @Override
    public void onDestroy() {
        // Stopping the configurator first keeps its callbacks from reaching an activity that is
        // being torn down.
        stopSetup();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the success page is showing, each resume runs the whole binding step again,
        // including the device insert and the BindDeviceActivity launch.
        if (pageState == PageState.SUCCESS_STATE) {
            LogUtils.print("onResume:bindPrinter");
            bindPrinter();
        }
        // Refreshed on every resume, so a retry started after coming back from Wi-Fi settings uses
        // the network the phone is on then; the first configuration starts from onCreate, before
        // this first runs.
        loadConnectedSsid();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_CONNECT_RESULT");
    }

    private void setupTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        TextView titleBarText = activity().findViewById(R.id.title_bar_title);
        titleBarText.setText(R.string.install_network_title);

        // The return icon is hidden and onBackPressed is empty, so leaving this page depends on
        // the footer actions or the flow reaching BindDeviceActivity.
        activity().findViewById(R.id.title_bar_return).setVisibility(View.INVISIBLE);
    }

    /**
     * Gathers phone, network and gateway details on a pool thread and saves one log string per
     * printer, keyed by the lowercased MAC, for example "A1:B2:C3:D4:E5:F6" gives the key suffix
     * "a1:b2:c3:d4:e5:f6".
     */
    private void uploadNetworkLog(String mac) {
        // The IP is read on the calling thread; the body below still dereferences printerInfo
        // directly when it runs.
        String ip = printerInfo.ipAddress;
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder wifiInfoBuilder = new StringBuilder();
                wifiInfoBuilder.append("  手机信息 --》")
                        .append(Build.MODEL);
                wifiInfoBuilder.append("  手机当前网络信息--》")
                        .append(WifiUtil.getInstance(ConfigNetActivity.this).getCurrentNetworkInfo(ConfigNetActivity.this));

                wifiInfoBuilder.append("手机当前IP地址--》")
                        .append(WifiUtil.getInstance(ConfigNetActivity.this).getIpAddress(ConfigNetActivity.this));

                // The printer is pinged five times and the gateway three times, each only when its
                // address is known.
                if (ip != null) {
                    StringBuffer pingBuffer = new StringBuffer().append("开始ping打印机ip :");
                    WifiUtil.getInstance(ConfigNetActivity.this).pingHost(ip, 5, pingBuffer, "打印机 ");
                }

                String routeIp = WifiUtil.getInstance(ConfigNetActivity.this).getGatewayIp();
                if (routeIp != null) {
                    StringBuffer routePingBuffer = new StringBuffer().append("开始ping网关ip :");
                    WifiUtil.getInstance(ConfigNetActivity.this).pingHost(routeIp, 3, routePingBuffer, "网关IP ");
                }

                wifiInfoBuilder.append("网关IP --》").append(routeIp);
                String time = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss:SSS").format(new Date());
                Common.handlePrinterIp(ConfigNetActivity.this, printerInfo.ipAddress);
                String content = "  配网信息-->" + time +
                        "  ssid:" +
                        ssidAscii +
                        "  printerInfo:" +
                        printerInfo.toString()+wifiInfoBuilder.toString();
                LogUtils.log(content);
                // Later writes for the same MAC replace the earlier entry under that key.
                sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_CONFIG_NET_INFO + mac.toLowerCase(), content);
            }
        });
    }

    /**
     * Records the state before updating the views, because onClick and onResume read pageState to
     * decide what to do next.
     */
    private void showPage(PageState state) {
        pageState = state;
        switch (state) {
            case CONFIG_STATE:
                wifiLayout.setVisibility(View.VISIBLE);
                errorImageView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                footMsgView.setVisibility(View.GONE);
                footButtonView.setVisibility(View.GONE);
                subtitleView.setText(R.string.install_set_tips_txt);
                // Entering CONFIG_STATE always starts a fresh configuration, so the retry button
                // restarts setup just by calling showPage again.
                startPrinterConfiguration();
                break;
            case SUCCESS_STATE:
                wifiLayout.setVisibility(View.GONE);
                errorImageView.setVisibility(View.VISIBLE);
                errorImageView.setImageResource(R.mipmap.ic_bind_success);
                descriptionView.setVisibility(View.GONE);
                footMsgView.setVisibility(View.GONE);
                footButtonView.setVisibility(View.GONE);
                // The string resource takes one format argument, filled with the SSID read in
                // onResume; it is empty if no network was found.
                subtitleView.setText(String.format(getString(R.string.install_set_succeed_txt), connectedSsid));
                break;
            case OTHER_ERROR:
                wifiLayout.setVisibility(View.GONE);
                errorImageView.setVisibility(View.VISIBLE);
                errorImageView.setImageResource(R.mipmap.ic_bind_failure);
                descriptionView.setVisibility(View.GONE);
                footMsgView.setVisibility(View.VISIBLE);
                footButtonView.setVisibility(View.VISIBLE);
                subtitleView.setText(R.string.install_set_fail_sub);
                footMsgView.setText(R.string.button_install_reset);
                footButtonView.setText(R.string.button_install_set_retry);
                break;
            // Same layout as OTHER_ERROR; only the subtitle and the button text differ, and
            // onClick gives the button a different action.
            case BAD_PASSWORD_ERROR:
                wifiLayout.setVisibility(View.GONE);
                errorImageView.setVisibility(View.VISIBLE);
                errorImageView.setImageResource(R.mipmap.ic_bind_failure);
                descriptionView.setVisibility(View.GONE);
                footMsgView.setVisibility(View.VISIBLE);
                footButtonView.setVisibility(View.VISIBLE);
                subtitleView.setText(R.string.install_fail_password_sub);
                footMsgView.setText(R.string.button_install_reset);
                footButtonView.setText(R.string.button_install_set_adjest);
                break;
        }
    }

    private void handleSetupState(SetupState setupState) {
        // Read before the switch; the failure branch needs a PrinterInfo from the callback to
        // inspect setupWifiProblem.
        PrinterInfo info = printerInfo;
        LogUtils.log("setupState = " + setupState);
        if (printerInfo != null) {
            LogUtils.log("printerInfo = " + printerInfo.toString());
        }
        trackSetupEvent(setupState);
        // Only IP_ADDRESS_OBTAINED_SUCCESS leads to success; NETWORK_CREDENTIALS_SENT_SUCCESS and
        // PRINTER_ON_NETWORK_SUCCESS match no case and leave the page unchanged.
        switch (setupState) {
            case IP_ADDRESS_OBTAINED_SUCCESS:
                showPage(PageState.SUCCESS_STATE);
                bindPrinter();
                break;
            case NETWORK_CREDENTIALS_SENT_FAILURE:
            case PRINTER_ON_NETWORK_FAILURE:
            case IP_ADDRESS_OBTAINED_FAILURE:
                PrinterInfo.PrinterSetupWifiProblem printerSetupWifiProblem = info.setupWifiProblem;
                // Only the two bad-password problem codes lead to the page that sends the user
                // back to change the password; every other failure lead to the page offering reset
                // or retry.
                if (printerSetupWifiProblem == PrinterInfo.PrinterSetupWifiProblem.PRINTER_CONFIGURE_FAILED_SSID_SET_BAD_PASSWORD ||
                        printerSetupWifiProblem == PrinterInfo.PrinterSetupWifiProblem.PRINTER_CONNECT_TO_SSID_FAILED_BAD_PASSWORD) {
                    showPage(PageState.BAD_PASSWORD_ERROR);
                } else {
                    showPage(PageState.OTHER_ERROR);
                }
                break;
            case SETUP_STARTED:
                break;
        }
    }


    /**
     * Sends one analytics event per reported result, except SETUP_STARTED, which
     * startPrinterConfiguration emits at the beginning of every run.
     */
    private void trackSetupEvent(SetupState setupState) {
        if (SetupState.SETUP_STARTED == setupState) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        // Empty or null values are sent as the literal text "null", so an unset SSID and a missing
        // field read the same in the event.
        String len = "null";
        properties.put("SSID", TextUtils.isEmpty(connectedSsid) ? len : connectedSsid);
        properties.put("encryptionType", TextUtils.isEmpty(encryptionType) ? len : encryptionType);
        properties.put("ssidAscii", TextUtils.isEmpty(ssidAscii) ? len : ssidAscii);

        if (printerInfo != null) {
            Map<String, Object> printerInfoMap = new HashMap<>();
            printerInfoMap.put("printInfo_Address", TextUtils.isEmpty(printerInfo.ipAddress) ? len : printerInfo.ipAddress);
            printerInfoMap.put("printInfo_DomainName", TextUtils.isEmpty(printerInfo.domainName) ? len : printerInfo.domainName);
            printerInfoMap.put("printInfo_Problem", printerInfo.setupWifiProblem.toString());
            // Printer fields are collected in a nested map, passed through the Gson call, and
            // stored as one "printInfo" property.
            properties.put("printInfo", new Gson().z(printerInfoMap));
        } else {
            properties.put("printInfo", "null");
        }

        properties.put("errorCode", setupState);
        properties.put("timeStamp", System.currentTimeMillis());

        properties.put("uuid", PhoneUtils.getDeviceId());
        // Only IP_ADDRESS_OBTAINED_SUCCESS is logged under the success id; every other state,
        // including the intermediate successes, goes under the failure id.
        MobclickAgentUtils.logUsageEventWithParams(activity(), setupState == SetupState.IP_ADDRESS_OBTAINED_SUCCESS ? UsageEventId.CONFIG_NET_SUCCESS : UsageEventId.CONFIG_NET_FAILURE, properties);
    }


    private void initView() {
        subtitleView = activity().findViewById(R.id.tv_subtitle);
        descriptionView = activity().findViewById(R.id.tv_description);

        footMsgView = activity().findViewById(R.id.tv_foot_msg);
        // Underlines the reset link text and smooths its edges.
        footMsgView.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        footMsgView.getPaint().setAntiAlias(true);
        footMsgView.setOnClickListener(this);

        footButtonView = activity().findViewById(R.id.tv_foot_button);
        footButtonView.setOnClickListener(this);

        wifiLayout = activity().findViewById(R.id.fl_wifi_layout);
        errorImageView = activity().findViewById(R.id.iv_config_error);
        progressImageView = activity().findViewById(R.id.iv_progress);
        // Type 1 is relative-to-self for both pivots, so the progress image spins about its own
        // center, 360 degrees per second and without end.
        RotateAnimation ra = new RotateAnimation(0, 360, 1, 0.5f, 1, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        ra.setInterpolator(lir);
        ra.setDuration(1000);
        ra.setRepeatCount(-1);
        ra.setFillAfter(true);
        ra.setStartOffset(10);
        progressImageView.setAnimation(ra);
        //开始状态为配置中
        showPage(PageState.CONFIG_STATE);

        // Started after the first configuration so the serial number can arrive while setup is
        // still in progress.
        fetchHpProductConfig();
    }

    /**
     * Keeps the previous SSID when the current network cannot be read, rather than clearing it.
     */
    private void loadConnectedSsid() {
        Pair<String, String> pair = WifiConfigManager.getCurrentNetwork(activity());
        if (pair != null) {
            connectedSsid = pair.second;
        }
    }

    /**
     * Asks a fixed address for the product config; on failure it calls itself again until
     * retryCount passes 5, so there are at most six requests in total.
     */
    private void fetchHpProductConfig() {
        HpInterfaceUtils.getProductConfig("192.168.223.1", new Callback<HpProductConfigEntity>() {
            @Override
            public void onSuccess(HpProductConfigEntity hpProductConfigEntity) {
                LogUtils.log("HpProductConfigEntity:" + hpProductConfigEntity);
                hpProductConfig = hpProductConfigEntity;
            }

            @Override
            public void onFailed(String s) {
                retryCount++;
                if (retryCount <= 5) {
                    fetchHpProductConfig();
                }
            }
        });
    }


    /**
     * Stores the reported info before handling the state, because handleSetupState and bindPrinter
     * read the field and not the parameter; the tag argument is not used.
     */
    private void handleConfigResult(String tag, PrinterInfo printerInfo, SetupState setupState, boolean stopSetup) {
        this.printerInfo = printerInfo;
        LogUtils.log("handleData message = " + printerInfo.toString());
        handleSetupState(setupState);
        // Terminal failures stop the configurator after the page has changed; the success path
        // keeps it running until stopSetup is called from elsewhere.
        if (stopSetup) {
            stopSetup();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        networkPassword = intent.getStringExtra("mNetworkPassword");
        ssidAscii = intent.getStringExtra("ssidAscii");
        encryptionType = intent.getStringExtra("encryptionType");
    }

    /**
     * Maps configuration library events to SetupState values; events with no PrinterInfo, and the
     * cancel, retry and ongoing events, are only logged.
     */
    private final PrinterConfigurationCallback printerConfigurationCallback = new PrinterConfigurationCallback() {
        @Override
        public void doPrinterVerifyConnectionSuccess(PrinterInfo printerInfo) {
            LogUtils.log("doPrinterVerifyConnectionSuccess");
            handleConfigResult("doPrinterVerifyConnectionSuccess printerInfo: ", printerInfo, SetupState.PRINTER_ON_NETWORK_SUCCESS, false);
        }

        @Override
        public void doPrinterVerifyConnectionOnGoing(int i) {
            LogUtils.log("doPrinterVerifyConnectionOnGoing");
            Timber.b("doPrinterVerifyConnectionOnGoing ");

        }

        @Override
        public void doPrinterVerifyConnectionIpSuccess(PrinterInfo printerInfo) {
            LogUtils.log("doPrinterVerifyConnectionIpSuccess");
            handleConfigResult("doPrinterVerifyConnectionIpSuccess printerInfo: ", printerInfo, SetupState.IP_ADDRESS_OBTAINED_SUCCESS, false);
        }

        @Override
        public void doPrinterVerifyConnectionIpFailure(PrinterInfo printerInfo) {
            LogUtils.log("doPrinterVerifyConnectionIpFailure");
            // An IP failure ends the run, so a later retry starts a new configurator through
            // showPage.
            handleConfigResult("doPrinterVerifyConnectionIpFailure printerInfo: ", printerInfo, SetupState.IP_ADDRESS_OBTAINED_FAILURE, true);
        }

        @Override
        public void doPrinterVerifyConnectionKickedOut() {
            LogUtils.log("doPrinterVerifyConnectionKickedOut");
            Timber.b("doPrinterVerifyConnectionKickedOut ");

        }

        @Override
        public void doConfigurePrinterSuccess(PrinterInfo printerInfo) {
            LogUtils.log("doConfigurePrinterSuccess");
            handleConfigResult("doConfigurePrinterSuccess printerInfo: ", printerInfo, SetupState.NETWORK_CREDENTIALS_SENT_SUCCESS, false);

        }

        @Override
        public void doConfigurePrinterCancelled(PrinterInfo printerInfo) {
            LogUtils.log("doConfigurePrinterCancelled");

        }

        @Override
        public void doPrinterVerifyConnectionFailure(PrinterInfo printerInfo) {
            LogUtils.log("doPrinterVerifyConnectionFailure");
            handleConfigResult("doPrinterVerifyConnectionFailure printerInfo: ", printerInfo, SetupState.PRINTER_ON_NETWORK_FAILURE, true);

        }

        @Override
        public void doRetryPrinterConfiguration(int i) {
            LogUtils.log("doRetryPrinterConfiguration");
            Timber.b("doRetryPrinterConfiguration count %s ", i);

        }

        @Override
        public void doConfigurePrinterFailure(PrinterInfo printerInfo) {
            LogUtils.log("doConfigurePrinterFailure");
            handleConfigResult("doConfigurePrinterFailure printerInfo: ", printerInfo, SetupState.NETWORK_CREDENTIALS_SENT_FAILURE, true);

        }
    };

    /**
     * Works only with a printerInfo already set; the MAC is taken from the domain name, not from a
     * separate field.
     */
    private void bindPrinter() {
        PrinterInfo printerInfo = this.printerInfo;
        String dupName = printerInfo.domainName;
        // Needs at least 14 characters: the two leading ones are skipped and the next twelve
        // become the MAC; a shorter name leads to the failure page.
        if (dupName.length() >= 14) {
            String s1 = dupName.substring(2, 14);
            StringBuilder mac = new StringBuilder();

            // Copies the twelve characters two at a time, each pair followed by a colon:
            // "xxa1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6:".
            for (int i = 0; i < s1.length() - 1; i = i + 2) {
                mac.append(s1.substring(i, (i + 2)) + ":");
            }

            // Removes the trailing colon and uppercases, so the example becomes
            // "A1:B2:C3:D4:E5:F6".
            String macString = mac.substring(0, mac.length() - 1).toUpperCase();
            uploadNetworkLog(macString);
            PluginItemModel itemPlugModel = RouterUtil.getPluginService().findPluginByModel("gallanor.printer.ginger");
            String serialNum = "";
            // The serial is used only if the background fetch has already succeeded and returned a
            // non-empty value; otherwise the device is stored with an empty one.
            if (hpProductConfig != null && !TextUtils.isEmpty(hpProductConfig.getSerialNum())) {
                serialNum = hpProductConfig.getSerialNum();
            }
            GallanorDevice miDevice = HpDeviceManager.getInstance().createDevice(itemPlugModel.getModel(),
                    itemPlugModel.getDeviceName(), macString,
                    printerInfo.ipAddress, 631, serialNum,
                    ssidAscii);
            MiDeviceDbManager.insertDevice(miDevice);
            // Sets a per-printer flag under the lowercased MAC, matching the key format used by
            // uploadNetworkLog.
            sharedPreferencesHelper.put(ConstantCommon.SHARE_PREFERENCES_KEY_WIFI_RESET + macString.toLowerCase(), true);
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_RESULT_AWCSETUPSESSION_CONFIGSUCCESSFLAG");
            Intent intent = new Intent();
            intent.putExtra("intent_key_device", miDevice);
            intent.putExtra("mac", macString);
            intent.putExtra("ssidAscii", ssidAscii);
            intent.putExtra("ip", this.printerInfo.ipAddress);
            // Passes the stored device and the connection details on to the binding screen.
            startActivity(intent, BindDeviceActivity.class.getName());
        } else {
            showPage(PageState.OTHER_ERROR);
        }
    }

    /**
     * Emits SETUP_STARTED, normalizes the encryption type, then replaces any running configurator
     * before starting a new one with the current fields.
     */
    private void startPrinterConfiguration() {
        handleSetupState(SetupState.SETUP_STARTED);
        // Any type containing "wpa" collapses to "wpa", for example "WPA2-PSK" becomes "wpa";
        // others are only lowercased, such as "WEP" to "wep", and null stays null.
        if (encryptionType != null) {
            String encryption = encryptionType.toLowerCase(Locale.US);
            if (encryption.contains("wpa")) {
                encryption = "wpa";
            }
            encryptionType = encryption;
        }
        LogUtils.log("ssidAscii = " + ssidAscii
                + " mNetworkPassword = ***"
                + " encryptionType = " + encryptionType
                + " mConnectedSsid = " + connectedSsid
        );
        // Stopping the previous run first keeps a retry from leaving two configurators reporting
        // to the same callback.
        stopSetup();
        printerConfigurator = new PrinterConfigurationDeux(activity(),
                new PrinterConfigurationDeux.NetworkConfigInfo(
                        ssidAscii, networkPassword, encryptionType, connectedSsid),
                printerConfigurationCallback);
        printerConfigurator.start();
    }

    /**
     * Called on destroy, before each new run and after terminal failures; setting the field to
     * null makes repeat calls do nothing.
     */
    public void stopSetup() {
        Timber.b("StopSetup entry");
        if (printerConfigurator != null) {
            Timber.b("StopSetup mPC2 != null");
            printerConfigurator.stop();
            printerConfigurator = null;
        }
    }

    /**
     * Overrides the back action without calling super, so the back key has no effect on this page.
     */
    @Override
    public void onBackPressed() {
    }

    private void setupHelpLink(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String rawText = getString(R.string.install_set_more_txt);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(rawText);
        int start = rawText.indexOf("www");
        int end = spannableStringBuilder.length();
        String a = rawText.substring(start);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                intent.setClass(ConfigNetActivity.this, WebViewActivity.class);
                intent.putExtra("webview_title", "帮助");
                intent.putExtra("webview_path", "https://" + a);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(activity(), R.color.blue_highlight));
                ds.setUnderlineText(true);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The newline goes in after the span is set, so the link is moved to its own line while
        // the span still covers the link text.
        spannableStringBuilder.insert(start, "\n");
        textView.setText(spannableStringBuilder);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Footer actions: the link opens the reset screen, and the button either retries or closes
        // the page, depending on the current failure page.
        int viewId = v.getId();
        if (viewId == R.id.tv_change_wifi) {
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_CODE_WIFI_SETTINGS);
        } else if (viewId == R.id.tv_foot_msg) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_RESET_PRINTER");
            startActivity(null, ResetWifiActivity.class.getName());
        } else if (viewId == R.id.tv_foot_button) {
            // In other states the button does nothing, because it is visible only on the two error
            // pages.
            switch (pageState) {
                case OTHER_ERROR:
                    showPage(PageState.CONFIG_STATE);
                    break;
                case BAD_PASSWORD_ERROR:
                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_CHANGENET_NAME_PWD");
                    // Closes this screen so the user can enter a different network name or
                    // password before starting again.
                    finish();
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
