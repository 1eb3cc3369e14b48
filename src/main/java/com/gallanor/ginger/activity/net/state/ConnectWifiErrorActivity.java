/*
 * Shows a fallback screen when the expected network is not found, offering a jump to the phone's
 * Wi-Fi settings or to a help screen. Like ConnectWifiDirectActivity, it calls
 * WifiStateUtil.notifyWifiState through one ssidListener: with false on creation and on each
 * reported connection, and with true after returning from settings. A passing connect result opens
 * ConnectWifiDirectActivity and any switch result opens ConnectWifiActivity, and both finish this
 * screen, so the two screens can hand off to each other. The tips text highlights the printer
 * Wi-Fi name in blue.
 */
package com.gallanor.ginger.activity.net.state;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.gallanor.collect.DataCollectAgent;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.AbstractWifiStateActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.WifiStateUtil;
import com.gallanor.ginger.activity.listener.FindConnectSsidListener;
import com.gallanor.ginger.activity.net.ConnectWifiActivity;
import com.gallanor.ginger.activity.net.help.InstallHelpWifiActivity;
import com.gallanor.mibase.listener.WifiStateListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConnectWifiErrorActivity extends AbstractWifiStateActivity implements View.OnClickListener {
    /**打开手机设置*/
    private final int requestCode = 1001;

    private TextView connectWifiText;
    private TextView connectWifiTipsText;
    private TextView unfoundedSetupButton;
    private TextView goToSystemSetButton;

    /**
     * Unlike the direct screen, this one ignores search results; only connect and switch results
     * move the flow on.
     */
    private FindConnectSsidListener ssidListener = new FindConnectSsidListener() {
        @Override
        public void onSearchFinished(boolean pass) {

        }

        @Override
        public void onSwitchResult(boolean pass) {
            Intent intent = new Intent(ConnectWifiErrorActivity.this, ConnectWifiActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onConnectResult(boolean pass) {
            // A failed connect result leaves the user on this screen to try settings or help.
            if (pass) {
                Intent intent = new Intent(ConnectWifiErrorActivity.this, ConnectWifiDirectActivity.class);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onSsidSelected(String ssid) {
            // The null check covers a callback arriving before initView binds the view.
            if (connectWifiText != null) {
                connectWifiText.setText(String.format(getString(R.string.install_search_address_txt), ssid));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ginger_activity_connect_wifi_error);
        setupTitleBar();
        initView();
        // Placed after initView so that onSsidSelected can update connectWifiText.
        WifiStateUtil.notifyWifiState(false, ssidListener);
        DataCollectAgent.h("GINGER_TAP_EVENT_SETUP_NOT_FOUND_MI_SETUP_PAGE_CONNECT_TO_NOT_DIRECT");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so leaving settings by any means starts the check with true.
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
                // Each connection reported by the base class repeats the check with false.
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
        } else if (id == R.id.tv_unfounded_setup) {
            DataCollectAgent.h("GINGER_TAP_EVENT_SETUP_NOT_FOUND_MI_SETUP_PAGE_NOT_FOUND_MI_SETUP_BUTTON");
            // The help screen opens without finishing this one, so going back returns here.
            Intent intent = new Intent(ConnectWifiErrorActivity.this, InstallHelpWifiActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_go_to_system_set) {
            DataCollectAgent.h("GINGER_TAP_EVENT_SETUP_NOT_FOUND_MI_SETUP_PAGE_JUMP_BUTTON");
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), this.requestCode);
        }
        // Tracks every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setupTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_bar_title)).setText(getString(R.string.unconnect_mi_title));
    }

    private void initView() {
        connectWifiText = findViewById(R.id.tv_connect_wifi);
        connectWifiTipsText = findViewById(R.id.tv_connect_wifi_tips);
        unfoundedSetupButton = findViewById(R.id.tv_unfounded_setup);
        goToSystemSetButton = findViewById(R.id.tv_go_to_system_set);
        String printerWifiName = getString(R.string.printer_wifi_name);
        // The name is inserted as a format argument, so its position depends on the localized text
        // and has to be looked up instead of being fixed.
        String text = getString(R.string.hcd_set_up_wifi_tips_txt, printerWifiName);
        // Relies on the formatted tips containing the name; the span covers its first occurrence,
        // so a 9-character name found at index 12 gives begin 12 and end 21.
        int begin = text.indexOf(printerWifiName);
        int end = begin + printerWifiName.length();
        SpannableString spannableString = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the name from taking the
        // highlight color.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.blue_highlight)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        connectWifiTipsText.setText(spannableString);
        unfoundedSetupButton.setOnClickListener(new DelayedClickListener(this));
        goToSystemSetButton.setOnClickListener(new DelayedClickListener(this));
    }
}
