/*
 * Runs the printer Wi-Fi setup screen: it reads the target network details from the launching
 * intent, starts a c_2 setup run with setupListener, and switches between a spinner, a success
 * view and two error views as callbacks arrive. Each listener callback goes through
 * handlePrinterResult into handleSetupState, which logs, reports an analytics event and picks the
 * page state. Failure callbacks also stop the running setup. When an IP address is obtained,
 * resetOobeState derives the printer MAC from its domain name, saves diagnostics and a success
 * flag in preferences, and opens BindDeviceActivity.
 */
package com.mi.print.activity.net;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import b.a.b.e_2;
import b.d.a.i_2;

import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.entity.DeviceInfo;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.utils.DeviceUtils;
import com.gallanor.common.android.utils.NetworkUtils;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.utils.PrinterManager;
import com.gallanor.common.android.utils.TaskExecutor;
import com.gallanor.common.android.utils.log.EventIds;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.log.FileLogger;
import com.gallanor.common.android.utils.log.LogHelper;
import com.hp.sdd.wifisetup.c.a_2;
import com.hp.sdd.wifisetup.c.c_2;
import com.mi.print.BaseActivity;
import com.mi.print.R;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The buttons on this screen and the state the setup callbacks leave in printerInfo, mPC2 and
 * pageState share a single instance.
 */
