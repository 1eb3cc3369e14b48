/*
 * Failure screen of Wi-Fi setup whose retry button returns to the Wi-Fi configuration step with
 * the same Wi-Fi entity, device and scan result it was started with. If the phone has no internet
 * access at retry, it shows a loading dialog, checks again three seconds later in handleMessage,
 * and either proceeds or offers the Wi-Fi settings. Back and the title-bar return both call
 * ActivityStack.backToBeforeActivity with DiscoverDeviceActivity instead of simply finishing.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.common.WifiUtils;
import com.gallanor.connectdevice.xiaomi.BaseWifiConfigActivity;
import com.gallanor.connectdevice.xiaomi.entity.WifiEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.lanvirel.common.abstractdevice.AbstractDevice;

public class ConfigDeviceFailureActivity extends BaseWifiConfigActivity implements View.OnClickListener {

    private final int retryMessageWhat = 1;
    private TextView retryButton;
    private LoadingDialog loadingDialog;

    private void openWifiConfiguration() {
        // Asks ActivityStack to finish any WifiConfigurationActivity before a new one is started,
        // and this screen finishes after starting it.
        ActivityStack.finishActivity(WifiConfigurationActivity.class);
        Intent intent = new Intent(this, WifiConfigurationActivity.class);
        // Passes on the extras this screen received, so the retry repeats with the same network,
        // device and scan result.
        intent.putExtra(EXTRA_WIFI_ENTITY, getWifiEntity());
        intent.putExtra(EXTRA_DEVICE, getDevice());
        intent.putExtra(EXTRA_SCAN_RESULT, getScanResult());
        startActivity(intent);
        finish();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView barTitle = findViewById(R.id.title_bar_title);
        barTitle.setText(getString(R.string.set_network_title));
        findViewById(R.id.title_bar_return).setVisibility(View.VISIBLE);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    private void initView() {
        retryButton = findViewById(R.id.tv_retry);
        // Retry goes through DelayedClickListener, which is given this activity as its listener.
        retryButton.setOnClickListener(new DelayedClickListener(this));
    }


    private void initExtras() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_device_failure);

        initExtras();
        initTitleBar();
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_retry) {
            if (!WifiUtils.hasInternetAccess(this)) {
                // 等待联网后再检查
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                loadingDialog.show();
                // Waits 3000 ms, three seconds, and hands what 1 to handleMessage below for a
                // second check.
                mHandler.sendEmptyMessageDelayed(1, 3000);
            } else {
                openWifiConfiguration();
            }
        } else if (id == R.id.title_bar_return) {
            ActivityStack.backToBeforeActivity(DiscoverDeviceActivity.class);
        }
    }

    /**
     * Overrides the default back so it does not just finish this screen.
     */
    @Override
    public void onBackPressed() {
        ActivityStack.backToBeforeActivity(DiscoverDeviceActivity.class);
    }

    private void showNetworkInvalidDialog() {
        // Shown when the second check still finds no internet; its positive button opens the Wi-Fi
        // settings and its negative one has no listener.
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.network_invalid_title))
                .setText(getString(R.string.network_invalid_msg))
                .setTextGravity(Gravity.LEFT)
                .setCancelable(false)
                .setPositive(getString(R.string.install_search_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WifiUtils.openWifiSettings(ConfigDeviceFailureActivity.this);
                    }
                })
                .setNegative(getString(R.string.button_cancel), null)
                .show();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    // Cleared so the next retry builds a new dialog.
                    loadingDialog = null;
                }
                // Second and last check: no further retry is scheduled, so a still-offline phone
                // gets the settings dialog instead.
                if (!WifiUtils.hasInternetAccess(this)) {
                    showNetworkInvalidDialog();
                } else {
                    openWifiConfiguration();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the Intent with the three extras that the retry later passes on to
     * WifiConfigurationActivity.
     */
    public static Intent createIntent(Context context, AbstractDevice device, WifiEntity wifiEntity, ScanResult scanResult) {
        Intent intent = new Intent(context, ConfigDeviceFailureActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_WIFI_ENTITY, wifiEntity);
        intent.putExtra(EXTRA_SCAN_RESULT, scanResult);
        return intent;
    }
}
