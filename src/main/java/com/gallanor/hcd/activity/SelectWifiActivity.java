/*
 * Guides the user onto the device's setup Wi-Fi network, then moves on to the connect screen. The
 * layout and texts differ by Android version. From Q on, a phone with Wi-Fi connected requests the
 * setup network directly through WifiStateUtil; older versions, or Q with Wi-Fi off, send the user
 * to system Wi-Fi settings instead. Whenever the screen resumes or returns from settings, the
 * shared ssidListener is passed to WifiStateUtil.notifyConnectedSsid, and its callbacks pick the
 * next screen: the connect flow on a Wi-Fi state change, the Wi-Fi Direct screen on a positive
 * connect result, or the error screen on a password error. Reaching the connect flow finishes this
 * activity.
 */
package com.gallanor.hcd.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.HcdDataCollect;
import com.gallanor.hcd.R;
import com.gallanor.hcd.activity.state.ConnectWifiDirectActivity;
import com.gallanor.hcd.activity.state.ConnectWifiErrorActivity;
import com.gallanor.hcd.callback.FindConnectSsidListener;
import com.gallanor.hcd.callback.RequestNetCallback;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.mibase.utils.WifiUtil;

import org.greenrobot.eventbus.EventBus;

public class SelectWifiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for system Wi-Fi settings. 1001 is used when settings open directly and 1002
     * when they open from the turn-on-WLAN dialog; onActivityResult passes a different flag to
     * notifyConnectedSsid for each.
     */
    private final static int REQUEST_WIFI_SETTINGS = 1001;
    private final static int REQUEST_WIFI_SETTINGS_DIALOG = 1002;
    private ImageView connectWifiImage;
    private TextView changeWifiText;
    private TextView tipContentText;
    private TextView keepConnectTipText;
    private TextView doubleWifiTipsText;
    private TextView unfoundedSetupText;
    /**
     * One listener instance is reused by every notifyConnectedSsid call in this class, so its
     * callbacks decide the next screen no matter which path triggered the check.
     */
    private FindConnectSsidListener ssidListener = new FindConnectSsidListener() {
        @Override
        public void onSsidFound(String ssid) {
        }

        @Override
        public void onConnectResult(boolean isConnect) {
            // Only a true result moves on, recording the mismatch event and opening the Wi-Fi
            // Direct screen; false leaves the user on this screen.
            if (isConnect) {
                HcdDataCollect.recordTapEvent("RESULT_LINK_SETUP_WIFI_MISS_MATCH");
                Intent wifiDirectIntent = new Intent(SelectWifiActivity.this, ConnectWifiDirectActivity.class);
                startActivity(wifiDirectIntent);
            }
        }

        @Override
        public void onWifiStateChanged(boolean isConnected) {
            // Goes to the connect flow whatever the isConnected value is, after recording the
            // match event.
            HcdDataCollect.recordTapEvent("RESULT_LINK_SETUP_WIFI_MATCH");
            onNetworkReady(SelectWifiActivity.this);
        }

        @Override
        public void onPasswordRequired(boolean isError) {
            // Only an error leads to the error screen; a password request without an error does
            // nothing here.
            if (isError) {
                HcdDataCollect.recordTapEvent("RESULT_LINK_SETUP_WIFI_MISS_MATCH");
                Intent intent = new Intent(SelectWifiActivity.this, ConnectWifiErrorActivity.class);
                startActivity(intent);
            }
        }
    };


    private void initTitleBar() {
        final View titleBar = findViewById(R.id.common_title_bar);
        setImmersionBar(titleBar);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        final TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(R.string.hcd_set_up_new_device_title);
    }

    private void initView() {
        changeWifiText = findViewById(R.id.tv_change_wifi);
        changeWifiText.setOnClickListener(new DelayedClickListener(this));
        tipContentText = findViewById(R.id.tv_tip_content);
        keepConnectTipText = findViewById(R.id.tv_keep_connect_tip);
        doubleWifiTipsText = findViewById(R.id.tv_double_wifi_tips);
        unfoundedSetupText = findViewById(R.id.tv_unfounded_setup);
        unfoundedSetupText.setOnClickListener(new DelayedClickListener(this));
        connectWifiImage = findViewById(R.id.iv_connect_wifi);


        // The illustration spans the screen width minus 54dp of margin and keeps a 0.696
        // height-to-width ratio. For example, on a 1080px-wide screen where 54dp is 162px, the
        // width is 918 and the height is (int)(918 × 0.696) = 638.
        int width = (getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(this, 54.0F));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) connectWifiImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 0.696);
        connectWifiImage.setLayoutParams(layoutParams);

        // From Q on, the button gets the connect label and the not-found link replaces the
        // double-Wi-Fi tips. Before Q, the button gets the system-settings label and the tips name
        // the setup network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            changeWifiText.setText(R.string.hcd_to_connect);
            tipContentText.setText(R.string.hcd_set_up_wifi_tips2_txt);
            keepConnectTipText.setText(R.string.hcd_not_found_set_up_tips);
            doubleWifiTipsText.setVisibility(View.GONE);
            unfoundedSetupText.setVisibility(View.VISIBLE);
        } else {
            changeWifiText.setText(R.string.hcd_go_to_system_set);
            String setupName = HcdController.getInstance().getConfig().getSetupName();
            String tips = getString(R.string.hcd_set_up_wifi_tips_txt, setupName);
            // The blue highlight covers the first occurrence of the setup name in the formatted
            // tip, from index to index plus the name's length.
            int index = tips.indexOf(setupName);
            SpannableString spannableString = new SpannableString(tips);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.blue_highlight));
            spannableString.setSpan(foregroundColorSpan, index, index + setupName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipContentText.setText(spannableString);
            keepConnectTipText.setText(getString(R.string.tip_keepconnect_txt, HcdController.getInstance().getConfig().getSetupName()));
            doubleWifiTipsText.setVisibility(View.VISIBLE);
            unfoundedSetupText.setVisibility(View.GONE);
        }
    }

    private void goToConnectWifi() {
        // Posts MessageEvent 7 on the default EventBus before opening the connect screen. finish()
        // then removes this screen from the back stack, so Back from the connect screen does not
        // return here.
        EventBus.getDefault().post(new MessageEvent(7));
        startActivity(new Intent(SelectWifiActivity.this, ConnectWifiActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void openWifiSettings() {
        HcdDataCollect.recordTapEvent("TAP_EVENT_OOBE_TO_SETTING");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // With Wi-Fi on, the setup network is requested in the app, and the connect flow
            // starts once it becomes available. With Wi-Fi off, a dialog offers Later, which has
            // no action, or system settings under the dialog request code.
            if (WifiUtil.isWifiConnected(this)) {
                WifiStateUtil.requestSetupNetwork(new RequestNetCallback() {
                    @Override
                    public void onNetworkAvailable(Network network) {
                        SelectWifiActivity.this.onNetworkReady(SelectWifiActivity.this);
                    }
                });
            } else {
                new CircleDialog.Builder(SelectWifiActivity.this)
                        .setTitle(getString(R.string.turn_on_wlan_subtitle))
                        .setText(getString(R.string.turn_on_wlan_txt))
                        .setNegative(getString(R.string.xh_app_dialog_button_later), null)
                        .setPositive(getString(R.string.btn_system_setting), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_WIFI_SETTINGS_DIALOG);
                            }
                        }).show();
            }
        } else {
            // Before Q, settings always open directly under REQUEST_WIFI_SETTINGS.
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_WIFI_SETTINGS);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the direct settings path records a tap event and passes true; a return
        // from the dialog path passes false. onResume runs after this and calls
        // notifyConnectedSsid again with false.
        if (requestCode == REQUEST_WIFI_SETTINGS) {
            HcdDataCollect.recordTapEvent("_CONFIG_SWITCH_WIFI_BACK_FROM_SYSTEM");
            WifiStateUtil.notifyConnectedSsid(true, ssidListener);
        } else if (requestCode == REQUEST_WIFI_SETTINGS_DIALOG) {
            WifiStateUtil.notifyConnectedSsid(false, ssidListener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_change_wifi) {
            checkLocationAndOpenWifi();
        } else if (v.getId() == R.id.tv_unfounded_setup) {
            // The not-found link is visible only from Q on and opens the device reset screen
            // through the router.
            MiRouterManager.openDeviceResetActivity(this);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_select_wifi);
        initTitleBar();
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first start, so the listener is
        // consulted whenever the user comes back.
        WifiStateUtil.notifyConnectedSsid(false, ssidListener);
    }

    public boolean isLocationEnabled() {
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // API 28 added LocationManager.isLocationEnabled. Earlier versions count location as on if
        // either the GPS provider or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Static entry point used by both the listener and the network callback; it only forwards to
     * goToConnectWifi on the given instance.
     */
    static void onNetworkReady(SelectWifiActivity selectWifiActivity) {
        selectWifiActivity.goToConnectWifi();
    }

    private void checkLocationAndOpenWifi() {
        // Opening settings happens only inside the callback handed to EasyPermissionUtil, so the
        // Wi-Fi step always goes through the location permission request first.
        EasyPermissionUtil.requestLocationPermission(this, () -> {
            openWifiSettings();
        });
    }
}
