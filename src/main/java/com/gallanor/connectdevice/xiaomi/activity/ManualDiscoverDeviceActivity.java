/*
 * Scans for nearby devices of one model, taken from the launching intent, and moves on as soon as
 * the scan results contain a match. onCreate reads the model and builds two fragments, a scanning
 * view at index 0 and a device list at index 1, then starts the scan with deviceHandler. Each
 * successful callback dedupes and filters the reported devices on the UI thread. One match stops
 * the scan and opens WifiHistoryActivity for that device, several matches stop it and switch to
 * the list, and none leaves scanning on. showScanFailedDialog stops scanning and offers to cancel
 * or rescan.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.xiaomi.BaseWifiConfigActivity;
import com.gallanor.connectdevice.xiaomi.fragment.AllDeviceFragment;
import com.gallanor.connectdevice.xiaomi.fragment.ManualDiscoverFragment;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ManualDiscoverDeviceActivity extends BaseWifiConfigActivity implements View.OnClickListener {

    /**
     * Model the scan keeps; filterDevices drops devices with any other model.
     */
    private String deviceModel;
    private MiDeviceManager deviceManager;

    /**
     * Result of the latest filtering; each callback replaces it instead of appending to it.
     */
    private List<AbstractDevice> devices = new ArrayList<>();
    private ManualDiscoverFragment discoverFragment;
    private AllDeviceFragment allDeviceFragment;

    /**
     * Callback for scan results; work that touches fragments or starts activities is posted
     * through runOnUiThread.
     */
    private DeviceManager.DeviceHandler deviceHandler = new DeviceManager.DeviceHandler() {
        @Override
        public void onSucceed(List<AbstractDevice> deviceList) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    devices.clear();
                    // The count checked below reflects only this callback's deviceList, since the
                    // list is rebuilt from it each time.
                    devices = filterDevices(deviceList);
                    discoverFragment.updateHasDevices(devices);
                    // Zero matches leave the scan running and the scanning fragment visible, so a
                    // later callback can still move on.
                    if (devices.size() == 1) {
                        // 如果检测到一台设备则结束扫描, 直接进入下一页
                        deviceManager.stopScan2();
                        AbstractDevice device = devices.get(0);
                        startActivity(WifiHistoryActivity.newIntent(ManualDiscoverDeviceActivity.this, device));
                        finish();
                    } else if (devices.size() > 1) {
                        // 如果检测到多台设备, 则结束扫描, 跳转设备列表页
                        deviceManager.stopScan2();
                        allDeviceFragment.setDevices(devices);
                        // Index 1 is the device list fragment, matching the add order in
                        // initFragments.
                        showFragment(1);
                    }

                }
            });

        }

        @Override
        public void onFailed(int errorCode, String msg) {

        }
    };

    public static Intent createIntent(Context context, String deviceModel) {
        Intent inIntent = new Intent(context, ManualDiscoverDeviceActivity.class);
        inIntent.putExtra("intent_key_share_device_model", deviceModel);
        return inIntent;
    }

    /**
     * Keeps the first device seen for each address, then keeps it only if its model equals
     * deviceModel. Example: A(addr1, M), B(addr1, M), C(addr2, N) with deviceModel M gives [A]; B
     * is dropped as a repeated address and C by model. An address is recorded even when its first
     * device has the wrong model, so later devices at that address are skipped as well.
     */
    private List<AbstractDevice> filterDevices(List<AbstractDevice> devices) {
        List<AbstractDevice> list = new ArrayList<>();
        Set<String> addressSet = new HashSet<>();
        for (AbstractDevice device : devices) {
            // 判断Address是否存在
            if (addressSet.add(device.getAddress())) {
                // 判断是否为所需要的机型
                if (device.getDeviceModel().equals(deviceModel)) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    /**
     * Fragment indices follow the add order: 0 is the scanning view shown first, 1 is the device
     * list.
     */
    private void initFragments() {
        setFragmentContainer(R.id.fragment_layout);
        discoverFragment = addFragment(ManualDiscoverFragment.class);
        allDeviceFragment = addFragment(AllDeviceFragment.class);
        showFragment(0);
    }

    private void initTitleBar() {
        View titleBar = findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        TextView view = findViewById(R.id.title_bar_title);
        view.setText(R.string.scan_device);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    /**
     * Stops the scan before showing a dialog that cannot be dismissed by touch or back. Cancel
     * leaves through onBackPressed, while rescan restarts the same handler and resumes the
     * scanning animation.
     */
    public void showScanFailedDialog() {
        deviceManager.stopScan2();
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.discover_device_failed))
                .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setPositive(getString(R.string.re_scan_device), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deviceManager.startScan(deviceHandler);
                        discoverFragment.resumeAnimation();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    /**
     * Every exit path stops the scan first, including the title bar arrow and the failure dialog's
     * cancel button.
     */
    @Override
    public void onBackPressed() {
        deviceManager.stopScan2();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_discover_device);
        // Read before scanning starts because filterDevices compares against it.
        deviceModel = getIntent().getStringExtra("intent_key_share_device_model");
        initTitleBar();
        deviceManager = MiDeviceManager.getInstance();
        // Fragments exist before the scan begins, so the handler can update them as soon as
        // results arrive.
        initFragments();
        startScan();
    }

    private void startScan() {
        deviceManager.startScan(deviceHandler);
    }

    public void showFragment(int index) {
        changeFragment(index);
    }
}
