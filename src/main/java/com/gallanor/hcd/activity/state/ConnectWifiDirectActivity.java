/*
 * Screen guiding the user to join the device's Wi-Fi through system settings. It looks up the
 * phone's connected SSID on create, after returning from settings, and whenever the base class
 * reports a connection, and the shared ssidListener either shows it or moves on: an unknown
 * password prompt goes to ConnectWifiErrorActivity, and any Wi-Fi on or off change goes to
 * ConnectWifiActivity. The settings link works only while the confirm box is ticked, and back
 * always opens device reset.
 */
package com.gallanor.hcd.activity.state;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.AbstractWifiStateActivity;
import com.gallanor.hcd.R;
import com.gallanor.hcd.activity.ConnectWifiActivity;
import com.gallanor.hcd.callback.FindConnectSsidListener;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.utils.MiRouterManager;

public class ConnectWifiDirectActivity extends AbstractWifiStateActivity implements View.OnClickListener {

    private TextView connectWifiView;
    private TextView systemSetView;
    private CheckBox confirmCheckBox;

    /**
     * Tags the system Wi-Fi settings launch so onActivityResult can tell that return apart from
     * others.
     */
    private final int requestCode = 0x3E9;

    private String ssid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_connect_wifi_direct);
        initTitleBar();
        initView();
        // Passes false here and in onConnected; only the return from settings passes true.
        WifiStateUtil.notifyConnectedSsid(false, ssidListener);
    }

    /**
     * Assigned at construction, so it already exists when onCreate uses it even though it is
     * declared below.
     */
    private FindConnectSsidListener ssidListener = new FindConnectSsidListener() {
        @Override
        public void onSsidFound(String ssid) {
            // Guards against a callback arriving before initView has found the view.
            if (connectWifiView != null) {
                connectWifiView.setText(String.format(getString(R.string.install_search_address_txt), ssid));
            }
        }

        @Override
        public void onPasswordRequired(boolean isUnknown) {
            // Only the unknown case leaves; a known password request keeps the user on this
            // screen.
            if (isUnknown) {
                Intent intent = new Intent(ConnectWifiDirectActivity.this, ConnectWifiErrorActivity.class);
                startActivity(intent);
                ConnectWifiDirectActivity.this.finish();
            }
        }

        @Override
        public void onConnectResult(boolean isSuccess) {

        }

        @Override
        public void onWifiStateChanged(boolean isOpen) {
            // Reacts the same way whether Wi-Fi was turned on or off.
            Intent intent = new Intent(ConnectWifiDirectActivity.this, ConnectWifiActivity.class);
            startActivity(intent);
            finish();
        }
    };

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);

        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(getString(R.string.unconnect_mi_title));
    }

    private void initView() {
        connectWifiView = findViewById(R.id.tv_connect_wifi);
        systemSetView = findViewById(R.id.tv_go_to_system_set);
        confirmCheckBox = findViewById(R.id.cb_confirm);
        confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               systemSetView.setEnabled(isChecked);
            }
        });
        // The checked listener fires only on changes, so the link is synced once to the box's
        // starting state.
        systemSetView.setEnabled(confirmCheckBox.isChecked());
        systemSetView.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the SSID is looked up again however settings was
        // left.
        if (requestCode == this.requestCode) {
            WifiStateUtil.notifyConnectedSsid(true, ssidListener);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_go_to_system_set) {
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen; it always opens device reset, and this screen
        // is not finished.
        MiRouterManager.openDeviceResetActivity(this);
    }

    @Override
    public WifiStateListener getWifiStateListener() {
        return new WifiStateListener() {
            @Override
            public void onConnected() {
                WifiStateUtil.notifyConnectedSsid(false, ssidListener);
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onDisabled() {
            }
        };
    }
}
