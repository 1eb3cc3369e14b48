/*
 * Lists printers found by network service discovery on the phone's current Wi-Fi and lets the user
 * pick one to bind. Resolved and lost services update a map keyed by device name, and the list the
 * adapter shows is rebuilt from that map. A tap rewrites the device's identity fields from a
 * plugin entry, fetches the serial number from the printer's host, binds the device, and reports
 * completion to the controller. A broadcast receiver restarts discovery whenever Wi-Fi connects. A
 * dismissible notice's visibility is persisted in shared preferences.
 */
package com.gallanor.awc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.GingerAwcController;
import com.gallanor.awc.R;
import com.gallanor.awc.activity.help.InstallHelpPrinterActivity;
import com.gallanor.awc.adapter.WlanDiscoverAdapter;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.activity.net.WlanDiscoverCallback;
import com.gallanor.ginger.activity.net.WlanDiscoverManager;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.hp.sdd.wifisetup.awc.WifiUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class WlanDiscoverActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "WlanDiscoverActivity";
    /**
     * Always a fresh copy of devicesByName's values, so its order follows the hash map's iteration
     * order, not discovery order.
     */
    private ArrayList<GallanorDevice> devices = new ArrayList<>();
    /**
     * Holds the source of truth for the list: one device per name, with the first resolved device
     * under a name kept.
     */
    private HashMap<String, GallanorDevice> devicesByName = new HashMap<>();

    private RecyclerView printerRecyclerView;
    private WlanDiscoverAdapter printerAdapter;

    private TextView tvInstallHelp;

    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Read from preferences in onCreate before initView uses it, and cleared when the notice's
     * close icon is tapped.
     */
    private boolean showWifiTopTip;

    private LinearLayout wifiNoticeLayout;

    private ImageView closeTipView;

    /**
     * Only onConnected acts; every connect broadcast calls startWlanDiscovery again, which re-runs
     * init and startDiscovery on the manager.
     */
    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onDisabled() {

        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
            startWlanDiscovery();
        }
    };

    /**
     * 启动wlan零配置设备搜索
     */
    private void startWlanDiscovery(){
        // A null router address (from a null context) fails the equality check, so discovery still
        // starts.
        String router = getCurrentRouterIp(this);
        // Gateway equal to the printer's setup-network address means the phone is on the printer's
        // own setup Wi-Fi, where discovery is skipped and only a log line is written.
        if ("192.168.223.1".equals(router)){
            LogUtils.d("当前连接的是打印机set up wifi");
        }else{
            WlanDiscoverManager.getInstance().init(this);
            WlanDiscoverManager.getInstance().startDiscovery(new WlanDiscoverCallback() {
                @Override
                public void onDiscoveryStarted() {
                    LogUtils.d("onDiscoveryStarted: ");
                }

                @Override
                public void onServiceFound(NsdServiceInfo info) {
                    LogUtils.d("onServiceFound: ");
                }

                @Override
                public void onServiceLost(GallanorDevice device) {
                    LogUtils.d(TAG,"onServiceLost: ");
                    String deviceName = device.getDeviceName();
                    // A lost device is matched by name only, so a loss for a name never resolved
                    // here is ignored.
                    if(devicesByName.containsKey(deviceName)){
                        devicesByName.remove(deviceName);
                        devices.remove(device);
                        Collection<GallanorDevice> collection = devicesByName.values();
                        // The list is replaced with a new copy of the map's values, and the
                        // adapter then gets this new list.
                        devices = new ArrayList<>(collection);
                        refreshPrinterList();
                    }
                }

                @Override
                public void onDiscoveryStopped(String serviceType) {
                    LogUtils.d("onDiscoveryStopped: ");
                }

                @Override
                public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                    LogUtils.d(TAG,"onStartDiscoveryFailed: ");
                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                    LogUtils.d(TAG,"onStopDiscoveryFailed: ");
                }

                @Override
                public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                    LogUtils.d(TAG,"onResolveFailed: ");
                }

                @Override
                public void onServiceResolved(GallanorDevice device) {
                    LogUtils.d(TAG,"onServiceResolved: ");
                    String deviceName = device.getDeviceName();
                    // A second resolve with an existing name is ignored, even if its host differs,
                    // so the first entry stays until a loss removes it.
                    if(!devicesByName.containsKey(deviceName)){
                        devicesByName.put(deviceName,device);
                        Collection<GallanorDevice> collection = devicesByName.values();
                        devices = new ArrayList<>(collection);
                        refreshPrinterList();
                    }
                }
            });
        }
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.add_ginger_device_title);
    }

    private void initView() {
        wifiNoticeLayout = findViewById(R.id.ll_wifi_notice);
        // The notice starts visible unless a previous tap on the close icon stored false under the
        // preference key.
        if (showWifiTopTip){
            wifiNoticeLayout.setVisibility(View.VISIBLE);
        }else {
            wifiNoticeLayout.setVisibility(View.GONE);
        }
        closeTipView = findViewById(R.id.iv_close_tip);
        // The close icon's clicks reach this activity's onClick through the listener wrapper,
        // where the iv_close_tip branch handles them.
        closeTipView.setOnClickListener(new DelayedClickListener(this));

        tvInstallHelp = findViewById(R.id.tv_install_help);//安装帮助文字
        tvInstallHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvInstallHelp.getPaint().setAntiAlias(true);
        tvInstallHelp.setOnClickListener(this);

        printerRecyclerView = findViewById(R.id.rv_printer_list);
        printerAdapter = new WlanDiscoverAdapter(R.layout.layout_discover_printer_item);
        printerAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // loadingDialog is assigned at the end of onCreate, after initView, so it already
                // exists when any item can be tapped.
                loadingDialog.show();
                MobclickAgentUtils.logTapEvent(WlanDiscoverActivity.this,"GINGER_TAP_EVENT_CONFIG_CHOOSE_PRINTER");

                // The discovered item is overwritten with the model, name and pid of the plugin
                // found for "gallanor.printer.ginger" before binding.
                PluginItemModel pluginItemModel = RouterUtil.getPluginService().findPluginByModel("gallanor.printer.ginger");
                GallanorDevice device = printerAdapter.getItem(position);
                device.setModel(pluginItemModel.getModel());
                device.setDeviceName(pluginItemModel.getDeviceName());
                // The MAC address is upper-cased before binding, for example "a1:b2" becomes
                // "A1:B2".
                device.setMac(device.getMac().toUpperCase());
                // pid stays 0 when the plugin's pid text is not a number, for example "abc".
                Integer pid = 0;
                try {
                    pid = Integer.parseInt(pluginItemModel.getPid());
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                device.setPid(pid);

                //调用网络接口获取sn，绑定设备
                HpInterfaceUtils.getProductConfig(device.getHostName(), new com.gallanor.network.base.Callback<HpProductConfigEntity>() {
                    @Override
                    public void onSuccess(HpProductConfigEntity hpProductConfigEntity) {
                        // On success the serial number from the product configuration is stored
                        // before binding.
                        device.setSn(hpProductConfigEntity.getSerialNum());
                        bindDevice(device);
                    }
                    @Override
                    public void onFailed(String errorMessage) {
                        LogUtils.e("获取sn失败:"+errorMessage);
                        // A failed fetch still binds, using an empty serial number.
                        device.setSn("");
                        bindDevice(device);
                    }
                });

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        printerRecyclerView.setLayoutManager(linearLayoutManager);
        printerRecyclerView.setAdapter(printerAdapter);

    }

    //绑定设备
    private void bindDevice(GallanorDevice device) {
        // Success and failure take the same UI-thread path: the dialog is dismissed, the same
        // toast is shown, and the controller is notified with a true flag and the device as JSON.
        HpDeviceManager.getInstance().bindDevice(device, new CommonCallback() {
            @Override
            public void onSucceed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        showToast(getString(R.string.toast_add_device));
                        GingerAwcController.getInstance().notifyCompleted( WlanDiscoverActivity.this, new ConnectDeviceResultEntity(true, new Gson().toJson(device)));
                    }
                });
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LogUtils.e("bindDevice:" + errorCode + errorMessage);
                LogUtils.e("设备添加成功,绑定失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        showToast(getString(R.string.toast_add_device));
                        GingerAwcController.getInstance().notifyCompleted( WlanDiscoverActivity.this, new ConnectDeviceResultEntity(true, new Gson().toJson(device)));
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_install_help) {
            MobclickAgentUtils.logTapEvent(this,"GINGER_TAP_EVENT_OOBE_NOT_FOUND_PRINTER");
            Intent intent = new Intent(WlanDiscoverActivity.this, InstallHelpPrinterActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_close_tip) {
            showWifiTopTip = false;
            // Persisting false makes later onCreate calls start with the notice hidden.
            sharedPreferencesHelper.put("hcd_wifi_top_tip",false);
            wifiNoticeLayout.setVisibility(View.GONE);
        }
    }

    //获取网关
    private String getCurrentRouterIp(Context context) {
        String router = null;
        if (context != null) {
            router = WifiUtils.getRouterIpAddress(context);
        }
        return router;
    }

    private LoadingDialog loadingDialog;

    private WifiReceiver wifiReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wlan_discover);

        sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        // Defaults to true, so the notice shows until the user closes it once.
        showWifiTopTip = (boolean) sharedPreferencesHelper.get("hcd_wifi_top_tip",true);

        initTitleBar();
        initView();
        // Discovery starts once here directly; the receiver registered below starts it again on
        // each later connect broadcast.
        startWlanDiscovery();

        //动态注册广播
        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("networkInfo");
        // Paired with unregisterReceiver in onDestroy; registration happens only in onCreate.
        registerReceiver(wifiReceiver,intentFilter);

        loadingDialog = new LoadingDialog(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
        // Stops the shared manager's discovery when this screen is destroyed.
        WlanDiscoverManager.getInstance().stopDiscovery();
    }

    //把搜索到的打印机列表展示
    private void refreshPrinterList() {
        // Discovery callbacks may arrive off the main thread, so the adapter update is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                printerAdapter.setList(devices);
            }
        });
    }
}
