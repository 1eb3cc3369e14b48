/*
 * Lists printers found by network service discovery and lets the user pick one. onCreate binds the
 * views, calls startDiscovery and registers a WifiReceiver whose onConnected callback calls
 * startDiscovery again; onDestroy unregisters that receiver. startDiscovery is skipped while the
 * reported router address equals routerIp. Otherwise it starts the NsdDiscoverer singleton with a
 * listener that keeps servicesByName keyed by service name and rebuilds services from it on each
 * resolve or loss. refreshList hands the rebuilt list to the adapter on the UI thread, and tapping
 * an entry registers it with DeviceManager and opens MainActivity with the resulting PrinterInfo.
 */
package com.mi.print.activity.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.common.android.entity.DeviceInfo;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.utils.DeviceManager;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.Logger;
import com.mi.print.BaseActivity;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.WifiReceiver;
import com.mi.print.activity.net.adapter.PrinterListAdapter;
import com.mi.print.activity.net.help.InstallHelpPrinterActivity;
import com.mi.print.listener.WifiStateListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class WlanDiscoverActivity extends BaseActivity implements View.OnClickListener,
        View.OnLongClickListener {

    private TextView searchText;
    private TextView notFoundLink;
    private RecyclerView printerList;

    private PrinterListAdapter printerAdapter;
    /**
     * The same fixed address SelectWifiActivity checks for; while the phone reports it, discovery
     * is not started.
     */
    private String routerIp = "192.168.223.1";

    /**
     * Returns what f_2.a reports for the context, or null for a null context, in which case
     * startDiscovery goes ahead because routerIp never equals null.
     */
    private String getRouterIp(Context c) {
        String ip = null;
        if (c != null) {
            ip = com.hp.sdd.wifisetup.c.f_2.a(c);
        }

        return ip;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.noPrinterLink:
                EventTracker.logEvent(getActivity(), "GINGER_TAP_EVENT_OOBE_NOT_FOUND_PRINTER");
                navigateTo(null, InstallHelpPrinterActivity.class.getName());
                break;
            case R.id.searchText:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wlan_discover);

        TitleBarHelper.setup();

        observeCalibrationEvent();

        resetOobeState();

        startDiscovery();

        new Preferences(getActivity(), Preferences.DEFAULT_FILE_NAME);

        wifiReceiver = new WifiReceiver(wifiStateListener);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction("networkInfo");
        registerReceiver(wifiReceiver, mFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver is registered for the whole
        // activity lifetime.
        unregisterReceiver(wifiReceiver);
    }

    private long lastClickTime = 0;
    private int clickCount = 0;
    private WifiReceiver wifiReceiver;

    // counts long presses on the search text that follow each other within 50 seconds
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.searchText:
                long currentTime = System.currentTimeMillis();
                // For presses at T, T+30 s and T+90 s, clickCount becomes 0, 1 and 0; the first
                // press always resets because lastClickTime starts at 0.
                if (currentTime - lastClickTime < 50000) {
                    clickCount++;
                } else {
                    clickCount = 0;
                }
                lastClickTime = currentTime;
                break;
        }
        // Returning true consumes the long press, so the click listener does not also fire for it.
        return true;
    }

    private void observeCalibrationEvent() {
        TitleBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id
                .navigation_bar_container));
        getActivity().findViewById(R.id.backView).setOnClickListener(this);
        ((TextView) getActivity().findViewById(R.id.titleTextView)).setText(R.string.add_devices);
    }

    private void resetOobeState() {
        searchText = (TextView) getActivity().findViewById(R.id.searchText);
        searchText.setOnClickListener(this);
        searchText.setOnLongClickListener(this);

        notFoundLink = (TextView) getActivity().findViewById(R.id.noPrinterLink);
        notFoundLink.setOnClickListener(this);

        printerList = (RecyclerView) getActivity().findViewById(R.id.printerList);

        // Rows use item_net_printer; the cast in the tap handler relies on refreshList feeding the
        // adapter only NsdServiceInfo items.
        printerAdapter = new PrinterListAdapter(R.layout.item_net_printer);
        printerAdapter.a(new BaseQuickAdapter.g_2() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                EventTracker.logEvent(getActivity(), "GINGER_TAP_EVENT_CONFIG_CHOOSE_PRINTER");
                NsdServiceInfo nsdServiceInfo = (NsdServiceInfo) printerAdapter.getItem(position);

                // The DeviceInfo is built from the resolved service and registered, and
                // MainActivity gets the returned PrinterInfo under the same "intent_key_device"
                // key that InputIPActivity uses.
                DeviceInfo deviceInfo = new DeviceInfo(nsdServiceInfo);

                PrinterInfo device = DeviceManager.getInstance().addDevice(deviceInfo);

                Intent intent = new Intent(WlanDiscoverActivity.this, MainActivity.class);
                intent.putExtra("intent_key_device", device);
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        printerList.setLayoutManager(manager);
        printerList.setAdapter(printerAdapter);
    }

    private void startDiscovery() {
        String ip = getRouterIp(this);

        if (routerIp.equals(ip)) {
            Logger.log("当前连接的是打印机set up wifi");
            return;
        }

        // start runs before setListener, and each later call from onConnected repeats both steps
        // on the same singleton.
        NsdDiscoverer.getInstance().start(this);

        NsdDiscoverer.getInstance().setListener(new DiscoveryListener() {
            @Override
            public void onDiscoveryStarted() {
                Logger.log("onDiscoveryStarted: ");
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                Logger.log("onDiscoveryStopped: ");
            }

            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.d("WlanDiscoverActivity", "onResolveFailed: ");
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                Logger.log("onServiceFound: ");
            }

            // A loss is matched by service name: the entry is removed from the map, services is
            // rebuilt from the remaining values and the list is refreshed, while an unknown name
            // changes nothing.
            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                Logger.log("onServiceLost: ");

                String displayName = serviceInfo.getServiceName();
                if (servicesByName.containsKey(displayName)) {
                    servicesByName.remove(displayName);
                    services.remove(serviceInfo);
                    Collection<NsdServiceInfo> collection = servicesByName.values();
                    services = new ArrayList<>(collection);
                    refreshList();
                }
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                Log.d("WlanDiscoverActivity", "onServiceResolved: ");

                // A name already in the map is ignored, so a service resolved twice is listed once
                // and keeps its first NsdServiceInfo.
                String displayName = serviceInfo.getServiceName();
                if (!servicesByName.containsKey(displayName)) {
                    servicesByName.put(displayName, serviceInfo);
                    // The list order follows HashMap iteration, not the order in which services
                    // were resolved.
                    Collection<NsdServiceInfo> collection = servicesByName.values();
                    services = new ArrayList<>(collection);
                    refreshList();
                }
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                Log.d("WlanDiscoverActivity", "onStartDiscoveryFailed: ");
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                Log.d("WlanDiscoverActivity", "onStopDiscoveryFailed: ");
            }
        });
    }

    /**
     * Listener callbacks may arrive off the UI thread, so the adapter update is posted with
     * runOnUiThread.
     */
    private void refreshList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                printerAdapter.a(services);
            }
        });
    }

    /**
     * Replaced with a fresh copy of servicesByName's values on each change; this is the list the
     * adapter shows.
     */
    private ArrayList<NsdServiceInfo> services = new ArrayList<>();
    private HashMap<String, NsdServiceInfo> servicesByName = new HashMap<>();
    /**
     * Only onConnected does anything, restarting discovery after Wi-Fi connects; the other
     * callbacks are empty.
     */
    private WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onWifiEnabled() {

        }

        @Override
        public void onWifiDisabled() {

        }

        @Override
        public void onWifiUnavailable() {

        }

        @Override
        public void onConnected() {
            startDiscovery();
        }
    };

}
