/*
 * Shows the step where the phone should join the printer's direct Wi-Fi, and leaves it once a
 * connection check reports a result. onCreate builds the title bar and views, then calls
 * WifiStateUtil.notifyConnectState with false, and results come back through ssidListener. The
 * same call runs again with false whenever the base class's Wi-Fi listener sees a connection, and
 * with true after the user returns from the system Wi-Fi settings screen. ssidListener picks what
 * happens next: ConnectWifiActivity on a MiSetup connection, ConnectWifiErrorActivity when another
 * network is connected, or a text update when an SSID is found.
 */
package com.gallanor.awc.activity.state;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gallanor.awc.R;
import com.gallanor.awc.activity.AbstractWifiStateActivity;
import com.gallanor.awc.activity.ConnectWifiActivity;
import com.gallanor.awc.listener.FindConnectSsidListener;
import com.gallanor.awc.utils.WifiStateUtil;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.listener.WifiStateListener;

import pl.droidsonroids.gif.GifImageView;

public class ConnectWifiDirectActivity extends AbstractWifiStateActivity implements View.OnClickListener {
    /**
     * Tags the system Wi-Fi settings launch so onActivityResult can recognise its return;
     * ConnectWifiErrorActivity uses the same value for the same purpose.
     */
    private final int requestCode = 1001;
    private TextView tvConnectWifi;
    private TextView tvGoToSystemSet;//跳转到系统设置
    private CheckBox cbConfirm;
    private GifImageView givDeviceReset;
    private String selectedSsid;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView)findViewById(R.id.title_bar_title)).setText(getString(R.string.unconnect_mi_ginger_title));
    }

    private void initView() {
        tvConnectWifi = findViewById(R.id.tv_connect_wifi);
        tvGoToSystemSet = findViewById(R.id.tv_go_to_system_set);
        cbConfirm = findViewById(R.id.cb_confirm);
        givDeviceReset = findViewById(R.id.giv_device_reset);
        givDeviceReset.setImageResource(R.mipmap.ic_ginger_reset);
        // The settings button is enabled only while the confirm box is ticked. This listener fires
        // only on changes, so the next line copies the box's starting state.
        cbConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> tvGoToSystemSet.setEnabled(isChecked));
        tvGoToSystemSet.setEnabled(cbConfirm.isChecked());
        tvGoToSystemSet.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field, not the parameter that shadows it, is compared. Any return from the settings
        // screen, whatever resultCode, runs the check again with true.
        if (requestCode == this.requestCode) {
            WifiStateUtil.notifyConnectState(true,ssidListener);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }else if (id == R.id.tv_go_to_system_set) {
            DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_NOT_FOUND_MI_SETUP_PAGE_JUMP_BUTTON");
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS),requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ginger_activity_connect_wifi_direct);
        initTitleBar();
        initView();
        WifiStateUtil.notifyConnectState(false, ssidListener);
        DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_NOT_FOUND_MI_SETUP_PAGE_CONNECT_TO_DIRECT");
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when onCreate passes
     * it to notifyConnectState.
     */
    private FindConnectSsidListener ssidListener = new FindConnectSsidListener() {
        @Override
        public void onDirectConnect(boolean direct) {

        }

        // Opens ConnectWifiActivity on every call, whatever the flag, and finishes so that back
        // does not return to this screen.
        @Override
        public void onMiSetupConnected(boolean connected) {
            //手机已经连接到 MiSetup
            Intent intent = new Intent(ConnectWifiDirectActivity.this, ConnectWifiActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onOtherConnected(boolean connected) {
            // Only a true flag moves to the error screen; false leaves this screen up.
            if(connected){
                //手机连接到其它 WiFi, 需提示未连接打印机直连
                Intent intent = new Intent(ConnectWifiDirectActivity.this,ConnectWifiErrorActivity.class);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onSsidFound(String ssid) {
            // Guards against a callback that arrives before initView has set the field; the SSID
            // fills the format slot of the string resource.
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
                // Each new connection runs the check again with false, so joining a network while
                // this screen is open can move on through ssidListener.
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
