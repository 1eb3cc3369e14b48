/*
 * Screen shown when the phone cannot find the device's setup network. It highlights the setup
 * network name in the tips, looks up the phone's SSID on create, after returning from system Wi-Fi
 * settings and on every reported connection, and shows it in the status text. A successful connect
 * result moves on to ConnectWifiDirectActivity, a Wi-Fi on or off change goes to
 * ConnectWifiActivity, and both the not-found link and back open device reset.
 */
package com.gallanor.hcd.activity.state;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.AbstractWifiStateActivity;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.R;
import com.gallanor.hcd.activity.ConnectWifiActivity;
import com.gallanor.hcd.callback.FindConnectSsidListener;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.utils.MiRouterManager;

public class ConnectWifiErrorActivity extends AbstractWifiStateActivity implements View.OnClickListener {

    private TextView connectWifiView;
    private TextView tipsView;
    private TextView unfoundedSetupView;
    private TextView systemSetView;

    /**
     * Marks the system settings launch so onActivityResult reloads the SSID only on that return.
     */
    private final int requestCode = 0x3E9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_connect_wifi_error);
        initTitleBar();
        initView();
        WifiStateUtil.notifyConnectedSsid(false, ssidListener);
    }

    private FindConnectSsidListener ssidListener = new FindConnectSsidListener() {
        @Override
        public void onSsidFound(String ssid) {
            if (connectWifiView != null) {
                connectWifiView.setText(String.format(getString(R.string.install_search_address_txt), ssid));
            }
        }

        @Override
        public void onPasswordRequired(boolean isUnknown) {
        }

        @Override
        public void onConnectResult(boolean isSuccess) {
            // A failed result leaves the user here to try settings again.
            if (isSuccess) {
                Intent intent = new Intent(ConnectWifiErrorActivity.this, ConnectWifiDirectActivity.class);
                startActivity(intent);
                ConnectWifiErrorActivity.this.finish();
            }
        }

        @Override
        public void onWifiStateChanged(boolean isOpen) {
            // Any change in Wi-Fi state, on or off, restarts from ConnectWifiActivity and closes
            // this screen.
            Intent intent = new Intent(ConnectWifiErrorActivity.this, ConnectWifiActivity.class);
            startActivity(intent);
            finish();
        }
    };

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.common_title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);

        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(getString(R.string.unconnect_mi_title));
    }

    private void initView() {
        connectWifiView = findViewById(R.id.tv_connect_wifi);
        tipsView = findViewById(R.id.tv_connect_wifi_tips);
        unfoundedSetupView = findViewById(R.id.tv_unfounded_setup);
        systemSetView = findViewById(R.id.tv_go_to_system_set);
        // The setup name comes from the controller's config, is inserted into the tips string, and
        // is then located again so it can be coloured.
        String setupName = HcdController.getInstance().getConfig().getSetupName();
        String tipsText = getString(R.string.hcd_set_up_wifi_tips_txt, setupName);
        // Span bounds run from the first match of the name to just past it. Example: for tips text
        // starting with "Connect to ABC" and the name ABC, index is 11 and limitIndex is 14.
        // Exclusive-exclusive means text inserted at either edge is not coloured.
        int index = tipsText.indexOf(setupName);
        int limitIndex = index + setupName.length();
        SpannableString spannableString = new SpannableString(tipsText);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.blue_highlight)), index, limitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsView.setText(spannableString);
        // Both links are wrapped in DelayedClickListener, and both end up in onClick, which tells
        // them apart by view id.
        unfoundedSetupView.setOnClickListener(new DelayedClickListener(this));
        systemSetView.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever resultCode settings returns, the SSID is checked again.
        if (requestCode == this.requestCode) {
            WifiStateUtil.notifyConnectedSsid(true, ssidListener);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_unfounded_setup) {
            MiRouterManager.openDeviceResetActivity(this);
        } else if (id == R.id.tv_go_to_system_set) {
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), requestCode);
        }
    }

    @Override
    public WifiStateListener getWifiStateListener() {
        return new WifiStateListener() {
            @Override
            public void onConnected() {
                // Each new connection re-queries the SSID with false, unlike the true used after
                // returning from settings.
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

    @Override
    public void onBackPressed() {
        MiRouterManager.openDeviceResetActivity(this);
    }
}
