/*
 * Shows a screen that asks the user to join a network in the phone's Wi-Fi settings, and moves on
 * based on the results of an SSID search. On creation it sets up the title bar and views, then
 * calls WifiStateUtil.notifyWifiState with false and the shared ssidListener. It makes the same
 * call with true after a return from settings, and with false whenever the base class reports a
 * connection. A passing search opens ConnectWifiErrorActivity and any switch result opens
 * ConnectWifiActivity; both finish this screen.
 */
package com.gallanor.ginger.activity.net.state;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gallanor.collect.DataCollectAgent;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.AbstractWifiStateActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.WifiStateUtil;
import com.gallanor.ginger.activity.listener.FindConnectSsidListener;
import com.gallanor.ginger.activity.net.ConnectWifiActivity;
import com.gallanor.mibase.listener.WifiStateListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import pl.droidsonroids.gif.GifImageView;

public class ConnectWifiDirectActivity extends AbstractWifiStateActivity implements View.OnClickListener {
    /**打开手机设置*/
    private final int requestCode = 1001;

    private TextView connectWifiText;
    private TextView goToSystemSetButton;
    private CheckBox confirmCheckBox;
    private GifImageView resetImageView;
    private String pendingSsid;

    /**
     * One callback target is passed to every notifyWifiState call in this activity; each branch
     * that navigates also finishes this activity.
     */
    private FindConnectSsidListener ssidListener = new FindConnectSsidListener() {
        @Override
        public void onSearchFinished(boolean pass) {
            if (pass) {
                Intent intent = new Intent(ConnectWifiDirectActivity.this, ConnectWifiErrorActivity.class);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onSwitchResult(boolean pass) {
            // Runs whatever the value of pass, unlike onSearchFinished, which acts only on true.
            Intent intent = new Intent(ConnectWifiDirectActivity.this, ConnectWifiActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onConnectResult(boolean pass) {

        }

        @Override
        public void onSsidSelected(String ssid) {
            // The null check covers a callback arriving before initView binds the view; the
            // selected SSID is formatted into the search-address text.
            if (connectWifiText != null) {
                connectWifiText.setText(String.format(getString(R.string.install_search_address_txt), ssid));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ginger_activity_connect_wifi_direct);
        setupTitleBar();
        initView();
        // Runs after initView so that onSsidSelected finds connectWifiText already bound.
        WifiStateUtil.notifyWifiState(false, ssidListener);
        DataCollectAgent.h("GINGER_TAP_EVENT_SETUP_NOT_FOUND_MI_SETUP_PAGE_CONNECT_TO_DIRECT");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings launch uses this code, and resultCode is not checked, so any return
        // from settings starts the check with true.
        if (requestCode == this.requestCode) {
            WifiStateUtil.notifyWifiState(true, ssidListener);
        }
    }

    @Override
    public WifiStateListener getWifiStateListener() {
        return new WifiStateListener() {
            @Override
            public void onLinked() {
            }

            @Override
            public void onConnected() {
                // Each connection reported by the base class re-runs the check in the same mode
                // that onCreate uses.
                WifiStateUtil.notifyWifiState(false, ssidListener);
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onConnecting() {
            }
        };
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
        else if (id == R.id.tv_go_to_system_set) {
            DataCollectAgent.h("GINGER_TAP_EVENT_SETUP_NOT_FOUND_MI_SETUP_PAGE_JUMP_BUTTON");
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), this.requestCode);
        }
        // Tracks every click, including ones whose id matches neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setupTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_bar_title)).setText(getString(R.string.unconnect_mi_title));
    }

    private void initView() {
        connectWifiText = findViewById(R.id.tv_connect_wifi);
        goToSystemSetButton = findViewById(R.id.tv_go_to_system_set);
        confirmCheckBox = findViewById(R.id.cb_confirm);
        resetImageView = findViewById(R.id.giv_device_reset);
        resetImageView.setImageResource(R.mipmap.ic_ginger_reset);
        // The settings button stays enabled only while the confirmation box is ticked.
        confirmCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            goToSystemSetButton.setEnabled(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        // The change listener does not fire for the starting state, so the button is synced once
        // here; for example, a box that starts unchecked leaves the button disabled.
        goToSystemSetButton.setEnabled(confirmCheckBox.isChecked());
        goToSystemSetButton.setOnClickListener(new DelayedClickListener(this));
    }
}
