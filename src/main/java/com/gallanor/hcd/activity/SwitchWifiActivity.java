/*
 * Asks the user to switch the phone back to the home Wi-Fi whose SSID the controller holds, then
 * checks the result once system Wi-Fi settings close. On return it starts a background bind of the
 * controller's device and compares the current SSID with the target. A match goes straight to the
 * result screen; a mismatch shows a dialog that either reopens settings or accepts the mismatch.
 * The result screen is told whether the networks matched, and the match or mismatch is recorded as
 * a tap event.
 */
package com.gallanor.hcd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.HcdDataCollect;
import com.gallanor.hcd.R;
import com.gallanor.hcd.activity.state.ConnectDeviceSuccessActivity;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.log.LogUtils;

public class SwitchWifiActivity extends BaseActivity implements View.OnClickListener {

    private final static int REQUEST_WIFI_SETTINGS = 1001;
    private TextView connectWifiText;
    private TextView changeWifiText;
    /**
     * Read once in onCreate from the controller's Wi-Fi info. It is used both in the on-screen
     * text and as the value the current SSID must equal.
     */
    private String targetSsid;


    private void initTitleBar() {
        final View titleBar = findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        final TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(R.string.hcd_set_up_new_device_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    private void initView() {
       connectWifiText = findViewById(R.id.tv_connect_wifi);
       changeWifiText = findViewById(R.id.tv_change_wifi);

       // Plain concatenation, so the label reads the bind-address text followed directly by the
       // SSID.
       connectWifiText.setText(getString(R.string.install_bind_address_txt) + targetSsid);

       changeWifiText.setOnClickListener(new DelayedClickListener(this));
    }

    private void bindDevice() {
        // Binding runs on its own thread and its outcome is only logged, so neither success nor
        // failure changes which screen follows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HpDeviceManager.getInstance().bindDevice(HcdController.getInstance().getDevice(), new CommonCallback() {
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

    private void showResult(boolean isConnect) {
        if (isConnect) {
            HcdDataCollect.recordTapEvent("RESULT_SWITCH_WIFI_MATCH");
        } else {
            HcdDataCollect.recordTapEvent("RESULT_SWITCH_WIFI_MISS_MATCH");
        }
        // The match flag reaches ConnectDeviceSuccessActivity through its createIntent factory;
        // this activity is not finished and stays on the back stack.
        startActivity(ConnectDeviceSuccessActivity.createIntent(this, isConnect));
    }

    private void onWifiSetting() {
        // Every settings launch, whether from the button or from the mismatch dialog, uses the
        // same request code, so each return goes through the same SSID check.
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_WIFI_SETTINGS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WIFI_SETTINGS) {
            String ssid = WifiStateUtil.getCurrentSsid();
            // The bind starts on every return from settings, before the SSID is compared. It
            // therefore runs even when the networks differ, and runs again each time the user
            // retries.
            bindDevice();
            // Exact, case-sensitive string comparison: for example, a target of HomeNet and a
            // current SSID of homenet count as a mismatch.
            if (targetSsid.equals(ssid)) {
                showResult(true);
            } else {
                // The dialog shows both the target and the currently connected SSID. It cannot be
                // dismissed by Back or by an outside tap, so the user must either search again,
                // which reopens settings, or confirm and continue with a mismatch result.
                new CircleDialog.Builder(SwitchWifiActivity.this)
                        .setTitle(getString(R.string.change_net_title))
                        .setBodyView(R.layout.hcd_dialog_config_net, new OnCreateBodyViewListener() {
                            @Override
                            public void onCreateBodyView(View view) {
                                ((TextView) view.findViewById(R.id.tv_dialog_text)).setText(R.string.install_phone_wifi_sub);
                                ((TextView) view.findViewById(R.id.tv_dialog_bold)).setText(
                                        getString(R.string.install_bind_address_txt) + targetSsid + "\n"
                                                + String.format(getString(R.string.install_search_address_txt), ssid));
                                ((TextView) view.findViewById(R.id.tv_dialog_help)).setVisibility(View.GONE);
                            }
                        })
                        .setNegative(getString(R.string.install_search_button),new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onWifiSetting();
                            }
                        })
                        .setPositive(getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showResult(false);
                            }
                        })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .configTitle(new ConfigTitle() {
                            @Override
                            public void onConfig(TitleParams params) {
                                params.backgroundColor = getResources().getColor(R.color.white);
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if(v.getId() == R.id.tv_change_wifi) {
            // Only the button path records this tap event; retries from the dialog open settings
            // without it.
            HcdDataCollect.recordTapEvent("TAP_EVENT_CHANGENET_TO_SETTING");
            onWifiSetting();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_switch_wifi);
        // initData must run before initView, because initView writes targetSsid into the label and
        // an unset value would appear as the text "null".
        initData();
        initTitleBar();
        initView();
    }

    private void initData() {
        targetSsid = HcdController.getInstance().getWifiInfo().getSsid();
    }

    /**
     * Needs no extras, since the activity reads its target SSID from HcdController.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SwitchWifiActivity.class);
    }
}
