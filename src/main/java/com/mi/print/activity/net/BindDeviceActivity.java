/*
 * Guides the user onto the right Wi-Fi network after a printer setup step, then shows the bind
 * result. onCreate reads the target SSID and the device from the intent, builds the views and
 * enters START_BIND. The change-Wi-Fi button opens the system Wi-Fi settings, and onActivityResult
 * checks the gateway and the current SSID when the user comes back. setBindState drives both the
 * screen and the flow: a matching SSID goes straight to BIND_SUCCESS, while a mismatch shows a
 * dialog whose buttons either reopen settings or continue to success after a delay. Delayed
 * handler messages 2 and 111 carry the deferred steps.
 */
package com.mi.print.activity.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.BaseActivity;
import com.mi.print.HomeActivity;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.WifiReceiver;
import com.mi.print.activity.net.help.InstallHelpBindActivity;
import com.mi.print.listener.WifiStateListener;

public class BindDeviceActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private TextView ssidText;
    private TextView changeWifiButton;
    private TextView retryButton;
    private ImageView statusImage;
    private TextView progressView;
    private TextView helpButton;

    private String ip;
    /**
     * Only records whether the launching intent carried an ip extra; ip itself is just logged.
     */
    private boolean hasIp;
    /**
     * Set once the user returns from Wi-Fi settings with a gateway other than defaultIp. Until
     * then START_BIND only updates the screen and never compares SSIDs.
     */
    private boolean wifiChanged;
    /**
     * Gateway address that isOnPrinterNetwork compares against.
     */
    private String defaultIp = "192.168.223.1";

    /**
     * Counts consecutive unknown-SSID reads in resetOobeState and is reset to zero after the
     * fourth.
     */
    private int retryCount;
    /**
     * SSID read on return from settings, compared with ssid, which is the value passed in as
     * ssidAscii.
     */
    private String currentSsid;
    private String ssid;
    private PrinterInfo device;

    private WifiReceiver wifiReceiver;
    /**
     * Null until onCreate calls setBindState. onClick switches on this value, so setBindState must
     * run in onCreate before any click is handled.
     */
    private BindDeviceActivity.BindState currentState;
    /**
     * True when the SSIDs matched and false when the user cancelled the mismatch dialog. It is
     * passed to MainActivity and picks which tap event is logged.
     */
    private boolean matchesWifi;
    private LoadingDialog2 loadingDialog;
    
    /**
     * Returns null for a null context instead of calling the helper.
     */
    @Nullable
    private String getGatewayIp(@Nullable Context context) {
        if (context != null) {
            return com.hp.sdd.wifisetup.c.f_2.a(context);
        }
        return null;
    }

    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onWifiUnknown() {

        }

        @Override
        public void onWifiDisabled() {

        }

        @Override
        public void onWifiEnabled() {

        }

        @Override
        public void onConnected() {

        }
    };

    /**
     * Overridden with an empty body and no super call, so the system back button does nothing on
     * this screen; initTitleBar also hides the title-bar back arrow.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Stores the state for onClick and restyles the status image, title, SSID line and buttons.
     * Only START_BIND goes beyond the views: once wifiChanged is set, it either confirms a match
     * and moves to BIND_SUCCESS or opens the mismatch dialog.
     */
    private void setBindState(BindDeviceActivity.BindState state) {
        currentState = state;
        switch (state) {
            case START_BIND:
                statusImage.setImageResource(R.drawable.icon_calibration_progress);
                progressView.setVisibility(View.VISIBLE);
                titleText.setText(R.string.bind_desc);

                ssidText.setVisibility(View.VISIBLE);
                changeWifiButton.setText(getString(R.string.edit_setting));
                helpButton.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.GONE);

                if (wifiChanged) {
                    // Example: ssid "Home" with currentSsid "Home" records a match and jumps to
                    // success. Any other currentSsid, including "<unknown ssid>" after the retries
                    // run out, shows the dialog.
                    if (ssid.equals(currentSsid)) {
                        matchesWifi = true;
                        LogUtils.EventTracker.trackEvent(getActivity(), "GINGER_RESULT_SWITCH_WIFI_MATCH");
                        observeCalibrationEvent();
                    } else {
                        CircleDialog.Builder builder = new CircleDialog.Builder(this);
                        builder.d(getString(R.string.no_wifi));
                        builder.a(R.layout.dialog_custom_wifi, new com.gallanor.circledialog.i.m.a_2() {
                            @Override
                            public void a(View view) {
                                ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(R.string.bind_desc);
                                ((TextView) view.findViewById(R.id.tv_text)).setText(getString(R.string.no_net) + ssid + "\n" + String.format(getString(R.string.current_wifi_network), currentSsid));
                                ((TextView) view.findViewById(R.id.btn_secondary_reversed)).setVisibility(View.GONE);
                            }
                        });
                        builder.a(getString(R.string.edit_setting), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the same request code as the change-Wi-Fi button, so coming
                                // back from settings runs the gateway and SSID checks in
                                // onActivityResult again.
                                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 1001);
                            }
                        });
                        builder.b(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                matchesWifi = false;
                                LogUtils.EventTracker.trackEvent(getActivity(), "GINGER_RESULT_SWITCH_WIFI_MISS_MATCH");
                                loadingDialog = new LoadingDialog2(BindDeviceActivity.this);
                                loadingDialog.show();
                                // Continues without a match: after 2000 ms, message 2 dismisses
                                // the loading dialog and moves to BIND_SUCCESS.
                                handler.sendEmptyMessageDelayed(2, 2000);
                            }
                        });
                        builder.b(false);
                        builder.a(false);
                        builder.a(new com.gallanor.circledialog.e.d_2() {
                            @Override
                            public void a(TitleParams params) {
                                params.e = getActivity().getResources().getColor(R.color.colorAccentColor);
                            }
                        });
                        builder.b();
                    }
                }
                break;

            case BIND_SUCCESS:
                statusImage.setImageResource(R.drawable.icon_calibrate_success);
                progressView.setVisibility(View.GONE);
                titleText.setText(R.string.bind_success);
                ssidText.setVisibility(View.INVISIBLE);
                changeWifiButton.setText(R.string.finish);
                helpButton.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.GONE);
                break;

            case BIND_FAILURE:
                statusImage.setImageResource(R.drawable.icon_calibrate_failed);
                progressView.setVisibility(View.GONE);
                titleText.setText(R.string.connection_failed);
                ssidText.setVisibility(View.INVISIBLE);
                changeWifiButton.setText(R.string.editeWifi);
                helpButton.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Moves straight to BIND_SUCCESS without any further check.
     */
    private void observeCalibrationEvent() {
        setBindState(BindState.BIND_SUCCESS);
    }

    /**
     * True only when the current gateway address equals defaultIp. A null gateway gives false
     * because equals is called on defaultIp.
     */
    private boolean isOnPrinterNetwork() {
        return defaultIp.equals(getGatewayIp(this));
    }

    /**
     * Reads the current network pair, uses its second element as the SSID and enters START_BIND
     * again with it. Does nothing when the pair is null.
     */
    private void resetOobeState() {
        Pair p = com.hp.sdd.wifisetup.c.e_2.b(getActivity());
        if (p != null) {
            LogUtils.Logger.info((String) p.second);
            // The SSID can be unknown right after switching networks; retry up to three times
            if (((String) p.second).equals("<unknown ssid>")){
                // Trace: reads 1 to 3 return "<unknown ssid>", and each one schedules message 111
                // one second later. The fourth unknown read resets retryCount to 0 and carries on
                // with "<unknown ssid>" as currentSsid.
                retryCount += 1;
                if (retryCount <= 3) {
                    handler.sendEmptyMessageDelayed(111, 1000);
                    return;
                }else {
                    retryCount = 0;
                }
            }
            currentSsid = (String) p.second;
            setBindState(BindState.START_BIND);
        }
    }

    /**
     * Reads the device, the target SSID and the optional ip from the launching intent. Must run
     * before initViews, which writes ssid into two views.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        device = (PrinterInfo) intent.getSerializableExtra("intent_key_device");
        String mac = intent.getStringExtra("mac");
        ssid = intent.getStringExtra("ssidAscii");
        hasIp = intent.hasExtra("ip");

        if (hasIp) {
            ip = intent.getStringExtra("ip");
            LogUtils.Logger.info(ip);
        }
    }

    private void initTitleBar() {
        TitleBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.head_container));
        ((TextView) getActivity().findViewById(R.id.tv_title)).setText(R.string.no_wifi);
        getActivity().findViewById(R.id.iv_left).setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        titleText = (TextView) getActivity().findViewById(R.id.text_bind_device_title);
        ssidText = (TextView) getActivity().findViewById(R.id.text_bind_device_ssid);
        // Shows the no_net text followed by the target SSID, while progressView below shows the
        // SSID alone.
        ssidText.setText(String.format(getString(R.string.no_net) + ssid));

        changeWifiButton = (TextView) getActivity().findViewById(R.id.text_btn_change_wifi);
        changeWifiButton.setOnClickListener(this);

        retryButton = (TextView) getActivity().findViewById(R.id.text_btn_retry);
        retryButton.setOnClickListener(this);

        statusImage = (ImageView) getActivity().findViewById(R.id.iv_oobe_status);

        helpButton = (TextView) getActivity().findViewById(R.id.text_btn_help);
        helpButton.setOnClickListener(this);

        progressView = (TextView) getActivity().findViewById(R.id.progress_view);
        progressView.setText(ssid);
    }

    /**
     * Handles the delayed steps: 2 ends the two-second wait after the mismatch dialog's cancel
     * button, and 111 retries the SSID read in resetOobeState.
     */
    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what) {
            case 2:
                loadingDialog.dismiss();
                observeCalibrationEvent();
                break;
            case 111:
                resetOobeState();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);
        readIntentExtras();
        initTitleBar();
        initViews();

        // Registers a WifiReceiver for Wi-Fi state and network-state broadcasts plus the custom
        // networkInfo action, with wifiStateListener as its callback.
        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction("networkInfo");
        registerReceiver(wifiReceiver, filter);
        // wifiChanged is still false here, so this call only sets up the progress screen and
        // currentState.
        setBindState(BindState.START_BIND);

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.EventTracker.trackPageEnd("GINGER_PAGE_EVENT_CONFIG_SWITCH_WIFI");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles only request 1001, the Wi-Fi settings screen. If the gateway still equals defaultIp,
     * a hint is shown and the state stays the same. Otherwise wifiChanged is set and the SSID is
     * read so that START_BIND can compare it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if (isOnPrinterNetwork()) {
                showHintText(getString(R.string.bind_desc));
            } else {
                wifiChanged = true;
               resetOobeState();
            }
        }
    }

    public enum BindState {
        START_BIND,
        BIND_SUCCESS,
        BIND_FAILURE
    }

    /**
     * The change-Wi-Fi button does something different in each state: it opens settings during
     * START_BIND, finishes during BIND_SUCCESS and returns to START_BIND after BIND_FAILURE.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_btn_change_wifi:
                switch (currentState) {
                    case START_BIND:
                        LogUtils.EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_CHANGENET_TO_SETTING");
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 1001);
                        break;
                    case BIND_SUCCESS:
                        // Saves a flag that setup is finished, then opens MainActivity with the
                        // device, a toast flag and whether the networks matched.
                        new Preferences(getActivity(), Preferences.mode).putBoolean("SHARE_PREFERENCES_KEY_OOBE_COMPLETED_TO_HOME", true);
                        LogUtils.EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_TO_USER_PRINTER");
                        if (matchesWifi) {
                            LogUtils.EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_USE_PRINTER_ONE_NETWORK");
                        } else {
                            LogUtils.EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_USE_PRINTER_NOT_IN_ONE_NETWORK");
                        }

                        Intent intent = new Intent(BindDeviceActivity.this, MainActivity.class);
                        intent.putExtra("intent_key_device", device);
                        intent.putExtra("intent_key_device_toast", true);
                        intent.putExtra("intent_key_is_match_wifi", matchesWifi);
                        startActivity(intent);
                        break;
                    case BIND_FAILURE:
                        setBindState(BindState.START_BIND);
                        break;
                }
                break;

            case R.id.text_btn_retry:
                // The retry button opens HomeActivity rather than repeating the bind.
                startActivity(new Intent(BindDeviceActivity.this, HomeActivity.class));
                break;

            case R.id.text_btn_help:
                // The help button is visible only in BIND_FAILURE, and a click in any other state
                // is ignored.
                if (currentState == BindState.BIND_FAILURE) {
                    startActivityByClassName(null, InstallHelpBindActivity.class.getName());
                }
                break;

        }
    }
}
