/*
 * Lists devices from MiDeviceManager in a RecyclerView and routes each tap by connection type. The
 * cloud device list is loaded on every onResume and from a button; a local scan is started and
 * stopped from two buttons, and scanning is also stopped in onPause. Both loads clear the adapter,
 * show a loading dialog, and on success replace the list on the UI thread before dismissing the
 * dialog; on failure they only dismiss it. A tapped WAN device opens a test screen for one model,
 * and a WiFi device starts cloud configuration.
 */
package com.gallanor.debug.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.test.RmyTestActivity;
import com.gallanor.debug.adapter.DeviceListAdapter;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.api.IConfigHandler;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.ConnectionType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DeviceListActivity extends BaseActivity {

    private static final String TAG = "DeviceListActivity";

    private Button startScanButton;
    private Button stopScanButton;
    private Button remoteDevicesButton;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    /**
     * Singleton fetched in onCreate, before initView wires buttons that use it and before onResume
     * first loads.
     */
    private MiDeviceManager deviceManager;
    private DeviceListAdapter adapter;

    /**
     * handle device click event
     *
     * @param device device
     */
    private void handleDeviceConnection(AbstractDevice device) {
        // Devices with a connection type other than MIOT_WAN or MIOT_WIFI are ignored on tap.
        ConnectionType connectionType = device.getConnectionType();

        if (connectionType == ConnectionType.MIOT_WAN) {
            openDeviceTest(device);
        } else if (connectionType == ConnectionType.MIOT_WIFI) {
            configureWifiDevice(device);
        }
    }

    private void configureWifiDevice(AbstractDevice device) {
        // configure the device
        deviceManager.connectToCloud2(device, new IConfigHandler() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onFailed(int errCode, String errMsg) throws RemoteException {

            }

            @Override
            public void onSucceed(String s) throws RemoteException {

            }
        });
    }

    /**
     * load remote device list
     */
    private void loadRemoteDevices() {
        // Clearing and refreshing first removes stale rows while the new list loads.
        this.adapter.getData().clear();
        this.adapter.notifyDataSetChanged();

        this.loadingDialog.show();
        // On success the update is posted with runOnUiThread so the adapter changes on the main
        // thread; on failure the list stays empty and only the dialog closes.
        this.deviceManager.getRemoteAllDeviceList2(new DeviceManager.DeviceHandler() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSucceed(List<AbstractDevice> devices) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the adapter's whole data set with the returned list.
                        adapter.setNewData(devices);
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }

    private void openDeviceTest(AbstractDevice device) {
        // Only the "gallanor.printer.rmy" model has a test screen; any other model shows a toast
        // instead.
        if (device.getDeviceModel().equals("gallanor.printer.rmy")) {
            Intent intent = new Intent(DeviceListActivity.this, RmyTestActivity.class);
            // The device object travels to the test screen as an intent extra under the key
            // "device".
            intent.putExtra("device", device);
            startActivity(intent);
        } else {
            showToast("暂不支持此设备类型");
        }
    }

    /**
     * setup title bar
     */
    private void initTitleBar() {
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.device_list_title);
        // The title bar's return button behaves like the system back action.
        findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * initiate listview
     */
    private void initView() {
        this.recyclerView = findViewById(R.id.rv_devices);
        // Each row is inflated from item_device.
        this.adapter = new DeviceListAdapter(R.layout.item_device);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is null-checked before routing the tap to handleDeviceConnection.
                AbstractDevice device = (AbstractDevice) adapter.getItem(position);
                if (device != null) {
                    // handle click event
                    handleDeviceConnection(device);
                }
            }
        });

        this.remoteDevicesButton = findViewById(R.id.btn_get_remote_devices);
        this.remoteDevicesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadRemoteDevices();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        this.startScanButton = findViewById(R.id.btn_start_scan);
        this.startScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same clear, show, replace-on-UI-thread sequence as loadRemoteDevices, but fed by
                // a local scan.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();

                loadingDialog.show();
                deviceManager.startScan(new DeviceManager.DeviceHandler() {
                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSucceed(List<AbstractDevice> devices) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setNewData(devices);
                                loadingDialog.dismiss();
                            }
                        });
                    }
                });

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        this.stopScanButton = findViewById(R.id.btn_stop_scan);
        this.stopScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Stops scanning; rows already shown are left in place.
                deviceManager.stopScan2();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);

        // Obtained before initTitleBar and initView so the button listeners find it set.
        this.deviceManager = MiDeviceManager.getInstance();
        this.loadingDialog = new LoadingDialog(this);

        initTitleBar();
        initView();
    }

    @Override
    protected void onPause() {
        // Stopping the scan here pairs with onResume, which reloads the list whenever the screen
        // returns.
        super.onPause();

        // stop scan device
        this.deviceManager.stopScan2();
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return, so a fresh cloud list replaces any earlier scan
        // results.
        super.onResume();
        // get remote devices
        loadRemoteDevices();
    }
}
