/*
 * Lists scan devices found by DeviceDiscovery and opens ICScanningActivity for the one the user
 * taps. A toggle starts and stops discovery. The listener adds found devices to the adapter,
 * removes lost ones, and refreshes the count after every event. The tapped device is published
 * through the static selectedDevice field, because the launch intent carries no extras.
 */
package com.mi.print.activity.iccard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import scan.sdk.device.core.api.ScanDevice;
import scan.sdk.device.core.api.discovery.DeviceDiscovery;

import com.chad.library.a.a.a_2;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.activity.scan.adapter.ScanDeviceAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScannerBrowsingActivity extends BaseActivity {

    private RecyclerView deviceList;
    private ScanDeviceAdapter deviceAdapter;
    private TextView countText;
    private CompoundButton scanToggle;
    private DeviceDiscovery scanner;
    private ScanDevice selectedItem;
    /**
     * Static, so it outlives this activity. It is overwritten on every tap and never cleared here.
     */
    public static ScanDevice selectedDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_device);
        observeCalibrationEvent();
        // The toggle listener reads scanner only when the toggle is checked, which cannot happen
        // before onCreate returns, so creating it after the views are set up is enough.
        this.scanner = new DeviceDiscovery(this.getActivity());
    }

    @Override
    public void onDestroy() {
        // Discovery runs only while the toggle is checked, so it is stopped only in that case.
        if (scanToggle != null && scanToggle.isChecked()) {
            scanner.stopDiscovery();
        }
        super.onDestroy();
    }

    private void observeCalibrationEvent() {
        this.countText = getActivity().findViewById(R.id.countText);
        deviceList = getActivity().findViewById(R.id.deviceList);
        this.deviceAdapter = new ScanDeviceAdapter(R.layout.scan_device_list_item);
        this.deviceAdapter.a(new a_2.g_2() {
            @Override
            public void a(a_2 adapter, View view, int position) {
                selectedItem = (ScanDevice) deviceAdapter.getItem(position);
                selectedDevice = selectedItem;
                // No intent extras are passed; the device travels through selectedDevice instead.
                startActivityByName((Intent) null, ICScanningActivity.class.getName());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceList.setLayoutManager(layoutManager);
        deviceList.setAdapter(this.deviceAdapter);
        scanToggle = this.getActivity().findViewById(R.id.toggleScan);
        scanToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Clearing the list before restarting drops devices from an earlier run, and
                    // the count then shows 0 until results arrive.
                    deviceAdapter.a((Collection) new ArrayList());
                    resetOobeState();
                    scanner.startDiscovery(deviceListener);
                } else {
                    scanner.stopDiscovery();
                }
            }
        });
    }

    private void resetOobeState() {
        // The count always comes from the adapter list size; for example, three devices found
        // shows 3.
        countText.setText("搜索到的扫描设备数量:" + String.valueOf(this.deviceAdapter.a().size()));
    }

    private DeviceDiscovery.Listener deviceListener = new DeviceDiscovery.Listener() {
        @Override
        public void onDeviceFound(ScanDevice device) {
            if (deviceAdapter != null) {
                deviceAdapter.a(device);
            }
            resetOobeState();
        }

        @Override
        public void onDeviceLost(ScanDevice device) {
            if (deviceAdapter != null) {
                List<ScanDevice> list = deviceAdapter.a();
                // Removal goes by the position indexOf returns, so it depends on ScanDevice
                // equality. A device not in the list is ignored, but the count is still refreshed.
                if (list.contains(device)) {
                    deviceAdapter.c(list.indexOf(device));
                }
            }
            resetOobeState();
        }
    };
}
