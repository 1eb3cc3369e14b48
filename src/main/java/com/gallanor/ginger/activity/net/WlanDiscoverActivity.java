/*
 * Lists network printers found by service discovery and binds the one the user taps. onCreate sets
 * up the title bar and list, starts discovery through the WlanDiscoverManager singleton, and
 * registers a Wi-Fi receiver built around wifiStateListener, whose connect event starts discovery
 * again. Resolved devices are kept in deviceMap keyed by device name, and deviceList is rebuilt
 * from its values and handed to the adapter on the UI thread after each add or loss. Tapping a row
 * fills in plugin model data, fetches the serial number from the printer's host, then binds the
 * device and returns it to the caller as a JSON result.
 */
package com.gallanor.ginger.activity.net;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gallanor.common_config.api.ConnectDeviceApi;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.gallanor.ginger.activity.net.adapter.WlanDiscoverAdapter;
import com.gallanor.ginger.activity.net.help.InstallHelpPrinterActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.callback.CommonCallback;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.manager.HpDeviceManager;
import com.gallanor.network.base.Callback;
import com.hp.sdd.wifisetup.awc.WifiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class WlanDiscoverActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG5 = "WlanDiscoverActivity";
    private WifiReceiver wifiReceiver;
    private WlanDiscoverAdapter adapter;

    private RecyclerView printerListView;
    private TextView installHelpText;

    /**
     * Rebuilt from deviceMap's values on every change, so row order follows the HashMap and not
     * the order in which printers were found.
     */
    private ArrayList<GallanorDevice> deviceList = new ArrayList<>();
    /**
     * Keyed by device name, which the manager sets to the NSD service name; the first resolved
     * device for a name stays until that name is lost.
     */
    private HashMap<String, GallanorDevice> deviceMap = new HashMap<>();

    /**
     * Shown when a row is tapped and dismissed in both bindDevice callbacks; it is created last in
     * onCreate.
     */
    private LoadingDialog loadingDialog;

    private void initView() {
        installHelpText = activity().findViewById(R.id.tv_install_help);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // switched back on right after.
        installHelpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        installHelpText.getPaint().setAntiAlias(true);
        installHelpText.setOnClickListener(this);

        printerListView = activity().findViewById(R.id.rv_printer_list);
        adapter = new WlanDiscoverAdapter(R.layout.layout_discover_printer_item);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog stays up across the product-config request and the bind call and is
                // dismissed only inside bindDevice's callbacks.
                loadingDialog.show();
                MobclickAgentUtils.logTapEvent(WlanDiscoverActivity.this.activity(), "GINGER_TAP_EVENT_CONFIG_CHOOSE_PRINTER");
                // The plugin found by this fixed model string supplies the model, display name and
                // pid, which overwrite the values read from the printer's TXT record.
                PluginItemModel pluginItemModel = RouterUtil.getPluginService().findPluginByModel("gallanor.printer.ginger");
                GallanorDevice device = WlanDiscoverActivity.this.adapter.getItem(position);
                device.setModel(pluginItemModel.getModel());
                device.setDeviceName(pluginItemModel.getDeviceName());
                device.setMac(device.getMac().toUpperCase());//将mac地址字符串全部转成大写形式
                // pid stays 0 when the plugin's pid string is not a whole number, e.g. "abc"
                // leaves 0 while "123" gives 123.
                Integer pid = 0;
                try {
                    pid = Integer.parseInt(pluginItemModel.getPid());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                device.setPid(pid);

                // The serial number is requested from the printer's host address; either way the
                // device is then bound, with an empty serial when the request fails.
                HpInterfaceUtils.getProductConfig(device.getHostName(), new Callback<HpProductConfigEntity>() {
                    @Override
                    public void onSuccess(HpProductConfigEntity data) {
                        device.setSn(data.getSerialNum());
                        bindDevice(device);
                    }

                    @Override
                    public void onFailed(String reason) {
                        LogUtils.info("获取sn失败:" + reason);
                        device.setSn("");
                        bindDevice(device);
                    }
                });
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        printerListView.setLayoutManager(manager);
        printerListView.setAdapter(adapter);
    }

    /**
     * Both bind outcomes run the same UI step: dismiss the dialog, show the add-device toast and
     * hand the device, serialized with Gson, back through ConnectDeviceApi with a success flag of
     * true; a bind error is only logged.
     */
    private void bindDevice(final GallanorDevice device) {
        HpDeviceManager.getInstance().bindDevice(device, new CommonCallback() {
            @Override
            public void onSucceed() {
                // runOnUiThread runs the block at once when already on the main thread and
                // otherwise posts it, so dialog and toast work always happens on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        showToast(getString(R.string.toast_add_device));
                        ConnectDeviceResultEntity dataEntity = new ConnectDeviceResultEntity(true,
                                new Gson().toJson(device));
                        ConnectDeviceApi.moduleResult(WlanDiscoverActivity.this, dataEntity);
                    }
                });
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LogUtils.info("bindDevice:" + errCode  + errMsg);
                LogUtils.info("设备添加成功,绑定失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        showToast(getString(R.string.toast_add_device));
                        ConnectDeviceResultEntity dataEntity = new ConnectDeviceResultEntity(true,
                                new Gson().toJson(device));
                        ConnectDeviceApi.moduleResult(WlanDiscoverActivity.this, dataEntity);
                    }
                });
            }
        });
    }

    /**
     * Returns null when context is null; otherwise whatever WifiUtils reports as the phone's
     * current IP address.
     */
    private String getWifiAddress(Context context) {
        String selfIp = null;
        if (context != null) {
            selfIp = WifiUtils.getIpAddress(context);
        }
        return selfIp;
    }

    private void setupTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleText = activity().findViewById(R.id.title_bar_title);
        titleText.setText(R.string.home_Ginger_title);
    }

    /**
     * A null address from getWifiAddress does not equal the setup address, so discovery goes
     * ahead. init stops the discovery started by any earlier call before the new listener is
     * registered, so each Wi-Fi connect replaces the old session.
     */
    private void startDiscovery() {
        // 当前连接的是打印机的 set up wifi 时不进行服务发现
        if ("192.168.223.1".equals(getWifiAddress(this))) {
            LogUtils.debug("当前连接的是打印机set up wifi");
            return;
        }
        WlanDiscoverManager.getInstance().init(this);
        WlanDiscoverManager.getInstance().startDiscovery(new WlanDiscoverCallback() {
            @Override
            public void onDiscoveryStarted() {
                LogUtils.debug("onDiscoveryStarted: ");
            }

            @Override
            public void onDiscoveryStopped(String s) {
                LogUtils.debug("onDiscoveryStopped: ");
            }

            @Override
            public void onStartDiscoveryFailed(String s, int i) {
                LogUtils.debugWithTag(TAG5, "onStartDiscoveryFailed: ");
            }

            @Override
            public void onStopDiscoveryFailed(String s, int i) {
                LogUtils.debugWithTag(TAG5, "onStopDiscoveryFailed: ");
            }

            @Override
            public void onServiceFound(NsdServiceInfo nsdServiceInfo) {
                LogUtils.debug("onServiceFound: ");
            }

            @Override
            public void onServiceResolved(GallanorDevice gallanorDevice) {
                LogUtils.debugWithTag(TAG5, "onServiceResolved: ");
                String serviceName = gallanorDevice.getDeviceName();
                // A name already in the map is ignored, so repeat resolves do not duplicate rows;
                // resolving A, B, then A again gives two entries and two adapter updates.
                if (!deviceMap.containsKey(serviceName)) {
                    deviceMap.put(serviceName, gallanorDevice);
                    Collection<GallanorDevice> infoValues = deviceMap.values();
                    // A new list object is built each time instead of changing the list the
                    // adapter already holds.
                    deviceList = new ArrayList<>(infoValues);
                    updateAdapterList();
                }
            }

            @Override
            public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int i) {
                LogUtils.debugWithTag(TAG5, "onResolveFailed: ");
            }

            @Override
            public void onServiceLost(GallanorDevice gallanorDevice) {
                LogUtils.debugWithTag(TAG5, "onServiceLost: ");
                // A lost device is built from the bare service info, so it is matched by name and
                // not by object identity.
                String serviceName = gallanorDevice.getDeviceName();
                if (deviceMap.containsKey(serviceName)) {
                    deviceMap.remove(serviceName);
                    deviceList.remove(gallanorDevice);
                    Collection<GallanorDevice> infoValues = deviceMap.values();
                    deviceList = new ArrayList<>(infoValues);
                    updateAdapterList();
                }
            }
        });
    }

    /**
     * Only the connect event acts, restarting discovery; the other three events do nothing.
     */
    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onConnected() {
            startDiscovery();
        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onWifiDisabled() {

        }

        @Override
        public void onWifiEnabled() {

        }
    };

    /**
     * Keeps adapter changes on the main thread whichever thread the discovery callback ran on.
     */
    private void updateAdapterList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // deviceList is read when the block runs, so if two updates are queued both show
                // the latest list.
                adapter.setList(deviceList);
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Back closes the screen and the help link opens the install-help screen by class name;
        // the Sensors tracking call runs for every click, including ids that match neither branch.
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_install_help) {
            MobclickAgentUtils.logTapEvent(this.activity(), "GINGER_TAP_EVENT_OOBE_NOT_FOUND_PRINTER");
            startActivity(null, InstallHelpPrinterActivity.class.getName());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wlan_discover);

        setupTitleBar();
        // initView runs before startDiscovery so the adapter exists by the time resolved devices
        // arrive.
        initView();

        startDiscovery();

        //监听wifi
        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");  //监听wifi是开关变化的状态
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");        //监听wifi连接状态
        intentFilter.addAction("networkInfo");
        registerReceiver(wifiReceiver, intentFilter);

        // Created after discovery starts; it is first needed when a row is tapped.
        loadingDialog = new LoadingDialog(WlanDiscoverActivity.this);

    }
}
