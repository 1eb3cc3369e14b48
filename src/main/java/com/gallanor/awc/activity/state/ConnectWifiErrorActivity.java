/*
 * Shows the screen for a phone that has joined some network other than the printer's, and leaves
 * once a connection check reports a better state. onCreate builds the views and colours the
 * printer Wi-Fi name inside the tips text. It then calls WifiStateUtil.notifyConnectState with
 * false so that results arrive through ssidListener. That call runs again with false on each
 * connection seen by the base class's Wi-Fi listener, and with true after the user returns from
 * the system Wi-Fi settings. A direct connection leads to ConnectWifiDirectActivity and a MiSetup
 * connection to ConnectWifiActivity, and either one finishes this screen.
 */
package com.gallanor.awc.activity.state;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gallanor.awc.R;
import com.gallanor.awc.activity.AbstractWifiStateActivity;
import com.gallanor.awc.activity.ConnectWifiActivity;
import com.gallanor.awc.activity.help.InstallHelpWifiActivity;
import com.gallanor.awc.listener.FindConnectSsidListener;
import com.gallanor.awc.utils.WifiStateUtil;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.listener.WifiStateListener;

public class ConnectWifiErrorActivity extends AbstractWifiStateActivity implements View.OnClickListener {

    /**
     * Same value ConnectWifiDirectActivity uses to tag its settings launch; onActivityResult
     * compares against this field.
     */
    private final int requestCode = 1001;
    private TextView tvConnectWifi;
    private TextView tvConnectWifiTips;
    private TextView tvUnfoundedSetup;
    private TextView tvGoToSystemSet;//跳转到系统设置

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView)findViewById(R.id.title_bar_title)).setText(getString(R.string.unconnect_mi_ginger_title));
    }

    private void initView() {
        tvConnectWifi = findViewById(R.id.tv_connect_wifi);
        tvConnectWifiTips = findViewById(R.id.tv_connect_wifi_tips);
        tvUnfoundedSetup = findViewById(R.id.tv_unfounded_setup);
        tvGoToSystemSet = findViewById(R.id.tv_go_to_system_set);

        String setupWifiName = getString(R.string.printer_wifi_name);
        String connectWifiTips = getString(R.string.hcd_set_up_wifi_tips_txt, setupWifiName);
        // The formatted tips text must contain setupWifiName, because an indexOf of -1 makes
        // setSpan throw. For a 6-character name found at index 10, the span covers 10 up to 16,
        // with the end exclusive.
        int indexStart = connectWifiTips.indexOf(setupWifiName);
        SpannableString spannableString = new SpannableString(connectWifiTips);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the name outside the
        // coloured range.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.blue_highlight)), indexStart, indexStart + setupWifiName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvConnectWifiTips.setText(spannableString);

        tvUnfoundedSetup.setOnClickListener(new DelayedClickListener(this));
        tvGoToSystemSet.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the settings screen, whatever its resultCode, runs the check again with
        // true.
        if (requestCode == this.requestCode) {
            WifiStateUtil.notifyConnectState(true,ssidListener);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }else if (id == R.id.tv_unfounded_setup) {
            DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_NOT_FOUND_MI_SETUP_PAGE_NOT_FOUND_MI_SETUP_BUTTON");
            // The help screen opens on top without finishing this one, so back returns here.
            Intent intent = new Intent(this, InstallHelpWifiActivity.class);
            startActivity(intent);
        }else if (id == R.id.tv_go_to_system_set) {
            DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_NOT_FOUND_MI_SETUP_PAGE_JUMP_BUTTON");
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS),requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ginger_activity_connect_wifi_error);
        initTitleBar();
        initView();
        WifiStateUtil.notifyConnectState(false, ssidListener);
        DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_NOT_FOUND_MI_SETUP_PAGE_CONNECT_TO_NOT_DIRECT");
    }

    /**
     * Assigned during field initialization, so it is set before onCreate hands it to
     * notifyConnectState.
     */
    private FindConnectSsidListener ssidListener = new FindConnectSsidListener() {
        @Override
        public void onDirectConnect(boolean direct) {
            // Only a true flag leaves. ConnectWifiDirectActivity can send the user back here
            // through its onOtherConnected, so the two screens hand off to each other.
            if(direct){
                Intent intent = new Intent(ConnectWifiErrorActivity.this,ConnectWifiDirectActivity.class);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onMiSetupConnected(boolean connected) {
            // Opens ConnectWifiActivity on every call, whatever the flag, and finishes this
            // screen.
            Intent intent = new Intent(ConnectWifiErrorActivity.this, ConnectWifiActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onOtherConnected(boolean connected) {
        }

        @Override
        public void onSsidFound(String ssid) {
            // Guards against a callback that arrives before initView has set the field.
            if (tvConnectWifi != null) {
                tvConnectWifi.setText(String.format(getString(R.string.install_search_address_txt), ssid));
            }
        }
    };

    @Override
    public WifiStateListener getWifiStateListener() {
        return new WifiStateListener() {
            @Override
            public void onConnecting() {

            }

            @Override
            public void onConnected() {
                // Each new Wi-Fi connection runs the check again with false, so a network change
                // can switch screens through ssidListener.
                WifiStateUtil.notifyConnectState(false, ssidListener);
            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onDisabled() {

            }
        };
    }

}
