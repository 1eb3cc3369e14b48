/*
 * Shows reset instructions for a device model in a WebView and, once the user confirms reading
 * them, checks the environment before moving on to manual discovery. The model comes from the
 * intent built by createIntent; it is passed into the page query and on to
 * ManualDiscoverDeviceActivity. A tap on next runs a chain: location permission first, then Wi-Fi
 * must be on, then Bluetooth must be on. Each unmet check opens a settings dialog and stops, so
 * the user has to tap next again.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.common_config.permission.SystemSetDialog;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.xiaomi.BaseWifiConfigActivity;
import com.gallanor.foundation.listener.DelayedClickListener;

@Route(path = "/connect_device/DeviceResetActivity")
public class DeviceResetActivity extends BaseWifiConfigActivity implements View.OnClickListener {

    private WebView webView;
    private CheckBox readConfirmBox;
    private Button nextButton;
    private String deviceModel;

    private WifiManager wifiManager;

    /**
     * Pairs with initData, which reads the model back under the same extra key.
     */
    public static Intent createIntent(Context context, String deviceModel) {
        Intent intent = new Intent(context, DeviceResetActivity.class);
        intent.putExtra("intent_key_share_device_model", deviceModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_reset);
        initTitleBar();
        initView();
        initData();

        // Only read once next is tapped, in checkEnvironmentAndNext.
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
    }

    private void initData() {
        deviceModel = getIntent().getStringExtra("intent_key_share_device_model");
        // The page address carries the model and a fixed language value of zh.
        webView.loadUrl("https://static.example/h5/lager/html/deviceReset.html?model=" + deviceModel
                + "&language=zh");
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView tvTitle = findViewById(R.id.title_bar_title);
        tvTitle.setText(R.string.reset_network_title);
        View ivBack = findViewById(R.id.title_bar_return);
        ivBack.setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        webView = findViewById(R.id.webview);
        readConfirmBox = findViewById(R.id.read_confirm);
        nextButton = findViewById(R.id.next_btn);
        nextButton.setOnClickListener(new DelayedClickListener(this));

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page; wide viewport together with
        // overview mode lets the page fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);

        // The next button follows the checkbox and is enabled only while it is checked.
        readConfirmBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
    }


    private void requestPermissionAndNext() {
        // Hands checkEnvironmentAndNext to EasyPermissionUtil as the callback for the location
        // permission request.
        EasyPermissionUtil.requestLocationPermission(this, () -> checkEnvironmentAndNext());
    }

    private void checkEnvironmentAndNext() {
        // Wi-Fi is checked before Bluetooth; each failed check shows its settings dialog and
        // returns, leaving the user on this screen.
        if (!wifiManager.isWifiEnabled()) {
            SystemSetDialog.WLANDialog(this);
            return;
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            SystemSetDialog.bluetoothDialog(this);
            return;
        }
        // The analytics event is logged only when both radios are on, just before manual discovery
        // opens with the same model.
        DataCollectAgent.onEvent("HTHomeSpace_addPrinter_ResetWiFi_nextStep");
        startActivity(ManualDiscoverDeviceActivity.createIntent(this, deviceModel));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.next_btn) {
            requestPermissionAndNext();
        }
    }
}