public class ConfigNetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four layouts the page can show; handleDeviceStatusList sets one, and onClick and
     * onResume branch on it.
     */
    public enum PageState {
        CONFIG_STATE,
        SUCCESS_STATE,
        BAD_PASSWORD_ERROR,
        OTHER_ERROR
    }

    /**
     * Setup milestones: SETUP_STARTED is set locally, and each other value comes from exactly one
     * listener callback.
     */
    public enum SetupState {
        SETUP_STARTED,
        NETWORK_CREDENTIALS_SENT_SUCCESS,
        NETWORK_CREDENTIALS_SENT_FAILURE,
        PRINTER_ON_NETWORK_SUCCESS,
        PRINTER_ON_NETWORK_FAILURE,
        IP_ADDRESS_OBTAINED_SUCCESS,
        IP_ADDRESS_OBTAINED_FAILURE;
    }

    /**
     * Holds the info from the most recent listener callback and is null until the first one; the
     * reporting, diagnostics and binding code all read it.
     */
    private com.hp.sdd.wifisetup.a_2 printerInfo;
    private String networkPassword;
    /**
     * Refreshed in onResume from the phone's current connection; shown in the success title and
     * sent with the setup request.
     */
    private String connectedSsid = "";
    /**
     * Normalised in startConfiguration, so any WPA variant is replaced by the plain "wpa".
     */
    private String encryptionType = "";
    private String ssidAscii = "";

    /**
     * Filled either by the lookup thread in resetOobeState or by a placeholder, then passed to
     * BindDeviceActivity.
     */
    private PrinterInfo boundDevice;

    /**
     * Non-null from startConfiguration until observeCalibrationEvent clears it after a failure.
     */
    private c_2 mPC2 = null;

    //config_state
    private TextView titleText;//title
    private TextView hintText;
    private TextView resetButton;
    private TextView changeWifiButton;
    private FrameLayout progressLayout;
    private ImageView resultImage;
    private ImageView progressView;

    private Preferences mPreferences;

    /**
     * Null until initViews calls handleDeviceStatusList, so onClick depends on initViews having
     * run.
     */
    private PageState pageState;

    /**
     * The order matters: extras are read before initViews, because initViews enters CONFIG_STATE,
     * which starts setup at once with those values. mPreferences is assigned afterwards and is
     * used only later, in resetOobeState and its background task.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_net_layout);
        TitleBarHelper.init();
        readIntentExtras();
        initHeader();
        initViews();

        mPreferences = new Preferences(getActivity(), Preferences.CONFIG_FILE);
    }

    /**
     * With an empty body, the back key does nothing here; the user leaves through the buttons or
     * the activity opened on success.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Ends the page timing that onResume starts under the same event name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_CONFIG_CONNECT_RESULT");
    }

    /***
     * 读取intent中的数据
     */
    private void readIntentExtras() {
        // If an extra is missing, the field becomes null and replaces the "" default;
        // reportSetupState then records it as "null".
        Intent intent = getIntent();
        networkPassword = intent.getStringExtra("mNetworkPassword");
        ssidAscii = intent.getStringExtra("ssidAscii");
        encryptionType = intent.getStringExtra("encryptionType");
    }

    private void initHeader() {
        TitleBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.header_bar));
        TextView headerCenter = (TextView) getActivity().findViewById(R.id.header_center_text);
        headerCenter.setText(R.string.ginger_oobe_association_page_title);
        View rightText = getActivity().findViewById(R.id.header_right_text);
        rightText.setVisibility(View.INVISIBLE);
    }

    /**
     * The last step enters CONFIG_STATE, so building the views also starts the first setup run.
     */
    private void initViews() {
        titleText = (TextView) getActivity().findViewById(R.id.text_hint);
        hintText = (TextView) getActivity().findViewById(R.id.text_fix_hint);
        resetButton = (TextView) getActivity().findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(this);
        changeWifiButton = (TextView) getActivity().findViewById(R.id.btn_change_wifi);
        changeWifiButton.setOnClickListener(this);
        progressLayout = (FrameLayout) getActivity().findViewById(2131230925);
        resultImage = (ImageView) getActivity().findViewById(2131231021);
        progressView = (ImageView) getActivity().findViewById(R.id.ic_progress);
        // Pivots at the centre of the view (0.5 relative on each axis), so the progress icon spins
        // in place once per second.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//顺时针旋转
        LinearInterpolator lir = new LinearInterpolator();//匀速运动效果
        animation.setInterpolator(lir);
        animation.setDuration(1000);//设置旋转周期时间
        animation.setRepeatCount(Animation.INFINITE);   //设置重复次数
        animation.setFillAfter(true);
        animation.setStartOffset(10);   //执行前的等待时间

        progressView.setAnimation(animation);
        handleDeviceStatusList(PageState.CONFIG_STATE);
    }

    /**
     * The reset button opens ResetWifiActivity from any state. What the change-Wi-Fi button does
     * depends on the error: after a bad password it closes this screen, after any other error it
     * enters CONFIG_STATE again, which starts a new setup run. In other states it does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_RESET_PRINTER");
                startActivityByClassName((Intent) null, ResetWifiActivity.class.getName());
                break;
            case R.id.btn_change_wifi:
                switch (pageState) {
                    case BAD_PASSWORD_ERROR:
                        EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_CHANGENET_NAME_PWD");
                        finish();
                        break;
                    case OTHER_ERROR:
                        handleDeviceStatusList(PageState.CONFIG_STATE);
                        break;
                }
                break;
            case R.id.btn_goto_wifi:
                // Request code 1001 marks the settings screen launched for the result.
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 1001);
                break;
        }
    }

    /**
     * If the page is already in SUCCESS_STATE when it resumes, binding runs again and
     * BindDeviceActivity is opened again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pageState == PageState.SUCCESS_STATE) {
            LogHelper.info("onResume:bindPrinter");
            resetOobeState();
        }
        // Runs after onCreate, so the first setup run (started from onCreate) uses the value
        // connectedSsid held before this refresh.
        loadConnectedSsid();

        EventTracker.onPageStart("GINGER_PAGE_EVENT_CONFIG_CONNECT_RESULT");
    }

    /**
     * Switches the displayed layout to match the given page state
     */
    private void handleDeviceStatusList(PageState state) {
        // Stored first so that onClick and onResume see the new state. For CONFIG_STATE this also
        // has to happen before startConfiguration, whose callbacks may change it.
        pageState = state;
        switch (state) {
            case CONFIG_STATE:
                progressLayout.setVisibility(View.VISIBLE);
                resultImage.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                resetButton.setVisibility(View.GONE);
                changeWifiButton.setVisibility(View.GONE);
                titleText.setText(R.string.ginger_oobe_association_page_secondComment);
                // Entering CONFIG_STATE always builds and starts a new setup run, both the first
                // time and on retry.
                startConfiguration();
                break;
            case SUCCESS_STATE:
                progressLayout.setVisibility(View.GONE);
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ginger_icon_ok);
                hintText.setVisibility(View.GONE);
                resetButton.setVisibility(View.GONE);
                changeWifiButton.setVisibility(View.GONE);
                // The format string has connectedSsid inserted into it, so the success title names
                // the phone's current network.
                titleText.setText(String.format(getString(R.string.ginger_oobe_association_page_firstcomment), connectedSsid));

                break;
            case BAD_PASSWORD_ERROR:
                progressLayout.setVisibility(View.GONE);
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ginger_icon_fail);
                hintText.setVisibility(View.GONE);
                resetButton.setVisibility(View.VISIBLE);
                changeWifiButton.setVisibility(View.VISIBLE);
                titleText.setText(2131624516);
                resetButton.setText(2131624147);
                changeWifiButton.setText(2131624148);
                break;
            case OTHER_ERROR:
                progressLayout.setVisibility(View.GONE);
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ginger_icon_fail);
                hintText.setVisibility(View.GONE);
                resetButton.setVisibility(View.VISIBLE);
                changeWifiButton.setVisibility(View.VISIBLE);
                titleText.setText(2131624576);
                resetButton.setText(2131624147);
                changeWifiButton.setText(2131624149);
                break;
            default:
                break;
        }


    }


    /**
     * printerInfo is stored before handleSetupState so that reporting and MAC parsing use this
     * callback's data. Setup is stopped only after the page has switched to its error view.
     */
    private void handlePrinterResult(String msg, com.hp.sdd.wifisetup.a_2 printerInfo, SetupState setupState, boolean isFailed) {
        this.printerInfo = printerInfo;
        // Calls toString on the argument, so every callback must pass a non-null printerInfo.
        LogHelper.debug("handleData message = " + printerInfo.toString());
        handleSetupState(setupState);
        if (isFailed) {
            observeCalibrationEvent();
        }
    }

    private void handleSetupState(SetupState setupState) {
        com.hp.sdd.wifisetup.a_2 printerInfo = this.printerInfo;

        FileLogger.write(LogConfig.TAG, ConfigNetActivity.class.getName() + "setState:" + setupState);
        if (printerInfo != null) {
            FileLogger.write(LogConfig.TAG, ConfigNetActivity.class.getName() + "printerInfo:" + printerInfo.toString());
        }
        LogHelper.debug("setupState = " + setupState);
        if (this.printerInfo != null) LogHelper.debug("printerInfo = " + this.printerInfo.toString());
        // Reported before the page switch, so the event is sent even for states the switch
        // ignores.
        reportSetupState(setupState);
        // SETUP_STARTED and the two intermediate successes (credentials sent, printer on network)
        // only log and report, and the spinner stays up. Only the IP result decides the final
        // page.
        switch (setupState) {
            case IP_ADDRESS_OBTAINED_SUCCESS: {
                handleDeviceStatusList(PageState.SUCCESS_STATE);
                resetOobeState();
                break;
            }
            case NETWORK_CREDENTIALS_SENT_FAILURE:
            case PRINTER_ON_NETWORK_FAILURE:
            case IP_ADDRESS_OBTAINED_FAILURE: {
                // printerInfo.m is the problem code. Only the two BAD_PASSWORD constants lead to
                // the error view that offers changing the password; every other problem leads to
                // OTHER_ERROR.
                com.hp.sdd.wifisetup.a_2.a_3 problem = printerInfo.m;
                if (problem == com.hp.sdd.wifisetup.a_2.a_3.PRINTER_CONFIGURE_FAILED_SSID_SET_BAD_PASSWORD
                        || problem == com.hp.sdd.wifisetup.a_2.a_3.PRINTER_CONNECT_TO_SSID_FAILED_BAD_PASSWORD) {
                    handleDeviceStatusList(PageState.BAD_PASSWORD_ERROR);
                } else {
                    handleDeviceStatusList(PageState.OTHER_ERROR);
                }
                break;
            }

        }

    }


    //连接配网
    private void startConfiguration() {
        // This runs through the logging path only, since reportSetupState returns early for
        // SETUP_STARTED and the switch has no case for it.
        handleSetupState(SetupState.SETUP_STARTED);

        if (encryptionType != null) {
            // Locale.US keeps lower-casing independent of the device language. For example,
            // "WPA2-PSK" becomes "wpa2-psk", which contains "wpa" and becomes "wpa", while "WEP"
            // becomes "wep" and stays that way. A null type is passed on as null.
            encryptionType = encryptionType.toLowerCase(Locale.US);
            if (encryptionType.contains("wpa")) {
                encryptionType = "wpa";
            }
        }
        // The log shows "******" in place of a non-empty password and an empty string otherwise,
        // so the password itself is never logged.
        i_2.b("ssidAscii = " + ssidAscii + " mNetworkPassword = "
                + (TextUtils.isEmpty(networkPassword) ? "" : "******")
                + " encryptionType = " + encryptionType
                + " mConnectedSsid = " + connectedSsid);
        // A retry replaces the previous mPC2 with a new instance built from the current
        // credentials and the same listener.
        mPC2 = new c_2(getActivity(),
                new c_2.f_2(ssidAscii, networkPassword,
                        encryptionType, connectedSsid),
                setupListener);
        mPC2.u();

    }

    private void loadConnectedSsid() {
        // A null pair leaves connectedSsid unchanged; otherwise its second element is taken as the
        // SSID string.
        Pair pair = com.hp.sdd.wifisetup.c.e_2.b(getActivity());
        if (pair != null) {
            connectedSsid = (String) pair.second;
        }
    }

    // 设置功能：wifi配置时的监听类
    private final a_2 setupListener = new a_2() {
        // Each callback logs, maps to one SetupState and forwards to handlePrinterResult. Those
        // that map to a *_FAILURE state pass isFailed true so the run is stopped. Callback e only
        // logs, so the page and state stay as they are.
        @Override
        public void a(com.hp.sdd.wifisetup.a_2 printerInfo) {
            i_2.b("doPrinterVerifyConnectionIpSuccess");
            SetupState setupState;
            setupState = SetupState.IP_ADDRESS_OBTAINED_SUCCESS;
            handlePrinterResult("doPrinterVerifyConnectionIpSuccess printerInfo: ", printerInfo, setupState, false);
        }

        @Override
        public void b(com.hp.sdd.wifisetup.a_2 printerInfo) {
            i_2.b("doPrinterVerifyConnectionIpFailure");
            SetupState setupState;
            setupState = SetupState.IP_ADDRESS_OBTAINED_FAILURE;
            handlePrinterResult("doPrinterVerifyConnectionIpFailure printerInfo: ", printerInfo, setupState, true);
        }

        @Override
        public void c(com.hp.sdd.wifisetup.a_2 printerInfo) {
            i_2.b("doConfigurePrinterSuccess");
            SetupState setupState;
            setupState = SetupState.NETWORK_CREDENTIALS_SENT_SUCCESS;
            handlePrinterResult("doConfigurePrinterSuccess printerInfo: ", printerInfo, setupState, false);
        }

        @Override
        public void d(com.hp.sdd.wifisetup.a_2 printerInfo) {
            i_2.b("doPrinterVerifyConnectionFailure");
            SetupState setupState;
            setupState = SetupState.PRINTER_ON_NETWORK_FAILURE;
            handlePrinterResult("doPrinterVerifyConnectionFailure printerInfo: ", printerInfo, setupState, true);
        }

        @Override
        public void e(com.hp.sdd.wifisetup.a_2 printerInfo) {
            i_2.b("doConfigurePrinterCancelled");
        }

        @Override
        public void f(com.hp.sdd.wifisetup.a_2 printerInfo) {
            i_2.b("doConfigurePrinterFailure");
            SetupState setupState;
            setupState = SetupState.NETWORK_CREDENTIALS_SENT_FAILURE;
            handlePrinterResult("doConfigurePrinterFailure printerInfo: ", printerInfo, setupState, true);
        }

        @Override
        public void g(com.hp.sdd.wifisetup.a_2 printerInfo) {
            i_2.b("doPrinterVerifyConnectionSuccess");
            SetupState setupState;
            setupState = SetupState.PRINTER_ON_NETWORK_SUCCESS;
            handlePrinterResult("doPrinterVerifyConnectionSuccess printerInfo: ", printerInfo, setupState, false);
        }
    };


    /**
     * Skips SETUP_STARTED. Every later state sends one event with the network fields, the printer
     * fields, the state as errorCode, a timestamp and the device uuid.
     */
    private void reportSetupState(SetupState setupState) {
        if (SetupState.SETUP_STARTED == setupState) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Empty or null values are sent as the text "null", so the keys are always present.
        map.put("SSID", TextUtils.isEmpty(connectedSsid) ? "null" : connectedSsid);
        map.put("encryptionType", TextUtils.isEmpty(encryptionType) ? "null" : encryptionType);
        map.put("ssidAscii", TextUtils.isEmpty(ssidAscii) ? "null" : ssidAscii);
        if (printerInfo != null) {
            e_2 serializer = new e_2();
            Map<String, String> printInfoMap = new HashMap<>();
            printInfoMap.put("printInfo_Address", TextUtils.isEmpty(printerInfo.e) ? "null" : printerInfo.e);
            printInfoMap.put("printInfo_DomainName", TextUtils.isEmpty(printerInfo.c) ? "null" : printerInfo.c);
            // Unlike the two string fields, the problem code is read without a null check, so
            // printerInfo.m has to be set.
            printInfoMap.put("printInfo_Problem", printerInfo.m.toString());
            // The three printer fields are nested as the single value that serializer.a returns
            // for the map.
            map.put("printInfo", serializer.a(printInfoMap));
        } else {
            map.put("printInfo", "null");
        }
        map.put("errorCode", setupState);
        map.put("timeStamp", System.currentTimeMillis());
        map.put("uuid", DeviceUtils.getUuid(getActivity()));
        // Only IP_ADDRESS_OBTAINED_SUCCESS is sent as CONFIG_SUCCESS. Every other state, including
        // the intermediate successes, goes to CONFIG_FAILURE, and errorCode tells them apart.
        if (SetupState.IP_ADDRESS_OBTAINED_SUCCESS == setupState) {
            EventTracker.trackEventWithData(getActivity(), EventIds.CONFIG_SUCCESS, map);
        } else {
            EventTracker.trackEventWithData(getActivity(), EventIds.CONFIG_FAILURE, map);
        }

    }

    // Collects phone, network and ping diagnostics in the background and stores them under the printer's MAC
    private void reportPermission(final String mac) {
        // The address is read on the calling thread before the task is queued.
        final String ip = printerInfo.e;
        // Pinging and network queries run on TaskExecutor rather than the UI thread.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //手机
                StringBuilder sb = new StringBuilder("  手机信息 --》");
                sb.append(android.os.Build.MODEL);
                sb.append("  手机当前网络信息--》");
                sb.append(NetworkUtils.getInstance(ConfigNetActivity.this).getNetworkInfo(ConfigNetActivity.this));
                sb.append("手机当前IP地址--》");
                NetworkUtils.getInstance(ConfigNetActivity.this);
                sb.append(NetworkUtils.getIpAddress(ConfigNetActivity.this));
                // The printer is pinged only when its address is known. The gateway is pinged only
                // when getGatewayIp returns non-null, but it is appended to sb either way.
                if (ip != null) {
                    StringBuffer info5Buffer = new StringBuffer("开始ping打印机ip :");
                    NetworkUtils.getInstance(ConfigNetActivity.this);
                    NetworkUtils.ping(ip, 5, info5Buffer, "打印机 ");
                }
                String gateWayIp = NetworkUtils.getInstance(ConfigNetActivity.this).getGatewayIp();
                if (gateWayIp != null) {
                    StringBuffer info3Buffer = new StringBuffer("开始ping网关ip :");
                    NetworkUtils.getInstance(ConfigNetActivity.this);
                    NetworkUtils.ping(gateWayIp, 3, info3Buffer, "网关IP ");
                }
                sb.append("网关IP --》").append(gateWayIp);
                // The saved record combines a millisecond timestamp, the SSID, the printer info
                // and the phone and network details collected in sb.
                String config = "  配网信息-->" + new SimpleDateFormat(
                        "yyyy-MM-dd_HH:mm:ss:SSS").format(new Date())
                        + "  ssid:" + ssidAscii
                        + "  printerInfo:" + printerInfo.toString() + sb.toString();
                // The printer address is also stored through AppPaths, separately from the
                // preference record below.
                AppPaths.savePrinterIp(ConfigNetActivity.this, printerInfo.e);
                LogHelper.debug(config);
                // One record per printer: setting up the same MAC again overwrites the earlier
                // record.
                mPreferences.putString(Preferences.KEY_CONFIG_INFO_PREFIX + mac.toLowerCase(), config);
            }
        });
    }


    /**
     * Calls v() on the current c_2 and then clears it, so later failure callbacks in the same run
     * find mPC2 null and do nothing here.
     */
    public void observeCalibrationEvent() {
        j.a.a_2.a("StopSetup entry", new Object[0]);
        if (mPC2 != null) {
            j.a.a_2.a("StopSetup mPC2 != null", new Object[0]);
            mPC2.v();
            mPC2 = null;
        }
    }

    private void resetOobeState() {
        // Setup must have delivered printerInfo by now, since its domain name (c) and address (e)
        // are read without a null check.
        final String macSim = this.printerInfo.c;
        // Needs at least 14 characters for the slice below. Shorter names only show a hint, so
        // nothing is saved or opened.
        if (macSim.length() < 14) {
            showHintById(R.string.ginger_oobe_association_page_nodomain_reminder);
            return;
        }
        // The printer's MAC is taken from characters 2..14 of its domain name
        String macStr = macSim.substring(2, 14);
        // Splits the 12 characters into pairs joined by colons. For example, with a name of
        // "ab0123456789cdef", the slice is "0123456789cd", which becomes "01:23:45:67:89:cd:".
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < macStr.length() - 1;) {
            String a = macStr.substring(i, i + 2);
            sBuilder.append(a + ":");
            i = i + 2;
        }
        // Drops the trailing colon from the last pair, which leaves the 17-character form.
        macStr = sBuilder.toString().substring(0, sBuilder.toString().length() - 1);
        final String mac = macStr.toLowerCase();
        // Diagnostics are queued in the background before binding continues.
        reportPermission(mac);

        // A background thread resolves the printer address and queries its details, because name
        // lookup must not run on the UI thread. On UnknownHostException boundDevice is left as it
        // was.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress address = InetAddress.getByName(printerInfo.e);
                    // Port 631 is the standard IPP printing port.
                    DeviceInfo deviceInfo = new DeviceInfo(address, 631, mac);
                    boundDevice = PrinterManager.getInstance().queryPrinterInfo(deviceInfo);
                } catch (UnknownHostException e1) {
                    e1.printStackTrace();
                }
            }
        }).start();

        // Marks this MAC as set up successfully, under a key that includes the lowercase MAC.
        mPreferences.putBoolean(Preferences.KEY_CONFIG_SUCCESS_PREFIX + mac.toLowerCase(), true);

        // If no PrinterInfo is present at this point, a placeholder is built from the MAC, a
        // default type string and the current time, so BindDeviceActivity always gets a device.
        if (boundDevice == null) {
            boundDevice = new PrinterInfo(mac, getString(R.string.ginger_first_unbind_printType), System.currentTimeMillis());

        }
        EventTracker.trackEvent(getActivity(), "GINGER_RESULT_AWCSETUPSESSION_CONFIGSUCCESSFLAG");
        // BindDeviceActivity receives the device, the MAC, the SSID and the printer address under
        // these keys.
        Intent intent = new Intent();
        intent.putExtra("intent_key_device", boundDevice);
        intent.putExtra("mac", mac);
        intent.putExtra("ssidAscii", ssidAscii);
        intent.putExtra("ip", printerInfo.e);
        startActivityByClassName(intent, BindDeviceActivity.class.getName());


    }

}
