/*
 * Final step of printer setup: it asks the user to put the phone back on a Wi-Fi network, starts
 * device binding in the background and shows the outcome. The bindState field drives both what
 * setBindState draws and what the main button does in onClick. onCreate enters START_BIND, and the
 * main button then opens Wi-Fi settings for a result. onActivityResult starts bindDevice and
 * checkWifiSsid, which retries through delayed handler messages and re-enters START_BIND with
 * wifiSwitched set. That either shows success at once or first has the user confirm a different
 * network. Success hands the device back through GingerAwcController.
 */
package com.gallanor.awc.activity;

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
import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.GingerAwcController;
import com.gallanor.awc.R;
import com.gallanor.awc.activity.help.InstallHelpBindActivity;
import com.gallanor.awc.utils.WifiStateUtil;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.hpbase.utils.HpSsidUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;
import com.hp.sdd.wifisetup.awc.WifiUtils;

public class BindDeviceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Ties the Wi-Fi settings screen to its case in onActivityResult. Both the main button and the
     * dialog's negative button use it.
     */
    private static final int requestCodeWifiSettings = 1001;
    /**
     * SSID the phone is connected to, as read by checkWifiSsid; it may be "<unknown ssid>" once
     * the retries run out.
     */
    private String ssid;
    /**
     * Network the printer was bound to, taken from the intent extras. It is shown on screen and,
     * after conversion by HpSsidUtils.asciiToSsid, compared with ssid.
     */
    private String ssidAscii;
    private String mac;
    private String ip;
    private String defaultIp = "192.168.223.1";
    /**
     * Counts consecutive "<unknown ssid>" readings; reset to 0 once the retries are used up.
     */
    private int retryCount;
    private BindState bindState;
    private TextView subtitleText;
    private TextView connectedSsidText;
    private TextView selectWifiButton;
    private TextView exitAppButton;
    private TextView helpMsgText;
    private TextView wifiNameText;
    private ImageView stateImage;
    /**
     * Set only after returning from Wi-Fi settings; until then, START_BIND only updates the views.
     */
    private boolean wifiSwitched;
    /**
     * Records whether the phone ended up on the expected network; it is read only for analytics
     * when the user taps to start using the printer.
     */
    private boolean sameNetwork;
    private boolean hasIp;
    private WifiReceiver wifiReceiver;
    private GallanorDevice device;
    /**
     * Created only by the dialog's positive button and dismissed by message 2, which is sent only
     * from that button.
     */
    private LoadingDialog loadingDialog;

    /**
     * Reads the current SSID and, once it is known, re-enters START_BIND to compare it. A null
     * result ends the check with no state change. An "<unknown ssid>" reading is retried through
     * message 111 one second later: retryCount goes 1, 2, 3 with a retry each time. On the 4th
     * unknown reading the count resets to 0 and the check proceeds with the unknown name.
     */
    private void checkWifiSsid() {
        Pair<Boolean, String> ssidNamePair = WifiConfigManager.getCurrentSsid(this);
        if (ssidNamePair != null) {
            LogUtils.d(ssidNamePair.second);
            if (ssidNamePair.second.equals("<unknown ssid>")) {
                retryCount++;
                if (retryCount <= 3) {
                    mHandler.sendEmptyMessageDelayed(111, 1000);
                } else {
                    retryCount = 0;
                    ssid = ssidNamePair.second;
                    setBindState(BindState.START_BIND);
                }
            } else {
                ssid = ssidNamePair.second;
                setBindState(BindState.START_BIND);
            }
        }
    }

    /**
     * hasIp records whether the ip extra exists at all, so an ip extra holding null still counts
     * as present.
     */
    private void readIntentExtras() {
        device = getIntent().getParcelableExtra("intent_key_device");
        mac = getIntent().getStringExtra("mac");
        ssidAscii = getIntent().getStringExtra("ssidAscii");
        hasIp = getIntent().hasExtra("ip");
        if (hasIp) {
            ip = getIntent().getStringExtra("ip");
            LogUtils.d(ip);
        }
    }

    /**
     * Stores the state and redraws the screen for it. START_BIND also runs the network comparison
     * once wifiSwitched is true. A match sets sameNetwork and goes straight to BIND_SUCCESS. A
     * mismatch shows a non-cancelable dialog that either reopens Wi-Fi settings or accepts the
     * different network.
     */
    private void setBindState(BindState bindState) {
        this.bindState = bindState;
        switch (bindState) {
            case START_BIND:
                stateImage.setImageResource(R.mipmap.ic_wifi_list);
                wifiNameText.setVisibility(View.VISIBLE);
                subtitleText.setText(R.string.install_phone_wifi_sub);
                connectedSsidText.setVisibility(View.VISIBLE);
                selectWifiButton.setText(getString(R.string.button_set_wifi));
                helpMsgText.setVisibility(View.INVISIBLE);
                exitAppButton.setVisibility(View.GONE);
                if (wifiSwitched) {
                    // On a match, setBindState is re-entered for BIND_SUCCESS from inside this
                    // case, and the break that follows then leaves the outer switch.
                    if (HpSsidUtils.asciiToSsid(ssidAscii).equals(ssid)) {
                        sameNetwork = true;
                        MobclickAgentUtils.logTapEvent(this, "GINGER_RESULT_SWITCH_WIFI_MATCH");
                        showBindSuccess();
                    } else {
                        CircleDialog.Builder builder = new CircleDialog.Builder(this);
                        builder.setTitle(getString(R.string.change_net_title)).setBodyView(R.layout.dialog_config_net, new OnCreateBodyViewListener() {
                            @Override
                            public void onCreateBodyView(View view) {
                                TextView tvDialogText = view.findViewById(R.id.tv_dialog_text);
                                tvDialogText.setText(R.string.install_phone_wifi_sub);
                                TextView tvDialogBold = view.findViewById(R.id.tv_dialog_bold);
                                // The first line shows the expected network from ssidAscii; the
                                // second has the connected ssid formatted into it.
                                tvDialogBold.setText(getString(R.string.install_bind_address_txt) + ssidAscii + "\n" + String.format(getString(R.string.install_search_address_txt), ssid));
                                TextView tvDialogHelp = view.findViewById(R.id.tv_dialog_help);
                                tvDialogHelp.setVisibility(View.GONE);
                            }
                        }).setNegative(getString(R.string.install_search_button), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                // Uses the same request code as the main button, so returning from
                                // settings runs the binding and SSID check again.
                                startActivityForResult(intent, requestCodeWifiSettings);
                            }
                        }).setPositive(getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sameNetwork = false;
                                MobclickAgentUtils.logTapEvent(BindDeviceActivity.this, "GINGER_RESULT_SWITCH_WIFI_MISS_MATCH");
                                loadingDialog = new LoadingDialog(BindDeviceActivity.this);
                                loadingDialog.show();
                                // Accepting a different network still ends in success: message 2
                                // arrives 2 seconds later, dismisses the loading dialog and shows
                                // BIND_SUCCESS.
                                mHandler.sendEmptyMessageDelayed(2, 2000);
                            }
                        })
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .configTitle(new ConfigTitle() {
                                    @Override
                                    public void onConfig(TitleParams params) {
                                        params.textColor = getResources().getColor(R.color.white);
                                    }
                                })
                                .show();
                    }
                }
                break;
            // Failure screen; in this state the help text and exit button become visible for
            // onClick.
            case BIND_FAILURE:
                stateImage.setImageResource(R.mipmap.ic_bind_failure);
                wifiNameText.setVisibility(View.GONE);
                subtitleText.setText(R.string.install_bind_fail_sub);
                connectedSsidText.setVisibility(View.INVISIBLE);
                selectWifiButton.setText(R.string.button_install_set_retry);
                helpMsgText.setVisibility(View.VISIBLE);
                exitAppButton.setVisibility(View.VISIBLE);
                break;
            case BIND_SUCCESS:
                stateImage.setImageResource(R.mipmap.ic_bind_success);
                wifiNameText.setVisibility(View.GONE);
                subtitleText.setText(R.string.printer_set_done_sub);
                connectedSsidText.setVisibility(View.INVISIBLE);
                selectWifiButton.setText(R.string.btn_start_use);
                helpMsgText.setVisibility(View.INVISIBLE);
                exitAppButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.change_net_title);
        findViewById(R.id.title_bar_return).setVisibility(View.INVISIBLE);
    }

    /**
     * Every callback is empty; progress is driven by onActivityResult and handler messages, not by
     * Wi-Fi broadcasts.
     */
    private WifiStateListener wifiListener = new WifiStateListener() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onDisabled() {
        }
    };

    /**
     * Must run after readIntentExtras, since its texts use ssidAscii, and before setBindState,
     * which uses the views found here.
     */
    private void initView() {
        subtitleText = findViewById(R.id.tv_bind_subtitle);
        connectedSsidText = findViewById(R.id.tv_connected_ssid);
        connectedSsidText.setText(getString(R.string.install_bind_address_txt) + ssidAscii);
        selectWifiButton = findViewById(R.id.tv_selected_wifi);
        selectWifiButton.setOnClickListener(this);
        exitAppButton = findViewById(R.id.tv_exit_app);
        exitAppButton.setOnClickListener(this);
        stateImage = findViewById(R.id.iv_bind_state);
        helpMsgText = findViewById(R.id.tv_help_msg);
        helpMsgText.setOnClickListener(this);
        wifiNameText = findViewById(R.id.tv_wifi_name);
        wifiNameText.setText(ssidAscii);
    }

    /**
     * Binds on a new thread to keep the call off the UI thread. Both callbacks only log, so the
     * screen moves on whatever the bind outcome.
     */
    private void bindDevice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HpDeviceManager.getInstance().bindDevice(device, new CommonCallback() {
                    @Override
                    public void onSucceed() {
                        LogUtils.w("bindDevice:onSucceed");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtils.e("bindDevice:onFailed");
                    }
                });
            }
        }).start();
    }

    /**
     * Handles the delayed messages: 111 repeats the SSID check, and 2 finishes the
     * accepted-mismatch path.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 111:
                checkWifiSsid();
                break;
            case 2:
                loadingDialog.dismiss();
                showBindSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeWifiSettings:
                // When WifiStateUtil.isMiSetupConnected() holds, only a toast is shown and the
                // state stays START_BIND; otherwise binding starts and the SSID check begins.
                if (WifiStateUtil.isMiSetupConnected()) {
                    showToast(getString(R.string.install_phone_wifi_sub));
                } else {
                    bindDevice();
                    // Must be set before checkWifiSsid so that the START_BIND it reaches runs the
                    // network comparison.
                    wifiSwitched = true;
                    checkWifiSsid();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_selected_wifi) {
            // The main button's action depends on the current state.
            switch (bindState) {
                case START_BIND:
                    MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_CHANGENET_TO_SETTING");
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(intent, requestCodeWifiSettings);
                    break;
                case BIND_FAILURE:
                    // Retry returns to START_BIND; if wifiSwitched is already true, this at once
                    // compares the stored ssid again.
                    setBindState(BindState.START_BIND);
                    break;
                case BIND_SUCCESS:
                    // Marks setup as completed in shared preferences, then hands the device,
                    // serialized to JSON with Gson, to the completion callback.
                    new SharedPreferencesHelper("share_preferences_file")
                            .put(ConstantCommon.SHARE_PREFERENCES_KEY_OOBE_COMPLETED_TO_HOME, true);
                    MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_TO_USER_PRINTER");
                    if (sameNetwork) {
                        MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_USE_PRINTER_ONE_NETWORK");
                    } else {
                        MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_USE_PRINTER_NOT_IN_ONE_NETWORK");
                    }
                    GingerAwcController.getInstance().notifyCompleted(this,
                            new ConnectDeviceResultEntity(true, new Gson().toJson(device)));
                    break;
                default:
                    break;
            }
        } else if (i == R.id.tv_help_msg) {
            // Help opens only in the failure state, the only state where the help text is visible.
            if (bindState == BindState.BIND_FAILURE) {
                Intent helpIntent = new Intent(this, InstallHelpBindActivity.class);
                startActivity(helpIntent);
            }
        } else if (i == R.id.tv_exit_app) {
            GingerAwcController.getInstance().notifyBackHome(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);
        readIntentExtras();
        initTitleBar();
        initView();
        // Registered here and released in onDestroy, so this receiver lasts for the whole life of
        // the activity.
        wifiReceiver = new WifiReceiver(wifiListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.EXTRA_NETWORK_INFO);
        registerReceiver(wifiReceiver, filter);
        // wifiSwitched is still false here, so this only draws the first screen.
        setBindState(BindState.START_BIND);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this page.
    }

    /**
     * Screen states: setBindState draws each one, and onClick chooses the main button's action
     * from it.
     */
    public enum BindState {
        START_BIND,
        BIND_SUCCESS,
        BIND_FAILURE
    }

    /**
     * Shared by the matching-SSID path in setBindState and by the delayed message 2.
     */
    private void showBindSuccess() {
        setBindState(BindState.BIND_SUCCESS);
    }

    @Nullable
    private String getWifiSsid(@Nullable Context context) {
        return context != null ? WifiUtils.getRouterIpAddress(context) : null;
    }
}
