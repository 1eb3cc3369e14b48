/*
 * Lists printers found on the local network and binds the one the user taps. onCreate reads the
 * stored Wi-Fi notice flag, builds the title bar, list and dialog, and initialises SocketManager.
 * Each onResume then starts an IPP service browse unless the phone is on the device's own setup
 * network. Resolved services are kept in deviceMap by device name, and each change is copied into
 * the devices list shown by the adapter. A tap fills in the model, name and product id, completes
 * the device info, then binds it; onDestroy stops the browse.
 */
package com.gallanor.hcd.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.listener.DelayedItemClickListener;
import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.HcdDataCollect;
import com.gallanor.hcd.HcdFunctionAgent;
import com.gallanor.hcd.R;
import com.gallanor.hcd.activity.help.InstallHelpPrinterActivity;
import com.gallanor.hcd.adapter.WlanDiscoverAdapter;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.hiotservice.socket.SocketManager;
import com.gallanor.hiotservice.socket.WlanDiscoverCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class WlanDiscoverActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WlanDiscoverActivity";

    private LinearLayout wifiNoticeLayout;
    private RecyclerView printerListView;
    private WlanDiscoverAdapter deviceAdapter;
    private TextView installHelpView;
    private ImageView closeTipView;
    /**
     * Mirrors the stored "hcd_wifi_top_tip" preference; it becomes false, in memory and on disk,
     * once the user closes the notice.
     */
    private boolean showWifiTip;
    private SharedPreferencesHelper preferences;

    private LoadingDialog loadingDialog;

    /**
     * Replaced with a fresh list built from deviceMap on every change rather than edited in place,
     * so the adapter gets a new snapshot each time.
     */
    private ArrayList<GallanorDevice> devices = new ArrayList<>();
    /**
     * Keyed by device name, so two services reporting the same name appear as one row, and the
     * first one resolved is kept.
     */
    private HashMap<String, GallanorDevice> deviceMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_wlan_discover);

        preferences = new SharedPreferencesHelper("share_preferences_file");
        // The default of TRUE means the notice shows until the user has closed it once; the cast
        // is needed because get returns a plain object.
        showWifiTip = (Boolean) preferences.get("hcd_wifi_top_tip", Boolean.TRUE);

        initTitleBar();
        initView();

        // Runs in onCreate, so it happens before the first onResume starts discovery through the
        // same singleton.
        SocketManager.getInstance().init(ApplicationKt.getApplication());

        loadingDialog = new LoadingDialog(this);
        // Keeps the dialog up while binding runs, so the user cannot dismiss it by tapping outside
        // and tap another printer meanwhile.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleView = findViewById(R.id.title_bar_title);
        titleView.setText(getString(R.string.hcd_add_device_title, HcdController.getInstance().getDeviceName2()));
    }

    private void initView() {
        wifiNoticeLayout = findViewById(R.id.ll_wifi_notice);
        if (showWifiTip) {
            wifiNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            wifiNoticeLayout.setVisibility(View.GONE);
        }

        closeTipView = findViewById(R.id.iv_close_tip);
        closeTipView.setOnClickListener(new DelayedClickListener(this));

        installHelpView = findViewById(R.id.tv_install_help);
        installHelpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        installHelpView.getPaint().setAntiAlias(true);//抗锯齿
        installHelpView.setOnClickListener(this);

        printerListView = findViewById(R.id.rv_printer_list);
        deviceAdapter = new WlanDiscoverAdapter(R.layout.hcd_layout_discover_printer_item);
        deviceAdapter.setOnItemClickListener(new DelayedItemClickListener(new DelayedItemClickListener.onDelayItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shown before the async work starts; each of the three result branches below
                // dismisses it.
                loadingDialog.show();
                HcdDataCollect.recordTapEvent("TAP_EVENT_CONFIG_CHOOSE_PRINTER");
                GallanorDevice device = deviceAdapter.getItem(position);
                // Model and name come from the controller and overwrite whatever discovery
                // reported for this entry.
                device.setModel(HcdController.getInstance().getModel());
                device.setDeviceName(HcdController.getInstance().getDeviceName2());
                PluginItemModel plugin = RouterUtil.getPluginService().findPluginByModel(device.getModel());
                // Stays 0 when the plugin's pid is not numeric: "123" gives 123, while "abc" is
                // caught and leaves 0.
                int productId = 0;
                try {
                    productId = Integer.parseInt(plugin.getPid());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                device.setPid(productId);

                // The result handlers touch the dialog and toasts, so each one posts its work to
                // the UI thread.
                HcdFunctionAgent.createFunctionPvd().completeDeviceInfo(device, new Callback<GallanorDevice>() {
                    @Override
                    public void onSuccess(GallanorDevice device) {
                        // Both bind outcomes count as an added device: each shows the same toast
                        // and reports success with the device serialised as JSON. A bind failure
                        // is only logged.
                        HpDeviceManager.getInstance().bindDevice(device, new CommonCallback() {
                            @Override
                            public void onFailed(int code, String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.e(TAG, "bindDevice:设备添加成功,绑定失败:" + code + msg);
                                        loadingDialog.dismiss();
                                        showToast(getString(R.string.toast_add_device));
                                        HcdController.getInstance().invokeCompleted(WlanDiscoverActivity.this, new ConnectDeviceResultEntity(true, new Gson().toJson(device)));
                                    }
                                });
                            }

                            @Override
                            public void onSucceed() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        showToast(getString(R.string.toast_add_device));
                                        HcdController.getInstance().invokeCompleted(WlanDiscoverActivity.this, new ConnectDeviceResultEntity(true, new Gson().toJson(device)));
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onFailed(String msg) {
                        // Only a failure to complete the device info shows the failure toast. It
                        // does not call invokeCompleted, so the user stays on the list and can
                        // pick again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.e(TAG, "getMac->onFailed:" + msg);
                                loadingDialog.dismiss();
                                showToast(R.string.toast_add_device_fail);
                            }
                        });

                    }
                });


            }
        }));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        printerListView.setLayoutManager(layoutManager);
        printerListView.setAdapter(deviceAdapter);
    }

    private void startDiscovery() {
        // Returns before registering any callbacks, so while on the device's setup network the
        // list keeps whatever it already showed.
        if (WifiStateUtil.isConnectedToDevice()) {
            LogUtils.w(TAG, "当前连接的是打印机set up wifi");
            return;
        }

        // Browses the "_ipp._tcp." service type for the configured product; results reach the list
        // only through onServiceResolved and onServiceLost.
        SocketManager.getInstance().startDiscoveryByProduct(HcdController.getInstance().getConfig().getProduct(), "_ipp._tcp.",
                new String[]{"76786"}, new WlanDiscoverCallback() {
                    @Override
                    public void onDiscoveryStarted() {
                        LogUtils.d(TAG, "onDiscoveryStarted: ");
                    }

                    @Override
                    public void onDiscoveryStopped(String serviceType) {
                        LogUtils.d(TAG, "onDiscoveryStopped: ");
                    }

                    @Override
                    public void onServiceFound(GallanorDevice deviceInfo) {
                        // A found service is only logged; it is added to the list once it
                        // resolves.
                        LogUtils.d(TAG, "onServiceFound: ");

                    }

                    @Override
                    public void onServiceLost(GallanorDevice deviceInfo) {
                        LogUtils.d(TAG, "onServiceLost: ");

                        // Names not in the map are ignored, so a loss for a device that never
                        // resolved leaves the list unchanged.
                        String name = deviceInfo.getDeviceName();
                        if(deviceMap.containsKey(name)){
                            deviceMap.remove(name);
                        }else{
                            return;
                        }

                        devices.remove(deviceInfo);
                        Collection<GallanorDevice> collection = deviceMap.values();
                        // Rebuilt from the remaining map values, so row order follows HashMap
                        // iteration, not discovery order.
                        devices = new ArrayList<>(collection);

                        updateAdapterList();
                    }

                    @Override
                    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                        LogUtils.d(TAG, "onStartDiscoveryFailed: ");
                    }

                    @Override
                    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                        LogUtils.d(TAG, "onStopDiscoveryFailed: ");
                    }

                    @Override
                    public void onServiceResolved(GallanorDevice deviceInfo) {
                        LogUtils.d(TAG, "onServiceResolved: ");

                        String name = deviceInfo.getDeviceName();
                        // A name already in the map returns early, so a later resolve of the same
                        // name does not refresh the stored device or the list.
                        if(!deviceMap.containsKey(name)){
                            deviceMap.put(name, deviceInfo);
                        }else{
                            return;
                        }

                        Collection<GallanorDevice> collection = deviceMap.values();
                        devices = new ArrayList<>(collection);
                        updateAdapterList();

                    }

                    @Override
                    public void onResolveFailed(GallanorDevice deviceInfo, int errorCode) {
                        LogUtils.d(TAG, "onResolveFailed: ");
                    }
                });
    }

    /**
     * Adapter changes must happen on the main thread, so discovery callbacks route list updates
     * through here.
     */
    private void updateAdapterList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the devices field when the runnable runs, so it shows whichever list is
                // newest at that moment.
                deviceAdapter.setList(devices);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume with nothing stopping it in onPause, so the browse keeps running
        // in the background until onDestroy.
        startDiscovery();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the browse that onResume started.
        SocketManager.getInstance().stopDiscovery();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_install_help) {
            // Opens the help page for users whose printer does not appear in the list.
            HcdDataCollect.recordTapEvent("TAP_EVENT_OOBE_NOT_FOUND_PRINTER");
            Intent installIntent = new Intent(WlanDiscoverActivity.this, InstallHelpPrinterActivity.class);
            startActivity(installIntent);
        } else if (v.getId() == R.id.iv_close_tip) {
            showWifiTip = false;
            // Saved as false, so the next onCreate hides the notice from the start.
            preferences.put("hcd_wifi_top_tip", Boolean.FALSE);
            wifiNoticeLayout.setVisibility(View.GONE);
        }
    }
}
