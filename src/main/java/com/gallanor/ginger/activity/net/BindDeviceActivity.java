/*
 * Guides the user to move the phone onto the Wi-Fi network named by the "ssidAscii" extra, then
 * shows the printer as added. onCreate reads the extras, builds the views, registers a Wi-Fi
 * receiver and enters START_BIND. In that state the main button opens the system Wi-Fi settings
 * for a result. On return, the device is added on a background thread and the current SSID is
 * read, with retries driven by the handler. updateBindState then compares that SSID with the
 * target and either shows success or opens a dialog. The user can retry there or accept the
 * mismatch. From the success state the main button stores a flag and reports the device through
 * ConnectDeviceApi.
 */
package com.gallanor.ginger.activity.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.common_config.api.ConnectDeviceApi;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.WifiStateUtil;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.gallanor.ginger.activity.net.help.InstallHelpBindActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.hpbase.utils.HpSsidUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.callback.CommonCallback;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.manager.HpDeviceManager;
import com.gallanor.mibase.utils.MiRouterManager;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;
import com.hp.sdd.wifisetup.awc.WifiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The current BindState decides what the main button does in onClick, so each call to
 * updateBindState also changes that button's action.
 */
public class BindDeviceActivity extends BaseActivity implements View.OnClickListener {
    public enum BindState {
        START_BIND,
        BIND_SUCCESS,
        BIND_FAILURE,
    }

    private ImageView ivBindState;
    private TextView tvHelpMsg;
    private TextView btnSelectWifi;
    private TextView btnExitApp;
    private TextView tvConnectedSsid;
    private TextView tvBindSubtitle;
    private TextView tvWifiName;

    /**
     * Set only through updateBindState; onClick switches on it to choose the action of the main
     * button.
     */
    private BindState bindState;
    private String ip;
    /**
     * The SSID the phone reported after returning from Wi-Fi settings; it is compared against
     * ssidAscii, the target network passed in the intent.
     */
    private String ssid;
    private String mac;
    private String ssidAscii;

    private boolean hasIp;
    /**
     * Only analytics read this: it picks which tap event is logged when the user leaves the
     * success screen.
     */
    private boolean ssidMatched;
    private LoadingDialog loadingDialog;
    private String defaultIp = "192.168.223.1";
    private GallanorDevice device3;

    private WifiReceiver wifiReceiver;
    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onWifiEnabled() {

        }

