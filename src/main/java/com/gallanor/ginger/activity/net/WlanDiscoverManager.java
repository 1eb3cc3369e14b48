/*
 * Runs DNS-SD discovery for IPP services through Android's NsdManager and turns matching printers
 * into GallanorDevice objects for a WlanDiscoverCallback. It is a lazily created singleton: init
 * stops any discovery still running and stores the NsdManager, and startDiscovery must follow init
 * because it uses that manager. Each start builds a fresh discovery listener that keeps only
 * services whose name contains the printer keyword, resolves each one, and reads pid, MAC, model,
 * bind state and cloud state from the TXT attributes. A retry counter shared by all resolves
 * re-issues those that fail because another resolve is active.
 */
package com.gallanor.ginger.activity.net;

import android.app.Activity;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import com.gallanor.collect.DataCollectAgent;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.hiotservice.ble.Config;
import com.gallanor.log.LogUtils;

import java.util.Map;

/**
 * 局域网内打印机服务发现的管理器
 */

public class WlanDiscoverManager {
    private static final String SERVICE_TYPE = "_ipp._tcp.";
    /**
     * Matched as a substring of the service name, so a name with extra text around the keyword
     * still matches.
     */
    public static final String PRINTER_NAME_KEYWORD = "Mi All-in-One Inkjet Printer";

    /**
     * Cap on back-to-back re-resolves after FAILURE_ALREADY_ACTIVE; the counter is shared by all
     * services, not kept per service.
     */
    private static final int MAX_RESOLVE_RETRY = 50;
    private static WlanDiscoverManager instance;
    private NsdManager nsdManager;
    private boolean discovering = false; // 是否处于发现服务中
    private int resolveRetryCount = 0;
    /**
     * Replaced on every startDiscovery; stopDiscovery stops whichever listener was made last.
     */
    private NsdManager.DiscoveryListener discoveryListener;
    private NsdManager.ResolveListener resolveListener;

    /**
     * Created on the first call and kept in a static field afterwards.
     */
    public static WlanDiscoverManager getInstance() {
        if (instance == null) {
            instance = new WlanDiscoverManager();
        }
        return instance;
    }

    private void createDiscoveryListener(final WlanDiscoverCallback callback) {
        discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                callback.onStartDiscoveryFailed(serviceType, errorCode);
                discovering = false;
            }

            // On a failed stop, another stop is requested with this same listener; an exception
            // from it is printed and the callback is still told.
            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                if (nsdManager != null) {
                    try {
                        nsdManager.stopServiceDiscovery(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callback.onStopDiscoveryFailed(serviceType, errorCode);
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
                discovering = true;
                callback.onDiscoveryStarted();
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                discovering = false;
                callback.onDiscoveryStopped(serviceType);
            }

            @Override
            public void onServiceFound(NsdServiceInfo nsdServiceInfo) {
                /* 用于过滤出目标打印机，不同打印机service name 在这里不同，需要匹配。*/
                if (nsdServiceInfo.getServiceName().contains(PRINTER_NAME_KEYWORD)) {
                    // Both the found notice and the resolve request happen only for matching
                    // names; other IPP services are dropped without any callback.
                    callback.onServiceFound(nsdServiceInfo);
                    resolveService(nsdServiceInfo, callback);
                }
            }

            @Override
            public void onServiceLost(final NsdServiceInfo nsdServiceInfo) {
                // Lost services are not resolved, so this device carries only name, NSD info,
                // connection type and time.
                callback.onServiceLost(toDevice(nsdServiceInfo));
            }
        };
    }

    private GallanorDevice toDevice(NsdServiceInfo nsdServiceInfo) {
        GallanorDevice device = new GallanorDevice();
        device.setNsdServiceInfo(nsdServiceInfo);
        device.setDeviceName(nsdServiceInfo.getServiceName());
        device.setConnectType(Config.CONNECT_TYPE_WLAN);
        device.setCreateTime(System.currentTimeMillis());
        return device;
    }