        @Override
        public void onWifiDisabled() {

        }
    };

    private static final int REQUEST_CODE_WIFI_SETTINGS = 1001;
    private static final int MSG_CHECK_SSID = 111;
    private static final int MSG_BIND_SUCCESS = 2;
    /**
     * Counts reads that returned "<unknown ssid>". It is reset only after the retries run out, so
     * a count left from an earlier check carries into the next one.
     */
    private int retryCount;
    /**
     * Stays false until the first return from Wi-Fi settings that passes the switch check, and is
     * never cleared. After that, every START_BIND update compares SSIDs.
     */
    private boolean returnedFromWifiSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);
        // Must run before initView, which puts ssidAscii into two text views.
        readIntentExtras();
        initTitleBar();
        initView();

        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("networkInfo");
        registerReceiver(wifiReceiver, intentFilter);

        // The views from initView must exist first, because updateBindState sets text and
        // visibility on them directly.
        updateBindState(BindState.START_BIND);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_SWITCH_WIFI");
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_SWITCH_WIFI");
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {

    }

    private void initView() {
        tvBindSubtitle = activity().findViewById(R.id.tv_bind_subtitle);
        tvConnectedSsid = activity().findViewById(R.id.tv_connected_ssid);
        String outputStr = getString(R.string.install_bind_address_txt);
        outputStr += ssidAscii;

        // Shows the target network: the address label followed by ssidAscii.
        tvConnectedSsid.setText(String.format(outputStr));
        btnSelectWifi = activity().findViewById(R.id.tv_selected_wifi);
        btnSelectWifi.setOnClickListener(this);
        btnExitApp = activity().findViewById(R.id.tv_exit_app);
        btnExitApp.setOnClickListener(this);
        ivBindState = activity().findViewById(R.id.iv_bind_state);
        tvHelpMsg = activity().findViewById(R.id.tv_help_msg);
        tvHelpMsg.setOnClickListener(this);
        tvWifiName = (TextView) activity().findViewById(R.id.tv_wifi_name);
        tvWifiName.setText(ssidAscii);
    }

    /**
     * addDevice runs on a new thread so the UI thread does not block. Both callbacks only log, so
     * the screen's state does not depend on whether the device was added.
     */
    private void bindDevice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HpDeviceManager.getInstance().addDevice(device3, new CommonCallback() {
                    @Override
                    public void onFailed(int error, String msg) {
                        LogUtils.error("bindDevice:onFailed");
                    }

                    @Override
                    public void onSucceed() {
                        LogUtils.info("bindDevice:onSucceed");
                    }
                });
            }
        }).start();
    }

    private void showBindSuccess() {
        updateBindState(BindState.BIND_SUCCESS);


    }

    private void checkCurrentWifi() {
        // The second element of the returned pair is treated as the SSID. If the pair is null, the
        // method returns without changing any state.
        Pair<String, String> wifiSsidBssid = WifiConfigManager.v(activity());
        if (wifiSsidBssid != null) {
            LogUtils.debug(wifiSsidBssid.second);
            // A phone that has just switched networks may still report "<unknown ssid>". Each such
            // read schedules MSG_CHECK_SSID again after 1000 ms while retryCount is 3 or less.
            // That allows three retries, after which the fourth unknown read resets the counter
            // and goes on with the unknown value as the SSID.
            if (wifiSsidBssid.second.equals("<unknown ssid>")) {
                retryCount++;
                if (retryCount <= 3) {
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_SSID, 1000);
                    return;
                } else {
                    retryCount = 0;
                }
            }

            ssid = wifiSsidBssid.second;
            // Re-entering START_BIND is what runs the SSID comparison below, because
            // returnedFromWifiSettings is already true by the time this is reached.
            updateBindState(BindState.START_BIND);
        }
    }

    @Nullable
    private String getCurrentSsid(@Nullable Context context) {
        String ssid = null;
        if (context != null) {
            ssid = WifiUtils.f(context);
        }
        return ssid;
    }

    private void readIntentExtras() {
        device3 = (GallanorDevice) getIntent().getParcelableExtra("intent_key_device");
        mac = getIntent().getStringExtra("mac");
        ssidAscii = getIntent().getStringExtra("ssidAscii");
        // An "ip" extra is read only when present, so ip stays null otherwise; hasIp records which
        // case applied.
        hasIp = getIntent().hasExtra("ip");

        if (hasIp) {
            ip = getIntent().getStringExtra("ip");
            LogUtils.debug(ip);
        }
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = activity().findViewById(R.id.title_bar_title);
        title.setText(R.string.change_net_title);
        activity().findViewById(R.id.title_bar_return).setVisibility(View.INVISIBLE);
    }

    private void updateBindState(BindState state) {
        this.bindState = state;
        switch (state) {
            case START_BIND: {
                ivBindState.setImageResource(R.mipmap.ic_wifi_list);
                tvWifiName.setVisibility(View.VISIBLE);
                tvBindSubtitle.setText(R.string.install_phone_wifi_sub);
                tvConnectedSsid.setVisibility(View.VISIBLE);
                btnSelectWifi.setText(getString(R.string.install_search_button));
                tvHelpMsg.setVisibility(View.INVISIBLE);
                btnExitApp.setVisibility(View.GONE);

                // On the first entry from onCreate this is false, so only the layout is set. The
                // comparison runs only after a return from Wi-Fi settings.
                if (returnedFromWifiSettings) {
                    // ssidAscii is passed through HpSsidUtils.toSsid before the comparison with
                    // the SSID the phone reported. A match goes straight to success and records
                    // ssidMatched for analytics.
                    if (HpSsidUtils.toSsid(ssidAscii).equals(ssid)) {
                        ssidMatched = true;

                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_RESULT_SWITCH_WIFI_MATCH");
                        showBindSuccess();
                    } else {
                        // On a mismatch the dialog shows both the target network and the current
                        // one. It cannot be dismissed by back or an outside touch, so the user
                        // must either go back to settings or accept the current network.
                        new CircleDialog.Builder(this).setTitle(getString(R.string.change_net_title))
                                .setBodyView(R.layout.dialog_config_net, new OnCreateBodyViewListener() {
                                    @Override
                                    public void onCreateBodyView(View view) {
                                        TextView tvDialogText = (TextView) view.findViewById(R.id.tv_dialog_text);
                                        tvDialogText.setText(R.string.install_phone_wifi_sub);
                                        TextView tvDialogBold = (TextView) view.findViewById(R.id.tv_dialog_bold);

                                        String outputStr = getString(R.string.install_bind_address_txt);
                                        outputStr += ssidAscii;
                                        outputStr += "\n";
                                        outputStr += String.format(BindDeviceActivity.this.getString(R.string.install_search_address_txt), ssid);
                                        tvDialogBold.setText(outputStr);
                                        TextView tvSearchWiFiHelp = (TextView) view.findViewById(R.id.tv_dialog_help);
                                        tvSearchWiFiHelp.setVisibility(View.GONE);
                                    }
                                }).setNegative(getString(R.string.install_search_button), new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Opens settings with the same request code, so the return goes
                                // through onActivityResult and the SSID check again.
                                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_CODE_WIFI_SETTINGS);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }).setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                ssidMatched = false;

                                MobclickAgentUtils.logTapEvent(activity(), "GINGER_RESULT_SWITCH_WIFI_MISS_MATCH");
                                loadingDialog = new LoadingDialog(BindDeviceActivity.this);
                                loadingDialog.show();
                                // Accepting the mismatch shows a loading dialog, then moves to
                                // success after 2000 ms through MSG_BIND_SUCCESS.
                                mHandler.sendEmptyMessageDelayed(MSG_BIND_SUCCESS, 2000);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }).setCancelable(false).setCanceledOnTouchOutside(false).configTitle(new ConfigTitle() {
                            @Override
                            public void onConfig(TitleParams titleParams) {
                                titleParams.textColor = activity().getResources().getColor(R.color.white);
                            }
                        }).show();
                    }
                }
            }
            break;
            case BIND_SUCCESS: {
                ivBindState.setImageResource(R.mipmap.ic_bind_success);
                tvWifiName.setVisibility(View.GONE);
                tvBindSubtitle.setText(R.string.printer_set_done_sub);
                tvConnectedSsid.setVisibility(View.INVISIBLE);
                btnSelectWifi.setText(R.string.button_install_succeed);
                tvHelpMsg.setVisibility(View.INVISIBLE);
                btnExitApp.setVisibility(View.GONE);
            }
            break;
            case BIND_FAILURE: {
                ivBindState.setImageResource(R.mipmap.ic_bind_failure);
                tvWifiName.setVisibility(View.GONE);
                tvBindSubtitle.setText(R.string.install_bind_fail_sub);
                tvConnectedSsid.setVisibility(View.INVISIBLE);
                btnSelectWifi.setText(R.string.button_install_set_retry);
                tvHelpMsg.setVisibility(View.VISIBLE);
                btnExitApp.setVisibility(View.VISIBLE);

            }
            break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_CHECK_SSID) {
            checkCurrentWifi();
        } else if (msg.what == MSG_BIND_SUCCESS) {
            // Only the dialog's OK button sends MSG_BIND_SUCCESS, and it creates loadingDialog
            // just before, so the dialog is set by the time this message arrives.
            loadingDialog.dismiss();
            showBindSuccess();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked: every return from the settings screen counts, since that
        // screen does not report a result.
        if (requestCode == REQUEST_CODE_WIFI_SETTINGS) {
            // If WifiStateUtil still reports that a switch is needed, only a toast is shown and
            // the state stays unchanged, so the user can open settings again.
            if (WifiStateUtil.needSwitchWifi()) {
                showToast(getString(R.string.install_phone_wifi_sub));
            } else {
                // The device is added before the SSID is checked, so adding happens whether or not
                // the networks match.
                bindDevice();
                returnedFromWifiSettings = true;
                checkCurrentWifi();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_selected_wifi) {
            switch (bindState) {
                case START_BIND: {
                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_CHANGENET_TO_SETTING");
                    startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_CODE_WIFI_SETTINGS);
                }
                break;
                case BIND_SUCCESS: {
                    SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
                    // The helper is given the OOBE-completed key and true before the result is
                    // reported.
                    sharedPreferencesHelper.e(ConstantCommon.SHARE_PREFERENCES_KEY_OOBE_COMPLETED_TO_HOME, true);

                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_TO_USER_PRINTER");
                    // This branch only chooses which analytics event is logged; the result sent
                    // below is the same in both cases.
                    if (ssidMatched) {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_USE_PRINTER_ONE_NETWORK");
                    } else {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_USE_PRINTER_NOT_IN_ONE_NETWORK");
                    }
                    // Reports success to the caller with device3 serialized to JSON by Gson.
                    ConnectDeviceApi.moduleResult(this, new ConnectDeviceResultEntity(true, new Gson().toJson(device3)));
                }
                break;
                case BIND_FAILURE: {
                    // Retrying returns to START_BIND. If the user has already been to settings,
                    // this repeats the comparison using the last SSID that was read.
                    updateBindState(BindState.START_BIND);
                }
                break;
                default:
                    break;
            }
        } else if (viewId == R.id.tv_help_msg) {
            // The help text is visible only in BIND_FAILURE; this check keeps a tap in any other
            // state from opening the help screen.
            if (bindState == BindState.BIND_FAILURE) {
                startActivity(null, InstallHelpBindActivity.class.getName());
            }
        } else if (viewId == R.id.tv_exit_app) {
            MiRouterManager.exitApp(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