    /**
     * A new ResolveListener is made for every request, including retries, since NsdManager does
     * not accept a listener that is still in use.
     */
    private void resolveService(final NsdServiceInfo nsdServiceInfo, final WlanDiscoverCallback callback) {
        NsdManager.ResolveListener listener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
                // Internal and max-limit errors are reported at once; ALREADY_ACTIVE re-issues the
                // resolve while the counter is below 50, then resets it and reports; any other
                // code ends with no callback. With the counter at 50, the next ALREADY_ACTIVE
                // resets it to 0 and calls onResolveFailed.
                switch (errorCode) {
                    case NsdManager.FAILURE_INTERNAL_ERROR:
                    case NsdManager.FAILURE_MAX_LIMIT: //达到最大限制，解析数量
                        break;
                    case NsdManager.FAILURE_ALREADY_ACTIVE: //已经激活
                        if (resolveRetryCount < MAX_RESOLVE_RETRY) {
                            resolveRetryCount++;
                            resolveService(nsdServiceInfo, callback);
                            return;
                        }
                        resolveRetryCount = 0;
                        break;
                    default:
                        return;
                }
                callback.onResolveFailed(nsdServiceInfo, errorCode);
            }

            @Override
            public void onServiceResolved(final NsdServiceInfo nsdServiceInfo) {
                LogUtils.info("NsdServiceInfo =>" + nsdServiceInfo.toString());
                // A success resets the shared counter, so a later busy failure gets the full 50
                // retries again.
                resolveRetryCount = 0;
                Map<String, byte[]> attributes = nsdServiceInfo.getAttributes();
                GallanorDevice device = new GallanorDevice();

                // Each TXT value is checked for presence and null and decoded with the platform
                // default charset; a pid, bindState or cloudState that is not a whole number is
                // printed and left unset.
                if (attributes.containsKey("pid") && attributes.get("pid") != null) {
                    String pid = new String(attributes.get("pid"));
                    try {
                        device.setPid(Integer.parseInt(pid));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (attributes.containsKey("mac") && attributes.get("mac") != null) {
                    device.setMac(new String(attributes.get("mac")));
                }

                if (attributes.containsKey("modelName") && attributes.get("modelName") != null) {
                    device.setModel(new String(attributes.get("modelName")));
                }

                if (attributes.containsKey("bindState") && attributes.get("bindState") != null) {
                    try {
                        device.setBindState(Integer.parseInt(new String(attributes.get("bindState"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (attributes.containsKey("cloudState") && attributes.get("cloudState") != null) {
                    try {
                        device.setCloudState(Integer.parseInt(new String(attributes.get("cloudState"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String hostName = nsdServiceInfo.getHost().getHostAddress();
                // Link-local IPv6 addresses are put in the bracketed form used for IPv6 hosts in
                // URLs, e.g. fe80::1 becomes [fe80::1], and an event is recorded for them.
                if (!TextUtils.isEmpty(hostName) && (hostName.startsWith("fe80::") || hostName.startsWith("FE80::"))) {
                    LogUtils.info("ipv6本地链路地址:" + hostName);
                    DataCollectAgent.onEvent("GINGER_EVENT_IPV6_LOCAL_LINK");
                    hostName = "[" + hostName + "]";
                }
                device.setHostName(hostName);
                device.setPort(nsdServiceInfo.getPort());
                // The service name becomes the device name, which the activity uses as its map
                // key.
                device.setDeviceName(nsdServiceInfo.getServiceName());
                device.setConnectType(Config.CONNECT_TYPE_WLAN);
                device.setNsdServiceInfo(nsdServiceInfo);
                device.setCreateTime(System.currentTimeMillis());

                callback.onServiceResolved(device);
            }
        };
        nsdManager.resolveService(nsdServiceInfo, listener);
    }

    public void init(Activity activity) {
        // 确保每次切换Activity都先进行停止（以前Activity遗留的数据也需要停止）
        stopDiscovery();
        nsdManager = (NsdManager) activity.getSystemService(Context.NSD_SERVICE);
    }

    public void startDiscovery(WlanDiscoverCallback callback) {
        createDiscoveryListener(callback);
        // Without an earlier init, nsdManager is still null here and this call throws a
        // NullPointerException.
        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    public void stopDiscovery() {
        // Does nothing before the first start; exceptions from stopping are printed and swallowed,
        // so a repeat call does not throw.
        if (nsdManager != null && discoveryListener != null) {
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
